/*
 * Renders one image slide for the slider library in one of two modes, chosen by which constructor
 * built it. The URL constructor leaves banner null and gives a plain, non-clickable image. The
 * BannerVO constructor gives a stretched image whose tap is routed by banner.linkType. Most link
 * types start an activity, some with banner.targetNo as an extra. Cases 6, 11 and 16 instead ask
 * the optional OnPageChange listener to switch to a page index.
 */
package mc.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;

import mc.activity.SupportActivity;
import mc.activity.WebViewActivity;
import mc.activity.adopt.AdoptDetailActivity;
import mc.activity.board.BoardActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.bottom.ContestActivity;
import mc.activity.bottom.ContestDetailActivity;
import mc.activity.bottom.EventActivity;
import mc.activity.bottom.EventDetailActivity;
import mc.activity.mall.MallDetailActivity;
import mc.activity.notice.NotiActivity;
import mc.activity.shop.ShopActivity;
import mc.activity.taxi.TaxiDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.module.OnPageChange;
import mc.utils.Utils;
import mc.vo.BannerVO;

@SuppressWarnings("ALL")
public class SliderImageView extends BaseSliderView {

	/**
	 * Kept separately and used both to build each Intent and to start it.
	 */
	private Context context;
	public String imageUrl;
	public BannerVO banner;
	private OnPageChange pageChangeListener;

	public SliderImageView(Context context, String url) {
		super(context);
		imageUrl = url;
		this.context = context;
	}

	public SliderImageView(Context context, final BannerVO vo) {
		super(context);
		this.banner = vo;
		this.context = context;
	}

	/**
	 * Optional. If it is never set, tapping link types 6, 11 or 16 has no effect beyond logging.
	 */
	public void setPageChangeListener(OnPageChange listener) {
		pageChangeListener = listener;
	}

	@Override
	public View getView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.row_center_crop_image, null);
		ImageView image = (ImageView) v.findViewById(R.id.image);
		// A null banner means the URL constructor was used. Then no click handler is attached and
		// the layout's own scale type is kept.
		if (banner == null) {
			ImageLoader.getInstance().displayImage(imageUrl, image, AppApplication.imageOptions);
		} else {
			// FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(banner.imageUrl, image, AppApplication.imageOptions);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View parent) {
					Intent intent = null;
					// Link types 0 and 1 open the same screen. Each detail screen expects targetNo
					// under its own extra key. A linkType outside 0 to 17 leaves intent null.
					switch (banner.linkType) {
						case 0:
							intent = new Intent(context, NotiActivity.class);
							break;
						case 1:
							intent = new Intent(context, NotiActivity.class);
							break;
						case 2:
							intent = new Intent(context, EventActivity.class);
							break;
						case 3:
							intent = new Intent(context, EventDetailActivity.class);
							intent.putExtra("ev_no", banner.targetNo);
							break;
						case 4:
							intent = new Intent(context, ContestActivity.class);
							break;
						case 5:
							intent = new Intent(context, ContestDetailActivity.class);
							intent.putExtra("contest", banner.targetNo);
							break;
						case 6:
							if (pageChangeListener != null)
								pageChangeListener.onPageChanged(3);
							break;
						case 7:
							intent = new Intent(context, AdoptDetailActivity.class);
							intent.putExtra("adopt", banner.targetNo);
							break;
						case 8:
							// putExtra returns the same Intent, so the chained call assigns the
							// configured Intent.
							intent = new Intent(context, BoardActivity.class)
									.putExtra("position", 3);
							break;
						case 9:
							intent = new Intent(context, BoardActivity.class)
									.putExtra("position", 1);
							break;
						case 10:
							intent = new Intent(context, BoastNewDetailActivity.class);
							intent.putExtra("boast", banner.targetNo);
							break;
						case 11:
							if (pageChangeListener != null)
								pageChangeListener.onPageChanged(4);
							break;
						case 12:
							intent = new Intent(context, TaxiDetailActivity.class);
							intent.putExtra("store", banner.targetNo);
							break;
						case 13:
							intent = new Intent(context, ShopActivity.class);
							break;
						case 14:
							intent = new Intent(context, MallDetailActivity.class);
							intent.putExtra("no", banner.targetNo);
							break;
						case 15:
							intent = new Intent(context, WebViewActivity.class);
							// Link type 15 passes text1 as the URL to open, along with a fixed
							// "other" value of 0.
							intent.putExtra("url", banner.text1);
							intent.putExtra("other", 0);
							break;
						case 16:
							if (pageChangeListener != null)
								pageChangeListener.onPageChanged(100);
							break;
						case 17:
							intent = new Intent(context, SupportActivity.class);
							break;
					}

					// The null check skips the three page-change cases and unmatched link types,
					// which build no Intent.
					if (intent != null)
						context.startActivity(intent);

					// These debug logs run after every banner tap, whatever the link type.
					Utils.logDebug("Vo. Type = " + banner.linkType);
					Utils.logDebug("Vo. Type = " + banner.targetNo);
					Utils.logDebug("Vo. Type = " + banner.imageUrl);
				}
			});
		}
		return v;
	}

}
