/*
 * Binds the login screen's title, id and password fields and its sign-up layout by id. The
 * find-password and find-id views serve both as activity fields and as debounced click targets for
 * findPwd and findId. unbind clears all six fields and both listeners, and it may run only once.
 */
package mc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private LoginActivity target;

  private View findPwdView;

  private View findIdView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginTV = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginTV'", TextView.class);
    target.mIdET = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdET'", EditText.class);
    target.mPwET = Utils.findRequiredViewAsType(source, R.id.pw, "field 'mPwET'", EditText.class);
    target.mSignUpLayout = Utils.findRequiredViewAsType(source, R.id.signUpLayout, "field 'mSignUpLayout'", LinearLayout.class);
    // The find-password view is looked up once. It is then cast to TextView for the field and also
    // given the click listener, and castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.findPwd, "field 'mFindPwdTV' and method 'findPwd'");
    target.mFindPwdTV = Utils.castView(view, R.id.findPwd, "field 'mFindPwdTV'", TextView.class);
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPwd();
      }
    });
    // The find-id view follows the same single lookup: it is cast for mFindIdTV and wired to
    // findId.
    view = Utils.findRequiredView(source, R.id.findId, "field 'mFindIdTV' and method 'findId'");
    target.mFindIdTV = Utils.castView(view, R.id.findId, "field 'mFindIdTV'", TextView.class);
    findIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findId();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind fails here rather than touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTV = null;
    target.mIdET = null;
    target.mPwET = null;
    target.mSignUpLayout = null;
    target.mFindPwdTV = null;
    target.mFindIdTV = null;

    // Both listeners are detached before the view references are dropped.
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    findIdView.setOnClickListener(null);
    findIdView = null;
  }
}
