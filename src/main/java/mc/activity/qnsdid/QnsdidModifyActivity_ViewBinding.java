/*
 * Connects a QnsdidModifyActivity to the views under a given root view. The constructor looks each
 * view up by resource id, stores the title and list views in the activity's fields, and sends
 * clicks from the list, camera, mainLayout and next views to the activity's single onClick. It
 * keeps its own references to those four clickable views so that unbind can detach their
 * listeners. Call unbind once the views are no longer used.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private QnsdidModifyActivity target;

  private View listViewClickView;
  private View cameraView;
  private View mainLayoutView;
  private View nextView;

  @UiThread
  public QnsdidModifyActivity_ViewBinding(final QnsdidModifyActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);

    // The listView id is both the mListRV field and a click source, so it is looked up once
    // without a type and then cast; findRequiredView throws when the id is missing from source.
    View listViewClickView = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(listViewClickView, R.id.listView, "field 'mListRV'", RecyclerView.class);
    this.listViewClickView = listViewClickView;
    // Each listener forwards to the one target.onClick, which must tell sources apart by the View
    // it receives; the debouncing base drops a repeat click that arrives before it re-enables on
    // the next main-thread pass.
    this.listViewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    View cameraView = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    this.cameraView = cameraView;
    this.cameraView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    View mainLayoutView = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
    this.mainLayoutView = mainLayoutView;
    this.mainLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    View nextView = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    this.nextView = nextView;
    this.nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  // Releases the bound views and click listeners.
  @Override
  public void unbind() {
    QnsdidModifyActivity target = this.target;
    if (target == null) {
      return;
    }
    // Cleared first, so a second unbind call stops at the null check above.
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Detaching the listeners leaves the views no longer holding the anonymous classes, which
    // capture target.
    listViewClickView.setOnClickListener(null);
    listViewClickView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
