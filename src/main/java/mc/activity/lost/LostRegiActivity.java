/*
 * Collects a lost, seen or protected animal report and posts it, with its photos, to the server as
 * one multipart request. Photos come from the album picker or the camera, are cropped square and
 * stored as LostVO entries in photos, which the grid adapter renders. Three button groups write
 * small ints into type, animalType and gender. The breed comes from a server list shown in a
 * dialog, and its choice writes race. The address comes from SearchAddressActivity, which clicks
 * findArea to geocode it and move the map. Camera moves on the map set latitude and longitude.
 * regi reads all of this state and rejects the first missing piece.
 */
package mc.activity.lost;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.lost.LostVO;
import mc.module.CustomJsonHttpResponse;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.CustomGoogleMapView;
import mc.vo.AnimalVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map arrives through onMapReady after getMapAsync in onCreate, so map, marker and circle stay
 * null until then.
 */
public class LostRegiActivity extends BaseActivity implements OnMapReadyCallback {


    /**
     * Held so the map touch listener can stop this scroll view from intercepting drags that should
     * pan the map.
     */
    @BindView(R.id.scrollView)
    protected ScrollView mScrollView;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    /**
     * MapView lifecycle calls are forwarded by hand: onCreate and onResume in onCreate, and
     * onPause and onResume once the map exists.
     */
    @BindView(R.id.mapView)
    protected CustomGoogleMapView mMapView;
    /**
     * Three-column grid of the picked photos, fed by listAdapter from photos.
     */
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    /**
     * Shown instead of the grid when photos is empty, as toggled by updateListVisibility.
     */
    @BindView(R.id.noData)
    protected TextView mNoDataTV;


    /**
     * The lost, seen and safe buttons map to values 0, 1 and 2 in type.
     */
    @BindView(R.id.typeLost)
    protected TextView mTypeLostTV;
    @BindView(R.id.typeSee)
    protected TextView mTypeSeeTV;
    @BindView(R.id.typeSafe)
    protected TextView mTypeSafeTV;
    @BindView(R.id.animalDog)
    protected TextView mAnimalTypeDogTV;
    @BindView(R.id.animalCat)
    protected TextView mAnimalTypeCatTV;
    /**
     * Shows the chosen breed name. Clicking it loads or reopens the breed dialog, and changing the
     * animal kind clears it.
     */
    @BindView(R.id.race)
    protected TextView mRaceTV;
    @BindView(R.id.genderMan)
    protected TextView mGenderManTV;
    @BindView(R.id.genderGirl)
    protected TextView mGenderGirlTV;
    @BindView(R.id.genderUnknown)
    protected TextView mGenderUnknownTV;
    @BindView(R.id.age)
    protected EditText mAgeET;
    @BindView(R.id.name)
    protected EditText mNameET;
    @BindView(R.id.feature)
    protected EditText mFeatureET;
    @BindView(R.id.phone)
    protected EditText mPhoneET;
    @BindView(R.id.reward)
    protected EditText mRewardET;
    /**
     * Holds the picked date as year-month-day joined by dashes. regi only checks that it is
     * non-empty.
     */
    @BindView(R.id.date)
    protected TextView mDateTV;
    /**
     * Holds the picked time as 24-hour hour and minute joined by a colon.
     */
    @BindView(R.id.time)
    protected TextView mTimeTV;
    /**
     * Filled from the address search result. Its text is both the geocoding input and the area
     * parameter of regi.
     */
    @BindView(R.id.area)
    protected TextView mAreaTV;
    @BindView(R.id.areaDetail)
    protected EditText mAreaDetailET;
    /**
     * Its click geocodes the address and also sets hasLocation. onActivityResult triggers it with
     * performClick after an address is chosen.
     */
    @BindView(R.id.findArea)
    protected TextView mFindAreaTV;


    /**
     * Shown while the report is posting and dismissed in every callback of that request.
     */
    private Dialog loadingDialog;



    private ListAdapter listAdapter;
    /**
     * Created lazily by whichever adapter first builds a row, then shared by both adapters.
     */
    private LayoutInflater inflater;
    public StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Set once in onMapReady. The touch listener, the camera listener and AddrAsync all rely on it
     * and on marker and circle.
     */
    private GoogleMap map;
    private Marker marker;
    private Circle circle;

