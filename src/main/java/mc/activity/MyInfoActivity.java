/*
 * Shows the signed-in member's profile screen and lets the user change its password, email,
 * introduction, photo and phone number, or withdraw the membership. onCreate binds the views,
 * starts loadMyInfo to fill them from the server, and then builds every popup in initDialogs.
 * onClick opens those popups; their buttons check the input and call one request method each, and
 * all requests post the user number and token through HttpHandler. Photo changes pass through
 * activity results in a fixed order: camera or in-app album, then a square crop written to one
 * fixed file, then uploadProfilePhoto. The fields requestInProgress,
 * pendingChangeType/pendingEmail, tempImageUri and the countdown timer fields carry state between
 * dialogs and asynchronous callbacks.
 */
package mc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife.bind in onCreate fills the annotated view fields, so they are null until then.
 * Several response callbacks return early when one of them is null.
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.image) protected ImageView mImageIV;
    @BindView(R.id.id) protected TextView mIdTV;
    @BindView(R.id.nick) protected TextView mNickTV;
    @BindView(R.id.email) protected TextView mEmailTV;
    @BindView(R.id.introduce) protected EditText mIntroduceET;
    @BindView(R.id.phone) protected TextView mPhoneTV;

    /**
     * One loading dialog is shared by all requests. Each request method or its caller shows it,
     * and the response callbacks dismiss it.
     */
    private Dialog progressDialog;
    /**
     * The three password fields are cleared in onClick each time this dialog is opened.
     */
    private Dialog pwdChangeDialog;
    private EditText nowPwdET, newPwdET, newPwdCheckET;

    private Dialog signOutDialog;
    private EditText signOutPwdET;

    /**
     * An email change takes two steps: this dialog collects the new address, then passwordDialog
     * collects the account password and sends both.
     */
    private Dialog emailChangeDialog;
    private EditText emailET;

    /**
     * Built from the same layout as emailChangeDialog, but its field is masked. Its ok button
     * calls submitEmailChange.
     */
    private Dialog passwordDialog;
    private EditText passwordET;

    private Dialog photoPickDialog;
    /**
     * onActivityResult tells the camera and album results apart by these request codes. Crop
     * results come back under the crop library's own constant instead.
     */
    private int cameraRequestCode = 100;
    private int albumRequestCode = 101;

    /**
     * Holds the file URI given to the camera as its output. A successful crop replaces it with the
     * crop URI, and a failed or cancelled crop sets it to null.
     */
    private Uri tempImageUri;

    private Dialog phoneChangeDialog;
    private EditText phone1ET, phone2ET, phone3ET, certifiCodeET;
    /**
     * The text of certifiTextTV also acts as a mode flag. While it reads "인증번호 발송", the button
     * requests a code; any other text makes the button verify the entered code.
     */
    private TextView certifiTextTV, certifiCountTV;

    private Timer countdownTimer;
    /**
     * endTime is the server's deadline. nowTime starts at the server's current time and moves
     * forward one second per timer tick. Both are set to null whenever the countdown stops, and
     * the tick checks endTime for exactly that.
     */
    private Date endTime, nowTime;

    /**
     * Set to 1 by the email dialog. submitEmailChange reads it to choose the endpoint and to
     * interpret the result. It is never reset here.
     */
    private int pendingChangeType = 0;
    private String pendingEmail = "";

    /**
     * Blocks duplicate submits of the email, introduction, photo, password and sign-out requests.
     * It is set before sending and cleared in their callbacks. The phone code requests do not use
     * it.
     */
    private boolean requestInProgress = false;

    /**
     * Builds each popup once and wires its buttons. The email dialog's ok handler uses passwordET
     * and passwordDialog, which are assigned further down. This works because the handler only
     * runs on a click, after this method has returned.
     */
    private void initDialogs() {
        progressDialog = Utils.createLoadingDialog(this);

        pwdChangeDialog = new Dialog(this, R.style.PopupDialog);
        pwdChangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwdChangeDialog.setContentView(R.layout.dialog_pwd_change);
        nowPwdET = pwdChangeDialog.findViewById(R.id.nowPwd);
        newPwdET = pwdChangeDialog.findViewById(R.id.newPwd);
        newPwdCheckET = pwdChangeDialog.findViewById(R.id.newPwdCheck);

        pwdChangeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdChangeDialog.dismiss();
            }
        });
        pwdChangeDialog.findViewById(R.id.change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: each field must be non-empty, the two new passwords
                // must match, and then Utils.isValidPassword must pass. The first failing check
                // shows its toast and nothing is sent. For example, new "abc123" with confirm
                // "abc124" stops at the mismatch toast.
                String nowPwd = nowPwdET.getText().toString();
                String newPwd = newPwdET.getText().toString();
                String newPwdCheck = newPwdCheckET.getText().toString();

                if(nowPwd.equals("")) {
                    Toast.makeText(getApplicationContext(), "비밀번호를 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else if(newPwd.equals("")) {
                    Toast.makeText(getApplicationContext(), "새로운 비밀번호를 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else if(newPwdCheck.equals("")) {
                    Toast.makeText(getApplicationContext(), "비밀번호 확인을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else if(!newPwd.equals(newPwdCheck)) {
                    Toast.makeText(getApplicationContext(), "비밀번호 확인을 정확히 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else if(!Utils.isValidPassword(newPwd)) {
                    Toast.makeText(getApplicationContext(),
                            "비밀번호는 6자 이상 16자 이하로 입력해 주세요.\n영어, 숫자가 포함되어야 합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    // This request sends the user number under "id", where the other requests use
                    // "no". The params are built here and passed whole to changePassword.
                    RequestParams params = new RequestParams();
                    params.put("id", AppApplication.getUserNo());
                    params.put("token", AppApplication.getToken());
                    params.put("old", nowPwd);
                    params.put("new", newPwd);

                    // The dialog stays open. changePassword closes it only when the result is 100.
                    changePassword(params);
                }
            }
        });

        signOutDialog = new Dialog(this, R.style.PopupDialog);
        signOutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signOutDialog.setContentView(R.layout.dialog_sign_out);
        // The sign-out layout reuses the nowPwd id for its single password field.
        signOutPwdET = signOutDialog.findViewById(R.id.nowPwd);

        signOutDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOutDialog.dismiss();
            }
        });
        signOutDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = signOutPwdET.getText().toString();
                // Any non-empty text goes on to signOut, including text that is only spaces. The
                // email password check, by contrast, trims first.
                if(pwd != null && !pwd.equals("")) {
                    signOut(signOutPwdET.getText().toString());
                } else {
                    Utils.showToast(getApplicationContext(), "비밀번호를 입력해 주세요.");
                }
            }
        });

        emailChangeDialog = new Dialog(this, R.style.PopupDialog);
        emailChangeDialog.setContentView(R.layout.dialog_just_edit);
        emailET = emailChangeDialog.findViewById(R.id.edit);
        emailET.setHint("변경하실 이메일을 입력해 주세요.");

        emailChangeDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailChangeDialog.dismiss();
            }
        });
        emailChangeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailET.getText().toString();
                // Only a non-blank address of at most 50 characters moves on. The untrimmed text
                // is what gets stored and sent.
                if(email.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "변경하실 이메일을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else if(email.length() <= 50) {
                    // The pending change is recorded before switching dialogs. The password field
                    // is cleared so text from an earlier attempt does not show.
                    pendingChangeType = 1;
                    pendingEmail = email;
                    emailChangeDialog.dismiss();
                    passwordET.setText("");
                    passwordDialog.show();
                }
            }
        });

        passwordDialog = new Dialog(this, R.style.PopupDialog);
        passwordDialog.setContentView(R.layout.dialog_just_edit);
        passwordET = passwordDialog.findViewById(R.id.edit);
        passwordET.setHint("해피펫 비밀번호를 입력해 주세요.");
        // The field is masked by both the password input type and the transformation method.
        passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());

        passwordDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        passwordDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordET.getText().toString();
                // Blank or whitespace-only passwords are rejected. Otherwise the untrimmed text is
                // sent.
                if(password == null || password.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "비밀번호를 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    submitEmailChange(password);
                }
            }
        });

        // 이미지 모드 다이얼로그.
        photoPickDialog = Utils.createPhotoModeDialog(this);
        // On API 23 and later the camera opens only if both CAMERA and WRITE_EXTERNAL_STORAGE are
        // already granted. Otherwise this click requests both, under code 100, and does not open
        // the camera.
        photoPickDialog.findViewById(R.id.cameraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        String permission[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openCamera();
                }
            }
        });
        // The album option checks the same two permissions before opening the album.
        photoPickDialog.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        String permission[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openAlbum();
                }
            }
        });
        photoPickDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPickDialog.dismiss();
            }
        });

        phoneChangeDialog = new Dialog(this, R.style.PopupDialog);
        phoneChangeDialog.setContentView(R.layout.dialog_phone_change);
        // Because the dialog is not cancelable, only its close button dismisses it, and that
        // button also stops the countdown.
        phoneChangeDialog.setCancelable(false);

        // 연락처.
        phone1ET = phoneChangeDialog.findViewById(R.id.phone1);
        phone2ET = phoneChangeDialog.findViewById(R.id.phone2);
        phone3ET = phoneChangeDialog.findViewById(R.id.phone3);

        // 인증 코드 입력.
        certifiCodeET = phoneChangeDialog.findViewById(R.id.certifiCode);

        certifiTextTV = phoneChangeDialog.findViewById(R.id.certifiText);
        certifiCountTV = phoneChangeDialog.findViewById(R.id.certifiCount);

        phoneChangeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.logDebug("Close");
                // Setting the dates to null before cancelling makes any tick already posted to the
                // main thread skip its update, since the tick tests endTime.
                if(countdownTimer != null) {
                    endTime = null;
                    nowTime = null;
                    countdownTimer.cancel();
                    countdownTimer.purge();
                }
                phoneChangeDialog.dismiss();
            }
        });
        phoneChangeDialog.findViewById(R.id.certifiLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the button label, which requestCertifiCode and onClick
                // set.
                if(certifiTextTV.getText().toString().equals("인증번호 발송")) {
                    String phone1 = phone1ET.getText().toString();
                    String phone2 = phone2ET.getText().toString();
                    String phone3 = phone3ET.getText().toString();

                    // Each of the three parts must be 3 to 5 characters long. For example, 010 /
                    // 1234 / 5678 passes and is sent as "010-1234-5678". A first part of 02 fails
                    // the length check.
                    if(phone1.equals("") || phone2.equals("")|| phone3.equals("")) {
                        Toast.makeText(getApplicationContext(), "휴대폰 번호를 입력해 주세요.", Toast.LENGTH_LONG).show();
                    } else if(phone1.length() < 3 || phone2.length() < 3 || phone3.length() < 3
                            || phone1.length() > 5|| phone2.length() > 5|| phone3.length() > 5) {
                        Toast.makeText(getApplicationContext(), "휴대폰 번호를 정확히 입력해 주세요.", Toast.LENGTH_LONG).show();
                    } else {
                        Utils.logDebug("인증벝호 발송을 시작한다. = " + phone1 + "-" + phone2 +"-" + phone3);
                        requestCertifiCode(phone1 + "-" + phone2 + "-" + phone3);
                    }
                } else {
                    String code = certifiCodeET.getText().toString();
                    Utils.logDebug("코드 = ******");
                    // The code must be exactly six characters, so the length test alone already
                    // rejects empty input.
                    if(code.equals("") || code.length() != 6) {
                        Toast.makeText(getApplicationContext(), "인증번호 6자리를 입력해 주세요.", Toast.LENGTH_LONG).show();
                    } else {
                        verifyCertifiCode(code);
                    }
                }
            }
        });
    }

    /**
     * Makes sure the three directories exist, then asks the camera app to write into a new file in
     * photoDir, named with the current millisecond time. The same file URI is kept in tempImageUri
     * so onActivityResult can crop it.
     */
    private void openCamera() {
        Utils.createDirectory(Constants.photoDir);
        Utils.createDirectory(Constants.contentDir);
        Utils.createDirectory(Constants.boastDir);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(Constants.photoDir, "/TEMP_RP_IMAGE_"+new Date().getTime()+".cdh");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        tempImageUri = Uri.fromFile(tempFile);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Opens the in-app PhotoActivity with "max" set to 1. The chosen path comes back in the
     * "photo" extra.
     */
    private void openAlbum() {
        Utils.createDirectory(Constants.photoDir);
        Utils.createDirectory(Constants.contentDir);
        Utils.createDirectory(Constants.boastDir);

        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("max", 1);
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Fetches the profile and fills the screen. The id and nickname come from AppApplication, not
     * from the response. The image URL goes to ImageLoader, and mail, intro and phone are passed
     * through Utils.sanitizeStringValue before they are shown.
     */
    private void loadMyInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        String url = "https://api.example:40398/members/rqMyInfos";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("InfoData = " + response.toString());

                try {
                    // If "info" is missing, getJSONObject throws a JSONException, which is caught
                    // below and leaves the views as they were.
                    JSONObject infoDoc = response.getJSONObject("info");
                    if (mIdTV == null || infoDoc == null) {
                        return;
                    }

                    mIdTV.setText(AppApplication.getChocoId());
                    mNickTV.setText(AppApplication.getNick());

                    String picUrl = infoDoc.optString("image", "");
                    ImageLoader.getInstance().displayImage(picUrl, mImageIV, AppApplication.noScaleImageOptions);

                    mEmailTV.setText(Utils.sanitizeStringValue(infoDoc.optString("mail", "")));
                    String intro = Utils.sanitizeStringValue(infoDoc.optString("intro", ""));
                    mIntroduceET.setText(intro);

                    String phone = Utils.sanitizeStringValue(infoDoc.optString("phone", ""));
                    // An empty phone number shows the placeholder label "미인증" instead.
                    mPhoneTV.setText(phone.equals("") ? "미인증" : phone);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            // A failure with a plain-text body also calls AppApplication.onAuthError. The
            // JSONArray failure above only calls super.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Sends the password as "p" and, for change type 1, the address as "e" to the email endpoint.
     * On result 100 it copies pendingEmail into mEmailTV and closes the password dialog. The other
     * handled codes only show a toast, which leaves the dialog open for another try.
     */
    private void submitEmailChange(String password) {
        if(requestInProgress) { return; }
        requestInProgress = true;
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        String url = "";

        params.put("p", password);
        if(pendingChangeType == 1) {
            params.put("e", pendingEmail);
            url = "https://api.example:40398/members/rqEmailChange";
        }

        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (mEmailTV == null) {
                    return;
                }

                // The guard and the loading dialog are cleared before the result code is
                // interpreted.
                requestInProgress = false;
                progressDialog.dismiss();
                // A reply without "result" reads as 0, which matches no branch, so no message
                // appears.
                int code = response.optInt("result", 0);

                if(pendingChangeType == 1) {
                    if (code == 100) {
                        Toast.makeText(getApplicationContext(), "이메일이 변경되었습니다.", Toast.LENGTH_LONG).show();
                        mEmailTV.setText(pendingEmail);
                        passwordDialog.dismiss();
                    } else if (code == 102) {
                        Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    } else if (code == 101) {
                        Toast.makeText(getApplicationContext(), "정보가 일치하지 않습니다.", Toast.LENGTH_LONG).show();
                    } else if (code == 404) {
                        Utils.showTokenFailToast(getApplicationContext());
                    }
                }
            }

            // A failure with a JSON body clears the guard, closes the loading dialog and shows the
            // connection-failure toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                requestInProgress = false;
                progressDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                requestInProgress = false;
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Saves the sanitized text currently in the introduction field, as "intro". The field itself
     * is not changed afterwards.
     */
    private void changeIntroduce(String introduce) {
        if(requestInProgress) { return; }
        requestInProgress = true;
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("intro", introduce);

        String url = "https://api.example:40398/members/rqIntroduce";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The guard is cleared before the view check, so later requests can still run even
                // when the screen's views are gone.
                requestInProgress = false;

                if (mTitleTV == null) {
                    return;
                }

                progressDialog.dismiss();
                // Code 100 confirms the save, 101 shows the network-error toast and 404 shows the
                // token-failure toast. Any other value, including a missing result read as 0,
                // shows nothing.
                int code = response.optInt("result", 0);

                if(code == 100) {
                    Toast.makeText(getApplicationContext(), "자기소개 변경 완료!", Toast.LENGTH_LONG).show();
                } else if(code == 101) {
                    Utils.showNetworkErrorToast(getApplicationContext());
                } else if(code == 404) {
                    Utils.showTokenFailToast(getApplicationContext());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                requestInProgress = false;
                progressDialog.dismiss();
                Utils.showServerConnectFailToast(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                requestInProgress = false;
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Uploads the crop output as the multipart field "image". The path here must match the output
     * URI set on the crop builders in onActivityResult, because that is where the cropped image is
     * written.
     */
    private void uploadProfilePhoto() {
        if(requestInProgress) { return; }
        requestInProgress = true;
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        try {
            File file = new File(Constants.boastDir+"/TEMP_RP_CROP_IMAGE_");
            // The library's RequestParams.put with a File throws FileNotFoundException when the
            // file does not exist. The catch below handles that case with a toast.
            params.put("image", file);

            String url = "https://api.example:40398/members/rqPhotoChange";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    requestInProgress = false;

                    if (mTitleTV == null) {
                        return;
                    }

                    progressDialog.dismiss();
                    int code = response.optInt("result", 0);

                    // The result codes are handled as in changeIntroduce: 100 confirms the change,
                    // 101 shows the network toast, 404 shows the token toast.
                    if(code == 100) {
                        Toast.makeText(getApplicationContext(), "대표 이미지가 변경되었습니다.", Toast.LENGTH_LONG).show();
                    } else if (code == 101) {
                        Utils.showNetworkErrorToast(getApplicationContext());
                    } else if(code == 404) {
                        Utils.showTokenFailToast(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    requestInProgress = false;
                    progressDialog.dismiss();
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requestInProgress = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        } catch(FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "이미지를 불러오는 중 오류가 발생했습니다.\n이런 현상이 계속된다면 문의하기에 문의해 주세요!",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Takes the params already built by the password dialog and shows no loading dialog. getInt
     * throws when "result" is missing, and the guard is still cleared after the try block.
     */
    private void changePassword(RequestParams params) {
        if(requestInProgress) {
            return;
        }
        requestInProgress = true;

        String url = "https://api.example:40398/members/changePwd";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    int code = response.getInt("result");

                    // A result of 0 is handled the same way as 101, with the mismatch message.
                    if (code == 101 || code == 0) {
                        Toast.makeText(getApplicationContext(), "정보가 일치하지 않습니다.", Toast.LENGTH_LONG).show();
                    } else if (code == 100) {
                        Toast.makeText(getApplicationContext(), "비밀번호가 변경되었습니다.", Toast.LENGTH_LONG).show();
                        pwdChangeDialog.dismiss();
                    } else if (code == 404) {
                        Utils.showTokenFailToast(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestInProgress = false;
            }

            // A failure with a plain-text body clears the guard and calls
            // AppApplication.onAuthError, as in the other requests.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                requestInProgress = false;
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                requestInProgress = false;
                Toast.makeText(getApplicationContext(), "회원가입에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the entered password as "o". Result 100 shows a farewell toast, closes the dialog and
     * calls AppApplication.logout. Result 101 reports a mismatch. Every other code shows the
     * token-failure toast.
     */
    private void signOut(String password) {
        if(requestInProgress) {
            return;
        }
        requestInProgress = true;

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("o", password);

        String url = "https://api.example:40398/members/signOutOut";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    int code = response.getInt("result");

                    if(code == 100) {
                        Utils.showToast(getApplicationContext(), "회원 탈퇴 요청이 완료되었습니다.\n그동안 이용해주셔서 감사합니다!");

                        signOutDialog.dismiss();

                        // 로그아웃 처리.
                        AppApplication.logout(getApplicationContext());

                    } else if(code == 101) {
                        Utils.showToast(getApplicationContext(), "회원 정보가 일치하지 않습니다.");
                    } else {
                        Utils.showTokenFailToast(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clearing the guard after the try block means a malformed reply does not leave
                // later requests blocked.
                requestInProgress = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                requestInProgress = false;
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                requestInProgress = false;
                Utils.showServerConnectFailToast(getApplicationContext());
            }
        });
    }

    /**
     * Handles three results. A camera result starts a crop of tempImageUri. An album result starts
     * a crop of the returned path. A crop result previews the image and uploads it. Both crop
     * paths use guidelines, a locked 300:300 (that is, 1:1) ratio and the same fixed output file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 결과 처리작업.
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == cameraRequestCode && RESULT_OK == resultCode) {
            // The crop output always reuses one file path. Clearing both ImageLoader caches stops
            // an earlier picture cached for that path from being shown.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            // 이미지를 크롭해준다.
            if(tempImageUri != null) {
                Utils.createDirectory(Constants.boastDir);

                // Notifies observers of the camera file's URI before it is handed to the crop
                // screen.
                getContentResolver().notifyChange(tempImageUri, null);
                // 이미지를 크롭한다.
                CropImage.ActivityBuilder builder = CropImage.activity(tempImageUri);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir+"/TEMP_RP_CROP_IMAGE_")));
                builder.setFixAspectRatio(true);
                // With setFixAspectRatio(true), the values 300 and 300 lock the crop frame to a
                // square. They are not an output size.
                builder.setAspectRatio(300, 300);
                builder.start(this);
            }
        } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 크롭 이미지 처리작업.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // The photo dialog is dismissed whatever the crop outcome was.
            photoPickDialog.dismiss();

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                tempImageUri = resultUri;
                // Rebuilds a file URI from the crop path so ImageLoader can show a local preview
                // while the upload runs.
                String imagePath = Uri.fromFile(new File(resultUri.getPath())).toString();
                ImageLoader.getInstance().displayImage(imagePath, mImageIV, AppApplication.plainImageOptions);
                progressDialog.show();
                uploadProfilePhoto();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // After a crop error or cancel, tempImageUri is cleared and nothing is uploaded.
                tempImageUri = null;
                result.getError();
            } else {
                tempImageUri = null;
            }
        } else if(requestCode == albumRequestCode) {
            // 여기서 앨범에서 가져온 이미지를 크롭한다.
            if(data != null) {
                // The result code is not checked here. A crop starts only when the extra is
                // present and is neither empty nor the literal text "null".
                String fileUrl = data.getStringExtra("photo");

                if (fileUrl != null && !fileUrl.equals("null") && !fileUrl.equals("")) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();

                    // 이미지를 크롭한다.
                    CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(fileUrl)));
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.setOutputUri(Uri.fromFile(new File(Constants.boastDir+"/TEMP_RP_CROP_IMAGE_")));
                    builder.setFixAspectRatio(true);
                    builder.setAspectRatio(300, 300);
                    builder.start(this);
                }
            }
        }
    }

    /**
     * Rebuilds the number from the three fields, which requestCertifiCode disabled, and sends it
     * with the code as "p" and "c". Result 100 stops the countdown, shows the number in mPhoneTV
     * and closes the dialog. Codes 101 to 104 only show a toast and leave the dialog open.
     */
    private void verifyCertifiCode(String code) {
        String phone1 = phone1ET.getText().toString();
        String phone2 = phone2ET.getText().toString();
        String phone3 = phone3ET.getText().toString();
        String phoneNumber = phone1 + "-" + phone2 + "-" + phone3;

        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("p", phoneNumber);
        params.put("c", code);

        final String url = "https://api.example:40398/members/myCertifiCheck2";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Check Success = " + response.toString());
                if (mTitleTV == null) {
                    return;
                }

                progressDialog.dismiss();
                int code = response.optInt("result", 0);

                // On success the countdown is stopped the same way the close button stops it, so
                // no tick changes the dialog after it closes.
                if (code == 100) {
                    if(countdownTimer != null) {
                        endTime = null;
                        nowTime = null;
                        countdownTimer.cancel();
                        countdownTimer.purge();
                    }
                    mPhoneTV.setText(phone1ET.getText().toString() + "-" + phone2ET.getText().toString() + "-" + phone3ET.getText().toString());
                    phoneChangeDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "휴대폰 번호 인증, 변경이 완료되었습니다.", Toast.LENGTH_LONG).show();
                } else if (code == 101) {
                    Toast.makeText(getApplicationContext(), "인증 시간이 초과되었습니다.", Toast.LENGTH_LONG).show();
                } else if (code == 102) {
                    Toast.makeText(getApplicationContext(), "인증번호가 잘못되었습니다.", Toast.LENGTH_LONG).show();
                } else if (code == 103) {
                    Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (code == 104) {
                    Toast.makeText(getApplicationContext(),"이미 인증이 완료된 번호입니다.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Splits the millisecond gap into days, hours, minutes and seconds. Each step takes the whole
     * part, then multiplies the fraction by the next unit. For example, with 90,000 ms left, days
     * and hours come out 0, minutes 1, and the remaining half minute becomes roughly 30 seconds,
     * giving a label like "1분 30초".
     */
    private String formatRemainingTime(Date endDate, Date curDate) {
        int seconds;
        int minutes;
        int hours;
        int days;

        long diff = endDate.getTime() - curDate.getTime();
        double diffTime = (double)diff;
        double diffNum = diffTime / 24d/60d/60d/1000d;
        days = (int)diffNum;
        diffNum = diffNum - days;
        diffNum = diffNum * 24d;
        hours = (int)diffNum;
        diffNum = diffNum - hours;
        diffNum = diffNum * 60d;
        minutes = (int)diffNum;
        diffNum = diffNum - minutes;
        diffNum = diffNum * 60d;
        seconds = (int)diffNum;

        // 남은 시간이 없으면 카운트다운을 멈춘다.
        if(days == 0 && hours == 0 && minutes == 0 && seconds <= 0) {
            if(countdownTimer != null) {
                endTime = null;
                nowTime = null;
                countdownTimer.cancel();
                countdownTimer.purge();
            }
        }

        // Zero days, hours and minutes are left out. A gap of exactly 0 gives "0초", and negative
        // seconds give an empty label.
        return (days==0?"":days + "일 ") + (hours==0?"":hours + "시간 ") + (minutes==0?"":minutes + "분 ") + (seconds>=0?(seconds + "초") : "");
    }

    /**
     * Asks the server to send a code to the number. On result 100 it locks the phone fields, shows
     * the code field and the counter, and switches the button label to verify mode. It then starts
     * a countdown that uses the server's clock: nowTime starts from the server's value and
     * advances one second per tick. Codes 101 and 102 show the server's resultMsg.
     */
    private void requestCertifiCode(final String phone) {
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("p", phone);

        String url = "https://api.example:40398/members/myCertifiCheck";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Success = " + response.toString());
                if (mTitleTV == null) {
                    return;
                }

                progressDialog.dismiss();
                int code = response.optInt("result", 0);
                String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));

                if (code == 100) {
                    phone1ET.setEnabled(false);
                    phone2ET.setEnabled(false);
                    phone3ET.setEnabled(false);

                    certifiCountTV.setVisibility(View.VISIBLE);
                    certifiCountTV.setText("");
                    certifiCodeET.setText("");
                    certifiCodeET.setVisibility(View.VISIBLE);
                    // Changing the label switches the certifiLayout handler to its verify branch.
                    certifiTextTV.setText("인증하기");

                    try {
                        JSONObject timeDoc = response.getJSONObject("time");
                        // Both timestamps are milliseconds read from the nested "time" fields. A
                        // missing outer object throws and is caught below, leaving the dialog in
                        // verify mode with no countdown.
                        endTime = new Date(timeDoc.optLong("time", 0));
                        timeDoc = response.getJSONObject("nowTime");
                        nowTime = new Date(timeDoc.optLong("time", 0));

                        countdownTimer = new Timer();
                        // The first tick comes after 1000 ms and then repeats every 1000 ms.
                        countdownTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Timer runs its task on a background thread, so each tick posts
                                // its work to the main looper before touching the views.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null endTime means the countdown was stopped, so the
                                        // tick does nothing.
                                        if(certifiCountTV != null && endTime != null) {
                                            Calendar cal = Calendar.getInstance();
                                            cal.setTime(nowTime);
                                            cal.add(Calendar.SECOND, 1);
                                            nowTime = cal.getTime();
                                            // formatRemainingTime may itself stop the timer and
                                            // set both dates to null when time runs out.
                                            certifiCountTV.setText(formatRemainingTime(endTime, nowTime));
                                            Utils.logDebug("업그레이드2");
                                        }
                                    }
                                });
                            }
                        }, 1000, 1000);
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 101) {
                    Utils.showToast(getApplicationContext(), resultMsg);

                } else if (code == 102) {
                    Utils.showToast(getApplicationContext(), resultMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Routes clicks by view id to the matching dialog or action.
     */
    @OnClick
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping the profile photo layout or the image goes straight to the album under the
            // same two-permission check. The camera is reachable only from photoPickDialog.
            case R.id.profilePhotoChangeLayout:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        String permission[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.pwdChangeLayout:
                // The fields are cleared before the dialog is shown, so earlier input does not
                // reappear.
                nowPwdET.setText("");
                newPwdET.setText("");
                newPwdCheckET.setText("");
                pwdChangeDialog.show();
                break;
            case R.id.signOutLayout:
                signOutPwdET.setText("");
                signOutDialog.show();
                break;
            case R.id.emailChangeLayout:
                // Unlike the password dialogs, the email field keeps whatever text it had last
                // time.
                emailChangeDialog.show();
                break;
            case R.id.introduceChangeLayout:
                // The introduction is saved straight from the on-screen field, with no
                // confirmation dialog.
                changeIntroduce(Utils.sanitizeStringValue(mIntroduceET.getText().toString()));
                break;
            case R.id.image:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        String permission[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 100);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.phoneChangeLayout:
                // Resets the phone dialog to request mode: the fields are enabled again, the code
                // input and counter are hidden, and the label is set to the text the certifiLayout
                // handler checks for.
                phone1ET.setEnabled(true);
                phone2ET.setEnabled(true);
                phone3ET.setEnabled(true);

                certifiCodeET.setText("");
                certifiCodeET.setVisibility(View.GONE);
                certifiCountTV.setVisibility(View.GONE);

                certifiTextTV.setText("인증번호 발송");
                phoneChangeDialog.show();
                break;
        }
    }

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist. loadMyInfo only
     * starts the request; its callback runs later, after initDialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        loadMyInfo();

        mTitleTV.setText("내 정보");
        initDialogs();
    }

    /**
     * These lifecycle overrides only delegate to the superclass. The countdown timer is stopped
     * only by the phone dialog's close button, a successful verification, or time running out.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
