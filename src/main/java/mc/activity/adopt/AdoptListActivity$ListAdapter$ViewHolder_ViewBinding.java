/*
 * Fills the six view fields of an adoption list row holder by finding each id in the inflated row
 * and casting it to the declared widget type. A view that is missing or of the wrong type makes
 * the constructor fail, and the message quotes the field name.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptListActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public AdoptListActivity$ListAdapter$ViewHolder_ViewBinding(AdoptListActivity.ListAdapter.ViewHolder target, View source) {
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.safeCountTV = Utils.findRequiredViewAsType(source, R.id.safeCount, "field 'safeCountTV'", TextView.class);
        target.totalPointTV = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'totalPointTV'", TextView.class);
        target.donationCountTV = Utils.findRequiredViewAsType(source, R.id.donationCount, "field 'donationCountTV'", TextView.class);

    }

    /**
     * Nothing is released here: the holder keeps its views, and this binding attached no
     * listeners.
     */
    @Override
    public void unbind() {
    }

}
