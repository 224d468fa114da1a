/*
 * Connects UsedRegiActivity's title, title-input and list fields to views in the inflated layout.
 * Clicks on the list, camera, background and next views are routed to the activity's single
 * onClick. unbind later clears those fields, removes the listeners and drops the target, so
 * bindings can be cleared only once.
 */
package mc.activity.used;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedRegiActivity_ViewBinding implements Unbinder {
  private UsedRegiActivity target;

  private View listView;
  private View cameraView;
  private View mainLayoutView;
  private View nextView;

  @UiThread
  public UsedRegiActivity_ViewBinding(final UsedRegiActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    listView = view;
    // The list view is also routed to onClick, whose switch has no case for its id, so its clicks
    // have no effect there.
    listView.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so rapid taps do not start the same action twice.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraView = view;
    cameraView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
    mainLayoutView = view;
    mainLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedRegiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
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
