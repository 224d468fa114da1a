/*
 * Fills a list row holder's view fields from the row's inflated view and later clears them. The
 * constructor runs when the holder calls ButterKnife.bind on itself: it looks up each view by its
 * id under the source view and stores it in the matching field. unbind drops each of those
 * references and the link to the holder, so the holder's fields are usable only between these two
 * calls.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeCenterFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TradeCenterFragment.ListAdapter.ViewHolder target;

    /**
     * Must run on the UI thread. Each lookup searches the source view's tree for the id and casts
     * the result. A missing id or a wrong view type makes ButterKnife throw, with the quoted field
     * name in the message, so the row layout must contain every id listed here.
     */
    @UiThread
    public TradeCenterFragment$ListAdapter$ViewHolder_ViewBinding(TradeCenterFragment.ListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
        target.mSafeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTV'", TextView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.raceTV = Utils.findRequiredViewAsType(source, R.id.race, "field 'raceTV'", TextView.class);
        target.ageTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTV'", TextView.class);
        target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTV'", TextView.class);
        target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
        target.sellerTypeLayout = Utils.findRequiredViewAsType(source, R.id.sellerTypeLayout, "field 'sellerTypeLayout'", LinearLayout.class);
        target.sellerTypeTV = Utils.findRequiredViewAsType(source, R.id.sellerTypeText, "field 'sellerTypeTV'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.remainLayout = Utils.findRequiredViewAsType(source, R.id.remainLayout, "field 'remainLayout'", LinearLayout.class);
        target.remainTV = Utils.findRequiredViewAsType(source, R.id.remainText, "field 'remainTV'", TextView.class);
        // The blank spacer needs no cast, so it is fetched as a plain View.
        target.titleBlankView = Utils.findRequiredView(source, R.id.titleBlank, "field 'titleBlankView'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind call
        // returns at the null check instead of touching the holder again.
        TradeCenterFragment.ListAdapter.ViewHolder target = this.target;
        if (target == null) return;
        this.target = null;

        // Nulling each field lets the holder drop its references to the row's views; anything that
        // reads these fields afterwards sees null.
        target.mSafeLayout = null;
        target.mSafeTV = null;
        target.imageIV = null;
        target.titleTV = null;
        target.raceTV = null;
        target.ageTV = null;
        target.sexTV = null;
        target.priceTV = null;
        target.dateTV = null;
        target.locationTV = null;
        target.stateLayout = null;
        target.stateText = null;
        target.sellerTypeLayout = null;
        target.sellerTypeTV = null;
        target.priceLayout = null;
        target.remainLayout = null;
        target.remainTV = null;
        target.titleBlankView = null;
    }
}
