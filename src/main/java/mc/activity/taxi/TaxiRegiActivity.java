/*
 * Shows a pet-taxi reservation form that works in two modes chosen by the integer "r" extra. With
 * 0 it collects a new booking; with any other value it loads that reservation read-only and turns
 * the main button into a status request. onCreate binds the views, reads the "title", "store" and
 * "r" extras, and in view mode disables the text inputs and calls fetchDetail. In booking mode the
 * values are gathered piece by piece: onClick opens map pickers whose results come back through
 * onActivityResult, number dialogs, and date and time pickers, and then submitReservation
 * validates and posts them. Each network method shows progressDialog before posting and dismisses
 * it in its response callbacks.
 */
package mc.activity.taxi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnNumberDialogListener;
import mc.utils.Utils;
import mc.view.NumberDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxiRegiActivity extends Activity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so none may be touched before that call.
     */
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.name) protected EditText mNameET;
    @BindView(R.id.phone) protected EditText mPhoneET;
    @BindView(R.id.race) protected EditText mRaceET;
    @BindView(R.id.bag) protected EditText mBagET;
    @BindView(R.id.memo) protected EditText mMemoET;

    /**
     * These six views are also click targets handled by onClick. Their text doubles as form state:
     * submitReservation reads the date and time back from mDateTV and mTimeTV.
     */
    @BindView(R.id.startLocation) protected TextView mStartAddrTV;
    @BindView(R.id.endLocation) protected TextView mDestinationAddrTV;
    @BindView(R.id.animalCount) protected TextView mAnimalCountTV;
    @BindView(R.id.guardian) protected TextView mGuardianTV;
    @BindView(R.id.date) protected TextView mDateTV;
    @BindView(R.id.time) protected TextView mTimeTV;
    @BindView(R.id.reservationText) protected TextView mReservTV;

    /**
     * onCreate creates this in view mode, and submitReservation creates a fresh one for each
     * submit. fetchStatus and fetchDetail call show() on it directly, so they rely on onCreate
     * having created it first.
     */
    private Dialog progressDialog;

    /**
     * Coordinates stay 0.0 and addresses stay "" until a map picker returns. submitReservation
     * tests the empty address, not the coordinates, to decide that a place was never chosen.
     */
    private double startLat = 0.0, startLng = 0.0;
    private String startAddr = "";
    private double destinationLat = 0.0, destinationLng = 0.0;
    private String destinationAddr = "";
    /**
     * -1 marks "not yet picked". The number dialogs offer only 0 to 30, so any picked value,
     * including 0, passes the check in submitReservation.
     */
    private int animalCount = -1;
    private int guardian = -1;
    /**
     * Store id taken from the launching intent and sent unchanged with a new reservation. It is 0
     * when the extra is absent.
     */
    private int store = 0;

    /**
     * Every click in onClick branches on this value. A nonzero value limits the screen to the back
     * button and the status request.
     */
    private int mode = 0;       // reservation number from the "r" extra; 0 when registering a new one

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_taxi_regi);
        // Must run after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            store = intent.getIntExtra("store", 0);
            mTitleTV.setText(title);
            // Without an "r" extra, mode stays 0 and the screen opens as an empty booking form.
            mode = intent.getIntExtra("r", 0);
            if (mode != 0) {
                // Created here so that fetchDetail and a later fetchStatus can both show and reuse
                // the same dialog.
                progressDialog = Utils.createCancelableLoadingDialog(this);
                // Only the typed inputs are locked. The picker-backed views need no locking
                // because onClick ignores their ids when mode is nonzero.
                mNameET.setEnabled(false);
                mPhoneET.setEnabled(false);
                mRaceET.setEnabled(false);
                mMemoET.setEnabled(false);
                mBagET.setEnabled(false);
                // Relabels the main button, whose click in this mode goes to fetchStatus instead
                // of submitReservation.
                mReservTV.setText("예약 취소");

                // Fills every field from the server's copy of reservation number mode.
                fetchDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both map pickers report success with resultCode 100. The request code given in onClick
        // (100 for the start point, 101 for the destination) is what tells which address to fill.
        // Any other result code, such as a cancelled picker (RESULT_CANCELED is 0), leaves the
        // stored values untouched.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                // A missing coordinate extra falls back to 0.0.
                double lat = data.getDoubleExtra("lat", 0.0);
                double lng = data.getDoubleExtra("lng", 0.0);
                String addr = data.getStringExtra("addr");
                startLat = lat;
                startLng = lng;
                // The address is stored as well as shown, because submitReservation validates and
                // sends this field, not the TextView text.
                startAddr = addr;
                mStartAddrTV.setText(addr);
            }
        } else if (requestCode == 101 && resultCode == 100) {
            // Destination branch, the same as the start branch but for request code 101.
            double lat = data.getDoubleExtra("lat", 0.0);
            double lng = data.getDoubleExtra("lng", 0.0);
            String addr = data.getStringExtra("addr");
            destinationLat = lat;
            destinationLng = lng;
            destinationAddr = addr;
            mDestinationAddrTV.setText(addr);
        }
    }

    /**
     * A single handler for all eight bound click ids. The view id picks the action, and mode
     * decides which ids are acted on.
     */
    @OnClick({R.id.back, R.id.reservation, R.id.startLocation, R.id.endLocation, R.id.animalCount, R.id.guardian, R.id.date, R.id.time})
    protected void onClick(View view) {
        // Booking mode: every bound id has an action.
        if (mode == 0) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                // The request code passed here is how onActivityResult later tells which address
                // the picker result belongs to.
                case R.id.startLocation: {
                    Intent intent = new Intent(this, TaxiRegiMapActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
                case R.id.endLocation: {
                    Intent intent = new Intent(this, TaxiRegiMapActivity.class);
                    startActivityForResult(intent, 101);
                }
                break;
                case R.id.animalCount: {
                    NumberDialog dialog = new NumberDialog(this, R.style.PopupDialog);
                    // Both count pickers allow 0 to 30. Any choice overwrites the -1 sentinel, so
                    // the matching validation passes from then on.
                    dialog.setRange(0, 30);
                    dialog.setListener(new OnNumberDialogListener() {
                        @Override
                        public void onNumberSelected(int number) {
                            animalCount = number;
                            mAnimalCountTV.setText(Integer.toString(number));
                        }
                    });
                    dialog.show();
                }
                break;
                case R.id.guardian: {
                    NumberDialog dialog = new NumberDialog(this, R.style.PopupDialog);
                    dialog.setRange(0, 30);
                    dialog.setListener(new OnNumberDialogListener() {
                        @Override
                        public void onNumberSelected(int number) {
                            guardian = number;
                            // Only the raw number is kept in guardian, and the suffixed text is
                            // display-only. Date and time differ: their displayed text is the
                            // stored value.
                            mGuardianTV.setText(Integer.toString(number) + "명");
                        }
                    });
                    dialog.show();
                }
                break;
                case R.id.date: {
                    // The date picker opens on today's date from the device calendar.
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    // The Holo-themed context is used only below Android N. From N onward the
                    // activity itself themes the dialog.
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

                    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based, hence month + 1. For example, the
                            // third month arrives as 2 and is written as 3, padded through
                            // Utils.padTwoDigits, between hyphens after the year.
                            String date = year + "-" + Utils.padTwoDigits(month + 1) + "-" + Utils.padTwoDigits(dayOfMonth);
                            mDateTV.setText(date);
                        }
                    };
                    DatePickerDialog dialog;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        dialog = new DatePickerDialog(this, listener, year, month, day);
                    } else {
                        dialog = new DatePickerDialog(wrapper, listener, year, month, day);
                    }
                    dialog.show();
                }
                break;
                case R.id.time: {
                    Calendar c = Calendar.getInstance();
                    // The final false asks for a 12-hour picker, but the text is built from
                    // hourOfDay. For example, 2:05 PM arrives as hourOfDay 14 and minute 5 before
                    // padding.
                    new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            mTimeTV.setText(Utils.padTwoDigits(hourOfDay) + ":" + Utils.padTwoDigits(minute));
                        }
                    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
                }
                break;
                // Validation and the POST both happen inside submitReservation.
                case R.id.reservation:
                    submitReservation();
                    break;
            }
        } else {
            // View mode: only back and reservation do anything, and every other bound id is
            // ignored.
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.reservation:
                    fetchStatus();
                    break;
            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first missing value with a toast, so the
     * user fixes one field at a time. Typed fields count as missing only when exactly empty. Bag
     * and memo are optional and are sent as typed.
     */
    private void submitReservation() {
        String name = mNameET.getText().toString();
        if (name.equals("")) {
            Utils.showToast(getApplicationContext(), "예약자 이름을 입력해 주세요.");
            return;
        }
        String phone = mPhoneET.getText().toString();
        if (phone.equals("")) {
            Utils.showToast(getApplicationContext(), "예약자 연락처를 입력해 주세요.");
            return;
        }
        // Address strings, not coordinates, show whether a place was picked.
        if (startAddr.equals("")) {
            Utils.showToast(getApplicationContext(), "출발지를 선택해 주세요.");
            return;
        }
        if (destinationAddr.equals("")) {
            Utils.showToast(getApplicationContext(), "도착지를 선택해 주세요.");
            return;
        }
        String race = mRaceET.getText().toString();
        if (race.equals("")) {
            Utils.showToast(getApplicationContext(), "탑승하는 반려동물 품종을 입력해 주세요.");
            return;
        }
        // -1 is the sentinel set in the field declarations and replaced by the number dialog.
        if (animalCount == -1) {
            Utils.showToast(getApplicationContext(), "탑승하는 반려동물의 수를 선택해 주세요.");
            return;
        }
        if (guardian == -1) {
            Utils.showToast(getApplicationContext(), "탑승하는 보호자의 수를 선택해 주세요.");
            return;
        }
        // Date and time come from the TextViews that the pickers wrote, not from separate fields.
        String date = mDateTV.getText().toString();
        if (date.equals("")) {
            Utils.showToast(getApplicationContext(), "탑승 희망 날짜를 선택해 주세요.");
            return;
        }
        String time = mTimeTV.getText().toString();
        if (time.equals("")) {
            Utils.showToast(getApplicationContext(), "탑승 희망 시간을 선택해 주세요.");
            return;
        }

        // The payload carries the user number from AppApplication plus every form value. title is
        // read back from mTitleTV, which holds the intent's title text.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("store", store);
        params.put("title", mTitleTV.getText().toString());
        params.put("name", name);
        params.put("phone", phone);
        params.put("startAddr", startAddr);
        params.put("startLat", Double.valueOf(startLat));
        params.put("startLng", Double.valueOf(startLng));
        params.put("destinationAddr", destinationAddr);
        params.put("destinationLat", Double.valueOf(destinationLat));
        params.put("destinationLng", Double.valueOf(destinationLng));
        params.put("race", race);
        params.put("animalCount", animalCount);
        params.put("bag", mBagET.getText().toString());
        params.put("guardian", guardian);
        params.put("date", date);
        params.put("time", time);
        params.put("memo", mMemoET.getText().toString());

        // A fresh loading dialog is made for each submit and kept in progressDialog so the
        // callbacks below can dismiss it.
        progressDialog = Utils.createCancelableLoadingDialog(this);
        progressDialog.show();

        HttpHandler.sendPost(getApplicationContext(), "https://taxi-service.example:40398/taxis/regi", params, new CustomJsonHttpResponse(getApplicationContext(), "https://taxi-service.example:40398/taxis/regi", params) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // resultCode 100 means the reservation was stored. Any other value, including
                    // a missing code that defaults to 0, shows the server's resultMsg as a toast.
                    int resultCode = response.optInt("resultCode", 0);
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    if (resultCode == 100) {
                        // Success dialog: close only finishes this screen, while check finishes it
                        // and opens TaxiReservActivity.
                        Dialog dialog = new Dialog(TaxiRegiActivity.this, R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_taxi_success);
                        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                                // finish() only schedules teardown, so the startActivity call
                                // after it still runs, and this form does not stay on the back
                                // stack.
                                startActivity(new Intent(TaxiRegiActivity.this, TaxiReservActivity.class));
                            }
                        });
                        dialog.show();
                    } else {
                        Utils.showToast(getApplicationContext(), resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.serverConnectFail));
            }
        });
    }

    /**
     * Used only in view mode. It posts the user number and the reservation number as "tr", then
     * toasts the server's resultMsg whatever the resultCode is, so the message itself carries the
     * status. It depends on progressDialog having been created in onCreate.
     */
    private void fetchStatus() {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("tr", mode);
        HttpHandler.sendPost(getApplicationContext(), "https://taxi-service.example:40398/taxis/getStatus", params, new CustomJsonHttpResponse(getApplicationContext(), "https://taxi-service.example:40398/taxis/getStatus", params) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    int resultCode = response.optInt("resultCode", 0);
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    Utils.showToast(getApplicationContext(), resultMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.serverConnectFail));
            }
        });
    }

    /**
     * Called once from onCreate in view mode. It posts the user number and "tr", and on resultCode
     * 100 copies the "info" object into every field.
     */
    private void fetchDetail() {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("tr", mode);
        HttpHandler.sendPost(getApplicationContext(), "https://taxi-service.example:40398/taxis/getDetail", params, new CustomJsonHttpResponse(getApplicationContext(), "https://taxi-service.example:40398/taxis/getDetail", params) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    int resultCode = response.optInt("resultCode", 0);
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    if (resultCode == 100) {
                        try {
                            // getJSONObject throws when "info" is absent or is not an object. The
                            // catch below then leaves the form as it was and only prints the stack
                            // trace.
                            JSONObject JO = response.getJSONObject("info");
                            Utils.logDebug("JO = " + JO.toString());
                            String title = Utils.sanitizeStringValue(JO.optString("title", ""));
                            String name = Utils.sanitizeStringValue(JO.optString("name", ""));
                            String phone = Utils.sanitizeStringValue(JO.optString("phone", ""));
                            String startAddr = Utils.sanitizeStringValue(JO.optString("startAddr", ""));
                            String destinationAddr = Utils.sanitizeStringValue(JO.optString("destinationAddr", ""));
                            String race = Utils.sanitizeStringValue(JO.optString("race", ""));
                            // These locals share names with the activity fields but do not update
                            // them, so the fields keep their defaults. Missing counts default to 0
                            // here.
                            int animalCount = JO.optInt("animalCount", 0);
                            String bag = Utils.sanitizeStringValue(JO.optString("bag", ""));
                            int guardian = JO.optInt("guardian", 0);
                            String date = Utils.sanitizeStringValue(JO.optString("date", ""));
                            String time = Utils.sanitizeStringValue(JO.optString("time", ""));
                            // optString without a default also yields "" when the key is missing.
                            String memo = Utils.sanitizeStringValue(JO.optString("memo"));

                            mTitleTV.setText(title);
                            mNameET.setText(name);
                            mPhoneET.setText(phone);
                            mStartAddrTV.setText(startAddr);
                            mDestinationAddrTV.setText(destinationAddr);
                            mRaceET.setText(race);
                            mAnimalCountTV.setText(Integer.toString(animalCount));
                            mBagET.setText(bag);
                            mGuardianTV.setText(guardian + "명");
                            mDateTV.setText(date);
                            mTimeTV.setText(time);
                            mMemoET.setText(memo);

                            // A non-empty "reason" is shown in a notice dialog over the filled
                            // form. An empty or missing one shows nothing.
                            String reason = Utils.sanitizeStringValue(JO.optString("reason", ""));
                            if (!reason.equals("")) {
                                Dialog dialog = new Dialog(TaxiRegiActivity.this, R.style.PopupDialog);
                                dialog.setContentView(R.layout.dialog_text_notice);
                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                text.setText(reason);
                                dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(getApplicationContext(), resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.serverConnectFail));
            }
        });
    }
}
