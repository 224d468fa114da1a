/*
 * Shows one report's detail: the intent's report id is checked, a POST request fetches that
 * report, and the response is parsed into a content array and a ReportVO before a one-page pager
 * is attached. The adapter is created only after parsing, from a task posted to the main looper,
 * so its single fragment receives the parsed data. A missing id, or a result code other than 100,
 * shows a toast and closes the screen; a failed request either shows a connection toast or goes to
 * the app's auth error handler, and the screen stays open.
 */
package mc.activity.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.report.ReportContentFragment;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.ReportVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailActivity extends BaseFragmentActivity {
    private Dialog loadingDialog;

    private ViewPagerAdpater adapter;

    /**
     * Starts empty and is replaced only by a non-empty "content" array from a successful response,
     * so the fragment may receive an empty array.
     */
    private JSONArray contentArray = new JSONArray();

    private ReportVO reportInfo;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    /**
     * Zero means no report was given; onCreate closes the screen in that case.
     */
    private int reportId = 0;

    @OnClick
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            this.reportId = intent.getIntExtra("report", 0);
            // A missing extra defaults to 0 and is handled like a null intent: error toast and
            // finish, with no request sent.
            if (this.reportId == 0) {
                Utils.showToast(this.getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.");
                finish();
            } else {
                this.mTitleTV.setText("신고내역");
                // The layout is shared with the report board, so its tabs and floating menu are
                // hidden here.
                findViewById(R.id.tabs).setVisibility(View.GONE);
                findViewById(R.id.menu).setVisibility(View.GONE);

                // 신고내역 로딩
                this.loadReport();
            }
        } else {
            Utils.showToast(this.getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadReport() {
        // The loading dialog is created once and reused across loads; the success callback
        // dismisses it only if it is showing.
        if (this.loadingDialog == null) {
            this.loadingDialog = Utils.createCancelableLoadingDialog(this);
        }

        RequestParams params = new RequestParams();
        // The server gets the current user's number and the report id; a logged-in user goes to
        // the authenticated endpoint.
        params.put("no", AppApplication.getUserNo());
        params.put("report", this.reportId);

        String url = "";
        if (Utils.isLoggedIn()) {
            // 로그인 시
            url = "https://report-server.example:40398/reports/getInfoAuth";
        } else {
            // 로그아웃 시
            url = "https://report-server.example:40398/reports/getInfo";
        }

        HttpHandler.sendPost(this.getApplicationContext(), url, params, new CustomJsonHttpResponse(this.getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (loadingDialog == null) {
                    return;
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Only result 100 counts as success; any other value shows the server's resultMsg
                // and closes the screen.
                int result = response.optInt("result", 0);
                if (result == 100) {
                    try {
                        // getJSONArray throws when "content" is missing or not an array; the catch
                        // keeps the previous array.
                        JSONArray array = response.getJSONArray("content");
                        if (array != null && array.length() > 0) {
                            ReportDetailActivity.this.contentArray = array;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject info = response.getJSONObject("info");
                        Utils.logDebug("Info = " + info.toString());

                        if (info != null) {
                            Date currentDate = new Date();
                            // Dates arrive as objects whose "time" field holds epoch milliseconds;
                            // a missing "date" object throws, skips building reportInfo and leaves
                            // it null.
                            long date = info.getJSONObject("date").optLong("time", 0);
                            long answerDate = 0;
                            String fullDateStr = "";
                            String fullDateStr2 = "";

                            SimpleDateFormat formatter1 = new SimpleDateFormat("yy.MM.dd.");
                            SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");

                            // Both dates are compared as yy.MM.dd. strings, so a report from today
                            // shows only hour and minute, such as 14:05, while an older one shows
                            // year, month and day. DateFormat.format also accepts the long here
                            // and reads it as epoch milliseconds.
                            if (formatter1.format(currentDate).equals(formatter1.format(new Date(date))) == true) {
                                fullDateStr = formatter2.format(date);
                            } else {
                                fullDateStr = formatter1.format(date);
                            }

                            String answer = Utils.sanitizeStringValue(info.optString("answer", ""));
                            // The answer date is read only when an answer exists; a missing or
                            // malformed "answerDate" leaves its text empty.
                            if (answer.equals("") == false) {
                                try {
                                    answerDate = info.getJSONObject("answerDate").optLong("time", 0);
                                    if (formatter1.format(currentDate).equals(formatter1.format(new Date(answerDate))) == true) {
                                        fullDateStr2 = formatter2.format(answerDate);
                                    } else {
                                        fullDateStr2 = formatter1.format(answerDate);
                                    }
                                } catch (JSONException e) {
                                    fullDateStr2 = "";
                                }
                            }

                            // Missing fields fall back to 0 or an empty string, so the object is
                            // built whenever "info" and its "date" are present.
                            ReportDetailActivity.this.reportInfo = new ReportVO(
                                    info.optInt("report", 0),
                                    info.optInt("t", 0),
                                    info.optInt("tp", 0),
                                    info.optString("fNick", ""),
                                    info.optString("nick", ""),
                                    info.optString("image", ""),
                                    info.optString("mImage", ""),
                                    info.optString("fTitle", ""),
                                    info.optString("title", ""),
                                    info.optString("typeTitle", ""),
                                    info.optString("content", ""),
                                    fullDateStr,
                                    info.optInt("open", 0),
                                    answer,
                                    fullDateStr2
                            );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // showReport is queued on the main looper so the adapter is attached on the UI
                    // thread after both fields above have been set.
                    Handler handler = new Handler(ReportDetailActivity.this.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showReport();
                        }
                    });


                } else {
                    String resultMsg = response.optString("resultMsg", "");
                    Utils.showToast(ReportDetailActivity.this.getApplicationContext(), resultMsg);

                    ReportDetailActivity.this.finish();
                }
            }

            // A failure with a JSON body only shows the connection-failure toast; the screen stays
            // open with no pager.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Utils.showToast(ReportDetailActivity.this.getApplicationContext(), ReportDetailActivity.this.getApplicationContext().getString(R.string.serverConnectFail));
            }

            // A failure with a text body is handed to the application's auth error handler
            // instead.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                AppApplication.onAuthError(ReportDetailActivity.this.getApplicationContext());
            }
        });
    }

    /**
     * Called only after a successful load, so getItem sees the parsed data.
     */
    private void showReport() {
        this.adapter = new ViewPagerAdpater(this.getSupportFragmentManager());
        mViewPager.setAdapter(this.adapter);
        mViewPager.setOffscreenPageLimit(1);
    }

    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The single page gets the content array and reportInfo, which is null if the "info"
            // part failed to parse.
            Fragment fragment = ReportContentFragment.newInstance(getLayoutInflater(), ReportDetailActivity.this.contentArray, reportInfo);
            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
