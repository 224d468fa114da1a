/*
 * Binds the name TextView of each neuter-choice row into its holder when the holder's constructor
 * calls ButterKnife.bind. unbind does nothing, so the field keeps its reference.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveInfoWriteActivity$NeuterListAdapter$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public TempReceiveInfoWriteActivity$NeuterListAdapter$ViewHolder_ViewBinding(TempReceiveInfoWriteActivity.NeuterListAdapter.ViewHolder target, View source) {
        // Throws if the inflated row lacks R.id.name, so the shared row layout must contain that
        // id.
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
