/*
 * Lets a seller edit one store's profile, picked by the "store" intent extra, and send the edited
 * form back to the server. On create it sets up the dialogs and the map, then loads the current
 * store data into the form. A new photo comes from the album or the camera and goes through a crop
 * screen, which writes to one fixed file; that file is both the preview and the image that is
 * uploaded. The coordinates live in latitude and longitude, which are written by the loaded data,
 * by address geocoding and by dragging the pin, and read on submit. The pin is placed by whichever
 * finishes second, the store-info load or the map callback, using storeInfoLoaded and googleMap.
 */
package mc.activity.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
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
import mc.view.CustomGoogleMapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreInfoModifyActivity extends BaseActivity implements OnMapReadyCallback {
    private Dialog loadingDialog, photoDialog;
    private Uri cameraImageUri;
    /**
     * The camera and album request codes only need to differ from each other, from the crop
     * library's code and from 500, which the address search uses; onActivityResult dispatches on
     * them. The permission request also passes 100, but permission results arrive through a
     * separate callback.
     */
    private int cameraRequestCode = 100, albumRequestCode = 101;
    private GoogleMap googleMap;
    /**
     * Stays null until placeMarker runs; onMapReady checks it so a second pin is not added.
     */
    private Marker marker;
    private Dialog startTimeDialog, endTimeDialog;
    private TimePicker startTimePicker, endTimePicker;

    @BindView(R.id.image) protected ImageView mImageIV;
    @BindView(R.id.name) protected EditText mNameET;
    @BindView(R.id.chatOk) protected TextView mChatOk;
    @BindView(R.id.chatNo) protected TextView mChatNo;
    @BindView(R.id.cate) protected EditText mCateET;
    @BindView(R.id.phone) protected EditText mPhoneET;
    @BindView(R.id.startTime) protected TextView mStartTimeTV;
    @BindView(R.id.endTime) protected TextView mEndTimeTV;
    @BindView(R.id.holiday) protected EditText mHolidayET;
    @BindView(R.id.area) protected TextView mAreaTV;
    @BindView(R.id.areaDetail) protected EditText mAreaDetailET;
    @BindView(R.id.lat) protected TextView mLatTV;
    @BindView(R.id.lng) protected TextView mLngTV;
    @BindView(R.id.map_view) protected CustomGoogleMapView mMapView;
    @BindView(R.id.scrollView) protected ScrollView mScrollView;
    @BindView(R.id.title) protected TextView mTitleTV;

    /**
     * 0 means no usable store; onCreate closes the screen when the extra is absent or 0.
     */
    private int storeId = 0;

    /**
     * Set only from the address search result, and only used to build the area label; the submit
     * sends that label's text.
     */
    private String sido = "", gugun = "";
    /**
     * Written by the loaded data, by geocoding and by the end of a pin drag, and read by
     * placeMarker and regi. With no saved position they stay 0.0.
     */
    private double latitude = 0.0, longitude = 0.0;
    /**
     * Becomes true only after every field of the loaded data has been applied, so onMapReady never
     * pins a position that has not been filled in yet.
     */
    private boolean storeInfoLoaded = false;
    /**
     * -1 means not yet known. updateChatButtons leaves both buttons unchanged for any value other
     * than 0 or 1, and regi sends whatever value is held.
     */
    private int consultChat = -1;

    /**
     * PhotoActivity is limited to one pick, and the chosen file path comes back as the "photo"
     * extra under albumRequestCode.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);
        Intent intent = new Intent(StoreInfoModifyActivity.this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The current time in milliseconds makes the name unique for each capture, so an older
        // capture is not overwritten.
        File photo = new File(Constants.photoDir, "/TEMP_ST_IMAGE_" +new Date().getTime()  + ".cdh");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        // The camera writes to the EXTRA_OUTPUT location, so the result handler starts the crop
        // from this field rather than from the returned intent.
        cameraImageUri = Uri.fromFile(photo);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * On API 23 and above, both choices need the camera and storage permissions. When either is
     * missing, the tap only requests them and opens nothing, so the user has to tap again after
     * granting.
     */
    private void initPhotoDialog() {
        photoDialog = Utils.createPhotoModeDialog(StoreInfoModifyActivity.this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }

            }
        });
        photoDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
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
     * Posts the user number and store id. On success it fills each form field, sets the chat
     * buttons and the coordinates, and places the pin if the map is already ready.
     */
    private void loadStoreInfo() {
        loadingDialog.show();
        final RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("store", storeId);

        HttpHandler.sendPost(getApplicationContext(), "https://store-api.example:40398/stores/storeInfoSeller", params, new CustomJsonHttpResponse(getApplicationContext(), "https://store-api.example:40398/stores/storeInfoSeller", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.hide();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());
                // The form is filled only while the bound title view is non-null. Otherwise the
                // whole response is ignored, including hiding the loading dialog.
                if (mTitleTV != null) {
                    loadingDialog.hide();
                    // The server's resultMsg is shown even on success; when it is absent, the
                    // toast gets an empty string.
                    Utils.showToast(getApplicationContext(), response.optString("resultMsg", ""));

                    try {
                        // getJSONObject throws when "info" is missing. The catch below then leaves
                        // the form empty and storeInfoLoaded false, so no pin is placed.
                        JSONObject info = response.getJSONObject("info");
                        String image = info.optString("image", "");
                        ViewGroup.LayoutParams lp = mImageIV.getLayoutParams();
                        int width = Utils.getScreenWidth(getApplicationContext());
                        // The image height follows the screen width at a 1.7 ratio; for example, a
                        // 1080 px wide screen gives (int)(1080 / 1.7) = 635 px. This roughly
                        // matches the 720:423 crop ratio.
                        lp.height = (int) (width / 1.7);
                        ImageLoader.getInstance().displayImage(image, mImageIV, AppApplication.plainImageOptions);

                        String title = Utils.sanitizeStringValue(info.optString("title", ""));
                        mNameET.setText(title);

                        String cate = Utils.sanitizeStringValue(info.optString("cate", ""));
                        mCateET.setText(cate);

                        String phone = Utils.sanitizeStringValue(info.optString("phone", ""));
                        mPhoneET.setText(phone);

                        String startTime = Utils.sanitizeStringValue(info.optString("startTime", ""));
                        mStartTimeTV.setText(startTime);

                        String endTime = Utils.sanitizeStringValue(info.optString("endTime", ""));
                        mEndTimeTV.setText(endTime);

                        String holiday = Utils.sanitizeStringValue(info.optString("holiday", ""));
                        mHolidayET.setText(holiday);

                        // A missing value defaults to 0, so a loaded store always highlights
                        // exactly one of the two buttons.
                        consultChat = info.optInt("consultChat", 0);
                        updateChatButtons();

                        String location = Utils.sanitizeStringValue(info.optString("location", ""));
                        mAreaTV.setText(location);

                        String locationDetail = Utils.sanitizeStringValue(info.optString("locationDetail", ""));
                        mAreaDetailET.setText(locationDetail);

                        // Missing coordinates fall back to 0.0, and the pin is then placed at 0,0.
                        double lat = info.optDouble("lat", 0.0);
                        double lng = info.optDouble("lng", 0.0);

                        mLatTV.setText(Double.toString(lat));
                        mLngTV.setText(Double.toString(lng));
                        latitude = lat;
                        longitude = lng;

                        // The flag is set before the map check, so an onMapReady that runs later
                        // still places the pin.
                        storeInfoLoaded = true;
                        // The pin is placed only once onMapReady has supplied the map.
                        if (googleMap == null) return;
                        placeMarker();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
            // A failure with a plain-text body is passed to the application's auth-error handler
            // rather than shown as a connection toast.
            @Override
            public void onFailure(int statusCode, Header[] headers,  String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                loadingDialog.hide();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * The selected choice gets a blackBrown background with whiteBg text, and the other button
     * gets the inverse.
     */
    private void updateChatButtons() {
        Resources res = getResources();
        if (consultChat == 0) {
            mChatOk.setBackgroundColor(res.getColor(R.color.whiteBg));
            mChatOk.setTextColor(res.getColor(R.color.blackBrown));

            mChatNo.setBackgroundColor(res.getColor(R.color.blackBrown));
            mChatNo.setTextColor(res.getColor(R.color.whiteBg));
        } else if (consultChat == 1) {
            mChatOk.setBackgroundColor(res.getColor(R.color.blackBrown));
            mChatOk.setTextColor(res.getColor(R.color.whiteBg));

            mChatNo.setBackgroundColor(res.getColor(R.color.whiteBg));
            mChatNo.setTextColor(res.getColor(R.color.blackBrown));
        }
    }

    /**
     * Sends every form field as it currently stands, with no checks, together with the cropped
     * image file. The coordinates come from the latitude and longitude fields, not from the label
     * text.
     */
    private void regi() {
        // The directories are created before the crop file is referenced below.
        Utils.createDirectory(Constants.boastDir);
        Utils.createDirectory(Constants.contentDir);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("store", storeId);
        params.put("title", mNameET.getText().toString());
        params.put("cate", mCateET.getText().toString());
        params.put("phone", mPhoneET.getText().toString());
        params.put("startTime", mStartTimeTV.getText().toString());
        params.put("endTime", mEndTimeTV.getText().toString());
        params.put("holiday", mHolidayET.getText().toString());
        params.put("consultChat", consultChat);
        // "area" carries the area label: either the loaded location or "sido gugun" from the
        // address search.
        params.put("area", mAreaTV.getText().toString());
        params.put("areaDetail", mAreaDetailET.getText().toString());
        params.put("lat", latitude);
        params.put("lng", longitude);
        try {
            // RequestParams throws FileNotFoundException when the crop file does not exist, for
            // example when no new photo was cropped this session. The catch then lets the request
            // go out without the image part.
            params.put("rpImage", new File(Constants.boastDir + "/TEMP_ST_CROP_IMAGE_"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        loadingDialog.show();

        // Success and failure both dismiss the loading dialog. A JSON-body failure shows a
        // connection toast, and a text-body failure goes to the auth-error handler, as in the
        // load.
        HttpHandler.sendPost(getApplicationContext(), "https://store-api.example:40398/stores/storeInfoSellerModify", params, new CustomJsonHttpResponse(getApplicationContext(), "https://store-api.example:40398/stores/storeInfoSellerModify", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.dismiss();
                Utils.logDebug("StoreInfoMoodify Update = " + response.toString());
                Utils.showToast(getApplicationContext(), response.optString("resultMsg", ""));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            // The crop always writes to the same file path, so the image loader's caches are
            // cleared to keep it from showing an earlier picture stored under that URI.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraImageUri != null) {
                Utils.createDirectory(Constants.boastDir);
                ContentResolver cr = getContentResolver();
                cr.notifyChange(cameraImageUri, null);

                CropImage.ActivityBuilder activityBuilder = CropImage.activity(cameraImageUri);
                activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                // This fixed output path must match the file regi uploads and the file onCreate
                // deletes.
                activityBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_ST_CROP_IMAGE_")));
                activityBuilder.setFixAspectRatio(false);
                // 720:423 is about 1.702:1, close to the 1.7 ratio used for the preview height.
                activityBuilder.setAspectRatio(720, 423);
                activityBuilder.start(StoreInfoModifyActivity.this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The photo dialog is closed whatever the crop outcome.
            photoDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                // cameraImageUri is reused to hold the crop output, and the preview is rebuilt
                // from it as a file URI.
                cameraImageUri = result.getUri();
                Uri imageUri = Uri.fromFile(new File(cameraImageUri.getPath()));
                String imageUrl = imageUri.toString();
                ImageLoader.getInstance().displayImage(imageUrl, mImageIV, AppApplication.plainImageOptions);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error or a cancel, the stored URI is cleared and the current preview
                // stays as it was.
                cameraImageUri = null;
                result.getError();
            } else {
                cameraImageUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            // The album branch does not check the result code; it relies on the "photo" extra
            // alone. A null path, an empty path and the literal text "null" are all rejected.
            if (data != null) {
                String path = data.getStringExtra("photo");
                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(Uri.fromFile(new File(path)));
                    activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    activityBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_ST_CROP_IMAGE_")));
                    activityBuilder.setFixAspectRatio(false);
                    activityBuilder.setAspectRatio(720, 423);
                    activityBuilder.start(StoreInfoModifyActivity.this);
                }
            }
        } else if (requestCode == 500) {
            // The address search has to return result code 500 as well, and the area label changes
            // only when both parts are present.
            if (resultCode == 500 && data != null) {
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

    @OnClick({R.id.photoChange, R.id.startTime, R.id.endTime, R.id.next, R.id.findArea, R.id.chatOk, R.id.chatNo, R.id.area})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoChange:
                // The photo button goes straight to the album, with the same permission gate as
                // the photo dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.startTime:
                // The picker opens at 13:00 in 12-hour display. onTimeSet still delivers hourOfDay
                // as 0–23, and the label is built from it and the minute as "HH:mm" text.
                new TimePickerDialog(StoreInfoModifyActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        mStartTimeTV.setText(Utils.padTwoDigits(hourOfDay)+":"+Utils.padTwoDigits(minute));
                        Utils.showToast(getApplication(), "영업 시작 시간이 " + Utils.padTwoDigits(hourOfDay) + ":" + Utils.padTwoDigits(minute) + "으로 변경되었습니다.");
                    }
                }, 13, 00, false).show();
                break;
            case R.id.endTime:
                // Same as the start time, but it sets the end-time label.
                new TimePickerDialog(StoreInfoModifyActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        mEndTimeTV.setText(Utils.padTwoDigits(hourOfDay)+":"+Utils.padTwoDigits(minute));
                        Utils.showToast(getApplication(), "영업 종료 시간이 "+Utils.padTwoDigits(hourOfDay)+":"+Utils.padTwoDigits(minute)+"으로 변경되었습니다.");
                    }
                }, 13, 00, false).show();
                break;
            case R.id.chatOk:
                // The choice is stored in consultChat, which regi sends; updateChatButtons only
                // repaints.
                consultChat = 1;
                updateChatButtons();
                break;
            case R.id.chatNo:
                consultChat = 0;
                updateChatButtons();
                break;
            case R.id.area:
                Intent addressIntent = new Intent(StoreInfoModifyActivity.this, SearchAddressActivity.class);
                startActivityForResult(addressIntent, 500);
                break;
            case R.id.findArea:
                // The area label and the detail field are joined with a space and geocoded in the
                // background, so the network call stays off the main thread.
                String completeAddress = mAreaTV.getText() + " " + mAreaDetailET.getText().toString();
                new AddrAsync().execute(new String[]{completeAddress});
                break;
            case R.id.next:
                regi();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info_modify);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        mTitleTV.setText("가게 정보 변경");

        Intent intent = getIntent();
        if (intent == null) {
            Utils.showToast(getApplicationContext(), "잘못된 접근입니다.");
            finish();
            return;
        }

        // With no "store" extra this reads 0, and the check below closes the screen.
        storeId = intent.getIntExtra("store", 0);
        if (storeId == 0) {
            Utils.showToast(getApplicationContext(), "잘못된 접근입니다.");
            finish();
            return;
        }

        initPhotoDialog();

        loadingDialog = Utils.createCancelableLoadingDialog(StoreInfoModifyActivity.this);
        // MapView needs its lifecycle forwarded by hand. onResume is called here because this
        // class's onResume only forwards it once googleMap is set.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        // onMapReady arrives later, and may do so before or after the store data.
        mMapView.getMapAsync(this);

        // These two custom picker dialogs each have a close button and an ok button. The ok
        // handlers only log a time; they change nothing in the form.
        startTimeDialog = new Dialog(StoreInfoModifyActivity.this, R.style.PopupDialog);
        startTimeDialog.setContentView(R.layout.dialog_time_picker);
        startTimePicker = (TimePicker) startTimeDialog.findViewById(R.id.timePicker);
        startTimeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeDialog.dismiss();
            }
        });
        startTimeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = 0, minute = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = endTimePicker.getHour();
                    minute = endTimePicker.getMinute();
                } else {
                    hour = endTimePicker.getCurrentHour();
                    minute = endTimePicker.getCurrentMinute();
                }
                Utils.logDebug("Start Time Hour : " + hour + " Minute : " + minute);
            }
        });

        endTimeDialog = new Dialog(StoreInfoModifyActivity.this, R.style.PopupDialog);
        endTimeDialog.setContentView(R.layout.dialog_time_picker);
        endTimePicker = (TimePicker) endTimeDialog.findViewById(R.id.timePicker);
        endTimeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimeDialog.dismiss();
            }
        });
        endTimeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = 0, minute = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = endTimePicker.getHour();
                    minute = endTimePicker.getMinute();
                } else {
                    hour = endTimePicker.getCurrentHour();
                    minute = endTimePicker.getCurrentMinute();
                }
                Utils.logDebug("End Time Hour : " + hour + " Minute : " + minute);
            }
        });

        // Remove any crop result left over from a previous session
        final File imageFile = new File(Constants.boastDir + "/TEMP_ST_CROP_IMAGE_");
        if (imageFile.exists()) {
            imageFile.delete();
        }

        // Runs last, because its callbacks use the loading dialog and may use the map set up
        // above.
        loadStoreInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is forwarded only after the map is ready, and onResume below follows the same
        // rule.
        if (mMapView != null && googleMap != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null && googleMap != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        Utils.logDebug("OnMap Ready!");
        if (storeInfoLoaded && marker == null) placeMarker();

    }

    /** Puts the draggable pin at latitude/longitude and moves the camera there. */
    private void placeMarker() {
        // The camera is centred on the fields at zoom 17 before the pin is added there.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17.0F));
        marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        marker.setDraggable(true);
        marker.showInfoWindow();
        // The listener belongs to the map, so each call to placeMarker replaces the previous one.
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // A drag writes the new position into both the fields and the labels, so the next
                // submit sends the dragged position.
                latitude = marker.getPosition().latitude;
                longitude = marker.getPosition().longitude;
                mLatTV.setText(Double.toString(latitude));
                mLngTV.setText(Double.toString(longitude));
            }
        });
    }

    /**
     * Geocodes a free-text address through Google's geocoding endpoint on a background thread. It
     * then applies the first match's coordinates to the fields, the labels, the camera and the pin
     * on the UI thread.
     */
    private class AddrAsync extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            StringBuilder result = new StringBuilder();
            try {
                String address = params[0];
                // The address is URL-encoded as UTF-8, with spaces sent as %20.
                address = URLEncoder.encode(address, "UTF-8").replace("+", "%20");
                Utils.logDebug("Address  = "+address);
                HttpPost httpPost = new HttpPost("https://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=false&key=YOUR_GOOGLE_API_KEY");
                HttpClient client = new DefaultHttpClient();
                HttpResponse response;
                // An IOException leaves this builder empty. Parsing "" then throws JSONException,
                // so the task returns an empty object, which onPostExecute treats as no result.
                result = new StringBuilder();

                response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream in = entity.getContent();
                int read;
                // The body is read one byte at a time until the end of the stream (-1), and each
                // byte is appended as one char.
                while ((read = in.read()) != -1) {
                    result.append((char) read);
                }
            } catch (IOException e) {
            }

            // Starts as an empty object, so onPostExecute never receives null, even when parsing
            // fails.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(result.toString());
                Utils.logDebug("JOSN Object = "+jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Results are applied only while the bound map view is non-null.
            if (mMapView != null) {
                double lat = 0.0, lng = 0.0;
                if (jsonObject != null && jsonObject.length() > 0) {
                    try {
                        JSONArray results = jsonObject.getJSONArray("results");
                        if (results != null && results.length() > 0) {
                            // Only the first match is used.
                            JSONObject resultObject = results.getJSONObject(0);
                            JSONObject geometry = resultObject.getJSONObject("geometry");

                            if (geometry != null) {
                                // getJSONObject throws when "geometry" or "location" is missing.
                                // The catch below then leaves the coordinates unchanged.
                                JSONObject location = geometry.getJSONObject("location");
                                if (location != null) {
                                    lat = location.optDouble("lat", 0.0);
                                    lng = location.optDouble("lng", 0.0);
                                    Utils.logDebug("Lat = "+lat);
                                    Utils.logDebug("Lng = "+lng);
                                    mLatTV.setText(Double.toString(lat));
                                    mLngTV.setText(Double.toString(lng));
                                    // The fields are updated even before a pin exists, so a later
                                    // placeMarker uses the geocoded position.
                                    latitude = lat;
                                    longitude = lng;
                                    // The camera moves only if the map is ready, and the pin moves
                                    // only if it has already been placed.
                                    if (googleMap != null) googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17.0F));

                                    if (marker != null) marker.setPosition(new LatLng(lat, lng));

                                }
                            }
                        }

                        String status = jsonObject.optString("status", "");
                        status.equals("ZERO_RESULTS");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.logDebug("sdfsdfs");
                }
            }
        }
    }
}
