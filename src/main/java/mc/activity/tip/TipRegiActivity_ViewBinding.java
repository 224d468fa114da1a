/*
 * Links TipRegiActivity's title, editTitle and listView fields to a layout's views, and routes
 * clicks on listView, camera, mainLayout and next to the activity's onClick through debouncing
 * listeners. The four clickable views are kept so unbind can remove their listeners after it
 * clears the three activity fields. unbind throws if the bindings were already cleared.
 */
package mc.activity.tip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TipRegiActivity_ViewBinding implements Unbinder {
  private TipRegiActivity target;

  private View listRVView;

  private View cameraView;

  private View mainLayoutView;

  private View nextView;

  @UiThread
  public TipRegiActivity_ViewBinding(final TipRegiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // listView is both a field and a click source: the same view is cast to RecyclerView for
    // mListRV and also gets the onClick listener.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    listRVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // camera, mainLayout and next have no activity field, so onClick receives the clicked view and
    // can tell them apart by its id.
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
    TipRegiActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    listRVView.setOnClickListener(null);
    listRVView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
