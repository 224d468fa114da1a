/*
 * Edits a stored receive post for consigned or temporary care. onCreate reads the intent, builds
 * the dialogs and calls loadTempInfo, which fills the form and the animal list from the server.
 * The user then changes fields, picks dates and an area, crops a representative image or adds
 * animals; every photo goes through onActivityResult to a square crop, and isAnimalPhoto decides
 * which target gets the result. check() validates dates, area and the animal limit, then packs the
 * form, animal images and writeList content blocks into one multipart post. It closes with result
 * 200 when the server answers resultCode 100.
 */
package mc.activity.temp.receive;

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
import java.util.Iterator;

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

public class TempReceiveModifyInfoWriteActivity extends BaseActivity {


    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Camera and album
     * results feed the representative image, and REQUEST_ANIMAL_PHOTO feeds the add-animal dialog.
     */
    private int REQUEST_CAMERA         = 100;
    private int REQUEST_ALBUM          = 101;
    private int REQUEST_ANIMAL_PHOTO   = 102;

    /**
     * Read from the "type" intent extra, defaulting to 0, and sent as the type parameter of the
     * race list request.
     */
    private int type = 0;

    /**
     * Content blocks taken from the intent's "list" extra. check() serializes them into the "list"
     * parameter and uploads the local images among them.
     */
    private ArrayList<WriteVO> writeList = new ArrayList<>();

    /**
     * Set only from the address search result. check() treats the area as missing only when both
     * of these and the area text are empty, so text loaded from the server is enough on its own.
     */
    private String    sido    = "";
    private String    gugun   = "";
    private Dialog    photoChooserDialog;
    /**
     * Non-null after a camera capture or a successful crop of the representative image, and reset
     * to null when a crop fails or is cancelled. Whenever it is non-null, check() attaches the
     * fixed crop output file as rpImage.
     */
    private Uri       photoUri;
    /**
     * Taken from the "title" extra and sent unchanged as the title parameter.
     */
    private String    title = "";

    /**
     * Filled by loadRaceList and read by position in ListAdapter. While it is empty, a race click
     * starts a load instead of opening the dialog.
     */
    private ArrayList<AnimalVO> races = new ArrayList<>();
    /**
     * Created by whichever adapter first builds a view holder, then shared by all three adapters.
     */
    private LayoutInflater inflater;
    @BindView(R.id.area)
    protected TextView mAreaTV;

    @BindView(R.id.startDate)
    protected TextView mStartDateTV;

    @BindView(R.id.endDate)
    protected TextView mEndDateTV;

    /**
     * Both pickers are built together by initDatePickers the first time either date field is
     * tapped.
     */
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;

    /**
     * Written by the picker listeners or by loadTempInfo. check() compares them only when both are
     * non-empty.
     */
    private String startDate     = "";
    private String endDate       = "";

    /**
     * Kept in step with the highlighted phone button by setOpenType and sent as "open" by check().
     */
    private int openType = 1; // 공개, 인증, 비공개 -- 1, 2, 0

    /**
     * Created in initCategoryDialogs, shown in onCreate before loadTempInfo, and dismissed by its
     * callbacks. check() creates one if it is still null.
     */
    private Dialog progressDialog;

    /**
     * Identifies the post being edited; it is sent as "temp" both when loading and when
     * submitting.
     */
    private int tempNo = 0;

    // 위탁 임보 타입
    @BindView(R.id.typeRg)
    protected RadioGroup mTypeRg;

    @BindView(R.id.consignRB)
    protected RadioButton mConsignRB;

    @BindView(R.id.tempRB)
    protected RadioButton mTempRB;


    // 동물 종류
    @BindView(R.id.animalRg)
    protected RadioGroup mAnimalRg;

    @BindView(R.id.animalCatRB)
    protected RadioButton mAnimalCatRB;

    @BindView(R.id.animalDogRB)
    protected RadioButton mAnimalDogRB;

    @BindView(R.id.animalAllRB)
    protected RadioButton mAnimalAllRB;

    // 가격
    @BindView(R.id.priceET)
    protected EditText mPriceET;

    // 회차
    @BindView(R.id.divisionET)
    protected EditText mDivisionET;

    // 식사
    @BindView(R.id.supFoodET)
    protected EditText mSupFoodET;

    // 모래
    @BindView(R.id.supSandET)
    protected EditText mSupSandET;

    // 기타용품
    @BindView(R.id.supOtherET)
    protected EditText mSupOtherET;

    // 특이사항
    @BindView(R.id.condiET)
    protected EditText mCondiET;

    // 임보인원
    @BindView(R.id.limitET)
    protected EditText mLimitET;

    // 임보사실보고여부
    @BindView(R.id.reportET)
    protected EditText mReportET;

    // 예방접종 상태
    @BindView(R.id.evCondiET)
    protected EditText mEvCondiET;

