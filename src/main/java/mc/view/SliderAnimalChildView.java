/*
 * Renders one trade listing from a BannerAnimalVO as a slide for the slider library. Each getView
 * call inflates a new row, then fills the image, text fields and a seller-type badge from the
 * value object. Tapping the row opens TradeInfoActivity for that listing's trade number and type.
 */
package mc.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;

import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.BannerAnimalVO;

public class SliderAnimalChildView extends BaseSliderView {

	/**
	 * Public and read at getView and click time, so replacing it before the view is built changes
	 * what is shown.
	 */
	public BannerAnimalVO animal;

	public SliderAnimalChildView(Context context, BannerAnimalVO vo) {
		super(context);
		animal = vo;
	}

	@Override
	public View getView() {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.row_banner_trade, null);

		ImageView image = (ImageView) v.findViewById(R.id.image);
		// The image is square at one third of the screen width. For example, a 1080 px wide screen
		// gives 360 x 360.
		image.getLayoutParams().width = Utils.getScreenWidth(mContext) / 3;
		image.getLayoutParams().height = Utils.getScreenWidth(mContext) / 3;

		ImageLoader.getInstance().displayImage(animal.imageUrl, image, AppApplication.imageOptions);

		LinearLayout safeLayout = (LinearLayout) v.findViewById(R.id.safeLayout);
		TextView safeText = (TextView) v.findViewById(R.id.safeText);
		// The safe-trade area stays hidden for every listing in this slide.
		safeLayout.setVisibility(View.GONE);

		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(animal.title);

		TextView location = (TextView) v.findViewById(R.id.location);
		location.setText(animal.location);

		TextView race = (TextView) v.findViewById(R.id.race);
		race.setText(animal.race);

		TextView age = (TextView) v.findViewById(R.id.age);
		age.setText(animal.age);
		// Months are formatted by Utils when they are positive or exactly -1. Zero and other
		// negative values fall back to the raw age text.
		if (animal.ageMonths > 0 || animal.ageMonths == -1)
			age.setText(Utils.formatMonthsAsYearsMonths(animal.ageMonths));
		else
			age.setText(animal.age);



		TextView sex = (TextView) v.findViewById(R.id.sex);
		// Only 0 maps to the first label. Any other sex value shows the second.
		sex.setText(animal.sex == 0 ? "남아" : "여아");

		TextView price = (TextView) v.findViewById(R.id.price);
		// The price is formatted by Utils.formatIntWithCommas, and the won suffix is appended.
		price.setText(Utils.formatIntWithCommas(animal.price) + "원");

		////////////////////////////////////////////
		// 판매자 구분 (0:개인, 1:상점, 2:인증상점, 3:보호단체, 4:보호센터)
		////////////////////////////////////////////

		LinearLayout sellerTypeLayoutlayout = (LinearLayout) v.findViewById(R.id.sellerTypeLayout);
		// Set visible on every build, because the badge is shown for all seller types.
		sellerTypeLayoutlayout.setVisibility(View.VISIBLE);
		TextView sellerTypeText = (TextView) v.findViewById(R.id.sellerTypeText);

		// Each known seller type sets its own background, text color and label. A value outside 0
		// to 4 matches no case and leaves the badge with whatever the layout defines.
		switch (animal.sellerType) {
			case 0: {
				sellerTypeLayoutlayout.setBackgroundColor(Color.parseColor("#363b3e"));
				sellerTypeText.setTextColor(Color.parseColor("#ffffff"));
				sellerTypeText.setText("개인");
			}
			break;
			case 1: {
				sellerTypeLayoutlayout.setBackgroundColor(Color.parseColor("#4a016d"));
				sellerTypeText.setTextColor(Color.parseColor("#ffffff"));
				sellerTypeText.setText("상점");
			}
			break;
			case 2: {
				sellerTypeLayoutlayout.setBackgroundColor(Color.parseColor("#ffeb00"));
				sellerTypeText.setTextColor(Color.parseColor("#251c17"));
				sellerTypeText.setText("인증상점");
			}
			break;
			case 3: {
				sellerTypeLayoutlayout.setBackgroundColor(Color.parseColor("#066d00"));
				sellerTypeText.setTextColor(Color.parseColor("#ffffff"));
				sellerTypeText.setText("보호단체");
			}
			break;
			case 4: {
				sellerTypeLayoutlayout.setBackgroundColor(Color.parseColor("#2371f1"));
				sellerTypeText.setTextColor(Color.parseColor("#ffffff"));
				sellerTypeText.setText("보호센터");
			}
			break;
		}

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, TradeInfoActivity.class);
				intent.putExtra("trade", animal.tradeNo);
				intent.putExtra("type", animal.tradeType);
				// Needed because mContext may not be an Activity, and starting an activity from a
				// non-activity context without this flag throws.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				mContext.startActivity(intent);
			}
		});

		return v;
	}

}
