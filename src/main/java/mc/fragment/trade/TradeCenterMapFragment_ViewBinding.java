/*
 * Binds the address and phone text views into TradeCenterMapFragment and routes taps on the
 * R.id.center view to its onClick. The constructor does all the work, and unbind always throws.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeCenterMapFragment_ViewBinding implements Unbinder {
  private View centerView;

  @UiThread
  public TradeCenterMapFragment_ViewBinding(final TradeCenterMapFragment target, View source) {
    target.mAddrTV = Utils.findRequiredViewAsType(source, R.id.addr, "field 'mAddrTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTV'", TextView.class);

    // The description string names this binding in the error raised when R.id.center is absent
    // from the layout.
    centerView = Utils.findRequiredView(source, R.id.center, "method 'onClick'");
    // DebouncingOnClickListener lets one tap through and ignores further taps until the next
    // main-thread frame.
    centerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nothing is released here; the listener set above stays on centerView.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
