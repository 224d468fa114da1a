/*
 * Fetches the blocked nicknames once, when the screen is created, and adds each one as a plain
 * text row under listLayout; there is no refresh while the screen stays open.
 */
package mc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 차단 목록: the nicknames of the members this member has blocked, opened from the hub's drawer.
 */
public class BlackListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The member is identified only by the stored user number, sent as "no".
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        String url = "https://api.example:40398/members/getBlackList";
        // The callback runs when the request returns and fills this screen's views; the url and
        // params also go to the parent response class.
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray list = response.optJSONArray("list");
                // A missing or non-array "list" counts as empty, which shows the no-data layout.
                int count = list == null ? 0 : list.length();
                LinearLayout listLayout = (LinearLayout) findViewById(R.id.listLayout);
                for (int i = 0; i < count; i++) {
                    TextView row = new TextView(BlackListActivity.this);
                    // setPadding takes pixels, so the rows get the same pixel padding on every
                    // screen density.
                    row.setPadding(40, 30, 40, 30);
                    // A missing nick becomes "", and the text is sanitized before it is shown.
                    row.setText(Utils.sanitizeStringValue(list.optJSONObject(i).optString("nick", "")));
                    listLayout.addView(row);
                }
                // The no-data view shows only when no row was added.
                findViewById(R.id.noDataLayout).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Every failure, whatever its status code, goes to onAuthError, and no list is
                // shown.
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }
}
