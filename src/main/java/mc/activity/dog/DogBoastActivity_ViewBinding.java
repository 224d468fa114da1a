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

/**
 * Connects a DogBoastActivity to its layout. The constructor looks up three views into the
 * activity's fields. The menu view does double duty: it is cast into mFAM and it also receives a
 * click listener. Three menu items forward to onClikc, and the back view forwards to back. unbind
 * nulls the fields, detaches all five listeners, and may be called only once.
 */
public class DogBoastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it to record that the bindings are released.
   */
  private DogBoastActivity target;

  /**
   * The same view object as target.mFAM, kept so unbind can remove its listener.
   */
  private View viewMenu;

  private View viewMenuWrite;

  private View viewMenuTop;

  private View viewMenuSearch;

  private View viewBack;

  @UiThread
  public DogBoastActivity_ViewBinding(final DogBoastActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field's name if the id is missing or the view has another
    // type, so a layout mismatch fails during binding instead of later.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // One view backs both the mFAM field and a click target, so the lookup fails if either use is
    // missing.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    viewMenu = view;
    // The debouncing listener lets a quick double tap reach onClikc only once.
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
    DogBoastActivity target = this.target;
    // Calling unbind a second time throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // Removing each listener drops the anonymous class's reference to the activity, so these views
    // no longer keep it reachable.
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
