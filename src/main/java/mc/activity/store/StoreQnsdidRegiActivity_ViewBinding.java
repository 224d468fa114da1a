/*
 * Binds StoreQnsdidRegiActivity's title, info title and list fields to the inflated layout, and
 * routes clicks on the list, camera, main layout and next views to the activity's onClick. Each
 * click listener is a debouncing one that collapses rapid repeat taps into one. The four click
 * views are kept here only so unbind can remove their listeners. unbind nulls the three activity
 * fields and the listeners; it works once, since a second call sees a null target and throws
 * IllegalStateException.
 */
package mc.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreQnsdidRegiActivity_ViewBinding implements Unbinder {
    private StoreQnsdidRegiActivity target;

    @UiThread
    public StoreQnsdidRegiActivity_ViewBinding(final StoreQnsdidRegiActivity target, View source) {
        // Stored so unbind can reach the activity; it also serves as the marker that bindings are
        // still live.
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
        View view;
        // Looked up once as a View because it is both the mListRV field and a click source;
        // castView then checks that it is a RecyclerView.
        view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
        target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
        viewListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
        viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
        viewMainLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    private View viewListView;
    private View viewCamera;
    private View viewMainLayout;
    private View viewNext;

  @Override
  @CallSuper
  public void unbind() {
    StoreQnsdidRegiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching
    // views that are already null.
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    viewListView.setOnClickListener(null);
    viewListView = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewMainLayout.setOnClickListener(null);
    viewMainLayout = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
