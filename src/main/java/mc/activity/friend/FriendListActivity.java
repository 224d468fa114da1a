/*
 * Lists friends across four tabs and lets the user find a member by nickname and send them a
 * friend request. Each tab is a FriendFragment built for its position. Pressing addFriend opens a
 * search dialog, and a non-empty keyword goes to searchMember. A successful search fills and shows
 * a profile dialog and stores the nickname in searchedNick, which the profile dialog's ok button
 * passes to sendFriendRequest. Both requests show the shared loading dialog first and dismiss it
 * in their callbacks.
 */
package mc.activity.friend;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.friend.FriendFragment;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListActivity extends BaseFragmentActivity {
	@BindView(R.id.title) protected TextView mTitleTV;
	@BindView(R.id.tabs) protected TabLayout mTabLayout;
	@BindView(R.id.pager) protected ViewPager mViewPager;
	private ArrayList<String> tabTitles = new ArrayList<>();
	private ViewPagerAdpater pagerAdapter;
	private LayoutInflater inflater;
	/**
	 * All three are created once in initDialogs and reused for every search and request.
	 */
	private Dialog searchDialog, loadingDialog, profileDialog;
	private EditText keywordInput;
	private ImageView profileImage;
	private TextView profileIntro;
	/**
	 * Holds the nickname from the last successful search; until then it is "", which makes the
	 * profile dialog's ok button show a retry toast instead of sending.
	 */
	private String searchedNick = "";
	
	private void setupViewPager() {
		pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageSelected(int position) {}
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override public void onPageScrollStateChanged(int state) {}
		});
		mViewPager.setAdapter(pagerAdapter);
		// With four tabs, a limit of 3 pages on each side keeps every tab alive from any position;
		// for example, from tab 0, tabs 1 to 3 are all in range.
		mViewPager.setOffscreenPageLimit(3); // 모든 탭을 메모리에 유지한다.
		mTabLayout.setupWithViewPager(mViewPager);
		setupTabs();
	}
	
	private void setupTabs() {
		if (inflater == null) inflater = getLayoutInflater();
		TextView tx;
		for (int i = 0; i < tabTitles.size(); i++) {
			View view = inflater.inflate(R.layout.tab_layout, null);
			tx = (TextView) view.findViewById(R.id.title);
			tx.setText(tabTitles.get(i));
			// getTabAt(i) works only while the tab count equals tabTitles.size(), which holds
			// because the adapter's getCount returns that size.
			mTabLayout.getTabAt(i).setCustomView(view);
		}
	}
	
	private void initDialogs() {
		loadingDialog = Utils.createLoadingDialog(FriendListActivity.this);
		
		// Each dialog gets its views from setContentView, so the findViewById calls below work
		// only after it.
		searchDialog = new Dialog(FriendListActivity.this, R.style.PopupDialog);
		searchDialog.setContentView(R.layout.dialog_search);
		keywordInput = (EditText) searchDialog.findViewById(R.id.keyword);
		keywordInput.setHint("상대방 닉네임을 입력해 주세요.");
		searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { searchDialog.dismiss();
			}
		});
		searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyword = keywordInput.getText().toString();
				// Only an exactly empty string is rejected; a keyword made of spaces is sent as
				// typed.
				if (keyword.equals("")) {
					Toast.makeText(getApplicationContext(), "상대방 닉네임을 입력해 주세요.", Toast.LENGTH_LONG).show();
				}
				else {
					// The search dialog stays open during the search; it is dismissed only when a
					// friend-request response arrives.
					searchMember(keyword);
				}
			}	
		});
		
		profileDialog = new Dialog(FriendListActivity.this, R.style.PopupDialog);
		profileDialog.setContentView(R.layout.dialog_profile);
		profileImage = (ImageView) profileDialog.findViewById(R.id.image);
		profileIntro = (TextView) profileDialog.findViewById(R.id.intro);
		profileDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				profileDialog.dismiss();
			}
		});
		profileDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (searchedNick.equals("")) {
					Toast.makeText(getApplicationContext(), "잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				}
				else {
					sendFriendRequest(searchedNick);
				}
			}
		});
	}
	
	private void sendFriendRequest(String nick) {
		// Every callback below dismisses this dialog, so it does not outlive the request.
		loadingDialog.show();
		
		RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		// Sends the current user's number and token, with the target nickname under the key n.
		params.put("n", nick);
		
		HttpHandler.request(getApplicationContext(), "https://app.example:40398/members/friendRequest", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/members/friendRequest", params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				loadingDialog.dismiss();
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				
				if (searchDialog != null) {
					searchDialog.dismiss();
					if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
					
					// A missing result reads as 0, and any code outside 100 to 104 shows no toast;
					// in every case the search dialog has already been closed.
					int result = response.optInt("result", 0);
					
					if (result == 101) { // 이미 상대방에게 친구요청을 보낸 상태입니다.
						Toast.makeText(getApplicationContext(), "이미 상대방에게 친구요청을 보낸 상태입니다.", Toast.LENGTH_LONG).show();
					}
					else if (result == 102) { // 이미 상대방이 나에게 친구요청을 보냈습니다.\n내 친구목록에서 확인해 주세요.
						Toast.makeText(getApplicationContext(), "이미 상대방이 나에게 친구요청을 보냈습니다.\n내 친구목록에서 확인해 주세요.", Toast.LENGTH_LONG).show();
					}
					else if (result == 103) { // 이미 친구입니다.
						Toast.makeText(getApplicationContext(), "이미 상대방과 친구사이입니다.", Toast.LENGTH_LONG).show();
					}
					else if (result == 104) { // 잠시 후 다시 시도해 주세요.
						Toast.makeText(getApplicationContext(), "잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
					}
					else if (result == 100) { // 친구 요청 완료! 
						Toast.makeText(getApplicationContext(), "친구 요청 완료!", Toast.LENGTH_LONG).show();
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				loadingDialog.dismiss();
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}
	
	private void searchMember (String str) {
		loadingDialog.show();
		
		RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		// The search term goes under the key s, next to the same user number and token.
		params.put("s", str);
		
		HttpHandler.request(getApplicationContext(), "https://app.example:40398/members/friendSearch", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/members/friendSearch", params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				loadingDialog.dismiss();
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				
				Utils.logDebug("Member Search = " + response.toString());
				
				// searchDialog is assigned in initDialogs, so this check fails only if that never
				// ran.
				if (searchDialog != null) {
					if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
					
					// 100 opens the profile; 400, 404 and 101 show toasts; any other code,
					// including the 0 used when the field is missing, only closes the loading
					// dialog.
					int result = response.optInt("result", 0);
					
					if (result == 100) {
						try {
							// getJSONObject throws when "info" is missing, and the catch only logs
							// it, so no profile is shown; the loading dialog was already closed
							// above.
							JSONObject info = response.getJSONObject("info");
							if (info != null) {
								String nick = info.optString("nick", "");
								String profileUrl = info.optString("image", "");
								searchedNick = nick;
								String intro = Utils.sanitizeStringValue(info.optString("intro", ""));
								// The text is the nickname, a blank line, then the intro; for
								// example, nick "Bo" and intro "Hi" give "Bo\n\nHi".
								profileIntro.setText(nick + "\n\n" + intro);
								// The image loads asynchronously, so the dialog shown next may
								// appear before the picture does.
								ImageLoader.getInstance().displayImage(profileUrl, profileImage, AppApplication.noScaleImageOptions);
								profileDialog.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else if (result == 400) { // 존재하지 않는 회원입니다.
						Toast.makeText(getApplicationContext(), "존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
					}
					else if (result == 404) {
						Utils.showTokenFailToast(getApplicationContext());
					}
					else if (result == 101) { // 내 프로필은 내 정보에서 확인해 주세요.
						Toast.makeText(getApplicationContext(), "내 프로필은 내 정보에서 확인해 주세요.", Toast.LENGTH_LONG).show();
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				loadingDialog.dismiss();
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}
	
	/**
	 * The back button is bound both to this method and to onClick; the binding calls onClick first
	 * and then this, so finish() is reached by each.
	 */
	@OnClick(R.id.back) protected void back() { finish(); }
	
	@OnClick({R.id.addFriend, R.id.back}) protected void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.addFriend:
				// Clears the previous keyword so the search dialog always opens empty.
				keywordInput.setText("");
				searchDialog.show();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        Utils.setStatusBarColor(FriendListActivity.this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        
        mTitleTV.setText("친구목록");
        // The four titles set the tab count through getCount, so they are added before
        // setupViewPager.
        tabTitles.add("친구목록");
        tabTitles.add("신청받은");
        tabTitles.add("신청한");
        tabTitles.add("차단목록");
        
        setupViewPager();
        // The dialogs are built here, before any click can reach keywordInput, searchDialog or the
        // profile dialog.
        initDialogs();
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a request code and result code both equal to 200 trigger a refresh of the first
		// tab.
		if (requestCode == 200 && resultCode == 200) {
			Utils.logDebug("등록 완료!");
			
			// instantiateItem returns the fragment already held for page 0 when there is one, and
			// otherwise creates it through getItem; the cast holds because getItem returns only
			// FriendFragment.
			FriendFragment f = (FriendFragment) pagerAdapter.instantiateItem(mViewPager, 0);
			f.refresh();
		}
	}
	
	protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
		
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() { return tabTitles.size(); }

        @Override
        public Fragment getItem(int position) {
        	// The position, 0 to 3, is passed to the fragment unchanged, together with the
        	// inflater that setupTabs stores.
        	return FriendFragment.newInstance(inflater, position);
        }
    }
}