    /**
     * The start and end time dialogs are built in onCreate. Their OK buttons only read the picker
     * and write the hour and minute to the debug log.
     */
    private TimePicker startTimePicker;
    private TimePicker endTimePicker;
    private Dialog startTimeDialog;
    private Dialog endTimeDialog;
    /**
     * The camera-or-album chooser. It is dismissed whenever a crop result returns, whatever the
     * result code.
     */
    private Dialog photoDialog;
    /**
     * The breed chooser. It is not cancelable, so only its close button or a tap on a breed row
     * dismisses it.
     */
    private Dialog raceDialog;
    private RecyclerView raceList;
    private GridLayoutManager raceLayoutManager;
    private AnimalListAdapter animalAdapter;


    /**
     * Set by openCamera to the capture file before launching the camera, so the camera result can
     * crop it. A successful crop replaces it with the crop output, and a failed or cancelled crop
     * resets it to null.
     */
    private Uri imageUri;
    /**
     * onActivityResult branches on these codes. They must differ from
     * each other, from the address code 500 and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;


    /**
     * Each LostVO holds the image as a file: URI string in title, used for display, and as a plain
     * path in content, used for upload and deletion.
     */
    private ArrayList<LostVO> photos = new ArrayList<>();
    /**
     * Breed entries from the server, in server order, with the entry named "기타" moved to the end.
     */
    private ArrayList<AnimalVO> animals = new ArrayList<>();


    /**
     * The value -1 means not chosen yet, and regi refuses to post while any of these four is -1.
     * race holds the server "no" of the picked breed.
     */
    private int type = -1;
    private int animalType = -1;
    private int race = -1;
    private int gender = -1;

    /**
     * Sent as lat and lng. These stay at 0.0 until the map camera moves or a geocode succeeds.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;

    private String sido;
    private String gugun;
    private String dong;

    /**
     * Becomes true only through the findArea click with a non-empty area. regi requires it, so
     * choosing an address alone is not enough.
     */
    private boolean hasLocation = false;
    /**
     * Prevents a second breed request while one is in flight. Each response callback of
     * loadAnimals resets it.
     */
    private boolean requesting = false;




