/*
 * Runs a registration form for a used item. The user picks an animal group, a product status and a
 * trade method from highlighted option tiles, then picks a category from a grid dialog loaded from
 * the server, an area from an address-search screen, and a main photo taken by camera or album and
 * then cropped to a square. Shared fields hold each choice, with -1 or null meaning "not chosen
 * yet". check() validates these choices and the typed numbers, then POSTs them as multipart data
 * with the cropped image and any photos passed in the launch intent. onCreate must build the
 * dialogs and the option tile list before any click handler runs, because the handlers use them
 * directly.
 */
package mc.activity.used;

import android.Manifest;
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

public class UsedRegiInfoActivity extends BaseActivity {
    /**
     * Each option tile is a layout and text view pair. initOptionViews registers these pairs so
     * selectOption can recolour them. ButterKnife.bind in onCreate fills every bound view, so they
     * are null before that call.
     */
    @BindView(R.id.bird)
    protected LinearLayout mBirdLayout;
    @BindView(R.id.birdTV)
    protected TextView mBirdTV;
    @BindView(R.id.cat)
    protected LinearLayout mCatLayout;
    @BindView(R.id.catTV)
    protected TextView mCatTV;
    @BindView(R.id.category)
    protected TextView mCateTV;
    @BindView(R.id.dog)
    protected LinearLayout mDogLayout;
    @BindView(R.id.dogTV)
    protected TextView mDogTV;
    @BindView(R.id.hamster)
    protected LinearLayout mHamsterLayout;
    @BindView(R.id.hamsterTV)
    protected TextView mHamsterTV;
    @BindView(R.id.other)
    protected LinearLayout mOtherLayout;
    @BindView(R.id.otherTV)
    protected TextView mOtherTV;
    @BindView(R.id.rabbit)
    protected LinearLayout mRabbitLayout;
    @BindView(R.id.rabbitTV)
    protected TextView mRabbitTV;
    @BindView(R.id.productStatusNew)
    protected LinearLayout mPSNewLayout;
    @BindView(R.id.productStatusNewTV)
    protected TextView mPSNewTV;
    @BindView(R.id.productStatusGood)
    protected LinearLayout mPSGoodLayout;
    @BindView(R.id.productStatusGoodTV)
    protected TextView mPSGoodTV;
    @BindView(R.id.productStatusOld)
    protected LinearLayout mPSOldLayout;
    @BindView(R.id.productStatusOldTV)
    protected TextView mPSOldTV;
    @BindView(R.id.sellTypeMeet)
    protected LinearLayout mSellMeetLayout;
    @BindView(R.id.sellTypeMeetTV)
    protected TextView mSellMeetTV;
    @BindView(R.id.sellTypeDelivery)
    protected LinearLayout mSellDeliveryLayout;
    @BindView(R.id.sellTypeDeliveryTV)
    protected TextView mSellDeliveryTV;
    @BindView(R.id.sellTypeAll)
    protected LinearLayout mSellAllLayout;
    @BindView(R.id.sellTypeAllTV)
    protected TextView mSellAllTV;
    /**
     * check() parses this field; empty or non-numeric text counts as 0.
     */
    @BindView(R.id.deliveryPay)
    protected EditText mDeliveryPayET;
    @BindView(R.id.deliveryPayRow)
    protected TableRow mDeliveryRow;
    @BindView(R.id.deliveryPayBottomLine)
    protected View mDeliveryView;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    /**
     * Shows the cropped main photo after the crop result arrives.
     */
    @BindView(R.id.rpImage)
    protected ImageView mRpIV;
    /**
     * Filled as "sido gugun" from the address-search result; check() refuses an empty value.
     */
    @BindView(R.id.area)
    protected TextView mAreaTV;
    @BindView(R.id.area_row)
    protected TableRow mAreaRow;
    @BindView(R.id.area_view)
    protected View mAreaView;
    @BindView(R.id.price)
    protected EditText mPriceET;
    @BindView(R.id.amount)
    protected EditText mAmountET;

    /**
     * Created lazily by the adapter on its first onCreateViewHolder and reused for every later
     * row.
     */
    private LayoutInflater layoutInflater;

