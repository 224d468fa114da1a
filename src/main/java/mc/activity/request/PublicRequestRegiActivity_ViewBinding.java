/*
 * Connects a PublicRequestRegiActivity to its layout. The constructor fills the title, editTitle
 * and list views into the activity's fields. It sends clicks on the list, camera, main layout and
 * next views to the activity's single onClick method. The listener views are held so unbind can
 * detach them after clearing the activity's fields.
 */
package mc.activity.request;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class PublicRequestRegiActivity_ViewBinding implements Unbinder {
  private PublicRequestRegiActivity target;

  private View listView;

  private View cameraView;

  private View mainLayoutView;

  private View nextView;

  @UiThread
  public PublicRequestRegiActivity_ViewBinding(final PublicRequestRegiActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // The list view is both a field and a click source, so it is found once, cast to RecyclerView
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    listView = view;
    // All four listeners call the same onClick with the clicked view, so the activity must tell
    // them apart by id.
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
    PublicRequestRegiActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Detaching listeners before dropping the view references keeps clicks from reaching the
    // activity after unbind.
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
