/*
 * Connects BoardFreeActivity to its layout: the constructor finds each required view in the source
 * view, casts it to the field's type, stores it in the activity and attaches click listeners that
 * forward to onClikc or back. The views that got listeners are kept in fields so unbind can detach
 * them. unbind clears the activity's fields and listeners and can succeed only once, because it
 * nulls target first and a later call throws.
 */
package mc.activity.board;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class BoardFreeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private BoardFreeActivity target;

  private View menuView;
  private View filterView;
  private View writeView;
  private View topView;
  private View searchView;
  private View backView;

  @UiThread
  public BoardFreeActivity_ViewBinding(BoardFreeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    View view;
    // R.id.menu is both a field and a click target, so the view is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // All five menu ids share onClikc, which tells them apart by view id; the debouncing listener
    // ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_filter, "field 'mFilterFAB' and method 'onClikc'");
    target.mFilterFAB = Utils.castView(view, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // menu_write, menu_top and menu_search get only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;
    target.mFilterFAB = null;

    // Removing the listeners drops the captured activity reference each one holds.
    menuView.setOnClickListener(null);
    menuView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    topView.setOnClickListener(null);
    topView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
