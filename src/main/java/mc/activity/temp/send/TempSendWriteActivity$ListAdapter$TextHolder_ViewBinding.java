/*
 * Fills a text row holder's fields from its inflated view: the edit box whose text the holder
 * copies back into the activity's list, and the top and bottom areas. Each lookup fails with an
 * error naming the quoted field if the view is absent.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendWriteActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {

    @UiThread
    public TempSendWriteActivity$ListAdapter$TextHolder_ViewBinding(TempSendWriteActivity.ListAdapter.TextHolder holder, View source) {

        holder.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
        holder.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        holder.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

    @Override
    public void unbind() {
        
    }
}
