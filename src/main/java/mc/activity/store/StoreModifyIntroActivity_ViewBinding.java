/*
 * Connects StoreModifyIntroActivity's view fields and click handling to an inflated layout, and
 * later tears that connection down. The constructor looks up each required view in source and
 * writes it into the activity's fields. It also gives the list, camera, main-layout and next views
 * a debouncing click listener that forwards to the activity's onClick, and keeps those four views
 * so unbind can detach the listeners. unbind works once: it nulls target first, so a second call
 * finds null and throws.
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

public class StoreModifyIntroActivity_ViewBinding implements Unbinder {
    private StoreModifyIntroActivity target;

    @UiThread
    public StoreModifyIntroActivity_ViewBinding(final StoreModifyIntroActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent from source. The quoted description
        // names the field or method in that error message.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
        target.mInfoView = Utils.findRequiredView(source, R.id.editTitleView, "field 'mInfoView'");
        View view;
        // The list view is both a field and a click source. So it is looked up once as a plain
        // View, cast to RecyclerView for the field, and then given the listener.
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
    StoreModifyIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mInfoView = null;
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
