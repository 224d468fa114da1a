/*
 * Wires a SettingActivity to its layout: the constructor looks up the title text view and four
 * SwitchCompat views into the activity's fields, then attaches click handlers on three other views
 * that call servicePage, privacyPage and back. The three clickable views are kept in fields so
 * that unbind can detach their listeners later. unbind clears the activity's fields and listeners,
 * and it may run only once per binding.
 */
package mc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here marks the binding as already cleared.
   */
  private SettingActivity target;
  private View serviceView;
  private View privacyView;
  private View backView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mPushSC = Utils.findRequiredViewAsType(source, R.id.pushSwitch, "field 'mPushSC'", SwitchCompat.class);
    target.mChatSC = Utils.findRequiredViewAsType(source, R.id.chatSwitch, "field 'mChatSC'", SwitchCompat.class);
    target.mBoardSC = Utils.findRequiredViewAsType(source, R.id.boardSwitch, "field 'mBoardSC'", SwitchCompat.class);
    target.mMsgSC = Utils.findRequiredViewAsType(source, R.id.msgSwitch, "field 'mMsgSC'", SwitchCompat.class);
    serviceView = Utils.findRequiredView(source, R.id.service, "method 'servicePage'");
    // The debouncing listener makes rapid repeat taps run the handler once.
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.servicePage();
      }
    });
    privacyView = Utils.findRequiredView(source, R.id.privacy, "method 'privacyPage'");
    privacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyPage();
      }
    });
    backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and then nulling the field lets a second unbind call reach the
    // IllegalStateException.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mPushSC = null;
    target.mChatSC = null;
    target.mBoardSC = null;
    target.mMsgSC = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
