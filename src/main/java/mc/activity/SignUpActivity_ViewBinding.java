/*
 * Connects the sign-up screen's views to a SignUpActivity and undoes that link later. The
 * constructor finds each view in source by id and stores it in the activity's fields. It also
 * attaches debounced click listeners that call access(), privacy(), regi() and back() on the
 * activity. It keeps its own handle on each clickable view so that unbind can detach the
 * listeners. It must be built after the layout is in place, and unbind may run only once.
 */
package mc.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this to reject a
   * second call.
   */
  private SignUpActivity target;

  /**
   * These four handles exist only so unbind can remove listeners. regiView and backView have no
   * matching activity field, so these are the only references to those views.
   */
  private View accessView;

  private View privacyView;

  private View regiView;

  private View backView;

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with that id, or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mIdET = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdET'", EditText.class);
    target.mPwdET = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdET'", EditText.class);
    target.mRePwdET = Utils.findRequiredViewAsType(source, R.id.rePwd, "field 'mRePwdET'", EditText.class);
    target.mEmailET = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailET'", EditText.class);
    target.mNickET = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickET'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.access, "field 'mAccessTV' and method 'access'");
    target.mAccessTV = Utils.castView(view, R.id.access, "field 'mAccessTV'", TextView.class);
    accessView = view;
    // Debouncing drops a repeat click that arrives before the main thread has handled the first,
    // so a double tap runs access() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.access();
      }
    });
    // The checkbox is bound with no listener. Its checked state is only read or set by the
    // activity.
    target.mAccessCB = Utils.findRequiredViewAsType(source, R.id.accessCheck, "field 'mAccessCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacy, "field 'mPrivacyTV' and method 'privacy'");
    target.mPrivacyTV = Utils.castView(view, R.id.privacy, "field 'mPrivacyTV'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    target.mPrivacyCB = Utils.findRequiredViewAsType(source, R.id.privacyCheck, "field 'mPrivacyCB'", CheckBox.class);
    target.mTypeRG = Utils.findRequiredViewAsType(source, R.id.typeGroup, "field 'mTypeRG'", RadioGroup.class);
    target.mTypePersonalRB = Utils.findRequiredViewAsType(source, R.id.typePersonal, "field 'mTypePersonalRB'", RadioButton.class);
    target.mTypeShopRB = Utils.findRequiredViewAsType(source, R.id.typeShop, "field 'mTypeShopRB'", RadioButton.class);
    // A view bound only to a method needs no cast, because only setOnClickListener is called on
    // it.
    view = Utils.findRequiredView(source, R.id.regi, "method 'regi'");
    regiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regi();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even while the activity object is
    // still reachable.
    target.mTitleTV = null;
    target.mIdET = null;
    target.mPwdET = null;
    target.mRePwdET = null;
    target.mEmailET = null;
    target.mNickET = null;
    target.mAccessTV = null;
    target.mAccessCB = null;
    target.mPrivacyTV = null;
    target.mPrivacyCB = null;
    target.mTypeRG = null;
    target.mTypePersonalRB = null;
    target.mTypeShopRB = null;

    // Removing each listener drops the anonymous listener's reference to the activity. This relies
    // on the constructor having finished, because only then are these handles set.
    accessView.setOnClickListener(null);
    accessView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    regiView.setOnClickListener(null);
    regiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
