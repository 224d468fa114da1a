package mc.fragment.temp.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TempSendFragment$ListAdapter$ViewHolder_ViewBinding(TempSendFragment.ListAdapter.ViewHolder target, View source) {
        target.mSafeLayout = Utils.c(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
        target.mSafeTV = Utils.c(source, R.id.safeText, "field 'mSafeTV'", TextView.class);
        target.imageIV = Utils.c(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.titleTV = Utils.c(source, R.id.title, "field 'titleTV'", TextView.class);
        target.ageTV = Utils.c(source, R.id.age, "field 'ageTV'", TextView.class);
        target.sexTV = Utils.c(source, R.id.sex, "field 'sexTV'", TextView.class);
        target.neuterTV = Utils.c(source, R.id.neuter, "field 'neuterTV'", TextView.class);
        target.priceTV = Utils.c(source, R.id.price, "field 'priceTV'", TextView.class);
        target.dateTV = Utils.c(source, R.id.date, "field 'dateTV'", TextView.class);
        target.locationTV = Utils.c(source, R.id.location, "field 'locationTV'", TextView.class);
        target.stateLayout = Utils.c(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
        target.stateText = Utils.c(source, R.id.stateText, "field 'stateText'", TextView.class);
        target.sellerTypeLayout = Utils.c(source, R.id.sellerTypeLayout, "field 'sellerTypeLayout'", LinearLayout.class);
        target.sellerTypeTV = Utils.c(source, R.id.sellerTypeText, "field 'sellerTypeTV'", TextView.class);

        // onBindViewHolder sets the date rows on every item, so these four ids must exist in the
        // row layout.
        target.startDateLayout = Utils.c(source, R.id.startDateLayout, "field 'startDateLayout'", LinearLayout.class);
        target.startDate = Utils.c(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDateLayout = Utils.c(source, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
        target.endDate = Utils.c(source, R.id.endDate, "field 'endDate'", TextView.class);
    }
}
