/*
 * Collects sign-up input, validates it in a fixed order and posts it to a remote server. onCreate
 * binds views, builds the dialogs and reads signUpMode from the launching intent. Tapping register
 * (regi) opens the agreement dialog with an email reminder. Its OK button rebuilds the dialog
 * through showAgreementDialog with a consent question, and OK there runs submitSignUp, which
 * validates the input and calls requestSignUp. The close button's label is the shared state that
 * picks which step OK takes. signUpMode also relaxes the id rules and decides whether leaving
 * returns a result.
 */
package mc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.regex.Pattern;

import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {

  /* UI 변수 */
  // ButterKnife UI
  @BindView(R.id.title) protected TextView mTitleTV;
  @BindView(R.id.id) protected EditText mIdET;
  @BindView(R.id.pwd) protected EditText mPwdET;
  @BindView(R.id.rePwd) protected EditText mRePwdET;
  @BindView(R.id.email) protected EditText mEmailET;
  @BindView(R.id.nick) protected EditText mNickET;
  @BindView(R.id.accessCheck) protected CheckBox mAccessCB;
  @BindView(R.id.privacyCheck) protected CheckBox mPrivacyCB;
  @BindView(R.id.access) protected TextView mAccessTV;
  @BindView(R.id.privacy) protected TextView mPrivacyTV;
  /**
   * submitSignUp reads the two buttons directly rather than the group's checked id.
   */
  @BindView(R.id.typeGroup) protected RadioGroup mTypeRG;
  @BindView(R.id.typePersonal) protected RadioButton mTypePersonalRB;
  @BindView(R.id.typeShop) protected RadioButton mTypeShopRB;
  /**
   * These dialog views are reassigned by both createAgreementDialog and showAgreementDialog, so
   * they point at whichever agreement dialog was built last.
   */
  private TextView agreementContentTV;
  private Button closeButton, okButton;
  private DatePicker datePicker;
  private Dialog agreementDialog, dateDialog;

  /* 변수 */
  // 회원가입 정보
  private int signUpMode = -1;
  /**
   * Handed back under Constants.kakaoIdTag when leaving in the initial step, and sent unencoded as
   * parameter h.
   */
  private String inviteCode = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);
    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

    // ButterKnife 초기화
    ButterKnife.bind(this);

    // 상단바 설정
    Resources resource = getResources();
    mTitleTV.setText(resource.getString(R.string.signup));

    // 날짜 선택 창 초기화
    showDatePickerDialog();

    // Set Link
    underlineLinks();

    // 이용약관 체크 창 초기화
    createAgreementDialog();

    // 회원가입 구분 확인
    Intent intent = getIntent();

    // Without an intent the screen closes at once. Otherwise a missing extra leaves signUpMode at
    // -1.
    if (intent == null) {
      Utils.showToast(getApplicationContext(), "회원가입 기본 인증이 실패하였습니다. 다시 실행해 주세요.");
      finish();
    } else {
      signUpMode = intent.getIntExtra(Constants.signupTag, -1);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /* 버튼 이벤트 */
  // 개인정보 이용약관 이동
  @OnClick protected void privacy() {
    // WebViewActivity receives a page name, a title and other set to 1; access below passes the
    // same extras for the service terms.
    startActivity(new Intent(SignUpActivity.this, WebViewActivity.class)
        .putExtra("url", "privacy.jsp").putExtra("title", "개인정보 이용약관").putExtra("other", 1));
  }

  // 서비스 이용약관 이동
  @OnClick protected void access() {
    startActivity(new Intent(SignUpActivity.this, WebViewActivity.class)
        .putExtra("url", "service.jsp").putExtra("title", "서비스 이용약관").putExtra("other", 1));
  }

  // 회원가입 창 끄기
  @OnClick protected void back() {
    // In the initial step the caller gets a result carrying inviteCode before finishing. In every
    // other mode the screen just finishes. onBackPressed repeats this logic.
    if (signUpMode == Constants.initialStep) {
      setResult(Constants.requestCode,
          new Intent().putExtra(Constants.kakaoIdTag, inviteCode));
      finish();
    } else {
      finish();
    }
  }

  // 백버튼 누름
  @Override
  public void onBackPressed() {
    if (signUpMode == Constants.initialStep) {
      setResult(Constants.requestCode,
          new Intent().putExtra(Constants.kakaoIdTag, inviteCode));
      finish();
    } else {
      finish();
    }
  }

  // 회원가입 확인 창 열기
  @OnClick protected void regi() {
    // This is the first of two confirmation steps. The label set here is not "아니요", so OK leads to
    // showAgreementDialog rather than straight to submitSignUp.
    agreementContentTV.setText("이메일은 아이디,비밀번호 분실 시 사용되오니 정확히 입력바랍니다.");
    closeButton.setText("다시 입력하기");
    agreementDialog.show();
  }

  // 회원가입 실행
  private void submitSignUp() {
    // UI 값 받아오기
    String id = mIdET.getText().toString();
    String pwd = mPwdET.getText().toString();
    String rePwd = mRePwdET.getText().toString();
    String email = mEmailET.getText().toString();
    String nick = mNickET.getText().toString();

    // The checks run in order, and only the first failing one shows a toast. Nothing is sent
    // unless every check passes.
    Utils.logDebug("Signup Start");

    // 예외처리 - 1-1. 회원 구분 값이 없는 경우 라디오 그룹
    if (!mTypePersonalRB.isChecked() && !mTypeShopRB.isChecked()) {
      Toast.makeText(getApplicationContext(), "회원 구분을 선택해 주세요.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 1-1. 아이디 값이 없는 경우
    } else if (id.equals("")) {
      Toast.makeText(getApplicationContext(), "아이디를 입력해 주세요.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 1-2. 아이디 값에 한글이 포함되는 경우
    } else if (containsHangul(id)) {
      // Hangul is rejected in every mode. The next two id checks, the character set and the
      // 10-character limit, are skipped when signUpMode equals Constants.stateCode. For example,
      // "abc_1" fails on its underscore in any other mode.
      Toast.makeText(getApplicationContext(), "아이디에 한글이 포함될 수 없습니다.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 1-3. 아이디 값에 특수문자가 포함되는 경우
    } else if (!isAlphaNumeric(id) && signUpMode != Constants.stateCode) {
      Toast.makeText(getApplicationContext(), "아이디에 특수문자가 포함될 수 없습니다.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 1-4. 아이디가 너무 긴 경우
    } else if (id.length() > 10 && signUpMode != Constants.stateCode) {
      Toast.makeText(getApplicationContext(), "아이디는 최대 10자까지 가능합니다.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 2-1. 비밀번호에 한글이 포함되는 경우
    } else if (containsHangul(pwd)) {
      Toast.makeText(getApplicationContext(), "비밀번호에 한글이 포함될 수 없습니다.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 2-1. 아래 조건의 패턴에 일치하지 않는 경우
    } else if (!Utils.isValidPassword(pwd)) {
      Toast.makeText(getApplicationContext(), "비밀번호는 6자 이상 16자 이하로 입력해 주세요.\n영어 + 숫자가 포함되어야 합니다.",
          Toast.LENGTH_SHORT).show();
      // 예외처리 - 2-2. 비밀번호 확인 값이 없는 경우
    } else if (rePwd.equals("")) {
      Toast.makeText(getApplicationContext(), "비밀번호를 비밀번호 확인에 다시 입력해 주세요.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 2-3. 비밀번호와 비밀번호 확인이 일치하지 않는 경우
    } else if (!rePwd.equals(pwd)) {
      Toast.makeText(getApplicationContext(), "비밀번호와 비밀번호 확인이 일치하지 않습니다.", Toast.LENGTH_SHORT)
          .show();
      // 예외처리 - 3-1. 닉네임 값이 없을 경우
    } else if (nick.trim().equals("")) {
      Toast.makeText(getApplicationContext(), "닉네임을 입력해 주세요.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 3-1. 닉네임에 특수문자가 포함되는 경우
    } else if (!isAlphaNumeric(nick)) {
      // isAlphaNumeric accepts Hangul, so a Hangul nickname passes, while a nickname containing a
      // space fails here.
      Toast.makeText(getApplicationContext(), "닉네임에 특수문자가 포함될 수 없습니다.", Toast.LENGTH_SHORT).show();
      // 예외처리 - 3-3. 닉네임이 너무 긴 경우
    } else if (nick.length() > 10) {
      Toast.makeText(getApplicationContext(), "닉네임은 최대 10자까지 가능합니다.", Toast.LENGTH_SHORT)
          .show();
      // 예외처리 - 4-1. 서비스 약관 체크 여부
    } else if (!mAccessCB.isChecked()) {
      Toast.makeText(getApplicationContext(), "이용약관에 동의하셔야지만 가입하실 수 있습니다.",
          Toast.LENGTH_SHORT).show();
      // 예외처리 - 4-2. 개인정보 취급방침 체크 여부
    } else if (!mPrivacyCB.isChecked()) {
      Toast.makeText(getApplicationContext(), "개인정보 취급방침에 동의하셔야지만 가입하실 수 있습니다.",
          Toast.LENGTH_SHORT).show();

    } else {
      // Each text field is sent as UTF-8 bytes in Base64. A failed encode shows a field-specific
      // toast and returns before any request.
      Utils.logDebug("Add Parameter");
      // 회원가입 정보
      RequestParams params = new RequestParams();
      try {
        // NO_WRAP keeps the output on one line; for example, "ab" becomes "YWI=".
        params.put("a", Base64.encodeToString(id.getBytes("UTF-8"), Base64.NO_WRAP));
      } catch (UnsupportedEncodingException e) {
        Toast.makeText(getApplicationContext(), "아이디를 다시 설정해 주세요.", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
        return;
      }
      try {
        params.put("b", Base64.encodeToString(pwd.getBytes("UTF-8"), Base64.NO_WRAP));
      } catch (UnsupportedEncodingException e) {
        Toast.makeText(getApplicationContext(), "비밀번호를 다시 설정해 주세요.", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
        return;
      }
      try {
        params.put("c", Base64.encodeToString(email.getBytes("UTF-8"), Base64.NO_WRAP));
      } catch (UnsupportedEncodingException e) {
        Toast.makeText(getApplicationContext(), "이메일을 다시 설정해 주세요.", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
        return;
      }
      try {
        params.put("n", Base64.encodeToString(nick.getBytes("UTF-8"), Base64.NO_WRAP));
      } catch (UnsupportedEncodingException e) {
        Toast.makeText(getApplicationContext(), "닉네임을 다시 설정해 주세요.", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
        return;
      }
      // The mode goes as g, so the server receives the same value that shaped the id checks above.
      params.put("g", signUpMode);
      params.put("h", inviteCode);
      // 회원 구분 저장
      if (mTypePersonalRB.isChecked()) {
        // Validation guarantees that one type button is checked, so 1 here means the shop button.
        params.put("mtp", 0);
      } else {
        params.put("mtp", 1);
      }
      // 회원가입 요청
      requestSignUp(params);
    }
  }

  // Agreement Dialog 확인
  private void showAgreementDialog() {
    // This builds a fresh dialog that replaces the field and the stored views. Its close label
    // "아니요" makes its OK run submitSignUp.
    agreementDialog = new Dialog(this, R.style.PopupDialog);
    agreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    agreementDialog.setContentView(R.layout.dialog_sign_up);
    agreementContentTV = (TextView) agreementDialog.findViewById(R.id.content);
    closeButton = (Button) agreementDialog.findViewById(R.id.close);
    okButton = (Button) agreementDialog.findViewById(R.id.ok);
    // This is the same view as closeButton, looked up a second time.
    Button close = (Button) agreementDialog.findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        agreementDialog.dismiss();
      }
    });
    ((Button) agreementDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        agreementDialog.dismiss();
        Utils.logDebug("Ok");
        // The label written by regi or by this method decides whether OK submits or moves on to
        // the consent step.
        if (closeButton.getText().toString().equals("아니요")) {
          submitSignUp();
        } else {
          showAgreementDialog();
        }
      }
    });
    agreementContentTV.setText("개인, 상점의 구분을 거짓으로 선택하시고 입양, 분양을 하실 경우 "
        + "블랙리스트 게시판에 모든 정보를 오픈하는 것에 대해 동의하십니까?");
    closeButton.setText("아니요");
    agreementDialog.show();
  }

  // 초기 이용약관 생성
  private void createAgreementDialog() {
    // This builds the dialog without text or showing it. regi fills in the content and the close
    // label before each display.
    agreementDialog = new Dialog(this, R.style.PopupDialog);
    agreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    agreementDialog.setContentView(R.layout.dialog_sign_up);
    agreementContentTV = (TextView) agreementDialog.findViewById(R.id.content);
    closeButton = (Button) agreementDialog.findViewById(R.id.close);
    okButton = (Button) agreementDialog.findViewById(R.id.ok);
    Button close = (Button) agreementDialog.findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        agreementDialog.dismiss();
      }
    });
    ((Button) agreementDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        agreementDialog.dismiss();
        Utils.logDebug("Ok");
        // After regi's label, OK leads here to showAgreementDialog. Only the rebuilt dialog's
        // "아니요" label reaches submitSignUp.
        if (closeButton.getText().toString().equals("아니요")) {
          submitSignUp();
        } else {
          showAgreementDialog();
        }
      }
    });
  }

  // 회원가입 요청
  private void requestSignUp(RequestParams params) {
    Utils.logDebug("Request SIgnup");
    String url = "https://api.service.example:40398/members/newMember";
    // The anonymous callback overrides both failure forms: the JSON body and the plain-string
    // body.
    HttpHandler.post(getApplicationContext(), url, params,
        new CustomJsonHttpResponse(getApplicationContext(), url, params) {
          @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable,
              JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            Toast.makeText(getApplicationContext(), "회원가입에 실패했습니다.\n잠시 후 다시 시도해 주세요.",
                Toast.LENGTH_LONG).show();
          }

          @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
              // A response without result throws JSONException, which is printed with no toast.
              int result = response.getInt("result");
              if (result == 100) { // 성공
                try {
                  // commit writes synchronously. It removes the invite entry from SC_SP_NAME, and
                  // a failure here only prints the stack trace.
                  getSharedPreferences("SC_SP_NAME", MODE_PRIVATE).edit().remove("invite").commit();
                } catch (Exception e) {
                  e.printStackTrace();
                }
                Toast.makeText(getApplicationContext(), "회원가입이 완료되었습니다.\n 환영합니다!",
                    Toast.LENGTH_LONG).show();
                // The screen closes only on result 100. Codes 101 to 105 show a toast and keep the
                // form open for editing.
                finish();
              } else if (result == 101) {
                Toast.makeText(getApplicationContext(), "회원가입에 실패했습니다.\n잠시 후 다시 시도해 주세요.",
                    Toast.LENGTH_LONG).show();
              } else if (result == 102) {
                Toast.makeText(getApplicationContext(), "이미 사용중인 아이디입니다.", Toast.LENGTH_LONG)
                    .show();
              } else if (result == 103) {
                Toast.makeText(getApplicationContext(), "이미 사용중인 이메일입니다.", Toast.LENGTH_LONG)
                    .show();
              } else if (result == 104) {
                Toast.makeText(getApplicationContext(), "이미 사용중인 카카오 아이디입니다.",
                    Toast.LENGTH_LONG).show();
              } else if (result == 105) {
                Toast.makeText(getApplicationContext(), "이미 사용중인 닉네임입니다.", Toast.LENGTH_LONG)
                    .show();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override public void onFailure(int statusCode, Header[] headers, String responseString,
              Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            // A non-JSON failure body leads to the shared network error message instead of the
            // sign-up failure toast.
            AppApplication.showNetworkError(getApplicationContext());
          }
        });
  }

  // 날짜 선택 창 생성
  @SuppressWarnings("deprecation") private void showDatePickerDialog() {
    // This builds the date dialog and its picker. OK only dismisses it, without reading the chosen
    // value.
    dateDialog = new Dialog(this, R.style.DialogTheme);
    dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dateDialog.setContentView(R.layout.dialog_date);

    LinearLayout okButton;
    datePicker = (DatePicker) dateDialog.findViewById(R.id.datePicker);
    datePicker.setCalendarViewShown(false);
    // Calendar months are zero-based, so month argument 1 means the second month, both here and in
    // calendar.set below.
    datePicker.init(2000, 1, 1, null);
    Calendar calendar = Calendar.getInstance();
    calendar.set(2002, 1, 1);
    datePicker.setMaxDate(calendar.getTimeInMillis());
    okButton = (LinearLayout) dateDialog.findViewById(R.id.ok);
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dateDialog.dismiss();
      }
    });

    // From API 21 the picker's inner spinners are found by system resource ids. Older versions
    // look them up through reflection on the picker's private fields.
    if (Build.VERSION.SDK_INT >= 21) {
      // 시스템 리소스 ID로 일, 월, 년 스피너 숨김
      int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
      if (daySpinnerId != 0) {
        View daySpinner = datePicker.findViewById(daySpinnerId);
        if (daySpinner != null) {
          daySpinner.setVisibility(View.GONE);
        }
      }

      int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
      if (monthSpinnerId != 0) {
        View monthSpinner = datePicker.findViewById(monthSpinnerId);
        if (monthSpinner != null) {
          monthSpinner.setVisibility(View.GONE);
        }
      }

      int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
      if (yearSpinnerId != 0) {
        View yearSpinner = datePicker.findViewById(yearSpinnerId);
        if (yearSpinner != null) {
          yearSpinner.setVisibility(View.GONE);
        }
      }
    } else {
      // 리플렉션으로 일, 월 스피너 숨김
      Field[] declaredFields = datePicker.getClass().getDeclaredFields();
      for (Field field : declaredFields) {
        // Only day and month fields are matched here, so the year spinner stays visible on this
        // path.
        if (field.getName().equals("mDaySpinner") || field.getName()
            .equals("mDayPicker") || field.getName().equals("mMonthSpinner") || field.getName()
            .equals("mMonthPicker")) {
          field.setAccessible(true);
          Object dayPicker = new Object();
          try {
            dayPicker = field.get(datePicker);
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
          ((View) dayPicker).setVisibility(View.GONE);
        }
      }
    }
  }

  /* 함수 */
  // 한글 포함 여부
  private boolean containsHangul(String value) {
    // This is true when any Hangul syllable or jamo appears anywhere. For example, "ab가" matches
    // and "abc" does not.
    return Pattern.compile(".*[ㄱ-ㅎㅏ-ㅣ가-힣]+.*").matcher(value).matches();
  }

  // 특수문자 포함 여부
  private boolean isAlphaNumeric(String input) {
    // The class accepts ASCII letters, digits, Hangul and a literal caret. The + makes an empty
    // string fail. For example, "ab_1" fails and "개12" passes.
    return Pattern.compile("^[a-zA-Z^가-힣ㄱ-ㅎㅏ-ㅣ0-9]+$").matcher(input).matches();
  }

  // 링크 밑줄 생성
  private void underlineLinks() {
    // setPaintFlags replaces the view's paint flags with the underline flag alone.
    mAccessTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    mPrivacyTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
  }
}