    /**
     * initCategoryDialog creates progressDialog, which both loadCategories and check show;
     * imageDialog is built in showImageSourceDialog and dismissed when a crop result comes back.
     */
    private Dialog categoryDialog, progressDialog, imageDialog;

    /**
     * -1 until a tile is chosen; it is also the "type" filter sent when loading categories.
     */
    private int animalType = -1;
    /**
     * Holds every option tile with its value and group number (0 animal, 1 status, 2 trade
     * method); selectOption walks it to recolour one group.
     */
    private ArrayList<LayoutVO> optionViews = new ArrayList<>();

    /**
     * The grid inside categoryDialog; loadCategories gives it a new layout manager and adapter on
     * each successful load.
     */
    private RecyclerView categoryList;
    private GridLayoutManager categoryLayoutManager;
    private ListAdapter categoryAdapter;

    /**
     * Each stays -1 until chosen, and check() blocks registration while any is -1.
     */
    private int categoryNo = -1;
    private int productStatus = -1;
    private int sellType = -1;

    /**
     * Activity request codes for camera and album results; the address picker uses the literal
     * 500, and permission requests reuse 100 separately.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Holds the camera target file, then the crop output; null means no main photo, which the next
     * button checks.
     */
    private Uri cameraImageUri;
    /**
     * Replaced in onCreate by the launch intent's list; items with type 1 carry an image URI
     * string in text.
     */
    private ArrayList<WriteVO> photoList = new ArrayList<>();

    /**
     * Area parts from the address picker; title comes from the launch intent and is posted
     * unchanged.
     */
    private String sido = "";
    private String gugun = "";
    private String title = "";

    /**
     * Replaced on each successful category load; the adapter and row clicks index into it by
     * position.
     */
    private ArrayList<AnimalVO> categoryItems = new ArrayList<>();

    /**
     * In-flight guards: registering blocks repeated submissions and loadingCategories blocks
     * repeated category requests, and every callback resets its flag.
     */
    private boolean registering = false, loadingCategories = false;

