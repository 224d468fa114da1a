/*
 * Binds the three views of one image row to the holder's fields when the holder is built, and
 * clears them on unbind. Unbind works only once: a second call finds the target already cleared
 * and throws.
 */
package mc.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportDialog$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
    private ReportDialog.ListAdapter.ImageHolder target;

    @UiThread
    public ReportDialog$ListAdapter$ImageHolder_ViewBinding(ReportDialog.ListAdapter.ImageHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id, or an image view that is not an ImageView,
        // fails here instead of leaving a null field for onBindViewHolder to hit.
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDialog.ListAdapter.ImageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which is what makes a repeated unbind throw
        // instead of passing silently.
        this.target = null;

        target.imageIV = null;
        target.topLayout = null;
        target.bottomLayout = null;
    }
}
