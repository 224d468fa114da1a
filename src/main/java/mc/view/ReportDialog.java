/*
 * Screen for filing a report made of text, a reason, a public or private choice and up to five
 * photos, which is then posted as a multipart request. onCreate reads the target and report types
 * from the intent, builds the photo chooser and image grid, and wires the buttons, while the
 * reason radio group keeps reasonCode in step with the choice. Photos come in through
 * onActivityResult from the camera, the album picker or a delete in the preview screen, and all of
 * them edit the shared images list that ListAdapter shows. On submit, each image is shrunk, turned
 * upright by its EXIF orientation, saved as a numbered file and attached next to a JSON list, and
 * the server's result code decides whether the screen closes or shows an error.
 */
package mc.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.MyInfoActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Activity despite its name. Its state lives in the fields below, and the inner adapter reads
 * the images list directly from the enclosing instance.
 */
public class ReportDialog extends Activity {
    @BindView(R.id.rg)
    protected RadioGroup mRG;
    @BindView(R.id.info)
    protected RadioButton mInfoRB;
    @BindView(R.id.show)
    protected RadioButton mShowRB;
    @BindView(R.id.hide)
    protected RadioButton mHideRB;
    @BindView(R.id.imageLV)
    protected RecyclerView mListLV;

    private LayoutInflater inflater;

    private Dialog loadingDialog;
    private Dialog authDialog;
    private Dialog photoDialog;

    /**
     * Report category from the tp extra. Values other than 0, 1 and 2 hide the reason group but
     * are still sent unchanged as tp.
     */
    private int reportType = 0;
    /**
     * Sent as rp. It is -1 only until onCreate sets it to 0, and after that the radio group
     * listener keeps it in step with the checked button.
     */
    private int reasonCode = -1;
    /**
     * Taken from the td extra, default 0, and sent as td without change.
     */
    private int targetType;
    private EditText contentEdit;

    private ListAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * These codes tell camera and album results apart in onActivityResult; the preview screen uses
     * the literal 500 instead.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    private ArrayList<WriteVO> images = new ArrayList<>();

    /**
     * Set before the camera starts, because the captured file is found again through this path in
     * onActivityResult, not through the returned intent.
     */
    private Uri cameraImageUri;

