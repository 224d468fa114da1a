/*
 * Collects a receive listing form and posts it as one multipart request. A representative photo
 * comes from the camera or the in-app album and is cropped to a square. Area comes from a search
 * activity, and start and end dates from pickers. The phone visibility state comes from three
 * buttons, category picks from list dialogs, and up to 20 animal entries from a dialog, each with
 * its own cropped photo and a name. onActivityResult routes every returned photo through the
 * cropper, using animalPhotoMode to decide whether a finished crop belongs to the representative
 * photo or to the animal dialog. The next button runs check(), which validates dates, area and
 * limit. It then attaches the representative crop, each animal crop from tempDir and every image
 * block of the incoming write list, and on server result 100 finishes with result code 200.
 */
package mc.activity.temp.receive;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class TempReceiveInfoWriteActivity extends BaseActivity {

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.temp)
    protected RadioButton mTempRB;
    @BindView(R.id.typeGroup)
    protected RadioGroup mTypeRg;
    @BindView(R.id.consign)
    protected RadioButton mConsignRB;
    @BindView(R.id.animalGroup)
    protected RadioGroup mAnimalRg;
    @BindView(R.id.cat)
    protected RadioButton mAnimalCatRB;
    @BindView(R.id.animalDog)
    protected RadioButton mAnimalDogRB;
    @BindView(R.id.animalAll)
    protected RadioButton mAnimalAllRB;
    @BindView(R.id.tempAnimalList)
    protected RecyclerView mTempAnimalListRV;
    @BindView(R.id.noDataLayout)
    protected LinearLayout mNoDataLayout;
    @BindView(R.id.rp)
    protected ImageView mRpIV;
    @BindView(R.id.area)
    protected TextView mAreaTV;
    @BindView(R.id.startDate)
    protected TextView mStartDateTV;
    @BindView(R.id.endDate)
    protected TextView mEndDateTV;
    @BindView(R.id.price)
    protected EditText mPriceET;
    @BindView(R.id.division)
    protected EditText mDivisionET;
    @BindView(R.id.supFood)
    protected EditText mSupFoodET;
    @BindView(R.id.supSand)
    protected EditText mSupSandET;
    @BindView(R.id.supOther)
    protected EditText mSupOtherET;
    @BindView(R.id.condi)
    protected EditText mCondiET;
    @BindView(R.id.limit)
    protected EditText mLimitET;
    @BindView(R.id.report)
    protected EditText mReportET;
    @BindView(R.id.evCondi)
    protected EditText mEvCondiET;
    @BindView(R.id.fixFood)
    protected EditText mFixFoodET;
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

    private ImageView photoView;
    private EditText nameET;
    private Dialog tempAnimalDialog;
    private FrameLayout photoLayout;

    /**
     * Holds the camera output file before cropping, then the crop output after a successful
     * representative crop. Null means no representative photo, which blocks the next button.
     */
    private Uri photoUri;
    private Dialog photoSelectDialog;

    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;

    /**
     * These request codes are routed in onActivityResult. cameraRequestCode is also passed as the
     * permission request code when permissions are asked for.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    private int animalPhotoRequestCode = 102;
    /**
     * Taken from the "type" extra and sent as the type parameter when the race list is loaded.
     */
    private int receiveType = 0;
    /**
     * Content blocks passed in through the "list" extra. Blocks of type 1 hold an image URI in
     * text, and check() re-encodes and uploads that image.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();

    /**
     * Filled only together from the address search result. check() treats both being empty as no
     * area chosen.
     */
    private String sido = "";
    private String gugun = "";
    private String title = "";

    private Dialog raceDialog;
    private ListAdapter raceAdapter;
    private RecyclerView raceListRV;
    private GridLayoutManager raceLayoutManager;
    private ArrayList<AnimalVO> raceList = new ArrayList<>();
    /**
     * Set to the no of the race row the user taps.
     */
    private int selectedRace;
    private Dialog neuterDialog;
    private RecyclerView neuterListRV;
    private NeuterListAdapter neuterAdapter;
    private GridLayoutManager neuterLayoutManager;
    private ArrayList<AnimalVO> neuterList = new ArrayList<AnimalVO>();
    private int selectedNeuter;
    private Dialog loadingDialog;

    private String startDate = "";
    private String endDate = "";

    /**
     * 1, 2 or 0 as chosen through setOpenState, and sent as the open parameter. It starts at 1,
     * the value the phoneOpen button sets.
     */
    private int phoneOpenState = 1;

    /**
     * Created lazily by whichever adapter first builds a row, then shared by all three adapters.
     */
    private LayoutInflater inflater;
    /**
     * True from the moment check() sends the registration until one of its callbacks runs. While
     * it is set, the next button does not call check() again.
     */
    private boolean submitting = false;

    /**
     * Stays null until the first add tap or dialog confirm creates it. It backs TempAnimalAdapter
     * and holds at most 20 entries because of the add-button check.
     */
    private ArrayList<AnimalVO> animalList;

    /**
     * Decides where a finished crop goes: true sends it to the animal dialog preview, false makes
     * it the representative photo. Only the animal album result sets it true; the camera and
     * representative album results reset it to false.
     */
    private boolean animalPhotoMode = false;
    /**
     * File URI string of the cropped animal photo currently shown in the dialog. An empty value
     * means none was picked, which the ok button rejects. showTempAnimalDialog resets it on every
     * open.
     */
    private String animalPhotoPath = "";
    /**
     * File name, inside tempDir, of the latest animal crop. It is copied into each new AnimalVO,
     * and check() uses it both as the image field and to locate the upload file.
     */
    private String animalImageName = "";
    private TempAnimalAdapter animalAdapter;
    /**
     * Prevents a second race-list request while one is in flight. Every callback of the request
     * clears it.
     */
    private boolean raceLoading = false;

    /**
     * Handles every clickable form element and dispatches on the view id. Opening dialogs and
     * pickers happens here, while the actual submission goes through check().
     */
    @OnClick({R.id.area, R.id.endDate, R.id.startDate, R.id.phoneOpen,
            R.id.phoneAuth, R.id.phoneHide, R.id.image, R.id.race, R.id.neuter,
            R.id.next, R.id.animalAddLayout})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                Intent addIntent = new Intent(this, SearchAddressActivity.class);
                // Request code 500 is matched in onActivityResult, which only accepts result code
                // 500 carrying both sido and gugun.
                startActivityForResult(addIntent, 500);
                break;
            case R.id.startDate:
                // initDatePickers builds both pickers at once, so a tap on either date field also
                // prepares the other one.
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
            case R.id.phoneOpen:
                setOpenState(1);
                break;
            case R.id.phoneAuth:
                setOpenState(2);
                break;
            case R.id.phoneHide:
                setOpenState(0);
                break;
            case R.id.image:
                // From API 23 on, the album opens only when camera and storage permission are both
                // already granted. Otherwise the permissions are requested and this tap does not
                // open the album.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.race:
                // The first tap starts the fetch, and its success callback shows the dialog. A
                // successful load always leaves at least one row, so later taps only show the
                // dialog. A tap while the fetch is pending calls loadRaceList again, which its
                // raceLoading flag ignores.
                if (raceList.size() == 0) {
                    loadRaceList();
                } else {
                    raceDialog.show();
                }
                break;
            case R.id.neuter:
                if (neuterDialog != null) {
                    neuterDialog.show();
                }
                break;
            case R.id.animalAddLayout:
                if (animalList == null) {
                    animalList = new ArrayList<>();
                }
                // The limit is checked before the dialog opens and only the dialog's ok adds
                // entries, so the list tops out at 20.
                if (animalList.size() >= 20) {
                    Utils.showToast(getApplicationContext(), "사진은 최대 20장까지 가능합니다.");
                } else {
                    showTempAnimalDialog();
                }
                break;
            case R.id.next:
                // photoUri is set by openCamera or by a successful crop, and cleared when a
                // representative crop fails or is cancelled.
                if (photoUri == null) {
                    Toast.makeText(getApplicationContext(), "대표 사진을 선택해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Ignores repeated taps while a registration request is still pending.
                    if (!submitting) {
                        check();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_consign_receive_info);
        // Must run before any bound view is touched, including the radio buttons checked below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without an intent the activity finishes before any dialog is built.
        if (intent == null) {
            finish();
        } else {
            // Removes leftover animal crops in tempDir from earlier sessions before new ones are
            // written there.
            clearTempImages();
            receiveType = intent.getIntExtra("type", 0);
            mTitleTV.setText("받아요 정보(1/1)");
            title = intent.getStringExtra("title");
            intent.getIntExtra("detail", 0);
            // Unchecked cast of the serializable extra. The value is null when the extra is
            // absent, and check() then skips the write-list part.
            writeList = (ArrayList<WriteVO>) intent.getSerializableExtra("list");
            initPhotoDialog();
            initCateDialogs();
            initTempAnimalDialog();

            // Default choices make check() start from type 0 and animalType 0.
            mConsignRB.setChecked(true);
            mAnimalCatRB.setChecked(true);
        }
    }

    /**
     * Receives results from the camera, the album picker (for both the representative and the
     * animal photo), the cropper and the address search, and chains each photo source into a
     * square crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful capture. photoUri was set by openCamera before the camera
        // started, so it already names the captured file.
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            animalPhotoMode = false;
            // The crop output path below is the same on every pick, so both image caches are
            // cleared before the new picture is shown under the same URI.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (photoUri != null) {
                Utils.createDirectory(Constants.boastDir);
                ContentResolver cr = getContentResolver();
                cr.notifyChange(photoUri, null);
                CropImage.ActivityBuilder act = CropImage.activity(photoUri);
                act.setGuidelines(CropImageView.Guidelines.ON);
                // Representative crops always overwrite this one fixed file, and check() uploads
                // exactly this path.
                Uri cropUri = Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
                act.setOutputUri(cropUri);
                act.setFixAspectRatio(true);
                // With fixAspectRatio on, the 400:400 ratio forces a square crop.
                act.setAspectRatio(400, 400);
                act.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            photoSelectDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                Utils.logDebug("여기요여기요!!!");
                Uri uri = result.getUri();
                // An animal crop is only previewed and remembered here. The entry itself is
                // created when the dialog's ok is pressed.
                if (animalPhotoMode) {
                    File photoFile = new File(uri.getPath());
                    animalPhotoPath = Uri.fromFile(photoFile).toString();
                    Utils.logDebug("Animal Photo Add = " + animalPhotoPath);
                    ImageLoader.getInstance().displayImage(animalPhotoPath, photoView, AppApplication.plainImageOptions);
                } else {
                    Utils.logDebug("ResultCode = CropImage.CROP_IAMGE_ACTIVITY_REQUEST_CODE");
                    // Replacing photoUri with the crop output is what lets the next button pass
                    // its null check.
                    photoUri = uri;
                    File photoFile = new File(uri.getPath());
                    String avatarAddress = Uri.fromFile(photoFile).toString();
                    ImageLoader.getInstance().displayImage(avatarAddress, mRpIV, AppApplication.plainImageOptions);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed or cancelled representative crop clears photoUri so the form cannot be
                // submitted without a new photo. A failed animal crop leaves the representative
                // photo untouched.
                if (!animalPhotoMode) photoUri = null;
                result.getError();
            } else {
                if (!animalPhotoMode) photoUri = null;
            }
        } else if (requestCode == albumRequestCode) {
            animalPhotoMode = false;
            if (data != null) {
                String photoPath = data.getStringExtra("photo");
                // The album returns its pick in the "photo" extra. Null, the text "null" and an
                // empty value all count as no selection, and no crop starts.
                if (photoPath != null && !photoPath.equals("null") && !photoPath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    Uri uri = Uri.fromFile(new File(photoPath));
                    CropImage.ActivityBuilder act = CropImage.activity(uri);
                    act.setGuidelines(CropImageView.Guidelines.ON);
                    Uri cropUri = Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_"));
                    act.setOutputUri(cropUri);
                    act.setFixAspectRatio(true);
                    act.setAspectRatio(400, 400);
                    act.start(this);
                }
            }
        } else if (requestCode == animalPhotoRequestCode) {
            // Set before the crop starts so that the crop result handler routes the image to the
            // animal dialog.
            animalPhotoMode = true;
            Utils.showToast(getApplicationContext(), "템프템프");
            if (data != null) {
                String photoPath = data.getStringExtra("photo");
                if (photoPath != null && !photoPath.equals("null") && !photoPath.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    // The timestamp makes each animal crop a separate file in tempDir, so several
                    // entries can coexist. For example, a pick at millisecond 1000 produces
                    // TEMP_RP_CROP_IMAGE_1000_.cdh.
                    animalImageName = "TEMP_RP_CROP_IMAGE_" + new Date().getTime() + "_.cdh";
                    // This local shadows the field. The field is set later, from the URI the
                    // cropper returns.
                    String animalPhotoPath = Constants.tempDir + "/" + animalImageName;
                    Uri uri = Uri.fromFile(new File(photoPath));
                    CropImage.ActivityBuilder act = CropImage.activity(uri);
                    act.setGuidelines(CropImageView.Guidelines.ON);
                    Uri cropUri = Uri.fromFile(new File(animalPhotoPath));
                    act.setOutputUri(cropUri);
                    act.setFixAspectRatio(true);
                    act.setAspectRatio(400, 400);
                    act.start(this);
                }
            }
        } else if (requestCode == 500) {
            // The area changes only when the search returns result code 500 with both parts
            // present. Otherwise the previous area stays.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes each direct child of tempDir. File.delete does not remove a non-empty subdirectory,
     * so such a directory would remain.
     */
    private void clearTempImages() {
        File dirFile = new File(Constants.tempDir);
        if (dirFile.exists()) {
            File[] childFiles = dirFile.listFiles();
            if (childFiles != null) {
                for (int i = 0; i < childFiles.length; i++) {
                    File file = childFiles[i];
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Builds the camera/album chooser dialog. Each choice checks camera and storage permission on
     * API 23+ before acting, and requests both with code 100 when either is missing.
     */
    private void initPhotoDialog() {
        photoSelectDialog = Utils.createPhotoModeDialog(this);
        View cameraLayout = photoSelectDialog.findViewById(R.id.cameraLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

        View albumLayout = photoSelectDialog.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

        View closeIV = photoSelectDialog.findViewById(R.id.close);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectDialog.dismiss();
            }
        });
    }

    /**
     * Opens the in-app album limited to one photo. The choice comes back under albumRequestCode
     * and goes on to the representative crop.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * photoUri is set before the capture starts because the camera result carries no path, and the
     * result handler crops whatever photoUri names. The timestamp gives each capture its own file.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + (new Date().getTime()) + ".cdh");
        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        photoUri = Uri.fromFile(file);
        startActivityForResult(camera_intent, cameraRequestCode);
    }

    /**
     * Creates the loading dialog and both category dialogs. The race dialog's rows are attached
     * later by loadRaceList, while the neuter list is fixed and wired here.
     */
    private void initCateDialogs() {
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);
        raceListRV = (RecyclerView) raceDialog.findViewById(R.id.listView);
        raceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raceDialog.dismiss();
            }
        });

        // The three fixed neuter choices are numbered 0 to 2, and that number becomes
        // selectedNeuter when a row is tapped. This runs once from onCreate, so the list is not
        // duplicated.
        neuterList.add(new AnimalVO(0, "중성화 O"));
        neuterList.add(new AnimalVO(1, "중성화 X"));
        neuterList.add(new AnimalVO(2, "알수없음"));
        neuterDialog = new Dialog(this, R.style.PopupDialog);
        neuterDialog.setContentView(R.layout.dialog_shop_mall_cate);
        neuterDialog.setCancelable(false);
        neuterListRV = (RecyclerView) neuterDialog.findViewById(R.id.listView);
        neuterDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neuterDialog.dismiss();
            }
        });
        // The adapter, a three-column grid, is attached only once.
        if (neuterAdapter == null) {
            neuterAdapter = new NeuterListAdapter();
            neuterLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            neuterListRV.setLayoutManager(neuterLayoutManager);
            neuterListRV.setHasFixedSize(true);
            neuterListRV.setAdapter(neuterAdapter);
        }
    }

    /**
     * Creates both date pickers, each starting at today's date. Each picker writes its own field
     * and label as year-month-day.
     */
    private void initDatePickers() {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        ContextThemeWrapper newContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        Context context = this;
        // Before API 24 the pickers use a Holo light dialog theme wrapper. From API 24 on they use
        // the activity context directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = this;
        } else {
            context = newContext;
        }
        startDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added. The first month arrives as
                // monthOfYear 0 and is stored as month 1.
                startDate = year + "-" + Utils.padTwoDigits((monthOfYear + 1)) + "-" + Utils.padTwoDigits(dayOfMonth);
                mStartDateTV.setText(startDate);
                Utils.showToast(getApplicationContext(), "StartDate = " + startDate);
            }
        }, year, month, dayOfMonth);

        endDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endDate = year + "-" + Utils.padTwoDigits((monthOfYear + 1)) + "-" + Utils.padTwoDigits(dayOfMonth);
                mEndDateTV.setText(endDate);
                Utils.showToast(getApplicationContext(), "mEndDate = " + endDate);
            }
        }, year, month, dayOfMonth);
    }

    /**
     * Fetches the race categories for receiveType and adds them to raceList. On the first
     * successful load it attaches the grid adapter and shows the dialog.
     */
    private void loadRaceList() {
        if (!raceLoading) {
            raceLoading = true;
            RequestParams params = new RequestParams();
            // The category list depends on the receive type taken from the intent.
            params.put("type", receiveType);
            HttpHandler.sendGet(getApplicationContext(), "https://server.example:40398/cd/getCDList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/cd/getCDList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    raceLoading = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
                    super.onSuccess(statusCode, headers, resultJson);
                    raceLoading = false;
                    Utils.logDebug("Get Animal List = " + resultJson.toString());
                    try {
                        JSONArray listArray = resultJson.getJSONArray("list");
                        if (listArray != null) {
                            // Rows named "기타" are held back and a single one is appended last,
                            // using the no of the last such row, or 0 if none came. For example,
                            // rows A(1), 기타(9), B(2) end up as A, B, 기타(9).
                            int etcNo = 0;
                            for (int i = 0; i < listArray.length(); i++) {
                                JSONObject rowObject = listArray.getJSONObject(i);
                                int no = rowObject.optInt("no", 0);
                                String name = rowObject.optString("name", "");
                                if (!name.equals("기타")) {
                                    raceList.add(new AnimalVO(no, name));
                                } else {
                                    etcNo = no;
                                }
                            }
                            raceList.add(new AnimalVO(etcNo, "기타"));
                            // The adapter and the dialog's first show happen only on the first
                            // successful load. Items are appended and never cleared, which is why
                            // onClick fetches only while the list is empty.
                            if (raceAdapter == null) {
                                raceAdapter = new ListAdapter();
                                raceLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                                raceListRV.setLayoutManager(raceLayoutManager);
                                raceListRV.setHasFixedSize(true);
                                raceListRV.setAdapter(raceAdapter);
                                raceDialog.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // This failure variant goes to the app's auth-error handling instead of the
                // connection-failure toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    raceLoading = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Stores the phone visibility choice and highlights the chosen button while the other two are
     * drawn plain. 1 highlights open, 2 highlights auth, and any other value highlights hide.
     */
    private void setOpenState(int openState) {
        phoneOpenState = openState;
        // The stored state changes even when views are not bound. The auth layout stands in as a
        // check that binding has happened.
        if (mPhoneAuthLayout != null) {
            Resources res = getResources();
            if (openState == 1) {
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.white));
                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.blackBrown));
                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            } else if (openState == 2) {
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
     * Builds the add-animal dialog. The photo area picks and crops an image, close dismisses it,
     * and ok appends a named entry to animalList and shows it in the list below the form.
     */
    private void initTempAnimalDialog() {
        tempAnimalDialog = new Dialog(this, R.style.PopupDialog);
        tempAnimalDialog.setContentView(R.layout.dialog_temp_animal);
        tempAnimalDialog.setCancelable(false);
        photoLayout = (FrameLayout) tempAnimalDialog.findViewById(R.id.photoLayout);
        photoView = (ImageView) tempAnimalDialog.findViewById(R.id.photo);
        nameET = (EditText) tempAnimalDialog.findViewById(R.id.name);
        // Makes sure tempDir exists, because the animal crop is written there. The album result
        // arrives under animalPhotoRequestCode.
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.createDirectory(Constants.photoDir);
                Utils.createDirectory(Constants.tempDir);
                Intent intent = new Intent(TempReceiveInfoWriteActivity.this, PhotoActivity.class);
                intent.putExtra("max", 1);
                startActivityForResult(intent, animalPhotoRequestCode);
            }
        });
        tempAnimalDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(animalPhotoPath);
                if (!file.exists()) {
                    file.delete();
                }
                for (int i = 0; i < animalList.size(); i++) {
                    File deleteFile = new File(animalList.get(i).path);
                    if (!deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }
                // Closing never adds to animalList. Only ok creates an entry.
                tempAnimalDialog.dismiss();
            }
        });
        tempAnimalDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry needs both a cropped photo and a name that is not blank after trimming.
                if (animalPhotoPath.equals("")) {
                    Utils.showToast(getApplicationContext(), "사진을 선택해 주세요.");
                } else {
                    String name = nameET.getText().toString();
                    if (name.trim().equals("")) {
                        Utils.showToast(getApplicationContext(), "이름 또는 소개를 입력해 주세요.");
                    } else {
                        if (animalList == null) animalList = new ArrayList<>();
                        String photoPath = animalPhotoPath;

                        // The list's adapter and vertical layout are set up on the first confirmed
                        // entry.
                        if (animalAdapter == null) {
                            animalAdapter = new TempAnimalAdapter();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mTempAnimalListRV.setLayoutManager(layoutManager);
                            mTempAnimalListRV.setAdapter(animalAdapter);
                        }

                        if (mNoDataLayout.getVisibility() == View.VISIBLE) {
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                        // Each entry keeps the file URI string for display and the bare file name
                        // for the upload in check().
                        animalList.add(new AnimalVO(name, photoPath, animalImageName));

                        // The new entry is always at the end. For example, a list of 3 after
                        // adding notifies position 2.
                        animalAdapter.notifyItemInserted(animalList.size() - 1);

                        tempAnimalDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Resets the photo path, name and preview each time, so a previous entry's values do not carry
     * into the next one.
     */
    private void showTempAnimalDialog() {
        if (raceDialog == null) initTempAnimalDialog();
        animalPhotoPath = "";
        nameET.setText("");
        ImageLoader.getInstance().displayImage("", photoView, AppApplication.plainImageOptions);
        tempAnimalDialog.show();
    }

    /**
     * Validates the form, builds the multipart parameters and posts the registration. It sets
     * submitting and shows the loading dialog until a callback answers.
     */
    private void check() {
        // Date order is compared only when both dates are set. Either date may be empty and is
        // still sent, and a parse failure is printed and the check skipped.
        if (startDate != null && endDate != null && !startDate.equals("") && !endDate.equals("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date musteredDate = dateFormat.parse(startDate);
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date appointmentdate = dateFormat.parse(endDate);
                // Equal dates pass, and only an end date before the start date stops the
                // submission.
                if (appointmentdate.compareTo(musteredDate) < 0) {
                    Toast.makeText(getApplicationContext(), "시작날짜가 종료날짜보다 늦을 수는 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String area = mAreaTV.getText().toString();
        // The area text sent below is the label built from sido and gugun, for example "A B".
        if (sido.equals("") && gugun.equals("")) {
            Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }
        int type = 0;
        // Consign checked gives type 0, and anything else gives 1.
        if (!mConsignRB.isChecked()) {
            type = 1;
        }
        int animalType = 0;
        // Cat gives 0, dog gives 1, and any other choice gives 2.
        if (mAnimalCatRB.isChecked()) {

        } else if (mAnimalDogRB.isChecked()) {
            animalType = 1;
        } else {
            animalType = 2;
        }
        String price = mPriceET.getText().toString();
        String division = mDivisionET.getText().toString();
        String supFood = mSupFoodET.getText().toString();
        String supSand = mSupSandET.getText().toString();
        String supOther = mSupOtherET.getText().toString();
        String condi = mCondiET.getText().toString();
        String limit = mLimitET.getText().toString();
        // A blank or non-numeric limit stays 0 and is rejected below. For example, "3" passes,
        // while "" and "abc" both fail the at-least-1 rule.
        int iLimit = 0;
        try {
            iLimit = Integer.parseInt(limit);
        } catch (Exception e) {

        }
        if (iLimit < 1) {
            Utils.showToast(getApplicationContext(), "최소 1마리 이상 임보/위탁이 가능해야 합니다.");
            return;
        }
        String report = mReportET.getText().toString();
        String evCondi = mEvCondiET.getText().toString();
        String fixFood = mFixFoodET.getText().toString();

        RequestParams params = new RequestParams();
        params.put("mb", AppApplication.getUserNo());
        try {
            // The representative image is read from the fixed crop output path that every
            // representative crop writes to.
            String photoPath = Constants.boastDir + "/TEMP_RP_CROP_IMAGE_";
            params.put("rpImage", new File(photoPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("tp", type);
        params.put("amtp", animalType);
        params.put("area", area);
        params.put("price", price);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("division", division);
        params.put("supF", supFood);
        params.put("supS", supSand);
        params.put("supO", supOther);
        params.put("condi", condi);
        params.put("evCondi", evCondi);
        params.put("limit", iLimit);
        params.put("report", report);
        params.put("fixfood", fixFood);
        params.put("open", phoneOpenState);
        params.put("title", title);

        // Each animal becomes a JSON item with name, image file name and a sort index from 0, plus
        // a file part named animalImage_ and that index. The second animal, for example, gets sort
        // 1 and part animalImage_1. If the file is missing the part is skipped, but the JSON item
        // stays.
        if (animalList != null && animalList.size() > 0) {
            JSONArray animalListArray = new JSONArray();
            for (int i = 0; i < animalList.size(); i++) {
                AnimalVO animalVO = animalList.get(i);
                try {
                    Utils.logDebug("Animal Add Path = " + animalVO.path);
                    Utils.logDebug("Animal Add FileName = " + animalVO.fileName);
                    animalListArray.put(new JSONObject().put("name", animalVO.name).put("image", animalVO.fileName).put("sort", i));
                    try {
                        params.put("animalImage_" + i, new File(Constants.tempDir + "/" + animalVO.fileName));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (animalListArray.length() > 0) {
                Utils.logDebug("Animal List = " + animalListArray.toString());
                params.put("amList", animalListArray.toString());
            }
        }

        // Write blocks are numbered from 1 in list order. The number advances for every block,
        // text or image, so an image's part name equals its sort value in the JSON.
        if (writeList != null && writeList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            int sort = 1;
            try {
                for (WriteVO writeVO : writeList) {
                    jsonArray.put(new JSONObject().put("no", writeVO.no).put("type", writeVO.type).put("text", writeVO.text).put("sort", sort));
                    // 이미지 포함 글이면 실제 이미지 전송도 같이 해줘야 합니다.
                    if (writeVO.type == 1) {
                        // The image is downsampled using 720 as the target, rotated by its EXIF
                        // orientation and saved as JPEG quality 80 in contentDir. The third block,
                        // for example, becomes 3.cdh and is attached under the part name "3".
                        Uri photoUri = Uri.parse(writeVO.text);
                        Bitmap bitmap = Utils.decodeSampledBitmap(photoUri.getPath(), 720);
                        int rotate = 0;
                        try {
                            ExifInterface exif = new ExifInterface(photoUri.getPath());
                            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            rotate = Utils.getExifRotationDegrees(exifOrientation);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap rotateBitmap = Utils.rotateBitmap(bitmap, rotate, null);
                        if (rotateBitmap != null) {
                            try {
                                FileOutputStream fos = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // The part is added even when re-encoding produced no bitmap. It then
                            // uses whatever 3.cdh-style file already exists, or is skipped if
                            // there is none.
                            params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Catching NullPointerException covers a decode or rotate that returned
                        // null.
                        try {
                            rotateBitmap.recycle();
                            bitmap.recycle();
                        } catch (NullPointerException e) {

                        }
                    }
                    sort++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("list", jsonArray.toString());
        }
        // The loading dialog is normally created in initCateDialogs. This re-creates it only if it
        // is missing.
        if (loadingDialog == null) {
            loadingDialog = Utils.createCancelableLoadingDialog(this);
        }
        loadingDialog.show();
        // Set just before sending, and cleared by every callback, so the next button stays inert
        // while the request is pending.
        submitting = true;
        HttpHandler.sendPost(getApplicationContext(), "https://server.example:40398/temp/regiReceiveTemps", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/temp/regiReceiveTemps", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                submitting = false;
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
                super.onSuccess(statusCode, headers, resultJson);
                Utils.logDebug("Regi = " + resultJson.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                int result = resultJson.optInt("result", 0);
                // Only result 100 closes the form, with result code 200. Any other result leaves
                // the form open and allows another submit.
                if (result == 100) {
                    setResult(200);
                    finish();
                }
                submitting = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                submitting = false;
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Shows raceList as a grid of names. Tapping a row stores its no in selectedRace and closes
     * the race dialog.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(final ViewHolder holder, int pos) {
            AnimalVO rowData = raceList.get(pos);
            holder.nameTV.setText(rowData.name);
        }

        @Override
        public TempReceiveInfoWriteActivity.ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            TempReceiveInfoWriteActivity.ListAdapter.ViewHolder viewHolder = new TempReceiveInfoWriteActivity.ListAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return raceList.size();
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
                // The row's current adapter position selects the entry from raceList.
                AnimalVO rowData = raceList.get(getPosition());
                selectedRace = rowData.no;
                raceDialog.dismiss();
            }
        }
    }

    /**
     * Shows the three fixed neuter choices. Tapping one stores its no (0, 1 or 2) in
     * selectedNeuter and closes the neuter dialog.
     */
    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(final ViewHolder holder, int pos) {
            AnimalVO rowData = neuterList.get(pos);
            holder.nameTV.setText(rowData.name);
        }

        @Override
        public TempReceiveInfoWriteActivity.NeuterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            TempReceiveInfoWriteActivity.NeuterListAdapter.ViewHolder viewHolder = new TempReceiveInfoWriteActivity.NeuterListAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return neuterList.size();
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
                AnimalVO rowData = neuterList.get(getPosition());
                selectedNeuter = rowData.no;
                neuterDialog.dismiss();
            }
        }
    }

    /**
     * Lists the confirmed animal entries with photo and name. Each row's clear icon removes its
     * entry and file.
     */
    protected class TempAnimalAdapter extends RecyclerView.Adapter<TempAnimalAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(final ViewHolder holder, int pos) {
            // animalList is never null here, because the adapter is created only after the list
            // exists.
            AnimalVO data = animalList.get(pos);
            holder.nickTV.setText(data.name);
            ImageLoader.getInstance().displayImage(data.path, holder.imageIV, AppApplication.noScaleImageOptions);
            holder.clearIV.setVisibility(View.VISIBLE);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_friend, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return animalList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.clear)
            public ImageView clearIV;
            @BindView(R.id.nick)
            public TextView nickTV;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                clearIV.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utils.logDebug("삭제 ? = " + getPosition());
                // The stored path is the entry's file URI string, which is passed as-is to
                // Utils.deleteFile.
                Utils.deleteFile(animalList.get(getPosition()).path);
                animalList.remove(getPosition());
                animalAdapter.notifyItemRemoved(getPosition());
                // When the last entry is removed, the empty-state layout that the dialog's ok hid
                // is shown again.
                if (animalList.size() == 0) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
