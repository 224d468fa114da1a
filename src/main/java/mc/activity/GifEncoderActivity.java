/*
 * Builds an ordered list of square-cropped photos and turns it into an animated GIF. Photos are
 * picked through PhotoActivity or taken with the camera. Every picked or captured photo goes
 * through the CropImage activity, and each successful crop comes back to onActivityResult, which
 * appends one entry to items. Items is shared by the three-column grid adapter, the background
 * encoder and the per-row remove buttons. Pressing make encodes every listed image in list order
 * as one frame of a 500x500 GIF under gifDir. If encoding finishes, the source crop files are
 * deleted and the list is emptied. onCreate must run first, because it creates the dialogs and the
 * adapter that the other methods use.
 */
package mc.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.R;
import mc.fragment.lost.LostVO;
import mc.utils.Utils;

public class GifEncoderActivity extends Activity {

    /**
     * ButterKnife fills these two views in onCreate, and updateListVisibility shows exactly one of
     * them.
     */
    @BindView(R.id.imageList) protected RecyclerView mListLV;
    @BindView(R.id.noDataText) protected TextView mNoDataTV;

    /**
     * Shown in onPreExecute and dismissed in onPostExecute, so it stays visible while the GIF is
     * being encoded.
     */
    private Dialog loadingDialog;

    private Dialog pickerDialog;
    /**
     * onActivityResult tells results apart by these codes; crop results arrive under the cropper's
     * own request code instead.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Holds the camera output file until the camera returns, because the result intent is never
     * read. After a successful crop it holds the crop output, and a failed or cancelled crop sets
     * it to null.
     */
    private Uri cameraImageUri;

    /**
     * The image loader displays each entry's title, while its content is read as a file path for
     * encoding and deletion.
     */
    private ArrayList<LostVO> items = new ArrayList<>();
    private ListAdapter listAdapter;
    private LayoutInflater inflater;

    /**
     * The picked paths are not read from the result intent; onActivityResult takes them from the
     * static PhotoActivity.selectedPaths.
     */
    private void openAlbum() {
        // 디렉토리 생성 (the album crops are written to gifDir)
        Utils.createDirectory(Constants.gifDir);

        Intent i = new Intent(this, PhotoActivity.class);
        i.putExtra("max", 100);
        startActivityForResult(i, albumRequestCode);
    }

    private void openCamera() {
        // 디렉토리 생성
        Utils.createDirectory(Constants.lostDir);

        // 카메라 열기
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp in the name gives each capture its own file in lostDir.
        File cameraFile = new File(Constants.lostDir, "/TEMP_LT_IMAGE_"+new java.util.Date().getTime()+".cdh");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        cameraImageUri = Uri.fromFile(cameraFile);
        startActivityForResult(cameraIntent, cameraRequestCode);

    }

