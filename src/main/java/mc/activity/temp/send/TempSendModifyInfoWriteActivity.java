/*
 * Lets the user edit an existing post about animals offered for consignment or temporary care,
 * then resubmit it. onCreate reads the intent extras, builds the photo, neuter and loading
 * dialogs, and calls requestModifyInfo. Its response fills every form field and copies the dates,
 * neuter code and phone visibility into fields. A picked or shot photo goes through the square
 * cropper to a fixed file and shows in mRpIV. Tapping next runs check, which validates in order,
 * uploads the form with the cropped photo and re-encoded content images, and finishes with result
 * 200 when the server answers resultCode 100. The submitting flag stops a second tap from sending
 * again while a request is open.
 */
package mc.activity.temp.send;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.vo.AnimalVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempSendModifyInfoWriteActivity extends BaseActivity {
    private Dialog progressDialog;
    private LayoutInflater inflater;
    private Uri cameraImageUri;
    /**
     * Request codes that onActivityResult uses to tell the camera, album and animal photo results
     * apart; the address search uses 500, and the permission requests use 100 on their own
     * separate callback.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private int animalPhotoRequestCode = 102;
    private Dialog photoChooserDialog;
    private Dialog animalDialog;
    private RecyclerView animalListView;
    /**
     * Taken from the intent's "type" extra and sent unchanged as "amtp".
     */
    private int amountType = 0;
    /**
     * Replaced in onCreate by the intent's "list" extra, which can make it null; check tests for
     * null before building the upload list.
     */
    private ArrayList<WriteVO> contentList = new ArrayList<WriteVO>();
    /**
     * Filled only by the address search result; together with the area text, these decide whether
     * check accepts the area.
     */
    private String sido = "";
    private String gugun = "";
    private GridLayoutManager neuterLayoutManager;
    private NeuterListAdapter neuterAdapter;
    private Dialog neuterDialog;
    private RecyclerView neuterListView;
    /**
     * -1 means no neuter choice yet, and check refuses to submit; the server value or a neuter
     * dialog tap sets it to 0, 1 or 2.
     */
    private int neuterType = -1;
    /**
     * Title from the intent extra, resent as is.
     */
    private String title = "";
    /**
     * Backs the rows of ListAdapter and its row taps.
     */
    private ArrayList<AnimalVO> animalList = new ArrayList<AnimalVO>();
    private int selectedAnimalNo;
    /**
     * The three choices shown in the neuter dialog; each no is the code stored in neuterType and
     * sent as "neuter".
     */
    private ArrayList<AnimalVO> neuterOptions = new ArrayList<AnimalVO>();
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;
    /**
     * Dates as yyyy-MM-dd text, empty until set by a picker or by the server response; check
     * compares them only when both are non-empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Phone visibility code, set through setPhoneOpenState and sent as "open"; it starts at 1
     * until the server response replaces it.
     */
    private int phoneOpenType = 1;
    /**
     * Id of the post being edited, from the "temp" extra; both the fetch and the save send it as
     * "temp".
     */
    private int tempId = 0;
    /**
     * True from the moment check sends the save request until any of its callbacks runs; onClick
     * ignores the next button meanwhile.
     */
    private boolean submitting = false;
    /**
     * Set true only for animalPhotoRequestCode results and false for camera or album results; when
     * true, a finished crop is only logged, and neither mRpIV nor cameraImageUri changes.
     */
    private boolean animalPhotoMode = false;

    @BindView (R.id.title)
    protected TextView mTitleTV;

    @BindView (R.id.rpImage)
    protected ImageView mRpIV;

    @BindView (R.id.typeRG)
    protected RadioGroup mTypeRg;

    @BindView (R.id.typeConSign)
    protected RadioButton mTypeConSign;

    @BindView (R.id.typeTemp)
    protected RadioButton mTypeTemp;

    @BindView (R.id.area)
    protected TextView mAreaTV;

    @BindView (R.id.price)
    protected EditText mPriceET;

    @BindView (R.id.startDateTV)
    protected TextView mStartDateTV;

    @BindView (R.id.endDateTV)
    protected TextView mEndDateTV;

    @BindView (R.id.supFood)
    protected EditText mSupFoodET;

    @BindView (R.id.supSand)
    protected EditText mSupSandET;

    @BindView (R.id.supOther)
    protected EditText mSupOtherET;

    @BindView (R.id.supVac)
    protected EditText mSupVacET;

    @BindView (R.id.togetherTime)
    protected EditText mTogetherTimeET;

    @BindView (R.id.amount)
    protected EditText mAmountET;

    @BindView (R.id.phone)
    protected EditText mPhoneET;

    @BindView (R.id.evCondi)
    protected EditText mEvCondiET;

    @BindView (R.id.condi)
    protected EditText mCondiET;

    @BindView (R.id.name)
    protected EditText mNameET;

    @BindView (R.id.age)
    protected EditText mAgeET;

    @BindView (R.id.weight)
    protected EditText mWeightET;

    @BindView (R.id.sexRG)
    protected RadioGroup mRg;

    @BindView (R.id.man)
    protected RadioButton mManRB;

    @BindView (R.id.girl)
    protected RadioButton mGirlRB;

    @BindView (R.id.neutralityTV)
    protected TextView mNeuterTV;

    @BindView (R.id.feature)
    protected EditText mFeatureET;

    @BindView (R.id.vac)
    protected EditText mVacET;

    @BindView (R.id.vacHistory)
    protected EditText mVacHistoryET;

    @BindView (R.id.phoneOpen)
    protected LinearLayout mPhoneOpenLayout;

    @BindView (R.id.phoneAuth)
    protected LinearLayout mPhoneAuthLayout;

    @BindView (R.id.phoneHide)
    protected LinearLayout mPhoneHideLayout;

    @BindView (R.id.phoneOpenTV)
    protected TextView mPhoneOpenTV;

    @BindView (R.id.phoneAuthTV)
    protected TextView mPhoneAuthTV;

    @BindView (R.id.phoneHideTV)
    protected TextView mPhoneHideTV;

    /**
     * Opens the in-app album limited to one pick; the chosen path returns as the "photo" extra
     * under albumRequestCode and is then cropped.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);

        Intent intent = new Intent(TempSendModifyInfoWriteActivity.this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Starts the system camera writing to a new file named from the current millisecond count, so
     * each shot gets its own name. The file's Uri is kept in cameraImageUri because
     * onActivityResult needs it to start the cropper; the camera result intent itself is not read.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + new Date().getTime() + ".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        cameraImageUri = Uri.fromFile(f);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Wires the three buttons of the photo mode dialog. On Android M and later, both camera and
     * album need CAMERA and WRITE_EXTERNAL_STORAGE granted. If either is missing, the tap only
     * asks for both under code 100 and nothing opens on that tap. Below M, permissions come with
     * the install, so the action opens directly.
     */
    private void initPhotoChooser() {
        photoChooserDialog = Utils.createPhotoModeDialog(this);

        photoChooserDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    else {
                        requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                    }
                }
                else {
                    openCamera();
                }
            }
        });

        photoChooserDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    else {
                        requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                    }
                }
                else {
                    openAlbum();
                }
            }
        });

        photoChooserDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoChooserDialog.dismiss();
            }
        });
    }

    /**
     * Builds both pickers preset to today's date. Each listener adds 1 to the 0-based monthOfYear,
     * pads month and day, then stores the yyyy-MM-dd text in its date field and shows it; for
     * example, monthOfYear 0 becomes month 1 before padding. Both pickers are created together, so
     * onClick only needs to test the one it is about to show.
     */
    private void initDatePickers() {
        final Calendar c = Calendar.getInstance();
        final int currentYear = c.get(Calendar.YEAR);
        final int currentMonth = c.get(Calendar.MONTH);
        final int currentDay = c.get(Calendar.DAY_OF_MONTH);

        // API 24 and up use the default dialog theme; older versions wrap the context in the Holo
        // light dialog theme.
        if (Build.VERSION.SDK_INT >= 24) {
            startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    startDate = year + "-" + Utils.padTwoDigits((monthOfYear + 1)) + "-" + Utils.padTwoDigits(dayOfMonth);
                    mStartDateTV.setText(startDate);
                }
            }, currentYear, currentMonth, currentDay);

            endDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    endDate = year + "-" + Utils.padTwoDigits((monthOfYear + 1)) + "-" + Utils.padTwoDigits(dayOfMonth);
                    mEndDateTV.setText(endDate);
                }
            }, currentYear, currentMonth, currentDay);
        }
        else {
            startDatePicker = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    startDate = year + "-" + Utils.padTwoDigits((monthOfYear + 1)) + "-" + Utils.padTwoDigits(dayOfMonth);
                    mStartDateTV.setText(startDate);
                }
            }, currentYear, currentMonth, currentDay);

            endDatePicker = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    endDate = year + "-" + Utils.padTwoDigits((monthOfYear + 1)) + "-" + Utils.padTwoDigits(dayOfMonth);
                    mEndDateTV.setText(endDate);
                }
            }, currentYear, currentMonth, currentDay);
        }
    }

    /**
     * Creates the loading dialog, the animal dialog and the neuter dialog. The last two share the
     * same list layout and are not cancelable, so only their close buttons dismiss them.
     * progressDialog is created here, so onCreate must call this before showing it.
     */
    private void initNeuterDialogs() {
        progressDialog = Utils.createCancelableLoadingDialog(this);

        animalDialog = new Dialog(this, R.style.PopupDialog);
        animalDialog.setContentView(R.layout.dialog_shop_mall_cate);
        animalDialog.setCancelable(false);

        // The animal list view gets no adapter or layout manager in this method.
        animalListView = (RecyclerView)animalDialog.findViewById(R.id.listView);

        animalDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animalDialog.dismiss();
            }
        });

        // Neuter Dialogs
        neuterOptions.add(new AnimalVO(0, "중성화 O"));
        // Option numbers 0, 1 and 2 are the codes the server sends and receives as "neuter".
        neuterOptions.add(new AnimalVO(1, "중성화 X"));
        neuterOptions.add(new AnimalVO(2, "알수없음"));

        neuterDialog = new Dialog(this, R.style.PopupDialog);
        neuterDialog.setContentView(R.layout.dialog_shop_mall_cate);
        neuterDialog.setCancelable(false);

        neuterListView = (RecyclerView)neuterDialog.findViewById(R.id.listView);

        neuterDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neuterDialog.dismiss();
            }
        });

        // The adapter and a 3-column grid are attached only the first time, while neuterAdapter is
        // still null.
        if (neuterAdapter == null) {
            neuterAdapter = new NeuterListAdapter();

            neuterLayoutManager = new GridLayoutManager(getApplicationContext(), 3);

            neuterListView.setLayoutManager(neuterLayoutManager);
            neuterListView.setHasFixedSize(true);
            neuterListView.setAdapter(neuterAdapter);
        }
    }

    /**
     * Dispatches bound clicks by view id. The image tap goes straight to the album under the same
     * permission rule as the photo chooser. The three phone buttons map to open states 1, 2 and 0.
     * The area tap starts the address search, whose answer arrives under request code 500.
     */
    @OnClick
    protected void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.image:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    else {
                        requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                    }
                }
                else {
                    openAlbum();
                }
                break;

            case R.id.phoneOpen:
                setPhoneOpenState(1);
                break;

            case R.id.phoneAuth:
                setPhoneOpenState(2);
                break;

            case R.id.phoneHide:
                setPhoneOpenState(0);
                break;

            case R.id.next:
                // Ignored while a save request is open, so one tap sends at most one request.
                if (!submitting) {
                    check();
                }
                break;

            case R.id.area:
                intent = new Intent(TempSendModifyInfoWriteActivity.this, SearchAddressActivity.class);
                startActivityForResult(intent, 500);
                break;

            case R.id.neuter:
                if (neuterDialog != null) {
                    neuterDialog.show();
                }
                break;

            case R.id.startDate:
                // Pickers are built on first use; initDatePickers sets both, so the end date
                // branch works even if the start picker was never opened.
                if (startDatePicker == null) {
                    initDatePickers();
                }
                startDatePicker.show();
                break;

            case R.id.endDate:
                if (endDatePicker == null) {
                    initDatePickers();
                }
                endDatePicker.show();
                break;
        }
    }

    /**
     * Deletes each entry directly inside tempDir, where animal photo crops are written. listFiles
     * returns null when the path is not a readable directory, and that case deletes nothing.
     */
    private void clearTempImages() {
        File f = new File(Constants.tempDir);
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if ((files[i] != null) && (files[i].exists())) {
                        files[i].delete();
                    }
                }
            }
        }
    }

    /**
     * Fetches the post being edited by user number, token and tempId, with type fixed at 0. On
     * success it loads the image, then fills each field from the "info" object. Strings run
     * through sanitizeStringValue with an empty default, and coded values map to radio buttons and
     * labels. A JSON failure shows the connection failure toast; a non-JSON failure goes to
     * AppApplication.onAuthError. Every outcome dismisses the loading dialog shown in onCreate.
     */
    private void requestModifyInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", tempId);
        params.put("type", 0);

        String urlStr = "https://api.dogcat.example:40398/temp/getTempModifyInfo";
        HttpHandler.request(getApplicationContext(), urlStr, params, new CustomJsonHttpResponse(getApplicationContext(), urlStr, params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                if (progressDialog != null) progressDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Get Temp Send Modify Info" + response.toString());
                if (progressDialog != null) progressDialog.dismiss();
                // Only mTitleTV is tested before all the bound views are written.
                if (mTitleTV != null) {
                    try {
                        // getJSONObject throws when "info" is missing; the catch below then leaves
                        // the form as the layout built it.
                        JSONObject info = response.getJSONObject("info");
                        if (info != null) {
                            ImageLoader.getInstance().displayImage(info.optString("image"), mRpIV, AppApplication.plainImageOptions);

                            // tp 0 checks the consignment button; any other value checks the
                            // temporary one.
                            int type = info.optInt("tp", 0);
                            if (type == 0) {
                                mTypeConSign.setChecked(true);
                            }
                            else {
                                mTypeTemp.setChecked(true);
                            }

                            mAreaTV.setText(Utils.sanitizeStringValue(info.optString("location", "")));
                            mPriceET.setText(Utils.sanitizeStringValue(info.optString("price", "")));
                            // Dates are copied into the fields as well as the views, so check
                            // validates and resends them even when the pickers are never opened.
                            String sd = Utils.sanitizeStringValue(info.optString("startDate", ""));
                            String ed = Utils.sanitizeStringValue(info.optString("endDate", ""));
                            mStartDateTV.setText(sd);
                            startDate = sd;
                            mEndDateTV.setText(ed);
                            endDate = ed;
                            mPriceET.setText(Utils.sanitizeStringValue(info.optString("price", "")));
                            mSupFoodET.setText(Utils.sanitizeStringValue(info.optString("food", "")));
                            mSupSandET.setText(Utils.sanitizeStringValue(info.optString("sand", "")));
                            mSupOtherET.setText(Utils.sanitizeStringValue(info.optString("other", "")));
                            mSupVacET.setText(Utils.sanitizeStringValue(info.optString("supVac", "")));
                            mTogetherTimeET.setText(Utils.sanitizeStringValue(info.optString("tgTime", "")));

                            // cnt is read as an int, so a missing value shows as 0, and check then
                            // rejects the amount until the user changes it.
                            int amount = info.optInt("cnt", 0);
                            mAmountET.setText(Integer.toString(amount));

                            mPhoneET.setText(Utils.sanitizeStringValue(info.optString("phone", "")));
                            mEvCondiET.setText(Utils.sanitizeStringValue(info.optString("evCondi", "")));
                            mCondiET.setText(Utils.sanitizeStringValue(info.optString("condi", "")));
                            mNameET.setText(Utils.sanitizeStringValue(info.optString("name", "")));
                            mAgeET.setText(Utils.sanitizeStringValue(info.optString("age", "")));
                            mWeightET.setText(Utils.sanitizeStringValue(info.optString("weight", "")));

                            // sex 0 checks the male button and anything else the female one,
                            // matching the 0 or 1 that check sends.
                            int sex = info.optInt("sex", 0);
                            if (sex == 0) {
                                mManRB.setChecked(true);
                            }
                            else {
                                mGirlRB.setChecked(true);
                            }

                            // Setting neuterType lets check pass its -1 test. The loop shows the
                            // label of the option with the same code; a code outside 0 to 2 leaves
                            // the label as it was.
                            int neuter = info.optInt("neuter", 0);
                            neuterType = neuter;
                            if (neuterOptions == null) initNeuterDialogs();
                            for (AnimalVO vo : neuterOptions) {
                                if (vo.no == neuterType) {
                                    mNeuterTV.setText(vo.name);
                                }
                            }

                            mFeatureET.setText(Utils.sanitizeStringValue(info.optString("feature", "")));
                            mVacET.setText(Utils.sanitizeStringValue(info.optString("vac", "")));
                            mVacHistoryET.setText(Utils.sanitizeStringValue(info.optString("vacHistory", "")));

                            // A missing "open" defaults to 0, which setPhoneOpenState shows as the
                            // hidden choice.
                            setPhoneOpenState(info.optInt("open", 0));
                        }
                    } catch (JSONException exe) {
                        exe.printStackTrace();
                    }
                }
            }

            // A failure with a non-JSON body is treated as an authentication error rather than a
            // connection failure.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (progressDialog != null) progressDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Stores the code and highlights exactly one of the three phone buttons. The chosen one gets
     * the blackBrown background with white text, and the others get whiteBg with blackBrown text.
     * 1 selects open, 2 selects auth, and every other value selects hide. The code is stored even
     * when the views are not bound yet, which the mPhoneAuthLayout null test allows.
     */
    private void setPhoneOpenState(int stat) {
        phoneOpenType = stat; // 0 - 비공개, 1 - 공개, 2 - 인증공개
        if (mPhoneAuthLayout != null) {
            Resources res = getResources();
            if (stat == 1) {
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.white));

                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.blackBrown));

                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            }
            else if (stat == 2) {
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.blackBrown));

                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.white));

                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            }
            else {
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.blackBrown));

                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.blackBrown));

                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneHideTV.setTextColor(res.getColor(R.color.white));
            }
        }
    }

    /**
     * Validates the form in a fixed order; on the first failure it shows a message and returns
     * without sending or setting submitting. Once every check passes, it shows the loading dialog,
     * builds the upload parameters, attaches images and posts to the save endpoint. Price,
     * supplies, together time, phone and both condition fields are sent as typed, even when empty.
     */
    private void check() {
        int type;

        // 0 for consignment and 1 for the temporary option, the same codes requestModifyInfo reads
        // from tp.
        type = mTypeConSign.isChecked() ? 0 : 1;
        String sd = startDate;
        String ed = endDate;
        // Dates are compared only when both are set; a date missing on either side skips the
        // comparison.
        if (sd != null && ed != null && !sd.equals("") && !ed.equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate;
            Date endDate;
            try {
                startDate = format.parse(sd);
                endDate = new SimpleDateFormat("yyyy-MM-dd").parse(ed);
                // An end date earlier than the start is refused. The same day on both is accepted,
                // because compareTo returns 0. A parse failure is only printed, and validation
                // goes on.
                if (endDate.compareTo(startDate) < 0) {
                    Toast.makeText(getApplicationContext(), "시작날짜가 종료날짜보다 늦을 수는 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String area = mAreaTV.getText().toString();
        // Area is refused only when sido, gugun and the area text are all empty, so text filled
        // from the server response is enough.
        if (sido.equals("") && gugun.equals("") && mAreaTV.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        String price = mPriceET.getText().toString();
        String supFood = mSupFoodET.getText().toString();
        String supSand = mSupSandET.getText().toString();
        String supOther = mSupOtherET.getText().toString();
        String supVac = mSupVacET.getText().toString();
        String togetherTime = mTogetherTimeET.getText().toString();

        String amountStr = mAmountET.getText().toString();
        // Empty or non-numeric input leaves amount at 0; for example, "abc" gives 0 and is
        // refused, while "3" gives 3 and passes.
        int amount = 0;
        try {
            amount = Integer.parseInt(amountStr);
        }
        catch (Exception e) {

        }
        if (amount < 1) {
            Utils.showToast(getApplicationContext(), "최소 1마리 이상부터 가능합니다.");
            return;
        }

        String phone = mPhoneET.getText().toString();
        String evCondi = mEvCondiET.getText().toString();
        String condi = mCondiET.getText().toString();
        String name = mNameET.getText().toString();
        String age = mAgeET.getText().toString();
        String weight = mWeightET.getText().toString();

        int sex;
        // Any state other than the male button, including no selection, sends 1.
        int sexId = mRg.getCheckedRadioButtonId();
        if (sexId == R.id.man) sex = 0; // 숫컷
        else sex = 1;

        if (neuterType == -1) {
            Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        String feature = mFeatureET.getText().toString();
        if (feature.equals("")) {
            Utils.showToast(getApplicationContext(), "성격 및 특징을 입력해 주세요.");
            return;
        }

        if (name.equals("")) {
            Toast.makeText(getApplicationContext(), "이름을 입력해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        if (age.equals("")) {
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        if (weight.equals("")) {
            Toast.makeText(getApplicationContext(), "몸무게를 입력해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        String vac = mVacET.getText().toString();
        if (vac.equals("")) {
            Utils.showToast(getApplicationContext(), "건강상태 및 질병여부를 입력해 주세요.");
            return;
        }

        String vacHistory = mVacHistoryET.getText().toString();
        if (vacHistory.equals("")) {
            Utils.showToast(getApplicationContext(), "병원수첩 여부를 입력해 주세요");
            return;
        }

        // The loading dialog appears only once validation has passed; each callback below
        // dismisses it.
        if (progressDialog != null) progressDialog.show();
        String urlStr = "https://api.dogcat.example:40398/temp/tempSendModify";
        RequestParams params = new RequestParams();

        params.put("mb", AppApplication.getUserNo());
        params.put("tp", type);
        params.put("amtp", amountType);
        params.put("title", title);
        // These are the yyyy-MM-dd String fields; the Date locals of the same names ended with the
        // date check block.
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("area", area);
        params.put("price", price);
        params.put("supF", supFood);
        params.put("supS", supSand);
        params.put("supO", supOther);
        params.put("supV", supVac);
        params.put("tgTime", togetherTime);
        params.put("amount", amount);
        params.put("phone", phone);
        params.put("evCondi", evCondi);
        params.put("condi", condi);
        params.put("name", name);
        params.put("age", age);
        params.put("weight", weight);
        params.put("sex", sex);
        params.put("neuter", neuterType);
        params.put("feature", feature);
        params.put("vac", vac);
        params.put("vacHistory", vacHistory);
        params.put("open", phoneOpenType);
        params.put("temp", tempId);

        Utils.createDirectory(Constants.boastDir);
        Utils.createDirectory(Constants.contentDir);

        // cameraImageUri is non-null after a camera launch or a successful crop, and null after a
        // failed or cancelled crop. The file attached is the fixed crop output path that
        // onActivityResult gives the cropper. If that file does not exist, the
        // FileNotFoundException is printed and the save goes on without a photo.
        if (cameraImageUri != null) {
            try {
                params.put("rpImage", new File(Constants.boastDir + "/" + "TEMP_RP_CROP_IMAGE_"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Each content entry becomes a JSON object whose sort is its 1-based position. Entries of
        // type 1 whose text is not an http or https URL are local images. Each is decoded with
        // size 720, rotated by its EXIF orientation, written as JPEG at quality 80 to
        // contentDir/<i>.cdh and attached under the parameter named i. For example, a local image
        // in third place is sent with sort 3 as file 3.cdh under parameter "3"; remote images
        // travel only inside the list.
        if (contentList != null && contentList.size() > 0) {
            JSONArray list = new JSONArray();
            // i grows for every entry, not only images, so file names follow list positions.
            int i = 1;
            try {
                for (WriteVO vo : contentList) {
                    list.put(new JSONObject().put("no", vo.no).put("type", vo.type).put("text", vo.text).put("sort", i));
                    if (vo.type == 1 && !vo.text.startsWith("http://") && !vo.text.startsWith("https://")) {
                        if (vo.type == 1) { // 이미지
                            Uri uri = Uri.parse(vo.text);
                            Bitmap bmp = Utils.decodeSampledBitmap(uri.getPath(), 720);
                            int rotate = 0;

                            try {
                                // If reading EXIF fails, rotate stays 0 and the image is sent as
                                // decoded.
                                ExifInterface exif = new ExifInterface(uri.getPath());
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                                rotate = Utils.getExifRotationDegrees(orientation);
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }

                            Bitmap rotated = Utils.rotateBitmap(bmp, rotate, null);
                            // When rotateBitmap returns null, nothing is written here.
                            if (rotated != null) {
                                FileOutputStream fos = null;
                                try {
                                    fos = new FileOutputStream(Constants.contentDir + "/" + i + ".cdh");
                                    rotated.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                params.put(Integer.toString(i), new File(Constants.contentDir + "/" + i + ".cdh"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            // A null bitmap makes recycle throw NullPointerException, which is
                            // swallowed here.
                            try {
                                rotated.recycle();
                                bmp.recycle();
                            }
                            catch (NullPointerException npe) {

                            }
                        }
                    }
                    i++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The list goes as one JSON string, while the image files go as separate parameters.
            params.put("list", list.toString());
        }

        // Set just before sending; every callback below clears it, so the next button works again.
        submitting = true;
        HttpHandler.request(getApplicationContext(), urlStr, params, new CustomJsonHttpResponse(getApplicationContext(), urlStr, params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog != null) progressDialog.dismiss();
                submitting = false;
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Temp Send Modify Response = " + response.toString());
                if (progressDialog != null) progressDialog.dismiss();

                // The server message is shown in every case. Only resultCode 100 returns result
                // 200 to the caller and closes the screen; otherwise the form stays for another
                // try.
                int resultCode = response.optInt("resultCode", 0);
                String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                Utils.showToast(getApplicationContext(), resultMsg);
                if (resultCode == 100) {
                    setResult(200);
                    finish();
                }

                submitting = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (progressDialog != null) progressDialog.dismiss();
                submitting = false;
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Routes results back into the photo and area flows. Camera and album results start the square
     * 400 by 400 cropper writing to the fixed boastDir file, while animal photo results crop to a
     * unique tempDir file. A finished crop either shows the new photo and records it in
     * cameraImageUri, or clears cameraImageUri on error or cancel. Address search results set
     * sido, gugun and the area text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled camera leaves everything as it was.
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            animalPhotoMode = false;
            // Both image caches are emptied because the crop always writes the same path, and a
            // cached copy of an earlier crop under that path would otherwise be shown.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            Uri uri = cameraImageUri;
            if (null != uri) {
                Utils.createDirectory(Constants.boastDir);
                getContentResolver().notifyChange(uri, null);

                CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/" + "TEMP_RP_CROP_IMAGE_")))
                    .setFixAspectRatio(true)
                    .setAspectRatio(400, 400)
                    .start(this);
            }

        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult result = CropImage.getActivityResult(data);

            // The chooser is dismissed for every crop outcome; initPhotoChooser ran in onCreate,
            // so it exists here.
            photoChooserDialog.dismiss();
            if (resultCode == RESULT_OK) {
                Utils.logDebug("여기요여기요!!!");
                Uri u = result.getUri();
                if (animalPhotoMode) {
                    Utils.logDebug("Animal Photo Add = " + Uri.fromFile(new File(u.getPath())).toString());
                }
                else {
                    Utils.logDebug("ResultCode = CropImage.CROP_IAMGE_ACTIVITY_REQUEST_CODE");
                    // Recording the crop Uri makes check attach the cropped file on save.
                    cameraImageUri = u;
                    String path = Uri.fromFile(new File(u.getPath())).toString();
                    ImageLoader.getInstance().displayImage(path, mRpIV, AppApplication.plainImageOptions);
                }
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Clearing the Uri on error or cancel means check attaches no photo.
                cameraImageUri = null;
                result.getError();
            }
            else {
                cameraImageUri = null;
            }
        }
        else if (requestCode == albumRequestCode) {
            // 앨범에서 돌아옴
            animalPhotoMode = false;
            // data is tested but resultCode is not, so a pick is used whenever a non-empty path
            // comes back; the text "null" counts as no path.
            if (data != null) {
                String photo = data.getStringExtra("photo");
                if (photo != null && !photo.equals("null") && !photo.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    Uri uri = Uri.fromFile(new File(photo));
                    CropImage.activity(uri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/" + "TEMP_RP_CROP_IMAGE_")))
                            .setFixAspectRatio(true)
                            .setAspectRatio(400, 400)
                            .start(this);
                }
            }
        }
        else if (requestCode == animalPhotoRequestCode) {
            animalPhotoMode = true;
            if (data != null) {
                String photo = data.getStringExtra("photo");
                if (photo != null && !photo.equals("null") && !photo.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    // The current millisecond count makes each animal crop file unique in tempDir,
                    // which clearTempImages empties on the next onCreate.
                    String fileName = "TEMP_RP_CROP_IMAGE_" + new Date().getTime() + "_.cdh";
                    String path = Constants.tempDir + "/" + fileName;

                    Uri uri = Uri.fromFile(new File(photo));
                    CropImage.activity(uri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputUri(Uri.fromFile(new File(path)))
                            .setFixAspectRatio(true)
                            .setAspectRatio(400, 400)
                            .start(this);
                }
            }
        }
        else if (requestCode == 500) {
            // SearchAddressActivity answers with result code 500. Both sido and gugun must be
            // present, and the label shows them joined by a space.
            if (resultCode == 500) {
                if (data != null) {
                    String sido = data.getStringExtra("sido");
                    String gugun = data.getStringExtra("gugun");
                    if (sido != null && gugun != null) {
                        this.sido = sido;
                        this.gugun = gugun;
                        mAreaTV.setText(this.sido + " " + this.gugun);
                    }
                }
            }
        }
    }

    /**
     * Order matters here. Views are bound before any are used. The photo chooser and neuter
     * dialogs are built before progressDialog.show, because that dialog is created in
     * initNeuterDialogs. tempId is read before requestModifyInfo sends it. A missing intent closes
     * the screen straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_consign_send_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        else {
            // Leftover animal crop files from an earlier visit are removed first.
            clearTempImages();

            amountType = intent.getIntExtra("type", 0);
            mTitleTV.setText("요청해요 정보" + "(1/1)");
            title = intent.getStringExtra("title");
            intent.getIntExtra("detail", 0);
            // If the "list" extra is absent, contentList becomes null, which check allows for.
            contentList = (ArrayList<WriteVO>)intent.getSerializableExtra("list");

            initPhotoChooser();
            initNeuterDialogs();
            progressDialog.show();
            tempId = intent.getIntExtra("temp", 0);
            requestModifyInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lists animalList through its activity field; tapping a row stores that animal's number in
     * selectedAnimalNo and closes the animal dialog.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        TempSendModifyInfoWriteActivity activity;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO vo = activity.animalList.get(position);
            holder.nameTV.setText(vo.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched once and cached on the activity, where NeuterListAdapter
            // shares it.
            if (activity.inflater == null) {
                activity.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            // Inflating without a parent means the row root's layout params are not resolved
            // against the list.
            View v = activity.inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public int getItemCount() {
            return activity.animalList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView (R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the tapped row's position, used as the index into animalList.
                AnimalVO vo = activity.animalList.get(getPosition());
                activity.selectedAnimalNo = vo.no;
                activity.animalDialog.dismiss();
            }
        }
    }

    /**
     * Lists neuterOptions in the neuter dialog's 3-column grid. Tapping a row stores its code in
     * neuterType, shows the text getFinishedStatusText returns for that code in mNeuterTV, and
     * closes the dialog.
     */
    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(NeuterListAdapter.ViewHolder holder, int position) {
            AnimalVO vo = neuterOptions.get(position);
            holder.nameTV.setText(vo.name);
        }

        @Override
        public NeuterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            NeuterListAdapter.ViewHolder holder = new NeuterListAdapter.ViewHolder(v);
            return holder;
        }

        @Override
        public int getItemCount() {
            return neuterOptions.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView (R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The row position indexes neuterOptions, so rows map to codes 0, 1 and 2 in the
                // order initNeuterDialogs added them.
                AnimalVO vo = neuterOptions.get(getPosition());
                neuterType = vo.no;
                mNeuterTV.setText(Utils.getFinishedStatusText(neuterType));
                neuterDialog.dismiss();
            }
        }
    }
}
