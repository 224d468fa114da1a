/*
 * Sets the image row holder's imageIV field to the ImageView with id image inside the row view. A
 * row layout without that id fails when the holder is bound.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeContentFragment$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeContentFragment$ListAdapter$ImageHolder_ViewBinding(TradeContentFragment.ListAdapter.ImageHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
