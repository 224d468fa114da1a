/*
 * Lets the user edit an existing second-hand listing. onCreate reads the listing number, title and
 * content list from the intent, builds the dialogs and the option-button table, then fetches the
 * listing from the server to fill the form. Every option button for animal type, product status
 * and sell type goes through selectOption, which recolors its group and stores the chosen value.
 * Changing the animal type clears the category, which must then be picked again from a
 * server-loaded grid. The cover photo comes from the in-app album or the camera, passes through a
 * square crop, and ends up in captureUri. check validates the form, writes local content images to
 * JPEG files and posts everything; result code 100 closes the screen with result 200.
 */
package mc.activity.used;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TableRow;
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
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.vo.AnimalVO;
import mc.vo.LayoutVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 상품 정보 페이지
 */
public class UsedModifyInfoActivity extends BaseActivity {
    ////////////////////////////////////////////////////////////////////////////////
    // Properties.
    ////////////////////////////////////////////////////////////////////////////////
    private LayoutInflater inflater;

    /**
     * Stays at -1 until an animal type is chosen. While it is -1, the category button refuses to
     * load categories and check refuses to submit.
     */
    private int animalType = -1;  // 0:고양이, 1:강아지, 2:햄스터, 3:토끼, 4:새, 5:기타
    /**
     * Server category number. selectOption resets it to -1 whenever the animal type changes, so
     * check blocks submission until a category is picked again.
     */
    private int cateNo = -1;  // 카테고리
    /**
     * Stays at -1 until selectOption runs with tag 1, and check rejects -1.
     */
    private int productStatus = -1;  // 상품상태(0:새 상품, 1:중고-양호, 2:중고-하자 있음)
    /**
     * Written only by selectOption with tag 2; check rejects -1.
     */
    private int sellType = -1;  // 거래방법(0:대면 거래, 1:택배거래, 2:전부 가능)
    /**
     * Matched in onActivityResult to start the crop. It is also passed as the permission request
     * code for both photo options.
     */
    private int cameraRequestCode = 100;  // 카메라 요청 코드
    /**
     * Matched in onActivityResult to read the album's "photo" path.
     */
    private int albumRequestCode = 101;  // 앨범 요청 코드
    /**
     * Listing number from the "used" intent extra. It is sent as "used" when loading and as "ud"
     * when saving.
     */
    private int usedNo = 0;
    /**
     * Content items from the intent. In check, each type-1 item with a local path is uploaded as a
     * numbered file, and every item is listed in the JSON.
     */
    private ArrayList<WriteVO> imageList = new ArrayList<>();
    /**
     * sido and gugun come from the loaded location or the address search. title is read from the
     * intent and sent back unchanged on save.
     */
    private String sido = "", gugun = "", title = "";
    /**
     * Backing data for the category grid; it is replaced on each successful category load.
     */
    private ArrayList<AnimalVO> cateList = new ArrayList<>();

    /**
     * Loading dialog shared by all three requests. It is created in setupCateDialog, so that must
     * run before any request.
     */
    private Dialog progressDialog;
    private RecyclerView cateListView;
    private ListAdapter cateAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * True while the update request is in flight. The next button ignores taps while it is set, so
     * one save cannot be posted twice.
     */
    private boolean submitting = false;
    /**
     * Keeps a second category request from starting before the first one answers.
     */
    private boolean loadingCate = false;
    /**
     * One LayoutVO per option button, holding its layout, text view, option value and group tag.
     * buildOptionViews fills it and selectOption scans it.
     */
    private ArrayList<LayoutVO> optionViews = new ArrayList<>();

