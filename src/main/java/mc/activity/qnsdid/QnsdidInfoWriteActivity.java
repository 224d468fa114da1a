/*
 * Collects the details of an animal listing and posts them, together with the photo entries handed
 * over by the previous screen, to the server's regiTrade request. The listing covers name, age,
 * weight, sex, breed, neuter status, area, price, phone visibility, a cropped main photo and an
 * optional video. onCreate reads the intent, binds the views, builds the photo, breed, neuter and
 * charge dialogs, and asks the server for the video price. The main photo goes from the camera or
 * album to the crop screen, which writes a fixed file that check attaches. The area comes back
 * from SearchAddressActivity, and a video is only offered after a points check. Pressing next
 * either calls check at once or, when a local video is pending, validates the form, uploads the
 * video through the Vimeo API on an AsyncTask and then calls check with the returned location.
 */
package mc.activity.qnsdid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nextapps.naswall.NASWall;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mc.activity.BaseActivity;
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

public class QnsdidInfoWriteActivity extends BaseActivity {

    /**
     * Views filled in by ButterKnife.bind in onCreate. mAgeET is visible only for type 108; every
     * other type uses the year and month pickers inside mNewAgeLayout.
     */
    @BindView(R.id.name)
    protected EditText mNameET;
    @BindView(R.id.ageYear)
    protected TextView mAgeYearTV;
    @BindView(R.id.ageMonth)
    protected TextView mAgeMonthTV;
    @BindView(R.id.age)
    protected EditText mAgeET;
    @BindView(R.id.weight)
    protected EditText mWeightTV;
    @BindView(R.id.man)
    protected RadioButton mManRB;
    @BindView(R.id.girl)
    protected RadioButton mGirlRB;
    @BindView(R.id.rg)
    protected RadioGroup mRg;
    @BindView(R.id.race)
    protected TextView mRaceTV;
    @BindView(R.id.vac)
    protected EditText mVacET;
    @BindView(R.id.feature)
    protected EditText mFeatureET;
    @BindView(R.id.other)
    protected EditText mOtherET;
    @BindView(R.id.safeDate)
    protected EditText mSafeDateET;
    @BindView(R.id.safeMethod)
    protected EditText mSafeMethodET;
    @BindView(R.id.neuter)
    protected TextView mNeuterTV;
    @BindView(R.id.condition)
    protected EditText mConditionET;
    @BindView(R.id.rpIV)
    protected ImageView mRpIV;
    /**
     * These three layout and label pairs act as one selector, recoloured together by
     * setPhoneOpenType.
     */
    @BindView(R.id.phoneOpenLayout)
    protected LinearLayout mPhoneOpenLayout;
    @BindView(R.id.phoneOpenTV)
    protected TextView mPhoneOpenTV;
    @BindView(R.id.phoneAuthLayout)
    protected LinearLayout mPhoneAuthLayout;
    @BindView(R.id.phoneAuthTV)
    protected TextView mPhoneAuthTV;
    @BindView(R.id.phoneHideLayout)
    protected LinearLayout mPhoneHideLayout;
    @BindView(R.id.phoneHideTV)
    protected TextView mPhoneHideTV;
    @BindView(R.id.area)
    protected TextView mAreaTV;
    @BindView(R.id.phone)
    protected EditText mPhoneET;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.videoPath)
    protected TextView mVideoPathTV;
    @BindView(R.id.videoTitle)
    protected TextView mVideoTitleTV;
    @BindView(R.id.price)
    protected EditText mPriceET;
    @BindView(R.id.newAgeLayout)
    protected LinearLayout mNewAgeLayout;

    /**
     * Created by whichever adapter's onCreateViewHolder runs first, then shared by both adapters.
     */
    private LayoutInflater inflater;
    /**
     * Prefix that requestVimeo puts in front of any path that does not already start with http.
     */
    private String vimeoBaseUrl = "https://api.vimeo.com";
    /**
     * Request codes that onActivityResult dispatches on: 100 camera, 101 album, 102 video. The
     * area screen uses a literal 500, and the crop screen uses the library's own code.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private Dialog photoDialog;
    /**
     * Holds the camera file before capture, the crop output after a successful crop, and null
     * after a cancelled or failed capture or crop. The next button treats a non-null value as
     * proof that a main photo exists.
     */
    private Uri cameraUri;
    /**
     * Taken from the intent and sent with the listing. A value of 108 switches age entry and age
     * validation to the free-text field.
     */
    private int type = 0;
    private int detail = 0;
    /**
     * Replaced in onCreate by the intent's list extra, which may be null. Entries with type 1
     * carry an image path in text.
     */
    private ArrayList<WriteVO> photoList = new ArrayList<>();
    /**
     * Filled only by the area screen's result; validation fails only when both are empty.
     */
    private String sido = "";
    private String gugun = "";
    private Dialog raceDialog;
    private Dialog neuterDialog;
    /**
     * A breed number of 0 means no breed was picked. A neuter number of -1 means no neuter option
     * was picked.
     */
    private int raceNo = 0;
    private int neuterNo = -1;
    private String title = "";
    /**
     * 0 hides the phone (the starting value), 1 opens it, 2 is the auth option, matching the
     * phoneHide, phoneOpen and phoneAuth buttons in onClick.
     */
    private int phoneOpenType = 0;
    /**
     * Both 0 means no age was picked, which fails validation for non-108 types. Both -1 means
     * unknown and is sent as ageNum -1.
     */
    private int ageYear = 0;
    private int ageMonth = 0;
    private Dialog loadingDialog;
    private Dialog chargeDialog;
    /**
     * Set by loadPrice; priceLoaded stays false until that request succeeds, and the video button
     * waits for it.
     */
    private int videoPrice = 0;
    /**
     * Holds the local file path after a video is picked and the uploaded location after upload;
     * videoUploaded tells which one it is.
     */
    private String videoUrl = "";
    private boolean videoUploaded = false;
    private boolean priceLoaded = false;
    private RecyclerView raceListView;
    private RecyclerView neuterListView;
    private GridLayoutManager raceLayoutManager;
    private GridLayoutManager neuterLayoutManager;
    private ListAdapter raceAdapter;
    private NeuterListAdapter neuterAdapter;
    /**
     * raceList is filled once by loadRaceList. neuterList gets its three fixed entries in
     * initDialogs.
     */
    private ArrayList<AnimalVO> raceList = new ArrayList<>();
    private ArrayList<AnimalVO> neuterList = new ArrayList<>();
    /**
     * True from sending regiTrade until one of its callbacks runs; while it is true, next does
     * nothing.
     */
    private boolean uploading = false;
    private int videoRequestCode = 102;
    /**
     * Keeps a second breed request from starting while one is in flight; every callback resets it.
     */
    private boolean loadingRaceList = false;

    /**
     * Opens the app's own picker limited to one photo; its photo extra is handled under
     * albumRequestCode.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        // 카메라 화면으로 넘어간다.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 카메라를 통해 찍은 이미지를 저장할 파일 객체를 생성
        File file = new File(Constants.photoDir, "/" + "TEMP_RP_IMAGE_" + (new Date().getTime()) + ".cdh");
        // 카메라를 통해 찍은 이미지를 저장할 uri
        // The camera is another app: from Android 7 a file:// URI handed to it throws, so it gets
        // a content URI of the app's FileProvider for the same file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        cameraUri = Uri.fromFile(file);
        // 카메라 화면으로 넘어가는 코드
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Wires the camera, album and close buttons of the photo-mode dialog. On API 23 and up, both
     * camera and album need CAMERA and WRITE_EXTERNAL_STORAGE; without both, the tap only requests
     * them with code 100.
     */
    private void showPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        photoDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Builds the points dialog that checkPointAndUploadVideo shows when the balance is below the
     * video price. charge opens a ChargeDialog, and freeCharge opens NASWall for the current user
     * once the account permissions are held.
     */
    private void showChargeDialog() {
        chargeDialog = new Dialog(this, R.style.PopupDialog);
        chargeDialog.setContentView(R.layout.dialog_charge_point);
        chargeDialog.findViewById(R.id.charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local ChargeDialog hides the field of the same name inside this listener
                // only; close still dismisses the field's dialog.
                ChargeDialog chargeDialog = new ChargeDialog(QnsdidInfoWriteActivity.this, R.style.PopupDialog);
                chargeDialog.show();
            }
        });

        chargeDialog.findViewById(R.id.freeCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAccountPermissions()) {
                    NASWall.open(QnsdidInfoWriteActivity.this, AppApplication.getUserNo());
                    chargeDialog.dismiss();
                } else {
                    // Below API 23, hasAccountPermissions already returned true, so this branch is
                    // only reached on 23 and up.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{
                                android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.READ_PHONE_STATE
                        }, 100);
                    }
                }
            }
        });

        chargeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chargeDialog.dismiss();
            }
        });
    }

    /**
     * Creates the loading dialog and the breed and neuter dialogs. Both selection dialogs can only
     * be closed by their close button or a row tap, because setCancelable(false) blocks back and
     * outside taps. The breed dialog gets its adapter later, in loadRaceList.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialog(this);
        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);
        raceListView = (RecyclerView) raceDialog.findViewById(R.id.listView);
        raceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raceDialog.dismiss();
            }
        });
        // The numbers 0, 1 and 2 become neuterNo when a row is tapped, and the neuter label text
        // comes from Utils.getFinishedStatusText for that number.
        neuterList.add(new AnimalVO(0, "중성화 O"));
        neuterList.add(new AnimalVO(1, "중성화 X"));
        neuterList.add(new AnimalVO(2, "알수없음"));

        neuterDialog = new Dialog(this, R.style.PopupDialog);
        neuterDialog.setContentView(R.layout.dialog_shop_mall_cate);
        neuterDialog.setCancelable(false);
        neuterListView = (RecyclerView) neuterDialog.findViewById(R.id.listView);
        neuterDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                neuterDialog.dismiss();
            }
        });
        // Attaches the three-column grid and the adapter only on the first call, so a repeated
        // call does not replace them.
        if (neuterAdapter == null) {
            neuterAdapter = new NeuterListAdapter();
            neuterLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            neuterListView.setLayoutManager(neuterLayoutManager);
            neuterListView.setHasFixedSize(true);
            neuterListView.setAdapter(neuterAdapter);
        }
    }

    /**
     * Posts type 0 and the user number. On success it stores the price, falling back to 0 if the
     * key is absent, and writes it into the video label. If the request fails, priceLoaded stays
     * false and the video button keeps showing the loading toast.
     */
    private void loadPrice() {
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("no", AppApplication.getUserNo());
        HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/init/getPrice", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/init/getPrice", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                priceLoaded = true;
                videoPrice = response.optInt("price", 0);
                if (mVideoTitleTV != null)
                    mVideoTitleTV.setText("동영상 첨부 (" + videoPrice + "포인트)");
            }
        });
    }

    /**
     * Despite the name, this uploads nothing. It posts the member number, token and app
     * versionCode, and compares the returned info.point with videoPrice. Equal is enough: point
     * 300 and price 300 opens the one-video picker; point 299 shows a toast and the charge dialog.
     */
    private void checkPointAndUploadVideo() {
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", pInfo.versionCode);
        loadingDialog.show();
        HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/members/getCredit", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/members/getCredit", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    try {
                        // If info is missing, the JSONException is only logged; the loading dialog
                        // is already gone and nothing else happens.
                        JSONObject info = response.getJSONObject("info");
                        int myPoint = info.optInt("point", 0);
                        Utils.logDebug("MyPoint = " + myPoint);
                        if (myPoint >= videoPrice) {
                            Intent intent = new Intent(QnsdidInfoWriteActivity.this, VideoPhotoActivity.class);
                            intent.putExtra("max", 1);
                            startActivityForResult(intent, videoRequestCode);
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

    /**
     * Asks for the breed list of the current type and fills raceList. Any entry named 기타 is held
     * back and appended last. Example: [{1,A},{5,기타},{2,B}] gives A(1), B(2), 기타(5). If no such
     * entry arrives, 기타 is still added with number 0, which check rejects as no breed.
     */
    private void loadRaceList() {
        if (!loadingRaceList) {
            loadingRaceList = true;
            RequestParams params = new RequestParams();
            params.put("type", type);
            HttpHandler.sendGet(getApplicationContext(), "https://app.example:40398/cd/getCDList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/cd/getCDList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    loadingRaceList = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    loadingRaceList = false;
                    Utils.logDebug("Get Animal List = " + response.toString());
                    try {
                        JSONArray list = response.getJSONArray("list");
                        if (list != null) {
                            int etcNo = 0;
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject obj = list.getJSONObject(i);
                                int no = obj.optInt("no", 0);
                                String name = obj.optString("name", "");
                                if (!name.equals("기타"))
                                    raceList.add(new AnimalVO(no, name));
                                else
                                    etcNo = no;
                            }
                            raceList.add(new AnimalVO(etcNo, "기타"));
                            // Only the first successful load creates the adapter and opens the
                            // dialog. Once raceList has entries, onClick opens the dialog directly
                            // instead of loading again.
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

                // This overload runs when the failed response body is not JSON; it is handed to
                // AppApplication.onAuthError rather than the connection toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingRaceList = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * flag is 0 for the year picker and 1 for the month picker. From either picker, -1 sets both
     * parts to unknown. A real value in one part turns the other part from -1 into 0. Example:
     * after unknown, picking 2 years gives ageYear 2 and ageMonth 0, sent as ageNum 24.
     */
    private void showBirthDialog(int flag) {
        Utils.logDebug("Set age = " + flag);
        final BirthDialog birthDialog = new BirthDialog(this, R.style.PopupDialog, flag, 1);
        birthDialog.setBirthChangeListener(new OnBirthChange() {
            @Override
            public void onYearChanged(int year) {
                Utils.logDebug("년도 선택 Year = " + year);
                if (mAgeYearTV != null) {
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
     * Runs the same checks, in the same order, as validateInput; the first failure shows a toast
     * and stops. Only when all pass does it build the request and post it. Keep both copies of the
     * checks in step when changing one.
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
        // A blank or non-numeric price parses to nothing and stays 0, which passes. "-5" parses to
        // -5 and is rejected by the price check below.
        try {
            price = Integer.parseInt(priceStr);
        } catch (ClassCastException | NumberFormatException e) {
        }
        // The man button is checked in onCreate, so sex is 0 unless another button is chosen.
        int sex = mRg.getCheckedRadioButtonId() == R.id.man ? 0 : 1;
        if (name.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "이름을 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (type != 108 && ageYear == 0 && ageMonth == 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "나이를 입력해 주세요. 최소 1개월 이상입니다.", Toast.LENGTH_LONG);
            toast.show();
        } else if (type == 108 && age.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "나이를 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (weight.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "몸무게를 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (race.equals("") || raceNo == 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "품종을 선택해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (vac.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "예방접종 관련 내용을 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (feature.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "특징을 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (neuterNo == -1) {
            Toast toast = Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (sido.equals("") && gugun.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG);
            toast.show();
        } else if (price < 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "분양가를 입력해 주세요.\n분양가는 0원미만일 수 없습니다.", Toast.LENGTH_LONG);
            toast.show();
        } else {
            if (loadingDialog != null)
                loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("mb", AppApplication.getUserNo());
            params.put("name", name);
            params.put("age", age);
            // Age in months. Example: 2 years and 3 months gives 2*12+3 = 27; unknown gives -1.
            params.put("ageNum", ageYear != -1 ? ((ageYear * 12) + ageMonth) : -1);
            params.put("weight", weight);
            params.put("sex", sex);
            params.put("race", raceNo);
            params.put("vac", vac);
            params.put("feature", feature);
            params.put("other", other);
            params.put("phone", phone);
            params.put("area", area);
            params.put("price", price);
            params.put("safeDate", safeDate);
            params.put("safeMethod", safeMethod);
            params.put("condition", condition);
            params.put("type", type);
            params.put("detail", detail);
            params.put("title", title);
            params.put("neuter", neuterNo);
            params.put("open", phoneOpenType);
            params.put("video", videoUrl);
            Utils.createDirectory(Constants.boastDir);
            Utils.createDirectory(Constants.contentDir);
            // The crop screen writes to this fixed path. RequestParams.put with a File throws
            // FileNotFoundException when the file does not exist, and then the request goes
            // without rpImage.
            try {
                params.put("rpImage", new File(Constants.boastDir + "/" + "TEMP_RP_CROP_IMAGE_"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Each entry becomes a JSON object numbered by sort, starting at 1. For type 1
            // entries, the image is decoded with a size limit of 720, rotated by its EXIF
            // orientation, saved as JPEG quality 80 to contentDir/<sort>.cdh, and attached under
            // the sort number. Example: a third entry that is an image goes up as part "3" from
            // 3.cdh, matching its sort 3 in the list.
            if (photoList != null && photoList.size() > 0) {
                JSONArray list = new JSONArray();
                try {
                    int sort = 1;
                    for (WriteVO vo : photoList) {
                        JSONObject obj = new JSONObject();
                        obj.put("no", vo.no);
                        obj.put("type", vo.type);
                        obj.put("text", vo.text);
                        obj.put("sort", sort);
                        list.put(obj);
                        if (vo.type == 1) {
                            Uri uri = Uri.parse(vo.text);
                            Bitmap bit = Utils.decodeSampledBitmap(uri.getPath(), 720);
                            int degree = 0;
                            try {
                                ExifInterface ei = new ExifInterface(uri.getPath());
                                degree = Utils.getExifRotationDegrees(ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Bitmap rotate = Utils.rotateBitmap(bit, degree, null);
                            if (rotate != null) {
                                FileOutputStream fos;
                                try {
                                    fos = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                    rotate.compress(Bitmap.CompressFormat.JPEG, 80, fos);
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
                                rotate.recycle();
                                bit.recycle();
                            } catch (NullPointerException e) {
                            }
                        }
                        // sort grows for every entry, not only images, so part keys can skip
                        // numbers.
                        sort++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The entry list travels as one JSON string; the image files go as separate parts.
                params.put("list", list.toString());
            }
            // Set just before sending; each of the three callbacks clears it, so next works again
            // after any outcome.
            uploading = true;
            HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/td/regiTrade", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/td/regiTrade", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    uploading = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Utils.logDebug("Regi = " + response.toString());
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    int result = response.optInt("result", 0);
                    // Only result 100 counts as registered: the activity returns result code 200
                    // and finishes. Any other result only dismisses the loading dialog and leaves
                    // the form for another try.
                    if (result == 100) {
                        Toast toast = Toast.makeText(getApplicationContext(), "글이 등록되었습니다.", Toast.LENGTH_LONG);
                        toast.show();
                        setResult(200);
                        finish();
                    }
                    uploading = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    uploading = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Stores the choice and highlights the matching layout in blackBrown with white text. 1
     * highlights open, 2 highlights auth, and every other value highlights hide. Colours change
     * only if views are bound, tested through mPhoneAuthLayout.
     */
    private void setPhoneOpenType(int type) {
        phoneOpenType = type;
        if (mPhoneAuthLayout != null) {
            Resources res = getResources();
            if (type == 1) {
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.white));
                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.blackBrown));
                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            } else if (type == 2) {
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.blackBrown));
                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.white));
                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            } else {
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
     * Same checks and toasts as check, but it only returns the outcome. onClick uses it to refuse
     * an invalid form before any video upload starts.
     */
    private boolean validateInput() {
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
        try {
            price = Integer.parseInt(priceStr);
        } catch (ClassCastException | NumberFormatException e) {
        }
        int sex = mRg.getCheckedRadioButtonId() == R.id.man ? 0 : 1;
        if (name.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "이름을 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (type != 108 && ageYear == 0 && ageMonth == 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "나이를 입력해 주세요. 최소 1개월 이상입니다.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (type == 108 && age.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "나이를 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (weight.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "몸무게를 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (race.equals("") || raceNo == 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "품종을 선택해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (vac.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "예방접종 관련 내용을 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (feature.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "특징을 입력해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (neuterNo == -1) {
            Toast toast = Toast.makeText(getApplicationContext(), "중성화 여부를 선택해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (sido.equals("") && gugun.equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (price < 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "분양가를 입력해 주세요.\n분양가는 0원미만일 수 없습니다.", Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Blocking network calls, so it runs on VideoUpload's background thread. It POSTs a streaming
     * upload request and needs status 201. It then PUTs the file to upload_link_secure and sends
     * DELETE to complete_uri. Because requestVimeo returns PUT and DELETE headers as the JSON
     * body, Location is read from that body after a 201. Any other status or a missing key yields
     * "".
     */
    public String uploadVideo(File video, boolean upgradeTo1080) throws IOException {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("type", "streaming");
        parameters.put("redirect_url", "");
        parameters.put("upgrade_to_1080", (upgradeTo1080 ? "true" : "false"));

        VimeoResponse response = requestVimeo("/me/videos?fields=upload_link_secure,complete_uri", "POST", parameters, null);

        if (response.getStatusCode() == 201) {
            try {
                requestVimeo(response.getJson().getString("upload_link_secure"),
                        "PUT", null, video);
                response = requestVimeo(response.getJson().getString("complete_uri"), "DELETE", null, null);
                Utils.logDebug("StatusCode = " + response.getStatusCode());
                if (response.getStatusCode() == 201) {
                    return response.getJson().getString("Location");
                } else {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Sends one Vimeo API request. The method string picks the request class, and the
     * Authorization bearer token is read from the manifest meta-data key bdv. A parameter map is
     * sent form-encoded; otherwise a video file is sent as an octet stream. A body is attached
     * only to POST, PATCH and PUT. Returns the parsed body, the headers and the status code.
     */
    protected VimeoResponse requestVimeo(String api, String method, Map<String, String> parameters, File video) throws IOException {
        Utils.logDebug("endPoint = " + api);
        HttpClient client = new DefaultHttpClient();
        String apiEndPoint;

        if (!api.startsWith("http")) {
            apiEndPoint = new StringBuffer(vimeoBaseUrl).append(api).toString();
        } else {
            apiEndPoint = api;
        }
        HttpRequestBase httpRequest = null;
        if (method.equals("GET"))
            httpRequest = new HttpGet(apiEndPoint);
        else if (method.equals("POST"))
            httpRequest = new HttpPost(apiEndPoint);
        else if (method.equals("PUT"))
            httpRequest = new HttpPut(apiEndPoint);
        else if (method.equals("DELETE"))
            httpRequest = new HttpDelete(apiEndPoint);
        else if (method.equals("PATCH"))
            httpRequest = new HttpPatch(apiEndPoint);
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String videoKey = ai.metaData.getString("bdv");
        // Asks for version 3.2 of the Vimeo API response format.
        httpRequest.addHeader("Accept", "application/vnd.vimeo.*+json; version=3.2");
        httpRequest.addHeader("Authorization", new StringBuffer("bearer").append(" ").append(videoKey).toString());

        AbstractHttpEntity entity = null;
        if (parameters != null) {
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            for (String key : parameters.keySet()) {
                formparams.add(new BasicNameValuePair(key, parameters.get(key)));
            }
            entity = new UrlEncodedFormEntity(formparams);
        } else if (video != null) {
            Utils.logDebug("동영상 파일보내요~");
            entity = new FileEntity(video, ContentType.APPLICATION_OCTET_STREAM);
        }
        if (entity != null) {
            if (httpRequest instanceof HttpPost) {
                ((HttpPost) httpRequest).setEntity(entity);
                Utils.logDebug("Post");
            } else if (httpRequest instanceof HttpPatch) {
                ((HttpPatch) httpRequest).setEntity(entity);
                Utils.logDebug("Patch");
            } else if (httpRequest instanceof HttpPut) {
                Utils.logDebug("Put");
                ((HttpPut) httpRequest).setEntity(entity);
            }
        }
        HttpResponse httpResponse = client.execute(httpRequest);
        Utils.logDebug("Response = " + httpResponse.toString());
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        String body = null;

        if ((method.equals("PUT")) || (method.equals("DELETE"))) {
            // PUT and DELETE are read through their headers, which are returned as the body
            JSONObject headers = new JSONObject();
            for (Header header : httpResponse.getAllHeaders()) {
                try {
                    headers.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            body = headers.toString();
        } else if (statusCode != 204) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            httpResponse.getEntity().writeTo(out);
            body = out.toString("UTF-8");
            out.close();
        }

        JSONObject data;
        JSONObject headers;

        // A null or non-JSON body lands in the catch, leaving empty data and headers, so callers
        // can still check the status code. Example: a GET answered with 204 returns empty JSON and
        // 204.
        try {
            data = new JSONObject(body);
            headers = new JSONObject();
            for (Header header : httpResponse.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
        } catch (Exception e) {
            data = new JSONObject();
            headers = new JSONObject();
        }

        Utils.logDebug("StatusCode = " + statusCode);
        Utils.logDebug("JSON = " + data.toString());
        Utils.logDebug("Me  headers = " + headers.toString());
        VimeoResponse response = new VimeoResponse(data, headers, statusCode);
        return response;
    }

    /**
     * Before API 23, permissions are granted at install, so the check is skipped and true is
     * returned.
     */
    protected boolean hasAccountPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            return checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Dispatches on the request code: camera, crop, album, area (500 with result 500) and video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == cameraRequestCode) {
            // 카메라 화면에서 돌아올 때
            if (Activity.RESULT_OK == resultCode) {
                // The crop is always written to the same file name, so both image caches are
                // emptied to keep the loader from showing the previous crop under that path.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                Uri uri = cameraUri;
                if (uri != null) {
                    Utils.createDirectory(Constants.boastDir);
                    getContentResolver().notifyChange(uri, null);
                    CropImage.ActivityBuilder builder = CropImage.activity(uri);
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    // Square, fixed-ratio crop written to the fixed file that check later attaches
                    // as rpImage.
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/" + "TEMP_RP_CROP_IMAGE_")));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(400, 400);
                    builder.start(this);
                }
            } else {
                // Nothing was taken, so the file openCamera named holds no photo.
                cameraUri = null;
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the crop screen
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The photo dialog is dismissed whatever the crop outcome.
            photoDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = result.getUri();
                // cameraUri now points at the crop file, which marks the main photo as chosen for
                // next.
                cameraUri = uri;
                String filePath = Uri.fromFile(new File(uri.getPath())).toString();
                ImageLoader.getInstance().displayImage(filePath, mRpIV, AppApplication.plainImageOptions);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                cameraUri = null;
                result.getError();
            } else {
                cameraUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            // The result code is not looked at; a usable path string is enough. The string "null"
            // and an empty string count as no selection.
            if (data != null) {
                String file = data.getStringExtra("photo");
                if (file != null && !file.equals("null") && !file.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    Uri uri_album = Uri.fromFile(new File(file));
                    CropImage.ActivityBuilder builder = CropImage.activity(uri_album);
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/" + "TEMP_RP_CROP_IMAGE_")));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(400, 400);
                    builder.start(this);
                }
            }
        } else if (requestCode == 500 && resultCode == 500) {
            if (data != null) {
                String sido = data.getStringExtra("sido");
                String gugun = data.getStringExtra("gugun");
                // The area is replaced only when both parts come back; the label shows them joined
                // by a space.
                if (sido != null && gugun != null) {
                    this.sido = sido;
                    this.gugun = gugun;
                    mAreaTV.setText(this.sido + " " + this.gugun);
                }
            }
        } else if (requestCode == videoRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String filePath = data.getStringExtra("filePath");
                    if (filePath != null && !filePath.equals("") && !filePath.equals("null")) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            // The duration is read only for logging; no length limit is applied.
                            MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(file));
                            if (player != null) {
                                player.getDuration();
                                long second = TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
                                Utils.logDebug("Second = " + second);
                                player.release();
                            }
                            // Size limit by integer division. Example: 53,000,000 bytes gives
                            // 51757 kB and 50 MB, which is accepted. 54,000,000 bytes gives 52734
                            // kB and 51 MB, which is rejected because only more than 50 fails.
                            long kb = file.length() / 1024;
                            if (kb >= 1024) {
                                long mb = kb / 1024;
                                if (mb > 50) {
                                    Utils.showToast(getApplicationContext(), "동영상 크기가 너무 큽니다.\n50MB가 넘는 동영상은 올릴 수 없습니다.");
                                    return;
                                } else
                                    Utils.logDebug("Size : " + mb + "MB");
                            } else
                                Utils.logDebug("Size : " + kb + "kb");
                            // A new pick clears videoUploaded, so the next submit uploads this
                            // file before registering.
                            videoUrl = filePath;
                            videoUploaded = false;
                            mVideoPathTV.setText(videoUrl);
                            Utils.logDebug("동영상 파일 확인 완료");
                        } else {
                            Utils.showToast(getApplicationContext(), "동영상 파일이 존재하지 않습니다.");
                        }
                    } else {
                        Utils.showToast(getApplicationContext(), "동영상 파일이 존재하지 않습니다.");
                    }
                } else {
                    Utils.showToast(getApplicationContext(), "동영상 파일을 가져오던 중 오류가 발생했습니다.");
                }
            }
        }

    }


    /**
     * Routes taps from the bound buttons: age pickers, photo, breed, next, neuter, phone
     * visibility, area and video.
     */
    @OnClick({R.id.ageMonth, R.id.ageYear, R.id.area, R.id.image, R.id.neuter, R.id.next, R.id.phoneAuth,
            R.id.phoneHide, R.id.phoneOpen, R.id.race, R.id.videoDelete, R.id.videoPath})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ageYear:
                showBirthDialog(0);
                break;
            case R.id.ageMonth:
                showBirthDialog(1);
                break;
            case R.id.image:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.race:
                if (raceList.size() == 0) {
                    loadRaceList();
                } else
                    raceDialog.show();
                break;
            case R.id.next:
                // No main photo means no submit. cameraUri is cleared when the capture or the crop
                // does not succeed.
                if (cameraUri == null) {
                    Toast toast = Toast.makeText(getApplicationContext(), "대표 사진을 선택해 주세요.", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                if (uploading)
                    return;
                // With no video, or one already uploaded, the form is sent directly. Otherwise the
                // form is validated, the video is uploaded, and VideoUpload calls check. Example:
                // if the upload worked but registration failed, the retry skips the upload because
                // videoUploaded is true.
                if (videoUrl.equals("") || videoUploaded)
                    check();
                else {
                    if (validateInput()) {
                        // This loading dialog stays up through the upload. check shows it again,
                        // and it is dismissed by the regiTrade callbacks, or by VideoUpload if the
                        // upload fails.
                        loadingDialog.show();
                        new VideoUpload().execute(new File(videoUrl));
                    }
                }
                break;
            case R.id.neuter:
                if (neuterDialog != null)
                    neuterDialog.show();
                break;
            case R.id.phoneOpen:
                setPhoneOpenType(1);
                break;
            case R.id.phoneHide:
                setPhoneOpenType(0);
                break;
            case R.id.phoneAuth:
                setPhoneOpenType(2);
                break;
            case R.id.area:
                // The literal 500 is matched, together with result code 500, in onActivityResult.
                startActivityForResult(new Intent(this, SearchAddressActivity.class), 500);
                break;
            case R.id.videoPath:
                if (priceLoaded) {
                    checkPointAndUploadVideo();
                } else {
                    Utils.showToast(getApplicationContext(), "동영상 정보를 불러오는 중입니다.");
                }
                break;
            case R.id.videoDelete:
                // With videoUrl empty, the next submit goes straight to check and sends an empty
                // video value.
                videoUrl = "";
                mVideoPathTV.setText("");
                break;
        }
    }

    /**
     * Views must be bound before the intent values are applied to them. initDialogs creates the
     * loading dialog that later requests use. loadPrice starts the request whose result enables
     * the video button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_qnsdid_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        type = intent.getIntExtra("type", 0);
        mTitleTV.setText("분양 정보(1/1)");
        title = intent.getStringExtra("title");
        detail = intent.getIntExtra("detail", 0);
        photoList = (ArrayList<WriteVO>) intent.getSerializableExtra("list");
        if (type == 108) {
            mAgeET.setVisibility(View.VISIBLE);
            mNewAgeLayout.setVisibility(View.GONE);
        } else {
            mAgeET.setVisibility(View.GONE);
            mNewAgeLayout.setVisibility(View.VISIBLE);
        }
        showPhotoDialog();
        initDialogs();
        loadPrice();
        showChargeDialog();
        mManRB.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows raceList in the breed dialog's three-column grid. Tapping a row stores its number in
     * raceNo, shows its name and closes the dialog.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        public ListAdapter() {
        }

        @Override
        public void onBindViewHolder(ListAdapter.ViewHolder holder, int position) {
            AnimalVO member = raceList.get(position);
            holder.nameTV.setText(member.name);
        }

        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ListAdapter.ViewHolder viewHolder = new ListAdapter.ViewHolder(view);
            return viewHolder;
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
            public void onClick(View v) {
                // getPosition gives this row's adapter position, which indexes raceList directly.
                AnimalVO vo = raceList.get(getPosition());
                raceNo = vo.no;
                mRaceTV.setText(vo.name);
                raceDialog.dismiss();
            }
        }
    }

    /**
     * Shows the three fixed neuter options. Tapping a row stores its number in neuterNo, sets the
     * label and closes the dialog.
     */
    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {
        public NeuterListAdapter() {
        }

        @Override
        public void onBindViewHolder(NeuterListAdapter.ViewHolder holder, int position) {
            AnimalVO member = neuterList.get(position);
            holder.nameTV.setText(member.name);
        }

        @Override
        public NeuterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            NeuterListAdapter.ViewHolder viewHolder = new NeuterListAdapter.ViewHolder(view);
            return viewHolder;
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
            public void onClick(View v) {
                AnimalVO vo = neuterList.get(getPosition());
                neuterNo = vo.no;
                // The label comes from Utils.getFinishedStatusText for the chosen number, not from
                // the row's own name.
                mNeuterTV.setText(Utils.getFinishedStatusText(neuterNo));
                neuterDialog.dismiss();
            }
        }
    }

    /**
     * Runs uploadVideo off the main thread; an IOException becomes "". Back on the main thread, an
     * empty result dismisses the loading dialog and shows the failure toast. A location is stored
     * as videoUrl and marked uploaded, and check then sends it as the video value.
     */
    private class VideoUpload extends AsyncTask<File, File, String> {

        @Override
        protected String doInBackground(File... params) {
            try {
                return uploadVideo(params[0], false);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null || s.equals("")) {
                loadingDialog.dismiss();
                Utils.showToast(getApplicationContext(), "동영상 등록에 실패하였습니다.\n동영상을 등록하시려면 30분정도 후 다시 시도해 주세요!");
            } else {
                videoUrl = s;
                videoUploaded = true;
                check();
            }
            Utils.logDebug("Result = " + s);
        }
    }
}
