package mc.fragment.temp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempMyDetailReceiveFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempMyDetailReceiveFragment$ListAdapter$ViewHolder_ViewBinding(TempMyDetailReceiveFragment.ListAdapter.ViewHolder target,
      View source) {
    // Each line stands alone, so the order here does not need to match the field order in
    // ViewHolder.
    target.typeTV = Utils.c(source, R.id.type, "field 'typeTV'", TextView.class);
    target.amtpTV = Utils.c(source, R.id.amtp, "field 'amtpTV'", TextView.class);
    target.titleTV = Utils.c(source, R.id.title, "field 'titleTV'", TextView.class);
    target.priceTV = Utils.c(source, R.id.price, "field 'priceTV'", TextView.class);
    target.requestCntTV = Utils.c(source, R.id.requestCount, "field 'requestCntTV'", TextView.class);
    target.requestCntLayout = Utils.c(source, R.id.requestCountLayout, "field 'requestCntLayout'", LinearLayout.class);
    target.receiveCntTV = Utils.c(source, R.id.receiveCount, "field 'receiveCntTV'", TextView.class);
    target.receiveCntLayout = Utils.c(source, R.id.receiveCountLayout, "field 'receiveCntLayout'", LinearLayout.class);
    target.doingCntTV = Utils.c(source, R.id.doingCount, "field 'doingCntTV'", TextView.class);
    target.doingCntLayout = Utils.c(source, R.id.doingCountLayout, "field 'doingCntLayout'", LinearLayout.class);
    target.locationTV = Utils.c(source, R.id.location, "field 'locationTV'", TextView.class);
    target.dateTV = Utils.c(source, R.id.date, "field 'dateTV'", TextView.class);
    target.startDateTV = Utils.c(source, R.id.startDate, "field 'startDateTV'", TextView.class);
    target.endDateTV = Utils.c(source, R.id.endDate, "field 'endDateTV'", TextView.class);
    target.startDateLayout = Utils.c(source, R.id.startDateLayout, "field 'startDateLayout'", LinearLayout.class);
    target.endDateLayout = Utils.c(source, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
    target.imageIV = Utils.c(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.stateLayout = Utils.c(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateTV = Utils.c(source, R.id.stateText, "field 'stateTV'", TextView.class);
  }
}
