/*
 * Sets an ImageHolder's image view and its top and bottom strips from the row view by id, when
 * ButterKnife.bind runs in the holder's constructor, so the click listeners and width change added
 * right after have views to use; unbind does nothing and leaves the fields set.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidWriteActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
    @UiThread
    public QnsdidWriteActivity$ListAdapter$ImageHolder_ViewBinding(QnsdidWriteActivity.ListAdapter.ImageHolder target, View source) {
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

    @Override
    public void unbind() {
    }
}
