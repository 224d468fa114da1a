/*
 * Runs the login screen: ID and password login to the server, find-ID and find-password dialogs,
 * and a sign-up chooser that checks a Kakao account id or the device's Google account name with
 * the server before opening SignUpActivity. Each server call goes through HttpHandler.request with
 * an anonymous handler that dismisses the shared progressDialog and picks a toast by the integer
 * "result" field of the JSON reply. A successful login saves the login data through
 * AppApplication, then either closes this screen (launch type 1) or loads the home lists and
 * starts MainMenuActivity2 with them as extras. Kakao sign-in arrives through
 * KakaoSessionCallback, registered in onCreate and removed in onDestroy, while
 * kakaoLoginInProgress guards against overlapping sign-up checks.
 */
package mc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.auth.AuthType;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.BannerVO;
import mc.vo.TradeVO;
import mc.vo.boast.BoastVO;
import mc.vo.bottom.ContestVO;
import mc.vo.temp.TempVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements the permission-result callback, but only request code 100 is looked at there,
 * and nothing in this class acts on the result.
 */
public class LoginActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Underlined in onCreate; tapping it clears and opens findIdDialog through findId().
     */
    @BindView(R.id.findId)
    protected TextView mFindIdTV;
    /**
     * Underlined in onCreate; tapping it clears and opens findPwdDialog through findPwd().
     */
    @BindView(R.id.findPwd)
    protected TextView mFindPwdTV;
    /**
     * onCreate gives this a click listener that goes through checkPermissionAndLogin() and may
     * then call loginToServer().
     */
    @BindView(R.id.login)
    protected TextView mLoginTV;
    
    /**
     * Prefilled in onCreate from AppApplication.getChocoId(); its text is sent as "user_id" and is
     * saved again under "CHOCO_ID" after a good login.
     */
    @BindView(R.id.id)
    protected EditText mIdET;
    /**
     * Prefilled in onCreate from AppApplication.getChocoPwd(); its text is sent as "user_pw".
     */
    @BindView(R.id.pw)
    protected EditText mPwET;

    /**
     * Opens signUpModeDialog when tapped, as set up in onCreate.
     */
    @BindView(R.id.signUpLayout)
    protected LinearLayout mSignUpLayout;

    /**
     * Loading dialog shared by every request in this class. It is created in onCreate after
     * initDialogs, which works because the dialog buttons only use it when clicked. Callers show
     * it before a request, and the response handlers dismiss it.
     */
    protected Dialog progressDialog;

    /**
     * Built once in initDialogs and reused; findPwd() clears its two fields before each show.
     */
    protected Dialog findPwdDialog;

    /**
     * Found inside findPwdDialog by initDialogs, so it is null until initDialogs has run.
     */
    private EditText findPwdIdET;

    private EditText findPwdEmailET;

    /**
     * Built once in initDialogs; it stays open after a "not found" reply so the user can correct
     * the email, and closes on success or on a JSON failure.
     */
    protected Dialog findIdDialog;

    private EditText findIdEmailET;

    /**
     * Kept in a field so onDestroy can pass the same instance to removeCallback that onCreate
     * passed to addCallback.
     */
    private KakaoSessionCallback sessionCallback;

    /**
     * Offers the two sign-up routes, Google account or Kakao. A successful check closes it before
     * SignUpActivity is started.
     */
    protected Dialog signUpModeDialog;

    /**
     * Read from the launching intent's "type" extra in onCreate, 0 if absent. The value 1 makes a
     * successful login just finish this screen rather than load the home lists.
     */
    private int loginType = 0;

    /**
     * Set true while a sign-up check against the members/kakao endpoint is pending and reset in
     * its callbacks. onSuccess of the Kakao profile request and requestKakaoSignUpWithGmail skip
     * sending a new check while it is true.
     */
    private boolean kakaoLoginInProgress = false;

    /**
     * Called once from onCreate. Runtime permissions exist only from API 23, so older devices skip
     * this.
     */
    private void requestLoginPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            // If any one of the three permissions is missing, all three are asked for together
            // rather than only the missing ones.
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Request code 101 is not handled in onRequestPermissionsResult, so the user's
                // answer has no further effect in this class.
                requestPermissions(permissions, 101);
            }
        }
    }

    @OnClick
    protected void findId() {
        // Clears any email left from an earlier attempt, because the dialog object is reused and
        // not rebuilt.
        findIdEmailET.setText("");
        findIdDialog.show();
    }

    @OnClick
    protected void findPwd() {
        // Both fields are cleared because findPwdDialog is built once in initDialogs and keeps its
        // text between shows.
        findPwdIdET.setText("");
        findPwdEmailET.setText("");
        findPwdDialog.show();
    }

    /**
     * Called only from the find-ID dialog's OK button after the email has passed validation and
     * progressDialog has been shown, so every callback below dismisses it.
     */
    private void sendFindIdRequest(String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        // The URL and params are given twice, to HttpHandler.request and to the
        // CustomJsonHttpResponse constructor, so both keep the same request details.
        HttpHandler.request(getApplicationContext(), "https://api.example:40398/members/findId", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/findId", params) {
            // Failure with a JSON body: the find dialog is closed too, so the user goes back to
            // the login screen after a network error toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                findIdDialog.dismiss();
                Utils.showNetworkErrorToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();
                // getInt throws JSONException if "result" is missing or not a number; the catch
                // only prints it, so the user sees no message in that case.
                try {
                    int result = response.getInt("result");
                    // Result 100 means the ID was sent by email and the dialog is closed; with 101
                    // (no matching member) or 406 (email could not be sent) it stays open for
                    // another try. Any other code shows nothing.
                    if (result == 100) {
                        findIdDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "해당 이메일로 아이디가 전송되었습니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 101) {
                        Toast.makeText(getApplicationContext(), "회원 정보가 일치하지 않거나 존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 406) {
                        Toast.makeText(getApplicationContext(), "이메일 발송에 문제가 생겼습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure without a JSON body: only the progress dialog closes, the find dialog stays
            // open, and AppApplication.handleRequestFailure decides how to report it.
            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable throwable) {
                super.onFailure(statusCode, headers, t, throwable);
                progressDialog.dismiss();
                AppApplication.handleRequestFailure(getApplicationContext());
            }
        });
    }

    /**
     * Same flow as sendFindIdRequest, but sends both "id" and "email", and result 100 means a
     * temporary password was issued to that email.
     */
    private void sendFindPwdRequest(String id, String email) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("email", email);
        HttpHandler.request(getApplicationContext(), "https://api.example:40398/members/findPwd", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/findPwd", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Unlike the string failure handler below, this one closes findPwdDialog as well.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                findPwdDialog.dismiss();
                Utils.showNetworkErrorToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();
                try {
                    int result = response.getInt("result");
                    // 100 closes the dialog; 101 and 406 keep it open so the user can fix the
                    // input or retry. Other codes give no feedback.
                    if (result == 100) {
                        findPwdDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "해당 이메일로 임시 비밀번호가 발급되었습니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 101) {
                        Toast.makeText(getApplicationContext(), "회원 정보가 일치하지 않거나 존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 406) {
                        Toast.makeText(getApplicationContext(), "이메일 발송에 문제가 생겼습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable throwable) {
                super.onFailure(statusCode, headers, t, throwable);
                progressDialog.dismiss();
                AppApplication.handleRequestFailure(getApplicationContext());
            }
        });
    }

    /**
     * Sign-up check for the Google route: the account name is sent as "no" to the same
     * members/kakao endpoint used for Kakao ids. Calls made while kakaoLoginInProgress is true are
     * dropped without any message.
     */
    private void requestKakaoSignUpWithGmail(String googleAccount) {
        if (!kakaoLoginInProgress) {
            kakaoLoginInProgress = true;
            // Shows progressDialog itself, unlike requestKakaoSignUp, which runs without it.
            progressDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", googleAccount );
            HttpHandler.request(getApplicationContext(), "https://api.example:40398/members/kakao", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/kakao", params) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    progressDialog.dismiss();
                    // The flag is reset here so the user can tap the Google option again after a
                    // network error.
                    kakaoLoginInProgress = false;
                    Utils.showNetworkErrorToast(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    progressDialog.dismiss();
                    try {
                        int result = response.getInt("result");
                        // 100 means the account is not registered yet: the chooser closes and
                        // SignUpActivity starts with the signupTag extra set to
                        // Constants.stateCode, under request code 100, which onActivityResult
                        // checks. 101 means already registered.
                        if (result == 100) {
                            signUpModeDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                            intent.putExtra( Constants.signupTag, Constants.stateCode );
                            startActivityForResult(intent, 100);
                        } else if (result == 101) {
                            Toast.makeText(getApplicationContext(), "이미 가입되어 있습니다.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after both the parsed and the JSONException paths, so a bad reply
                    // still lets a new check start.
                    kakaoLoginInProgress = false;
                }

                // This path reports the failure but leaves progressDialog and kakaoLoginInProgress
                // as they were.
                @Override
                public void onFailure(int statusCode, Header[] headers, String t, Throwable throwable) {
                    super.onFailure(statusCode, headers, t, throwable);
                    AppApplication.handleRequestFailure(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds the three reusable dialogs and wires their buttons. It must run before findId(),
     * findPwd() or the sign-up layout click, since those show these dialog fields; onCreate calls
     * it right after ButterKnife.bind.
     */
    private void initDialogs() {
        // 비밀번호 찾기
        findPwdDialog = new Dialog(LoginActivity.this, R.style.PopupDialog);
        findPwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        findPwdDialog.setContentView(R.layout.dialog_find_pwd);
        // Views are looked up in the dialog's own layout, so they exist as soon as setContentView
        // has run on the dialog.
        findPwdIdET = (EditText) findPwdDialog.findViewById(R.id.id);
        findPwdEmailET = (EditText) findPwdDialog.findViewById(R.id.email);
        Button cancelBtn = (Button) findPwdDialog.findViewById(R.id.close);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPwdDialog.dismiss();
            }
        });
        Button okBtn = (Button) findPwdDialog.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = findPwdIdET.getText().toString();
                final String email = findPwdEmailET.getText().toString();
                Resources resources = getResources();
                // trim() is used only for the emptiness test; the untrimmed text is what gets
                // sent. An ID of only spaces counts as empty.
                if (id.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.requestEnterID), Toast.LENGTH_LONG).show();
                } else if (email.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.requestEnterEmail), Toast.LENGTH_LONG).show();
                } else if (Utils.isValidEmail(email) == false) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.requestValidEmail), Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog is shown here, before the request, so the response
                    // handlers in sendFindPwdRequest can always dismiss it.
                    progressDialog.show();
                    sendFindPwdRequest(id, email);
                }
            }
        });

        // 아이디 찾기
        findIdDialog = new Dialog(LoginActivity.this, R.style.PopupDialog);
        findIdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        findIdDialog.setContentView(R.layout.dialog_find_id);
        findIdEmailET = (EditText) findIdDialog.findViewById(R.id.email);
        Button cancelBtn2 = (Button) findIdDialog.findViewById(R.id.close);
        cancelBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findIdDialog.dismiss();
            }
        });
        Button okBtn2 = (Button) findIdDialog.findViewById(R.id.ok);
        okBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = findIdEmailET.getText().toString();
                // Blank input stops here; format is checked only on non-blank text, and only a
                // value passing both checks reaches sendFindIdRequest.
                if (email.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "이메일을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else if (Utils.isValidEmail(email) == false) {
                    Toast.makeText(getApplicationContext(), "올바른 이메일 주소를 입력해 주세요.", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    sendFindIdRequest(email);
                }
            }
        });

        // 회원가입
        signUpModeDialog = new Dialog(LoginActivity.this, R.style.PopupDialog);
        signUpModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signUpModeDialog.setContentView(R.layout.dialog_sign_up_mode);
        LinearLayout gmailLayout = (LinearLayout) signUpModeDialog.findViewById(R.id.gmailLayout);
        gmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23, checkGetAccountsPermission always returns true, so the permission
                // request in the else branch runs only on API 23 and up.
                if (checkGetAccountsPermission()) {
                    String googleAccount = Utils.getGoogleAccountName(getApplicationContext());
                    // An empty name from Utils.getGoogleAccountName is treated as "no Gmail
                    // account registered on the phone", and no request is sent.
                    if (googleAccount.equals(""))
                        Utils.showToast(LoginActivity.this, "휴대폰에 기본적으로 등록된 Gmail이 존재하지 않습니다.");
                    else
                        requestKakaoSignUpWithGmail(googleAccount);
                } else {
                    // Uses request code 100, the same code checkPermissionAndLogin uses for
                    // READ_PHONE_STATE. The grant does not start the sign-up check, so the user
                    // has to tap the option again.
                    if (Build.VERSION.SDK_INT >= 23)
                        requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 100);
                }
            }
        });
        LinearLayout kakaoLayout = (LinearLayout) signUpModeDialog.findViewById(R.id.kakaoLayout);
        kakaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current session is closed first so that open() always goes through a fresh
                // login, and the result then arrives in sessionCallback.onSessionOpened.
                Session.getCurrentSession().close();
                Session.getCurrentSession().open(AuthType.KAKAO_TALK, LoginActivity.this);
            }
        });
    }

    /**
     * Called from KakaoSessionCallback after the profile request returns a non-zero id, and only
     * while no check is pending. It sets the flag itself, with no check, because the caller has
     * already checked it. No progress dialog is used here.
     */
    private void requestKakaoSignUp(long kakaoId) {
        kakaoLoginInProgress = true;
        RequestParams params = new RequestParams();
        params.put("no", kakaoId );
        HttpHandler.request(getApplicationContext(), "https://api.example:40398/members/kakao", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/kakao", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                kakaoLoginInProgress = false;
                Utils.showNetworkErrorToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    int result = response.getInt("result");
                    // 100 opens SignUpActivity at Constants.initialStep and passes the Kakao id as
                    // a long extra under kakaoIdTag. 101 means this Kakao account is already a
                    // member. Other codes show nothing.
                    if (result == 100) {
                        signUpModeDialog.dismiss();
                        Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                        intent.putExtra( Constants.signupTag, Constants.initialStep );
                        intent.putExtra( Constants.kakaoIdTag, kakaoId );
                        startActivityForResult(intent, 100);
                    } else if (result == 101) {
                        Toast.makeText(getApplicationContext(), "이미 가입되어 있습니다.", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared after both the parsed and the JSONException paths so a later session
                // open can start a new check.
                kakaoLoginInProgress = false;
            }

            // This failure path does not reset kakaoLoginInProgress, so while it stays true the
            // Kakao session callback skips further checks.
            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable throwable) {
                super.onFailure(statusCode, headers, t, throwable);
                AppApplication.handleRequestFailure(getApplicationContext());
            }
        });
    }

    /**
     * Called from onActivityResult once SignUpActivity reports back with a Kakao id. It unlinks
     * the app from the Kakao account and then logs out. Both calls are sent one after the other
     * without waiting for the unlink result, and every outcome is only logged.
     */
    private void logoutKakao() {
        UserManagement.getInstance().requestUnlink(new UnLinkResponseCallback() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Utils.logDebug("Fail : " + errorResult.toString());
            }

            @Override
            public void onNotSignedUp() {
                Utils.logDebug("NotSignedUp");
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                Utils.logDebug("Closed : " + errorResult.toString());
            }

            @Override
            public void onSuccess(Long result) {
                Utils.logDebug("onSuccess");
            }
        });
        UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
            @Override
            public void onCompleteLogout() {
                Utils.logDebug("Kakao Logout Compelete");
            }
        });
    }

    /**
     * Registered on the current Kakao Session in onCreate. When a session opens, it asks for the
     * user's profile and turns a valid id into a sign-up check through requestKakaoSignUp.
     */
    private class KakaoSessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            UserManagement.getInstance().requestMe(new MeResponseCallback() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    Utils.logDebug("KakaoSession OnFail = " + errorResult.toString());
                    // The error code is mapped through ErrorCode.valueOf. CLIENT_ERROR_CODE gets
                    // the "Kakao server is unstable, try later" message, and every other error
                    // gets a generic "cannot log in" message.
                    if( ErrorCode.valueOf( errorResult.getErrorCode() ) == ErrorCode.CLIENT_ERROR_CODE) {
                        Utils.showToast(getApplicationContext(), "현재 카카오톡 서버가 불안정합니다. 잠시 후 다시 시도해 주세요.");
                    } else {
                        Utils.showToast(getApplicationContext(), "오류로 인해 로그인이 불가능합니다.");
                    }
                }

                @Override
                public void onNotSignedUp() {
                    Utils.logDebug("KakaoSession onNotSignedUp");
                    Utils.showToast(getApplicationContext(), "카카오 연동 오류가 발생했습니다. -001");
                }

                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    Utils.logDebug("KakaoSession Closed");
                    Utils.showToast(getApplicationContext(), "카카오 연동 오류가 발생했습니다. -000");
                }

                @Override
                public void onSuccess(UserProfile userProfile) {
                    long kakaoId = userProfile.getId();
                    // An id of 0 is treated as invalid and gives error -002. A valid id is dropped
                    // without a message while an earlier check is still pending.
                    if (kakaoId != 0) {
                        if (!kakaoLoginInProgress)
                            requestKakaoSignUp(kakaoId);
                    } else {
                        Utils.showToast(getApplicationContext(), "카카오 연동 오류가 발생했습니다. -002");
                    }
                }
            });
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            Utils.logDebug("KakaoSession OpenFailed");
        }
    }

    /**
     * Sends the typed ID and password plus the "appMode" preference as "at" (0 if unset). It uses
     * a plain JsonHttpResponseHandler, not CustomJsonHttpResponse like the other requests. Reached
     * from checkPermissionAndLogin only when READ_PHONE_STATE is held or not needed.
     */
    protected void loginToServer() {
        try {
            // The login flag is cleared before the request is sent, so it stays false if the login
            // fails.
            AppApplication.loginFlag = false;
        } catch (Exception ex) {
        }
        RequestParams params = new RequestParams();
        params.put("user_id", mIdET.getText().toString() );
        params.put("user_pw", mPwET.getText().toString() );
        // Shown before the request; every path in the handlers below dismisses it, except the
        // branch that hands off to fetchHomeListAndEnter, whose own callbacks dismiss it.
        progressDialog.show();
        params.put("at", AppApplication.prefs.getInt("appMode", 0) );
        HttpHandler.request(getApplicationContext(), "https://api.example:40398/members/newServerLogin", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                // Status 0 means no HTTP response arrived, so the connect-failure message is
                // shown. Otherwise the error body is read: 101 means wrong credentials and 405
                // means no such user. Other codes and a null body stay silent.
                if (statusCode == 0) {
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail) );
                } else if (errorResponse != null) {
                    try {
                        int result = errorResponse.getInt("result");
                        if (result == 101)
                            Utils.showToast(getApplicationContext(), getString(R.string.loginFail));
                        else if (result == 405)
                            Utils.showToast(getApplicationContext(), getString(R.string.loginNoUser) );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // the response carries the session token, so only the result code is logged
                Utils.logDebug("Login = " + response.optInt("result", 0) );
                try {
                    // The result code decides the outcome. 0 means login failed, 407 means
                    // withdrawal pending, 408 means the account is suspended, and any other value
                    // counts as success. For example, a result of 1 with token, id and credit
                    // present goes on to save the session.
                    if( response.getInt("result") != 0 ) {
                        if (response.getInt("result") == 407) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "탈퇴 대기 중인 유저입니다.", Toast.LENGTH_LONG).show();
                        } else if( response.getInt("result") == 408) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "활동 정지 중인 유저입니다.", Toast.LENGTH_LONG).show();
                        }
                        else {
                            Utils.logDebug("Real Login = " + response.optInt("result", 0));
                            // getString throws JSONException if "token" or "id" is missing; the
                            // catch below then only dismisses the dialog, and nothing is saved
                            // from that point on. "nick" is optional and defaults to "".
                            AppApplication.saveLoginInfo(mIdET.getText().toString(), response.getString("token"), response.getString("id"), response.optString("nick", ""));
                            // The server's "credit" value is stored into
                            // AppApplication.selectedIndex. getInt here throws if it is missing,
                            // which skips the preference writes and the navigation below.
                            AppApplication.selectedIndex = response.getInt("credit");
                            // The typed ID is saved under "CHOCO_ID" and the "CHOCO_PWD" entry is
                            // removed. Each commit() writes synchronously on this thread.
                            AppApplication.prefs.edit().putString("CHOCO_ID", mIdET.getText().toString()).commit();
                            AppApplication.prefs.edit().remove("CHOCO_PWD").commit();
                            // With launch type 1 the screen closes and returns to whoever started
                            // it. Any other type loads the home data first, and that request keeps
                            // the progress dialog up until it answers.
                            if( loginType == 1 ) {
                                finish();
                                progressDialog.dismiss();
                            } else {
                                fetchHomeListAndEnter();
                            }
                        }
                    } else {
                        // A result of 0 is a rejected login. The same loginFail message is used
                        // for the HTTP-error result 101 above.
                        progressDialog.dismiss();
                        Utils.showToast( getApplicationContext(), getString( R.string.loginFail ) );
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable throwable) {
                super.onFailure(statusCode, headers, t, throwable);
                Utils.logDebug("Login Activity onFaile2");
                progressDialog.dismiss();
                AppApplication.handleRequestFailure(getApplicationContext());
            }
        });
    }

    /**
     * Reports whether GET_ACCOUNTS can be used, logging the outcome. Before API 23 permissions are
     * granted at install time, so the answer there is always true.
     */
    protected boolean checkGetAccountsPermission() {
        boolean granted;
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                Utils.logDebug("False");
            } else {
                granted = true;
                Utils.logDebug("퍼미션 허용중임");
            }
        } else {
            granted = true;
            Utils.logDebug("왔더뻑");
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 is shared by the GET_ACCOUNTS and READ_PHONE_STATE requests; the grant value is
        // read but not used, so neither the sign-up check nor the login is resumed from here.
        if (requestCode == 100) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Login entry point for the login button. With READ_PHONE_STATE missing on API 23+, this tap
     * only asks for the permission and sends no login; the user has to tap again after granting
     * it.
     */
    protected void checkPermissionAndLogin() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            } else {
                loginToServer();
            }
        } else {
            loginToServer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loginType is read before any view setup so the login success handler can already rely on
        // it.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if( intent != null )
            loginType = intent.getIntExtra("type", 0 );
        setContentView(R.layout.activity_login);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Binding comes after setContentView because ButterKnife looks up the annotated views in
        // the activity's content. The field uses in onCreate below need the binding to have run.
        ButterKnife.bind(this);
        initDialogs();

        mFindPwdTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mFindIdTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Created after initDialogs; this works because the dialog buttons only use progressDialog
        // when clicked.
        progressDialog = Utils.createLoadingDialog(this);

        // Login goes through the permission check on every tap, not straight to loginToServer.
        mLoginTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndLogin();
            }
        });
        mSignUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpModeDialog.show();
            }
        });

        // Both fields are prefilled from AppApplication's stored values. A good login rewrites
        // "CHOCO_ID" and removes "CHOCO_PWD".
        mIdET.setText(AppApplication.getChocoId());
        mPwET.setText(AppApplication.getChocoPwd());

        // The callback is added here so Kakao session results started from the chooser dialog
        // reach this activity. onDestroy removes the same instance.
        sessionCallback = new KakaoSessionCallback();
        Session.getCurrentSession().addCallback(sessionCallback);

        // Asked for at the end of onCreate, once the screen is built; the answer does not block
        // any of the setup above.
        requestLoginPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 100 is the SignUpActivity launch. When it comes back with Constants.requestCode
        // and a non-empty Kakao id string, the app unlinks and logs out of Kakao. Any other result
        // skips this step.
        if (requestCode == 100 && resultCode == Constants.requestCode) {
            if( intent != null ) {
                String kakaoId = intent.getStringExtra(Constants.kakaoIdTag);
                if (kakaoId != null && !kakaoId.equals("")) {
                    logoutKakao();
                }
            }
        }
        // Every result is also offered to the Kakao Session so its login screen can finish. When
        // the Session handles it, super.onActivityResult is skipped.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the shared Session from calling into this activity after it
        // is destroyed.
        Session.getCurrentSession().removeCallback(sessionCallback);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called after a successful login that was not launched with type 1. It sends the "appMode"
     * preference as "t", turns each home-list section of the reply into value objects, and starts
     * MainMenuActivity2 with them as extras. If the request fails, the main menu still opens, but
     * with no extras.
     */
    protected void fetchHomeListAndEnter() {
        RequestParams params = new RequestParams();
        params.put("t", AppApplication.prefs.getInt("appMode", 0) );
        HttpHandler.request(getApplicationContext(), "https://api.example:40398/noti/getHomeList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/noti/getHomeList", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                // On failure the main menu opens with no list extras, and this activity is not
                // finished, unlike on success.
                Intent intent = new Intent( LoginActivity.this, MainMenuActivity2.class );
                startActivity( intent );
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Dismissed before parsing so the loading dialog does not stay up while the lists
                // are built.
                if( progressDialog != null ) {
                    progressDialog.dismiss();
                }
                Utils.showToast(getApplicationContext(), getString(R.string.welcome));
                Utils.logDebug("GetIntro Banner = " + response.toString());

                // Each section is parsed in its own try block. getJSONArray throws when a key is
                // missing, and the catch lets the other sections still load.
                ArrayList<BoastVO> boastList = null;
                try {
                    JSONArray array = response.getJSONArray("boastList");
                    int type = 0;
                    String title = "";
                    String image = "";
                    // boastList stays null when the array is empty or missing, so the receiver
                    // gets a null extra instead of an empty list.
                    if( array != null && array.length() > 0 ) {
                        boastList = new ArrayList<>();
                        for( int i = 0; i < array.length(); i++ ) {
                            JSONObject boast = array.getJSONObject(i);
                            type = boast.optInt("bst", 0);
                            title = boast.optString( "title", "" );
                            // optString without a default gives "" for a missing image.
                            image = boast.optString("image");
                            boastList.add(new BoastVO( type, title, image));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // contestList and the trade lists below start as empty lists, so a missing key
                // gives an empty list extra, not null. A failure partway through keeps the items
                // parsed before it.
                ArrayList<ContestVO> contestList = new ArrayList<ContestVO>();
                try {
                    JSONArray array = response.getJSONArray("contest");
                    if( array != null ) {
                        new Date();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject contestObject = array.getJSONObject(i);

                                // A missing field becomes 0 or "" through the opt defaults, so one
                                // incomplete contest entry is still added.
                                int contestId = contestObject.optInt("contest", 0);
                                int originId = contestObject.optInt("ori", 0);
                                String title = contestObject.optString("title", "" );
                                String subTitle = contestObject.optString("subject", "" );
                                String imageUrl = contestObject.optString("image", "" );
                                String writerNickName = contestObject.optString( "nick", "" );
                                String writerId = contestObject.optString( "writer", "" );
                                int isOpen = contestObject.optInt( "isOpen", 0 );
                                String videoUrl = contestObject.optString( "video", "" );
                                int commentCount = contestObject.optInt( "commentCnt", 0 );
                                int eventType = contestObject.optInt( "eventType", 0 );

                                // The constructor takes eventType before commentCount, which is
                                // not the order in which they are read above.
                                ContestVO contestVO = new ContestVO(contestId, originId, title, subTitle, imageUrl, writerNickName, writerId, isOpen, videoUrl, eventType, commentCount);
                                contestList.add(contestVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Adoption entries need a "t_regi" object; getJSONObject throws if it is missing,
                // which ends the loop and keeps only the entries already added.
                ArrayList<TradeVO> animalAdoptList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("animalAdopt");
                    if( jsonArray != null ) {
                        Date now = new Date();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject date = jsonObject.getJSONObject("t_regi");
                            // A missing "time" gives 0, which formats as the day of the epoch and
                            // so usually shows a full date.
                            long time = date.optLong("time", 0);
                            // Today's date and the registration date are formatted with the same
                            // "yy.MM.dd." pattern and compared as strings. Same day gives only the
                            // time, for example "14:05"; any other day gives the two-digit year,
                            // month and day with a trailing dot. Both use the device's default
                            // time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String dateString = "";
                            String nowDateString = format.format(now);
                            String registerdDateString = format.format(new Date(time));
                            if( nowDateString.equals( registerdDateString ) ) {
                                format = new SimpleDateFormat("HH:mm");
                                // Passing the long straight to format works because
                                // DateFormat.format(Object) accepts a Number as epoch
                                // milliseconds.
                                dateString = format.format(time);
                            } else {
                                dateString = format.format(time);
                            }

                            int trade = jsonObject.optInt("trade", 0);
                            int state = jsonObject.optInt("state", 0);
                            int sellerType = jsonObject.optInt("sellerType", 0);
                            String image = jsonObject.optString("image", "" );
                            String title = jsonObject.optString("title", "" );
                            String age = jsonObject.optString( "age","" );
                            int ageNum = jsonObject.optInt( "ageNum", 0 );
                            int sex = jsonObject.optInt( "sex", 0 );
                            String location = jsonObject.optString("location", "" );
                            int price = jsonObject.optInt("price", 0 );
                            String raceType = jsonObject.optString("race");

                            TradeVO tradeVO = new TradeVO(trade, state, sellerType, image, title,
                                    age, ageNum, sex, location, price, raceType, dateString);
                            animalAdoptList.add(tradeVO);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Same parsing and date rule as the "animalAdopt" section, read from "adoptDog".
                ArrayList<TradeVO> adoptDogList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("adoptDog");
                    if( jsonArray != null ) {
                        Date now = new Date();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject date = jsonObject.getJSONObject("t_regi");
                            long time = date.optLong("time", 0);
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String dateString = "";
                            String nowDateString = format.format(now);
                            String registerdDateString = format.format(new Date(time));
                            if( nowDateString.equals( registerdDateString ) ) {
                                format = new SimpleDateFormat("HH:mm");
                                dateString = format.format(time);
                            } else {
                                dateString = format.format(time);
                            }

                            int trade = jsonObject.optInt("trade", 0);
                            int state = jsonObject.optInt("state", 0);
                            int sellerType = jsonObject.optInt("sellerType", 0);
                            String image = jsonObject.optString("image", "" );
                            String title = jsonObject.optString("title", "" );
                            String age = jsonObject.optString( "age","" );
                            int ageNum = jsonObject.optInt( "ageNum", 0 );
                            int sex = jsonObject.optInt( "sex", 0 );
                            String location = jsonObject.optString("location", "" );
                            int price = jsonObject.optInt("price", 0 );
                            String raceType = jsonObject.optString("race");

                            TradeVO tradeVO = new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, raceType, dateString);
                            adoptDogList.add(tradeVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Same parsing and date rule again, read from "adoptCat".
                ArrayList<TradeVO> adoptCatList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("adoptCat");
                    if( jsonArray != null ) {
                        Date now = new Date();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject date = jsonObject.getJSONObject("t_regi");
                            long time = date.optLong("time", 0);
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String dateString = "";
                            String nowDateString = format.format(now);
                            String registerdDateString = format.format(new Date(time));
                            if( nowDateString.equals( registerdDateString ) ) {
                                format = new SimpleDateFormat("HH:mm");
                                dateString = format.format(time);
                            } else {
                                dateString = format.format(time);
                            }

                            int trade = jsonObject.optInt("trade", 0);
                            int state = jsonObject.optInt("state", 0);
                            int sellerType = jsonObject.optInt("sellerType", 0);
                            String image = jsonObject.optString("image", "" );
                            String title = jsonObject.optString("title", "" );
                            String age = jsonObject.optString( "age","" );
                            int ageNum = jsonObject.optInt( "ageNum", 0 );
                            int sex = jsonObject.optInt( "sex", 0 );
                            String location = jsonObject.optString("location", "" );
                            int price = jsonObject.optInt("price", 0 );
                            String raceType = jsonObject.optString("race");

                            TradeVO tradeVO = new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, raceType, dateString);
                            adoptCatList.add(tradeVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sent and received items are merged into one tempList: sent items first, then
                // received. The list stays null only when both arrays are empty or missing.
                ArrayList<TempVO> tempList = null;
                try {
                    JSONArray jsonArray = response.getJSONArray("tempSendList");
                    if( jsonArray != null && jsonArray.length() > 0 ) {
                        tempList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int temp = jsonObject.optInt("temp", 0);
                            int type = jsonObject.optInt("type", 0);
                            int amtp = jsonObject.optInt("amtp", 0);
                            int status = jsonObject.optInt("status", 0);
                            String title = jsonObject.optString("title", "");
                            String location = jsonObject.optString("location", "");
                            String image = jsonObject.optString("image", "");
                            TempVO tempVO = new TempVO( temp, type, amtp, status, title, location, image);
                            tempList.add(tempVO);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jsonArray = response.getJSONArray("tempReceiveList");
                    if( jsonArray != null && jsonArray.length() > 0  ) {
                        // Created here only when the sent list gave nothing, so received items are
                        // appended to any sent items already present.
                        if( tempList == null )
                            tempList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int temp = jsonObject.optInt("temp", 0);
                            int type = jsonObject.optInt("type", 0);
                            int amtp = jsonObject.optInt("amtp", 0);
                            int status = jsonObject.optInt("status", 0);
                            String title = jsonObject.optString("title", "");
                            String location = jsonObject.optString("location", "");
                            String image = jsonObject.optString("image", "");
                            TempVO tempVO = new TempVO(temp, type, amtp, status, title, location, image);
                            tempList.add(tempVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Uses the four-argument BoastVO constructor that also takes a comment count. A
                // missing "commentCnt" becomes 0.
                ArrayList<BoastVO> questionList = null;
                try {
                    JSONArray array = response.getJSONArray("questionList");
                    int type = 0;
                    String title = "";
                    String image = "";
                    int commentCount = 0;
                    if( array != null && array.length() > 0 ) {
                        questionList = new ArrayList<>();
                        for( int i = 0; i < array.length(); i++ ) {
                            JSONObject boast = array.getJSONObject(i);
                            type = boast.optInt("bst", 0);
                            title = boast.optString( "title", "" );
                            image = boast.optString("image");
                            commentCount = boast.optInt("commentCnt");
                            questionList.add(new BoastVO( type, title, image, commentCount));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Stays 0 when "newContest" is missing or not a number.
                int newContest = 0;
                try {
                    newContest = response.getInt("newContest");
                } catch( JSONException ex ) {
                    ex.printStackTrace();
                }

                // Dog, cat and other entries all go into this one tradeList, in that order, each
                // with the same date rule as the adoption lists.
                ArrayList<TradeVO> tradeList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("animalDog");
                    if( jsonArray != null ) {
                        Date now = new Date();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject date = jsonObject.getJSONObject("t_regi");
                            long time = date.optLong("time", 0);
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String dateString = "";
                            String nowDateString = format.format(now);
                            String registerdDateString = format.format(new Date(time));
                            if( nowDateString.equals( registerdDateString ) ) {
                                format = new SimpleDateFormat("HH:mm");
                                dateString = format.format(time);
                            } else {
                                dateString = format.format(time);
                            }

                            int trade = jsonObject.optInt("trade", 0);
                            int state = jsonObject.optInt("state", 0);
                            int sellerType = jsonObject.optInt("sellerType", 0);
                            String image = jsonObject.optString("image", "" );
                            String title = jsonObject.optString("title", "" );
                            String age = jsonObject.optString( "age","" );
                            int ageNum = jsonObject.optInt( "ageNum", 0 );
                            int sex = jsonObject.optInt( "sex", 0 );
                            String location = jsonObject.optString("location", "" );
                            int price = jsonObject.optInt("price", 0 );
                            String raceType = jsonObject.optString("race");

                            TradeVO tradeVO = new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, raceType, dateString);
                            tradeList.add(tradeVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Appends to the same tradeList that the "animalDog" section filled.
                try {
                    JSONArray jsonArray = response.getJSONArray("animalCat");
                    if( jsonArray != null ) {
                        Date now = new Date();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject date = jsonObject.getJSONObject("t_regi");
                            long time = date.optLong("time", 0);
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String dateString = "";
                            String nowDateString = format.format(now);
                            String registerdDateString = format.format(new Date(time));
                            if( nowDateString.equals( registerdDateString ) ) {
                                format = new SimpleDateFormat("HH:mm");
                                dateString = format.format(time);
                            } else {
                                dateString = format.format(time);
                            }

                            int trade = jsonObject.optInt("trade", 0);
                            int state = jsonObject.optInt("state", 0);
                            int sellerType = jsonObject.optInt("sellerType", 0);
                            String image = jsonObject.optString("image", "" );
                            String title = jsonObject.optString("title", "" );
                            String age = jsonObject.optString( "age","" );
                            int ageNum = jsonObject.optInt( "ageNum", 0 );
                            int sex = jsonObject.optInt( "sex", 0 );
                            String location = jsonObject.optString("location", "" );
                            int price = jsonObject.optInt("price", 0 );
                            String raceType = jsonObject.optString("race");

                            TradeVO tradeVO = new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, raceType, dateString);
                            tradeList.add(tradeVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Appends to the same tradeList that the dog and cat sections filled.
                try {
                    JSONArray jsonArray = response.getJSONArray("animalOther");
                    if( jsonArray != null ) {
                        Date now = new Date();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONObject date = jsonObject.getJSONObject("t_regi");
                            long time = date.optLong("time", 0);
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd.");
                            String dateString = "";
                            String nowDateString = format.format(now);
                            String registerdDateString = format.format(new Date(time));
                            if( nowDateString.equals( registerdDateString ) ) {
                                format = new SimpleDateFormat("HH:mm");
                                dateString = format.format(time);
                            } else {
                                dateString = format.format(time);
                            }

                            int trade = jsonObject.optInt("trade", 0);
                            int state = jsonObject.optInt("state", 0);
                            int sellerType = jsonObject.optInt("sellerType", 0);
                            String image = jsonObject.optString("image", "" );
                            String title = jsonObject.optString("title", "" );
                            String age = jsonObject.optString( "age","" );
                            int ageNum = jsonObject.optInt( "ageNum", 0 );
                            int sex = jsonObject.optInt( "sex", 0 );
                            String location = jsonObject.optString("location", "" );
                            int price = jsonObject.optInt("price", 0 );
                            String raceType = jsonObject.optString("race");

                            TradeVO tradeVO = new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, raceType, dateString);
                            tradeList.add(tradeVO);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Always an empty or filled list, never null. Missing "tp" or "dtp" become 0 and a
                // missing image or url becomes "".
                ArrayList<BannerVO> topBannerList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("topBanner");
                    if( jsonArray != null && jsonArray.length() > 0 ) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int tp = jsonObject.optInt("tp", 0);
                            int dtp = jsonObject.optInt("dtp", 0);
                            String image = jsonObject.optString("image", "");
                            String url = jsonObject.optString("url", "");
                            BannerVO bannerVO = new BannerVO( tp, dtp, image, url);
                            topBannerList.add(bannerVO);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Utils.showToast(getApplicationContext(), getString(R.string.welcome));

                // The lists are passed as Serializable extras. boastList, tempList and
                // questionList may be null, and the others are at least empty.
                Intent intent = new Intent( LoginActivity.this, MainMenuActivity2.class );
                intent.putExtra("boastList", boastList);
                intent.putExtra("contestList", contestList);
                intent.putExtra("animalAdopt", animalAdoptList);
                intent.putExtra("adoptDog", adoptDogList);
                intent.putExtra("adoptCat", adoptCatList );
                intent.putExtra("tempList", tempList );
                intent.putExtra("questionList", questionList );
                intent.putExtra("newContest", newContest );
                intent.putExtra("topBanner", topBannerList );


                startActivity( intent );
                // Finishing removes the login screen from the back stack once the main menu has
                // started.
                finish();
            }

            // Failure without a JSON body: like the other failure handler, it opens the main menu
            // with no extras and leaves this activity running.
            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable throwable) {
                super.onFailure(statusCode, headers, t, throwable);
                progressDialog.dismiss();
                Intent intent = new Intent( LoginActivity.this, MainMenuActivity2.class );
                startActivity( intent );
            }
        } );
    }
}
