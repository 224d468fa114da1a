/*
 * Connects a ChargeActivity to its inflated views. The constructor assigns each bound field by id;
 * if a view is missing or has the wrong class, it fails at once instead of leaving a null field.
 * It also routes clicks on the back view to target.back() through a debouncing listener. unbind()
 * nulls every field and detaches that listener, and it may run only once.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  /**
   * Held only so unbind() can remove the click listener it installed.
   */
  private View backView;

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMPB = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mMPB'", MaterialProgressBar.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    // The back view is looked up once and used both for the mBackIB field and as the click source,
    // so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackIB' and method 'back'");
    target.mBackIB = Utils.castView(view, R.id.back, "field 'mBackIB'", ImageButton.class);
    backView = view;
    // The anonymous listener captures target. It keeps the activity reachable from the view until
    // unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mDonationLayout = Utils.findRequiredViewAsType(source, R.id.donationLayout, "field 'mDonationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then nulled, so a second unbind() sees null and throws instead of
    // clearing twice.
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mMPB = null;
    target.mMainLayout = null;
    target.mBackIB = null;
    target.mDonationLayout = null;

    // Removing the listener drops the last reference this binding's click handler holds to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
