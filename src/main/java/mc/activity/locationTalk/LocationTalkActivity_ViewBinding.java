/*
 * Binds a LocationTalkActivity's views to its fields and sends six views' clicks to the activity's
 * onClick, then undoes all of it in unbind. The constructor looks up each view by id in source. It
 * writes six typed view fields on the target and keeps the six clickable views in its own fields,
 * so unbind can later detach their listeners. unbind may run only once per instance: it clears
 * target first, so a second call throws IllegalStateException.
 */
package mc.activity.locationTalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LocationTalkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private LocationTalkActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners, which otherwise
   * would keep referencing the target.
   */
  private View bottomNotiView;

  private View topMenuView;

  private View bottomRegiView;

  private View bottomHomeView;

  private View bottomSearchView;

  private View bottomMyView;

  @UiThread
  public LocationTalkActivity_ViewBinding(final LocationTalkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent from source or the view has another
    // type; the quoted description names the field in that error.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListLV'", RecyclerView.class);
    target.mBottomPanelLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomPanelLayout'", LinearLayout.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.newsNew, "field 'mBottomNewsNewIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoDataListLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataListLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClick'");
    bottomNotiView = view;
    // Every click listener calls the same target.onClick, so the activity tells the six views
    // apart by the clicked view's id; the debouncing base drops a click that follows another too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topMenu, "method 'onClick'");
    topMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClick'");
    bottomRegiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClick'");
    bottomHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClick'");
    bottomSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_my, "method 'onClick'");
    bottomMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a repeated call reaches
    // the throw instead of nulling fields twice.
    LocationTalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLV = null;
    target.mBottomPanelLayout = null;
    target.mBottomNewsNewIV = null;
    target.mTitleTV = null;
    target.mRefreshLayout = null;
    target.mNoDataListLayout = null;

    // Each listener is detached before the view reference is dropped, since the listener still
    // points at the target.
    bottomNotiView.setOnClickListener(null);
    bottomNotiView = null;
    topMenuView.setOnClickListener(null);
    topMenuView = null;
    bottomRegiView.setOnClickListener(null);
    bottomRegiView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomSearchView.setOnClickListener(null);
    bottomSearchView = null;
    bottomMyView.setOnClickListener(null);
    bottomMyView = null;
  }
}
