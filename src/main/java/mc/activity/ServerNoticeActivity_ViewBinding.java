/*
 * Looks up the required notice text view into ServerNoticeActivity's field on construction; unbind
 * clears it.
 */
package mc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ServerNoticeActivity_ViewBinding implements Unbinder {
  private ServerNoticeActivity target;

  @UiThread
  public ServerNoticeActivity_ViewBinding(ServerNoticeActivity target, View source) {
    this.target = target;

    target.mNoticeTV = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with IllegalStateException.
    this.target = null;

    target.mNoticeTV = null;
  }
}
