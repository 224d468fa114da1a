/*
 * Connects ShopMallListFragment to its inflated layout in one pass of the constructor. Each id is
 * looked up in source and stored in the matching target field. The three floating layouts also get
 * click listeners that call back into the fragment. Binding must run after the layout is inflated
 * and before the fragment reads these fields.
 */
package mc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds the list, its empty view and the floating buttons from fragment_shop_mall_list; the top,
 * category and search buttons call top(), category() and search().
 */
public class ShopMallListFragment_ViewBinding implements Unbinder {
  @UiThread
  public ShopMallListFragment_ViewBinding(final ShopMallListFragment target, View source) {
    // findRequiredViewAsType fails at bind time when an id is missing from the layout or the view
    // has another type, so a layout change shows up when the fragment opens, not later.
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mFloatingLayout = Utils.findRequiredViewAsType(source, R.id.floatingLayout, "field 'mFloatingLayout'", LinearLayout.class);
    // This view is looked up once and used twice: cast into the field, then given the listener.
    // The same view variable is reused for the next two buttons.
    View view = Utils.findRequiredView(source, R.id.floatingTopLayout, "field 'mFloatingTopLayout' and method 'top'");
    target.mFloatingTopLayout = Utils.castView(view, R.id.floatingTopLayout, "field 'mFloatingTopLayout'", LinearLayout.class);
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // on the button calls top() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.top();
      }
    });
    // Binding follows the same steps as the top button. A tap calls category().
    view = Utils.findRequiredView(source, R.id.floatingCategoryLayout, "field 'mFloatingCategoryLayout' and method 'category'");
    target.mFloatingCategoryLayout = Utils.castView(view, R.id.floatingCategoryLayout, "field 'mFloatingCategoryLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.category();
      }
    });
    // Again the same steps. A tap calls search().
    view = Utils.findRequiredView(source, R.id.floatingSearchLayout, "field 'mFloatingSearchLayout' and method 'search'");
    target.mFloatingSearchLayout = Utils.castView(view, R.id.floatingSearchLayout, "field 'mFloatingSearchLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
