/*
 * Sets QnsdidWriteActivity's title, edit-title and list fields from the content view, and sends
 * clicks on the list, camera, main layout and next views through debouncing listeners to the
 * activity's onClick. A missing or wrongly typed view fails here, when the binding is built. Each
 * clickable view is kept in a field so unbind can later remove its listener.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidWriteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private QnsdidWriteActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View listView;

  private View cameraView;

  private View mainLayoutView;

  private View nextView;

  @UiThread
  public QnsdidWriteActivity_ViewBinding(final QnsdidWriteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // The list view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    listView = view;
    // The debouncing listener forwards to the activity's single onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QnsdidWriteActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Removing the listeners stops late clicks from reaching an activity whose fields are now
    // null.
    listView.setOnClickListener(null);
    listView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
