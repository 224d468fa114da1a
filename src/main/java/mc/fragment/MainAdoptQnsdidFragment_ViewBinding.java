/*
 * Binds three RecyclerViews, the scroll container and the loading layout into
 * MainAdoptQnsdidFragment, and routes clicks on menuCenter and moreCenter to the fragment's
 * onClick. findRequiredView and findRequiredViewAsType throw when an id is absent from the
 * inflated layout, so both buttons and all five fields must exist in it. The debouncing listeners
 * ignore a repeated click that arrives before the first one has been handled.
 */
package mc.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainAdoptQnsdidFragment_ViewBinding implements Unbinder {
  @UiThread
  public MainAdoptQnsdidFragment_ViewBinding(final MainAdoptQnsdidFragment target, View source) {
    View view;
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'mScrollLayout'", NestedScrollView.class);
    target.mQnsdidRV = Utils.findRequiredViewAsType(source, R.id.centerRV, "field 'mQnsdidRV'", RecyclerView.class);
    target.mSocietyRV = Utils.findRequiredViewAsType(source, R.id.societyRV, "field 'mSocietyRV'", RecyclerView.class);
    target.mPersonalRV = Utils.findRequiredViewAsType(source, R.id.personalRV, "field 'mPersonalRV'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LinearLayout.class);
    // Both buttons share target.onClick, so that method must tell them apart by the view it
    // receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.menuCenter, "method 'onClick'");
    menuCenterButton  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreCenter, "method 'onClick'");
    moreCenterButton  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * These references stay set after unbind, together with the click listeners attached above.
   */
  private View menuCenterButton ;

  private View moreCenterButton ;

  @Override
  public void unbind() {
  }
}
