/*
 * Shows a month calendar of the user's attendance and lets the user check in. onCreate binds the
 * views, installs a CalendarMonthAdapter and loads the marks for the adapter's current month;
 * previous and next move the adapter one month and reload. check posts a check-in request and, on
 * result codes 100 or 104, reloads the month so the new marks appear. The checking flag is the
 * only shared state: it is set while a check-in is in flight and blocks a second check-in and any
 * month change until a response or failure clears it.
 */
package mc.activity.board;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Random;

import mc.activity.BaseActivity;
import mc.calendar.CalendarMonthAdapter;
import mc.calendar.CalendarMonthView;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 출석 달력
 */
public class CalendarActivity extends BaseActivity {
	/**
	 * True from the moment check sends its request until one of that request's callbacks resets
	 * it; loadAttendance neither reads nor sets it.
	 */
	protected boolean checking = false;

	@BindView(R.id.calendar)
	protected CalendarMonthView mCalendarView;
	@BindView(R.id.title)
	protected TextView mTitleTV;
	@BindView(R.id.nowMonth)
	protected TextView mNowMonthTV;

	protected CalendarMonthAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		// Binding must come after setContentView so the annotated views exist, and before mTitleTV
		// and mCalendarView are used below.
		ButterKnife.bind(CalendarActivity.this);

		mTitleTV.setText("출석체크");

		adapter = new CalendarMonthAdapter(getApplicationContext());
		mCalendarView.setAdapter(adapter);

		// Both calls read the adapter's year and month, so they can only run once the adapter has
		// been created and installed.
		updateMonthTitle();
		loadAttendance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick
	protected void back() {
		finish();
	}

	@OnClick
	protected void check() {
		// Taps are ignored while an earlier check-in request is still pending.
		if (!checking) {
			setChecking(true);

			final String URL = "https://api.example:40398/attendance/check";

			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			// dv is a fresh random int from 0 to 9999998 on each request.
			params.put("dv", new Random().nextInt(9999999));

			HttpHandler.sendPost(getApplicationContext(), URL, params,
					new CustomJsonHttpResponse(getApplicationContext(), URL, params) {

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
							super.onFailure(statusCode, headers, e, response);
							setChecking(false);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							try {
								// Codes 100 and 104 show a message and reload the month so its
								// marks are refreshed; 103, 404 and 150 only show a message; any
								// other code shows nothing.
								int resultCode = response.getInt("result");
								if (resultCode == 103) {
									Toast.makeText(getApplicationContext(), "오늘은 이미 출석하셨습니다.", Toast.LENGTH_LONG).show();
								} else if (resultCode == 100) {
									Toast.makeText(getApplicationContext(), "출석 완료!", Toast.LENGTH_LONG).show();
									loadAttendance();
								} else if (resultCode == 104) {
									Toast.makeText(getApplicationContext(), "출석 보너스 포인트가 적립되었습니다.", Toast.LENGTH_LONG).show();
									loadAttendance();
								} else if (resultCode == 404) {
									Utils.showToast(getApplicationContext(), getString(R.string.loginNoUser));
								} else if (resultCode == 150) {
									Toast.makeText(getApplicationContext(), "현재 출석 체크가 중단된 상태입니다.", Toast.LENGTH_LONG).show();
								}
								setChecking(false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached after the try whether or not parsing threw, so a response
							// without a result key still releases the checking flag.
							setChecking(false);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
							super.onFailure(statusCode, headers, responseString, t);
							setChecking(false);
							// This overload handles responses that were not parsed as JSON;
							// besides releasing the flag it calls AppApplication.onAuthError.
							AppApplication.onAuthError(getApplicationContext());
						}
					});
		}
	}

	@OnClick
	protected void previous() {
		// Ignored while a check-in is pending; otherwise the adapter moves back one month, and the
		// title and attendance marks follow it.
		if (!checking) {
			adapter.previousMonth();
			updateMonthTitle();
			loadAttendance();
		}
	}

	@OnClick
	protected void next() {
		if (!checking) {
			adapter.nextMonth();
			updateMonthTitle();
			loadAttendance();
		}
	}

	@OnClick
	protected void info() {
		Toast.makeText(getApplicationContext(), "매일 출석시 5 ~ 10포인트!!\n" +
				"부당한 방법은 포인트가 회수 될 수 있습니다.\n" +
				"후원포인트 1만포인트 도달마다 동물보호단체에 후원금 혹은 그에 맞는 사료로 후원하게 됩니다.", Toast.LENGTH_SHORT).show();
	}

	private void loadAttendance() {
		int year = adapter.getYear();
		// The adapter's month is one below the month that is sent and shown, e.g. getMonth()
		// returning 8 sends and shows month 9.
		int month = adapter.getMonth() + 1;

		final String URL = "https://api.example:40398/attendance/list";

		RequestParams params = new RequestParams();
		params.put("mb_no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		// date is the year, a dash, and the month passed through Utils.padTwoDigits.
		params.put("date", year + "-" + Utils.padTwoDigits(month));

		HttpHandler.sendPost(getApplicationContext(), URL, params,
				new CustomJsonHttpResponse(getApplicationContext(), URL, params) {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
						super.onFailure(statusCode, headers, e, response);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							// getInt throws JSONException when the result key is missing, which
							// skips all the marking below.
							response.getInt("result");
							JSONArray resArray = response.getJSONArray("res");
							int resArraySize = resArray.length();
							// Each entry's at_day selects dayList at one below its value, e.g.
							// at_day 1 sets dayList.get(0). A day outside the list throws
							// IndexOutOfBoundsException, caught below, which ends the loop and
							// skips adapter.refresh while leaving earlier marks set.
							for (int i = 0; i < resArraySize; i++) {
								JSONObject object = resArray.getJSONObject(i);
								int day = object.getInt("at_day");
								// mark the day (1-based) as attended
								adapter.dayList.get(day - 1).check = 1;
							}
							// One refresh after all marks are set, rather than one per day.
							adapter.refresh();
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (IndexOutOfBoundsException oute) {
							oute.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
						super.onFailure(statusCode, headers, responseString, t);
						// Non-JSON failures go to AppApplication.onAuthError; the checking flag is
						// left alone because loads never set it.
						AppApplication.onAuthError(getApplicationContext());
					}
				});
	}

	private void setChecking(boolean checking) {
		this.checking = checking;
	}

	private void updateMonthTitle() {
		// Shows the year and the month plus one, each followed by its Korean unit suffix.
		mNowMonthTV.setText(adapter.getYear() + "년 " + (adapter.getMonth() + 1) + "월");
	}
}
