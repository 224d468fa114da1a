/*
 * Wires the three views of one receive-list row to UsedDetailActivity.MyReceiveAdapter.ViewHolder.
 * The image, done and nick views become imageIV, doneIV and titleTV. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package mc.activity.used;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedDetailActivity$MyReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public UsedDetailActivity$MyReceiveAdapter$ViewHolder_ViewBinding(UsedDetailActivity.MyReceiveAdapter.ViewHolder target, View source) {
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.doneIV = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'titleTV'", TextView.class);
    }

    /**
     * Nothing is released here, so the holder keeps its view references after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
