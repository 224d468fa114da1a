/*
 * Shows a rules text fetched by one POST request that starts in onCreate after the views are
 * bound. On success the "data" field is sanitized and shown in the content view; on either kind of
 * failure a toast is shown.
 */
package mc.activity.notice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.msebera.android.httpclient.Header;

import mc.activity.BaseActivity;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONObject;

public class RoleActivity extends BaseActivity {

	@BindView(R.id.title)
	protected TextView mTitleTV;
	@BindView(R.id.content)
	protected TextView mContentTV;

	private void loadRole() {
		final String url = "https://server.example:40398/noti/getRole";
		// Sent with null params, so the request carries no form fields.
		HttpHandler.sendPost(getApplicationContext(), url, null, new CustomJsonHttpResponse(getApplicationContext(), url, null) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				Utils.logDebug("Role = "+response.toString());
				// mContentTV is null only after unbind, which prevents a late response from
				// touching a cleared view.
				if (mContentTV != null) {
					// A missing "data" field becomes an empty string before sanitizing.
					String data = Utils.sanitizeString(response.optString("data", ""));
					mContentTV.setText(data);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);

				// Both failure overloads show the same toast and leave the content empty.
				Utils.showToast(getApplicationContext(), "데이터를 불러오지 못했습니다.\n잠시 후 다시 시도해 주세요.");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
				super.onFailure(statusCode, headers, responseBody, e);

				Utils.showToast(getApplicationContext(), "데이터를 불러오지 못했습니다.\n잠시 후 다시 시도해 주세요.");
			}
		});
	}

	@OnClick
	protected void back() {
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_role);
		ButterKnife.bind(this);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

		mTitleTV.setText("규정");
		loadRole();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
