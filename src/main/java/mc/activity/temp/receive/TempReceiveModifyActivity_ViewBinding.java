/*
 * Connects an activity's title, info title and list view to its fields, and sends clicks from the
 * list, camera, main layout and next views to its one onClick method. The constructor finds each
 * required view under the source view, assigns the typed fields and attaches debounced listeners.
 * unbind reverses this and may run only once per instance.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveModifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which then uses the null to reject a second call.
     */
    private TempReceiveModifyActivity target;

    /**
     * These references exist only so unbind can detach the listeners; the camera, main layout and
     * next views have no field on the activity.
     */
    private View viewListView;
    private View viewCamera;
    private View viewMainLayout;
    private View viewNext;

    @UiThread
    public TempReceiveModifyActivity_ViewBinding(final TempReceiveModifyActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);

        // The list view is both a field and a click target, so it is found once untyped for the
        // listener and then cast. The description string names both uses in the exception thrown
        // when the id is absent.
        View view = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
        target.mListRV = Utils.castView(view, R.id.listView, "field 'mListRV'", RecyclerView.class);
        this.viewListView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being dispatched, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
        this.viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
        this.viewMainLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        this.viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    TempReceiveModifyActivity target = this.target;
    // The first call already nulled the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mInfoTitleTV = null;
    target.mListRV = null;

    // Removing each listener drops the view's hold on the activity, which the anonymous listener
    // captured as target.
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
