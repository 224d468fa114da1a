/*
 * Screen for choosing an address one level at a time, sido then gugun then dong, and returning the
 * choice to the caller. addressLevel selects which SidoFragment showCurrentFragment places in the
 * content container. onBackPressed reads the fragment back stack, whose entries are named gugun
 * and dong, to restore the level. gugun, dong and selectedAddresses receive their chosen values
 * from outside this class, and onClick reads them to build the result. The shared
 * AppApplication.recentItems list is cleared on entry, on completing, and on going back to the
 * sido or gugun level.
 */
package mc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.fragment.SidoFragment;

public class SearchAddressActivity extends FragmentActivity {
	private LayoutInflater inflater;
	/**
	 * 0 shows the sido list, 1 the gugun list and 2 the dong list; onClick treats any other value
	 * like 2.
	 */
	public int addressLevel = 0;
	public String sido 		= "";
	public String gugun 	= "";
	public String dong 		= "";
	private int type		= 0;
	private int detail		= 0;
	private boolean multiSelect 	= false;
	public ArrayList<String> selectedAddresses = new ArrayList<String>();
	
	public SearchAddressActivity() {
		
	}
	
	public void clearCachedAddresses() {
		if (AppApplication.recentItems != null) {
			AppApplication.recentItems.clear();
		}
	}
	
	public void showCurrentFragment() {
		Fragment fragment = null;
		// Level 0 is the root and is never put on the back stack.
		if(addressLevel == 0){
			fragment = SidoFragment.newInstance(inflater, "sido", type, detail, multiSelect);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.commit();
		} else if(addressLevel == 1) {
			fragment = SidoFragment.newInstance(inflater, "gugun", type, detail, multiSelect);
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Clears any earlier gugun, so completing at this level needs a fresh choice.
			gugun = "";
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            // A back-stack entry is added only when a fragment already fills the container. So
            // when onCreate starts at level 1 from a sido extra, back leaves the activity instead
            // of showing a sido list.
            if (fragmentManager.findFragmentById(R.id.content) != null) {
                fragmentTransaction.addToBackStack("gugun");
            }
            fragmentTransaction.commit();
		} else if(addressLevel == 2) {
			fragment = SidoFragment.newInstance(inflater, "dong", type, detail, multiSelect);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.addToBackStack("dong");
            fragmentTransaction.commit();
		}
	}
	
	/**
	 * Removes only the first matching entry.
	 */
	public void removeSelectedAddress(String address) {
		for(int i = 0; i < selectedAddresses.size(); i++) {
			if(selectedAddresses.get(i).equals(address)) {
				selectedAddresses.remove(i);
				return;
			}
		}
	}
	
	/**
	 * Runs after super has popped the top fragment or finished the activity. Example: with entries
	 * gugun then dong, back from dong leaves gugun on top, so the level becomes 1 and the selected
	 * addresses are dropped. Back again empties the stack, and the level becomes 0.
	 */
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		int entryCount = getSupportFragmentManager().getBackStackEntryCount();
		if ( entryCount == 0) {
			addressLevel = 0;
			clearCachedAddresses();
		} else {
			FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(entryCount - 1);
			if(entry.getName().equals("gugun")) {
				addressLevel = 1;
				clearCachedAddresses();
				if(selectedAddresses.size() > 0) {
					selectedAddresses.clear();
				}
			} else {
				addressLevel = 2;
			}
		}
	}
	
	@OnClick({R.id.completeLayout, R.id.back})
	protected void onClick(View v) {
		switch(v.getId()) {
		// Closes without setting a result.
		case R.id.back :
			finish();
			break;
		case R.id.completeLayout :
			if(addressLevel == 0) {
				Toast toast = Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG);
				toast.show();
			} else if(addressLevel == 1) {
				if(gugun.equals("")) {
					Toast toast = Toast.makeText(getApplicationContext(), "구/군을 선택해 주세요.", Toast.LENGTH_LONG);
					toast.show();
				} else {
					if(AppApplication.recentItems == null) {
						AppApplication.recentItems = new ArrayList<>();
					}
					AppApplication.recentItems.clear();
					
					Intent intent = new Intent();
					intent.putExtra("sido", sido);
					if(!gugun.equals("")) {
						// A gugun ending in this suffix is returned as an empty gugun extra.
						if(gugun.endsWith("전체")) {
							intent.putExtra("gugun", "");
						} else {
							intent.putExtra("gugun", gugun);
						}
					}
					// The result code is always 500, not RESULT_OK, so callers must match that
					// value.
					setResult(500, intent);
					finish();
				}
			} else {
				if(dong.equals("")) {
					Utils.showToast(getApplicationContext(), "동을 선택해 주세요.");
				} else {
					if(AppApplication.recentItems == null) {
						AppApplication.recentItems = new ArrayList<>();
					}
					AppApplication.recentItems.clear();
					
					Intent intent = new Intent();
					intent.putExtra("sido", sido);
					// At level 2 gugun may be empty, in which case no gugun extra is added.
					if(!gugun.equals("")) {
						if(gugun.endsWith("전체")) {
							intent.putExtra("gugun", "");
						} else {
							intent.putExtra("gugun", gugun);
						}
					}
					// With multiSelect, the selected list goes under addr and dong is not sent.
					if(multiSelect) {
						for(String s : selectedAddresses) {
							Utils.logDebug("선택된 주소 : " + s);
						}
						intent.putStringArrayListExtra("addr", selectedAddresses);
						setResult(500, intent);
						finish();
					} else {
						Utils.logDebug("동 = " + dong);
						intent.putExtra("dong", dong);
						setResult(500, intent);
						finish();
					}
					
				}
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_address);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		ButterKnife.bind(this);
		
		AppApplication.clearRecentItems();
		
		Intent intent = getIntent();
		if(intent != null) {
			type 	= intent.getIntExtra("type", 0);
			detail 	= intent.getIntExtra("detail", 0);
			multiSelect 	= intent.getBooleanExtra("multi", false);
			String sido 	= intent.getStringExtra("sido");
			// A passed sido skips the sido level and opens the gugun list directly.
			if(sido != null) {
				this.sido = sido;
				addressLevel = 1;
			}
		}
		// Must be set before showCurrentFragment, which passes it into each fragment.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		showCurrentFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
