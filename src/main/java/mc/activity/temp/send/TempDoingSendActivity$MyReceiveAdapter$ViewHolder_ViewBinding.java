/*
 * Looks up the image, done-mark and nick views inside one list row and stores them on the row's
 * holder as typed fields. Construction fails with an exception if the row layout lacks one of them
 * or gives it another type.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempDoingSendActivity$MyReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public TempDoingSendActivity$MyReceiveAdapter$ViewHolder_ViewBinding(TempDoingSendActivity.MyReceiveAdapter.ViewHolder target, View source) {

        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.doneIV = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'titleTV'", TextView.class);
    }

    /**
     * Clears nothing and attached no listener, so the holder keeps its three view references after
     * this call.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
