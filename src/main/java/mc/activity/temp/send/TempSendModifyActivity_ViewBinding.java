/*
 * Connects a TempSendModifyActivity to its views. The constructor looks up two text views and a
 * RecyclerView into the activity's fields, and it gives four views debounced click listeners that
 * all forward to the same onClick. unbind undoes both steps and may run only once per binder.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendModifyActivity_ViewBinding implements Unbinder {
  private TempSendModifyActivity target;

  /**
   * Kept only so unbind can detach listeners. camera, mainLayout and next are clickable but have
   * no field on the activity.
   */
  private View listView;
  private View cameraView;
  private View mainLayoutView;
  private View nextView;

  @UiThread
  public TempSendModifyActivity_ViewBinding(final TempSendModifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // The list view is both stored and clickable, so it is found once and then cast. A missing id
    // throws here, and the fields assigned before it stay set.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    listView = view;
    // Every listener calls the same target.onClick, so that method has to tell clicks apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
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
    TempSendModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // The listeners capture the activity, so each one must be removed or the views keep the
    // activity reachable.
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
