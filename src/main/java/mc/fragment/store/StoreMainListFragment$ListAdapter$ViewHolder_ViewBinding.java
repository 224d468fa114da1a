/*
 * Binds the three views of a store row (image, title, category) into the holder's fields by
 * looking each id up in the row view. The lookup fails at once if a view is missing or has the
 * wrong type. unbind nulls the fields again and works only once.
 */
package mc.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreMainListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreMainListFragment.ListAdapter.ViewHolder target;

  @UiThread
  public StoreMainListFragment$ListAdapter$ViewHolder_ViewBinding(StoreMainListFragment.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMainListFragment.ListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIV = null;
    target.titleTV = null;
    target.categoryTV = null;
  }
}
