/*
 * Collects the details of an animal listing for a store, validates them and posts them as a
 * multipart form to the trade registration endpoint. onCreate reads the listing type, title,
 * detail and content blocks from the intent. It builds the photo, charge, race and neuter dialogs,
 * fetches the point price of a video and prefills area and phone from the store. The
 * representative photo goes from the camera or album through a square cropper into one fixed file,
 * which check() attaches. An optional video is gated by the user's point balance and uploaded to
 * the Vimeo API on a background task; only after its location replaces videoPath does check()
 * submit. The fields registering, videoPath and videoUploaded carry state between these
 * asynchronous steps.
 */
package mc.activity.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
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
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPatch;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.FileEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mc.activity.BaseActivity;
import mc.activity.bottom.ChargeActivity;
import mc.album.PhotoActivity;
import mc.album.VideoPhotoActivity;
import mc.album.VimeoResponse;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnBirthChange;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.BirthDialog;
import mc.view.ChargeDialog;
import mc.vo.AnimalVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreQnsdidRegiInfoActivity extends BaseActivity
{
    /**
     * Prefix that sendVimeoRequest puts in front of any path that does not already start with
     * http.
     */
    private String vimeoBaseUrl = "https://api.vimeo.com";

    /**
     * Request codes that onActivityResult uses to tell the camera, album and video-picker results
     * apart; the address search uses the literal 500 for both request and result code.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    private LayoutInflater inflater;
    /**
     * Listing category from the intent extra "type". The value 108 shows the free-text age field
     * instead of the year/month pickers, and both validators branch on it the same way. It is also
     * sent to getCDList and regiTrade.
     */
    private int productType = 0;
    private int detailType = 0;
    /**
     * Content blocks handed in by the previous screen. Entries with type 1 hold an image URI in
     * text and are re-encoded to files in check(). The field is null if the extra is absent, and
     * check() then sends no list.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();

    /**
     * Set only together, from the address search result. validateInput needs at least one of them
     * non-empty, while check() tests the area text instead.
     */
    private String sido = "";
    private String gugun = "";

    /**
     * Code of the race picked in the race dialog; 0 means none picked and fails both validators.
     */
    private int raceCode = 0;
    private int safeCode = 0;
    /**
     * Neuter option picked in the neuter dialog (0, 1 or 2, as built in initDialogs); -1 means not
     * chosen and blocks submission.
     */
    private int neuterCode = -1;
    private String title = "";

    /**
     * Holds the camera's target file while the camera runs, then the cropper's output. It is
     * cleared when the camera or the cropper is cancelled or fails, and while it is null the next
     * button refuses to go on.
     */
    private Uri imageUri;
    private Dialog photoDialog;

    private GridLayoutManager animalLayoutManager;
    private ListAdapter animalAdapter;
    private RecyclerView animalListView;
    private Dialog animalDialog;

    private Dialog progressDialog;
    private Dialog chargeDialog;

    private int phoneDisplayType = 0;	// 0-numHide, 1-numDisplay, 2-numAuth
    private NeuterListAdapter neuterAdapter;
    private GridLayoutManager neuterLayoutManager;
    private RecyclerView neuterListView;

    /**
     * Store whose location and phone are prefilled and under which the listing is registered; 0
     * when the extra is missing.
     */
    private int storeNo = 0;

    /**
     * Age from the birth dialog. Both -1 means unknown and is sent as ageNum -1. Both 0 means
     * nothing picked for non-108 types and fails validation.
     */
    private int ageYear = 0;
    private int ageMonth = 0;

    /**
     * Point cost of attaching a video, filled by loadPrice and compared with the balance in
     * checkCreditForVideo. check() and validateInput shadow it with a local listing price.
     */
    private int price = 0;

    /**
     * Local file path of the chosen video until the upload succeeds, then the location string
     * returned by uploadVideo; empty means no video.
     */
    private String videoPath = "";

    /**
     * Set only when loadPrice succeeds. Until then the video button just toasts, so the credit
     * check never compares against the default price of 0.
     */
    private boolean priceLoaded = false;

    /**
     * Race options filled by loadRaceList, with the entry named 기타 moved to the end; ListAdapter
     * reads this list directly. neuterList holds the three fixed options added in initDialogs.
     */
    private ArrayList<AnimalVO> raceList = new ArrayList<>();
    private ArrayList<AnimalVO> neuterList = new ArrayList<>();

    private int videoRequestCode = 102;

    /**
     * True while a video upload or registration request is in flight, so repeated taps on next are
     * ignored.
     */
    private boolean registering = false;

    /**
     * True once videoPath holds the uploaded video's location instead of a local file.
     */
    private boolean videoUploaded = false;

    /**
     * Stops overlapping getCDList requests when the race view is tapped again before the first
     * response.
     */
    private boolean loadingRaceList = false;

    /*********************** BIND VIEWS **************/

    @BindView(R.id.videoTitle) protected TextView mVideoTitleTV;
    @BindView(R.id.vaccine) protected EditText mVacET;
    @BindView(R.id.price) protected EditText mPriceET;
    @BindView(R.id.videoPath) protected TextView mVideoPathTV;
    @BindView(R.id.videoCover) protected ImageView mRpIV;
    @BindView(R.id.sex) protected RadioGroup mRg;
    @BindView(R.id.man) protected RadioButton mManRB;
    @BindView(R.id.girl) protected RadioButton mGirlRB;
    @BindView(R.id.area) protected TextView mAreaTV;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.name) protected EditText mNameET;
    @BindView(R.id.race) protected TextView mRaceTV;
    @BindView(R.id.neuter) protected TextView mNeuterTV;
    @BindView(R.id.weight) protected EditText mWeightTV;
    @BindView(R.id.etc) protected EditText mFeatureET;
    @BindView(R.id.other) protected EditText mOtherET;
    @BindView(R.id.safeDate) protected EditText mSafeDateET;
    @BindView(R.id.safeMethod) protected EditText mSafeMethodET;
    @BindView(R.id.condition) protected EditText mConditionET;
    @BindView(R.id.phone) protected EditText mPhoneET;
    @BindView(R.id.phoneOpen) protected LinearLayout mPhoneOpenLayout;
    @BindView(R.id.phoneHide) protected LinearLayout mPhoneHideLayout;
    @BindView(R.id.phoneAuth) protected LinearLayout mPhoneAuthLayout;
    @BindView(R.id.phoneOpenText) protected TextView mPhoneOpenTV;
    @BindView(R.id.phoneAuthText) protected TextView mPhoneAuthTV;
    @BindView(R.id.phoneHideText) protected TextView mPhoneHideTV;
    @BindView(R.id.oldAge) protected EditText mAgeET;			// 기존 나이 EditText
    @BindView(R.id.newAgeLayout) protected LinearLayout mNewAgeLayout;	// 새로운 나이 선택 Layout
    @BindView(R.id.ageYear) protected TextView mAgeYearTV;
    @BindView(R.id.ageMonth) protected TextView mAgeMonthTV;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));


        // Views are bound here before anything below uses them; the loadPrice and loadStoreInfo
        // callbacks write into bound views.
        setContentView(R.layout.activity_qnsdid_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        productType = intent.getIntExtra("type", 0);
        mTitleTV.setText("분양 정보(1/1)");

        title = intent.getStringExtra("title");
        detailType = intent.getIntExtra("detail", 0);

        // Unchecked cast of the serialized list; a missing extra leaves writeList null.
        writeList = (ArrayList<WriteVO>)intent.getSerializableExtra("list");

        // Type 108 uses the free-text age field, other types use the year/month pickers, and
        // check() and validateInput apply the matching age rule.
        if(productType == 108) {
            mAgeET.setVisibility(View.VISIBLE);
            mNewAgeLayout.setVisibility(View.GONE);
        } else {
            mAgeET.setVisibility(View.GONE);
            mNewAgeLayout.setVisibility(View.VISIBLE);
        }

        storeNo = intent.getIntExtra("store", 0);

        // initDialogs has to run before loadStoreInfo, because it creates progressDialog, which
        // loadStoreInfo shows at once.
        showPhotoDialog();	// 사진 Dialog 설정
        initDialogs();
        loadPrice();

        setupChargeDialog();
        // Male is checked by default; check() maps any other checked id to sex 1.
        mManRB.setChecked(true);

        loadStoreInfo();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Opens the in-app photo picker for a single photo. Its result arrives under albumRequestCode
     * with the path in the "photo" extra.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);
        Intent i = new Intent(this, PhotoActivity.class);
        i.putExtra("max", 1);
        startActivityForResult(i, albumRequestCode);
    }

    /**
     * Asks a camera app to write to a new timestamped file in photoDir. The camera's result intent
     * is not read, so imageUri has to keep that file for onActivityResult to pass on to the
     * cropper.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Constants.photoDir, "/TEMP_RP_IMAGE_"+new Date().getTime()+".cdh");
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        imageUri = Uri.fromFile(file);
        startActivityForResult(i, cameraRequestCode);
    }

    /**
     * Wires the camera and album options of the photo chooser. On API 23 and above each option
     * needs both camera and storage permission; when either is missing, the tap only requests them
     * and the user must tap again once they are granted.
     */
    private void showPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        photoDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Builds the dialog shown when points are short. Charge opens a ChargeDialog. Free charge
     * opens ChargeActivity and closes this dialog once account and phone-state permissions are
     * held, and otherwise requests them on API 23 and above.
     */
    private void setupChargeDialog() {
        chargeDialog = new Dialog(this, R.style.PopupDialog);
        chargeDialog.setContentView(R.layout.dialog_charge_point);
        chargeDialog.findViewById(R.id.charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local ChargeDialog shadows the field, so a separate dialog opens and the
                // point dialog stays up.
                ChargeDialog chargeDialog = new ChargeDialog(StoreQnsdidRegiInfoActivity.this, R.style.PopupDialog);
                chargeDialog.show();
            }
        });
        chargeDialog.findViewById(R.id.freeCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAccountPermissions()) {
                    startActivity(new Intent(StoreQnsdidRegiInfoActivity.this, ChargeActivity.class));
                    chargeDialog.dismiss();
                } else if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
        });
        chargeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chargeDialog.dismiss();
            }
        });
    }

    /**
     * Creates the loading dialog and the race and neuter pickers, which share one layout and can't
     * be cancelled by touch. The race picker gets its adapter later, in loadRaceList; the neuter
     * picker gets its fixed options here.
     */
    private void initDialogs() {
        progressDialog = Utils.createCancelableLoadingDialog(this);
        animalDialog = new Dialog(this, R.style.PopupDialog);
        animalDialog.setContentView(R.layout.dialog_shop_mall_cate);
        animalDialog.setCancelable(false);

        animalListView = (RecyclerView)animalDialog.findViewById(R.id.listView);
        animalDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animalDialog.dismiss();
            }
        });

        // These codes become neuterCode; Utils.getFinishedStatusText turns the picked code back
        // into the label shown in mNeuterTV.
        neuterList.add(new AnimalVO(0, "중성화 O"));
        neuterList.add(new AnimalVO(1, "중성화 X"));
        neuterList.add(new AnimalVO(2, "알수없음"));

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
        if (neuterAdapter ==null) {
            neuterAdapter = new NeuterListAdapter();
            // Three columns, so the three neuter options fit in one row.
            neuterLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            neuterListView.setLayoutManager(neuterLayoutManager);
            neuterListView.setHasFixedSize(true);
            neuterListView.setAdapter(neuterAdapter);
        }
    }

    /***************** SEARCH PRICE ***********************/

    private void loadPrice() {
        // Fetches the point price of attaching a video. Only onSuccess is overridden, so
        // priceLoaded turns true only on success, and until then the video button just shows a
        // loading toast.
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("no", AppApplication.getUserNo());
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/init/getPrice", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/init/getPrice", params) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        priceLoaded = true;
                        // A response without price counts as 0 points.
                        price = response.optInt("price", 0);
                        // The view check skips the label update if the views are no longer bound.
                        if (mVideoTitleTV != null)
                            mVideoTitleTV.setText("동영상 첨부 (" + price + "포인트)");
                    }
                });
    }

    /************ 포인트 계산 ********************/
    private void checkCreditForVideo() {
        // Reads the user's point balance and opens the video picker only if it covers price;
        // otherwise it toasts and shows the charge dialog. The app's versionCode goes along with
        // the member number and token.
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", packageInfo.versionCode);

        progressDialog.show();

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/members/getCredit", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/getCredit", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // All handling is gated on progressDialog, which initDialogs sets in onCreate.
                if (progressDialog != null) {
                    progressDialog.dismiss();

                    try {
                        JSONObject json = response.getJSONObject("info");
                        int myPoint = json.optInt("point", 0);

                        Utils.logDebug("MyPoint = " + myPoint);
                        // An equal balance is enough: with price 300, a balance of 300 opens the
                        // picker and 299 shows the charge dialog.
                        if (myPoint >= price) {
                            Intent i = new Intent(StoreQnsdidRegiInfoActivity.this, VideoPhotoActivity.class);
                            i.putExtra("max", 1);
                            startActivityForResult(i, videoRequestCode);
                        } else {
                            Utils.showToast(getApplicationContext(), "포인트가 부족합니다.");

                            if (chargeDialog != null)
                                chargeDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /************ 품종 리스트 ********************/
    private void loadRaceList() {
        // Fetches the races for productType and, on the first success, attaches the adapter and
        // shows the race dialog. A missing or malformed list lands in the JSONException catch and
        // leaves raceList unchanged.
        if (!loadingRaceList) {
            loadingRaceList = true;

            RequestParams params = new RequestParams();
            params.put("type", productType);
            HttpHandler.sendGet(getApplicationContext(), "https://api.example:40398/cd/getCDList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/cd/getCDList", params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    loadingRaceList = false;

                    Utils.logDebug("Get Animal List = " + response.toString());
                    try {
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            int etcCode = 0;

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                int no = json.optInt("no", 0);
                                String name = json.optString("name", "");

                                // Every entry except 기타 keeps server order, and 기타 is re-added
                                // last with its code; for example {1,A},{9,기타},{2,B} becomes A(1),
                                // B(2), 기타(9).
                                if (!name.equals("기타"))
                                    raceList.add(new AnimalVO(no, name));
                                else {
                                    etcCode = no;
                                }
                            }

                            // Appended in every case, so a list without 기타 still ends with a 기타
                            // entry of code 0, which the raceCode == 0 rule rejects as no race.
                            raceList.add(new AnimalVO(etcCode, "기타"));

                            // The adapter and dialog are set up only on the first load; later taps
                            // go through onClick, which shows animalDialog with the list already
                            // filled.
                            if (animalAdapter == null) {
                                animalAdapter = new ListAdapter();
                                animalLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                animalListView.setLayoutManager(animalLayoutManager);
                                animalListView.setHasFixedSize(true);

                                animalListView.setAdapter(animalAdapter);

                                animalDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    super.onFailure(statusCode, headers, e, response);
                    loadingRaceList = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    super.onFailure(statusCode, headers, responseString, e);
                    loadingRaceList = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Prefills the area text and phone from the store's simple info, with the loading dialog shown
     * until a response or failure. Only the area text is set; sido and gugun stay empty until the
     * address search returns, which matters to validateInput.
     */
    private void loadStoreInfo() {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("store", storeNo);
        params.put("no", AppApplication.getUserNo());
        HttpHandler.sendGet(getApplicationContext(), "https://api.example:40398/stores/storeSimpleInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/stores/storeSimpleInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
                progressDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog != null)
                    progressDialog.dismiss();
                Utils.logDebug("Get Simple Information = " + response.toString());

                try {
                    JSONObject json = response.getJSONObject("info");

                    String area = Utils.sanitizeStringValue(json.optString("location", ""));
                    String phone = Utils.sanitizeStringValue(json.optString("phone", ""));

                    // Checking mAreaTV covers mPhoneET too, as both are bound together in
                    // onCreate.
                    if (mAreaTV != null) {
                        mAreaTV.setText(area);
                        mPhoneET.setText(phone);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                super.onFailure(statusCode, headers, responseString, e);
                progressDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Validates the form and posts it with the cropped photo and the content images to regiTrade.
     * It runs straight from next when no upload is pending, and from VideoUpload after a
     * successful upload.
     */
    private void check() {
        String name = mNameET.getText().toString();
        String age = mAgeET.getText().toString();
        String weight = mWeightTV.getText().toString();
        String race = mRaceTV.getText().toString();
        String vac = mVacET.getText().toString();
        String feature =mFeatureET.getText().toString();
        String other = mOtherET.getText().toString();
        String phone = mPhoneET.getText().toString();
        String area = mAreaTV.getText().toString();
        String safeDate = mSafeDateET.getText().toString();
        String safeMethod = mSafeMethodET.getText().toString();
        String condition = mConditionET.getText().toString();
        String priceString = mPriceET.getText().toString();

        // An empty or non-numeric price parses to 0 and passes the price < 0 rule: "abc" is sent
        // as 0, while "-5" is rejected.
        int price = 0;
        try {
            price = Integer.parseInt(priceString);
        } catch (ClassCastException e) {
        } catch (NumberFormatException e) {
        }

        // Any checked id other than man, including none, gives sex 1.
        int checkId = mRg.getCheckedRadioButtonId();
        int sex = 0;	// 0-man, 1-girl
        if (checkId == R.id.man)
            sex = 0;
        else
            sex = 1;

        // Rules run in order and only the first failure is toasted. This set is looser than
        // validateInput: it has no weight, vaccine or feature rule, and it tests the area text,
        // not sido and gugun.
        if (name.equals(""))
            Toast.makeText(getApplicationContext(), "이름을 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (productType != 108 && ageYear == 0 && ageMonth == 0) {
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요. 최소 1개월 이상입니다.", Toast.LENGTH_LONG).show();
        } else if (productType == 108 && age.equals("")) {
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요.", Toast.LENGTH_LONG).show();
        } else if (race.equals("") || raceCode == 0)
            Toast.makeText(getApplicationContext(), "품종을 선택해 주세요.", Toast.LENGTH_LONG).show();
        else if (neuterCode == -1)
            Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG).show();
        else if (phone.equals(""))
            Toast.makeText(getApplicationContext(), "연락처를 입력해 주세요.", Toast.LENGTH_LONG).show();
        else if (area.equals(""))
            Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
        else if (price < 0) {
            Toast.makeText(getApplicationContext(), "분양가를 입력해 주세요.\n분양가는 0원미만일 수 없습니다.", Toast.LENGTH_LONG).show();
        } else {
            if (progressDialog != null) progressDialog.show();
            RequestParams params = new RequestParams();
            params.put("mb", AppApplication.getUserNo());
            params.put("name", name);

            params.put("age", age);
            // Total months: 2 years and 3 months gives 2*12+3 = 27. An unknown age (ageYear -1) is
            // sent as -1.
            params.put("ageNum", ageYear!=-1 ? (ageYear*12)+ageMonth : -1);	// 개월수
            params.put("weight", weight);
            params.put("sex", sex);
            params.put("race", raceCode);
            params.put("vac", vac);
            params.put("feature", feature);
            params.put("other", other);
            params.put("phone", phone);
            params.put("area", area);
            params.put("price", price);
            params.put("safeDate", safeDate);
            params.put("safeMethod", safeMethod);
            params.put("safe", safeCode);
            params.put("condition", condition);
            params.put("type", productType);
            params.put("detail", detailType);
            params.put("store", storeNo);
            params.put("title", title);
            params.put("neuter", neuterCode);
            params.put("open", phoneDisplayType);	// 0-number hide, 1-display number, 2-number auth
            // By this point the value is either empty or the uploaded location, because next sends
            // any local path through VideoUpload first.
            params.put("video", videoPath);

            Utils.createDirectory(Constants.boastDir);		// Create RP Directory
            Utils.createDirectory(Constants.contentDir);	// Create Content Image directory

            try {
                // The fixed crop output file from onActivityResult; every new crop overwrites it,
                // so the latest crop is always what is sent.
                params.put("rpImage", new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (writeList != null && writeList.size() > 0) {
                // count is the 1-based sort order of each block, and for image blocks it also
                // names the file and the form field.
                int count = 1;
                JSONArray array = new JSONArray();
                try {
                    for (WriteVO vo: writeList) {
                        // Every block, text or image, goes into the list JSON; image blocks also
                        // get a file part.
                        array.put(new JSONObject().put("no", vo.no).put("type", vo.type).put("text", vo.text).put("sort", count));

                        // Image block: decode a sampled bitmap (720 passed to
                        // decodeSampledBitmap), rotate it by the EXIF orientation and save it as
                        // JPEG at quality 80. For example, the third block is written to
                        // contentDir/3.cdh and sent as form field "3".
                        if (vo.type == 1) {
                            Uri contentUri = Uri.parse(vo.text);
                            Bitmap bitmap = Utils.decodeSampledBitmap(contentUri.getPath(), 720);

                            int rotatedDegree = 0;
                            ExifInterface exifInterface = null;
                            try {
                                // If EXIF can't be read, the rotation stays 0 and the image is
                                // saved as decoded.
                                exifInterface = new ExifInterface(contentUri.getPath());
                                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                rotatedDegree = Utils.getExifRotationDegrees(orientation);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Bitmap rotatedBitmap = Utils.rotateBitmap(bitmap, rotatedDegree, null);

                            if (rotatedBitmap != null) {
                                try {
                                    FileOutputStream fos = new FileOutputStream(Constants.contentDir + "/" + count + ".cdh");
                                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                params.put(Integer.toString(count), new File(Constants.contentDir + "/" + count + ".cdh"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Either bitmap may be null when decoding fails; the
                            // NullPointerException from recycle is swallowed.
                            try {
                                rotatedBitmap.recycle();
                                bitmap.recycle();
                            } catch (NullPointerException e) {
                            }
                        }
                        count++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                params.put("list", array.toString());
            }
            // Set before sending so further taps on next are ignored until a response arrives.
            registering = true;
            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/regiTrade", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/regiTrade", params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Utils.logDebug("Regi = " + response.toString());
                    if (progressDialog != null) progressDialog.dismiss();
                    // Only result 100 counts as success; it returns result code 200 to the caller
                    // and closes. Any other result only clears the dialog and the flag, and the
                    // form stays for another try.
                    if (response.optInt("result", 0) == 100) {
                        Toast.makeText(getApplicationContext(), "글이 등록되었습니다.", Toast.LENGTH_LONG).show();
                        setResult(200);
                        finish();
                    }
                    registering = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    super.onFailure(statusCode, headers, e, response);
                    if (progressDialog != null) progressDialog.dismiss();
                    registering = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    super.onFailure(statusCode, headers, responseString, e);
                    if (progressDialog != null) progressDialog.dismiss();
                    registering = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Picker for neuterCode, built in initDialogs and opened from the neuter view.
     */
    private Dialog neuterDialog;

    /********* 나이 Dialog ****************/
    private void showBirthDialog(int type) {
        // Opens a year (type 0) or month (type 1) picker. Choosing unknown in either sets both to
        // -1. Choosing a value while the other part is unknown resets that part to 0; for example,
        // from both unknown, picking 2 years gives ageYear 2 and ageMonth 0.
        Utils.logDebug("Set age = " + type);
        final BirthDialog birthDialog = new BirthDialog(this, R.style.PopupDialog, type, 1);

        birthDialog.setBirthChangeListener(new OnBirthChange() {
            @Override
            public void onYearChanged(int year) {
                Utils.logDebug("년도 선택 Year = " + year);
                if (mAgeYearTV != null) {
                    // Year -1 is the unknown choice; both labels show 모름, so the two parts never
                    // disagree about being unknown.
                    if (year == -1) {
                        ageYear = -1;
                        ageMonth = -1;  // 둘이 동시에 모름으로 변경

                        mAgeYearTV.setText("모름");
                        mAgeMonthTV.setText("모름");
                    } else {
                        ageYear = year;
                        mAgeYearTV.setText(Integer.toString(ageYear) + "년");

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
                    // Mirror of the year rule: an unknown month makes the whole age unknown, and a
                    // real month revives an unknown year as 0.
                    if (month == -1) {
                        ageYear = -1;
                        ageMonth = -1;  // 둘이 동시에 모름으로 변경

                        mAgeYearTV.setText("모름");
                        mAgeMonthTV.setText("모름");
                    } else {
                        ageMonth = month;
                        mAgeMonthTV.setText(Integer.toString(ageMonth) + "개월");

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

    private void setPhoneDisplay(int type) {
        // Records the choice sent as open in check(), then highlights it: the chosen option gets a
        // blackBrown background with white text and the other two whiteBg with blackBrown text.
        // Any type other than 1 or 2 is styled as hide.
        phoneDisplayType = type;

        if (mPhoneAuthLayout != null) {
            Resources resources = getResources();
            if (type == 1) {
                mPhoneOpenLayout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(resources.getColor(R.color.white));

                mPhoneAuthLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(resources.getColor(R.color.blackBrown));

                mPhoneHideLayout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(resources.getColor(R.color.blackBrown));
            } else if (type == 2) {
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


    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.phoneOpen:
                setPhoneDisplay(1);
                break;
            case R.id.phoneAuth:
                setPhoneDisplay(2);
                break;
            case R.id.phoneHide:
                setPhoneDisplay(0);
                break;
            case R.id.ageYear:
                showBirthDialog(0);
                break;
            case R.id.ageMonth:
                showBirthDialog(1);
                break;
            case R.id.neuter:
                if (neuterDialog != null)
                    neuterDialog.show();
                break;
            case R.id.videoPath:
                // The price must be known first, so the balance check compares against the real
                // cost.
                if (priceLoaded)
                    checkCreditForVideo();
                else
                    Utils.showToast(getApplicationContext(), "동영상 정보를 불러오는 중입니다.");
                break;
            case R.id.videoDelete:
                // videoUploaded is reset together with the path, so a later pick is uploaded
                // fresh.
                videoPath = "";
                videoUploaded = false;
                mVideoPathTV.setText("");
                break;
            case R.id.image:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.area:
                startActivityForResult(new Intent(this, SearchAddressActivity.class), 500);
                break;
            case R.id.next:
                // A representative photo is required; imageUri is cleared whenever the camera or
                // cropper is cancelled or fails.
                if (imageUri == null) {
                    Toast.makeText(getApplicationContext(), "대표 사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    if (!registering) {
                        // A local video not yet uploaded goes through the stricter validateInput
                        // first, so nothing is uploaded for a form that would be rejected;
                        // VideoUpload then calls check(). With no pending video, check() runs at
                        // once.
                        if (!videoPath.equals("") && !videoUploaded) {
                            if (validateInput()) {
                                progressDialog.show();
                                registering = true;
                                new VideoUpload().execute(new File(videoPath));
                            }
                        } else
                            check();
                    }
                }
                break;
            case R.id.race:
                // The first tap loads the list and the dialog is shown from the callback; later
                // taps show the filled dialog directly.
                if (raceList.size() == 0)
                    loadRaceList();
                else
                    animalDialog.show();
                break;
        }
    }

    private boolean validateInput() {
        // Runs before a video upload and returns false at the first failing rule, with a toast.
        // Unlike check(), it also requires weight, vaccine and feature text, and it tests area
        // through sido and gugun, so an area filled only from the store info fails here.
        String name = mNameET.getText().toString();
        String age = mAgeET.getText().toString();
        String weight = mWeightTV.getText().toString();
        String race = mRaceTV.getText().toString();
        String vac = mVacET.getText().toString();
        String feature =mFeatureET.getText().toString();
        mOtherET.getText().toString();
        String phone = mPhoneET.getText().toString();
        mAreaTV.getText().toString();
        mSafeDateET.getText().toString();
        mSafeMethodET.getText().toString();
        mConditionET.getText().toString();
        String priceString = mPriceET.getText().toString();

        int price = 0;
        try {
            price = Integer.parseInt(priceString);
        } catch (ClassCastException e) {
        } catch (NumberFormatException e) {
        }

        mRg.getCheckedRadioButtonId();

        if (name.equals("")) {
            Toast.makeText(getApplicationContext(), "이름을 입력해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (productType != 108 && ageYear == 0 && ageMonth == 0) {
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요. 최소 1개월 이상입니다.", Toast.LENGTH_LONG).show();
            return false;
        } else if (productType == 108 && age.equals("")) {
            Toast.makeText(getApplicationContext(), "나이를 입력해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (weight.equals("")) {
            Toast.makeText(getApplicationContext(), "몸무게를 입력해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (race.equals("") || raceCode == 0) {
            Toast.makeText(getApplicationContext(), "품종을 선택해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (vac.equals("")) {
            Toast.makeText(getApplicationContext(), "예방접종 관련 내용을 입력해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (feature.equals("")) {
            Toast.makeText(getApplicationContext(), "특징을 입력해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (neuterCode == -1) {
            Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (phone.equals("")) {
            Toast.makeText(getApplicationContext(), "연락처를 입력해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (sido.equals("") && gugun.equals("")) {
            Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
            return false;
        } else if (price < 0) {
            Toast.makeText(getApplicationContext(), "분양가를 입력해 주세요.\n분양가는 0원미만일 수 없습니다.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /********************** 동영상 파일을 비메오에 업로드 **********************/
    private class VideoUpload extends AsyncTask<File, File, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(File... file) {
            try {
                return uploadVideo(file[0], false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared before check(), which sets it again for the registration request.
            registering = false;

            // On failure the local path stays and videoUploaded stays false, so the next tap on
            // next retries the upload.
            if (result == null || result.equals("")) {
                progressDialog.dismiss();
                Utils.showToast(getApplicationContext(), "동영상 등록에 실패하였습니다.\n동영상을 등록하시려면 30분정도 후 다시 시도해 주세요!");
            } else {
                // The location replaces the local path, so check() sends it as video and a later
                // tap won't upload again.
                videoPath = result;
                videoUploaded = true;
                check();
            }

            Utils.logDebug("Result = " + result);
        }
    }

    public String uploadVideo(File file, boolean high) throws IOException {
        // Three Vimeo calls: POST /me/videos for an upload ticket, PUT the file to its
        // upload_link_secure, then DELETE its complete_uri. The Location header of that last
        // response is the result. A non-201 status on the first or last call, or a missing JSON
        // field, returns an empty string.
        String url = "/me/videos?fields=upload_link_secure,complete_uri";

        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", "streaming");
        parameters.put("redirect_url", "");
        // high selects upgrade_to_1080; VideoUpload passes false.
        parameters.put("upgrade_to_1080", high ? "true" : "false");

        VimeoResponse response = sendVimeoRequest(url, "POST", parameters, null);

        if (response.getStatusCode() == 201) {
            JSONObject body = response.getJson();
            try {
                String link = body.getString("upload_link_secure");
                // The PUT's response isn't read; success is judged by the completion call below.
                sendVimeoRequest(link, "PUT", null, file);

                String videoUri = body.getString("complete_uri");
                VimeoResponse completeResponse = sendVimeoRequest(videoUri, "DELETE", null, null);
                int statusCode = completeResponse.getStatusCode();
                Utils.logDebug("StatusCode = " + statusCode);

                if (statusCode == 201) {
                    JSONObject rs = completeResponse.getJson();
                    // Location is a response header; for DELETE, sendVimeoRequest copies the
                    // headers into the JSON body.
                    return rs.getString("Location");
                } else {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else
            return "";
    }

    protected VimeoResponse sendVimeoRequest(String url, String method, Map<String, String> parameters, File file) throws IOException {
        // Sends one blocking Vimeo request and wraps the body JSON, the headers and the status in
        // a VimeoResponse. Android forbids network calls on the main thread, so this has to run on
        // a background thread, as it does in VideoUpload.
        Utils.logDebug("endPoint = " + url);

        HttpClient client = new DefaultHttpClient();

        // Support a full url or just an endpoint.
        if (!url.startsWith("http")) {
            // For example, "/me/videos?..." is appended to vimeoBaseUrl, while upload and
            // completion links that start with http are used as they are.
            StringBuffer builder = new StringBuffer(vimeoBaseUrl);
            builder.append(url);

            url = builder.toString();
        }

        HttpRequestBase request = null;

        if (method.equals("GET")) {
            request = new HttpGet(url);
        } else if (method.equals("POST")) {
            request = new HttpPost(url);
        } else if (method.equals("PUT")) {
            request = new HttpPut(url);
        } else if (method.equals("DELETE")) {
            request = new HttpDelete(url);
        } else if (method.equals("PATCH")) {
            request = new HttpPatch(url);
        }

        ApplicationInfo info = null;
        try {
            info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The bearer token is read from the app manifest's meta-data under the key bdv.
        String videoKey = info.metaData.getString("bdv");

        // The Accept header asks for version 3.2 of the API's JSON responses.
        request.addHeader("Accept", "application/vnd.vimeo.*+json; version=3.2");
        request.addHeader("Authorization", new StringBuffer("bearer").append(" ").append(videoKey).toString());

        AbstractHttpEntity entity = null;

        // Form parameters take precedence over a file; only a call with null parameters sends the
        // file as an octet-stream body, as the PUT in uploadVideo does.
        if (parameters != null) {
            ArrayList<BasicNameValuePair> pairs = new ArrayList<>();

            for (String key : parameters.keySet()) {
                pairs.add(new BasicNameValuePair(key, parameters.get(key)));
            }

            entity = new UrlEncodedFormEntity(pairs);
        } else if (file != null) {
            Utils.logDebug("동영상 파일보내요~");
            entity = new FileEntity(file, ContentType.APPLICATION_OCTET_STREAM);
        }

        if (entity != null) {
            // Only POST, PATCH and PUT can carry a body here; any entity built for GET or DELETE
            // is not attached.
            if (request instanceof HttpPost) {
                ((HttpPost)request).setEntity(entity);
                Utils.logDebug("Post");
            } else if (request instanceof HttpPatch) {
                ((HttpPatch)request).setEntity(entity);
                Utils.logDebug("Patch");
            } else if (request instanceof HttpPut) {
                Utils.logDebug("Put");
                ((HttpPut)request).setEntity(entity);
            }
        }

        HttpResponse response = client.execute(request);
        Utils.logDebug("Response = "+response.toString());
        int statusCode = response.getStatusLine().getStatusCode();

        String responseBody = null;

        // PUT and DELETE answer with headers only, so the headers become the body.
        if (method.equals("PUT") || method.equals("DELETE")) {
            JSONObject json = new JSONObject();
            for (Header header : response.getAllHeaders()) {
                try {
                    json.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            responseBody = json.toString();
        } else {
            // A 204 has no body, which leaves responseBody null.
            if (statusCode != 204) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                response.getEntity().writeTo(baos);
                responseBody = baos.toString("UTF-8");
                baos.close();
            }
        }

        JSONObject json;
        JSONObject headerJSON;

        // A null or non-JSON body ends in the catch, which replaces both the body and the header
        // objects with empty JSON.
        try {
            json = new JSONObject(responseBody);
            headerJSON = new JSONObject();
            for (Header header : response.getAllHeaders()) {
                headerJSON.put(header.getName(), header.getValue());
            }
        } catch(Exception e) {
            json = new JSONObject();
            headerJSON = new JSONObject();
        }

        Utils.logDebug("StatusCode = "+statusCode);
        Utils.logDebug("JSON = "+json.toString());
        Utils.logDebug("Me  headers = "+headerJSON.toString());

        VimeoResponse vimeoResponse = new VimeoResponse(json, headerJSON, statusCode);
        return vimeoResponse;
    }


    /*********************** 리스트용 Adapter **********************/
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        /**
         * Grid of race names backed by raceList; tapping a row stores its code in raceCode, shows
         * its name in the race view and closes the dialog.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO vo = raceList.get(position);

            holder.nameTV.setText(vo.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The inflater is created on first use and shared with NeuterListAdapter.
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout_* attributes on the row's root view are not applied by
            // the RecyclerView.
            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return raceList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the row's position, which is used as an index into raceList.
                AnimalVO vo = raceList.get(getPosition());

                raceCode = vo.no;
                mRaceTV.setText(vo.name);
                animalDialog.dismiss();
            }
        }
    }

    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {
        /**
         * Same pattern over the three fixed neuter options; a tap stores the code in neuterCode
         * and shows its label through getFinishedStatusText.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO vo = neuterList.get(position);

            holder.nameTV.setText(vo.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return neuterList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                AnimalVO vo = neuterList.get(getPosition());

                neuterCode = vo.no;
                mNeuterTV.setText(Utils.getFinishedStatusText(neuterCode));
                neuterDialog.dismiss();
            }
        }
    }

    protected boolean hasAccountPermissions() {
        // Below API 23 permissions are granted at install time, so the answer is true; from 23 on,
        // GET_ACCOUNTS and READ_PHONE_STATE must both be granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /********************** 카메라나 앨범에서 온 이미지나 동영상 받는 곳 ********************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on request code. Camera and album results go to the cropper with a fixed
        // 400:400 ratio. The crop result sets imageUri and shows the preview. The address search
        // fills sido and gugun. A video result is checked for existence and size before it is
        // stored.
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera wrote to imageUri, which is then sent to the
        // cropper with a fixed output file that is overwritten on every crop.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            // The crop output always reuses one file name, so clearing the loader caches makes the
            // preview read the file again instead of serving the previous crop.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (imageUri != null) {
                Utils.createDirectory(Constants.boastDir);
                getContentResolver().notifyChange(imageUri, null);
                CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                builder.setFixAspectRatio(true);
                builder.setAspectRatio(400, 400);
                builder.start(this);
            }
        } else if (requestCode == cameraRequestCode) {
            // A cancelled or failed camera drops the pending file, so next still asks for a photo.
            imageUri = null;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);

            // The chooser is closed for every crop outcome.
            photoDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUri();
                String imgPath = Uri.fromFile(new File(imageUri.getPath())).toString();

                ImageLoader.getInstance().displayImage(imgPath, mRpIV, AppApplication.plainImageOptions);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                imageUri = null;
                result.getError();
            } else {
                imageUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            if (intent != null) {
                String imgPath = intent.getStringExtra("photo");
                // The literal text "null" is treated like a missing path.
                if (imgPath != null && !imgPath.equals("null") && !imgPath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(imgPath)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(400, 400);
                    builder.start(this);
                }
            }
        } else if (requestCode == 500 && resultCode == 500) {
            if (intent != null) {
                String sido = intent.getStringExtra("sido");
                String gugun = intent.getStringExtra("gugun");

                if (sido != null && gugun != null) {
                    this.sido = sido;
                    this.gugun = gugun;

                    mAreaTV.setText(this.sido + " " + this.gugun);
                }
            }
        } else if (requestCode == videoRequestCode && resultCode == RESULT_OK) {
            if (intent != null) {
                String path = intent.getStringExtra("filePath");

                if (path != null && !path.equals("") && !path.equals("null")) {
                    File file = new File(path);

                    if (file.exists()) {
                        MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(file));
                        player.getDuration();
                        Utils.logDebug("Second = "+TimeUnit.MILLISECONDS.toSeconds(player.getDuration()));

                        // Whole units with integer division: length/1024 is KB, and a second /1024
                        // gives MB. A 50.9 MB file counts as 50 and passes, while 51 MB is
                        // rejected with a toast and the earlier video is kept.
                        long size = file.length()/1024;     // size is kb.
                        if (size >= 1024) {
                            size = size/1024;   // size is MB

                            if (size > 50) {
                                Utils.showToast(getApplicationContext(), "동영상 크기가 너무 큽니다.\n50MB가 넘는 동영상은 올릴 수 없습니다.");
                                return;
                            } else
                                Utils.logDebug("Size : "+size+"MB");
                        } else
                            Utils.logDebug("Size : "+size+"kb");

                        // A newly picked local path resets videoUploaded, so next will upload it
                        // before registering.
                        videoPath = path;
                        videoUploaded = false;
                        mVideoPathTV.setText(videoPath);
                        Utils.logDebug("동영상 파일 확인 완료");
                    } else
                        Utils.showToast(getApplicationContext(), "동영상 파일이 존재하지 않습니다.");
                } else
                    Utils.showToast(getApplicationContext(), "동영상 파일이 존재하지 않습니다.");
            } else
                Utils.showToast(getApplicationContext(), "동영상 파일을 가져오던 중 오류가 발생했습니다.");
        }
    }
}
