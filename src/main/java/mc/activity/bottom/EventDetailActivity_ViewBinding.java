/*
 * Binds the detail screen's views into the activity's fields and connects the back view's clicks
 * to the activity's back method. unbind later clears those fields again.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
    private EventDetailActivity target;
    private View                backView;

    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
        target.mPrizeTV = Utils.findRequiredViewAsType(source, R.id.prize, "field 'mPrizeTV'", TextView.class);
        target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
        target.mDataBTN = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataBTN'", LinearLayout.class);
        target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
        target.mCommentRV = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'mCommentRV'", RecyclerView.class);
        target.mCommentCntTV = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentCntTV'", TextView.class);
        // Only a click listener is needed here, so the back view is looked up without a type cast
        // and kept in this binding rather than in the activity.
        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // normally calls back only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw, and the local copy is still used to null
    // the fields below.
    EventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds these views after unbinding.
    target.mTitleTV = null;
    target.mDateTV = null;
    target.mPrizeTV = null;
    target.mContentTV = null;
    target.mDataBTN = null;
    target.mImageIV = null;
    target.mCommentLayout = null;
    target.mCommentRV = null;
    target.mCommentCntTV = null;
  }
}
