/*
 * Fills the four view fields of MainTaxiFragment's list row holder from one row view, throwing if
 * any id is missing or has a different view class.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainTaxiFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainTaxiFragment$ListAdapter$ViewHolder_ViewBinding(MainTaxiFragment.ListAdapter.ViewHolder target,
      View source) {
    // All four lookups search only the row passed as source, so the ids need to be unique within
    // that row and not across the whole list.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.areaTV = Utils.findRequiredViewAsType(source, R.id.area, "field 'areaTV'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
