/*
 * Shows a login dialog that checks the typed ID and password, posts them to the server and, on
 * success, stores the returned session data, remembers the ID, notifies an optional
 * OnLoginListener and may start RegistrationServcie. Two child popup dialogs, built in onCreate,
 * collect an email (and an ID for the password case) and send an ID or password lookup through the
 * same HttpHandler.sendPost path. One cancelable loading dialog, created in the constructor, is
 * shared by all three requests and is dismissed in each of their response callbacks. The private
 * request methods are reached only through the click handlers that onCreate wires, so onCreate
 * must run first.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.activity.SignUpActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.service.RegistrationServcie;
import mc.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends Dialog {
    public Context context;
    private EditText idInput, passwordInput;
    /**
     * Shared loading indicator. requestLogin shows it itself, while the two lookup OK handlers
     * show it just before calling their request method.
     */
    private Dialog progressDialog;
    /**
     * Optional callback that may stay null, so every use is null-checked. Only the login response
     * reports to it.
     */
    public OnLoginListener listener;
    /**
     * Stays null until onCreate builds it. The link handlers and the lookup callbacks assume
     * onCreate has already run.
     */
    protected Dialog findPwdDialog;
    private EditText findPwdIdInput, findPwdEmailInput;
    protected Dialog findIdDialog;
    private EditText findIdEmailInput;
    protected TextView findIdLink, findPwdLink;

    public LoginDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Built once here, so all three requests reuse the same loading dialog.
        progressDialog = Utils.createLoadingDialogCancelable(context);
    }

    //Google API 체크 하기
    private boolean isGooglePlayAvailable() {
        // True only when Play services report SUCCESS. Any other status counts as unavailable.
        return (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS);
    }

    /**
     * Sends the ID and password untrimmed, as user_id and user_pw. On success the handler reads
     * the ID again from idInput for storage, not from the id argument.
     */
    private void requestLogin(String id, String pwd) {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("user_id", id);
        params.put("user_pw", pwd);
        HttpHandler.sendPost(context, "https://api.example:40398/members/newServerLogin", params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                // Status 0 shows only the connection-failure toast. For other statuses the body's
                // result picks the toast: 101 shows loginFail and 405 shows loginNoUser. Any other
                // value, a missing result or a null body shows nothing, and the listener is not
                // told in any of these cases.
                if(statusCode==0) Utils.showToast(context, context.getString(R.string.serverConnectFail));
                else if(errorResponse != null) {
                    try {
                        int result = errorResponse.getInt("result");
                        if(result == 101) Utils.showToast(context, context.getString(R.string.loginFail));
                        else if(result == 405) Utils.showToast(context, context.getString(R.string.loginNoUser));
                    } catch (JSONException e) {e.printStackTrace();}
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Login result = " + response.optInt("result"));
                try {
                    // A successful HTTP reply can still reject the login. Result 0 is sent to the
                    // listener and shown as loginFail. 407 and 408 each show a fixed long message
                    // and pass the same text to onLoginError. Every other value falls through to
                    // the success branch.
                    if(response.getInt("result") == 0){
                        if(listener!=null) listener.onLoginError(context.getString(R.string.loginFail));
                        Utils.showToast(context, context.getString(R.string.loginFail));
                    }
                    //탈퇴 대기 회원
                    else if(response.getInt("result") == 407){
                        Toast.makeText(context, "탈퇴 대기 중인 유저입니다.", Toast.LENGTH_LONG).show();
                        if(listener!=null) listener.onLoginError("탈퇴 대기 중인 유저입니다.");
                    }
                    //활동 정지 회원
                    else if(response.getInt("result") == 408){
                        Toast.makeText(context, "활동 정지 중인 유저입니다.", Toast.LENGTH_LONG).show();
                        if(listener!=null) listener.onLoginError("활동 정지 중인 유저입니다.");
                    }
                    else{
                        //로그인 성공후 토큰 저장
                        AppApplication.saveLogin(idInput.getText().toString(), response.getString("token"), response.getString("id"), response.optString("nick",""));
                        // A missing token or id (read in the line above) or a missing credit
                        // throws JSONException. That skips the rest of this branch: no welcome
                        // toast, no stored ID, no listener call, and the dialog stays open. With a
                        // missing credit, saveLogin has already run.
                        AppApplication.selectedIndex = response.getInt("credit");
                    Utils.showToast(context, context.getString(R.string.welcome));
                    // 아이디 저장 (the password is not kept; one stored earlier is removed)
                    AppApplication.prefs.edit().putString("CHOCO_ID", idInput.getText().toString()).commit();
                    AppApplication.prefs.edit().remove("CHOCO_PWD").commit();

                    // The listener hears of success before the Play-services step and before this
                    // dialog closes.
                    if(listener!=null) listener.onLoginSuccess();

                    // Any exception from the availability check or from startService is swallowed,
                    // so dismiss() below still runs.
                    try {
                        //로그인 성공 후 구글 세팅
                        if(isGooglePlayAvailable()){
                            Intent intent = new Intent(context, RegistrationServcie.class);
                            context.startService(intent);
                        }
                    } catch (Exception e) {}

                    // No other branch in this handler calls dismiss(), so a rejected login leaves
                    // the dialog open with its fields as typed.
                    dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the success branch and after a caught JSONException, so the loading
                // dialog closes whether or not parsing succeeded.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                Utils.logDebug("Login onFaile2");
                progressDialog.dismiss();
                // Failures whose body is not JSON arrive in this string overload and are passed to
                // AppApplication.onAuthError instead of showing a toast.
                AppApplication.onAuthError(context);
            }
        });
    }


    /**
     * Does not show the loading dialog itself, because the OK handler already did. Each callback
     * below dismisses it.
     */
    private void requestFindId(String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);

        HttpHandler.sendPost(context, "https://api.example:40398/members/findId", params, new CustomJsonHttpResponse(context, "https://api.example:40398/members/findId", params){
            @Override  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                // On a JSON error reply the lookup dialog closes too, and a generic
                // connection-failure toast is shown whatever the server sent.
                findIdDialog.dismiss();
                Utils.showServerConnectFailToast(context);
            }
            @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();
                try {
                    int result = response.getInt("result");
                    // Only result 100 closes the lookup dialog. 101 and 406 leave it open with the
                    // typed email, and any other result shows nothing.
                    if(result == 100) {
                        findIdDialog.dismiss();
                        Toast.makeText(context, "해당 이메일로 아이디가 전송되었습니다.", Toast.LENGTH_LONG).show();
                    } else if(result == 101) {
                        Toast.makeText(context, "회원 정보가 일치하지 않거나 존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
                    } else if(result == 406) {
                        Toast.makeText(context, "이메일 발송에 문제가 생겼습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {e.printStackTrace();}
            }
            @Override public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                progressDialog.dismiss();
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Mirrors requestFindId but also sends the typed ID, and its callbacks close findPwdDialog
     * instead of findIdDialog.
     */
    private void requestFindPwd(String id, String email) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("email", email);

        HttpHandler.sendPost(context, "https://api.example:40398/members/findPwd", params, new CustomJsonHttpResponse(context, "https://api.example:40398/members/findPwd", params){
            @Override  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                findPwdDialog.dismiss();
                Utils.showServerConnectFailToast(context);
            }
            @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();
                try {
                    int result = response.getInt("result");
                    if(result == 100) {
                        findPwdDialog.dismiss();
                        Toast.makeText(context, "해당 이메일로 임시 비밀번호가 발급되었습니다.", Toast.LENGTH_LONG).show();
                    } else if(result == 101) {
                        Toast.makeText(context, "회원 정보가 일치하지 않거나 존재하지 않는 회원입니다.", Toast.LENGTH_LONG).show();
                    } else if(result == 406) {
                        Toast.makeText(context, "이메일 발송에 문제가 생겼습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {e.printStackTrace();}
            }
            @Override public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                progressDialog.dismiss();
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Can be set before or after show(), because the listener is read only when a login reply
     * arrives.
     */
    public void setLoginListener(OnLoginListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View lookups only work after setContentView, so everything below depends on this order.
        setContentView(R.layout.dialog_login);

        idInput = (EditText)findViewById(R.id.id);
        passwordInput = (EditText) findViewById(R.id.pwd);

        // Clears both fields each time the dialog is shown, so reopening it does not bring back
        // the previous ID or password.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(idInput != null) {
                    idInput.setText("");
                    passwordInput.setText("");
                };
            }
        });

        findViewById(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SignUpActivity without closing this dialog.
                context.startActivity(new Intent(context, SignUpActivity.class));
            }
        });

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = idInput.getText().toString();
                String password = passwordInput.getText().toString();
                Resources r = context.getResources();
                // Blank checks use trim, so "   " counts as empty, but a non-blank value is sent
                // as typed: " ab " goes out with its spaces. When both fields are blank, only the
                // ID toast appears.
                if (id == null || id.trim().equals("")) {
                    Utils.showToast(context, r.getString(R.string.requestEnterID));
                } else if (password == null || password.trim().equals("")) {
                    Utils.showToast(context, r.getString(R.string.requestEnterPassword));
                } else {
                    requestLogin(id, password);
                }
            }
        });


        findIdLink = (TextView) findViewById(R.id.findId);
        findPwdLink = (TextView) findViewById(R.id.findPwd);
        findIdLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        findPwdLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // These handlers run only on a click, by which time the child dialogs below have been
        // built in this same onCreate call.
        findIdLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { findIdDialog.show(); }
        });
        findPwdLink.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { findPwdDialog.show(); }
        });


        //find pwd dialog
        findPwdDialog = new Dialog(context, R.style.PopupDialog);
        // Android requires the window feature to be requested before setContentView, so this order
        // must stay.
        findPwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        findPwdDialog.setContentView(R.layout.dialog_find_pwd);
        findPwdIdInput = (EditText) findPwdDialog.findViewById(R.id.id);
        findPwdEmailInput = (EditText) findPwdDialog.findViewById(R.id.email);
        ((Button) findPwdDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { findPwdDialog.dismiss(); }
        });
        ((Button) findPwdDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String id = findPwdIdInput.getText().toString();
                String email = findPwdEmailInput.getText().toString();
                Resources r = context.getResources();
                // Checks run in order: ID, then email, then email format. The first failure shows
                // its toast and stops. Only when all pass is the loading dialog shown and the
                // request sent.
                if(id.trim().equals("")) {Toast.makeText(context, r.getString(R.string.requestEnterID), Toast.LENGTH_LONG).show();}
                else if(email.trim().equals("")){Toast.makeText(context, r.getString(R.string.requestEnterEmail), Toast.LENGTH_LONG).show();}
                else if(!Utils.isValidEmail(email)){Toast.makeText(context, r.getString(R.string.requestValidEmail), Toast.LENGTH_SHORT).show();}
                else{ progressDialog.show(); requestFindPwd(id, email); }
            }
        });

        //find id dialog
        findIdDialog = new Dialog(context, R.style.PopupDialog);
        findIdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        findIdDialog.setContentView(R.layout.dialog_find_id);
        findIdEmailInput = (EditText) findIdDialog.findViewById(R.id.email);
        ((Button) findIdDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { findIdDialog.dismiss(); }
        });
        ((Button) findIdDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String email = findIdEmailInput.getText().toString();
                Resources r = context.getResources();
                // Same checks and order as the password lookup, without the ID field.
                if(email.trim().equals("")){Toast.makeText(context, r.getString(R.string.requestEnterEmail), Toast.LENGTH_LONG).show();}
                else if(!Utils.isValidEmail(email)){Toast.makeText(context, r.getString(R.string.requestValidEmail), Toast.LENGTH_SHORT).show();}
                else{ progressDialog.show(); requestFindId(email); }
            }
        });


    }
}
