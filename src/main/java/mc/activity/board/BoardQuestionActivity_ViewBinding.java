/*
 * Binds BoardQuestionActivity to its inflated layout. The constructor fills the four view fields
 * and attaches debounced click listeners. It routes the five floating-menu ids to onClikc and the
 * back id to back. Views with listeners are kept in fields here so unbind can detach them; unbind
 * clears everything and throws IllegalStateException if it is called again.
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

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class BoardQuestionActivity_ViewBinding implements Unbinder {
  private BoardQuestionActivity target;

  private View menuView;

  private View menuWriteView;

  private View menuTopView;

  private View menuSearchView;

  private View menuFilterView;

  private View backView;

  /**
   * Each lookup throws if its id is missing from the layout, so a layout without any of these
   * views fails at bind time rather than on first use.
   */
  @UiThread
  public BoardQuestionActivity_ViewBinding(BoardQuestionActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    View view;
    // The menu view is fetched once and used twice: it is cast into mFAM and also given the
    // onClikc listener.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // The menu buttons below are click-only and all forward to onClikc, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    menuWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    menuTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    menuSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_filter, "method 'onClikc'");
    menuFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // back is the only id routed to a different method; the activity finishes when it is clicked.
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
    // Reading and nulling target first turns a repeated unbind into an exception instead of a
    // second pass over cleared fields.
    BoardQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // Removing each listener breaks the link from the view to the activity that the anonymous
    // listener captures; these fields are non-null because the constructor set all of them or
    // threw.
    menuView.setOnClickListener(null);
    menuView = null;
    menuWriteView.setOnClickListener(null);
    menuWriteView = null;
    menuTopView.setOnClickListener(null);
    menuTopView = null;
    menuSearchView.setOnClickListener(null);
    menuSearchView = null;
    menuFilterView.setOnClickListener(null);
    menuFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
