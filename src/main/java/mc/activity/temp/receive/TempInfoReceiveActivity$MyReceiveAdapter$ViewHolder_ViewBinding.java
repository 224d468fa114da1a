/*
 * Binds the three views of one row in the receive-list dialog onto
 * TempInfoReceiveActivity.MyReceiveAdapter.ViewHolder. The constructor looks up each view by id in
 * the row view and casts it to the field's type, and unbind releases nothing.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempInfoReceiveActivity$MyReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public TempInfoReceiveActivity$MyReceiveAdapter$ViewHolder_ViewBinding(final TempInfoReceiveActivity.MyReceiveAdapter.ViewHolder target, View source) {
        // The quoted description names the field in the error that findRequiredViewAsType raises
        // when no view with that id exists or it has the wrong type; titleTV binds to the id nick.
        target.imageIV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.doneIV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.done, "field 'doneIV'", ImageView.class);
        target.titleTV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nick, "field 'titleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
