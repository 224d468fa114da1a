/*
 * Binds the fragment's five view fields and clears them again. The constructor keeps the fragment
 * as its target and assigns each field from a required lookup by id in the inflated layout, typed
 * to the field. unbind sets all five fields to null, which is why EventListFragment checks its
 * views for null before using them.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment target;

  @UiThread
  public EventListFragment_ViewBinding(EventListFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMPB = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mMPB'", MaterialProgressBar.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mFocusVisibleLayout = Utils.findRequiredViewAsType(source, R.id.focusVisibleLayout, "field 'mFocusVisibleLayout'", LinearLayout.class);
  }

  /**
   * The fragment's view fields are cleared on unbind.
   */
  @Override
  public void unbind() {
    EventListFragment target = this.target;
    // A second unbind returns early, because the first one cleared target.
    if (target == null) return;
    this.target = null;

    target.mListLV = null;
    target.mMPB = null;
    target.mMainLayout = null;
    target.mNoDataLayout = null;
    target.mFocusVisibleLayout = null;
  }
}