    // 사료 (임보 기간동안 사료 변경 가능 여벌 )
    @BindView(R.id.fixFoodET)
    protected EditText mFixFoodET;

    @BindView(R.id.titleTV)
    protected TextView mTitleTV;

    /**
     * Views inside addAnimalDialog, looked up once in createAddAnimalDialog. photoIV previews the
     * cropped animal photo and nameET holds the animal's name.
     */
    private FrameLayout photoLayout;
    private ImageView photoIV;

    private EditText nameET;

    /**
     * Shows the server image after loading, then the local crop result after a new representative
     * crop.
     */
    @BindView(R.id.rpIV)
    protected ImageView mRpIV;

    @BindView(R.id.tempAnimalListRV)
    protected RecyclerView mTempAnimalListRV;

    @BindView(R.id.noDataLayout)
    protected LinearLayout mNoDataLayout;

    /**
     * Created lazily. It holds entries built from the server response as well as entries added in
     * the dialog, and TempAnimalAdapter reads it by position.
     */
    private ArrayList<AnimalVO> animals;
    /**
     * Created, with its vertical layout manager, for the first animal that is added or loaded,
     * whichever comes first.
     */
    private TempAnimalAdapter animalAdapter;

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


    /**
     * Single click handler for the bound views, dispatching on the view id.
     */
    @OnClick({R.id.startDate, R.id.endDate, R.id.area, R.id.next, R.id.phoneOpen, R.id.phoneAuth, R.id.phoneHide, R.id.image, R.id.animalAddLayout, R.id.race})
    protected void onClick(View v){
        switch(v.getId()){
            case R.id.animalAddLayout:
                if(animals == null)
                    animals = new ArrayList<>();
                // At 20 entries the dialog is not opened; a toast about the limit is shown
                // instead.
                if(animals.size() >= 20) {
                    Utils.showToast(getApplicationContext(), "사진은 최대 20장까지 가능합니다.");
                }else{
                    showAddAnimalDialog();
                }
                break;
            case R.id.race:
                // The first click loads the list, and the load opens the dialog itself. Later
                // clicks reuse the cached races.
                if(races.size() == 0){
                    loadRaceList();
                }else{
                    raceDialog.show();
                }
                break;
            case R.id.area:
                // Request code 500 is matched in onActivityResult together with result code 500
                // from the search screen.
                Intent si = new Intent(this, SearchAddressActivity.class);
                startActivityForResult(si, 500);
                break;
            case R.id.startDate:
                // Created lazily, so both pickers start on the date of the first tap.
                if(startDatePicker == null)
                    initDatePickers();
                startDatePicker.show();
                break;
            case R.id.image:
                // On API 23 and above, camera and storage permissions must both be granted before
                // the album opens; otherwise this click only requests them.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }else{
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }else{
                    openAlbum();
                }
                break;
            case R.id.neuter:
                // neuterDialog exists once initCategoryDialogs has run; the null check covers any
                // click before that.
                if(neuterDialog != null){
                    neuterDialog.show();
                }
                break;
            case R.id.endDate:
                if(endDatePicker == null)
                    initDatePickers();
                endDatePicker.show();
                break;
            case R.id.phoneOpen:
                setOpenType(1);
                break;
            case R.id.phoneAuth:
                setOpenType(2);
                break;
            case R.id.phoneHide:
                setOpenType(0);
                break;
            case R.id.next:
                // check() runs only while isSubmitting is false.
                if(!this.isSubmitting)
                    check();
                break;
        }
    }

    /**
     * Stores the mode and restyles the three phone buttons: the chosen one gets a dark background
     * with white text, and the other two get the light style. Any value other than 1 or 2 selects
     * the hidden button; for example, open 5 from the server highlights phoneHide. The null check
     * skips styling while the views are not bound.
     */
    private void setOpenType(int openType){
        this.openType = openType;
        if(mPhoneAuthLayout != null){
            Resources res = getResources();
            if(openType == 1){
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.white));
                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.blackBrown));
                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            }else if(openType == 2){
                mPhoneOpenLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneOpenTV.setTextColor(res.getColor(R.color.blackBrown));
                mPhoneAuthLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
                mPhoneAuthTV.setTextColor(res.getColor(R.color.white));
                mPhoneHideLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
                mPhoneHideTV.setTextColor(res.getColor(R.color.blackBrown));
            }else{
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
     * Builds both pickers opened on the current date. Below API 24 they use a Holo light dialog
     * theme wrapper instead of the activity's own theme.
     */
    private void initDatePickers(){
        final Calendar c = Calendar.getInstance();
        int mYear        = c.get(Calendar.YEAR);     // current year
        int mMonth       = c.get(Calendar.MONTH);    // current month
        int mDay         = c.get(Calendar.DAY_OF_MONTH);

        Context context;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            context = this;
        }else{
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
            context = contextThemeWrapper;
        }
        // date picker dialog
        startDatePicker = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, so 1 is added before formatting.
                        // January arrives as 0 and is written as month 1 in a dash-joined year,
                        // month, day string, the form check() parses with yyyy-MM-dd.
                        startDate = year+"-" + Utils.padTwoDigits(month + 1) +"-"+Utils.padTwoDigits(day);
                        mStartDateTV.setText(startDate);
                    }
                }, mYear, mMonth, mDay);

        endDatePicker = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        endDate = year+"-" + Utils.padTwoDigits(month + 1) +"-"+Utils.padTwoDigits(day);
                        mEndDateTV.setText(endDate);
                    }
                }, mYear, mMonth, mDay);

    }

    /**
     * Opens PhotoActivity limited to one photo. The chosen path comes back under REQUEST_ALBUM in
     * the "photo" extra.
     */
    private void openAlbum(){
        Utils.createDirectory(Constants.photoDir);
        Intent i = new Intent(this, PhotoActivity.class);
        i.putExtra("max", 1);
        startActivityForResult(i, REQUEST_ALBUM);
    }

    /**
     * The capture is written to a new timestamped file in photoDir. Its Uri is kept in photoUri
     * because onActivityResult reads the capture from this field, not from the returned intent.
     */
    private void openCamera(){
        Utils.createDirectory(Constants.photoDir);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f        = new File(Constants.photoDir, "/TEMP_RP_IMAGE_" + (new Date().getTime()) + ".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        photoUri = Uri.fromFile(f);

        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Builds the non-cancelable add-animal dialog once and wires its controls. The photo area
     * starts a single-photo pick as REQUEST_ANIMAL_PHOTO, close goes over the staged paths and
     * dismisses, and ok validates the input and appends an entry.
     */
    private void createAddAnimalDialog(){
        addAnimalDialog = new Dialog(this, R.style.PopupDialog);
        addAnimalDialog.setContentView(R.layout.dialog_temp_animal);
        addAnimalDialog.setCancelable(false);

        photoLayout = addAnimalDialog.findViewById(R.id.photoLayout);
        photoIV     = addAnimalDialog.findViewById(R.id.photo);
        nameET      = addAnimalDialog.findViewById(R.id.name);

        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.createDirectory(Constants.photoDir);
                // tempDir must exist because the animal crop is written there under photoFileName.
                Utils.createDirectory(Constants.tempDir);

                Intent i = new Intent(TempReceiveModifyInfoWriteActivity.this, PhotoActivity.class);
                i.putExtra("max", 1);
                startActivityForResult(i, REQUEST_ANIMAL_PHOTO);
            }
        });

        addAnimalDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File addFile = new File(photoPath);
                if(!addFile.exists()){
                    addFile.delete();
                }

                for(int i = 0; i < animals.size(); i++){
                    AnimalVO animal = animals.get(i);
                    File f = new File(animal.path);
                    if(!f.exists()){
                        f.delete();
                    }
                }

                addAnimalDialog.dismiss();
            }
        });
        addAnimalDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoPath is set only by a successful animal crop, so an empty value means no
                // photo has been cropped yet.
                if(photoPath.equals("")){
                    Utils.showToast(getApplicationContext(), "사진을 선택해 주세요.");
                }else{
                    String animalNameStr = nameET.getText().toString();
                    // A name made only of spaces is rejected just like an empty one.
                    if(animalNameStr.trim().equals("")){
                        Utils.showToast(getApplicationContext(), "이름 또는 소개를 입력해 주세요.");
                    }else {
                        if(animals == null)
                            animals = new ArrayList<>();
                        String path = photoPath;
                        // The adapter and layout manager are attached for the first animal only;
                        // later additions reuse them.
                        if(animalAdapter == null){
                            animalAdapter = new TempAnimalAdapter();
                            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                            llm.setOrientation(LinearLayoutManager.VERTICAL);
                            mTempAnimalListRV.setLayoutManager(llm);
                            mTempAnimalListRV.setAdapter(animalAdapter);
                        }

                        if(mNoDataLayout.getVisibility() == View.VISIBLE)
                            mNoDataLayout.setVisibility(View.GONE);

                        // The crop Uri string is kept for display, and photoFileName is kept for
                        // the upload, where check() reopens the file from tempDir by that name.
                        animals.add(new AnimalVO(animalNameStr, path, photoFileName));

                        // The new entry is always at the last index, so only that row is inserted.
                        animalAdapter.notifyItemInserted(animals.size()-1);

                        addAnimalDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Lists animals with the row_friend layout. Each row shows the name and image, plus a visible
     * clear button that removes the entry.
     */
    protected class TempAnimalAdapter extends RecyclerView.Adapter<TempAnimalAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.nick)
            public TextView nickTV;

            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.clear)
            public ImageView clearIV;

            public ViewHolder(View v){
                super(v);
                // ButterKnife fills the @BindView fields before the clear button listener is
                // attached.
                ButterKnife.bind(this, v);

                clearIV.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
               // Deletes the entry's file through Utils.deleteFile, drops it from animals and
               // notifies a removal at the holder's position. The placeholder is shown again once
               // the list is empty.
               Utils.logDebug("삭제 ? = "+getPosition());
               Utils.deleteFile(animals.get(getPosition()).path);
               animals.remove(getPosition());
               animalAdapter.notifyItemRemoved(getPosition());
               if(animals.size() == 0) mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO animal = animals.get(position);
            holder.nickTV.setText(animal.name);
            // The image comes from the entry's path through the shared ImageLoader with its
            // no-scale options.
            ImageLoader.getInstance().displayImage(animal.path, holder.imageIV, AppApplication.noScaleImageOptions);
            holder.clearIV.setVisibility(View.VISIBLE);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The shared inflater is created on first use.
            if (inflater == null)
            {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View v = inflater.inflate(R.layout.row_friend, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return animals.size();
        }
    }

    /**
     * Set by the animal crop flow: photoFileName when the crop starts, as a timestamped name in
     * tempDir, and photoPath when the crop succeeds, as the file Uri string of the result. The ok
     * button reads both.
     */
    private String photoPath     = "";
    private String photoFileName = "";

    /**
     * Builds the camera/album chooser dialog without showing it. It is created in onCreate, so the
     * crop branch of onActivityResult can dismiss it.
     */
    private void showPhotoChooser(){

        photoChooserDialog = Utils.createPhotoModeDialog(this);
        photoChooserDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Uses the same permission check as the album option; camera and storage must both
                // be granted.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }else{
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }else{
                    openCamera();
                }
            }
        });

        photoChooserDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }else{
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }else{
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
     * Routes results by request code. Camera and album picks start a square crop (guidelines on,
     * fixed 400:400 ratio) written to one fixed file in boastDir. Animal picks are cropped into a
     * new timestamped file in tempDir. isAnimalPhoto is set before each crop starts and tells the
     * crop branch which target to update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CAMERA && Activity.RESULT_OK == resultCode){
            isAnimalPhoto = false;
            // The image caches are cleared because the representative crop always writes the same
            // path, so a cached copy could show in place of the new image.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            Uri photoUri = this.photoUri;
            if(photoUri != null){

                // 이미지를 Crop한다.
                Utils.createDirectory(Constants.boastDir);

                getContentResolver().notifyChange(photoUri, null);

                CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                builder.setFixAspectRatio(true);
                builder.setAspectRatio(400, 400);
                builder.start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The chooser is dismissed on every crop outcome.
            photoChooserDialog.dismiss();
            if (resultCode == RESULT_OK) {
                Utils.logDebug("여기요여기요!!!");
                Uri resultUri = result.getUri();
                // Animal crop: the result becomes photoPath and is previewed inside the add-animal
                // dialog.
                if(isAnimalPhoto){
                    String photoUri = Uri.fromFile(new File(resultUri.getPath())).toString();
                    photoPath = photoUri;
                    Utils.logDebug("Animal Photo Add = "+photoPath);

                    ImageLoader.getInstance().displayImage(photoUri, photoIV, AppApplication.plainImageOptions);

                }else{
                    Utils.logDebug("ResultCode = CropImage.CROP_IAMGE_ACTIVITY_REQUEST_CODE");
                    // Representative crop: a non-null photoUri now tells check() to upload the
                    // fixed boastDir file, and mRpIV shows the result.
                    photoUri = resultUri;
                    String photoUri = Uri.fromFile(new File(resultUri.getPath())).toString();
                    ImageLoader.getInstance().displayImage(photoUri, mRpIV, AppApplication.plainImageOptions);

                } // 동물 이미지 추가 여부

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed or cancelled crop clears photoUri, so check() sends no rpImage.
                photoUri = null;
                Exception error = result.getError();
            }else {
                photoUri = null;
            }

        }else if(requestCode == REQUEST_ALBUM){
            isAnimalPhoto = false;
            if(data != null){
                final String photoPath = data.getStringExtra("photo");
                // PhotoActivity's result is skipped when the path is null, the literal "null" or
                // empty.
                if(photoPath != null && !photoPath.equals("null") && !photoPath.equals("")){
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(photoPath)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_")));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(400, 400);
                    builder.start(this);
                }
            }
        }else if(requestCode == REQUEST_ANIMAL_PHOTO){
            isAnimalPhoto = true;
            if(data != null){
                final String photoPath = data.getStringExtra("photo");
                if(photoPath != null && !photoPath.equals("null") && !photoPath.equals("")){
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    // The timestamp gives each animal photo its own file. The name is stored
                    // before cropping so the ok button can record it with the entry.
                    photoFileName = "TEMP_RP_CROP_IMAGE_"+(new Date().getTime())+"_.cdh";
                    String newFilePath = Constants.tempDir+"/"+photoFileName;
                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(photoPath)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(newFilePath)));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(400, 400);
                    builder.start(this);
                }
            }
        } // 동물 이미지 선택
        else if(requestCode == 500 && resultCode == 500){
            if(data != null){

                String sido     = data.getStringExtra("sido");
                String gugun    = data.getStringExtra("gugun");

                if(sido != null && gugun != null){
                    this.sido = sido;
                    this.gugun = gugun;

                    mAreaTV.setText(this.sido+" "+this.gugun);
                }
            }
        }
    }

    /**
     * Both category dialogs use the same layout. Tapping a cell writes the entry's no into
     * selectedRaceNo or selectedNeuter and dismisses the dialog.
     */
    private Dialog raceDialog;
    private Dialog neuterDialog;

    private ListAdapter raceAdapter;
    private NeuterListAdapter neuterAdapter;

    private RecyclerView raceListRV;
    private GridLayoutManager raceLayoutManager;
    private RecyclerView neuterListRV;
    private GridLayoutManager neuterLayoutManager;

    private int selectedRaceNo = 0;
    private int selectedNeuter = 0;

    /**
     * Creates the loading dialog and both category dialogs. The neuter dialog gets its three fixed
     * options and its adapter here. The race adapter is attached later in loadRaceList because its
     * data comes from the server. Each call appends the neuter options again, so this runs once
     * from onCreate.
     */
    private void initCategoryDialogs(){
        progressDialog = Utils.createCancelableLoadingDialog(this);

        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);

        raceListRV = raceDialog.findViewById(R.id.listView);

        raceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raceDialog.dismiss();
            }
        });

        // The numbers 0, 1 and 2 are what NeuterListAdapter stores in selectedNeuter.
        neuterOptions.add(new AnimalVO(0, "중성화 O"));
        neuterOptions.add(new AnimalVO(1, "중성화 X"));
        neuterOptions.add(new AnimalVO(2, "알수없음"));


        neuterDialog = new Dialog(this, R.style.PopupDialog);
        neuterDialog.setContentView(R.layout.dialog_shop_mall_cate);
        neuterDialog.setCancelable(false);

        neuterListRV = neuterDialog.findViewById(R.id.listView);

        neuterDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neuterDialog.dismiss();
            }
        });

        if(neuterAdapter == null){
            neuterAdapter           = new NeuterListAdapter();
            neuterLayoutManager     = new GridLayoutManager(getApplicationContext(), 3);
            neuterListRV.setLayoutManager(neuterLayoutManager);
            neuterListRV.setHasFixedSize(true);
            neuterListRV.setAdapter(neuterAdapter);
        }
    }

    private ArrayList<AnimalVO> neuterOptions = new ArrayList<>();

    private Dialog addAnimalDialog;

    /**
     * Deletes every file listed directly in tempDir, where animal crops are staged, so a new edit
     * session starts without earlier photos. A missing directory or a null listing is skipped.
     */
    private void clearTempImages(){
        File tempDir = new File(Constants.tempDir);
        if(tempDir.exists()){
            File[] fileList = tempDir.listFiles();
            if(fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    File f = fileList[i];
                    if(f != null && f.exists()){
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Finishes at once when there is no intent. Otherwise it clears staged images, reads the
     * extras, builds the dialogs and sets the defaults (consign and cat), then loads the stored
     * post, whose response overwrites those defaults. initCategoryDialogs must run before
     * progressDialog.show() because it creates that dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        setContentView(R.layout.activity_consign_receive_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent == null){
            finish();
        }else{
            clearTempImages();

            type = intent.getIntExtra("type", 0);
            mTitleTV.setText("받아요 정보(1/1)");

            title = intent.getStringExtra("title");

            int detail = intent.getIntExtra("detail", 0);

            writeList    = (ArrayList<WriteVO>) intent.getSerializableExtra("list");

            showPhotoChooser();

            initCategoryDialogs();

            createAddAnimalDialog();

            mConsignRB.setChecked(true);

            mAnimalCatRB.setChecked(true);


            progressDialog.show();

            writeList    = (ArrayList<WriteVO>) intent.getSerializableExtra("list");

            tempNo = intent.getIntExtra("temp", 0);
            loadTempInfo();
        }
    }

    /**
     * Prevents parallel race list requests; every callback clears it.
     */
    private boolean isLoadingRaces = false;
    /**
     * Fetches the category list for type with GET and fills races. The entry named "기타" is held
     * back and appended last. For example, entries (3), (9, "기타"), (4) become 3, 4, then 9. When
     * no entry has that name, a "기타" entry with no 0 is still appended. On the first success it
     * attaches the grid adapter and shows the dialog.
     */
    private void loadRaceList(){
        if(!isLoadingRaces) {
            isLoadingRaces = true;
            RequestParams params = new RequestParams();
            params.put("type", type);

            final Context context = getApplicationContext();
            HttpHandler.sendGet(context, "https://api.example:40398/cd/getCDList", params, new CustomJsonHttpResponse(context, "https://api.example:40398/cd/getCDList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    // A JSON error body shows the server-connection toast, while the string-body
                    // failure below goes to AppApplication.onAuthError.
                    isLoadingRaces = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    isLoadingRaces = false;

                    Utils.logDebug("Get Animal List = " + response.toString());

                    try {
                        JSONArray array = response.getJSONArray("list");
                        if(array != null){
                            int etcRaceNo = 0;
                            for(int i = 0; i < array.length(); i++){
                                JSONObject obj = array.getJSONObject(i);
                                int race = obj.optInt("no", 0);
                                String raceStr = obj.optString("name", "");

                                if(!raceStr.equals("기타")){
                                    races.add(new AnimalVO(race, raceStr));
                                }else{
                                    etcRaceNo = race;
                                }
                            }
                            races.add(new AnimalVO(etcRaceNo, "기타"));

                            if(raceAdapter == null){
                                raceAdapter           = new ListAdapter();
                                raceLayoutManager     = new GridLayoutManager(getApplicationContext(), 3);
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

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    isLoadingRaces = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Posts the user number, token, tempNo and a fixed type 1 to fetch the stored post, then fills
     * the form from "animal" and "info". Both failure variants dismiss the progress dialog.
     */
    private void loadTempInfo(){
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("temp", tempNo);
        params.put("type", 1);

        final Context context = getApplicationContext();
        HttpHandler.sendPost(context, "https://api.example:40398/temp/getTempModifyInfo", params, new CustomJsonHttpResponse(context, "https://api.example:40398/temp/getTempModifyInfo", params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if(progressDialog != null)
                    progressDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Get Temp Receive Modify Info" + response.toString());

                if(progressDialog != null)
                    progressDialog.dismiss();

                // Filling is skipped when the views are not bound.
                if(mTitleTV != null) {
                    try {
                        // getJSONArray throws when "animal" is absent, and the catch below then
                        // also skips the "info" block. Each animal is appended, the adapter is
                        // created for the first one, and the list is refreshed once after the
                        // loop.
                        JSONArray animalArray = response.getJSONArray("animal");
                        if (animalArray != null && animalArray.length() > 0) {
                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject animalObj = animalArray.getJSONObject(i);
                                int animalNo = animalObj.optInt("no", 0);
                                String animalNick = Utils.sanitizeStringValue(animalObj.optString("nick", ""));
                                String animalImage = Utils.sanitizeStringValue(animalObj.optString("image", ""));

                                if (animals == null)
                                    animals = new ArrayList<>();
                                if (animalAdapter == null) {
                                    animalAdapter = new TempAnimalAdapter();
                                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                                    mTempAnimalListRV.setLayoutManager(llm);
                                    mTempAnimalListRV.setAdapter(animalAdapter);
                                }

                                if (mNoDataLayout.getVisibility() == View.VISIBLE)
                                    mNoDataLayout.setVisibility(View.GONE);

                                AnimalVO animal = new AnimalVO(animalNo, animalNick, animalImage);
                                animals.add(animal);
                            }
                            animalAdapter.notifyDataSetChanged();
                        }

                        JSONObject obj = response.getJSONObject("info");
                        if (obj != null) {

                            ImageLoader.getInstance().displayImage(obj.optString("image"), mRpIV, AppApplication.plainImageOptions);

                            int amType = obj.optInt("amtp", 0);

                            // An amtp of 0 selects cat, 1 selects dog and any other value selects
                            // all. A tp of 0 selects consign and any other value selects temp.
                            if (amType == 0) {
                                mAnimalCatRB.setChecked(true);
                            } else if (amType == 1) {
                                mAnimalDogRB.setChecked(true);
                            } else {
                                mAnimalAllRB.setChecked(true);
                            }

                            int tpType = obj.optInt("tp", 0);
                            if (tpType == 0) {
                                mConsignRB.setChecked(true);
                            } else {
                                mTempRB.setChecked(true);
                            }

                            mAreaTV.setText(Utils.sanitizeStringValue(obj.optString("location", "")));
                            mPriceET.setText(Utils.sanitizeStringValue(obj.optString("price", "")));
                            mDivisionET.setText(Utils.sanitizeStringValue(obj.optString("division", "")));

                            // The dates go into both the text views and the fields, so check()
                            // validates the loaded range even if no picker is opened.
                            String startDateTemp = Utils.sanitizeStringValue(obj.optString("startDate", ""));
                            String endDateTemp = Utils.sanitizeStringValue(obj.optString("endDate", ""));

                            mStartDateTV.setText(startDateTemp);
                            startDate = startDateTemp;
                            mEndDateTV.setText(endDateTemp);
                            endDate = endDateTemp;

                            mSupFoodET.setText(Utils.sanitizeStringValue(obj.optString("food", "")));
                            mSupSandET.setText(Utils.sanitizeStringValue(obj.optString("sand", "")));
                            mSupOtherET.setText(Utils.sanitizeStringValue(obj.optString("other", "")));
                            mCondiET.setText(Utils.sanitizeStringValue(obj.optString("condi", "")));
                            mFixFoodET.setText(Utils.sanitizeStringValue(obj.optString("fixFood", "")));

                            // A missing count shows 0, which check() rejects until the user
                            // changes it.
                            int count = obj.optInt("count", 0);
                            mLimitET.setText(Integer.toString(count));

                            mReportET.setText(Utils.sanitizeStringValue(obj.optString("report", "")));
                            mEvCondiET.setText(Utils.sanitizeStringValue(obj.optString("vac", "")));

                            // When open is missing it defaults to 0, which setOpenType shows as
                            // hidden.
                            int openType = obj.optInt("open", 0);
                            setOpenType(openType);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if(progressDialog != null)
                    progressDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Gates the next button; each response callback sets it back to false.
     */
    private boolean isSubmitting = false;
    private void check(){

        // The dates are compared only when both are set. An unparsable date is logged and
        // validation continues, and equal dates pass because only a negative compareTo stops the
        // submit.
        if(startDate != null && endDate != null && (!startDate.equals("") && !endDate.equals(""))) {
            try {
                Date startDateObj = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
                Date endDateObj = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
                if (endDateObj.compareTo(startDateObj) < 0) {
                    Toast.makeText(getApplicationContext(), "시작날짜가 종료날짜보다 늦을 수는 없습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String area = mAreaTV.getText().toString();
        // The area counts as missing only when sido, gugun and the visible text are all empty; the
        // visible text is what gets sent.
        if(sido.equals("") && gugun.equals("") && mAreaTV.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(), "지역을 선택해 주세요.", Toast.LENGTH_LONG).show();
        }else{
            // tp -- 0 : 위탁, 1 : 임보    amtp -- 0 : 고양이, 1 : 강아지, 2 : 전체
            int tp = mConsignRB.isChecked() ? 0 : 1;
            // Checked cat gives 0, checked dog gives 1, otherwise 2.
            int amtp = mAnimalCatRB.isChecked() ? 0 : mAnimalDogRB.isChecked() ? 1 : 2;

            String price = mPriceET.getText().toString();

            // 회차
            String divisionStr = mDivisionET.getText().toString();

            // 식사
            String foodStr = mSupFoodET.getText().toString();

            // 배변물
            String sandStr = mSupSandET.getText().toString();

            // 임보 물품제공
            String supOStr = mSupOtherET.getText().toString();

            String condiStr = mCondiET.getText().toString();

            String limitStr = mLimitET.getText().toString();
            // An empty or non-numeric entry keeps the fallback 0 and is rejected like any value
            // below 1. For example, "" gives 0 and a toast, while "3" passes.
            int limit = 0;
            try {
                limit = Integer.parseInt(limitStr);
            } catch (Exception e) {
            }

            if (limit < 1) {
                Utils.showToast(getApplicationContext(), "최소 1마리 이상 임보/위탁이 가능해야 합니다.");
                return;
            }

            String reportStr = mReportET.getText().toString();
            String evCondiStr = mEvCondiET.getText().toString();

            String fixFoodStr = mFixFoodET.getText().toString();

            RequestParams params = new RequestParams();
            params.put("mb", AppApplication.getUserNo());
            // Only a new crop uploads the fixed boastDir file as rpImage; otherwise the part is
            // left out.
            if (photoUri != null) {
                try {
                    File file = new File(Constants.boastDir + "/TEMP_RP_CROP_IMAGE_");
                    params.put("rpImage", file);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            params.put("temp", this.tempNo); // 임시저장 번호
            params.put("tp", tp);
            params.put("amtp", amtp);
            params.put("area", area);
            params.put("price", price);
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            params.put("division", divisionStr);

            params.put("supF", foodStr); // 식사
            params.put("supS", sandStr);
            params.put("supO", supOStr);
            params.put("condi", condiStr);
            params.put("evCondi", evCondiStr); // 예방접종 상태
            params.put("limit", limit);
            params.put("report", reportStr);
            params.put("fixfood", fixFoodStr);

            params.put("open", openType);

            params.put("title", title);

            // 동물 리스트
            if (animals != null && animals.size() > 0) {
                JSONArray animalArray = new JSONArray();

                for (int i = 0; i < animals.size(); i++) {
                    AnimalVO animal = animals.get(i);
                    try {
                        Utils.logDebug("Animal Add Path = " + animal.path);
                        Utils.logDebug("Animal Add FileName = " + animal.fileName);
                        animalArray.put(new JSONObject().put("name", animal.name).put("image", animal.fileName).put("sort", i).put("no", animal.no));
                        try {
                            params.put("animalImage_" + i, new File(Constants.tempDir + "/" + animal.fileName));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (animalArray.length() > 0) {
                    Utils.logDebug("Animal List = " + animalArray.toString());
                    params.put("amList", animalArray.toString());
                }
            }

            if (writeList != null && writeList.size() > 0) {
                JSONArray array = new JSONArray();
                try {
                    int sort = 1;
                    for (Iterator<WriteVO> iterator = writeList.iterator(); iterator.hasNext(); ) {
                        WriteVO writeVO = iterator.next();

                        array.put(new JSONObject().put("no", writeVO.no).put("type", writeVO.type)
                                .put("text", writeVO.text).put("sort", sort));

                        if (writeVO.type == 1) {
                            // URL 사용자 체크
                            if(!writeVO.text.startsWith("http://") && !writeVO.text.startsWith("https://")) {

                                if (writeVO.type == 1) {
                                    Uri uri = Uri.parse(writeVO.text);
                                    Bitmap bm = Utils.decodeSampledBitmap(uri.getPath(), 720);
                                    ExifInterface exif;
                                    int orientation = 0;
                                    try {
                                        exif = new ExifInterface(uri.getPath());
                                        int exifDegree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                        orientation = Utils.getExifRotationDegrees(exifDegree);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    Bitmap rotated = Utils.rotateBitmap(bm, orientation, null);

                                    if (rotated != null) {
                                        try {
                                            FileOutputStream out = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");
                                            rotated.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    try {
                                        params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    // Frees both bitmaps; the catch absorbs a null left by
                                    // decoding or rotating.
                                    try {
                                        rotated.recycle();
                                        bm.recycle();
                                    } catch (NullPointerException e) {
                                    }
                                }
                            }
                        }
                        ++sort;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("list", array.toString());
            }

            // check() may run before a dialog exists, so one is created here if needed.
            if (progressDialog == null)
                progressDialog = Utils.createCancelableLoadingDialog(this);
            progressDialog.show();

            final Context context = getApplicationContext();
            HttpHandler.sendPost(context, "https://api.example:40398/temp/tempReceiveModify", params, new CustomJsonHttpResponse(context, "https://api.example:40398/temp/tempReceiveModify", params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    if(progressDialog != null)
                        progressDialog.dismiss();
                    isSubmitting = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Utils.logDebug("Update Rsp = " + response.toString());

                    if(progressDialog != null)
                        progressDialog.dismiss();

                    // resultCode 100 counts as success: the activity returns result 200 and
                    // closes. Any other code keeps the form open after resultMsg is shown.
                    int resultCode = response.optInt("resultCode", 0);
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));

                    Utils.showToast(getApplicationContext(), resultMsg);
                    if (resultCode == 100) {
                        setResult(200);
                        finish();
                    }
                    isSubmitting = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    isSubmitting = false;
                    if(progressDialog != null)
                        progressDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Resets the name field and the preview image before showing the add-animal dialog built in
     * onCreate.
     */
    private void showAddAnimalDialog(){
        if(raceDialog == null) createAddAnimalDialog();
        nameET.setText("");
        ImageLoader.getInstance().displayImage("", photoIV, AppApplication.plainImageOptions);
        addAnimalDialog.show();
    }

    /**
     * Set before each crop starts: true for an animal pick, false for camera and album. The crop
     * branch reads it to choose between photoPath and the representative image.
     */
    private boolean isAnimalPhoto = false;

    /**
     * Three-column grid over races. Tapping a cell stores that race's no in selectedRaceNo and
     * closes raceDialog.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                AnimalVO race = races.get(getPosition());
                selectedRaceNo = race.no;
                raceDialog.dismiss();
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO race = races.get(position);
            holder.nameTV.setText(race.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return races.size();
        }
    }


    /**
     * Three-column grid over neuterOptions. Tapping a cell stores that option's no in
     * selectedNeuter and closes neuterDialog.
     */
    protected class NeuterListAdapter extends RecyclerView.Adapter<NeuterListAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.name)
            public TextView nameTV;

            public ViewHolder(View v){
                super(v);
                ButterKnife.bind(this, v);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                AnimalVO neuter = neuterOptions.get(getPosition());
                selectedNeuter = neuter.no;
                neuterDialog.dismiss();
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO neuter = neuterOptions.get(position);
            holder.nameTV.setText(neuter.name);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View v = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return neuterOptions.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