    private Dialog pickDialog, cateDialog;
    /**
     * Holds the camera output file until the crop finishes, then the crop result. It is set to
     * null after a failed or cancelled crop, and check only uploads a cover when it points at the
     * crop output path.
     */
    private Uri captureUri;

    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.image)
    protected ImageView mRpIV;
    @BindView(R.id.area)
    protected TableRow mAreaRow;
    @BindView(R.id.areaVisible)
    protected View mAreaView;
    @BindView(R.id.category)
    protected TextView mCateTV;
    @BindView(R.id.areaTV)
    protected TextView mAreaTV;
    @BindView(R.id.catTV)
    protected TextView mCatTV;
    @BindView(R.id.dogTV)
    protected TextView mDogTV;
    @BindView(R.id.hamsterTV)
    protected TextView mHamsterTV;
    @BindView(R.id.rabbitTV)
    protected TextView mRabbitTV;
    @BindView(R.id.birdTV)
    protected TextView mBirdTV;
    @BindView(R.id.otherTV)
    protected TextView mOtherTV;
    @BindView(R.id.productStatusNewLayout)
    protected LinearLayout mPSNewLayout;
    @BindView(R.id.productStatusNewTV)
    protected TextView mPSNewTV;
    @BindView(R.id.productStatusGoodLayout)
    protected LinearLayout mPSGoodLayout;
    @BindView(R.id.productStatusGoodTV)
    protected TextView mPSGoodTV;
    @BindView(R.id.productStatusOldLayout)
    protected LinearLayout mPSOldLayout;
    @BindView(R.id.productStatusOldTV)
    protected TextView mPSOldTV;
    @BindView(R.id.sellTypeMeetLayout)
    protected LinearLayout mSellMeetLayout;
    @BindView(R.id.sellTypeMeetTV)
    protected TextView mSellMeetTV;
    @BindView(R.id.sellTypeDeliveryLayout)
    protected LinearLayout mSellDeliveryLayout;
    @BindView(R.id.sellTypeDeliveryTV)
    protected TextView mSellDeliveryTV;
    @BindView(R.id.sellTypeAllLayout)
    protected LinearLayout mSellAllLayout;
    @BindView(R.id.sellTypeAllTV)
    protected TextView mSellAllTV;
    @BindView(R.id.deliveryView)
    protected View mDeliveryView;
    @BindView(R.id.delivery)
    protected TableRow mDeliveryRow;
    @BindView(R.id.deliveryPay)
    protected EditText mDeliveryPayET;
    @BindView(R.id.price)
    protected EditText mPriceET;
    @BindView(R.id.amount)
    protected EditText mAmountET;
    @BindView(R.id.animalCatLayout)
    protected LinearLayout mCatLayout;
    @BindView(R.id.animalDogLayout)
    protected LinearLayout mDogLayout;
    @BindView(R.id.animalHamsterLayout)
    protected LinearLayout mHamsterLayout;
    @BindView(R.id.animalRabbitLayout)
    protected LinearLayout mRabbitLayout;
    @BindView(R.id.animalBirdLayout)
    protected LinearLayout mBirdLayout;
    @BindView(R.id.animalOtherLayout)
    protected LinearLayout mOtherLayout;

    ////////////////////////////////////////////////////////////////////////////////
    // OnCreate.
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to follow setContentView so that every @BindView field resolves
        // before buildOptionViews and loadUsedInfo read them.
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_used_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // With no intent the activity closes without building any dialog or starting a request.
        if(intent == null) {
            finish();
        } else {
            int type = intent.getIntExtra("type", 0);
            mTitleTV.setText("상품 정보(1/1)");
            title = intent.getStringExtra("title");
            int detail = intent.getIntExtra("detail", 0);  // 상세 설명
            // Unchecked cast from the serializable extra; the list may be null. check sends
            // nothing when it is null or empty.
            imageList = (ArrayList<WriteVO>) intent.getSerializableExtra("list");
            usedNo = intent.getIntExtra("used", 0);  // 중고거래 번호

            // The order matters. setupCateDialog creates progressDialog, which loadUsedInfo shows.
            // buildOptionViews must fill optionViews before the server response calls selectOption
            // to recolor the buttons.
            setupPhotoDialog();
            setupCateDialog();
            buildOptionViews();

            loadUsedInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // 사진 촬영 or 선택에 대한 결과 처리.
    ////////////////////////////////////////////////////////////////////////////////
    // 앨범 열기
    private void openAlbum() {
        // Makes sure the photo directory exists. PhotoActivity returns the chosen path as the
        // "photo" extra under albumRequestCode, and max 1 limits it to one photo.
        Utils.createDirectory(Constants.photoDir);
        Intent i = new Intent(UsedModifyInfoActivity.this, PhotoActivity.class);
        i.putExtra("max", 1);  // 1개만 가능
        startActivityForResult(i, albumRequestCode);
    }

    // 카메라 키기
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The current time in milliseconds is in the name, so each capture writes a new file.
        final File mContentImage = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + new Date().getTime() + ".cdh");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mContentImage));
        // The camera result intent is never read. onActivityResult starts the crop from this
        // stored URI instead, so it has to be set before the camera launches.
        captureUri = Uri.fromFile(mContentImage);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }
    ////////////////////////////////////////////////////////////////////////////////
    // End of 사진 촬영 or 선택에 대한 결과 처리.
    ////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////
    // 카테고리 리스트.
    ////////////////////////////////////////////////////////////////////////////////
    // 카테고리 리스트 얻어오기
    private void loadCateList() {
        // While a request is pending, repeated taps on the category button are ignored.
        if(!loadingCate) {
            loadingCate = true;
            progressDialog.show();

            RequestParams params = new RequestParams();
            // The server filters categories by the currently selected animal type.
            params.put("type", animalType);

            HttpHandler.get(getApplicationContext(), "https://server.example:40398/useds/getCdList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/useds/getCdList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Every callback path resets loadingCate and hides the loading dialog, so a
                    // failure never leaves the button locked.
                    loadingCate = false;
                    progressDialog.hide();
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    loadingCate = false;
                    progressDialog.hide();
                    Utils.logDebug("Get Cate List = " + response.toString());

                    try {
                        // getJSONArray throws when "list" is absent. The exception is caught
                        // below, so the dialog is simply not shown.
                        JSONArray list = response.getJSONArray("list");
                        if(list != null) {
                            // The list is rebuilt on every load, so the grid always matches the
                            // latest animal type.
                            cateList = new ArrayList<AnimalVO>();
                            for(int i = 0; i < list.length(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                int no = item.optInt("no", 0);
                                String name = item.optString("name", "");
                                cateList.add(new AnimalVO(no, name));
                            }
                            // A new adapter and a three-column grid are attached each time. The
                            // dialog opens only after the data is in place.
                            cateAdapter = new ListAdapter();
                            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            cateListView.setLayoutManager(gridLayoutManager);
                            cateListView.setHasFixedSize(true);
                            cateListView.setAdapter(cateAdapter);

                            cateDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failure with a plain-text body is handed to the app's auth-error handling
                // rather than shown as a connection toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingCate = false;
                    progressDialog.hide();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    // 사진 선택(카메라/앨범) 창 설정
    private void setupPhotoDialog() {
        // Both photo options need camera and write-storage permission. If either is missing, the
        // permissions are requested instead of opening the picker.
        pickDialog = Utils.createPhotoModeDialog(UsedModifyInfoActivity.this);
        pickDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android 6 permissions are granted at install, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                    }
                } else {
                    openCamera();
                }
            }
        });
        pickDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        // Closing only dismisses the dialog; captureUri and the cover image are left as they were.
        pickDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
            }
        });
    }

    // 로딩 창과 카테고리 선택 창 설정
    private void setupCateDialog() {
        // The loading dialog is created here and shared with every request in this screen.
        progressDialog = Utils.createLoadingDialogCancelable(UsedModifyInfoActivity.this);
        cateDialog = new Dialog(UsedModifyInfoActivity.this, R.style.PopupDialog);
        cateDialog.setContentView(R.layout.dialog_shop_mall_cate);
        // The dialog is not cancelable, so only the close button or tapping a category row
        // dismisses it.
        cateDialog.setCancelable(false);
        // Looked up once here; loadCateList attaches a fresh adapter to it on each load.
        cateListView = (RecyclerView) cateDialog.findViewById(R.id.listView);

        cateDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cateDialog.dismiss();
            }
        });
    }
    ////////////////////////////////////////////////////////////////////////////////
    // End of 카테고리 리스트.
    ////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////
    // 중고 정보 불러오기.
    ////////////////////////////////////////////////////////////////////////////////
    private void loadUsedInfo() {
        // The loading dialog is dismissed in every callback, including both failure paths.
        progressDialog.show();

        RequestParams params = new RequestParams();
        // User number and token go along with the listing number.
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("used", usedNo);

        HttpHandler.post(getApplicationContext(), "https://server.example:40398/useds/getUsedInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/useds/getUsedInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(progressDialog != null) progressDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("Get Used Info : " + response.toString());
                if(progressDialog != null) progressDialog.dismiss();

                // The form is filled only while the bound title view is non-null.
                if(mTitleTV != null) {
                    try {
                        // getJSONObject throws when "info" is missing. The exception is caught, so
                        // the whole fill is skipped and the form keeps its empty defaults.
                        JSONObject rp = response.getJSONObject("info");

                        // 이미지 설정 하기
                        String image = rp.optString("image", "");

                        // Shows the existing cover from the server. No file is uploaded for it
                        // unless a new crop replaces captureUri.
                        ImageLoader.getInstance().displayImage(image, mRpIV, AppApplication.plainImageOptions);  // 이미지 셋팅

                        // 옵션 정보 셋팅 하기...
                        int amtp = rp.optInt("amtp", 0);
                        // cateNo is set to -1 first so selectOption with tag 0 skips its "choose
                        // the category again" toast during loading. selectOption still clears the
                        // category, and the next two lines restore both the number and the text
                        // from the server.
                        cateNo = -1;
                        selectOption(amtp, 0);

                        // 카테고리
                        cateNo = rp.optInt("c", 0);
                        mCateTV.setText(Utils.sanitizeStringValue(rp.optString("cate", "")));

                        // 상품 상태
                        int productStatus = rp.optInt("productStatus", 0);
                        selectOption(productStatus, 1);

                        // 거래 방법
                        int sellType = rp.optInt("sellType", 0);
                        selectOption(sellType, 2);

                        // 지역 정보
                        String location = Utils.sanitizeStringValue(rp.optString("location", ""));

                        // The location is split on single spaces. "Seoul" sets only sido and
                        // leaves gugun as ""; "Seoul Gangnam-gu" sets sido to Seoul and gugun to
                        // Gangnam-gu. Any words after the second are ignored.
                        String[] splitAddress = location.split(" "); // 주소 나누기
                        if(splitAddress != null && splitAddress.length > 0){
                            if(splitAddress.length == 1){  // 시만 있는 경우 - OOO 시
                                sido = location;
                            } else {  // 시, 구 두개 다 있는 경우 - OOO OOO
                                sido = splitAddress[0];
                                gugun = splitAddress[1];
                            }
                        } else {
                            sido = location;
                        }

                        // The full location text is what check later reads and sends as "area".
                        mAreaTV.setText(Utils.sanitizeStringValue(rp.optString("location", "")));

                        // 배송비
                        mDeliveryPayET.setText(Integer.toString(rp.optInt("deliveryPay", 0)));

                        // 가격
                        mPriceET.setText(Integer.toString(rp.optInt("price", 0)));

                        // 수량
                        mAmountET.setText(Integer.toString(rp.optInt("amount", 0)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure with a plain-text body goes to the app's auth-error handling.
                super.onFailure(statusCode, headers, responseString, throwable);
                if(progressDialog != null) progressDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }
    ////////////////////////////////////////////////////////////////////////////////
    // End of 중고 정보 불러오기.
    ////////////////////////////////////////////////////////////////////////////////

    private void selectOption(int value, int tag) {
        // Only views whose group tag equals the given tag are touched. Inside that group, the one
        // with the matching value gets a dark background and white text, and all others are reset
        // to white with dark text. For example, selectOption(2, 1) highlights the "old" status,
        // clears "new" and "good", and sets productStatus to 2.
        Resources res = getResources();
        for(int i = 0; i < optionViews.size(); i++) {
            if(optionViews.get(i).type == tag) {  // 동일한 태그의 View를 구한다.
                if(optionViews.get(i).value == value) {  // 동일한 태그의 View 중에 동일한 값을 가진 View를 선택
                    optionViews.get(i).layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                    optionViews.get(i).textView.setTextColor(res.getColor(R.color.whiteBg));
                } else {
                    optionViews.get(i).layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                    optionViews.get(i).textView.setTextColor(res.getColor(R.color.blackBrown));
                }
            }
        }

        // A value matching no button leaves the whole group unhighlighted but is still stored. A
        // tag outside 0 to 2 recolors nothing and stores nothing.
        switch(tag) {
            case 0:
                animalType = value;
                // Categories depend on the animal type, so any type change drops the category. The
                // toast appears only if one had been chosen.
                if(cateNo != -1) {
                    Toast.makeText(getApplicationContext(), "카테고리를 다시 선택해 주세요.", Toast.LENGTH_LONG).show();
                }
                mCateTV.setText("");
                cateNo = -1;
                break;
            case 1:
                productStatus = value;
                break;
            case 2:
                sellType = value;
                break;
        }
    }

    /**
     * Within each group the third argument counts up from 0, in the same order onClick and
     * loadUsedInfo pass values to selectOption, so each button can be matched by value and tag.
     * Calling this twice would add duplicate entries.
     */
    private void buildOptionViews() {
        if(optionViews == null) optionViews = new ArrayList<LayoutVO>();

        // Layout type 0. 반려동물 분류
        optionViews.add(new LayoutVO(mCatLayout, mCatTV, 0, 0));  // 고양이
        optionViews.add(new LayoutVO(mDogLayout, mDogTV, 1, 0));  // 강아지
        optionViews.add(new LayoutVO(mHamsterLayout, mHamsterTV, 2, 0));  // 햄스터
        optionViews.add(new LayoutVO(mRabbitLayout, mRabbitTV, 3, 0));  // 토끼
        optionViews.add(new LayoutVO(mBirdLayout, mBirdTV, 4, 0));  // 새
        optionViews.add(new LayoutVO(mOtherLayout, mOtherTV, 5, 0));  // 기타 반려동물

        // Layout tag 1. 상품 상태
        optionViews.add(new LayoutVO(mPSNewLayout, mPSNewTV, 0, 1));
        optionViews.add(new LayoutVO(mPSGoodLayout, mPSGoodTV, 1, 1));
        optionViews.add(new LayoutVO(mPSOldLayout, mPSOldTV, 2, 1));

        // Layout tag 2. 거래 방식
        optionViews.add(new LayoutVO(mSellMeetLayout, mSellMeetTV, 0, 2));
        optionViews.add(new LayoutVO(mSellDeliveryLayout, mSellDeliveryTV, 1, 2));
        optionViews.add(new LayoutVO(mSellAllLayout, mSellAllTV, 2, 2));
    }

    // 입력값 검사 후 수정 요청
    private void check() {
        // check sends the area text exactly as displayed, not sido and gugun separately.
        String area = mAreaTV.getText().toString();
        int deliveryPay = 0;
        try {
            // Blank, non-numeric or overflowing text leaves the value at 0. For example, an empty
            // price becomes 0 and passes, while an empty amount becomes 0 and fails the amount
            // check.
            deliveryPay = Integer.parseInt(mDeliveryPayET.getText().toString());
        } catch (ClassCastException ce) {
        } catch (NumberFormatException nfe) {
        }
        int price = 0;
        try {
            price = Integer.parseInt(mPriceET.getText().toString());
        } catch (ClassCastException ce) {
        } catch (NumberFormatException nfe) {
        }
        int amount = 0;
        try {
            amount = Integer.parseInt(mAmountET.getText().toString());
        } catch (ClassCastException ce) {
        } catch (NumberFormatException nfe) {
        }

        // Checks run in order, and the first failure shows its toast and stops without sending
        // anything.
        if(animalType == -1) {
            Utils.showToast(getApplicationContext(), "상품 구분을 선택해 주세요.");
        } else if(cateNo == -1) {
            Utils.showToast(getApplicationContext(), "카테고리를 선택해 주세요.");
        } else if(productStatus == -1) {
            Utils.showToast(getApplicationContext(), "상품 상태를 선택해 주세요.");
        } else if(sellType == -1) {
            Utils.showToast(getApplicationContext(), "거래 방법을 선택해 주세요.");
        } else if(area.equals("")) {
            Utils.showToast(getApplicationContext(), "지역을 선택해 주세요.");
        } else if(deliveryPay < 0) {
            Utils.showToast(getApplicationContext(), "배송비가 0원보다 작을 수는 없습니다.");
        } else if(price < 0) {
            Utils.showToast(getApplicationContext(), "상품 가격이 0원보다 작을 수는 없습니다.");
        } else if(amount < 1) {
            Utils.showToast(getApplicationContext(), "상품 수량이 1개보다 작을 수는 없습니다.");
        } else {
            Utils.logDebug("상품 구분 : " + animalType);
            Utils.logDebug("카테고리 : " + cateNo);
            Utils.logDebug("상태 : " + productStatus);
            Utils.logDebug("거래방법 : " + sellType);
            Utils.logDebug("지역 : " + area);
            Utils.logDebug("택배비 : " + deliveryPay);
            Utils.logDebug("가격 : " + price);
            Utils.logDebug("수량 : " + amount);

            // Shown before the file work below so the user sees progress while images are decoded
            // and written on this thread.
            if(progressDialog != null) progressDialog.show();

            // ud is the listing, mb the member, amtp the animal type, ps the product status, stp
            // the sell type and dp the delivery pay.
            RequestParams params = new RequestParams();
            params.put("ud", usedNo);
            params.put("mb", AppApplication.getUserNo());
            params.put("title", title);
            params.put("amtp", animalType);
            params.put("cate", cateNo);
            params.put("ps", productStatus);
            params.put("stp", sellType);
            params.put("area", area);
            params.put("dp", deliveryPay);
            params.put("price", price);
            params.put("amount", amount);

            // 이미지 만들기
            Utils.createDirectory(Constants.boastDir);
            Utils.createDirectory(Constants.contentDir);
            try {
                // A cover is attached only when captureUri is the fixed crop output path, which
                // happens only after a successful crop in this session. Otherwise no "rpImage"
                // part is sent.
                if(captureUri != null && new File(captureUri.getPath()).equals(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")))
                    params.put("rpImage", new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 게시물 내용에 대해 하나씩 파일로 만든다.
            if(imageList != null && imageList.size() > 0) {
                JSONArray array = new JSONArray();
                try {
                    // count is the 1-based position of each item. It becomes the item's "sort",
                    // the upload part name and the file name. For example, with [text, local
                    // image, remote image] the sorts are 1, 2 and 3, and only part "2" with file
                    // 2.cdh is uploaded.
                    int count = 1;
                    for(WriteVO obj : imageList) {
                        array.put(new JSONObject().put("no", obj.no).put("type", obj.type).put("text", obj.text).put("sort", count));
                        if(obj.type == 1 && !obj.text.startsWith("http://") && !obj.text.startsWith("https://") && obj.type == 1) {
                            Uri imageUri = Uri.parse(obj.text);
                            // Decoded through Utils with 720 as the size argument, so the
                            // full-size image is never loaded here.
                            Bitmap originBitmap = Utils.decodeSampledBitmap(imageUri.getPath(), 720);
                            int rotate = 0;
                            // The EXIF orientation is read so the uploaded image is turned
                            // upright. If reading fails, rotation stays 0.
                            try {
                                ExifInterface exif = new ExifInterface(imageUri.getPath());
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                rotate = Utils.getExifRotationDegrees(orientation);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Bitmap rotatedBitmap = Utils.rotateBitmap(originBitmap, rotate, null);
                            if(rotatedBitmap != null) {
                                try {
                                    // Written as JPEG at quality 80 to contentDir, with the
                                    // position number as the file name.
                                    FileOutputStream fos = new FileOutputStream(Constants.contentDir + "/" + count + ".cdh");
                                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // RequestParams.put throws FileNotFoundException when the file is
                            // absent. That is caught, so the item then goes only in the JSON list.
                            try {
                                params.put(Integer.toString(count), new File(Constants.contentDir + "/" + count + ".cdh"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Both bitmaps are recycled to free their memory. The
                            // NullPointerException catch covers a decode or rotation that returned
                            // null.
                            try {
                                rotatedBitmap.recycle();
                                originBitmap.recycle();
                            } catch (NullPointerException npe) {}
                        }
                        count++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The full item list travels as one JSON string, next to the numbered file parts.
                params.put("list", array.toString());
                // Stays true until a callback clears it, so the next button does nothing
                // meanwhile.
                submitting = true;

                HttpHandler.post(getApplicationContext(), "https://server.example:40398/useds/updateNewNew", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/useds/updateNewNew", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if(progressDialog != null) progressDialog.dismiss();
                        submitting = false;
                        Utils.showServerConnectFailToast(getApplicationContext());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Regi = " + response.toString());
                        if(progressDialog != null) progressDialog.dismiss();

                        // Only result 100 ends the screen, with result code 200 for the caller.
                        // Any other value shows the server message and leaves the form open for
                        // another try.
                        int result = response.optInt("result", 0);
                        Utils.showToast(getApplicationContext(), Utils.sanitizeStringValue(response.optString("resultMsg", "")));
                        if(result == 100) {  // 등록 성공
                            setResult(200);
                            finish();
                        }
                        submitting = false;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        if(progressDialog != null) progressDialog.dismiss();
                        submitting = false;
                        AppApplication.onAuthError(getApplicationContext());
                    }
                });
            } else if(progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // 사진 촬영 or 선택에 대한 결과 처리.
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three photo branches form a chain: the camera or album result starts a crop, and the
        // crop result sets captureUri and shows the picture.
        super.onActivityResult(requestCode, resultCode, data);

        // 1. 카메라의 촬영을 요청하고 결과를 반환한 경우
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            ////////////////////////////////////////////////////////////////////////////////
            // Clear cache.
            ////////////////////////////////////////////////////////////////////////////////
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            // Launch crop view.
            if (captureUri != null) {
                Utils.createDirectory(Constants.boastDir);
                // Starts the crop from the file the camera wrote. This step is skipped if
                // captureUri was never set.
                getContentResolver().notifyChange(captureUri, null);
                CropImage.ActivityBuilder activityBuilder = CropImage.activity(captureUri);
                activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                // check compares captureUri against this fixed path to decide whether to upload a
                // cover.
                activityBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                activityBuilder.setFixAspectRatio(true);
                // 400 by 400 with a fixed aspect ratio means every crop is square.
                activityBuilder.setAspectRatio(400, 400);
                activityBuilder.start(this);
            }
        }
        // 2. 이미지를 크랍한 후 결과 처리.
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Handles crops from both the camera and the album, and closes the photo dialog in
            // every outcome.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            pickDialog.dismiss();

            if (resultCode == RESULT_OK) {
                // captureUri now matches the crop output path, so check will attach the new cover.
                captureUri = result.getUri();

                // 사진을 화면에 보여줌.
                ImageView imageView = mRpIV;
                String imageUri = Uri.fromFile(new File(captureUri.getPath())).toString();
                ImageLoader.getInstance().displayImage(imageUri, imageView, AppApplication.plainImageOptions);
            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // After a crop error or cancellation captureUri is cleared, so no cover is
                // uploaded.
                captureUri = null;
                result.getError();
            } else {
                captureUri = null;
            }
        }
        // 3. 앨범 선택을 요청하고 결과를 반환한 경우 - 앨범에서 사진을 선택하는 것이 아니라 앱 내부에서.
        else if (requestCode == albumRequestCode) {
            // PhotoActivity returns the chosen file path as "photo". A null value, the text "null"
            // and an empty string are all rejected.
            if(data != null) {
                String photo = data.getStringExtra("photo");
                if (photo != null && !photo.equals("null") && !photo.equals("")) {
                    ////////////////////////////////////////////////////////////////////////////////
                    // Clear cache.
                    ////////////////////////////////////////////////////////////////////////////////
                    ImageLoader.getInstance().clearDiskCache();
                    // Cleared for the same reason as in the camera branch: the crop overwrites the
                    // same fixed output file.
                    ImageLoader.getInstance().clearMemoryCache();

                    // Launch crop view.
                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(Uri.fromFile(new File(photo)));
                    activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    activityBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                    activityBuilder.setFixAspectRatio(true);
                    activityBuilder.setAspectRatio(400, 400);
                    activityBuilder.start(UsedModifyInfoActivity.this);
                }
            }
        }


        // 위치 정보
        else if(requestCode == 500) {
            // The address search uses 500 as both its request code and its success result code.
            // Both sido and gugun must be present.
            if(resultCode == 500) {
                if(data != null) {
                    String addr_sido = data.getStringExtra("sido");
                    String addr_gugun = data.getStringExtra("gugun");
                    if(addr_sido != null && addr_gugun != null) {
                        sido = addr_sido;
                        gugun = addr_gugun;
                        // Stored as "sido gugun", the text check reads and sends as "area".
                        mAreaTV.setText(sido + " " + gugun);
                    }
                }
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
    // End of 사진 촬영 or 선택에 대한 결과 처리.
    ////////////////////////////////////////////////////////////////////////////////

    @OnClick({R.id.category, R.id.image,
            R.id.animalCatLayout, R.id.animalDogLayout, R.id.animalHamsterLayout, R.id.animalRabbitLayout, R.id.animalBirdLayout, R.id.animalOtherLayout,
            R.id.productStatusNew, R.id.productStatusGood, R.id.productStatusOld,
            R.id.sellTypeMeet, R.id.sellTypeDelivery, R.id.sellTypeAll,
            R.id.area, R.id.next})
    protected void onClick(View view) {
        // Each option button maps to selectOption(value, tag) with tag 0 for animal type, 1 for
        // product status and 2 for sell type.
        switch(view.getId()) {
            // 태그 0번 - 반려 동물 구분
            case R.id.animalCatLayout:
                selectOption(0, 0);
                break;
            case R.id.animalDogLayout:
                selectOption(1, 0);
                break;
            case R.id.animalHamsterLayout:
                selectOption(2, 0);
                break;
            case R.id.animalRabbitLayout:
                selectOption(3, 0);
                break;
            case R.id.animalBirdLayout:
                selectOption(4, 0);
                break;
            case R.id.animalOtherLayout:
                selectOption(5, 0);
                break;
            case R.id.category:
                // The category list is filtered by animal type, so a type has to be chosen before
                // categories can load.
                if(animalType == -1) {
                    Utils.showToast(getApplicationContext(), "먼저 상품 구분을 선택해 주세요.");
                } else {
                    loadCateList();
                }
                break;
            // 태그 1번 - 상품 상태
            case R.id.productStatusNew:
                selectOption(0, 1);
                break;
            case R.id.productStatusGood:
                selectOption(1, 1);
                break;
            case R.id.productStatusOld:
                selectOption(2, 1);
                break;
            // 태그 2번 - 거래 방식
            case R.id.sellTypeMeet:
                selectOption(0, 2);
                break;
            case R.id.sellTypeDelivery:
                selectOption(1, 2);
                break;
            case R.id.sellTypeAll:
                selectOption(2, 2);
                break;
            case R.id.area:
                // The chosen address returns through the requestCode 500 branch of
                // onActivityResult.
                startActivityForResult(new Intent(UsedModifyInfoActivity.this, SearchAddressActivity.class), 500);
                break;
            case R.id.next:
                // Taps are ignored while an update is in flight.
                if(!submitting) check();
                break;

            //  대표 사진
            case R.id.image:
                // Tapping the cover opens the album directly, after the same camera and storage
                // permission check the photo dialog uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // 쇼핑몰 카테고리.
    ////////////////////////////////////////////////////////////////////////////////
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        /**
         * Picking a row closes the dialog and stores that category's number and name, which
         * satisfies check's category requirement.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                cateDialog.dismiss();

                // getPosition gives the tapped row's index into cateList, the list this adapter
                // was built on.
                cateNo = cateList.get(getPosition()).no;mCateTV.setText(cateList.get(getPosition()).name);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Reads from cateList, which loadCateList replaces before creating a new adapter.
            final AnimalVO vo = cateList.get(position);
            holder.nameTV.setText(vo.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched once and kept in the activity's field.
            if(inflater == null) inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the row root's layout_* attributes are not applied by the
            // inflater.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The row count always follows the current size of cateList.
            return cateList.size();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
    // End of 쇼핑몰 카테고리.
    ////////////////////////////////////////////////////////////////////////////////
}
