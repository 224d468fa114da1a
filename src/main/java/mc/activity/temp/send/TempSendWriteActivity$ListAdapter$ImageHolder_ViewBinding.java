/*
 * Fills an image row holder's fields from its inflated view: the image, plus the top and bottom
 * tap areas the holder uses to insert text entries. Each lookup fails with an error naming the
 * quoted field if the view is absent.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendWriteActivity$ListAdapter$ImageHolder_ViewBinding implements Unbinder {

    @UiThread
    public TempSendWriteActivity$ListAdapter$ImageHolder_ViewBinding(TempSendWriteActivity.ListAdapter.ImageHolder holder, View source) {
        
        holder.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        holder.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        holder.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

    @Override
    public void unbind() {
        
    }
}
