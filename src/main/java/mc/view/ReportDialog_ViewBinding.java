/*
 * Binds ReportDialog's radio group, radio buttons and image grid to its fields, and sends clicks
 * on the photo-add view to PhotoAdd through a debouncing listener. ButterKnife.bind in onCreate
 * creates this object, which is why the fields can be used right after that call. unbind undoes
 * all of it exactly once: it clears the fields and the click listener, and a second call throws.
 */
package mc.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View photoAddView;

    @UiThread
    public ReportDialog_ViewBinding(final ReportDialog target, View source) {
        this.target = target;

        View view;
        target.mRG = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRG'", RadioGroup.class);
        target.mInfoRB = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoRB'", RadioButton.class);
        target.mShowRB = Utils.findRequiredViewAsType(source, R.id.show, "field 'mShowRB'", RadioButton.class);
        target.mHideRB = Utils.findRequiredViewAsType(source, R.id.hide, "field 'mHideRB'", RadioButton.class);
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.imageLV, "field 'mListLV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.photoAdd, "method 'PhotoAdd'");
        photoAddView = view;
        // The debouncing listener ignores a burst of quick taps after the first, so PhotoAdd runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.PhotoAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRG = null;
        target.mInfoRB = null;
        target.mShowRB = null;
        target.mHideRB = null;
        target.mListLV = null;

        // Removing the listener drops its reference to the cleared target.
        photoAddView.setOnClickListener(null);
        photoAddView = null;
    }
}
