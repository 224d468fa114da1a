/*
 * Fills the list, main layout and floating layout fields of ShopMallBigDealListFragment when
 * onCreateView calls ButterKnife.bind. Each lookup throws if the id is missing or has another view
 * type. onCreateView hides mFloatingLayout right after binding, so that field must be filled by
 * then.
 */
package mc.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ShopMallBigDealListFragment_ViewBinding implements Unbinder {
  @UiThread
  public ShopMallBigDealListFragment_ViewBinding(ShopMallBigDealListFragment target, View source
  ) {
    // setupList reads mListLV, and the field stays set after unbind.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mFloatingLayout = Utils.findRequiredViewAsType(source, R.id.floatingLayout, "field 'mFloatingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
