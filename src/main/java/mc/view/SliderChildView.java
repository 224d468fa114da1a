/*
 * Builds a main-banner slide from a BannerVO, choosing both the layout and which fields to fill
 * from banner.layoutType. The colors and texts are sanitized once up front, and each branch then
 * shows or hides text1, text2 and price depending on whether their values are empty or zero. Every
 * built view gets a click handler that opens a mall product page, but only when the banner carries
 * a nonzero product number.
 */
package mc.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;

import mc.activity.mall.MallDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.BannerVO;

@SuppressWarnings({"NullableProblems", "SpellCheckingInspection"})
public class SliderChildView extends BaseSliderView {

	public BannerVO banner;

	public SliderChildView(Context context, BannerVO banner) {
		super(context);
		this.banner = banner;
	}

	@Override
	public View getView() {
		View v = null;

		// These sanitized copies, not the raw banner fields, are what the emptiness checks and
		// Color.parseColor calls below use.
		String priceColor  = Utils.sanitizeString(banner.priceColor);
		String textColor1  = Utils.sanitizeString(banner.text1Color);
		String textContent1 = Utils.sanitizeString(banner.text1);
		String textColor2  = Utils.sanitizeString(banner.text2Color);
		String textContent2 = Utils.sanitizeString(banner.text2);

		// Layout 0 is image only. Layout 1 uses the same row plus texts and price. Layouts 2 and 3
		// use text-left and text-right rows with a square image.
		switch (banner.layoutType) {
			case 0:
				// Inflated with a null parent, so the slider library attaches it later.
				v = LayoutInflater.from(getContext()).inflate(R.layout.row_main_banner1, null);

				ImageView image = (ImageView) v.findViewById(R.id.image);

				ImageLoader.getInstance().displayImage(banner.imageUrl, image, AppApplication.imageOptions);

				break;
			case 1:
				v = LayoutInflater.from(getContext()).inflate(R.layout.row_main_banner1, null);

				image = (ImageView) v.findViewById(R.id.image);

				ImageLoader.getInstance().displayImage(banner.imageUrl, image, AppApplication.imageOptions);

				TextView text1 = (TextView) v.findViewById(R.id.text1);
				// The text is set only when non-empty, and its color only when a color string is
				// present. Color.parseColor throws IllegalArgumentException for a string it cannot
				// parse, such as one missing the leading '#'.
				if (!textContent1.equals("")) {
					text1.setText(textContent1);
					if (!textColor1.equals("")) {
						text1.setTextColor(Color.parseColor(textColor1));
					}
				} else {
					text1.setVisibility(View.GONE);
				}

				TextView text2 = (TextView) v.findViewById(R.id.text2);
				if (!textContent2.equals("")) {
					text2.setText(textContent2);
					if (!textColor2.equals("")) {
						text2.setTextColor(Color.parseColor(textColor2));
					}

				} else {
					text2.setVisibility(View.GONE);
				}

				TextView price = (TextView) v.findViewById(R.id.price);
				// Only exactly 0 hides the price. Any other value, negative included, is formatted
				// and shown.
				if (banner.price != 0) {
					price.setText(Utils.formatIntWithCommas(banner.price) + "원");
					if (!priceColor.equals("")) {
						price.setTextColor(Color.parseColor(priceColor));
					}
				} else {
					price.setVisibility(View.GONE);
				}

				break;
			case 2:
				v = LayoutInflater.from(getContext()).inflate(R.layout.banner_text_left, null);

				image = (ImageView) v.findViewById(R.id.image);
				 // The image side is the screen width divided by 2.5, truncated by the int cast.
				 // For example, 1080 gives 432, and 1079 gives 431.6, truncated to 431.
				 image.getLayoutParams().width = ((int) (Utils.getScreenWidth(mContext) / 2.5));
				image.getLayoutParams().height = ((int) (Utils.getScreenWidth(mContext) / 2.5));
				ImageLoader.getInstance().displayImage(banner.imageUrl, image, AppApplication.imageOptions);

				text1 = (TextView) v.findViewById(R.id.text1);
				if (!textContent1.equals("")) {
					text1.setText(textContent1);
					if (!textColor1.equals("")) {
						text1.setTextColor(Color.parseColor(textColor1));
					}
				} else {
					text1.setVisibility(View.GONE);
				}

				text2 = (TextView) v.findViewById(R.id.text2);
				if (!textContent2.equals("")) {
					text2.setText(textContent2);
					if (!textColor2.equals("")) {
						text2.setTextColor(Color.parseColor(textColor2));
					}
				} else {
					text2.setVisibility(View.GONE);
				}

				// Same zero-hides rule as layout 1, applied to the text-left layout's price view.
				price = (TextView) v.findViewById(R.id.price);
				if (banner.price != 0) {
					price.setText(Utils.formatIntWithCommas(banner.price) + "원");
					if (!priceColor.equals("")) {
						price.setTextColor(Color.parseColor(priceColor));
					}
				} else {
					price.setVisibility(View.GONE);
				}
				break;
			case 3:
				v = LayoutInflater.from(getContext()).inflate(R.layout.banner_text_right, null);

				image = (ImageView) v.findViewById(R.id.image);
				image.getLayoutParams().width = ((int) (Utils.getScreenWidth(mContext) / 2.5));
				image.getLayoutParams().height = ((int) (Utils.getScreenWidth(mContext) / 2.5));
				ImageLoader.getInstance().displayImage(banner.imageUrl, image, AppApplication.imageOptions);

				text1 = (TextView) v.findViewById(R.id.text1);
				if (!textContent1.equals("")) {
					text1.setText(textContent1);
					if (!textColor1.equals("")) {
						text1.setTextColor(Color.parseColor(textColor1));
					}
				} else {
					text1.setVisibility(View.GONE);
				}

				text2 = (TextView) v.findViewById(R.id.text2);
				if (!textContent2.equals("")) {
					text2.setText(textContent2);
					if (!textColor2.equals("")) {
						text2.setTextColor(Color.parseColor(textColor2));
					}
				} else {
					text2.setVisibility(View.GONE);
				}

				// Same zero-hides rule as the other layouts, applied to the text-right layout's
				// price view.
				price = (TextView) v.findViewById(R.id.price);
				if (banner.price != 0) {
					price.setText(Utils.formatIntWithCommas(banner.price) + "원");
					if (!priceColor.equals("")) {
						price.setTextColor(Color.parseColor(priceColor));
					}
				} else {
					price.setVisibility(View.GONE);
				}
				break;
		}

		// The handler is attached for every layout type, but a tap does nothing when productNo is
		// 0.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (banner.productNo != 0) {
					Intent intent = new Intent(mContext, MallDetailActivity.class);
					intent.putExtra("no", banner.productNo);

					mContext.startActivity(intent);
				}
			}
		});

		return v;
	}

}