    /**
     * PhotoActivity is asked for at most one photo; its result comes back under albumRequestCode
     * with the path in the "photo" extra.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);
        Intent i = new Intent(UsedRegiInfoActivity.this, PhotoActivity.class);
        i.putExtra("max", 1);
        startActivityForResult(i, albumRequestCode);
    }

    /**
     * The current time in milliseconds makes each capture's file name unique. The URI is kept in a
     * field because onActivityResult reads it from there rather than from the returned intent.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File fileName = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + new Date().getTime() + ".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileName));
        cameraImageUri = Uri.fromFile(fileName);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Skips the call while a request is in flight. On success it rebuilds categoryItems from the
     * "list" array, attaches a fresh adapter with a 3-column grid, and opens categoryDialog.
     */
    private void loadCategories() {
        if (!loadingCategories) {
            loadingCategories = true;

            // progressDialog exists only after initCategoryDialog has run in onCreate.
            progressDialog.show();

            String url = "https://shop.example:40398/useds/getCdList";
            RequestParams params = new RequestParams();

            params.put("type", animalType);

            HttpHandler.sendGet(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    loadingCategories = false;

                    progressDialog.hide();

                    Utils.logDebug("Get Cate List = " + response.toString());

                    try {
                        JSONArray list = response.getJSONArray("list");
                        // org.json's getJSONArray throws when "list" is missing or not an array,
                        // so that case ends in the catch and no dialog opens.
                        if (list != null) {
                            categoryItems = new ArrayList<>();

                            for (int i = 0; i < list.length(); i++) {
                                JSONObject tempJSONObject = list.getJSONObject(i);
                                // Entries without "no" or "name" fall back to 0 and an empty name.
                                int tNo = tempJSONObject.optInt("no", 0);
                                String tName = tempJSONObject.optString("name", "");
                                categoryItems.add(new AnimalVO(tNo, tName));
                            }

                            // A new adapter is bound so the grid reflects the replaced
                            // categoryItems list.
                            categoryAdapter = new ListAdapter();
                            categoryLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            categoryList.setLayoutManager(categoryLayoutManager);
                            categoryList.setHasFixedSize(true);
                            categoryList.setAdapter(categoryAdapter);

                            categoryDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // This overload shows a connection-failure toast, while the overload with a string
                // body below routes to the app's auth-error handler.
                @Override
                public void onFailure(int errorCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(errorCode, headers, throwable, errorResponse);

                    loadingCategories = false;

                    progressDialog.hide();

                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int errorCode, Header[] headers, String errorResponse, Throwable throwable) {
                    super.onFailure(errorCode, headers, errorResponse, throwable);

                    loadingCategories = false;

                    progressDialog.hide();

                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds the photo-source dialog and wires its camera, album and close buttons; imageDialog is
     * kept so the crop result handler can dismiss it.
     */
    private void showImageSourceDialog() {
        imageDialog = Utils.createPhotoModeDialog(this);
        imageDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, camera and storage permissions are both needed at runtime. If
                // either is missing, this tap only requests them with code 100 and does not open
                // the camera on this pass.
                if(Build.VERSION.SDK_INT >= 23){
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        openCamera();
                    else
                        requestPermissions(new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                } else
                    openCamera();
            }
        });

        imageDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path asks for the same pair of permissions as the camera path.
                if(Build.VERSION.SDK_INT >= 23){
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        openAlbum();
                    else
                        requestPermissions(new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                } else
                    openAlbum();
            }
        });

        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
    }

    /**
     * Also creates progressDialog, so this must run before loadCategories or check try to show it.
     * With setCancelable(false), the back key does not close the category dialog; only the close
     * button or a row tap does.
     */
    private void initCategoryDialog() {
        progressDialog = Utils.createLoadingDialogCancelable(UsedRegiInfoActivity.this);
        categoryDialog = new Dialog(UsedRegiInfoActivity.this, R.style.PopupDialog);
        categoryDialog.setContentView(R.layout.dialog_shop_mall_cate);
        categoryDialog.setCancelable(false);

        categoryList = categoryDialog.findViewById(R.id.listView);
        categoryDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
    }

    // type: 0 = animal type, 1 = product status, 2 = sell type
    private void selectOption(int value, int type) {
        // Recolours every tile of the given group: the tile whose value matches gets a dark
        // background with light text, and the others get the reverse. For example, selectOption(2,
        // 1) highlights the Old status tile and resets New and Good.
        Resources resources = getResources();

        for (int i = 0; i < optionViews.size(); i++) {
            if (optionViews.get(i).type == type) {
                if (optionViews.get(i).value == value) {
                    optionViews.get(i).layout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                    optionViews.get(i).textView.setTextColor(resources.getColor(R.color.whiteBg));
                } else {
                    optionViews.get(i).layout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                    optionViews.get(i).textView.setTextColor(resources.getColor(R.color.blackBrown));
                }
            }
        }

        // Categories are loaded per animal type, so any animal tap clears the chosen category and
        // its label, even when the same tile is tapped again, and warns if one had been chosen.
        switch (type) {
            case 0:
                if (categoryNo != -1)
                    Toast.makeText(getApplicationContext(), "카테고리를 다시 선택해 주세요.", Toast.LENGTH_LONG).show();
                animalType = value;
                mCateTV.setText("");
                categoryNo = -1;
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
     * Registers 12 tiles: animal values 0 to 5 in group 0, status values 0 to 2 in group 1, and
     * trade values 0 to 2 in group 2. These values must match the ones onClick passes to
     * selectOption.
     */
    private void initOptionViews() {
        if (optionViews == null) optionViews = new ArrayList<>();

        optionViews.add(new LayoutVO(mCatLayout, mCatTV, 0, 0));
        optionViews.add(new LayoutVO(mDogLayout, mDogTV, 1, 0));
        optionViews.add(new LayoutVO(mHamsterLayout, mHamsterTV, 2, 0));
        optionViews.add(new LayoutVO(mRabbitLayout, mRabbitTV, 3, 0));
        optionViews.add(new LayoutVO(mBirdLayout, mBirdTV, 4, 0));
        optionViews.add(new LayoutVO(mOtherLayout, mOtherTV, 5, 0));

        optionViews.add(new LayoutVO(mPSNewLayout, mPSNewTV, 0, 1));
        optionViews.add(new LayoutVO(mPSGoodLayout, mPSGoodTV, 1, 1));
        optionViews.add(new LayoutVO(mPSOldLayout, mPSOldTV, 2, 1));

        optionViews.add(new LayoutVO(mSellMeetLayout, mSellMeetTV, 0, 2));
        optionViews.add(new LayoutVO(mSellDeliveryLayout, mSellDeliveryTV, 1, 2));
        optionViews.add(new LayoutVO(mSellAllLayout, mSellAllTV, 2, 2));
    }

    /**
     * Parses the three numeric fields, with unparseable text becoming 0, then checks the choices
     * in a fixed order and shows only the first failing message. Only when every check passes does
     * it build and send the multipart registration request.
     */
    private void check() {
        int tDP = 0, tPrice = 0, tAmount = 0;

        String area = mAreaTV.getText().toString();
        String tDPStr = mDeliveryPayET.getText().toString();
        try {
            tDP = Integer.parseInt(tDPStr);
        } catch (ClassCastException | NumberFormatException ignored) { }

        String tPriceStr = mPriceET.getText().toString();
        try {
            tPrice = Integer.parseInt(tPriceStr);
        } catch (ClassCastException | NumberFormatException ignored) {}

        String tAmountStr = mAmountET.getText().toString();
        try {
            tAmount = Integer.parseInt(tAmountStr);
        } catch (ClassCastException | NumberFormatException ignored) {}

        // Example: with all choices made and price and amount left empty, both parse to 0; price 0
        // passes the ">= 0" check but amount 0 fails "< 1", so the amount message appears.
        if (animalType == -1)
            Utils.showToast(getApplicationContext(), "상품 구분을 선택해 주세요.");
        else if (categoryNo == -1)
            Utils.showToast(getApplicationContext(), "카테고리를 선택해 주세요.");
        else if (productStatus == -1)
            Utils.showToast(getApplicationContext(), "상품 상태를 선택해 주세요.");
        else if (sellType == -1)
            Utils.showToast(getApplicationContext(), "거래 방법을 선택해 주세요.");
        else if (area.equals(""))
            Utils.showToast(getApplicationContext(), "지역을 선택해 주세요.");
        else if (tDP < 0)
            Utils.showToast(getApplicationContext(), "배송비가 0원보다 작을 수는 없습니다.");
        else if (tPrice < 0)
            Utils.showToast(getApplicationContext(), "상품 가격이 0원보다 작을 수는 없습니다.");
        else if (tAmount < 1)
            Utils.showToast(getApplicationContext(), "상품 수량이 1개보다 작을 수는 없습니다.");
        else {
            Utils.logDebug("상품 구분 : " + animalType);
            Utils.logDebug("카테고리 : " + categoryNo);
            Utils.logDebug("상태 : " + productStatus);
            Utils.logDebug("거래방법 : " + sellType);
            Utils.logDebug("지역 : " + area);
            Utils.logDebug("택배비 : " + tDP);
            Utils.logDebug("가격 : " + tPrice);
            Utils.logDebug("수량 : " + tAmount);

            // Dismissed in every request callback below.
            if (progressDialog != null) progressDialog.show();

            String url = "https://shop.example:40398/useds/regiNew";
            RequestParams params = new RequestParams();

            params.put("mb", AppApplication.getUserNo());
            params.put("title", title);
            params.put("amtp", animalType);
            params.put("cate", categoryNo);
            params.put("ps", productStatus);
            params.put("stp", sellType);
            params.put("area", area);
            params.put("dp", tDP);
            params.put("price", tPrice);
            params.put("amount", tAmount);

            Utils.createDirectory(Constants.boastDir);
            Utils.createDirectory(Constants.contentDir);

            try {
                // Attaches the fixed crop-output file. If that file does not exist, the exception
                // is only logged and the request goes without it.
                params.put("rpImage", new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Each photoList item becomes a JSON entry whose sort is its 1-based position. Image
            // items are also re-encoded to contentDir/<index>.cdh and attached under the part name
            // "<index>". Because index grows for every item, not just images, a part name always
            // equals its entry's sort. For example, [text, image] gives sort 1 and 2, and the
            // image goes as part "2".
            if (photoList != null && photoList.size() > 0) {
                JSONArray list = new JSONArray();

                int index = 1;
                Bitmap tBitmap;

                try {
                    for (WriteVO photoItem : photoList) {
                        list.put(new JSONObject().put("no", photoItem.no).put("type", photoItem.type).put("text", photoItem.text).put("sort", index));

                        if (photoItem.type == 1) {
                            Uri imageUri = Uri.parse(photoItem.text);
                            tBitmap = Utils.decodeSampledBitmap(imageUri.getPath(), 720);

                            // If the EXIF data can't be read, the degree stays 0 and the bitmap is
                            // not rotated.
                            int exifDegree = 0;

                            try {
                                ExifInterface exifInterface = new ExifInterface(imageUri.getPath());
                                int exifOri = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                exifDegree = Utils.getExifRotationDegrees(exifOri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Bitmap rotatedBitmap = Utils.rotateBitmap(tBitmap, exifDegree, null);

                            // When rotation gives no bitmap, nothing is written here, but the
                            // attachment step below still looks for the file at that path.
                            if (rotatedBitmap != null) {
                                try {
                                    FileOutputStream out = new FileOutputStream(Constants.contentDir + "/" + index + ".cdh");
                                    // JPEG at quality 80 keeps the uploaded file smaller than the
                                    // decoded bitmap.
                                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                params.put(Integer.toString(index), new File(Constants.contentDir + "/" + index + ".cdh"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Both bitmaps are freed once written; the caught NullPointerException
                            // covers either bitmap being null.
                            try {
                                rotatedBitmap.recycle();
                                tBitmap.recycle();
                            } catch (NullPointerException ignored) {}
                        }

                        index++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The whole photo list goes as one JSON string in the "list" field.
                params.put("list", list.toString());
            }

            // Set just before sending so the next button cannot start a second registration; every
            // callback clears it.
            registering = true;

            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    Utils.logDebug("Regi = " + response.toString());

                    if (progressDialog != null) progressDialog.dismiss();

                    // Only result 100 counts as success: the screen returns result code 200 and
                    // closes. Any other result just hides the progress dialog and leaves the form
                    // open.
                    int result = response.optInt("result", 0);

                    if (result == 100) {
                        setResult(200);
                        finish();
                    }

                    registering = false;
                }

                @Override
                public void onFailure(int errorCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(errorCode, headers, throwable, errorResponse);

                    if (progressDialog != null) progressDialog.dismiss();
                    registering = false;

                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int errorCode, Header[] headers, String errorResponse, Throwable throwable) {
                    super.onFailure(errorCode, headers, errorResponse, throwable);

                    if (progressDialog != null) progressDialog.dismiss();
                    registering = false;

                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code: camera capture, crop, album pick, or address picker
        // (code 500).
        super.onActivityResult(requestCode, resultCode, data);

        // The captured photo is sent to the cropper, which writes to the fixed
        // file that check() uploads.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            // Both ImageLoader caches are cleared so an image cached earlier for the same fixed
            // crop-output path is not shown again.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            Uri imageUri = cameraImageUri;

            if (imageUri != null) {
                Utils.createDirectory(Constants.boastDir);
                this.getContentResolver().notifyChange(imageUri, null);

                // The crop is fixed to a 400:400 ratio, so the main photo is always square.
                CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")))
                        .setFixAspectRatio(true)
                        .setAspectRatio(400, 400);
                cropImage.start(UsedRegiInfoActivity.this);
            }
        } else if (requestCode == cameraRequestCode) {
            // A cancelled or failed capture clears the URI, so the next button asks for a photo
            // again.
            cameraImageUri = null;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // imageDialog was created in onCreate, so it is not null here.
            imageDialog.dismiss();

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // Pointing the field at the crop output satisfies the next-button check; check()
                // itself uploads from the fixed crop path.
                cameraImageUri = resultUri;

                File fileName = new File(resultUri.getPath());
                Uri uri = Uri.fromFile(fileName);

                String mImageUri = uri.toString();
                ImageLoader.getInstance().displayImage(mImageUri, mRpIV, AppApplication.plainImageOptions);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error or a cancelled crop, the URI is cleared so no main photo counts
                // as chosen.
                cameraImageUri = null;

                result.getError();
            } else {
                cameraImageUri = null;

            }
        } else if (requestCode == albumRequestCode) {
            // The result code is not checked here; a missing, empty or literal "null" path is
            // ignored. Otherwise the picked file goes through the same square crop as a camera
            // photo.
            if (data != null) {
                String path = data.getStringExtra("photo");
                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder cropImage = CropImage.activity(Uri.fromFile(new File(path)))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")))
                            .setFixAspectRatio(true)
                            .setAspectRatio(400, 400);
                    cropImage.start(UsedRegiInfoActivity.this);
                }
            }
        } else if (requestCode == 500 && resultCode == 500) {
            // Both the request and result codes must be 500. The area changes only when both parts
            // are present, for example sido "A" and gugun "B" give "A B".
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

    /**
     * ButterKnife routes clicks from all listed views to this method, which dispatches by view id.
     */
    @OnClick(value = {
            R.id.animalCatLayout, R.id.animalDogLayout, R.id.animalHamsterLayout, R.id.animalRabbitLayout, R.id.animalBirdLayout, R.id.animalOtherLayout,
            R.id.category, R.id.next, R.id.area,
            R.id.productStatusNew, R.id.productStatusGood, R.id.productStatusOld,
            R.id.sellTypeMeet, R.id.sellTypeDelivery, R.id.sellTypeAll,
            R.id.image
    })

    protected void onClick(View v) {
        switch ( v.getId() ) {
            // The image tile opens the album directly instead of the source dialog, after the same
            // permission check.
            case R.id.image:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        openAlbum();
                    else
                        requestPermissions(new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                } else
                    openAlbum();
                break;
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
            case R.id.productStatusNew:
                selectOption(0, 1);
                break;
            case R.id.productStatusGood:
                selectOption(1, 1);
                break;
            case R.id.productStatusOld:
                selectOption(2, 1);
                break;
            case R.id.sellTypeMeet:
                selectOption(0, 2);
                break;
            case R.id.sellTypeDelivery:
                selectOption(1, 2);
                break;
            case R.id.sellTypeAll:
                selectOption(2, 2);
                break;
            case R.id.category:
                // The category request is filtered by animal type, so that choice must come first.
                if (animalType == -1)
                    Utils.showToast(getApplicationContext(), "먼저 상품 구분을 선택해 주세요.");
                else
                    loadCategories();
                break;
            case R.id.area:
                startActivityForResult(new Intent(UsedRegiInfoActivity.this, SearchAddressActivity.class), 500);
                break;
            case R.id.next:
                // Registration needs a main photo, and a tap is ignored while a previous request
                // is still in flight.
                if (cameraImageUri == null)
                    Toast.makeText(getApplicationContext(), "대표 사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
                else {
                    if (!registering) check();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_used_info);
        // Binding must come before any use of the annotated views, including initOptionViews
        // below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without a launch intent the screen closes instead of building the form.
        if (intent == null) finish();
        else {
            intent.getIntExtra("type", 0);
            mTitleTV.setText("상품 정보(1/1)");

            title = intent.getStringExtra("title");
            intent.getIntExtra("detail", 0);
            // Becomes null if the extra is absent; check() tests for null before reading the list.
            photoList = (ArrayList<WriteVO>) intent.getSerializableExtra("list");

            // Dialogs and the tile list are built here so the click handlers and request code can
            // use them.
            showImageSourceDialog();
            initCategoryDialog();
            initOptionViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders categoryItems into the grid. It reads the outer list at bind time, which is why
     * loadCategories attaches a new adapter after replacing that list.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (layoutInflater == null) layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a null parent, the row root's layout params from XML are not applied.
            View view = layoutInflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO item = categoryItems.get(position);
            holder.nameTV.setText(item.name);
        }

        @Override
        public int getItemCount() {
            return categoryItems.size();
        }

        /**
         * A row tap records that category and closes the dialog.
         */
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
                categoryDialog.dismiss();
                // The tapped position indexes categoryItems; setting categoryNo clears check()'s
                // "choose a category" block.
                categoryNo = categoryItems.get(getPosition()).no;
                mCateTV.setText(categoryItems.get(getPosition()).name);
            }
        }
    }
}
