/*
 * Binds views from a UsedModifyActivity layout onto that activity's fields and sends clicks on
 * four of them to its single onClick method. The constructor looks up each view by id in the given
 * root. It stores the two titles and the list on the activity, and keeps every clickable view in
 * this object's own fields. unbind later reverses both steps. The constructor runs first, and
 * unbind may follow only once, because a second call finds the activity already null and throws.
 */
package mc.activity.used;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how unbind knows the bindings
     * were already cleared.
     */
    private UsedModifyActivity activity;
    private View listView;
    private View cameraView;
    private View mainLayoutView;
    private View nextView;

    @UiThread
    public UsedModifyActivity_ViewBinding(UsedModifyActivity activity, View view) {
        this.activity = activity;
        activity.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class); // 根據id 找到該view
        activity.mInfoTitleTV = Utils.findRequiredViewAsType(view, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);

        // The listener captures the constructor parameter, not the field, so it would keep calling
        // the activity after unbind nulls the field; unbind therefore removes it too.
        View listView = Utils.findRequiredView(view, R.id.listView, "field 'mListRV' and method 'onClick'");
        activity.mListRV = Utils.castView(listView, R.id.listView, "field 'mListRV'", RecyclerView.class);
        this.listView = listView;
        listView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View cameraView = Utils.findRequiredView(view, R.id.camera, "method 'onClick'");
        this.cameraView = cameraView;
        cameraView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View mainLayoutView = Utils.findRequiredView(view, R.id.mainLayout, "method 'onClick'");
        this.mainLayoutView = mainLayoutView;
        mainLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View nextView = Utils.findRequiredView(view, R.id.next, "method 'onClick'");
        this.nextView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    UsedModifyActivity activity = this.activity;
    // A second unbind lands here because the first call already set the field to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleTV = null;
    activity.mInfoTitleTV = null;
    activity.mListRV = null;

    listView.setOnClickListener(null);
    listView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
