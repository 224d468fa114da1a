/*
 * Shows one seller's details. onCreate reads the trade code from the launching intent, closes the
 * screen when the code is absent, sets up two tab titles and starts loadDetail. loadDetail posts
 * the user number, token and trade code to the server. On success it fills the member header
 * (nick, image, registration count and visit count), turns each entry of the response list into a
 * TradeVO in trades, and then posts setupPager to the main thread. setupPager attaches a
 * ViewPagerAdpater whose page count is the number of tab titles, and setupTabs gives each tab an
 * inflated title view.
 */
package mc.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeMenuDetailFragment;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeDetailInfoActivity extends BaseActivity {

    /**
     * Trade code from the "tm" intent extra. onCreate finishes before loadDetail when it is null,
     * empty or the text "null", so later code only runs with some other value.
     */
    private String tradeCode = "";
    /**
     * Page titles. Their count is the pager's page count and the number of tabs setupTabs
     * customizes, so titles must be added before setupPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * Filled by the success callback with one TradeVO per list item, appended without clearing.
     */
    private ArrayList<TradeVO>	trades = new ArrayList<>();
    /**
     * Set lazily in setupTabs and passed by the adapter into every page fragment.
     */
    private LayoutInflater inflater;
    private ViewPagerAdpater pagerAdapter;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    // member info
    @BindView(R.id.image)
    protected ImageView mMemberIV;

    @BindView(R.id.nick)
    protected TextView mNickTV;

    @BindView(R.id.visitCount)
    protected TextView mVisitCountTV;

    @BindView(R.id.regiCount)
    protected TextView mRegiCountTV;

    @OnClick(R.id.back)
    protected void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, because the platform rejects window
        // features requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_trade_detail_info);
        ButterKnife.bind(this);

        // status bar color
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("td", 0);
            tradeCode = intent.getStringExtra("tm");
            // The literal text "null" is rejected as well, and treated like a missing code.
            if (tradeCode == null || tradeCode.equals("") || tradeCode.equals("null")) {
                finish();
                return;
            }

            // bind
            ButterKnife.bind(this);

            mTitleTV.setText("분양자 상세 정보");

            tabTitles.add("분양 글");
            tabTitles.add("입양 완료");
            mTabLayout.setVisibility(View.VISIBLE);

            loadDetail();

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDetail() {

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeCode);

        // The success and failure callbacks run later, and nothing after this call waits for them.
        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/td/getInfoDetail", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/getInfoDetail", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Respone = " + response.toString());
                // mTitleTV becomes null once the binding's unbind clears it, so this check skips
                // every view update when the response arrives after the bindings are gone.
                if( mTitleTV != null) {
                    // member info
                    try {
                        String nick = "";
                        String image = "";
                        int regiCount = 0;

                        // getJSONObject throws when "info" is absent. The catch then leaves the
                        // header untouched, but the code still goes on to the visit count and the
                        // list.
                        JSONObject info = response.getJSONObject("info");
                        if (info != null) {
                            nick =  Utils.sanitizeStringValue( info.optString("nick", ""));
                            image =  Utils.sanitizeStringValue( info.optString("image", ""));
                            regiCount = info.optInt("cnt", 0);

                            mNickTV.setText(nick);

                            ImageLoader.getInstance().displayImage(image, mMemberIV, AppApplication.noScaleImageOptions);
                            mRegiCountTV.setText("총 분양등록 횟수: " + regiCount + "회");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // visit
                    int visitCount= response.optInt("visit", 0);
                    // A missing "visit" key shows 0.
                    mVisitCountTV.setText("방문횟수 : " + visitCount + "회");

                    // list
                    try {
                        // A missing "list" key throws into the catch below and leaves trades
                        // unchanged. The pager is still set up afterwards.
                        JSONArray list = response.getJSONArray("list");
                        int count = list.length();

                        Date today = new Date();

                        for (int i = 0; i < count; i++) {
                            JSONObject item = list.getJSONObject(i);

                            // An item without "t_regi" throws and ends the loop there, so earlier
                            // items stay in trades and later ones are skipped.
                            JSONObject regiInfo = item.getJSONObject("t_regi");
                            long milliseconds = regiInfo.optLong("time", 0);

                            SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd.");
                            SimpleDateFormat stf = new SimpleDateFormat("HH:mm");

                            String date = sdf.format(today);
                            String other = sdf.format(new Date(milliseconds));
                            String regiDate = "";
                            // The comparison uses day strings rather than timestamps. A listing
                            // from earlier today shows only hour and minute, such as 14:05, while
                            // one from any other day shows the two-digit year, month and day
                            // separated by dots. A missing time falls back to 0, the epoch, and
                            // shows that day.
                            if (date.equals(other)) {
                                regiDate = stf.format(milliseconds);
                            } else {
                                regiDate = sdf.format(milliseconds);
                            }

                            // Missing fields fall back to 0 or an empty string, and the formatted
                            // regiDate goes last.
                            trades.add(new TradeVO(item.optInt("trade", 0), item.optInt("state", 0), item.optInt("sellerType", 0), item.optString("image", ""), item.optString("title", ""),
                                    item.optString("age", ""), item.optInt("ageNum", 0), item.optInt("sex", 0), item.optString("location", ""), item.optInt("price", 0),
                                    item.optString("race"), regiDate));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // setupPager is posted to a Handler on the main looper, so the pager and tabs
                    // are built on the UI thread after the parsing above has finished.
                    Handler handler = new Handler(getMainLooper());
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            setupPager();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // Only this string-body failure reports an auth error to AppApplication. The
                // JSON-body variant above just defers to the superclass.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    private void setupPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Set the number of pages that should be retained to either side of the
        // current page in the view hierarchy in an idle state
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, and setupTabs relies on those tabs
        // when it calls getTabAt. With two pages and the limit of 2, both pages stay alive once
        // they are created.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {
        if (inflater == null)
            inflater = getLayoutInflater();

        for(int i = 0;i < tabTitles.size();i++) {
            View tabView = inflater.inflate(R.layout.tab_layout, null);
            TextView tabText = (TextView) tabView.findViewById(R.id.title);
            tabText.setText(tabTitles.get(i));
            // getTabAt would return null with fewer tabs than titles, but here both counts come
            // from tabTitles.size().
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    /**
     * Pages are rebuilt from their position and the trade code alone, while
     * FragmentStatePagerAdapter saves and restores fragment state when pages are destroyed.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its tab index and the shared trade code.
            return TradeMenuDetailFragment.newInstance(inflater, position, tradeCode);
        }
    }

}
