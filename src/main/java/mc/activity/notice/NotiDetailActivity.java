/*
 * Shows one notice using the title, date, content and image extras of the starting intent. The
 * image is loaded with the shared image loader and plain options, or the image view is hidden when
 * no usable URL is given. Views must be bound before the intent is read.
 */
package mc.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;

public class NotiDetailActivity extends BaseActivity {

	@BindView(R.id.title)
	protected TextView mTitleTV;
	@BindView(R.id.date)
	protected TextView mDateTV;
	@BindView(R.id.content)
	protected TextView mContentTV;
	@BindView(R.id.image)
	protected ImageView mImageIV;

	@OnClick
	protected void back() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti_detail);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (intent != null) {
			mTitleTV.setText(intent.getStringExtra("title"));
			mDateTV.setText(intent.getStringExtra("date"));
			mContentTV.setText(intent.getStringExtra("content"));

			String imgUrl = intent.getStringExtra("image");
			// A JSON null arrives as the text "null", so both a missing extra and that text hide
			// the image view instead of loading it.
			if (imgUrl != null && !imgUrl.equals("null"))
				ImageLoader.getInstance().displayImage(imgUrl, mImageIV, AppApplication.plainImageOptions);
			else
				mImageIV.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
