/*
 * Lets a user write a post with a title, a body and one optional square photo, then sends it as a
 * multipart POST. A photo comes from the in-app album screen or from the camera. Both paths go
 * through the crop screen, and both write its output to TEMP_CROP_IMAGE.cdh under
 * Constants.boastDir; onActivityResult routes each result by request code. photoUri is the shared
 * state: when it is non-null a photo is attached, and uploadBoast then reads the crop file. The
 * uploading flag blocks a second request until one of the callbacks clears it.
 */
package mc.activity.cat;

import android.Manifest;
import android.app.Activity;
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

public class BoastWriteActivity extends BaseActivity {
  @BindView(R.id.title) protected TextView mTitleTV;
  @BindView(R.id.qaTitle) protected EditText mQaTitleET;
  @BindView(R.id.qaContent) protected EditText mQaContentET;
  @BindView(R.id.image) protected ImageView mImageIV;

  /**
   * Uri of the current photo. While shooting it is the camera target file, and after a successful
   * crop it is the crop output. It is null when there is no photo or when the crop failed or was
   * cancelled. regi and uploadBoast only test it for null.
   */
  private Uri photoUri;

  /**
   * Photo-mode chooser built once in onCreate; its buttons start the camera or album flow, and the
   * crop-result branch dismisses it.
   */
  private Dialog dialog;
  /**
   * Request codes that onActivityResult compares to tell a camera result from an album result.
   */
  private int cameraRequestCode = 100;
  private int albumRequestCode = 101;

  /**
   * Post category copied from the launching intent's type extra, 0 when absent, and sent as the
   * type parameter.
   */
  private int boastType = 0;

  /**
   * True while an upload request is in flight; see uploadBoast.
   */
  private boolean uploading = false;

  @OnClick(R.id.back)
  protected void back() {
    finish();
  }

