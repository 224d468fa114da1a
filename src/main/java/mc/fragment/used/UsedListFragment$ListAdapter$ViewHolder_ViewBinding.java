/*
 * Connects one list row's view fields to the widgets inside that row. The constructor looks up
 * each widget in the row's root view by its resource id and checks that it has the expected type.
 * It then stores the widget in the matching field of the ViewHolder. unbind clears those fields
 * again and drops the link to the holder.
 */
package mc.fragment.used;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private UsedListFragment.ListAdapter.ViewHolder target;

  /**
   * Each lookup is a required lookup. If the row layout lacks one of these ids, or has a widget of
   * another type under that id, the call fails. The quoted field name is used in the failure
   * message.
   */
  @UiThread
  public UsedListFragment$ListAdapter$ViewHolder_ViewBinding(UsedListFragment.ListAdapter.ViewHolder target,
      View source)
  {
    this.target = target;

    target.animalTV = Utils.findRequiredViewAsType(source, R.id.animalType, "field 'animalTV'", TextView.class);
    target.productStatusTV = Utils.findRequiredViewAsType(source, R.id.productStatus, "field 'productStatusTV'", TextView.class);
    target.sellTypeTV = Utils.findRequiredViewAsType(source, R.id.sellType, "field 'sellTypeTV'", TextView.class);
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // The holder is read into a local and the field is nulled before the views are cleared. A
    // second unbind call therefore finds a null target and throws IllegalStateException instead of
    // clearing the views twice.
    UsedListFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animalTV = null;
    target.productStatusTV = null;
    target.sellTypeTV = null;
    target.categoryTV = null;
    target.imageIV = null;
    target.titleTV = null;
    target.priceTV = null;
    target.dateTV = null;
    target.locationTV = null;
    target.stateLayout = null;
    target.stateText = null;
  }
}
