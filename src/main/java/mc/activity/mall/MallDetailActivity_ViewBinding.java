/*
 * Binds the views and click handlers of MallDetailActivity from a source view hierarchy, and later
 * releases them. The constructor looks up each required id, casts it to the declared widget type
 * and stores it in the activity's field. For nine clickable views it adds a listener that calls an
 * activity method, and it keeps each of those views in a private field. unbind() uses those fields
 * to remove the listeners, and it clears every activity field it set. The constructor must run
 * first, and unbind() may be called only once; a second call throws IllegalStateException.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it stays set until unbind(), and null marks the binding
   * as already released.
   */
  private MallDetailActivity target;

  /**
   * These view references exist only so unbind() can remove the click listener it added to each
   * one.
   */
  private View orderInitLayoutView;

  private View closeLayoutView;

  private View optionStartLayoutView;

  private View buyLayoutView;

  private View cartLayoutView;

  private View backView;

  private View noOptionPlusView;

  private View noOptionMinusView;

  private View basketView;

  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.target = target;

    // A reused local for views that need both a typed field and a click listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted description appears in that error. The layout must therefore contain every id bound
    // here.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
    target.mLoadingPB = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingPB'", MaterialProgressBar.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", CoordinatorLayout.class);
    target.mProductTitleTV = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'mProductTitleTV'", TextView.class);
    target.mProductIV = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'mProductIV'", ImageView.class);
    target.mPercentLayout = Utils.findRequiredViewAsType(source, R.id.percentLayout, "field 'mPercentLayout'", LinearLayout.class);
    target.mPercentTV = Utils.findRequiredViewAsType(source, R.id.percent, "field 'mPercentTV'", TextView.class);
    target.mOriPriceTV = Utils.findRequiredViewAsType(source, R.id.oriPrice, "field 'mOriPriceTV'", TextView.class);
    target.mDisPriceTV = Utils.findRequiredViewAsType(source, R.id.disPrice, "field 'mDisPriceTV'", TextView.class);
    target.mPointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The lookup and the cast are separate steps so the same View object can get both the typed
    // field and the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.orderInitLayout, "field 'mOrderInitLayout' and method 'noOptionClick'");
    target.mOrderInitLayout = Utils.castView(view, R.id.orderInitLayout, "field 'mOrderInitLayout'", LinearLayout.class);
    orderInitLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous bound
    // click has finished posting, so rapid double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noOptionClick(v);
      }
    });
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.orderLayout, "field 'mOrderLayout'", LinearLayout.class);
    // closeLayout also routes to noOptionClick. That method therefore receives the clicked view
    // and must tell the callers apart by its id.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'mCloseLayout' and method 'noOptionClick'");
    target.mCloseLayout = Utils.castView(view, R.id.closeLayout, "field 'mCloseLayout'", LinearLayout.class);
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noOptionClick(v);
      }
    });
    target.mNoOptionLayout = Utils.findRequiredViewAsType(source, R.id.noOptionLayout, "field 'mNoOptionLayout'", LinearLayout.class);
    target.mNoOptionTitleTV = Utils.findRequiredViewAsType(source, R.id.noOptionTitle, "field 'mNoOptionTitleTV'", TextView.class);
    target.mNoOptionPointTV = Utils.findRequiredViewAsType(source, R.id.noOptionPoint, "field 'mNoOptionPointTV'", TextView.class);
    target.mNoOptionPriceTV = Utils.findRequiredViewAsType(source, R.id.noOptionPrice, "field 'mNoOptionPriceTV'", TextView.class);
    target.mNoOptionQuantityTV = Utils.findRequiredViewAsType(source, R.id.noOptionCount, "field 'mNoOptionQuantityTV'", TextView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'mOptionLayout'", LinearLayout.class);
    // The option start row sets its field and also forwards clicks, with the view, to
    // optionSelect.
    view = Utils.findRequiredView(source, R.id.optionStartLayout, "field 'mOptionStartLayout' and method 'optionSelect'");
    target.mOptionStartLayout = Utils.castView(view, R.id.optionStartLayout, "field 'mOptionStartLayout'", LinearLayout.class);
    optionStartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionSelect(v);
      }
    });
    target.mSelectRV = Utils.findRequiredViewAsType(source, R.id.selectList, "field 'mSelectRV'", RecyclerView.class);
    target.mOptionRV = Utils.findRequiredViewAsType(source, R.id.optionList, "field 'mOptionRV'", RecyclerView.class);
    target.mOptionTitleTV = Utils.findRequiredViewAsType(source, R.id.optionTitle, "field 'mOptionTitleTV'", TextView.class);
    // buyLayout has no activity field, only a listener; the view is kept in buyLayoutView solely
    // for unbind().
    view = Utils.findRequiredView(source, R.id.buyLayout, "method 'buy'");
    buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.cartLayout, "method 'cart'");
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Plus and minus both call noOptionClick with the clicked view, making four views that share
    // that handler.
    view = Utils.findRequiredView(source, R.id.noOptionPluse, "method 'noOptionClick'");
    noOptionPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noOptionMinus, "method 'noOptionClick'");
    noOptionMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noOptionClick(v);
      }
    });
    // The basket view calls basket() with no argument, like buy, cart and back.
    view = Utils.findRequiredView(source, R.id.basket, "method 'basket'");
    basketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.basket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any other work, so a repeated unbind() call fails at
    // the check instead of clearing fields twice.
    MallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views; code that reads these
    // fields after unbind() sees null.
    target.mTitleTV = null;
    target.mContentTV = null;
    target.mLoadingPB = null;
    target.mMainLayout = null;
    target.mProductTitleTV = null;
    target.mProductIV = null;
    target.mPercentLayout = null;
    target.mPercentTV = null;
    target.mOriPriceTV = null;
    target.mDisPriceTV = null;
    target.mPointTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mOrderInitLayout = null;
    target.mOrderLayout = null;
    target.mCloseLayout = null;
    target.mNoOptionLayout = null;
    target.mNoOptionTitleTV = null;
    target.mNoOptionPointTV = null;
    target.mNoOptionPriceTV = null;
    target.mNoOptionQuantityTV = null;
    target.mOptionLayout = null;
    target.mOptionStartLayout = null;
    target.mSelectRV = null;
    target.mOptionRV = null;
    target.mOptionTitleTV = null;

    // Each listener is an anonymous class that captures target. Removing the listeners stops the
    // views from keeping the activity reachable.
    orderInitLayoutView.setOnClickListener(null);
    orderInitLayoutView = null;
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    optionStartLayoutView.setOnClickListener(null);
    optionStartLayoutView = null;
    buyLayoutView.setOnClickListener(null);
    buyLayoutView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    noOptionPlusView.setOnClickListener(null);
    noOptionPlusView = null;
    noOptionMinusView.setOnClickListener(null);
    noOptionMinusView = null;
    basketView.setOnClickListener(null);
    basketView = null;
  }
}
