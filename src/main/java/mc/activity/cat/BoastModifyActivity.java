/*
 * Lets the user edit an existing boast post. onCreate reads the post number, type and title from
 * the launching intent and finishes at once when the number is 0; otherwise it fetches the current
 * title, content and photo from the server into the form. A new photo comes from the album or the
 * camera, and both routes go through a square crop that writes one fixed file in boastDir;
 * photoUri is set only after a crop succeeds. submitBoast posts the edited fields, plus that
 * cropped file when photoUri is set, while the uploading flag blocks a second submit until a
 * response arrives.
 */
package mc.activity.cat;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import mc.activity.BaseActivity;
import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BoastModifyActivity extends BaseActivity {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.qaTitle) protected EditText mQaTitleET;
    @BindView(R.id.qaContent) protected EditText mQaContentET;
    @BindView(R.id.image) protected ImageView mImageIV;

    /**
     * onActivityResult tells results apart by these codes and checks the camera code before the
     * crop code, so a shared value would send a result to the wrong branch.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;
    /**
     * Both come from the launching intent; a boastNo of 0 means there is no post to edit.
     */
    private int boastType = 0;
    private int boastNo = 0;
    /**
     * Set before a submit request and cleared in every response callback, so taps on regi during a
     * request are ignored.
     */
    private boolean uploading = false;
    /**
     * Server URL of the post's current photo, sent as "image"; it is emptied when a new crop
     * succeeds or the photo is deleted, so the server then receives "".
     */
    private String photoUrl = "";
    /**
     * Non-null only after a successful crop, and it is the switch that makes submitBoast attach
     * the cropped file.
     */
    private Uri photoUri;
    private Uri cameraUri;
    private Dialog dialog;

    /**
     * Asks PhotoActivity for at most one image; the album branch of onActivityResult reads its
     * path from the "photo" extra.
     */
    private void openAlbum() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * The camera writes to a fixed file in boastDir, so the directory must exist first. The target
     * is kept in cameraUri because the result handler reads the image from there, not from the
     * returned intent.
     */
    private void openCamera() {
        File file = new File(Constants.boastDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every shot targets this same file name, and deletePhoto removes this file.
        File f = new File(Constants.boastDir, "/TEMP_IMAGE.cdh");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        cameraUri = Uri.fromFile(f);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * On Android M and later, both camera and album need CAMERA and WRITE_EXTERNAL_STORAGE
     * granted; otherwise the tap only requests them and opens nothing, so the user has to tap
     * again after granting.
     */
    private void showPhotoSourceDialog() {
        dialog = Utils.createPhotoModeDialog(BoastModifyActivity.this);
        View cameraLayout = dialog.findViewById(R.id.cameraLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(new String[]{ android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });

        View albumLayout = dialog.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(new String[]{ android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {dialog.dismiss();}
        });
    }

    /**
     * The check and set of uploading run together on the UI thread from the regi tap, and each
     * response path resets the flag so another submit is possible.
     */
    private void submitBoast(String title, String content) {
        if (!uploading) {
            setUploading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("boast", boastNo);
            params.put("title", title);
            params.put("content", content);
            params.put("type", boastType);
            params.put("image", photoUrl);
            // Only the cropped file is attached, at the output path both crop builders use; if it
            // cannot be opened, the exception is logged and the request still goes out without it.
            if (photoUri != null) {
                try {
                    params.put("file", new File(Constants.boastDir + "/TEMP_CROP_IMAGE.cdh"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/modify", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/modify", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    setUploading(false);
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setUploading(false);
                    try {
                        // 100 shows a toast, returns result code 100 and closes; 404 and 101 show
                        // their own toasts, any other value does nothing visible, and a missing
                        // "result" key is logged as a JSONException.
                        int result = response.getInt("result");
                        if (result == 100) {
                            Toast.makeText(getApplicationContext(), "게시글이 수정되었습니다.", Toast.LENGTH_LONG).show();
                            setResult(100);
                            finish();
                        } else if (result == 404) {
                            Utils.showTokenFailToast(getApplicationContext());
                        } else if (result == 101) {
                            Utils.showServerConnectFailToast(getApplicationContext());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failure with a non-JSON body goes to onAuthError instead of the connection
                // toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setUploading(false);
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Sends the user number, token, type and the post number under "bd"; the reply's "info" object
     * fills the form.
     */
    private void loadBoastInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("type", boastType);
        params.put("bd", boastNo);

        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/boast/modifyInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/boast/modifyInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Res = " + response.toString());
                // unbind sets the view fields to null, so a reply that arrives after that is
                // ignored instead of touching cleared views.
                if (mQaTitleET != null) {
                    try {
                        JSONObject info = response.getJSONObject("info");
                        // Title and content go through sanitizeStringValue; the photo URL does
                        // not.
                        String title = Utils.sanitizeStringValue(info.optString("title", ""));
                        String content = Utils.sanitizeStringValue(info.optString("content", ""));
                        String photo = info.optString("photo", "");

                        // Both "" and the literal text "null" count as no photo; a real URL is
                        // kept in photoUrl so a submit without a new image keeps it.
                        if (photo != null && !photo.equals("") && !photo.equals("null")) {
                            photoUrl = photo;
                            ImageLoader.getInstance().displayImage(photoUrl, mImageIV, AppApplication.plainImageOptions);
                        }

                        mQaTitleET.setText(title);
                        mQaContentET.setText(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });

    }
    private void setUploading(boolean up) {
        if (up) {
            uploading = true;
        } else {
            uploading = false;
        }
    }
    @OnClick(R.id.back)
    protected void back() {finish();}

    /**
     * Clears both photoUri and photoUrl, so the next submit sends an empty image and no file;
     * clearing the loader caches keeps an old copy of the fixed-name file from being shown again.
     */
    @OnClick(R.id.deletePhoto)
    protected void deletePhoto() {
        photoUri = null;
        photoUrl = "";
        File file = new File(Constants.boastDir + "/TEMP_IMAGE.cdh");
        Utils.logDebug("file.exists() = " + file.exists());
        if (file.exists()) {
            file.delete();
        }
        // Loading an empty URI is what blanks the image view here.
        ImageLoader.getInstance().displayImage("", mImageIV, AppApplication.plainImageOptions);
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Camera and album results both lead to the crop activity, and the crop result is the only
     * branch that sets photoUri and shows the new image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
        // The camera result is accepted only with RESULT_OK. The image is then read from cameraUri,
        // which openCamera set.
        if (requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            Uri source = cameraUri;
            if (source != null) {
                try {
                    ExifInterface exifInterface = new ExifInterface(source.getPath());
                    Utils.getExifRotationDegrees(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File file = new File(Constants.boastDir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Notifies observers of the camera file's URI before it is handed to the crop
                // activity.
                getContentResolver().notifyChange(source,null);
                CropImage.ActivityBuilder builder = CropImage.activity(source);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_CROP_IMAGE.cdh")));
                // 900 by 900 is a 1:1 ratio, so the crop frame is always square.
                builder.setAspectRatio(900, 900);
                builder.start(BoastModifyActivity.this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the crop activity
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // This runs for every crop result, including a cancelled one.
            dialog.dismiss();
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                photoUri = resultUri;
                String path = Uri.fromFile(new File(resultUri.getPath())).toString();
                Glide.with(getApplicationContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageIV);
                Utils.logDebug("Result Uri = " + resultUri);
                // Emptying photoUrl makes the submit send the new file in place of the old photo
                // URL.
                photoUrl = "";
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error, no new file will be uploaded.
                photoUri = null;
                Utils.logDebug("CropError = " + result.getError());
            } else {
                // Cancelling leaves photoUri and photoUrl as they were, so any earlier choice
                // stands.
                Utils.logDebug("No Select = ");
            }
        } else if (requestCode == albumRequestCode && data != null) {
            String temp = data.getStringExtra("photo");
            Utils.logDebug("Album Photo = " + temp);
            if (temp != null && !temp.equals("null") && !temp.equals("")) {
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();

                // The same output file and square ratio are used as for the camera, so one crop
                // branch serves both sources.
                CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(temp)));
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_CROP_IMAGE.cdh")));
                builder.setAspectRatio(900, 900);
                builder.start(BoastModifyActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_regi);
        // Binding must come before mTitleTV is used on the next lines.
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        Intent intent = getIntent();
        if (intent != null) {
            boastNo = intent.getIntExtra("no", 0);
            mTitleTV.setText(intent.getStringExtra("title"));
            boastType = intent.getIntExtra("type", 0);
            // finish does not return from onCreate, so the dialog and the directory below are
            // still set up for a post number of 0.
            if (boastNo == 0) {
                finish();
            } else {
                loadBoastInfo();
            }
        }

        // Building the dialog here makes sure the dialog field is set before any crop result calls
        // dismiss on it.
        showPhotoSourceDialog();

        final File file = new File(Constants.boastDir);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Title, then content, must be non-blank after trimming; the untrimmed text is what gets sent.
     */
    @OnClick(R.id.regi)
    protected void regi() {
        String title = mQaTitleET.getText().toString();
        String content = mQaContentET.getText().toString();
        if (title == null || title.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_SHORT).show();
        } else if (content == null || content.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();

        } else {
            submitBoast(title, content);
        }
    }

    /**
     * This button goes straight to the album instead of through the photo source dialog, under the
     * same permission check.
     */
    @OnClick(R.id.regiPhoto)
    protected void regiPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                requestPermissions(new String[]{ android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        } else {
            openAlbum();
        }
    }

}
