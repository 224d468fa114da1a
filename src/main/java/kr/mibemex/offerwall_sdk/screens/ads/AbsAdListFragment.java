/*
 * Shows a paged, filtered list of offerwall ads and handles taps on them. onViewCreated builds the
 * AdLoader and registers a local receiver for completed ads. onStart loads the first page once
 * PermissionView reports permission. Each page from onAdsLoaded goes through filterAds, which
 * checks rewarded and completed packages, the subclass's isAllowed, exclusions and install state,
 * and then replaces or extends the adapter's list. Tapping an installed ad asks before running the
 * app, and any other ad goes to the subclass's joinAd. Every reload also starts a background sync
 * that restarts the join service for pending local ads.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.LocalAd;
import kr.mibemex.offerwall_sdk.screens.inquiry.InquiryActivity;
import kr.mibemex.offerwall_sdk.screens.permission.PermissionView;
import kr.mibemex.offerwall_sdk.services.AdJoinService;
import kr.mibemex.offerwall_sdk.util.ButtonStyler;
import kr.mibemex.offerwall_sdk.util.DialogHelper;
import kr.mibemex.offerwall_sdk.util.Logger;
import kr.mibemex.offerwall_sdk.util.PackageUtil;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

public abstract class AbsAdListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, AdJoiner.AdJoinListener, PermissionView.Listener, AdLoader.AdLoadListener {

	private final PermissionView permissionChecker = new PermissionView();
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Read directly by AdCompleteReceiver and LoadMoreScrollListener; null until onCreateView
	 * runs.
	 */
	protected AdCellAdapter adapter;
	/**
	 * Package-private so LoadMoreScrollListener can request the next page; null until
	 * onViewCreated.
	 */
	AdLoader loader;
	private ProgressBar progressBar;
	private Button loadButton;
	private ListView listView;
	private BroadcastReceiver adReceiver;

	/**
	 * PackageManager returns null when the package is missing or has no launcher activity, so
	 * RunAppClickListener checks the result.
	 */
	final Intent getLaunchIntent(String packageName) {
		return getContext().getPackageManager().getLaunchIntentForPackage(packageName);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The loader is built after onCreateView, so the views it updates through the listener
		// callbacks already exist.
		loader = new AdLoader(getContext());
		loader.addParam("cps", "N");
		loader.setListener(this);

		permissionChecker.attach(view, this);

		// Registered here and unregistered in onDestroy, so a completion broadcast can remove rows
		// while the fragment lives.
		adReceiver = new AdCompleteReceiver(this);
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(adReceiver, new IntentFilter("kr.mibemex.action.ad_complete"));

		Bundle args = getArguments();
		if (args != null) {
			String message = args.getString("bundle_key_message");
			// An optional message passed in the arguments is shown in an OK dialog each time the
			// view is created.
			if (!TextUtils.isEmpty(message)) {
				DialogHelper.showMessage(getContext(), message, R.string.kr_mibemex_offerwall_sdk_ok);
			}
		}
	}

	@NonNull
	private ArrayList<AdItem> filterAds(List<AdItem> items) {
		// Returns a new list and marks each kept item as installed when a local ad maps to its
		// package. The repository is read again for each page, so changes stored since the last
		// page are taken into account.
		List<String> rewardedPackages = AppSession.getInstance().getRewardedPackages();

		AdRepository repository = new AdRepository();
		repository.init(getContext());
		List<String> completedPackages = repository.getPackageNames();
		List<String> installedPackages = getInstalledPackages(repository.getAds());
		List<String> excludedPackages = PackageUtil.getExcludedPackages(getContext());

		ArrayList<AdItem> filteredAds = new ArrayList<AdItem>();
		for (int i = 0; i < items.size(); i++) {
			AdItem item = items.get(i);

			if (rewardedPackages.contains(item.getPackageName())) {
				Logger.i("AbsAdListFragment", "[rewarded remote] ----- " + item.getPackageName());
				// A package already rewarded remotely stays listed only if the item is still
				// reward-eligible.
				if (!item.isRewardEligible()) continue;
			}

			if (completedPackages.contains(item.getPackageName())) {
				Logger.i("AbsAdListFragment", "[rewarded local] ----- " + item.getPackageName());
				// Same rule for packages the local repository has recorded; an ineligible item is
				// dropped even when isAllowed would accept it.
				if (!item.isRewardEligible()) continue;
			}

			if (isAllowed(item)) {
				if (item.isExcluded(excludedPackages)) {
					Logger.i("AbsAdListFragment", "[filtered out by package] ----- " + item.getPackageName());
					continue;
				}

				if (installedPackages.contains(item.getPackageName())) {
					item.setInstalled(true);
				}

				filteredAds.add(item);
			}
		}
		return filteredAds;
	}

	protected abstract boolean isAllowed(AdItem item);

	private void confirmRun(final AdItem item) {
		DialogHelper.showConfirm(getContext(), R.string.kr_mibemex_offerwall_sdk_alert_run_package, new RunAppClickListener(this, item));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		// Type 1 is the single inquiry row that the adapter adds after the ads; type 0 is an ad
		// cell.
		int type = adapter.getItemViewType(position);

		switch (type) {
			case 1:
				openInquiry();
				break;
			case 0:
				AdItem item = (AdItem) adapter.getItem(position);
				if (item.isInstalled()) {
					confirmRun(item);
				} else {
					joinAd(item);
				}
				break;
		}
	}

	private void openInquiry() {
		startActivity(new Intent(getContext(), InquiryActivity.class));
	}

	protected abstract void joinAd(AdItem item);

	@Override
	public void onRefresh() {
		reloadAds();
		// The swipe spinner stops at once, and the progress bar shows the load until onAdsLoaded
		// or onLoadFailed hides it.
		refreshLayout.setRefreshing(false);
	}

	private void reloadAds() {
		// Hidden again by onAdsLoaded or onLoadFailed; the load button comes back through
		// updateEmptyView only if the list is still empty.
		progressBar.setVisibility(View.VISIBLE);
		loadButton.setVisibility(View.GONE);

		loader.refreshAds();

		// Pending local ads are synced on every reload, including pull-to-refresh and the load
		// button.
		startSync();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ad_load_button) {
			reloadAds();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_ads, container, false);

		progressBar = (ProgressBar) content.findViewById(R.id.progressbar);
		loadButton = (Button) content.findViewById(R.id.ad_load_button);
		loadButton.setOnClickListener(this);

		int textColor = PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_text");
		int bgColor = PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_bg");
		ButtonStyler.style(loadButton, textColor, bgColor);

		refreshLayout = (SwipeRefreshLayout) content.findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(this);

		listView = (ListView) content.findViewById(R.id.list_view);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(getDividerHeight());

		adapter = createAdapter(getContext());
		listView.setAdapter(adapter);

		// Both start hidden; onStart triggers the first load when permission is present.
		progressBar.setVisibility(View.GONE);
		loadButton.setVisibility(View.GONE);

		return content;
	}

	protected int getDividerHeight() {
		return getResources().getDimensionPixelOffset(R.dimen.kr_mibemex_offerwall_sdk_listview_divider_height);
	}

	protected abstract AdCellAdapter createAdapter(Context context);

	@Override
	public void onAdsLoaded(List<AdItem> items, boolean replace, String pointName) {

		// Skips results that arrive after the fragment is detached or has no Context, since
		// filterAds needs one.
		if (!isDetached() && getContext() != null) {
			adapter.setCountSuffix(pointName);

			ArrayList<AdItem> filteredAds = filterAds(items);
			// replace is true for a fresh load and false for a following page, which appendItems
			// adds while skipping packages already listed.
			if (replace) {
				adapter.setItems(filteredAds);
			} else {
				adapter.appendItems(filteredAds);
			}

			progressBar.setVisibility(View.GONE);

			updateEmptyView();
		}
	}

	private void updateEmptyView() {
		// The adapter reports 0 rows when it has no ads (the inquiry row is added only when there
		// are ads), so an empty result shows the load button.
		if (listView.getCount() == 0) {
			refreshLayout.setVisibility(View.GONE);
			loadButton.setVisibility(View.VISIBLE);
		} else {
			refreshLayout.setVisibility(View.VISIBLE);
			loadButton.setVisibility(View.GONE);
		}
	}

	protected String getCampaignKey() {
		// Empty until onViewCreated has created the loader.
		return loader != null ? loader.getPointName() : "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		permissionChecker.detach(getView());

		// Null only if the fragment is destroyed before its view was ever created.
		if (adReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(adReceiver);
		}
	}

	@Override
	public void onJoinStarted(AdItem item) {
		if (adapter != null) {
			// 연동을 시작한 아이템을 리스트에서 숨김처리한다
			adapter.removeByPackage(item.getPackageName());
		}
	}

	@Override
	public void onJoinComplete(AdItem item, boolean success) {
		// A failed join leaves the list unchanged here.
		if (success && adapter != null) {
			adapter.removeByPackage(item.getPackageName());
		}
	}

	@Override
	public void onLoadFailed() {
		progressBar.setVisibility(View.GONE);

		updateEmptyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Without permission nothing loads here; onGranted starts the first load later.
		if (permissionChecker.hasPermission(getContext())) {
			permissionChecker.hide();
			if (adapter == null || adapter.getCount() == 0) {
				reloadAds();
			} else {
				// Returning to a screen that already has ads only updates install flags, so apps
				// installed meanwhile show as installed without a network reload.
				adapter.refreshInstalledStatus();
			}
		}
	}

	private void startSync() {
		// Starts a new plain thread on each reload; AdSyncTask reads the fragment's Context when
		// it runs.
		new Thread(new AdSyncTask(this)).start();
	}

	private List<String> getInstalledPackages(List<LocalAd> localAds) {
		List<String> installedPackages = new ArrayList<>();
		for (LocalAd item : localAds) {
			// Checks the ad's install package but records its package name. For example, a local
			// ad with installPackage X and packageName Y, where X is installed, adds Y, so the
			// list item for Y is marked installed.
			if (PackageUtil.isInstalled(getContext(), item.getInstallPackage())) {
				String packageName = item.getPackageName();
				if (!installedPackages.contains(packageName)) {
					installedPackages.add(packageName);
				}
			}
		}
		return installedPackages;
	}

	/**
	 * AdSyncTask passes an install package here and RunAppClickListener passes a launch package,
	 * both under the same extra key.
	 */
	final void startJoinService(String packageName) {
		Intent intent = new Intent(getContext(), AdJoinService.class);
		intent.putExtra("bundle_key_package_name", packageName);
		getContext().startService(intent);
	}

	@Override
	public void onGranted() {
		reloadAds();
	}

	@Override
	public void onDenied() {
		progressBar.setVisibility(View.GONE);
	}
}
