/*
 * Lets the user edit the details of an existing trade post for an animal and send them back to the
 * server. onCreate reads the post id and other extras from the intent, builds the dialogs, and
 * then loadProfileInfo fetches the saved values, which fill the form and the shared fields
 * (animalType, ageYear/ageMonth, raceId, neuterState, phoneOpenState, sido/gugun). Pickers update
 * those fields as the user taps: the age dialog, the race and neuter grids, address search and
 * photo crop. check validates the fields in a fixed order and posts them, with the cropped photo
 * and resized local content images, to the update endpoint. The race list is fetched only on the
 * first tap of the race field.
 */
package mc.activity.qnsdid;

import android.Manifest;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnBirthChange;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.BirthDialog;
import mc.vo.AnimalVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QnsdidModifyInfoWriteActivity extends BaseActivity {
    @BindView(R.id.title) protected TextView mTitleTV;

    @BindView(R.id.nameET) protected EditText mNameET;
    @BindView(R.id.ageET) protected EditText mAgeET;

    @BindView(R.id.newAgeLayout) protected LinearLayout mNewAgeLayout;
    @BindView(R.id.ageYear) protected TextView mAgeYearTV;
    @BindView(R.id.ageMonth) protected TextView mAgeMonthTV;

    @BindView(R.id.weightET) protected EditText mWeightTV;
    @BindView(R.id.rg) protected RadioGroup mRg;
    @BindView(R.id.man) protected RadioButton mManRB;
    @BindView(R.id.girl) protected RadioButton mGirlRB;
    @BindView(R.id.race) protected TextView mRaceTV;
    @BindView(R.id.vacET) protected EditText mVacET;
    @BindView(R.id.feature) protected EditText mFeatureET;
    @BindView(R.id.other) protected EditText mOtherET;
    @BindView(R.id.phoneET) protected EditText mPhoneET;
    @BindView(R.id.area) protected TextView mAreaTV;
    @BindView(R.id.priceET) protected EditText mPriceET;
    @BindView(R.id.conditionsET) protected EditText mConditionET;
    @BindView(R.id.safeMethodET) protected EditText mSafeMethodET;
    @BindView(R.id.safeDateET) protected EditText mSafeDateET;
    @BindView(R.id.neuter) protected TextView mNeuterTV;

    @BindView(R.id.phoneOpenLayout) protected LinearLayout mPhoneOpenLayout;
    @BindView(R.id.phoneOpen) protected TextView mPhoneOpenTV;
    @BindView(R.id.phoneAuthLayout) protected LinearLayout mPhoneAuthLayout;
    @BindView(R.id.phoneAuth) protected TextView mPhoneAuthTV;
    @BindView(R.id.phoneHideLayout) protected LinearLayout mPhoneHideLayout;
    @BindView(R.id.phoneHide) protected TextView mPhoneHideTV;

    @BindView(R.id.image) protected ImageView mRpIV;

    private Dialog loadingDialog;

    private Dialog photoSourceDialog;
    /**
     * Request codes for camera capture and album pick. Address search uses 500 and the crop
     * library uses its own code, so onActivityResult can tell all four results apart.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Holds the camera output file before cropping, then the crop output after a successful crop,
     * and null after a failed or cancelled crop. check attaches "rpImage" only while it is
     * non-null.
     */
    private Uri imageUri;

    /**
     * Starts as the intent's "type" and is then replaced by the server value. The value 108
     * switches the age input to free text and changes the age validation.
     */
    private int animalType = 0;
    private int detail = 0;
    /**
     * Replaced by the intent's "list" extra, so it can be null when that extra is absent; check
     * tests for null before using it.
     */
    private ArrayList<WriteVO> imageList = new ArrayList<>();
    /**
     * Region parts; check rejects the form only when both are empty.
     */
    private String sido = "", gugun = "";
    /**
     * 0 means no race is chosen yet, and check rejects 0.
     */
    private int raceId = 0;
    private int safe = 0;
    /**
     * -1 means nothing selected, which check rejects; 0, 1 and 2 match the neuterList ids.
     */
    private int neuterState = -1;
    private String title = "";
    /**
     * 1 highlights the open option, 2 the auth option, and any other value the hide option; it is
     * sent as "open".
     */
    private int phoneOpenState = 0;
    /**
     * ageYear and ageMonth are either both -1 (unknown) or both at least 0. A server value gives a
     * month of 0 to 11.
     */
    private int ageYear = 0;
    private int ageMonth = 0;

    private Dialog raceDialog;
    private RecyclerView raceRecyclerView;
    private GridLayoutManager raceLayoutManager;
    private ListAdapter raceAdapter;

    /**
     * Stays empty until the first successful fetch; onClick uses that emptiness to decide between
     * fetching and just showing the dialog.
     */
    private ArrayList<AnimalVO> animalList = new ArrayList<>();
    private ArrayList<AnimalVO> neuterList = new ArrayList<>();

    /**
     * Created lazily and shared by both adapters' onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * Identifies the post being edited; it is sent as "td" both when loading and when updating.
     */
    private int tradeId = 0;
    /**
     * Set just before the update request and cleared in every callback, so onClick ignores
     * repeated taps on next while a request is in flight.
     */
    private boolean submitting = false;
    private Dialog neuterDialog;
    private RecyclerView neuterRecyclerView;
    private GridLayoutManager neuterLayoutManager;
    private NeuterListAdapter neuterAdapter;

    /**
     * Blocks a second race-list request while one is pending; every callback clears it.
     */
    private boolean loadingAnimals = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_qnsdid_info);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without an intent the activity closes, and every setup step sits in the else branch.
        if (intent == null) finish();
        else {
            animalType = intent.getIntExtra("type", 0);
            mTitleTV.setText("분양 정보(1/1)");
            title = intent.getStringExtra("title");
            detail = intent.getIntExtra("detail", 0);
            // Unchecked cast of the serialized list; it yields null when the extra is missing.
            imageList = (ArrayList<WriteVO>) intent.getSerializableExtra("list");
            tradeId = intent.getIntExtra("td", 0);

            // Only builds the photo-source dialog and wires its buttons; a crop result later
            // dismisses it.
            showPhotoSourceDialog();

            // Must run before loadProfileInfo, which shows the loadingDialog created here.
            initDialogs();
            // Default selection; the server's "sex" value replaces it once the profile loads.
            mManRB.setChecked(true);

            loadProfileInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On API 23 and above, both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted.
     * Otherwise both are requested with code 100 and nothing opens on this tap. Older versions
     * open the camera directly.
     */
    private View.OnClickListener photoSourceCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraCheckPermission = checkSelfPermission(Manifest.permission.CAMERA);
                int writePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (cameraCheckPermission == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED) openCamera();
                else requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else openCamera();
        }
    };

    /**
     * Uses the same two-permission check as the camera button, camera included, before opening the
     * album.
     */
    private View.OnClickListener photoSourceAlbumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraCheckPermission = checkSelfPermission(Manifest.permission.CAMERA);
                int writePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (cameraCheckPermission == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED) openAlbum();
                else requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else openAlbum();
        }
    };
    /**
     * Opens PhotoActivity limited to one photo with "max" = 1. The chosen path comes back as the
     * "photo" extra under albumRequestCode.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);

        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }
    /**
     * The camera writes the full image to the given file. imageUri keeps that location because
     * onActivityResult reads it from the field, not from the returned intent.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name embeds the current time in milliseconds, so each capture gets a new
        // TEMP_RP_IMAGE_<millis>.cdh file.
        File photoFile = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + (new Date().getTime()) + ".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        imageUri = Uri.fromFile(photoFile);

        startActivityForResult(intent, cameraRequestCode);
    }
    /**
     * The dialog's camera and album rows both pass through the permission check. Close only
     * dismisses the dialog.
     */
    private void showPhotoSourceDialog() {
        photoSourceDialog = Utils.createPhotoModeDialog(this);
        photoSourceDialog.findViewById(R.id.cameraLayout).setOnClickListener(photoSourceCameraClickListener);
        photoSourceDialog.findViewById(R.id.albumLayout).setOnClickListener(photoSourceAlbumClickListener);
        photoSourceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSourceDialog.dismiss();
            }
        });
    }

    /**
     * Both picker dialogs use the same layout and are not cancelable, so only their close button
     * or a row tap dismisses them. The race grid gets its adapter later, in loadAnimalList.
     */
    private void initDialogs() {
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);

        View closeBtn;
        raceRecyclerView = raceDialog.findViewById(R.id.listView);
        closeBtn = raceDialog.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raceDialog.dismiss();
            }
        });

        // Fixed options whose ids 0, 1 and 2 are the neuter values read from and sent to the
        // server.
        neuterList.add(new AnimalVO(0, "중성화 O"));
        neuterList.add(new AnimalVO(1, "중성화 X"));
        neuterList.add(new AnimalVO(2, "알수없음"));

        neuterDialog = new Dialog(this, R.style.PopupDialog);
        neuterDialog.setContentView(R.layout.dialog_shop_mall_cate);
        neuterDialog.setCancelable(false);

        neuterRecyclerView = neuterDialog.findViewById(R.id.listView);
        closeBtn = neuterDialog.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neuterDialog.dismiss();
            }
        });

        // Three-column grid; the neuter list is static, so the adapter is attached once here.
        if (neuterAdapter == null) {
            neuterAdapter = new NeuterListAdapter();
            neuterLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            neuterRecyclerView.setLayoutManager(neuterLayoutManager);
            neuterRecyclerView.setHasFixedSize(true);
            neuterRecyclerView.setAdapter(neuterAdapter);
        }
    }

    /**
     * GETs the race list for the current animalType and fills animalList. The first success also
     * attaches the race adapter and opens the race dialog.
     */
    private void loadAnimalList() {
        if (!loadingAnimals) {
            loadingAnimals = true;

            RequestParams params = new RequestParams();
            params.put("type", animalType);

            String url = "https://service.example:40398/cd/getCDList";
            HttpHandler.sendGet(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    loadingAnimals = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    loadingAnimals = false;
                    Utils.logDebug("Get Animal List = " + response.toString());
                    try {
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            // The "etc" entry is held back and appended as the last item
                            int etcNo = 0;
                            // Example: [A(3), 기타(9), B(5)] becomes [A, B, 기타(9)]. If the response
                            // holds no 기타 entry, one is still appended, with no 0.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                int no = o.optInt("no", 0);
                                String name = o.optString("name", "");
                                if (!name.equals("기타")) animalList.add(new AnimalVO(no, name));
                                else etcNo = no;
                            }
                            animalList.add(new AnimalVO(etcNo, "기타"));

                            // Only the first successful load creates the adapter and shows the
                            // dialog. Later taps go through onClick, which shows the dialog
                            // because animalList is no longer empty.
                            if (raceAdapter == null) {
                                raceAdapter = new ListAdapter();
                                raceLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                raceRecyclerView.setLayoutManager(raceLayoutManager);
                                raceRecyclerView.setHasFixedSize(true);
                                raceRecyclerView.setAdapter(raceAdapter);

                                raceDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    loadingAnimals = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * POSTs the user number, token and trade id, then copies the returned "info" object into the
     * form and into the shared state fields. The loading dialog is dismissed in every callback.
     */
    private void loadProfileInfo() {
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeId);

        String url = "https://service.example:40398/td/getProfileInfo";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (loadingDialog != null) loadingDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                if (loadingDialog != null) loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Get Trade Profile Info Content " + response.toString());
                if (loadingDialog != null) loadingDialog.dismiss();

                // Fills views only while mTitleTV is non-null; a missing "info" object throws
                // JSONException, which is only printed.
                if (mTitleTV != null) {
                    JSONObject o;
                    try {
                        o = response.getJSONObject("info");

                        // The server type replaces the intent type and decides both the age UI and
                        // the age rule in check.
                        animalType = o.optInt("type", 0);
                        String iStr = o.optString("image", "");
                        ImageLoader.getInstance().displayImage(iStr, mRpIV, AppApplication.plainImageOptions);

                        String nameStr = Utils.sanitizeStringValue(o.optString("name", ""));
                        mNameET.setText(nameStr);
                        String ageStr = Utils.sanitizeStringValue(o.optString("age", ""));
                        int ageNum = o.optInt("ageNum", 0);
                        // Type 108 uses the free-text age field; every other type uses the
                        // year/month pickers fed by ageNum.
                        if (animalType == 108) {
                            mAgeET.setVisibility(View.VISIBLE);
                            mAgeET.setText(ageStr);
                            mNewAgeLayout.setVisibility(View.GONE);
                        } else {
                            mAgeET.setVisibility(View.GONE);
                            mNewAgeLayout.setVisibility(View.VISIBLE);

                            if (ageNum == -1) {
                                ageYear = -1;
                                ageMonth = -1;
                                mAgeYearTV.setText("모름");
                                mAgeMonthTV.setText("모름");
                            } else {
                                // ageNum counts months: 27 gives 2 years and 3 months. A zero part
                                // leaves its label untouched, so 8 sets ageYear to 0 but writes
                                // only the month label.
                                int year = ageNum / 12;
                                ageYear = year;
                                if (year > 0) mAgeYearTV.setText(Integer.toString(year) + "년");
                                int month = ageNum % 12;
                                ageMonth = month;
                                if (month > 0) mAgeMonthTV.setText(Integer.toString(month) + "개월");
                            }
                        }
                        String weightStr = Utils.sanitizeStringValue(o.optString("weight", ""));
                        mWeightTV.setText(weightStr);

                        // 0 selects man; any other value selects girl.
                        int sex = o.optInt("sex", 0);
                        if (sex == 0) { mManRB.setChecked(true); mGirlRB.setChecked(false); }
                        else { mGirlRB.setChecked(true); mManRB.setChecked(false); }

                        // Taking the race id from the server lets check pass without reopening the
                        // race dialog.
                        raceId = o.optInt("race", 0);
                        mRaceTV.setText(Utils.sanitizeStringValue(o.optString("raceName")));

                        mVacET.setText(Utils.sanitizeStringValue(o.optString("vac", "")));

                        // Defaults to 0 when absent, so neuterState never stays -1 after a
                        // successful load.
                        int neuter = o.optInt("neuter", 0);
                        neuterState = neuter;
                        if (neuter == 0) mNeuterTV.setText("중성화 O");
                        else if (neuter == 1) mNeuterTV.setText("중성화 X");
                        else mNeuterTV.setText("알수없음");

                        mFeatureET.setText(Utils.sanitizeStringValue(o.optString("feature", "")));
                        mOtherET.setText(Utils.sanitizeStringValue(o.optString("other", "")));
                        mPhoneET.setText(Utils.sanitizeStringValue(o.optString("phone", "")));

                        String address = Utils.sanitizeStringValue(o.optString("location", ""));
                        String[] addressList = address.split("");
                        if (addressList != null && addressList.length > 0) {
                            if (addressList.length == 1) sido = address;
                            else {
                                sido = addressList[0];
                                gugun = addressList[1];
                            }
                        } else sido = address;
                        // The area label shows the full location string; check sends this label as
                        // "area".
                        mAreaTV.setText(Utils.sanitizeStringValue(o.optString("location", "")));
                        mSafeDateET.setText(Utils.sanitizeStringValue(o.optString("safeDate")));
                        mSafeMethodET.setText(Utils.sanitizeStringValue(o.optString("safeMethod")));
                        // Shown as text; check parses it back with Integer.parseInt.
                        mPriceET.setText(Integer.toString(o.optInt("price", 0)));
                        mConditionET.setText(Utils.sanitizeStringValue(o.optString("conditions", "")));

                        phoneOpenState = o.optInt("open", 0);
                        // Also refreshes the highlight of the three phone options.
                        setPhoneOpenState(phoneOpenState);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Despite its name, opens the album picker directly after the two-permission check; the camera
     * is reachable only through photoSourceDialog.
     */
    @OnClick(R.id.image)
    protected void showPhotoDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraCheckPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int writePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (cameraCheckPermission == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED) openAlbum();
            else requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else openAlbum();
    }

    /**
     * selectType 0 picks the year and 1 the month; the dialog closes after either choice.
     */
    private void showBirthDialog(int selectType) {
        Utils.logDebug("Set age = " + selectType);

        final BirthDialog birthDialog = new BirthDialog(QnsdidModifyInfoWriteActivity.this, R.style.PopupDialog, selectType, 1);

        birthDialog.setBirthChangeListener(new OnBirthChange() {
            @Override
            public void onYearChanged(int year) {
                Utils.logDebug("년도 선택 Year = " + year);
                if (mAgeYearTV != null) {
                    // Choosing unknown clears both parts. Choosing a real year while the month is
                    // unknown sets the month to 0, so the pair never mixes -1 with a real value.
                    if (year == -1) {
                        ageYear = -1;
                        ageMonth = -1;
                        mAgeYearTV.setText("모름");
                        mAgeMonthTV.setText("모름");
                    } else {
                        ageYear = year;
                        mAgeYearTV.setText(Integer.toString(year) + "년");
                        if (ageMonth == -1) {
                            ageMonth = 0;
                            mAgeMonthTV.setText("0개월");
                        }
                    }
                }

                birthDialog.dismiss();
            }

            @Override
            public void onMonthChanged(int month) {
                Utils.logDebug("월 선택 Month = " + month);
                if (mAgeMonthTV != null) {
                    if (month == -1) {
                        ageYear = -1;
                        ageMonth = -1;
                        mAgeYearTV.setText("모름");
                        mAgeMonthTV.setText("모름");
                    } else {
                        ageMonth = month;
                        mAgeMonthTV.setText(Integer.toString(month) + "개월");
                        // Mirror of the year case: a real month turns an unknown year into 0,
                        // giving "0년".
                        if (ageYear == -1) {
                            ageYear = 0;
                            mAgeYearTV.setText("0년");
                        }
                    }
                }

                birthDialog.dismiss();
            }
        });

        birthDialog.show();
    }

    /**
     * Stores the state, then colours the chosen option dark with white text and the other two
     * light.
     */
    private void setPhoneOpenState(int state) {
        phoneOpenState = state;
        // Skips the recolouring when the views are not bound.
        if (mPhoneAuthLayout != null) {
            Resources resources = getResources();
            if (state == 1) {
                mPhoneOpenLayout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(resources.getColor(R.color.white));

                mPhoneAuthLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(resources.getColor(R.color.blackBrown));

                mPhoneHideLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(resources.getColor(R.color.blackBrown));
            } else if (state == 2) {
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
     * Routes taps on the form fields; the phone options map open to 1, auth to 2 and hide to 0.
     */
    @OnClick({R.id.ageYear, R.id.ageMonth, R.id.next, R.id.phoneOpen, R.id.phoneAuth, R.id.phoneHide, R.id.race, R.id.area, R.id.neuter})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ageYear: showBirthDialog(0); break;
            case R.id.ageMonth: showBirthDialog(1); break;
            case R.id.next: if (!submitting) check(); break;
            case R.id.phoneOpen: setPhoneOpenState(1); break;
            case R.id.phoneAuth: setPhoneOpenState(2); break;
            case R.id.phoneHide: setPhoneOpenState(0); break;
            case R.id.race:
                // The first tap fetches the list, which opens the dialog on success; later taps
                // only show it.
                if (animalList.size() == 0) loadAnimalList();
                else raceDialog.show();
                break;
            // onActivityResult accepts the address only when both the request and the result code
            // are 500.
            case R.id.area: startActivityForResult(new Intent(this, SearchAddressActivity.class), 500); break;
            case R.id.neuter:
                if (neuterDialog != null)
                    neuterDialog.show();
                break;
        }
    }

    /**
     * Reads every field, validates in a fixed order, and on success POSTs the form and images to
     * the update endpoint.
     */
    private void check() {
        String name = mNameET.getText().toString();
        String age = mAgeET.getText().toString();
        String weight = mWeightTV.getText().toString();
        String race = mRaceTV.getText().toString();
        String vac = mVacET.getText().toString();
        String feature = mFeatureET.getText().toString();
        String other = mOtherET.getText().toString();
        String phone = mPhoneET.getText().toString();
        String area = mAreaTV.getText().toString();
        String safeDate = mSafeDateET.getText().toString();
        String safeMethod = mSafeMethodET.getText().toString();


        String condition = mConditionET.getText().toString();
        String priceStr = mPriceET.getText().toString();
        int price = 0;
        // A price that is not a number is sent as 0
        try {
            price = Integer.parseInt(priceStr);
        } catch (ClassCastException e) {
        } catch (NumberFormatException e) {
        }

        // Any checked id other than man, including none, counts as 1.
        int sex = 0;
        int sexId = mRg.getCheckedRadioButtonId();
        if (sexId == R.id.man) sex = 0;
        else sex = 1;

        // Only the first failing rule shows a toast, and nothing is sent. For types other than
        // 108, an unknown age (-1/-1) passes; only 0 years and 0 months fail.
        if (name.equals("")) Toast.makeText(getApplicationContext(), "이름을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (animalType != 108 && (ageYear == 0 && ageMonth == 0))
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요. 최소 1개월 이상입니다.", Toast.LENGTH_LONG).show();
        else if (animalType == 108 && age.equals(""))
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (weight.equals("")) Toast.makeText(getApplicationContext(), "몸무게를 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (race.equals("") || raceId == 0) Toast.makeText(getApplicationContext(), "품종을 선택해 주세요.", Toast.LENGTH_LONG).show();
        else if (vac.equals("")) Toast.makeText(getApplicationContext(), "예방접종 관련 내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (feature.equals("")) Toast.makeText(getApplicationContext(), "특징을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (neuterState == -1) Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG).show();
        else if (sido.equals("") && gugun.equals("")) Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
        else if (price < 0) Toast.makeText(getApplicationContext(), "분양가를 입력해 주세요.\n분양가는 0원미만일 수 없습니다.", Toast.LENGTH_LONG).show();
        else {
            // The loading dialog stays up until a callback dismisses it.
            loadingDialog.show();

            RequestParams params = new RequestParams();
            params.put("mb", AppApplication.getUserNo());
            params.put("name", name);
            params.put("age", age);
            // Example: 2 years and 3 months sends 27; an unknown age sends -1.
            params.put("ageNum", ageYear != -1 ? (ageYear * 12) + ageMonth : -1);
            params.put("weight", weight);
            params.put("sex", sex);
            params.put("race", raceId);
            params.put("vac", vac);
            params.put("feature", feature);
            params.put("other", other);
            params.put("phone", phone);
            params.put("area", area);
            params.put("price", price);
            params.put("safeDate", safeDate);
            params.put("safeMethod", safeMethod);
            params.put("safe", safe);
            params.put("condition", condition);
            params.put("type", animalType);
            params.put("detail", detail);
            params.put("title", title);
            params.put("neuter", neuterState);
            params.put("td", tradeId);
            params.put("open", phoneOpenState);

            Utils.createDirectory(Constants.boastDir);
            Utils.createDirectory(Constants.contentDir);

            // The file is the crop output path. A missing file throws FileNotFoundException, which
            // is only printed, so the request goes out without "rpImage".
            if (imageUri != null) {
                try {
                    params.put("rpImage", new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (imageList != null && imageList.size() > 0) {
                // sort starts at 1 and rises for every entry, images or not, so it matches each
                // entry's position in the JSON list.
                int sort = 1;
                JSONArray array = new JSONArray();


                JSONObject o;
                try {
                    for (WriteVO v : imageList) {
                        o = new JSONObject();
                        o.put("no", v.no);
                        o.put("type", v.type);
                        o.put("text", v.text);
                        o.put("sort", sort);
                        array.put(o);

                        // Local images are resized, rotated upright and attached as files
                        if (v.type == 1 && !(v.text.startsWith("http://") || v.text.startsWith("https://"))) {
                            if (v.type == 1) {
                                Uri imageUri = Uri.parse(v.text);
                                // Decoded through Utils.decodeSampledBitmap with 720; if decoding
                                // fails, bm is null and the recycle step below throws and catches.
                                Bitmap bm = Utils.decodeSampledBitmap(imageUri.getPath(), 720);
                                int orientation = 0;
                                try {
                                    ExifInterface exif = new ExifInterface(imageUri.getPath());
                                    // The EXIF orientation is turned into rotation degrees; an
                                    // IOException leaves it at 0, so the image is not rotated.
                                    orientation = Utils.getExifRotationDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Bitmap rotated = Utils.rotateBitmap(bm, orientation, null);

                                if (rotated != null) {
                                    try {
                                        // Example: a local image as the third entry is written to
                                        // contentDir/3.cdh as JPEG at quality 80 and attached
                                        // below under the parameter "3".
                                        FileOutputStream fo = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                        rotated.compress(Bitmap.CompressFormat.JPEG, 80, fo);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    rotated.recycle();
                                    bm.recycle();
                                } catch (NullPointerException e) {
                                    // Bitmap could not be decoded
                                }
                            }
                        }

                        sort++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server receives the JSON list text, while local image files travel as
                // numbered parts keyed by sort.
                params.put("list", array.toString());
            }

            // Set only after validation and the file preparation, just before the request is sent.
            submitting = true;
            String url = "https://service.example:40398/td/tradeModifyUpdate";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Every failure path dismisses the loading dialog and clears submitting, so
                    // the user can retry.
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    loadingDialog.dismiss();
                    submitting = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    submitting = false;

                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    loadingDialog.dismiss();
                    Utils.logDebug("Trade Update = " + response.toString());
                    // 100 reports success, returns result code 200 and closes the activity. 101,
                    // 102 and 400 show messages and keep the form open. Any other code shows
                    // nothing.
                    int result = response.optInt("result", 0);
                    switch (result) {
                        case 100:
                            Toast.makeText(getApplicationContext(), "정보가 변경되었습니다.", Toast.LENGTH_LONG).show();
                            setResult(200);
                            finish();
                            break;
                        case 101:
                            Toast.makeText(getApplicationContext(), "분양 전인 게시글만 수정이 가능합니다.", Toast.LENGTH_LONG).show();
                            break;
                        case 102:
                            Toast.makeText(getApplicationContext(), "정보 변경에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            break;
                        case 400:
                            Toast.makeText(getApplicationContext(), "정보 변경에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                            break;
                    }
                    // Cleared after every result, so a rejected update can be resubmitted.
                    submitting = false;
                }
            });
        }
    }

    /**
     * Handles four flows: camera capture leads to crop, crop result sets imageUri, album pick
     * leads to crop, and address search sets the region.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            // The crop output always goes to the same TEMP_RP_CROP_IMAGE_ path, so the ImageLoader
            // caches are cleared before a new crop.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (imageUri != null) {
                Utils.createDirectory(Constants.boastDir);

                getContentResolver().notifyChange(imageUri, null);
                // The crop is locked to a 400:400 ratio, so the result is square, and it is
                // written to the fixed crop path that check attaches.
                CropImage.ActivityBuilder activityBuilder = CropImage.activity(imageUri);
                activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                activityBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                activityBuilder.setFixAspectRatio(true);
                activityBuilder.setAspectRatio(400, 400);
                activityBuilder.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // Dismissed for every crop outcome.
            photoSourceDialog.dismiss();

            if (resultCode == RESULT_OK) {
                // From here on imageUri points at the cropped file, which is then shown in mRpIV.
                imageUri = result.getUri();
                String path = Uri.fromFile(new File(imageUri.getPath())).toString();
                ImageLoader.getInstance().displayImage(path, mRpIV, AppApplication.plainImageOptions);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed or cancelled crop clears imageUri, so check will not attach "rpImage".
                imageUri = null;
                result.getError();
            } else imageUri = null;
        } else if (requestCode == albumRequestCode) {
            // The result code is not checked; only a non-null intent with a usable "photo" path
            // starts the crop.
            if (data != null) {
                String photoStr = data.getStringExtra("photo");
                // Rejects null, the literal text "null" and the empty string.
                if (photoStr != null && !photoStr.equals("null") && !photoStr.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(Uri.fromFile(new File(photoStr)));
                    activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    activityBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                    activityBuilder.setFixAspectRatio(true);
                    activityBuilder.setAspectRatio(400, 400);
                    activityBuilder.start(this);
                }
            }
        } else if (requestCode == 500 && resultCode == 500 && data != null) {
            String sidoStr = data.getStringExtra("sido");
            String gugunStr = data.getStringExtra("gugun");
            // Both parts must be present; only then are sido and gugun replaced and the label set
            // to "sido gugun".
            if (sidoStr != null && gugunStr != null) {
                sido = sidoStr;
                gugun = gugunStr;
                mAreaTV.setText(sido + " " + gugun);
            }
        }
    }

    /**
     * Backs the race dialog's grid with animalList; tapping a row sets raceId and the race label.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO vo = animalList.get(position);
            holder.nameTV.setText(vo.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with a null parent through the shared inflater.
            if (inflater == null) inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return animalList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The row position indexes animalList directly, so the list must not change while
                // the dialog is open.
                int pos = getPosition();
                AnimalVO vo = animalList.get(pos);
                raceId = vo.no;
                mRaceTV.setText(vo.name);
                raceDialog.dismiss();
            }
        }
    }

    /**
     * Backs the neuter dialog's grid with the three fixed neuterList options.
     */
    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO vo = neuterList.get(position);
            holder.nameTV.setText(vo.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return neuterList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getPosition();
                AnimalVO vo = neuterList.get(pos);
                // Stores the row's id (0, 1 or 2) and sets the label through
                // Utils.getFinishedStatusText.
                neuterState = vo.no;
                mNeuterTV.setText(Utils.getFinishedStatusText(neuterState));
                neuterDialog.dismiss();
            }
        }
    }
}
