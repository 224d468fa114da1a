/*
 * Collects a request form and posts it together with a cropped representative photo and the
 * content items passed in by the caller. onCreate reads the intent extras and builds the photo,
 * race and neuter dialogs, and clicks routed through onClick open date pickers, the address
 * search, the gallery or camera, and finally check(). Camera and gallery results both go through
 * the crop screen, whose output file is previewed and later attached as rpImage, while a non-null
 * imageUri is what lets submission start. check() validates fields in a fixed order, turns image
 * items into numbered JPEG files and sends everything in one POST, while the submitting and
 * loadingRaces flags keep duplicate requests from overlapping.
 */
package mc.activity.temp.send;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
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

public class TempSendInfoWriteActivity extends BaseActivity {
    private LayoutInflater inflater;

    /**
     * Request code for the camera capture, also passed to requestPermissions from the photo
     * dialog; onClick passes the literal 100, which is the same value.
     */
    private int cameraRequestCode = 100;
    /**
     * Request code for PhotoActivity. Its result is handled without checking resultCode, only
     * whether a photo path came back.
     */
    private int albumRequestCode = 101;
    /**
     * Holds the camera's output file before cropping, then the crop result's URI. onClick refuses
     * to submit while it is null, and a failed or cancelled crop resets it to null.
     */
    private Uri imageUri;

    /**
     * Taken from the launching intent's "type" extra, with 0 as the default. It is sent as "type"
     * when loading races and as "amtp" on submit.
     */
    private int requestType = 0;

    /**
     * Replaced in onCreate by the intent's "list" extra and null if that extra is absent, which
     * check() tolerates by skipping the list upload.
     */
    private ArrayList<WriteVO> writeItems = new ArrayList<>();

    private int selectedRace;

    /**
     * Region parts returned by SearchAddressActivity. Both stay empty until a result with non-null
     * values arrives, and check() only proceeds once at least one of them is non-empty.
     */
    private String sido = "", gugun = "";

