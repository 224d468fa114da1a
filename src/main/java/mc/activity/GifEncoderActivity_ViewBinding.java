/*
 * Binds the GIF screen's list and empty-text views by id and routes taps on the add and make
 * buttons to the activity's single onClick. Both buttons use debouncing listeners, which drop
 * quick repeated taps. unbind reverses all of this exactly once.
 */
package mc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class GifEncoderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GifEncoderActivity target;

  private View photoAddView;

  private View makeView;

  @UiThread
  public GifEncoderActivity_ViewBinding(final GifEncoderActivity target, View source) {
    this.target = target;

    View view;
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'mListLV'", RecyclerView.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photoAdd, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    photoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make, "method 'onClick'");
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GifEncoderActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLV = null;
    target.mNoDataTV = null;

    // Listeners are removed before the view references are dropped, so the buttons stop pointing
    // back at the activity.
    photoAddView.setOnClickListener(null);
    photoAddView = null;
    makeView.setOnClickListener(null);
    makeView = null;
  }
}
