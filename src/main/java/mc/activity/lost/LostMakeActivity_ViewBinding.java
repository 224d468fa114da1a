/*
 * Connects LostMakeActivity to its inflated layout. The constructor looks up each view by id,
 * stores it into the matching activity field and routes clicks on the make view to make(). unbind
 * reverses this by nulling those fields and detaching the click listener, and it may run only once
 * per binding.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostMakeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; a null here afterwards marks the binding as
     * spent.
     */
    private LostMakeActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View makeView;

    @UiThread public LostMakeActivity_ViewBinding(final LostMakeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view is not of the given class, so a layout mismatch shows up at bind time rather
        // than as a later null.
        target.mTopAddrTV = Utils.findRequiredViewAsType(source, R.id.topAddr, "field 'mTopAddrTV'", EditText.class);
        target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTV'", EditText.class);
        target.mRaceET = Utils.findRequiredViewAsType(source, R.id.race, "field 'mRaceET'", EditText.class);
        target.mDateET = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateET'", EditText.class);
        target.mAreaET = Utils.findRequiredViewAsType(source, R.id.area, "field 'mAreaET'", EditText.class);
        target.mFeatureET = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
        target.mTypeTimeTV = Utils.findRequiredViewAsType(source, R.id.typeTime, "field 'mTypeTimeTV'",
		        TextView.class);
        target.mTypeLocationTV = Utils.findRequiredViewAsType(source, R.id.typeLocation, "field 'mTypeLocationTV'",
		        TextView.class);
        target.mRewardLayout = Utils.findRequiredViewAsType(source, R.id.rewardLayout, "field 'mRewardLayout'",
		        LinearLayout.class);
        target.mRewardET = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mRewardET'", EditText.class);
        target.captureLayout = Utils.findRequiredViewAsType(source, R.id.captureLayout, "field 'captureLayout'",
		        LinearLayout.class);
        target.imageTypeLayout1 = Utils.findRequiredViewAsType(source, R.id.imageTypeLayout1, "field 'imageTypeLayout1'",
                LinearLayout.class);
        target.imageTypeLayout2 = Utils.findRequiredViewAsType(source, R.id.imageTypeLayout2, "field 'imageTypeLayout2'",
                LinearLayout.class);
        target.image1IV = Utils.findRequiredViewAsType(source, R.id.imageType1, "field 'image1IV'",
                ImageView.class);
        target.image21IV = Utils.findRequiredViewAsType(source, R.id.imageType21, "field 'image21IV'",
                ImageView.class);
        target.image22IV = Utils.findRequiredViewAsType(source, R.id.imageType22, "field 'image22IV'",
                ImageView.class);
        target.image23IV = Utils.findRequiredViewAsType(source, R.id.imageType23, "field 'image23IV'",
                ImageView.class);
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap does not run make twice.
        view = Utils.findRequiredView(source, R.id.make, "method 'make'");
        makeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.make();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        LostMakeActivity target = this.target;
        // Because target is cleared just below, a second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopAddrTV = null;
        target.mTypeTV = null;
        target.mRaceET = null;
        target.mDateET = null;
        target.mAreaET = null;
        target.mFeatureET = null;
        target.mPhoneET = null;
        target.mTypeTimeTV = null;
        target.mTypeLocationTV = null;
        target.mRewardLayout = null;
        target.mRewardET = null;
        target.captureLayout = null;
        target.imageTypeLayout1 = null;
        target.imageTypeLayout2 = null;
        target.image1IV = null;
        target.image21IV = null;
        target.image22IV = null;
        target.image23IV = null;

        // The anonymous listener captures target, so detaching it keeps the make view from holding
        // the activity reachable after unbind.
        makeView.setOnClickListener(null);
        makeView = null;
    }
}
