/*
 * Connects CatQuestionActivity's annotated fields and click handlers to views under the supplied
 * root, and reverses this in unbind. The constructor assigns mTitleTV, mViewPager, mTabLayout and
 * mFAM, then gives each clickable view a debouncing listener that calls onClikc or back. The view
 * references are held only so that unbind can remove those listeners afterwards.
 */
package mc.activity.cat;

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

public class CatQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null here is how a repeated unbind is caught.
     */
    private CatQuestionActivity target;

    private View menuView;
    private View writeView;
    private View topView;
    private View searchView;
    private View backView;

    @UiThread
    public CatQuestionActivity_ViewBinding(CatQuestionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        // One lookup serves two roles: after a checked cast it becomes mFAM, and it also sends
        // clicks to onClikc.
        menuView = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
        target.mFAM = Utils.castView(menuView, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
        // ButterKnife's debouncing listeners share one enabled flag and drop clicks until the main
        // thread turns it back on, so quick taps across bound views run only one handler.
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClikc(view);
            }
        });

        writeView = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
        writeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClikc(view);
            }
        });

        topView = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClikc(view);
            }
        });

        searchView = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClikc(view);
            }
        });

        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    CatQuestionActivity target = this.target;
    // A second unbind fails loudly here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // Removing each listener drops the view's reference back to the activity before the field
    // itself is cleared.
    menuView.setOnClickListener(null);
    menuView = null;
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