  @OnClick(R.id.deletePhoto)
  protected void deletePhoto() {
    // Clearing the Uri first means a later upload sends no file, even if the crop file is still on
    // disk.
    photoUri = null;
    File imageTempFile = new File(Constants.boastDir + "/TEMP_IMAGE.cdh");
    Utils.logDebug("file.exists() = " + imageTempFile.exists());
    // Only the camera target file is deleted here; the crop output file is left in place.
    if (imageTempFile.exists() == true) {
      imageTempFile.delete();
    }

    //이미지는 설정해제
    ImageLoader.getInstance().displayImage("", mImageIV, AppApplication.plainImageOptions);
    // Clearing both caches keeps ImageLoader from serving a cached copy, since every photo reuses
    // the same fixed file names.
    ImageLoader.getInstance().clearDiskCache();
    ImageLoader.getInstance().clearMemoryCache();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Utils.logDebug("onActivityResult = " + requestCode + " ResultCode = " + resultCode);
    // Camera result: the capture carries no Uri back, so photoUri, set in openCamera, is what the
    // crop starts from.
    if (requestCode == cameraRequestCode && Activity.RESULT_OK == resultCode) {
      //카메라로 촬영한 사진 크롭하기
      ImageLoader.getInstance().clearDiskCache();
      ImageLoader.getInstance().clearMemoryCache();
      if (photoUri != null) {
        try {
          int exifOrientation = new ExifInterface(photoUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
              ExifInterface.ORIENTATION_NORMAL);
          Utils.getExifRotationDegrees(exifOrientation);
        } catch (IOException e) {
          e.printStackTrace();
        }
        // Makes sure the directory that will hold the crop output exists before the crop screen
        // writes there.
        File rootLocation = new File(Constants.boastDir);
        if (rootLocation.exists() == false) {
          rootLocation.mkdirs();
        }
        getContentResolver().notifyChange(photoUri, null);
        //크롭 이미지 URI 경로
        CropImage.ActivityBuilder acBuilder = CropImage.activity(photoUri);
        acBuilder.setGuidelines(CropImageView.Guidelines.ON);
        acBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_CROP_IMAGE.cdh")));
        // Equal ratio values fix the crop box to a square: 900 by 900 reduces to 1:1.
        acBuilder.setAspectRatio(900, 900);
        acBuilder.start(this);
      }
    } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      // 이미지 크롭 완료되었을 때 호출 화면입니다.
      //크롭 이미지 결과 받기
      CropImageView.CropResult result = CropImage.getActivityResult(data);
      // Closes the photo-mode chooser, whichever source started the crop.
      dialog.dismiss();
      if (resultCode == Activity.RESULT_OK) {
        //크롭한 이미지의 최종 위치를 받습니다.
        Uri croppedImageUri = result.getUri();
        // From here photoUri names the crop output, which is the same file uploadBoast attaches.
        photoUri = croppedImageUri;
        String photoPath = Uri.fromFile(new File(photoUri.getPath())).toString();
        //크롭한 이미지를 화면에 표시
        ImageLoader.getInstance().displayImage(photoPath, mImageIV, AppApplication.plainImageOptions);
        Utils.logDebug("Result Uri = " + croppedImageUri);
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        //크롭 중 오류가 난 경우입니다.
        photoUri = null;
        Utils.logDebug("CropError = " + result.getError());
      } else {
        //사용자가 취소한 경우입니다.
        Utils.logDebug("No Select = ");
        photoUri = null;
      }
    } else if (requestCode == albumRequestCode && data != null) {
      String photoPath = data.getStringExtra("photo");
      Utils.logDebug("Album Photo = " + photoPath);
      // A missing, empty or literal "null" path means nothing was chosen, so no crop starts and
      // the current photo is kept.
      if (photoPath == null || photoPath.equals("null") || photoPath.equals("")) {
        return;
      }
      ImageLoader.getInstance().clearDiskCache();
      ImageLoader.getInstance().clearMemoryCache();
      File tempFile = new File(photoPath);
      //크롭 이미지 URI 경로
      CropImage.ActivityBuilder acBuilder = CropImage.activity(Uri.fromFile(tempFile));
      acBuilder.setGuidelines(CropImageView.Guidelines.ON);
      acBuilder.setOutputUri(Uri.fromFile(new File(Constants.boastDir + "/TEMP_CROP_IMAGE.cdh")));
      acBuilder.setAspectRatio(900, 900);
      acBuilder.start(this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_board_regi);
    ButterKnife.bind(this);
    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

    Intent intent = getIntent();
    // The title extra becomes the header text, and the type extra sets boastType.
    if (intent != null) {
      mTitleTV.setText(intent.getStringExtra("title"));
      boastType = intent.getIntExtra("type", 0);
    }
    Utils.logDebug("BoastActivity Type = " + boastType);

    // The chooser must exist before any crop result arrives, because the crop branch calls dismiss
    // on it.
    setupPhotoDialog();

    //이미지 저장될 경로가 없으면 생성
    File rootLocation = new File(Constants.boastDir);
    if (rootLocation.exists() == false) {
      rootLocation.mkdirs();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.regi)
  protected void regi() {
    String title = mQaTitleET.getText().toString();
    String content = mQaContentET.getText().toString();
    // Whitespace-only input counts as empty. Each failed check shows a toast and returns without
    // uploading.
    if (title == null || title.trim().equals("")) {
      Toast.makeText(getApplicationContext(), "제목을 입력해 주세요.", Toast.LENGTH_SHORT).show();
      return;
    }
    if (content == null || content.trim().equals("")) {
      Toast.makeText(getApplicationContext(), "내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
      return;
    }
    // Only logs whether a photo is attached; the photo is optional, and uploadBoast decides
    // whether to add it.
    if (photoUri == null) {
      Utils.logDebug("이미지 X");
    } else {
      Utils.logDebug("이미지 O");
    }
    uploadBoast(title, content);
  }

  @OnClick(R.id.regiPhoto)
  protected void regiPhoto() {
    // Below Android M, permissions are granted at install, so the album opens directly. From M on,
    // it opens only if camera and storage are both already granted; otherwise permission is
    // requested and the album is not opened in this call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
          && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        openAlbum();
      } else {
        requestPermissions(new String[] {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 100);
      }
    } else {
      openAlbum();
    }
  }

  private void openAlbum() {
    //선택가능한 사진의 최대값을 전달
    Intent intent = new Intent(this, PhotoActivity.class);
    // max caps how many photos the album screen lets the user pick; one matches the single image
    // slot.
    intent.putExtra("max", 1);
    startActivityForResult(intent, albumRequestCode);
  }

  private void openCamera() {
    File rootLocation = new File(Constants.boastDir);
    if (rootLocation.exists() == false) {
      rootLocation.mkdirs();
    }
    Intent intenet = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Same path that deletePhoto removes.
    File tempFile = new File(Constants.boastDir, "/TEMP_IMAGE.cdh");
    intenet.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
    // photoUri is set before launch because the camera branch of onActivityResult reads the
    // capture location from it, not from the result intent.
    photoUri = Uri.fromFile(tempFile);
    startActivityForResult(intenet, cameraRequestCode);
  }

  private void setupPhotoDialog() {
    dialog = Utils.createPhotoModeDialog(this);

    // The camera and album buttons repeat the same permission gate as regiPhoto before opening
    // their source.
    dialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
              && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED) {
            openCamera();
          } else {
            requestPermissions(new String[] {
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 100);
          }
        } else {
          openCamera();
        }
      }
    });
    dialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
              && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
          } else {
            requestPermissions(new String[] {
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 100);
          }
        } else {
          openAlbum();
        }
      }
    });
    dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  private void uploadBoast(String title, String content) {
    // Stops a second tap from sending a duplicate post. Each of the three callbacks below sets the
    // flag back to false.
    if (uploading == false) {
      setUploading(true);
    } else {
      return;
    }
    RequestParams params = new RequestParams();
    params.put("no", AppApplication.getUserNo());
    params.put("token", AppApplication.getToken());
    params.put("title", title);
    params.put("content", content);
    params.put("type", boastType);
    // The file is attached only while photoUri is set, and it is always read from the crop output
    // path, not from photoUri itself.
    if (photoUri != null) {
      try {
        File file = new File(Constants.boastDir + "/TEMP_CROP_IMAGE.cdh");
        // RequestParams.put with a File throws FileNotFoundException when the file does not exist;
        // the post is then sent without the image.
        params.put("file", file);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    String url = "https://app.example:40398/boast/regi";
    // The callback object is built with the same url and params that are sent.
    HttpHandler.sendPost(getApplicationContext(), url, params,
        new CustomJsonHttpResponse(getApplicationContext(), url, params) {
          @Override
          public void onFailure(int statusCode, Header[] headers, Throwable throwable,
              JSONObject jsonObject) {
            super.onFailure(statusCode, headers, throwable, jsonObject);
            BoastWriteActivity.this.setUploading(false);
            Utils.showToast(BoastWriteActivity.this.getApplicationContext(),
                BoastWriteActivity.this.getString(R.string.serverConnectFail));
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            BoastWriteActivity.this.setUploading(false);
            // Only result codes 100, 404 and 101 are handled. Any other code leaves the screen
            // open with no message.
            try {
              int result = response.getInt("result");
              if (result == 100) {//성공
                Toast.makeText(BoastWriteActivity.this.getApplicationContext(), "게시글이 등록되었습니다.",
                    Toast.LENGTH_LONG).show();
                // RESULT_OK is reported to whichever activity started this one for a result.
                BoastWriteActivity.this.setResult(Activity.RESULT_OK);
                BoastWriteActivity.this.finish();
              }
              else if (result == 404) {//TOKEN ERROR
                Utils.showTokenFailToast(BoastWriteActivity.this.getApplicationContext());
              }
              else if (result == 101) {//SERVER ERROR
                Utils.showServerConnectFailToast(BoastWriteActivity.this.getApplicationContext());
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, String responseString,
              Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            // A failure with a non-JSON body goes to AppApplication.onAuthError, unlike the JSON
            // failure above, which only shows a toast.
            BoastWriteActivity.this.setUploading(false);
            AppApplication.onAuthError(BoastWriteActivity.this.getApplicationContext());
          }
        });
  }

  /**
   * Stores the flag as given; both branches copy the argument.
   */
  private void setUploading(boolean uploading) {
    if (uploading == true) {
      this.uploading = true;
    }
    else {
      this.uploading = false;
    }
  }
}