    private Dialog progressDialog;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.area)
    protected TextView mAreaTV;

    @BindView(R.id.price)
    protected EditText mPriceET;

    @BindView(R.id.supFood)
    protected EditText mSupFoodET;

    @BindView(R.id.supSand)
    protected EditText mSupSandET;

    @BindView(R.id.supOther)
    protected EditText mSupOtherET;

    @BindView(R.id.supVac)
    protected EditText mSupVacET;

    @BindView(R.id.togetherTime)
    protected EditText mTogetherTimeET;

    @BindView(R.id.amount)
    protected EditText mAmountET;

    @BindView(R.id.phone)
    protected EditText mPhoneET;

    @BindView(R.id.evCondi)
    protected EditText mEvCondiET;

    @BindView(R.id.condi)
    protected EditText mCondiET;

    @BindView(R.id.name)
    protected EditText mNameET;

    @BindView(R.id.age)
    protected EditText mAgeET;

    @BindView(R.id.weight)
    protected EditText mWeightET;

    @BindView(R.id.rg)
    protected RadioGroup mRg;

    @BindView(R.id.man)
    protected RadioButton mManRB;

    @BindView(R.id.girl)
    protected RadioButton mGirlRB;

    @BindView(R.id.neuter)
    protected TextView mNeuterTV;

    private Dialog neuterDialog;
    private RecyclerView neuterListView;
    private GridLayoutManager neuterLayoutManager;
    private NeuterListAdapter neuterAdapter;

    @BindView(R.id.feature)
    protected EditText mFeatureET;

    @BindView(R.id.vac)
    protected EditText mVacET;

    @BindView(R.id.vacHistory)
    protected EditText mVacHistoryET;

    @BindView(R.id.phoneOpenLayout)
    protected LinearLayout mPhoneOpenLayout;

    @BindView(R.id.phoneOpen)
    protected TextView mPhoneOpenTV;

    @BindView(R.id.phoneAuthLayout)
    protected LinearLayout mPhoneAuthLayout;

    @BindView(R.id.phoneAuth)
    protected TextView mPhoneAuthTV;

    @BindView(R.id.phoneHideLayout)
    protected LinearLayout mPhoneHideLayout;

    @BindView(R.id.phoneHide)
    protected TextView mPhoneHideTV;

    @BindView(R.id.rp)
    protected ImageView mRpIV;

    private Dialog photoDialog, raceDialog;

    @BindView(R.id.typeRg)
    protected RadioGroup mTypeRg;

    @BindView(R.id.typeConSign)
    protected RadioButton mTypeConSign;

    @BindView(R.id.typeTemp)
    protected RadioButton mTypeTemp;

    @BindView(R.id.startDate)
    protected TextView mStartDateTV;

    @BindView(R.id.endDate)
    protected TextView mEndDateTV;

    private DatePickerDialog startDatePicker, endDatePicker;

    /**
     * Sent as "open": 1 and 2 come from the open and auth buttons, and 0 from the hide button.
     */
    private int phoneOpenMode = 1;

    private RecyclerView raceListView;
    private GridLayoutManager raceLayoutManager;
    private ListAdapter raceAdapter;
    private ArrayList<AnimalVO> raceList = new ArrayList<>();
    private ArrayList<AnimalVO> neuterList = new ArrayList<>();

    /**
     * startDate and endDate are filled by the date pickers and stay empty if never picked; title
     * comes from the intent and may be null.
     */
    private String title = "", startDate = "", endDate = "";

    /**
     * submitting blocks a second submit while the registration POST is in flight, and loadingRaces
     * blocks a second race-list GET. Each flag is reset in every callback of its own request.
     */
    private boolean submitting = false, loadingRaces = false;

    /**
     * Opens the in-app gallery limited to one pick ("max" 1). The chosen path returns as the
     * "photo" extra under albumRequestCode.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);

        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name carries the current time in milliseconds, so each capture gets a new file
        // in photoDir.
        File photoFile = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + new Date().getTime() + ".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // Kept in a field because onActivityResult starts the crop from it; the returned Intent is
        // not read for the image.
        imageUri = Uri.fromFile(photoFile);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Builds the camera/gallery chooser dialog and wires its three buttons. The dialog must exist
     * before any crop result comes back, because onActivityResult dismisses it there.
     */
    private void showPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(TempSendInfoWriteActivity.this);

        View camera = photoDialog.findViewById(R.id.cameraLayout);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 6.0 and later, both camera and storage permission must already be
                // granted for the camera to start; otherwise they are requested, and this tap
                // opens nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                } else {
                    openCamera();
                }
            }
        });

        View album = photoDialog.findViewById(R.id.albumLayout);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery button checks the same two permissions as the camera button and
                // requests them under cameraRequestCode as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                } else {
                    openAlbum();
                }
            }
        });

        View close = photoDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Creates both pickers at once, each starting on today's date. Either date click calls this on
     * first use, so the other picker exists afterward too.
     */
    private void createDatePickers() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        // Holo themed picker is only used below Android N
        ContextWrapper themeContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

        startDatePicker = new DatePickerDialog(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this : themeContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so a picked month value of 2 (March) is
                // written as 3. Month and day go through Utils.padTwoDigits and are joined with
                // dashes, which is the form check() parses with yyyy-MM-dd.
                startDate = year + "-" + Utils.padTwoDigits(month + 1) + "-" + Utils.padTwoDigits(dayOfMonth);
                mStartDateTV.setText(startDate);
            }
        }, year, month, date);

        endDatePicker = new DatePickerDialog(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this : themeContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                endDate = year + "-" + Utils.padTwoDigits(month + 1) + "-" + Utils.padTwoDigits(dayOfMonth);
                mEndDateTV.setText(endDate);
            }
        }, year, month, date);
    }

    /**
     * Builds the loading dialog and the race and neuter pickers. The two pickers share one popup
     * layout, and with setCancelable(false) the back key does not close them, so only the close
     * button or a row tap does.
     */
    private void setupDialogs() {
        progressDialog = Utils.createCancelableLoadingDialog(TempSendInfoWriteActivity.this);

        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);

        raceListView = (RecyclerView) raceDialog.findViewById(R.id.listView);

        View raceClose = raceDialog.findViewById(R.id.close);
        raceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raceDialog.dismiss();
            }
        });

        // Fixed neuter options. Each no (0, 1 or 2) is the value stored in neuterType and sent as
        // "neuter".
        neuterList.add(new AnimalVO(0, "중성화 O"));
        neuterList.add(new AnimalVO(1, "중성화 X"));
        neuterList.add(new AnimalVO(2, "알수없음"));

        neuterDialog = new Dialog(this, R.style.PopupDialog);
        neuterDialog.setContentView(R.layout.dialog_shop_mall_cate);
        neuterDialog.setCancelable(false);

        neuterListView = (RecyclerView) neuterDialog.findViewById(R.id.listView);

        View neuterClose = neuterDialog.findViewById(R.id.close);
        neuterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neuterDialog.dismiss();
            }
        });

        // The neuter adapter is attached here in a three-column grid, while the race adapter waits
        // until the race list has loaded.
        if (neuterAdapter == null) {
            neuterAdapter = new NeuterListAdapter();
            neuterLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            neuterListView.setLayoutManager(neuterLayoutManager);
            neuterListView.setHasFixedSize(true);
            neuterListView.setAdapter(neuterAdapter);
        }
    }

    /**
     * Fetches the races for requestType and appends them to raceList. On the first successful load
     * it also attaches the adapter and shows the dialog, and loadingRaces drops repeat taps while
     * a request is pending.
     */
    private void loadRaceList() {
        if (!loadingRaces) {
            loadingRaces = true;

            RequestParams params = new RequestParams();
            params.put("type", requestType);

            HttpHandler.sendGet(getApplicationContext(), "https://api.example:40398/cd/getCDList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/cd/getCDList", params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    loadingRaces = false;

                    Utils.logDebug("Get Animal List = " + response.toString());
                    try {
                        JSONArray list = response.getJSONArray("list");
                        if (list != null) {
                            // If the response has no "기타" entry, etcNo stays 0 and an entry with
                            // no 0 is still appended at the end.
                            int etcNo = 0;

                            // "기타" (other) is always placed last
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject object = list.getJSONObject(i);
                                int no = object.optInt("no", 0);
                                String name = object.optString("name", "");

                                if (!name.equals("기타"))
                                    raceList.add(new AnimalVO(no, name));
                                else
                                    etcNo = no;
                            }

                            // Appended after the loop so it becomes the last grid cell. For
                            // example, a server order of A, 기타, B shows as A, B, 기타.
                            raceList.add(new AnimalVO(etcNo, "기타"));

                            // The dialog is shown here only on the first load. Later taps find
                            // raceList non-empty and onClick shows the dialog directly.
                            if (raceAdapter == null) {
                                raceAdapter = new ListAdapter();
                                raceLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                raceListView.setLayoutManager(raceLayoutManager);
                                raceListView.setHasFixedSize(true);
                                raceListView.setAdapter(raceAdapter);

                                raceDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failure with a JSON body shows a connection-failure toast, while one with a
                // plain-text body goes to the app's auth error handler.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingRaces = false;

                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    super.onFailure(statusCode, headers, response, throwable);
                    loadingRaces = false;

                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Records the mode, then gives its button a dark background with white text and turns the
     * other two light. Any mode other than 1 or 2 highlights the hide button, and the null check
     * skips styling if the views are not bound.
     */
    private void selectPhoneOpenMode(int mode) {
        phoneOpenMode = mode;

        if (mPhoneAuthLayout != null) {
            Resources resources = getResources();

            if (mode == 1) {
                mPhoneOpenLayout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(resources.getColor(R.color.white));

                mPhoneAuthLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(resources.getColor(R.color.blackBrown));

                mPhoneHideLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(resources.getColor(R.color.blackBrown));
            } else if (mode == 2) {
                mPhoneOpenLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneOpenTV.setTextColor(resources.getColor(R.color.blackBrown));

                mPhoneAuthLayout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                mPhoneAuthTV.setTextColor(resources.getColor(R.color.white));

                mPhoneHideLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(resources.getColor(R.color.blackBrown));
            } else {
                mPhoneOpenLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneOpenTV.setTextColor(resources.getColor(R.color.blackBrown));

                mPhoneAuthLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(resources.getColor(R.color.blackBrown));

                mPhoneHideLayout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                mPhoneHideTV.setTextColor(resources.getColor(R.color.white));
            }
        }
    }

    /**
     * Validates the form, builds the request and posts it. Each failed check shows a message and
     * returns before the progress dialog appears, so nothing is sent and submitting stays false.
     */
    private void check() {
        // Type is 0 when the first type button is checked and 1 otherwise; onCreate checks that
        // first button by default.
        int type = mTypeConSign.isChecked() ? 0:1;

        // Dates are optional. The order check runs only when both are set, and an unparsable date
        // is logged and ignored instead of blocking submission.
        if (startDate != null && endDate != null && !startDate.equals("") && !endDate.equals(""))
        {
            try {
                Date started = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
                Date end = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);

                // An end date before the start date stops submission. Equal dates pass, since
                // compareTo returns 0.
                if (end.compareTo(started) < 0) {
                    Toast.makeText(getApplicationContext(), "시작날짜가 종료날짜보다 늦을 수는 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String area = mAreaTV.getText().toString();
        // The region check blocks only when both parts are empty. The area sent below is the label
        // text built from them.
        if (sido.equals("") && gugun.equals("")) {
            Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        String price = mPriceET.getText().toString();

        String supFood = mSupFoodET.getText().toString();
        String supSand = mSupSandET.getText().toString();
        String supOther = mSupOtherET.getText().toString();
        String supVac = mSupVacET.getText().toString();

        String togetherTime = mTogetherTimeET.getText().toString();

        String amountTxt = mAmountET.getText().toString();
        int amount = 0;

        // Any parse failure leaves amount at 0. Blank or non-numeric input such as "two" therefore
        // falls into the at-least-one check below, and zero and negatives fail it too.
        try {
            amount = Integer.parseInt(amountTxt);
        } catch (Exception ignored) {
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

        // Sex is 0 only when the man button is checked and 1 otherwise; onCreate preselects man.
        int sex = 1;
        if (mRg.getCheckedRadioButtonId() == R.id.man) {
            sex = 0;
        }

        // neuterType stays -1 until a row in the neuter dialog is tapped.
        if (neuterType == -1) {
            Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        // Required text fields are checked in this order: feature, name, age, weight, vac,
        // vacHistory. Only the first empty one is reported.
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

        // Shown only after every check passes, so a validation failure never leaves a spinner to
        // dismiss.
        if (progressDialog != null) {
            progressDialog.show();
        }

        RequestParams params = new RequestParams();

        params.put("mb", AppApplication.getUserNo());
        params.put("tp", type);
        params.put("amtp", requestType);
        params.put("title", title);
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
        params.put("open", phoneOpenMode);

        // Both folders are created before files are read from or written into them below.
        Utils.createDirectory(Constants.boastDir);
        Utils.createDirectory(Constants.contentDir);

        try {
            // This path matches the crop output set in onActivityResult, so it attaches the last
            // cropped photo. If the file is absent, put throws, the exception is logged and the
            // request goes on without rpImage.
            params.put("rpImage", new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Every item goes into "list" with sort numbers starting at 1 in list order. Image items
        // are also attached as files keyed by that number; for example, text, image, text puts the
        // image under key "2" as 2.cdh.
        if (writeItems != null && writeItems.size() > 0) {
            JSONArray jsonArray = new JSONArray();

            try {
                int sort = 1;
                for (WriteVO vo : writeItems) {
                    JSONObject object = new JSONObject().put("no", vo.no).put("type", vo.type)
                            .put("text", vo.text).put("sort", sort);
                    jsonArray.put(object);

                    // Image items are rotated per EXIF and uploaded as numbered files
                    if (vo.type == 1) {
                        Uri uri = Uri.parse(vo.text);

                        // For image items, text holds the image URI. Its file path is both decoded
                        // and read for EXIF, and an unreadable EXIF leaves the rotation at 0.
                        Bitmap bitmap = Utils.decodeSampledBitmap(uri.getPath(), 720);

                        int degree = 0;
                        try {
                            ExifInterface exif = new ExifInterface(uri.getPath());
                            degree = Utils.getExifRotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Bitmap rotate = Utils.rotateBitmap(bitmap, degree, null);
                        if (rotate != null) {
                            try {
                                // The rotated bitmap is written as JPEG at quality 80 to a file
                                // named by the sort number, replacing any file of that name from
                                // an earlier submit.
                                FileOutputStream out = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                rotate.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // put is attempted whether or not a file was written in this pass. If no
                        // file exists at that path, the exception is logged and that key is left
                        // out.
                        try {
                            params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        try {
                            rotate.recycle();
                            bitmap.recycle();
                        } catch (NullPointerException ignored) {
                        }
                    }

                    sort++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put("list", jsonArray.toString());
        }

        // Set just before sending and cleared in each callback, so onClick skips check() while the
        // POST is pending.
        submitting = true;

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/temp/regiTemps", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/temp/regiTemps", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Regi = " + response.toString());

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Only result 100 counts as success, and it finishes the screen with result code
                // 200 for the caller. Any other result leaves the form open for another try.
                int result = response.optInt("result", 0);
                if (result == 100) {
                    Toast.makeText(getApplicationContext(), "글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                    // 성공적
                    setResult(200);
                    finish();
                }

                submitting = false;
            }

            // As in loadRaceList, a JSON failure shows a connection toast and a plain-text failure
            // goes to the auth error handler. Both close the progress dialog and reset submitting.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                submitting = false;

                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                submitting = false;

                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Routes four results. Camera capture and gallery pick both start the crop, the crop result
     * sets or clears imageUri and the preview, and the address search fills sido and gugun.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture is ignored here.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            // Clears both image caches before a new crop, so the preview, which always loads the
            // same crop path, is not served from an earlier copy.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (imageUri != null) {
                Utils.createDirectory(Constants.boastDir);

                getContentResolver().notifyChange(imageUri, null);

                // The crop writes to a fixed file in boastDir, the same path check() uploads as
                // rpImage, and is locked to a square 400:400 aspect.
                CropImage.ActivityBuilder activity = CropImage.activity(imageUri);
                activity.setGuidelines(CropImageView.Guidelines.ON);
                activity.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                activity.setFixAspectRatio(true);
                activity.setAspectRatio(400, 400);
                activity.start(TempSendInfoWriteActivity.this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the crop activity
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // photoDialog is dismissed on every crop outcome, which relies on showPhotoDialog
            // having run in onCreate.
            photoDialog.dismiss();

            if (resultCode == RESULT_OK) {
                // On success, imageUri switches from the source photo to the cropped file, and the
                // preview loads it as a file URI.
                imageUri = result.getUri();

                Uri uri = Uri.fromFile(new File(imageUri.getPath()));
                String uriStr = uri.toString();

                ImageLoader.getInstance().displayImage(uriStr, mRpIV, AppApplication.plainImageOptions);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // crop failed
                imageUri = null;
                result.getError();
            } else {
                // Cancel and error both clear imageUri, so the next button asks for a photo again.
                imageUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            if (data != null) {
                String path = data.getStringExtra("photo");

                // PhotoActivity's answer is treated as no pick when it is null, empty or the text
                // "null".
                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder activity = CropImage.activity(Uri.fromFile(new File(path)));
                    activity.setGuidelines(CropImageView.Guidelines.ON);
                    activity.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                    activity.setFixAspectRatio(true);
                    activity.setAspectRatio(400, 400);
                    activity.start(TempSendInfoWriteActivity.this);
                }
            }
        } else if (requestCode == 500 && resultCode == 500) {
            // SearchAddressActivity answers with resultCode 500 under request code 500. The area
            // is updated only if both parts came back.
            if (data != null) {
                String sido = data.getStringExtra("sido");
                String gugun = data.getStringExtra("gugun");

                if (sido != null && gugun != null) {
                    this.sido = sido;
                    this.gugun = gugun;

                    // This label is what check() sends as area; for example, sido A and gugun B
                    // give "A B".
                    mAreaTV.setText(this.sido + " " + this.gugun);
                }
            }
        }
    }

    /**
     * Handles every bound button. The image button opens the gallery directly, behind the same
     * permission check as the photo dialog.
     */
    @OnClick({R.id.image, R.id.race, R.id.neuter, R.id.next, R.id.startDate, R.id.endDate, R.id.area,
            R.id.phoneOpen, R.id.phoneAuth, R.id.phoneHide})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    openAlbum();
                }
                break;

            case R.id.startDate:
                // Pickers are created on the first date tap, and createDatePickers builds both of
                // them.
                if (startDatePicker == null) {
                    createDatePickers();
                }

                startDatePicker.show();
                break;

            case R.id.endDate:
                if (endDatePicker == null) {
                    createDatePickers();
                }

                endDatePicker.show();
                break;

            case R.id.race:
                // An empty raceList means no successful load yet, so the list is loaded and the
                // dialog opens once it succeeds. Otherwise the existing dialog is reopened.
                if (raceList.size() == 0) {
                    loadRaceList();
                } else
                    raceDialog.show();

                break;

            case R.id.neuter:
                if (neuterDialog != null) {
                    neuterDialog.show();
                }
                break;

            case R.id.next:
                // A representative photo is required before anything else is validated. With one
                // chosen, check() runs only if no submit is already pending.
                if (imageUri == null) {
                    Toast.makeText(getApplicationContext(), "대표 사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!submitting) {
                    check();
                }
                break;

            case R.id.phoneOpen:
                selectPhoneOpenMode(1);
                break;

            case R.id.phoneAuth:
                selectPhoneOpenMode(2);
                break;

            // Hide passes 0, which selectPhoneOpenMode handles in its final else branch.
            case R.id.phoneHide:
                selectPhoneOpenMode(0);
                break;

            case R.id.area:
                // Request code 500 must match the branch in onActivityResult that reads sido and
                // gugun.
                Intent intent = new Intent(TempSendInfoWriteActivity.this, SearchAddressActivity.class);
                startActivityForResult(intent, 500);
                break;
        }
    }

    /**
     * Binds views first, because the intent handling and dialog setup below use bound fields. A
     * null intent ends the screen at once.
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
            return;
        }

        requestType = intent.getIntExtra("type", 0);
        mTitleTV.setText("요청 정보(1/1)");

        title = intent.getStringExtra("title");
        intent.getIntExtra("detail", 0);

        // The serialized extra is cast without a check, and an absent extra gives null.
        writeItems = (ArrayList<WriteVO>) intent.getSerializableExtra("list");

        // photoDialog must exist before a crop result arrives. setupDialogs also supplies
        // raceListView, which loadRaceList later attaches its adapter to.
        showPhotoDialog();
        setupDialogs();

        mTypeConSign.setChecked(true);
        mManRB.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows raceList as name rows in the race dialog. A tap stores that race's no in selectedRace
     * and closes the dialog.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO data = raceList.get(position);
            holder.nameTV.setText(data.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created once and shared with NeuterListAdapter.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            }

            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return raceList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getPosition gives the row's position, which indexes raceList directly because
                // rows map one-to-one to its entries.
                AnimalVO vo = raceList.get(getPosition());

                selectedRace = vo.no;

                raceDialog.dismiss();
            }
        }
    }

    /**
     * Lists the three fixed neuter options. A tap sets neuterType, shows the label Utils returns
     * for it in mNeuterTV and closes the dialog, which satisfies the neuter check in check().
     */
    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO data = neuterList.get(position);
            holder.nameTV.setText(data.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                // Reuses the shared inflater, creating it here if the race list has not done so
                // yet.
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            }

            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return neuterList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                AnimalVO vo = neuterList.get(getPosition());

                neuterType = vo.no;
                mNeuterTV.setText(Utils.getFinishedStatusText(neuterType));
                neuterDialog.dismiss();
            }
        }
    }

    /**
     * -1 means no choice yet, and check() refuses to submit until a neuter row sets it to 0, 1 or
     * 2. It is declared last, but as a field it is visible to every method above.
     */
    private int neuterType = -1;
}