    /**
     * Runs only once. The layoutManager check stops later createPhotoDialog calls from replacing
     * the adapter. Its three columns match the one-third-width images set in ImageHolder.
     */
    private void setupRecyclerView() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);
        }
    }

    private void openAlbum() {
        // n is simply the list size. n <= 4 means at least one of the five slots is free, and the
        // picker gets the remaining count: for example, two photos already picked gives max 3.
        int n = 0;
        for (WriteVO vo : images) {
            n++;
        }
        if (n <= 4) {
            File file = new File(Constants.photoDir);

            if (!file.exists()) {
                file.mkdirs();
            }

            Utils.createAppDirectories();

            photoDialog.dismiss();
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("max", 5 - n);
            startActivityForResult(intent, albumRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 5장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    private void openCamera() {
        int n = 0;
        for (WriteVO vo : images) {
            n++;
        }
        if (n <= 4) {
            Utils.createAppDirectories();

            File file = new File(Constants.photoDir);

            if (!file.exists()) {
                file.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The timestamp gives each capture its own file, so photos already in images are never
            // overwritten by the next shot.
            file = new File(Constants.photoDir, "/TEMP_IMAGE_" + (new Date().getTime()) + ".cdh");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

            cameraImageUri = Uri.fromFile(file);
            photoDialog.dismiss();
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 최대 5장까지 선택이 가능합니다.", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.photoAdd)
    protected void PhotoAdd() {
        if (photoDialog == null) {
            createPhotoDialog();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);//마지막 매개변수는 요청 코드
            }
        } else {
            openAlbum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);

        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            if (cameraImageUri != null) {
                File file = new File(Constants.photoDir);

                if (!file.exists()) {
                    file.mkdirs();
                }

                Uri image = Uri.fromFile(new File(cameraImageUri.getPath()));
                String uri = image.toString();

                images.add(new WriteVO(0, 0, uri));
                // The new item is always last: after adding the third photo, size is 3 and
                // position 2 is inserted.
                adapter.notifyItemInserted(images.size() - 1);
            }
        } else if (requestCode == albumRequestCode) {
            // Album picks are read from PhotoActivity's static selectedPaths, not from the intent,
            // which only has to be non-null.
            if (data != null && PhotoActivity.selectedPaths != null && PhotoActivity.selectedPaths.size() > 0) {
                for (String s : PhotoActivity.selectedPaths) {
                    Uri image = Uri.fromFile(new File(s));
                    String uri = image.toString();

                    images.add(new WriteVO(0, 0, uri));
                    adapter.notifyItemInserted(images.size() - 1);
                }
            }
        } else if (resultCode == 500 && requestCode == 500) {
            // an image was deleted in the preview screen
            if (data != null) {
                // This is the position that ImageHolder's click listener sent to the preview. It
                // defaults to 0 if the extra is absent.
                int pos = data.getIntExtra("pos", 0);
                images.remove(pos);
                adapter.notifyItemRemoved(pos);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView, which is why the title is
        // removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trade_report);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Fills the annotated fields and wires the photoAdd click. Everything below depends on mRG
        // and the radio buttons being set.
        ButterKnife.bind(this);
        Intent intent = getIntent();

        if (intent == null) {
            finish();
        } else {
            // Clears any leftover album selection and builds the grid before any result can
            // arrive.
            createPhotoDialog();

            targetType = intent.getIntExtra("td", 0);
            reportType = intent.getIntExtra("tp", 0);

            if (reportType != 0 && reportType != 1 && reportType != 2) {
                mRG.setVisibility(View.GONE);
            }

            loadingDialog = Utils.createLoadingDialogCancelable(this);
            // Made non-cancellable so it can't be dismissed while the upload is running; only the
            // response callbacks dismiss it.
            loadingDialog.setCancelable(false);

            contentEdit = (EditText) findViewById(R.id.text);

            // The change listener is attached further down, so checking this button does not
            // trigger it, and reasonCode is set by hand to match.
            mInfoRB.setChecked(true);
            reasonCode = 0;

            authDialog = Utils.createAuthPhoneDialog(this, "신고 기능은 휴대폰 인증이 필요합니다.");
            authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                }
            });

            authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                    startActivity(new Intent(ReportDialog.this, MyInfoActivity.class));
                }
            });

            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: logged in, non-blank text, then a show or hide choice.
                    // submitReport runs only when all three pass.
                    if (!Utils.isLoggedIn()) {
                        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                    } else {
                        String content = contentEdit.getText().toString();
                        if (content == null || content == null || content.trim().equals("")) {
                            Utils.showToast(getApplicationContext(), "신고 내용을 입력해 주세요.");
                        } else {
                            if (!mShowRB.isChecked() && !mHideRB.isChecked()) {
                                Utils.showToast(getApplication(), "공개 여부를 선택해 주세요.");
                            } else {
                                submitReport(content);
                            }
                        }
                    }
                }
            });

            ((RadioGroup) findViewById(R.id.rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    // Maps each reason button to the code sent as rp: for example, site gives 1
                    // and other gives 4. An unlisted id leaves reasonCode unchanged.
                    switch (checkedId) {
                        case R.id.type:
                            reasonCode = 3;
                            break;
                        case R.id.info:
                            reasonCode = 0;
                            break;
                        case R.id.site:
                            reasonCode = 1;
                            break;
                        case R.id.destroy:
                            reasonCode = 2;
                            break;
                        case R.id.other:
                            reasonCode = 4;
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }

    /**
     * Resets PhotoActivity's static selection so an old pick is not added again, and makes sure
     * the grid exists. It then builds the chooser, whose camera and album rows repeat PhotoAdd's
     * permission check.
     */
    private void createPhotoDialog() {
        if (PhotoActivity.selectedPaths != null) {
            PhotoActivity.selectedPaths.clear();
        }
        setupRecyclerView();
        photoDialog = Utils.createPhotoModeDialog(this);
        photoDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);//마지막 매개변수는 요청 코드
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
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);//마지막 매개변수는 요청 코드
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

    private void submitReport(String content) {
        RequestParams params = new RequestParams();

        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", targetType);
        params.put("tp", reportType);
        params.put("rp", reasonCode);
        params.put("content", content);

        // open is 1 for show and 0 otherwise. The OK handler has already made sure that show or
        // hide is checked.
        if (mShowRB.isChecked()) {
            Utils.logDebug("공개");
            params.put("open", 1);
        } else {
            Utils.logDebug("비공개");
            params.put("open", 0);
        }

        if (loadingDialog == null) {
            loadingDialog = Utils.createLoadingDialog(getApplicationContext());
        }

        loadingDialog.show();

        // The list field and the numbered file parts are added only when at least one photo
        // exists.
        if (images != null && images.size() > 0) {
            JSONArray array = new JSONArray();
            Bitmap bitmap;
            Bitmap rotated;
            // sort is 1-based and links each JSON entry to its file part: the second image gets
            // sort 2, is written as 2.cdh and is attached under the key "2".
            int sort = 1;

            try {
                // each image is resized, rotated by its EXIF orientation and saved as a numbered upload file
                for (WriteVO v : images) {
                    // The entry mirrors the WriteVO. no and type are 0 for every image added on
                    // this screen.
                    array.put(new JSONObject().put("no", v.no).put("type", v.type).put("text", v.text).put("sort", sort));

                    Uri uri = Uri.parse(v.text);
                    bitmap = Utils.decodeSampledBitmap(uri.getPath(), 720);

                    ExifInterface exif = null;
                    int degree = 0;
                    // A missing or unreadable EXIF block leaves degree at 0, so that image is
                    // saved without rotation.
                    try {
                        exif = new ExifInterface(uri.getPath());
                        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        degree = Utils.getExifRotationDegrees(ori);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    rotated = Utils.rotateBitmap(bitmap, degree, null);

                    if (rotated != null) {
                        try {
                            // Files are named only by their position, so each report overwrites
                            // the 1.cdh, 2.cdh and so on written by the previous one.
                            FileOutputStream out = new FileOutputStream(Constants.contentDir + "/" + sort + ".cdh");

                            rotated.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // The file is attached whether or not the write above succeeded.
                        // RequestParams refuses a file that does not exist by throwing
                        // FileNotFoundException, and in that case the part is left out.
                        params.put(Integer.toString(sort), new File(Constants.contentDir + "/" + sort + ".cdh"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Both bitmaps are freed before the next image is decoded, so full-size
                        // photos do not pile up in memory. The catch covers a decode or rotation
                        // that returned null.
                        rotated.recycle();
                        bitmap.recycle();
                    } catch (NullPointerException e) {
                    }

                    sort++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON list is sent as one string field next to the file parts.
            params.put("list", array.toString());
        }

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/report", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/td/report", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only result 100 counts as success and closes the screen. Any other body keeps it
                // open, with the text still in place for another try.
                if (response.optInt("result", 0) == 100) {
                    Utils.showToast(ReportDialog.this.getApplicationContext(), "신고가 완료되었습니다.\n감사합니다!");

                    if (contentEdit != null) {
                        contentEdit.setText("");
                    }
                    ReportDialog.this.finish();
                } else {
                    Utils.showToast(ReportDialog.this.getApplicationContext(), "문제가 발생했습니다.\n잠시 후 다시 시도해 주세요.");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
                // A failure with a non-JSON body goes to AppApplication's auth error handling
                // after the loading dialog is dismissed.
                AppApplication.onAuthError(ReportDialog.this.getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                loadingDialog.dismiss();
                // A failure with a JSON body shows the generic server-connection message and keeps
                // the screen open.
                Utils.showToast(ReportDialog.this.getApplicationContext(), ReportDialog.this.getApplicationContext().getString(R.string.serverConnectFail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Has no data of its own and reads the activity's images list, so every change to that list
     * needs a notify call, as onActivityResult does.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is WriteVO.type, which is 0 for every item added here, and
            // onCreateViewHolder ignores it.
            return images.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ImageHolder holder = (ImageHolder) viewHolder;
            // The row layout's top and bottom areas are hidden, so only the picture shows.
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);

            Glide.with(getApplicationContext()).load(images.get(position).text).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageIV);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Inflated with no parent, so the row's root layout params from XML are not applied;
            // the holder sizes the image itself.
            View view = inflater.inflate(R.layout.row_just_image, null);
            return new ImageHolder(view);
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.top)
            public View topLayout;
            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.bottom)
            public View bottomLayout;

            public ImageHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // Each image is a square one third of the screen width, to fit the three-column
                // grid: a 1080 px wide screen gives 360 by 360.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 3;
                imageIV.getLayoutParams().height = Utils.getScreenWidth(getApplicationContext()) / 3;
                imageIV.setScaleType(ImageView.ScaleType.FIT_XY);
                imageIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReportDialog.this, FitScaleImageView.class);
                        intent.putExtra("type", 1);
                        // This position comes back as pos when the preview deletes the image, and
                        // onActivityResult removes that index.
                        intent.putExtra("pos", getPosition());
                        intent.putExtra("image", images.get(getPosition()).text);

                        startActivityForResult(intent, 500);
                    }
                });
            }
        }
    }
}
