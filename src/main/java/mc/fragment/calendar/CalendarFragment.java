/*
 * Shows a month calendar of the user's attendance days and lets a logged-in user check in for the
 * day. Opening the view, moving between months and returning from the adoption list each post a
 * month request, and the returned day numbers are flagged in the adapter's day list and redrawn.
 * The check button goes through a login check and, on API 23+, a phone-state permission check
 * before opening a choice dialog. That dialog's earn button posts a check-in, and its donate
 * button opens the adoption list for a result. The requesting flag is set while a check-in post is
 * in flight and blocks month moves and repeat check-ins; onCreateView must run before any click or
 * callback, because it creates the adapter and dialogs.
 */
package mc.fragment.calendar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Random;

import mc.activity.adopt.AdoptListActivity;
import mc.calendar.CalendarMonthAdapter;
import mc.calendar.CalendarMonthView;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.view.LoginDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarFragment extends Fragment {
    @BindView(R.id.calendar)
    protected CalendarMonthView mCalendarView;

    @BindView(R.id.nowMonth)
    protected TextView mNowMonthTV;

    /**
     * Holds the shown year, a zero-based month and dayList; every reader adds one to getMonth, so
     * month index 0 is shown and sent as month 1.
     */
    protected CalendarMonthAdapter adapter;

    /**
     * Set only by checkAttendance and cleared by its response callbacks; loadAttendance never sets
     * it, so month loads can overlap each other.
     */
    protected boolean requesting = false;

    // UI
    private LoginDialog loginDialog;
    private Dialog progressDialog;
    private Dialog choiceDialog;

    /**
     * The inflater argument is not used and no arguments bundle is set; all view and dialog setup
     * waits for onCreateView.
     */
    public static CalendarFragment newInstance(LayoutInflater inflater) {
        CalendarFragment fragment = new CalendarFragment();
        return fragment;
    }

    /**
     * Every check-in callback calls this with false, which closes the loading dialog that the earn
     * button opened before posting.
     */
    private void setRequesting(boolean requesting_) {
        requesting = requesting_;
        // 다이얼로그 제거
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void updateMonthTitle() {
        // For example, year Y with month index 2 shows "Y년 3월".
        mNowMonthTV.setText(adapter.getYear() + "년 " + (adapter.getMonth() + 1) + "월");
    }

    /**
     * Takes year and month as finals so the success callback can tell whether the user has since
     * moved to another month.
     */
    private void loadAttendance() {
        final int year = adapter.getYear();
        final int month = adapter.getMonth() + 1;

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        // The month key is the year, a dash and the one-based month through Utils.padTwoDigits,
        // built from month index 2 as year + "-" + padTwoDigits(3).
        params.put("date", year + "-" + Utils.padTwoDigits(month));

        final String URL = "https://server.example:40398/attendance/list";
        HttpHandler.sendPost(getActivity(), URL, params, new CustomJsonHttpResponse(getActivity(), URL, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // 다른 달로 이동한 뒤 도착한 응답은 무시
                    if (adapter.getYear() != year || adapter.getMonth() + 1 != month) {
                        return;
                    }
                    // A missing result or res key throws JSONException, caught below, so no day is
                    // marked and the calendar is not refreshed.
                    response.getInt("result");
                    JSONArray dayArray = response.getJSONArray("res");
                    int aLen = dayArray.length();

                    // 출석한 날짜 표시
                    for (int i = 0; i < aLen; i++) {
                        JSONObject checkObject = dayArray.getJSONObject(i);
                        int day = checkObject.getInt("at_day");

                        // at_day is one-based, so day 1 flags dayList[0]; a day outside the list
                        // throws IndexOutOfBoundsException, leaving earlier days flagged but
                        // skipping refresh.
                        adapter.dayList.get(day - 1).check = 1;
                    }
                    adapter.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Only the failure with a string body calls onAuthError; the JSON-body failure
                // above only runs the base handler.
                AppApplication.onAuthError(getActivity());
            }
        });
    }


    /*****************
     *	이벤트 메소드
     ******************/

    // 출석 체크
    @OnClick(R.id.check)
    protected void check() {
        // A logged-out user gets the login dialog instead; a logged-in user reaches the choice
        // dialog only once the permission is granted or the API is below 23.
        if(Utils.isLoggedIn()) {
            // 6.0 이상에서 권한 요청
            if(Build.VERSION.SDK_INT >= 23) {
                int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);

                // When the permission is missing, this click only shows the reason and asks for
                // it, so the choice dialog is not opened on this click.
                if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "중복 참여를 방지하기 위해 해당 권한이 필요합니다.", Toast.LENGTH_LONG).show();
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                }
                else
                    choiceDialog.show();
            }
            else
                choiceDialog.show();
        } else {
            if(loginDialog == null) {
                loginDialog = new LoginDialog(getActivity(), R.style.PopupDialog);
            }
            loginDialog.show();
        }
    }

    /*************
     *  안내 버튼
     *************/
    @OnClick(R.id.info)
    protected void info() {
        // The toast text tells users that each daily check-in earns 5 to 10 points, and that
        // points gained unfairly may be taken back.
        String info = "매일 출석시 5 ~ 10포인트!!\n" +
                "부당한 방법은 포인트가 회수 될 수 있습니다.\n" +
                "후원포인트 1만포인트 도달마다 동물보호단체에 후원금 혹은 그에 맞는 사료로 후원하게 됩니다.";
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    /*****************
     *	다음 버튼
     ***************/
    @OnClick(R.id.next)
    protected void next() {
        // While a check-in is in flight, clicks are ignored, so neither the month nor the title
        // changes.
        if(!requesting) {
            adapter.nextMonth();
            updateMonthTitle();
            loadAttendance();
        }
    }

    /**
     * Request code 100 matches the donate button's startActivityForResult, and the list must also
     * return result code 100 for a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("ActivityResult");

        // 분양 목록 화면에서 결과가 돌아오면 출석 목록 갱신
        if(requestCode == 100 && resultCode == 100) {
            loadAttendance();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before the adapter is set on mCalendarView, and the adapter must exist
        // before updateMonthTitle reads it.
        View view = inflater.inflate(R.layout.fragment_calendar, null);
        ButterKnife.bind(this, view);

        adapter = new CalendarMonthAdapter(getActivity());
        mCalendarView.setAdapter(adapter);
        updateMonthTitle();

        // The initial load needs a logged-in user because the request carries the user number.
        if(Utils.isLoggedIn()) {
            loadAttendance();
        }

        // UI
        loginDialog = new LoginDialog(getActivity(), R.style.PopupDialog);
        // The loading dialog can be cancelled by the user, but requesting stays true until the
        // check-in response arrives.
        progressDialog = Utils.createCancelableLoadingDialog(getActivity());

        // 출석체크 type 선택 다이얼로그
        choiceDialog = new Dialog(getActivity(), R.style.PopupDialog);
        choiceDialog.setCancelable(true);
        choiceDialog.setContentView(R.layout.dialog_text_notice);
        TextView endText = (TextView) choiceDialog.findViewById(R.id.text);
        endText.setText("적립 방법을 선택해 주세요.");

        ((Button) choiceDialog.findViewById(R.id.clear)).setText("기부&후원하기");
        ((Button) choiceDialog.findViewById(R.id.ok)).setText("적립하기");

        // 기부 버튼 표시
        choiceDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        choiceDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceDialog.dismiss();

                // 분양 목록 페이지 이동
                Intent intent = new Intent(getActivity(), AdoptListActivity.class);
                // Request code 100 ties this launch to onActivityResult, which reloads the month
                // when the list returns.
                startActivityForResult(intent,100);
            }
        });

        choiceDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceDialog.dismiss();

                // The loading dialog is shown before posting and is dismissed by
                // setRequesting(false) in the response callbacks; only type 1 is sent from this
                // dialog.
                progressDialog.show();
                checkAttendance(1);
            }
        });
        return view;
    }

    /*****************
     *	이전 버튼
     *****************/
    @OnClick(R.id.previous)
    protected void previous() {
        if(!requesting) {
            adapter.previousMonth();
            updateMonthTitle();
            loadAttendance();
        }
    }

    /**
     * 출석 체크
     */
    protected void checkAttendance(int type) {
        // A second call during a pending request does nothing, so only one check-in post is in
        // flight at a time.
        if(!requesting) {
            setRequesting(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            // Each request sends a fresh random integer from 0 to 9999998.
            params.put("dv", new Random().nextInt(9999999));
            params.put("tp", type);

            final String URL = "https://server.example:40398/attendance/check";
            HttpHandler.sendPost(getActivity(), URL, params, new CustomJsonHttpResponse(getActivity(), URL, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    setRequesting(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // Codes 100 and 104 report points or a bonus, and 105 reports donated
                        // points; each of these three reloads the month. Codes 103, 404, 150 and
                        // 106 only show a message, and any other code shows nothing; point
                        // defaults to 0 when absent.
                        int result = response.getInt("result");
                        int addPoint = response.optInt("point", 0);
                        if(result == 103) {
                            Toast.makeText(getActivity(), "오늘은 이미 출석하셨습니다.", Toast.LENGTH_LONG).show();
                        } else if(result == 100) {	// 출석 완료 (포인트 적립)
                            Toast.makeText(getActivity(), "출석 완료!\n" + addPoint + "포인트가 적립되었습니다.", Toast.LENGTH_LONG).show();
                            loadAttendance();
                        } else if(result == 104) {	// 추가 적립
                            Toast.makeText(getActivity(), "출석 보너스 포인트가 적립되었습니다.", Toast.LENGTH_LONG).show();
                            loadAttendance();
                        }
                        else if(result == 404) {
                            Utils.showToast(getActivity(), getString(R.string.loginNoUser));
                        }
                        else if(result == 150) {
                            Toast.makeText(getActivity(), "현재 출석 체크가 중단된 상태입니다.", Toast.LENGTH_LONG).show();
                        }
                        else if(result == 105) { // 후원 버튼 완료
                            Toast.makeText(getActivity(), "후원 완료!\n" + addPoint + "포인트를 후원하였습니다.", Toast.LENGTH_LONG).show();
                            loadAttendance();
                        }
                        else if(result == 106) { // 오류
                            Toast.makeText(getActivity(), "오류가 발생했습니다.", Toast.LENGTH_LONG).show();
                        }
                        setRequesting(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after a JSONException too, so the flag and the loading dialog are
                    // cleared even when the body cannot be read.
                    setRequesting(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A failure with a string body is handled as an auth error before the request
                    // state is cleared.
                    AppApplication.onAuthError(getActivity());
                    setRequesting(false);
                }
            });
        }
    }
}
