/*
 * Connects the sent-list screen's views to the activity's fields by id and routes clicks on the
 * back view to back() through a debouncing listener that ignores rapid repeat clicks. The binding
 * keeps the target and the back view so that unbind can detach the click listener.
 */
package mc.activity.adopt;

import android.view.View;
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

public class AdoptSentListActivity_ViewBinding implements Unbinder {

    private AdoptSentListActivity target;
    private View backView;

    @UiThread
    public AdoptSentListActivity_ViewBinding(final AdoptSentListActivity target, View source) {
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mNodataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNodataTV'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // The description string is what ButterKnife reports if the back view is missing from the
        // layout.
        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    AdoptSentListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener stops a late click from calling back() on a finished activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
