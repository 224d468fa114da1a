/*
 * Shows a web page inside the app. onCreate inflates the layout, has ButterKnife fill the
 * annotated views, configures the WebView, and chooses the address from the intent's "url",
 * "other" and "title" extras. WebClient keeps link navigation in the same WebView.
 * MyWebChromeClient swaps the whole activity content for a black container while a page shows a
 * custom full-screen view, and restores the content afterwards. Both of its callbacks share the
 * customView, fullScreenContainer, customViewCallback and contentLayout fields, and a non-null
 * customView marks the full-screen state.
 */
package mc.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;

public class WebViewActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.webView)
    protected WebView mWebView;
    @BindView(R.id.titleLayout)
    protected LinearLayout mTitleLayout;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    private View customView;
    private FrameLayout fullScreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private LinearLayout contentLayout;

    /**
     * Called through the binding's debounced click listener on the back view.
     */
    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
        AppApplication.attachActivity(this);
        Utils.setStatusBarColor(this,this.getResources().getColor(R.color.blackBrown));
        // Runs after setContentView so the bound ids exist in the inflated layout; a missing id
        // makes binding throw.
        ButterKnife.bind(this);
        WebSettings webSetting = mWebView.getSettings();

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebViewClient(new WebClient());
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(new MyWebChromeClient());

        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(true); // 줌 BUTTON 사용
        set.setSupportZoom(false); // 자체 제공 줌 삭제
        // 캐시 비활성화
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 로컬 파일 access 허용
        set.setAllowFileAccess(true);
        set.setDomStorageEnabled(true);
        set.setPluginState(WebSettings.PluginState.ON);
        set.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // This setter exists only from API 16, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            set.setAllowUniversalAccessFromFileURLs(false);
        }

        String title = getIntent().getStringExtra("title");
        mTitleTV.setText(title);
        String url = getIntent().getStringExtra("url");
        int otherurl = getIntent().getIntExtra("other",0);
        Utils.logDebug("OtherUrl = " + otherurl);
        Utils.logDebug("url = " + url);
        // A positive other always prefixes url with the service host. With other 0, only urls
        // containing service.jsp or privacy.jsp get the prefix, so privacy.jsp loads from the host
        // while a full address loads as given. With other 0 a url extra is required, because
        // contains is called on it.
        if(otherurl > 0){
            mWebView.loadUrl("https://service.example:40398/" + url);
        }else{
            if(url.contains("service.jsp") || url.contains("privacy.jsp"))
                mWebView.loadUrl("https://service.example:40398/" + url);
            else
                mWebView.loadUrl(url);
        }

        // A positive titleLayout extra hides the header holding the title and back button; an
        // absent extra reads as 0 and keeps it shown.
        int noTitle = getIntent().getIntExtra("titleLayout",0);
        if(noTitle > 0)
            mTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads every clicked link in this same WebView.
     */
    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    public class MyWebChromeClient extends WebChromeClient { // 웹사이트 내에서 전체화면 처리를 위해 필요합니다.
        /**
         * One MATCH_PARENT params object, shared by the container and the custom view so both fill
         * the screen.
         */
        FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is shown at a time: a second one is refused by reporting it
            // hidden to its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Remembers and hides the normal layout so onHideCustomView can restore it.
            WebViewActivity.this.contentLayout = findViewById(R.id.main);
            WebViewActivity.this.contentLayout.setVisibility(View.GONE);
            WebViewActivity.this.fullScreenContainer = new FrameLayout(WebViewActivity.this);
            WebViewActivity.this.fullScreenContainer.setLayoutParams(fullScreenParams);
            WebViewActivity.this.fullScreenContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(fullScreenParams);
            WebViewActivity.this.fullScreenContainer.addView(view);
            WebViewActivity.this.customView = view;
            WebViewActivity.this.customViewCallback = callback;

            WebViewActivity.this.fullScreenContainer.setVisibility(View.VISIBLE);
            setContentView(WebViewActivity.this.fullScreenContainer);
        }

        @Override
        public void onHideCustomView() {
            // Ignores a hide request when no custom view is showing.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            WebViewActivity.this.fullScreenContainer.removeView(customView);
            WebViewActivity.this.customView = null;
            WebViewActivity.this.fullScreenContainer.setVisibility(View.GONE);
            // Tells the WebView its custom view is gone before the saved layout returns as
            // content.
            WebViewActivity.this.customViewCallback.onCustomViewHidden();

            WebViewActivity.this.contentLayout.setVisibility(View.VISIBLE);
            setContentView(WebViewActivity.this.contentLayout);
        }
    }
}
