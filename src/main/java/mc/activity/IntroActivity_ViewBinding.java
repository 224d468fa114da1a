/*
 * Binds the intro screen's five loading images, version text and popup layout by id. It sends
 * debounced taps on the yes button to the activity's btnYes method. unbind clears every bound
 * field and the listener, and it may run only once.
 */
package mc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to reject a repeated call.
   */
  private IntroActivity target;

  private View btnYesView;

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    // The five loading images are assigned in id order, loading1 through loading5, to mLoadingIV1
    // through mLoadingIV5.
    target.mLoadingIV1 = Utils.findRequiredViewAsType(source, R.id.loading1, "field 'mLoadingIV1'", ImageView.class);
    target.mLoadingIV2 = Utils.findRequiredViewAsType(source, R.id.loading2, "field 'mLoadingIV2'", ImageView.class);
    target.mLoadingIV3 = Utils.findRequiredViewAsType(source, R.id.loading3, "field 'mLoadingIV3'", ImageView.class);
    target.mLoadingIV4 = Utils.findRequiredViewAsType(source, R.id.loading4, "field 'mLoadingIV4'", ImageView.class);
    target.mLoadingIV5 = Utils.findRequiredViewAsType(source, R.id.loading5, "field 'mLoadingIV5'", ImageView.class);
    target.mVersionTV = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionTV'", TextView.class);
    target.mPopupLayout = Utils.findRequiredViewAsType(source, R.id.popupLayout, "field 'mPopupLayout'", LinearLayout.class);
    // The button is only a click target, so it is looked up without a type check and is not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.btnYes, "method 'btnYes'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // Throws if bindings were already cleared, so unbind must be called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views after unbinding.
    target.mLoadingIV1 = null;
    target.mLoadingIV2 = null;
    target.mLoadingIV3 = null;
    target.mLoadingIV4 = null;
    target.mLoadingIV5 = null;
    target.mVersionTV = null;
    target.mPopupLayout = null;

    // The listener is cleared before the button reference is dropped, so the button no longer
    // calls back into the activity.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
