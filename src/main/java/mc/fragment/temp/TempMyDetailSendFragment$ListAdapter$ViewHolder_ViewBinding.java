package mc.fragment.temp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempMyDetailSendFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempMyDetailSendFragment$ListAdapter$ViewHolder_ViewBinding(TempMyDetailSendFragment.ListAdapter.ViewHolder target,
      View source) {
    // Each line stands alone, so the order here does not need to match the field order in
    // ViewHolder.
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTV'", TextView.class);
    target.amtpTV = Utils.findRequiredViewAsType(source, R.id.amtp, "field 'amtpTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    target.requestCntTV = Utils.findRequiredViewAsType(source, R.id.requestCount, "field 'requestCntTV'", TextView.class);
    target.requestCntLayout = Utils.findRequiredViewAsType(source, R.id.requestCountLayout, "field 'requestCntLayout'", LinearLayout.class);
    target.receiveCntTV = Utils.findRequiredViewAsType(source, R.id.receiveCount, "field 'receiveCntTV'", TextView.class);
    target.receiveCntLayout = Utils.findRequiredViewAsType(source, R.id.receiveCountLayout, "field 'receiveCntLayout'", LinearLayout.class);
    target.doingCntTV = Utils.findRequiredViewAsType(source, R.id.doingCount, "field 'doingCntTV'", TextView.class);
    target.doingCntLayout = Utils.findRequiredViewAsType(source, R.id.doingCountLayout, "field 'doingCntLayout'", LinearLayout.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDateTV'", TextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDateTV'", TextView.class);
    target.startDateLayout = Utils.findRequiredViewAsType(source, R.id.startDateLayout, "field 'startDateLayout'", LinearLayout.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
