/*
 * Connects BoastNewModifyActivity to its layout. The constructor fills the title, edit title and
 * list fields from the source view and routes clicks from the list, camera, main layout, next and
 * back views to the activity's single onClick method, passing the clicked view. Back has no method
 * of its own here, so onClick handles it with the others, telling them apart by the view it is
 * given. unbind clears the three fields and five listeners and rejects a second call.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastNewModifyActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a repeat call.
   */
  private BoastNewModifyActivity target;

  private View viewListView;

  private View viewCamera;

  private View viewMainLayout;

  private View viewNext;

  private View viewBack;

  @UiThread
  public BoastNewModifyActivity_ViewBinding(final BoastNewModifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // name at binding time.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // The list is both field and click source, so it is found once as a View, cast for the field,
    // and kept uncast in viewListView for unbind.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    viewListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
    viewMainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view feeds the same onClick(v) as the other four views rather than a dedicated
    // method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // All listeners capture the final target parameter, so they stay connected to the activity
    // until unbind detaches them from their views.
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
    BoastNewModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Listener removal goes through the saved View references because the activity's list field
    // has already been nulled above.
    viewListView.setOnClickListener(null);
    viewListView = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewMainLayout.setOnClickListener(null);
    viewMainLayout = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