    /**
     * Must run before any crop result arrives, because the crop branch dismisses pickerDialog; it
     * also creates the loadingDialog used by GifMakeThread.
     */
    private void initPickerDialog() {
        loadingDialog = Utils.createLoadingDialog(this);

        pickerDialog = Utils.createPhotoModeDialog(this);

        View cameraLayout = pickerDialog.findViewById(R.id.cameraLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 both permissions are checked at run time; if either is missing, both
                // are requested and the camera is not opened on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else {
                    openCamera();
                }
            }
        });

        View albumLayout = pickerDialog.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path also requires the camera permission, not only storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else {
                    openAlbum();
                }
            }
        });

        View close = pickerDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
    }

    public StaggeredGridLayoutManager layoutManager;

    /**
     * Called after every change to items, so the empty-state text replaces the grid when the list
     * has no entries.
     */
    private void updateListVisibility() {

        if (items.size() > 0) {
            mListLV.setVisibility(View.VISIBLE);
            mNoDataTV.setVisibility(View.GONE);
        }
        else {
            mListLV.setVisibility(View.GONE);
            mNoDataTV.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 카메라를 통해 가져왔을 때
        if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
            // 기존에 가져와져있던 이미지 캐시 제거
            ImageLoader.getInstance().clearDiskCache();
            // Both ImageLoader caches are cleared before cropping, so a newly written file is not
            // shown from an older cached image.
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraImageUri != null) {
                // 디렉토리 생성
                Utils.createDirectory(Constants.lostDir);
                // 원본 파일 변경 알림
                getContentResolver().notifyChange(cameraImageUri, null);
                // The fixed 720:720 ratio forces a square crop. The output gets a timestamped name
                // in lostDir, and the result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.ActivityBuilder cropImage =  CropImage.activity(cameraImageUri);
                cropImage.setGuidelines(CropImageView.Guidelines.ON);
                cropImage.setOutputUri(Uri.fromFile(new File(Constants.lostDir+"/TEMP_LT_CROP_IMAGE_"+new java.util.Date().getTime())) );
                cropImage.setFixAspectRatio(true);
                cropImage.setAspectRatio(720, 720);
                cropImage.start(this);
            }

        }
        else  if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Handles crops started from both the camera and the album. Each crop result appends
            // at most one entry, so picking three album photos produces three separate passes
            // through this branch.
            CropImageView.CropResult cropResult = CropImage.getActivityResult(data);

            // The picker is dismissed whatever the crop outcome.
            pickerDialog.dismiss();

            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = cropResult.getUri();
                cameraImageUri = resultUri;

                // The cropped file's path is turned back into a file-scheme URI string for the
                // image loader, while the bare path is stored for file access.
                String imageString = Uri.fromFile(new File(cameraImageUri.getPath())).toString();
                items.add(new LostVO(imageString, cameraImageUri.getPath()));
                listAdapter.notifyDataSetChanged();

                Utils.logDebug("선택 이미지 : "+imageString+" 경로 : "+cameraImageUri.getPath());

                updateListVisibility();
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error or a cancel no entry is added and the stored URI is dropped.
                cameraImageUri = null;
                cropResult.getError();
            }
            else {
                cameraImageUri = null;
            }
        }

        else if (requestCode == albumRequestCode) {

            // Each entry of PhotoActivity.selectedPaths is opened as a file and cropped. data only has to be
            // non-null.
            if (data != null && PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                // One crop activity is started per selected path, walking from the last index to
                // the first. Index 0 is started last, so it lies on top and is cropped first,
                // which keeps the crops in selection order. The "_" + i suffix keeps output names
                // distinct when several crops start in the same millisecond. The 500:500 ratio
                // matches the encoder's 500x500 frame size.
                for (int i=PhotoActivity.selectedPaths.size()-1; i>-1; i--) {
                    String selectImageFilePath = PhotoActivity.selectedPaths.get(i);

                    CropImage.ActivityBuilder cropImage =  CropImage.activity(Uri.fromFile(new File(selectImageFilePath)));
                    cropImage.setGuidelines(CropImageView.Guidelines.ON);
                    cropImage.setOutputUri(Uri.fromFile(new File(Constants.gifDir+"/TEMP_LT_CROP_IMAGE_"+new java.util.Date().getTime()+"_"+i)) );
                    cropImage.setFixAspectRatio(true);
                    cropImage.setAspectRatio(500, 500);
                    cropImage.start(this);
                }

            }

        }
    }

    /**
     * ButterKnife routes both buttons here; make encodes the current list, and photoAdd opens the
     * album once permissions are granted.
     */
    @OnClick({R.id.photoAdd, R.id.make})
    protected void onClick(View view) {

        switch (view.getId()) {
            case R.id.make:
                new GifMakeThread().execute();
                break;

            case R.id.photoAdd:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                else {
                    openAlbum();
                }
                break;
        }
    }

    /**
     * onPreExecute shows the loading dialog on the UI thread. doInBackground encodes and deletes
     * files off that thread, and onPostExecute updates the list back on the UI thread.
     */
    private class GifMakeThread extends AsyncTask<Void, Void, Void> {

        /**
         * Becomes true only after the encoder has closed and every source file has been deleted.
         * If a caught exception interrupts encoding, it stays false and the list is kept.
         */
        private boolean sourcesDeleted = false;

        @Override protected Void doInBackground(Void... params) {

            // 디렉토리 생성
            File gifDirFile = new File(Constants.gifDir);
            if (!gifDirFile.exists()) {
                gifDirFile.mkdirs();
            }

            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            // Decodes each crop as full 32-bit ARGB before handing it to the encoder.
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                GifEncoder e = new GifEncoder();
                // The output name combines a fixed prefix with a millisecond timestamp, so each
                // run writes a new file.
                e.init(500, 500, Constants.gifDir + "/반동라_"+new java.util.Date().getTime()+".gif", GifEncoder.EncodingType.ENCODING_TYPE_STABLE_HIGH_MEMORY);

                // Frames are added in list order, each with the delay argument 100.
                // BitmapFactory.decodeFile returns null for a file it cannot read.
                for (int j = 0; j < items.size(); j++) {
                    String filePath = items.get(j).content;
                    Bitmap image = BitmapFactory.decodeFile(filePath, imageOptions);
                    e.encodeFrame(image, 100);
                }

                e.close();

                // Runs only after close succeeds; it removes every crop file that still exists,
                // and the results of the individual deletes are not checked.
                for (int j = 0; j < items.size(); j++) {
                    String filePath = items.get(j).content;
                    File imageFile = new File(filePath);
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                }
                sourcesDeleted = true;

            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the list and adapter are changed here rather than in
            // doInBackground.
            if (sourcesDeleted) {
                items.clear();
                listAdapter.notifyDataSetChanged();
                updateListVisibility();
            }
            // Dismissed on both outcomes, so a failed encode still closes the dialog.
            loadingDialog.dismiss();
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();

        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_encoder);
        // Binding must precede initPickerDialog and the grid setup, which use the bound views.
        ButterKnife.bind(this);

        inflater = getLayoutInflater();

        initPickerDialog();

        // 리스트 뷰세팅
        if (layoutManager == null && mListLV != null) {
            Utils.logDebug("리스트 셋팅");
            // Three vertical columns, which matches each row's image height of one third of the
            // screen width.
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();
            mListLV.setAdapter(listAdapter);
        }
    }

    /**
     * A null entry maps to view type 0, a progress row; any other entry maps to type 1, an image
     * row with a remove button.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override public int getItemCount() {
            return items.size();
        }

        @Override public int getItemViewType(int position) {
            return items.get(position) == null ? 0 : 1;
        }

        @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            Utils.logDebug("onBindViewHodlder");

            // Progress rows have nothing to bind, so only image rows are filled.
            if (holder instanceof ViewHolder) {
                final ViewHolder listHolder = (ViewHolder) holder;
                final LostVO item = items.get(position);

                ImageLoader.getInstance().displayImage(item.title, listHolder.imageIV, AppApplication.plainImageOptions);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        /**
         * Tapping the remove layout deletes the row's file, drops its entry and updates the grid.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image) public ImageView imageIV;
            @BindView(R.id.removeLayout) public LinearLayout removeLayout;

            public ViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);

                removeLayout.setOnClickListener(this);
                // Makes the image height one third of the screen width, for example 360 px on a
                // 1080 px screen.
                imageIV.getLayoutParams().height = Utils.getScreenWidth(GifEncoderActivity.this) / 3;
            }

            @Override public void onClick(View v) {

                // Reads the row's current position at click time, because earlier removals shift
                // later rows.
                final int listPosition = getPosition();

                String filePath = items.get(listPosition).content;
                File imageFile = new File(filePath);
                Utils.logDebug("파일 리무브 = "+filePath);

                // The file is deleted first and the entry is removed whether or not the delete
                // succeeds.
                imageFile.delete();

                items.remove(listPosition);
                // Only the removed row is notified, so the rows after it shift up by one position.
                listAdapter.notifyItemRemoved(listPosition);
                updateListVisibility();
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Falls back to the system inflater if onCreate has not set one.
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder holder = null;

            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_lost_image, null);
                holder = new ViewHolder(view);
            }
            else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // Inflating with a null parent leaves no layout params, so the progress row is
                // given full-width params explicitly.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(view);
            }

            return holder;
        }
    }
}
