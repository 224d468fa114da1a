/*
 * Shows the AppAll offerwall page in a full-screen WebView, with the three intent extras passed as
 * query parameters of the page URL.
 */
package com.syvanor.adlibrary;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The AppAll offerwall page for the user, key and advertising ID that AppAllOfferwallSDK passes.
 */
public class AppAllOfferwallActivity extends Activity {
	public static final String KEY_USER_ID = "appall_user_id";
	public static final String KEY_OFFERWALL_KEY = "appall_offerwall_key";
	public static final String KEY_GOOGLE_ADID = "appall_google_adid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView rather than opening a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);

		// The builder encodes each value, so keys and IDs containing reserved characters reach the
		// page intact.
		String url = Uri.parse("https://appall.example:40398/offerwall").buildUpon()
				.appendQueryParameter("key", getIntent().getStringExtra(KEY_OFFERWALL_KEY))
				.appendQueryParameter("userId", getIntent().getStringExtra(KEY_USER_ID))
				.appendQueryParameter("adid", getIntent().getStringExtra(KEY_GOOGLE_ADID))
				.build().toString();
		webView.loadUrl(url);
	}
}
