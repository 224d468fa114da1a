/*
 * Supplies rows to the ad list: one ad cell per item, then a single inquiry row, which appears
 * only when there is at least one item. Subclasses provide the cell holder, layout, title, image
 * URL and corner radius. Items change through setItems, appendItems, removeByPackage and
 * refreshInstalledStatus, and each one redraws the list. The two button backgrounds, installed and
 * not installed, are built once from the first button seen and then shared by every cell.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.LocalAd;
import kr.mibemex.offerwall_sdk.util.ButtonStyler;
import kr.mibemex.offerwall_sdk.util.PackageUtil;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

public abstract class AdCellAdapter extends BaseAdapter {

	private Context context;
	/**
	 * setItems stores the caller's list itself, so later appends and removals change that same
	 * list.
	 */
	private List<AdItem> items;
	private LayoutInflater inflater;
	/**
	 * Appended to each formatted reward amount; AbsAdListFragment sets it before it sets the
	 * items.
	 */
	private String countSuffix;

	private int buttonTextColor;
	private int buttonBgColor;
	private int strokeSize;
	/**
	 * Both backgrounds are built on first use and then reused for every row.
	 */
	private Drawable notInstalledBackground;
	private Drawable installedBackground;

	public AdCellAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();

		buttonTextColor = PreferenceStore.getColor(context, "kr.mibemex.offerwall_sdk.style.button_text");
		buttonBgColor = PreferenceStore.getColor(context, "kr.mibemex.offerwall_sdk.style.button_bg");
		strokeSize = resources().getDimensionPixelSize(R.dimen.kr_mibemex_offerwall_sdk_button_default_stroke_size);
	}

	@Override
	public int getCount() {
		if (items.size() > 0) {
			// 문의하기 컨텐츠 때문에 +1
			return items.size() + 1;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// AbsAdListFragment calls this only for ad-cell positions, after checking the view type.
		return position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// 문의하기 컨텐츠 때문에 +1
		if (position == getCount() - 1) {
			// With 3 items getCount is 4, so positions 0 to 2 are ads and position 3 is the
			// inquiry row.
			return 1;
		}
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Because getViewTypeCount is 2, ListView only passes a recycled view of the same type, so
		// the cast in bindAdCell finds a holder.
		int type = getItemViewType(position);

		if (type == 1) {
			view = getInquiryView(view);
		} else {
			view = bindAdCell(position, view);
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}


	/**
	 * Glide callbacks: rootView is shown when binding starts and hidden once the image is ready,
	 * so it stays visible if loading fails. Returning false lets Glide set the drawable on the
	 * target as usual.
	 */
	public abstract class AdCellHolder implements RequestListener<Drawable> {
		public View rootView;
		public TextView titleView;
		public ImageView imageView;
		public TextView priceView;

		protected AdCellHolder() {
		}

		public View createView() {
			// Inflated without a parent; the ListView attaches the row itself.
			View view = inflater.inflate(getLayoutRes(), null);

			rootView = findRootView(view);
			imageView = findImageView(view);
			titleView = findTitleView(view);
			priceView = findPriceView(view);

			return view;
		}

		protected abstract int getLayoutRes();

		protected abstract View findRootView(View view);

		protected abstract TextView findTitleView(View view);

		protected abstract ImageView findImageView(View view);

		protected abstract TextView findPriceView(View view);

		public void bind(AdItem item, int position) {
			titleView.setText(getTitle(item));

			rootView.setVisibility(View.VISIBLE);
			RequestBuilder<Drawable> request = Glide.with(context).load(getImageUrl(item));
			request.transition(DrawableTransitionOptions.withCrossFade(500));
			request.listener(this);
			request.into(imageView);

			// The button is tagged with the row position so its handler can find the item.
			priceView.setTag(position);
			if (item.isInstalled()) {
				// Installed cells get the check-install text in the background color on a
				// background filled with the text color.
				Drawable bg = installedButtonBackground(priceView);
				setButtonState(priceView, context.getString(R.string.kr_mibemex_offerwall_sdk_check_install), buttonBgColor, bg);
			} else {
				Drawable bg = notInstalledButtonBackground(priceView);
				// For example, 1500 becomes "1,500" followed by the suffix; %,d uses the default
				// locale's grouping.
				String price = String.format("%,d", item.getRewardAmount()) + countSuffix;
				setButtonState(priceView, price, buttonTextColor, bg);
			}
		}

		@Override
		public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			rootView.setVisibility(View.GONE);
			return false;
		}
	}

	private View getInquiryView(View view) {

		if (view == null) {
			// The text is set only when the row is first inflated; a recycled inquiry row keeps
			// it.
			view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_list_item_inquiry, null);

			TextView companyName = (TextView) view.findViewById(R.id.kr_mibemex_offerwall_sdk_company_name_text_view);

			String ua = AppSession.getInstance().getUserAgent();
			String versionText = ua + " 1.2.16";
			if (!TextUtils.isEmpty(versionText)) {
				companyName.setText(versionText);
			}
		}

		return view;
	}

	@NonNull
	private View bindAdCell(int position, View view) {

		// The holder is stored in the view's tag, so a recycled cell is rebound without another
		// view lookup.
		AdCellHolder holder = null;
		if (view == null) {
			holder = createHolder();
			view = holder.createView();
			view.setTag(holder);
		} else {
			holder = (AdCellHolder) view.getTag();
		}
		final AdItem item = items.get(position);
		holder.bind(item, position);
		return view;
	}

	protected abstract AdCellHolder createHolder();

	protected abstract String getImageUrl(AdItem item);

	protected abstract String getTitle(AdItem item);

	private void setButtonState(TextView button, String text, int textColor, Drawable bg) {
		button.setText(text);
		button.setTextColor(textColor);

		ButtonStyler.setBackground(button, bg);
	}

	private Drawable installedButtonBackground(TextView button) {
		if (installedBackground != null) {
			return installedBackground;
		}

		// Requires the price view's layout background to be a GradientDrawable; the first button
		// seen supplies the shape for all rows.
		GradientDrawable gd = (GradientDrawable) button.getBackground();
		installedBackground = createButtonDrawable(gd, buttonTextColor, buttonBgColor);
		return installedBackground;
	}

	private Drawable notInstalledButtonBackground(TextView button) {
		if (notInstalledBackground != null) {
			return notInstalledBackground;
		}

		GradientDrawable gd = (GradientDrawable) button.getBackground();
		notInstalledBackground = createButtonDrawable(gd, buttonBgColor, buttonBgColor);
		return notInstalledBackground;
	}

	private Drawable createButtonDrawable(GradientDrawable gd, int bg, int stroke) {
		// 리스트의 버튼이 모두 같은 스타일이므로 상태값이 바뀐 각각의 background 드로어블을 만들어서 캐싱한다
		GradientDrawable drawable = (GradientDrawable) gd.getConstantState().newDrawable().mutate();
		// mutate gives this copy its own state, so setting its color and stroke does not change
		// other drawables from the same resource.
		drawable.setColor(bg);
		drawable.setStroke(strokeSize, stroke);
		drawable.setCornerRadius(getCornerRadius());
		return drawable;
	}

	protected Resources resources() {
		return context.getResources();
	}

	protected abstract float getCornerRadius();

	public void setCountSuffix(String pointName) {
		this.countSuffix = pointName;
	}

	public String getCountSuffix() {
		return countSuffix;
	}

	public void setItems(List<AdItem> filteredAds) {
		this.items = filteredAds;
		notifyDataSetChanged();
	}

	public void refreshInstalledStatus() {
		// 설치 상태만 리프레시

		AdRepository repository = new AdRepository();
		repository.init(context);
		// Only sets install flags to true and never clears them. It redraws whenever an installed
		// local ad matches a listed item.
		List<LocalAd> localAds = repository.getAds();

		boolean needUpdate = false;
		for (LocalAd item : localAds) {
			if (PackageUtil.isInstalled(context, item.getInstallPackage())) {
				AdItem adItem = findItemByPackage(item.getPackageName());
				if (adItem != null) {
					adItem.setInstalled(true);
					needUpdate = true;
				}
			}
		}

		if (needUpdate) {
			notifyDataSetChanged();
		}
	}

	public void removeByPackage(String packageName) {
		AdItem adItem = findItemByPackage(packageName);
		// An unknown, null or empty package changes nothing and does not redraw.
		if (adItem == null) return;

		items.remove(adItem);
		notifyDataSetChanged();
	}

	private AdItem findItemByPackage(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}

		for (AdItem next : items) {
			if (packageName.equals(next.getPackageName())) {
				return next;
			}
		}
		return null;
	}

	public void appendItems(List<AdItem> newItems) {
		// Each new item is checked only against the current list, so a package already shown is
		// not added again.
		ArrayList<AdItem> dedup = new ArrayList<>();
		for (AdItem next : newItems) {
			if (!containsPackage(next.getPackageName())) {
				dedup.add(next);
			}
		}
		items.addAll(dedup);
		notifyDataSetChanged();
	}

	private boolean containsPackage(String packageName) {
		for (AdItem next : items) {
			if (next.getPackageName().equals(packageName)) {
				return true;
			}
		}
		return false;
	}
}
