/*
 * Hosts the ad tab screen. It applies the stored status bar and toolbar colors, sets a title from
 * a resource string with a fixed fallback, and adds a close action that finishes the activity. Any
 * message from the launching intent is passed on to the tab fragment.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.util.MenuTinter;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;
import kr.mibemex.offerwall_sdk.util.ResourceStrings;

public class AdActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kr_mibemex_offerwall_sdk_activity_ads);


		// Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
		// color.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.status_bar"));
		}

		setupToolbar();

		Intent intent = getIntent();
		String message = "";
		if (intent != null) {
			// Null when the intent carries no message extra; the fragment receives it as is.
			message = intent.getStringExtra("bundle_key_message");
		}
		// A new fragment is built on every create, but showFragment discards it when one was
		// restored.
		showFragment(AdTabFragment.newInstance(message));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.kr_mibemex_offerwall_sdk_menu_main, menu);

		int textColor = PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.tool_bar_text");
		// Menu icons get the same color as the toolbar title so they stay visible on the stored
		// toolbar background.
		MenuTinter.tint(menu, textColor);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.kr_mibemex_offerwall_sdk_action_close) {
			// The close action consumes the event; every other item goes to the default handling.
			finish();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void setupToolbar() {

		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		int textColor = PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.tool_bar_text");
		toolbar.setTitleTextColor(textColor);
		int bgColor = PreferenceStore.getColor(this, "kr.mibemex.offerwall_sdk.style.tool_bar_bg");
		toolbar.setBackgroundColor(bgColor);

		String title = ResourceStrings.getString(this, "ive_sdk_offerwall_title");
		// Uses the fixed title when the resource string is missing or empty.
		if (TextUtils.isEmpty(title)) {
			title = "Example Corp";
		}

		getSupportActionBar().setTitle(title);
	}

	private void showFragment(Fragment tabFragment) {
		FragmentManager fm = getSupportFragmentManager();
		// Runs on every onCreate; on recreation the fragment the system restored in main_content
		// stays.
		if (fm.findFragmentById(R.id.main_content) != null) {
			return;
		}
		FragmentTransaction trans = fm.beginTransaction();

		trans.replace(R.id.main_content, tabFragment);
		trans.commit();
	}

}
