/*
 * Binds the three views of an animal-entry row into its holder when the holder's constructor calls
 * ButterKnife.bind: the photo, the clear icon whose click removes the entry, and the name text.
 * unbind does nothing, so the holder keeps all three references.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveInfoWriteActivity$TempAnimalAdapter$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public TempReceiveInfoWriteActivity$TempAnimalAdapter$ViewHolder_ViewBinding(TempReceiveInfoWriteActivity.TempAnimalAdapter.ViewHolder target, View source) {
        // Each lookup throws if the row layout is missing that id, so the row layout must provide
        // image, clear and nick.
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.clearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearIV'", ImageView.class);
        target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
