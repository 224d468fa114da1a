/*
 * Binds the screen's title, info title and list fields, and sends taps on the list, camera, main
 * layout and next views to the activity's onClick. Each click goes through Butter Knife's
 * DebouncingOnClickListener, which drops a repeat click that arrives before the current one has
 * been handled. unbind clears the fields and listeners and may run only once.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveWriteActivity_ViewBinding implements Unbinder {
  private TempReceiveWriteActivity target;

  private View cameraView;

  private View nextView;

  private View mainLayoutView;

  private View listView;

  @UiThread
  public TempReceiveWriteActivity_ViewBinding(TempReceiveWriteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // The list view is both a bound field and a click source, so one lookup serves both and the
    // view is cast to RecyclerView afterwards.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views are kept in fields only so unbind can remove their listeners.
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
    TempReceiveWriteActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Removing the listeners lets the views drop their references to this binding and its
    // activity.
    cameraView.setOnClickListener(null);
    cameraView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    listView.setOnClickListener(null);
    listView = null;
  }
}
