/*
 * Connects FitScaleImageView's fields to the views in its layout and wires the three click
 * handlers. The constructor looks each view up by id and throws if one is missing or has another
 * type. It keeps the clickable views so that unbind can detach their listeners. unbind clears the
 * target's fields and the listeners, and can run only once.
 */
package mc.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class FitScaleImageView_ViewBinding implements Unbinder {
    private FitScaleImageView target;

    /**
     * Kept, like the two views below, only so unbind can remove its listener.
     */
    private View closeLayoutView;

    private View clearLayoutView;

    private View closeButtonView;

    @UiThread
    public FitScaleImageView_ViewBinding(FitScaleImageView target, View source) {
        this.target = target;
        target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.closeLayout, "field 'mCloseLayout' and method 'close'");
        target.mCloseLayout = Utils.castView(view, R.id.closeLayout, "field 'mCloseLayout'",
                LinearLayout.class);
        closeLayoutView = view;
        // A debounced listener ignores a rapid second tap instead of calling close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
        // clear is wired to clearLayoutButton and closeButton to closeLayoutButton, while close is
        // wired to the top closeLayout.
        view = Utils.findRequiredView(source, R.id.clearLayoutButton, "field 'mClearButtonLayout' and method 'clear'");
        target.mClearButtonLayout = Utils.castView(view, R.id.clearLayoutButton, "field 'mClearButtonLayout'",
                LinearLayout.class);
        clearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeLayoutButton, "field 'mCloseButtonLayout' and method 'closeButton'");
        target.mCloseButtonLayout = Utils.castView(view, R.id.closeLayoutButton, "field 'mCloseButtonLayout'",
                LinearLayout.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeButton();
            }
        });
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    FitScaleImageView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity, even while the
    // fields below are cleared.
    this.target = null;

    target.mImageIV = null;
    target.mCloseLayout = null;
    target.mClearButtonLayout = null;
    target.mCloseButtonLayout = null;
    target.mBottomLayout = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