    /**
     * Single click handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.typeLost, R.id.typeSee, R.id.typeSafe, R.id.animalDog, R.id.animalCat, R.id.race, R.id.genderMan, R.id.genderGirl, R.id.genderUnknown, R.id.date, R.id.time, R.id.area, R.id.next, R.id.photoAdd, R.id.findArea})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.findArea:
                // hasLocation is set as soon as the area text is non-empty, before and regardless
                // of the geocoding result.
                if (!mAreaTV.getText().toString().equals("")) {
                    hasLocation = true;
                }
                AddrAsync addrAsync = new AddrAsync();
                // Joins the area and the detail with a space. For example, an area of "X Y" and an
                // empty detail give "X Y ", which URL encoding later turns into a trailing %20.
                String address = mAreaTV.getText() + " " + mAreaDetailET.getText().toString();
                addrAsync.execute(address);
                break;
            case R.id.next:
                regi();
                break;
            case R.id.photoAdd:
                // The limit of five photos is checked only here, when the add button is tapped.
                if (photos.size() < 5) {
                    // From API 23 on, both camera and storage permission must already be granted
                    // to open the album. Otherwise they are requested with code 100 and the album
                    // is not opened on this tap.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openAlbum();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        }
                    } else {
                        openAlbum();
                    }
                } else {
                    Utils.showToast(getApplicationContext(), "사진은 최대 5장까지 등록이 가능합니다.");
                }
                break;
            case R.id.area:
                // Extra type 1 is passed to the search screen. onActivityResult accepts its reply
                // only when both the request code and the result code are 500.
                Intent intent = new Intent(this, SearchAddressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 500);
                break;
            case R.id.date:
                // The picker starts on today's date.
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
                // From Android N on, the activity itself is the dialog context. Older versions get
                // the Holo Light dialog theme wrapper instead.
                ContextWrapper context = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this : contextThemeWrapper;
                DatePickerDialog dpd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months count from 0, hence month + 1. Month 0 is written as
                        // the first month.
                        String date = year + "-" + Utils.padTwoDigits(month + 1) + "-" + Utils.padTwoDigits(day);
                        mDateTV.setText(date);
                    }
                }, year, month, day);
                dpd.show();
                break;
            case R.id.time:
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The dialog shows a 12-hour clock (false), but onTimeSet still receives the hour
                // as 0 to 23, so the stored text is 24-hour.
                mTimePicker = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        mTimeTV.setText(Utils.padTwoDigits(selectedHour) + ":" + Utils.padTwoDigits(selectedMinute));
                    }
                }, hour, minute, false);
                // Clears the window background so only the Holo dialog content is drawn.
                mTimePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mTimePicker.show();
                break;
            case R.id.typeLost:
                // updateOptionButtons takes group 0 for type, 1 for animal kind and 2 for gender,
                // with the value being the button's position in its row.
                updateOptionButtons(0, 0);
                break;
            case R.id.typeSee:
                updateOptionButtons(0, 1);
                break;
            case R.id.typeSafe:
                updateOptionButtons(0, 2);
                break;
            case R.id.animalDog:
                updateOptionButtons(1, 0);
                break;
            case R.id.animalCat:
                updateOptionButtons(1, 1);
                break;
            case R.id.race:
                // A breed needs an animal kind first. Each kind change resets race to -1, so the
                // first tap after that fetches a fresh list, with 102 sent for value 0 and 100 for
                // value 1. Once a breed is chosen, the dialog built from the last list is reopened
                // without a request.
                if (animalType == -1) {
                    Utils.showToast(getApplicationContext(), "먼저 동물 구분을 선택해 주세요.");
                } else {
                    if (race == -1) {
                        if (animalType == 0) {
                            loadAnimals(102);
                        } else {
                            loadAnimals(100);
                        }
                    } else {
                        if (raceDialog != null) {
                            raceDialog.show();
                        }
                    }
                }
                break;
            case R.id.genderMan:
                updateOptionButtons(2, 0);
                break;
            case R.id.genderGirl:
                updateOptionButtons(2, 1);
                break;
            case R.id.genderUnknown:
                updateOptionButtons(2, 2);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and bind must run before any @BindView
        // field such as mTitleTV is used.
        setContentView(R.layout.activity_lost_regi);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        mTitleTV.setText("실종/목격/보호");
        getIntent();
        Utils.showToast(getApplicationContext(), "가장 마지막에 설정하는 장소와 지도에서의 위치는 매우 중요하오니\n정확히 선택 부탁드립니다!");
        initHook();

        // Creates photoDialog and raceDialog, which onActivityResult and loadAnimals use later.
        initDialogs();

        // The loading dialog is created here so regi normally finds it ready. regi recreates it
        // only if it is null.
        loadingDialog = Utils.createLoadingDialogCancelable(this);
        // The saved state is forwarded to the MapView, and onResume is called at once so the map
        // can render before getMapAsync delivers it to onMapReady.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        mMapView.getMapAsync(this);

        startTimeDialog = new Dialog(this, R.style.PopupDialog);
        startTimeDialog.setContentView(R.layout.dialog_time_picker);
        startTimePicker = (TimePicker) startTimeDialog.findViewById(R.id.timePicker);
        startTimeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimeDialog.dismiss();
            }
        });
        startTimeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour;
                int minute;
                // getHour and getMinute exist from API 23. Older devices use the deprecated
                // getCurrentHour and getCurrentMinute.
                if (Build.VERSION.SDK_INT >= 23) {
                    hour = startTimePicker.getHour();
                    minute = startTimePicker.getMinute();
                } else {
                    hour = startTimePicker.getCurrentHour();
                    minute = startTimePicker.getCurrentMinute();
                }
                Utils.logDebug("Start Time Hour : " + hour + " Minute : " + minute);
            }
        });
        endTimeDialog = new Dialog(this, R.style.PopupDialog);
        endTimeDialog.setContentView(R.layout.dialog_time_picker);
        endTimePicker = (TimePicker) endTimeDialog.findViewById(R.id.timePicker);
        endTimeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endTimeDialog.dismiss();
            }
        });
        endTimeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour;
                int minute;
                if (Build.VERSION.SDK_INT >= 23) {
                    hour = endTimePicker.getHour();
                    minute = endTimePicker.getMinute();
                } else {
                    hour = endTimePicker.getCurrentHour();
                    minute = endTimePicker.getCurrentMinute();
                }
                Utils.logDebug("End Time Hour : " + hour + " Minute : " + minute);
            }
        });

        // The photo grid is set up once, with 3 vertical spans.
        // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets items shift to fill gaps after a photo is
        // removed.
        if (staggeredLayoutManager == null) {
            if (mListLV != null) {
                Utils.logDebug("리스트 셋팅");
                staggeredLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                mListLV.setHasFixedSize(true);
                mListLV.setItemViewCacheSize(20);
                mListLV.setDrawingCacheEnabled(true);
                mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                mListLV.setLayoutManager(staggeredLayoutManager);
                listAdapter = new ListAdapter();
                mListLV.setAdapter(listAdapter);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused and resumed only after onMapReady has set map. Before that, only
        // the onResume call in onCreate reaches it.
        if (mMapView != null && map != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null && map != null) {
            mMapView.onResume();
        }
    }


    /**
     * Results are chained. The camera and the album each start a crop, the crop result adds a
     * photo, and the address result triggers geocoding through findArea.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (imageUri != null) {
                Utils.createDirectory(Constants.lostDir);
                // Notifies content observers that the captured file at imageUri has changed.
                this.getContentResolver().notifyChange(imageUri, null);
                CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                // Each crop is written to a new file in lostDir named with the current millisecond
                // time. The 720 by 720 ratio with a fixed aspect forces a square crop.
                builder.setOutputUri(Uri.fromFile(new File(Constants.lostDir + "/TEMP_LT_CROP_IMAGE_" + new Date().getTime())));
                builder.setFixAspectRatio(true);
                builder.setAspectRatio(720, 720);
                builder.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            photoDialog.dismiss();
            if (resultCode == RESULT_OK) {
                imageUri = result.getUri();
                // The same crop file is stored twice: as a file: URI string for ImageLoader, and
                // as a plain path for File operations in regi and on removal.
                String path = Uri.fromFile(new File(imageUri.getPath())).toString();
                String bookThumbPath = imageUri.getPath();
                photos.add(new LostVO(path, bookThumbPath));
                // The whole grid is refreshed, then the empty-state text is hidden now that photos
                // is non-empty.
                listAdapter.notifyDataSetChanged();
                Utils.logDebug("선택 이미지 : " + path + " 경로 : " + bookThumbPath);
                updateListVisibility();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                imageUri = null;
                result.getError();
            } else {
                imageUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            if (data != null) {
                String path = data.getStringExtra("photo");
                // The picker's extra is rejected when it is null, empty or the literal text
                // "null", and in that case no crop is started.
                if (path != null && !path.equals("null") && !path.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(path)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.lostDir + "/TEMP_LT_CROP_IMAGE_" + new Date().getTime())));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(720, 720);
                    builder.start(this);
                }
            }
        } else if (requestCode == 500 && resultCode == 500) {
            if (data != null) {
                String sidoValue = data.getStringExtra("sido");
                String gugunValue = data.getStringExtra("gugun");
                String dongValue = data.getStringExtra("dong");
                // Province and district are required, while a missing dong becomes an empty
                // string. The area text joins the three parts with spaces.
                if (sidoValue != null && gugunValue != null) {
                    sido = sidoValue;
                    gugun = gugunValue;
                    dong = dongValue != null ? dongValue : "";
                    mAreaTV.setText(sido + " " + gugun + (dong != null ? " " + dong : ""));
                    // Runs the findArea branch of onClick, which sets hasLocation and geocodes the
                    // new address.
                    mFindAreaTV.performClick();
                }
            }
        }
    }

    /**
     * Opens the app's photo picker limited to one selection. The result returns under
     * albumRequestCode with the path in the "photo" extra.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.lostDir);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * imageUri is saved before the camera starts because the camera result carries no path.
     * onActivityResult crops the file at imageUri.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.lostDir);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaFile = new File(Constants.lostDir, "/TEMP_LT_IMAGE_" + new Date().getTime() + ".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
        imageUri = Uri.fromFile(mediaFile);
        startActivityForResult(intent, cameraRequestCode);
    }

    private void initHook() {

    }

    private void initDialogs() {
        photoDialog = Utils.createPhotoModeDialog(this);
        // The camera and album options apply the same two-permission check as the add button. On
        // API 23 and later, they request the permissions with code 100 when either is missing.
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

        // Reuses the category dialog layout and supplies its listView and close button.
        // loadAnimals attaches the grid adapter later.
        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);
        raceList = (RecyclerView) raceDialog.findViewById(R.id.listView);
        raceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raceDialog.dismiss();
            }
        });
    }

    /**
     * The parameter type shadows the field type, so the request sends the breed-list code, 102 or
     * 100, not the report type.
     */
    private void loadAnimals(int type) {
        if (!requesting) {
            requesting = true;
            RequestParams params = new RequestParams();
            params.put("type", type);
            final String url = "https://server.example:40398/cd/getCDList";
            HttpHandler.sendGet(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    requesting = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;
                    Utils.logDebug("Get Animal List = " + response.toString());
                    try {
                        // getJSONArray throws when "list" is absent, which lands in the catch
                        // block without opening the dialog. The previous animals list is then
                        // kept.
                        JSONArray jsonArray = response.getJSONArray("list");
                        if (jsonArray != null) {
                            animals.clear();
                            // Holds the no of the "기타" entry, or 0 if the server sent none, and
                            // that entry is appended last either way. For example, a list of A(1),
                            // 기타(9), B(2) becomes A(1), B(2), 기타(9).
                            int other = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int no = jsonObject.optInt("no", 0);
                                String name = jsonObject.optString("name", "");
                                if (name.equals("기타")) {
                                    other = no;
                                } else {
                                    animals.add(new AnimalVO(no, name));
                                }
                            }
                            // "Other" always goes last
                            animals.add(new AnimalVO(other, "기타"));
                            // Each load builds a new adapter and a new 3-column grid manager on
                            // the dialog's list, then shows the dialog.
                            animalAdapter = new AnimalListAdapter();
                            raceLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            raceList.setLayoutManager(raceLayoutManager);
                            raceList.setHasFixedSize(true);
                            raceList.setAdapter(animalAdapter);
                            raceDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * The grid and the empty-state text are shown one at a time, depending on whether photos is
     * empty. Call it after every add or removal.
     */
    private void updateListVisibility() {
        if(photos.size() > 0) {
            mListLV.setVisibility(View.VISIBLE);
            mNoDataTV.setVisibility(View.GONE);
        } else {
            mListLV.setVisibility(View.GONE);
            mNoDataTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the value for the group, then restyles its buttons. The selected first button gets
     * the left_round drawable, the selected last one gets right_round, a selected middle one gets
     * a flat blackBrown fill, and every other button becomes transparent with brown text.
     */
    private void updateOptionButtons(int group, int value) {
        Resources resources = getResources();
        switch (group) {
            case 0:
                type = value;

                if(value == 0) {
                    mTypeLostTV.setBackgroundDrawable(resources.getDrawable(R.drawable.left_round));
                    mTypeLostTV.setTextColor(resources.getColor(R.color.whiteBg));
                    mTypeSeeTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mTypeSeeTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mTypeSafeTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mTypeSafeTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else if(value == 1) {
                    mTypeLostTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mTypeLostTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mTypeSeeTV.setBackgroundColor(resources.getColor(R.color.blackBrown));
                    mTypeSeeTV.setTextColor(resources.getColor(R.color.whiteBg));
                    mTypeSafeTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mTypeSafeTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else {
                    mTypeLostTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mTypeLostTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mTypeSeeTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mTypeSeeTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mTypeSafeTV.setBackgroundDrawable(resources.getDrawable(R.drawable.right_round));
                    mTypeSafeTV.setTextColor(resources.getColor(R.color.whiteBg));
                }

                break;
            case 1:
                // Changing the animal kind clears the breed, because breed numbers come from a
                // list for a single kind. The next race tap then refetches the list.
                mRaceTV.setText("");
                race = -1;
                animalType = value;
                // Only values 0 and 1 are styled here. Any other value would still be stored in
                // animalType without changing the buttons.
                if(value == 0) {
                    mAnimalTypeDogTV.setBackgroundDrawable(resources.getDrawable(R.drawable.left_round));
                    mAnimalTypeDogTV.setTextColor(resources.getColor(R.color.whiteBg));
                    mAnimalTypeCatTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mAnimalTypeCatTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else if(value == 1) {
                    mAnimalTypeDogTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mAnimalTypeDogTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mAnimalTypeCatTV.setBackgroundDrawable(resources.getDrawable(R.drawable.right_round));
                    mAnimalTypeCatTV.setTextColor(resources.getColor(R.color.whiteBg));
                }
                break;
            case 2:
                gender = value;
                if(value == 0) {
                    mGenderManTV.setBackgroundDrawable(resources.getDrawable(R.drawable.left_round));
                    mGenderManTV.setTextColor(resources.getColor(R.color.whiteBg));
                    mGenderGirlTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mGenderGirlTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mGenderUnknownTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mGenderUnknownTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else if(value == 1) {
                    mGenderManTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mGenderManTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mGenderGirlTV.setBackgroundColor(resources.getColor(R.color.blackBrown));
                    mGenderGirlTV.setTextColor(resources.getColor(R.color.whiteBg));
                    mGenderUnknownTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mGenderUnknownTV.setTextColor(resources.getColor(R.color.blackBrown));
                } else {
                    mGenderManTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mGenderManTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mGenderGirlTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                    mGenderGirlTV.setTextColor(resources.getColor(R.color.blackBrown));
                    mGenderUnknownTV.setBackgroundDrawable(resources.getDrawable(R.drawable.right_round));
                    mGenderUnknownTV.setTextColor(resources.getColor(R.color.whiteBg));
                }
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns before
     * any request is made. Age and name are optional and replaced with "알수없음" when empty. Phone,
     * reward and area detail are sent as entered, even when empty.
     */
    private void regi() {
        final String ageStr = mAgeET.getText().toString();
        final String name = mNameET.getText().toString();
        final String feature = mFeatureET.getText().toString();
        final String phone = mPhoneET.getText().toString();
        final String rewardStr = mRewardET.getText().toString();
        final String date = mDateTV.getText().toString();
        final String timeStr = mTimeTV.getText().toString();
        final String areaStr = mAreaTV.getText().toString();
        final String areaDetailStr = mAreaDetailET.getText().toString();

        if(photos.size() == 0) {
            Utils.showToast(getApplicationContext(), "사진은 최소 1장 이상 등록해 주세요.");
            return;
        }
        if(type == -1) {
            Utils.showToast(getApplicationContext(), "구분을 선택해 주세요.");
            return;
        }
        if(animalType == -1) {
            Utils.showToast(getApplicationContext(), "동물 구분을 선택해 주세요.");
            return;
        }
        if(race == -1) {
            Utils.showToast(getApplicationContext(), "품종을 선택해 주세요.");
            return;
        }
        if(gender == -1) {
            Utils.showToast(getApplicationContext(), "성별을 선택해 주세요.");
            return;
        }
        if(feature.equals("")) {
            Utils.showToast(getApplicationContext(), "특징을 입력해 주세요.");
            return;
        }
        if(date.equals("")) {
            Utils.showToast(getApplicationContext(), "실종/목격/보호 날짜를 선택해 주세요.");
            return;
        }
        if(timeStr.equals("")) {
            Utils.showToast(getApplicationContext(), "실종/목격/보호 시간(추정)을 선택해 주세요.");
            return;
        }
        if(areaStr.equals("")) {
            Utils.showToast(getApplicationContext(), "실종/목격 장소를 선택해 주세요.");
            return;
        }
        // Passing the area check is not enough. The findArea step must also have run.
        if(!hasLocation) {
            Utils.showToast(getApplicationContext(), "위 주소로 지도 설정하기를 클릭하여 지도에서 위치를 선택해 주세요.");
            return;
        }
        final String url = "https://server.example:40398/losts/regi";
        RequestParams params = new RequestParams();
        // Every report carries the user number and token from AppApplication.
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("tp", type);
        params.put("amtp", animalType);
        params.put("race", race);
        params.put("gender", gender);
        params.put("age", ageStr.equals("") ? "알수없음" : ageStr);
        params.put("name", name.equals("") ? "알수없음" : name);
        params.put("feature", feature);
        params.put("phone", phone);
        params.put("reward", rewardStr);
        params.put("date", date);
        params.put("time", timeStr);
        params.put("area", areaStr);
        params.put("areaDetail", areaDetailStr);
        params.put("lat", latitude);
        params.put("lng", longitude);
        // Photos are sent as image0, image1 and so on, in list order. A missing file is skipped,
        // but the index still advances, so with three photos and the second one missing, the keys
        // are image0 and image2.
        int index = 0;
        for(LostVO lostVO : photos) {
            try {
                params.put("image" + index, new File(lostVO.content));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            index++;
        }
        if(loadingDialog == null) {
            loadingDialog = Utils.createLoadingDialogCancelable(this);
        }
        loadingDialog.show();
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Regi = " + response.toString());
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // A result of 100 is the only success path. There, the crop files are deleted, 200
                // is returned to the caller and the screen closes. Any other result only shows the
                // sanitized server message.
                int result = response.optInt("result", 0);
                String resultMsg = response.optString("resultMsg", "");
                resultMsg = Utils.sanitizeStringValue(resultMsg);
                Utils.showToast(getApplicationContext(), resultMsg);
                if(result == 100) {
                    // Uploaded; the local crop files are no longer needed
                    for(LostVO lostVO : photos) {
                        File file = new File(lostVO.content);
                        file.delete();
                    }
                    setResult(200);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Places a draggable marker and a 50 metre circle at a fixed starting coordinate with camera
     * zoom 17. latitude and longitude stay 0.0 until the camera moves.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        Utils.logDebug("OnMap Ready!");
        if (map != null) {
            LatLng latLng = new LatLng(37.4976776, 127.0272572);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            marker = map.addMarker(options);
            marker.setDraggable(true);
            marker.showInfoWindow();
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(latLng);
            circleOptions.radius(50);
            circleOptions.strokeColor(Color.parseColor("#90dd0000"));
            circleOptions.fillColor(Color.parseColor("#99dd0000"));
            circle = map.addCircle(circleOptions);
            // Keep the scroll view from stealing drag gestures meant for the map
            mMapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Once a move starts, the ScrollView is told not to intercept. Up or cancel
                    // restores interception. The event is still passed to the map view so it can
                    // pan.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            Utils.logDebug("ActionMove");
                            mScrollView.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            Utils.logDebug("ActionUp, Action Acncel");
                            mScrollView.requestDisallowInterceptTouchEvent(false);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            Utils.logDebug("ActionUp, Action Acncel");
                            mScrollView.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return mMapView.onTouchEvent(event);
                }
            });

            // The marker and the circle follow the camera target, and latitude and longitude are
            // taken from it. The position posted is therefore the map center after the last camera
            // move.
            map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    Utils.logDebug("onCameraChange");
                    marker.setPosition(cameraPosition.target);
                    circle.setCenter(cameraPosition.target);
                    latitude = cameraPosition.target.latitude;
                    longitude = cameraPosition.target.longitude;
                }
            });
        }
    }


    /**
     * Rows for photos. A null entry would get view type 0 and a progress row, and any other entry
     * gets an image row with a remove button.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return photos.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder holder;
            if (type == 1) {
                // The view is inflated with no parent, so the root layout params from the XML are
                // dropped. The progress row sets its own params for that reason.
                View view = inflater.inflate(R.layout.row_lost_image, null);
                holder = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Utils.logDebug("onBindViewHodlder");
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                LostVO lostVO = photos.get(position);
                Utils.logDebug("왓더 여기입니까");
                // Loads the file: URI string kept in title, not the plain path in content.
                ImageLoader.getInstance().displayImage(lostVO.title, holder.imageIV, AppApplication.plainImageOptions);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.removeLayout)
            public LinearLayout removeLayout;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                removeLayout.setOnClickListener(this);
                // Each image is one third of the screen width tall, matching the three spans. For
                // example, a width of 1080 gives a height of 360.
                int videoHeight = Utils.getScreenWidth(LostRegiActivity.this) / 3;
                imageIV.getLayoutParams().height = videoHeight;
            }

            @Override
            public void onClick(View v) {
                // Deletes the crop file, removes the entry at the holder's current position and
                // animates just that row out. The empty-state text is restored if no photos
                // remain.
                int pos = getPosition();
                String path = photos.get(pos).content;
                File report = new File(path);
                Utils.logDebug("파일 리무브 = " + path);
                report.delete();
                photos.remove(pos);
                listAdapter.notifyItemRemoved(pos);
                updateListVisibility();
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Rows for the breed dialog, one per entry in animals, each showing the name and picking that
     * breed on tap.
     */
    protected class AnimalListAdapter extends RecyclerView.Adapter<AnimalListAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO animalVO = animals.get(position);
            holder.nameTV.setText(animalVO.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }


        @Override
        public int getItemCount() {
            return animals.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The tapped entry's server no becomes race and its name goes into mRaceTV.
                // Closing the dialog completes the choice that regi requires.
                int pos = getPosition();
                AnimalVO shopCategoryVO = animals.get(pos);
                race = shopCategoryVO.no;
                mRaceTV.setText(shopCategoryVO.name);
                raceDialog.dismiss();
            }
        }
    }

    // Geocodes the entered address and moves the map and marker to it
    private class AddrAsync extends AsyncTask<String, Void, JSONObject> {

        /**
         * Runs off the main thread. The address is URL-encoded, and "+" is turned into "%20", so
         * "A B" is sent as "A%20B". The body is read byte by byte. If the request fails, the
         * builder stays empty, parsing fails and an empty JSONObject is returned.
         */
        @Override
        protected JSONObject doInBackground(String... strings) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                String address = strings[0];
                address = URLEncoder.encode(address, "UTF-8").replace("+", "%20");
                Utils.logDebug("Address  = " + address);
                HttpPost httpPost = new HttpPost("https://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=false&key=YOUR_API_KEY");
                HttpClient client = new DefaultHttpClient();
                HttpResponse response;
                stringBuilder = new StringBuilder();
                response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream stream = entity.getContent();
                int b;
                while ((b = stream.read()) != -1) {
                    stringBuilder.append((char) b);
                }
            } catch (IOException e) {

            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(stringBuilder.toString());
                Utils.logDebug("JOSN Object = " + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Runs on the main thread. An empty object is ignored. Otherwise, the location of the
         * first result is used: latitude and longitude are set, and the camera and marker move
         * there. That camera move also fires the camera listener, which recentres the circle.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (mMapView != null) {
                if (jsonObject != null && jsonObject.length() > 0)
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("results");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject jsonResult = jsonArray.getJSONObject(0);

                            JSONObject jsonObjectG = jsonResult.getJSONObject("geometry");

                            if (jsonObjectG != null) {
                                JSONObject jsonObjectLoc = jsonObjectG.getJSONObject("location");

                                if (jsonObjectLoc != null) {
                                    double lat = jsonObjectLoc.optDouble("lat", 0.0d);
                                    double lng = jsonObjectLoc.optDouble("lng", 0.0d);
                                    Utils.logDebug("Lat = " + lat);
                                    Utils.logDebug("Lng = " + lng);
                                    latitude = lat;
                                    longitude = lng;
                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
                                    marker.setPosition(new LatLng(lat, lng));
                                }
                            }
                        }
                        String status = jsonObject.optString("status", "");
                        if (status.equals("ZERO_RESULTS")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                else {
                    Utils.logDebug("sdfsdfs");
                }
            }
        }
    }
}
