/*
 * Binds a LostMapFragment's layout to its view fields and click handling, and later undoes that
 * binding. The constructor looks up each required view under source and stores the typed ones in
 * the fragment's fields. For each clickable view it keeps the view in a field of this object and
 * sets a debouncing listener that forwards to the fragment's onClick. unbind can run only after
 * construction and only once: it clears the fragment's fields and removes every listener that was
 * set.
 */
package mc.fragment.lost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostMapFragment_ViewBinding implements Unbinder {

	/**
	 * Every lookup is required, so a layout lacking any of these ids makes ButterKnife throw with
	 * the quoted description, and binding stops there. This must run on the UI thread.
	 */
	@UiThread
	public LostMapFragment_ViewBinding(final LostMapFragment target, View source) {
		// Kept so unbind can null the fragment's fields later.
		this.target = target;

		View view;
		// The single view variable is reused for each clickable lookup, so each result is stored
		// in a field before the next lookup overwrites it.
		view = Utils.findRequiredView(source, R.id.title, "field 'mTitleTV' and method 'onClick'");
		target.mTitleTV = Utils.castView(view, R.id.title, "field 'mTitleTV'", TextView.class);
		this.titleView = view;
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every clickable view forwards to the same onClick, so the fragment has to tell
				// them apart by the view passed in.
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.infoLayout, "field 'mInfoLayout' and method 'onClick'");
		target.mInfoLayout = Utils.castView(view, R.id.infoLayout, "field 'mInfoLayout'", LinearLayout.class);
		this.infoLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// These views are only assigned and get no listener, so this object keeps no reference to
		// them for unbind.
		target.mInfoImageIV = Utils.findRequiredViewAsType(source, R.id.infoImage, "field 'mInfoImageIV'", ImageView.class);
		target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.infoTitle, "field 'mInfoTitleTV'", TextView.class);
		target.mInfoInfoTV = Utils.findRequiredViewAsType(source, R.id.infoInfo, "field 'mInfoInfoTV'", TextView.class);
		target.mInfoTimeTV = Utils.findRequiredViewAsType(source, R.id.infoTime, "field 'mInfoTimeTV'", TextView.class);
		target.mInfoLocationTV = Utils.findRequiredViewAsType(source, R.id.infoLocation, "field 'mInfoLocationTV'", TextView.class);
		target.mInfoTypeTV = Utils.findRequiredViewAsType(source, R.id.infoType, "field 'mInfoTypeTV'", TextView.class);
		target.mInfoTypeLayout = Utils.findRequiredViewAsType(source, R.id.infoTypeLayout, "field 'mInfoTypeLayout'", LinearLayout.class);
		target.mInfoRewardLayout = Utils.findRequiredViewAsType(source, R.id.infoRewardLayout, "field 'mInfoRewardLayout'", LinearLayout.class);
		target.mInfoRewardTV = Utils.findRequiredViewAsType(source, R.id.infoReward, "field 'mInfoRewardTV'", TextView.class);
		target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
		target.mNotiLayout = Utils.findRequiredViewAsType(source, R.id.notiLayout, "field 'mNotiLayout'", LinearLayout.class);
		target.mNotiTV = Utils.findRequiredViewAsType(source, R.id.noti, "field 'mNotiTV'", TextView.class);
		// This view has no fragment field; it is looked up only to receive clicks, and the
		// reference is kept solely so unbind can detach the listener.
		view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClick'");
		this.bottomHomeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClick'");
		this.bottomNotiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClick'");
		this.bottomRegiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClick'");
		this.bottomSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bottom_list, "method 'onClick'");
		this.bottomListView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
		this.searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
		this.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.notice, "method 'onClick'");
		this.noticeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	private LostMapFragment target;

	/**
	 * One field for each view that got a listener; unbind goes through all ten to detach them.
	 */
	private View titleView;
	private View bottomHomeView;
	private View bottomNotiView;
	private View bottomRegiView;
	private View bottomSearchView;
	private View backView;
	private View searchView;
	private View bottomListView;
	private View noticeView;
	private View infoLayoutView;

  @Override
  @CallSuper
  public void unbind() {
    // titleView doubles as the marker of a live binding. A null here means unbind already ran, so
    // a second call throws IllegalStateException instead of failing on the null views below.
    View titleView = this.titleView;
    if (titleView == null) throw new IllegalStateException("Bindings already cleared.");
    this.titleView = null;
    LostMapFragment target = this.target;
    // Dropping target first means this object no longer holds the fragment while the remaining
    // steps run.
    this.target = null;

    target.mTitleTV = null;
    target.mInfoLayout = null;
    target.mInfoImageIV = null;
    target.mInfoTitleTV = null;
    target.mInfoInfoTV = null;
    target.mInfoTimeTV = null;
    target.mInfoLocationTV = null;
    target.mInfoTypeTV = null;
    target.mInfoTypeLayout = null;
    target.mInfoRewardLayout = null;
    target.mInfoRewardTV = null;
    target.mMenuLayout = null;
    target.mNotiLayout = null;
    target.mNotiTV = null;

    // Each listener captures the fragment, so removing them stops a view that outlives the
    // fragment from keeping it reachable.
    titleView.setOnClickListener(null);
    // This clears the local copy; the field was already nulled above, while the later assignments
    // clear the fields themselves.
    titleView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomNotiView.setOnClickListener(null);
    bottomNotiView = null;
    bottomRegiView.setOnClickListener(null);
    bottomRegiView = null;
    bottomSearchView.setOnClickListener(null);
    bottomSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    bottomListView.setOnClickListener(null);
    bottomListView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
  }
}
