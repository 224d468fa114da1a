/*
 * Connects a DogFreeActivity to its layout. The constructor looks up three views into the
 * activity's fields. The menu view is used twice: it is cast into mFAM and it also gets a click
 * listener. Three menu items forward to onClikc and the back view forwards to back. unbind clears
 * the fields and detaches all five listeners, and it may run only once.
 */
package mc.activity.dog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class DogFreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it to mark that the bindings are cleared.
   */
  private DogFreeActivity target;

  /**
   * The same view object as target.mFAM, kept here so unbind can detach its listener.
   */
  private View viewMenu;

  private View viewMenuWrite;

  private View viewMenuTop;

  private View viewMenuSearch;

  private View viewBack;

  @UiThread
  public DogFreeActivity_ViewBinding(final DogFreeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's name if the id is absent or the view has another
    // type, so a layout mismatch fails during binding.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // This single view serves as both the mFAM field and a click target, so the lookup fails if
    // either use is missing.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    viewMenu = view;
    // The debouncing listener lets a rapid double tap reach onClikc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    viewMenuWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    viewMenuTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    viewMenuSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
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
    DogFreeActivity target = this.target;
    // A second unbind throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // Removing the listeners drops each anonymous class's hold on the activity, so these views no
    // longer keep it reachable.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewMenuWrite.setOnClickListener(null);
    viewMenuWrite = null;
    viewMenuTop.setOnClickListener(null);
    viewMenuTop = null;
    viewMenuSearch.setOnClickListener(null);
    viewMenuSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
