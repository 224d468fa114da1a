/*
 * Fills the ten view fields of one product row holder from row_shop_mall_list when the holder's
 * constructor calls ButterKnife.bind. Each lookup throws if its id is missing or has another view
 * type. Binding must finish before the constructor resizes imageIV and styles disPriceTV,
 * oriPriceTV and percentLayout, because those calls use the fields filled here. unbind leaves the
 * fields set.
 */
package mc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ShopMallBigDealListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ShopMallBigDealListFragment$ListAdapter$ViewHolder_ViewBinding(
      ShopMallBigDealListFragment.ListAdapter.ViewHolder target, View source
  ) {
    target.percentLayout = Utils.findRequiredViewAsType(source, R.id.percentLayout, "field 'percentLayout'", LinearLayout.class);
    target.percentTV = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percentTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.oriPriceTV = Utils.findRequiredViewAsType(source, R.id.oriPrice, "field 'oriPriceTV'", TextView.class);
    target.disPriceTV = Utils.findRequiredViewAsType(source, R.id.disPrice, "field 'disPriceTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'pointTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.showTextLayout = Utils.findRequiredViewAsType(source, R.id.showTextLayout, "field 'showTextLayout'", LinearLayout.class);
    target.showText1TV = Utils.findRequiredViewAsType(source, R.id.showText1, "field 'showText1TV'", TextView.class);
    target.showText2TV = Utils.findRequiredViewAsType(source, R.id.showText2, "field 'showText2TV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
