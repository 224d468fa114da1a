/*
 * Connects BoastNewActivity to its layout. The constructor fills five view fields from the source
 * view and routes clicks from the list, address, camera, main layout and next views to the
 * activity's single onClick method, passing the clicked view. The list and address views serve as
 * both field and click source; camera, main layout and next are click-only. unbind nulls the
 * fields, removes the listeners and rejects a second call.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastNewActivity_ViewBinding implements Unbinder {
  private BoastNewActivity target;

  /**
   * Same object as mListRV, held as a plain View so unbind can detach its listener after the field
   * is cleared.
   */
  private View viewListView;

  private View viewAddr;

  private View viewCamera;

  private View viewMainLayout;

  private View viewNext;

  @UiThread
  public BoastNewActivity_ViewBinding(final BoastNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
    // Looked up as a View first and then cast, so one lookup serves both the field and the
    // listener; castView throws if the listView id names something other than a RecyclerView.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
    target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
    viewListView = view;
    // Every listener here calls onClick(v), so the activity tells the five sources apart only by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mAddrLayout is bound as a field only and gets no listener, unlike the addr text view bound
    // next.
    target.mAddrLayout = Utils.findRequiredViewAsType(source, R.id.addrLayout, "field 'mAddrLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addr, "field 'mAddrTV' and method 'onClick'");
    target.mAddrTV = Utils.castView(view, R.id.addr, "field 'mAddrTV'", TextView.class);
    viewAddr = view;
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
    // mainLayout has no field in the activity; its only binding is this listener.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BoastNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this the point where a repeated unbind is rejected.
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;
    target.mAddrLayout = null;
    target.mAddrTV = null;

    // Fields are cleared before listeners; the order does not matter because the listeners reach
    // the activity through the captured constructor parameter, not through these fields.
    viewListView.setOnClickListener(null);
    viewListView = null;
    viewAddr.setOnClickListener(null);
    viewAddr = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewMainLayout.setOnClickListener(null);
    viewMainLayout = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
