/*
 * Full-screen activity that displays one image named by the "image" extra. A missing, empty or
 * literal "null" value shows a toast and finishes the activity. A nonzero "type" extra hides the
 * top close bar and shows a bottom bar. The bottom bar's clear button returns the "pos" extra to
 * the caller with result code 500. Its other buttons just finish.
 */
package mc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;

public class FitScaleImageView extends Activity {
    @BindView(R.id.image) protected ImageView mImageIV;
    @BindView(R.id.closeLayout) protected LinearLayout mCloseLayout;
    @BindView(R.id.clearLayoutButton) protected LinearLayout mClearButtonLayout;
    @BindView(R.id.closeLayoutButton) protected LinearLayout mCloseButtonLayout;
    @BindView(R.id.bottomLayout) protected LinearLayout mBottomLayout;
    /**
     * Zero leaves the top close bar; any other value switches to the bottom bar.
     */
    private int imageType = 0;
    private int position = 0;

    /**
     * Sends back the position received at start with result code 500, so the caller knows which
     * item the clear refers to.
     */
    @OnClick protected void clear() {
        Intent intent = new Intent();
        intent.putExtra("pos", position);
        setResult(500, intent);
        finish();
    }

    @OnClick protected void close() {
        finish();
    }

    @OnClick protected void closeButton() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fit_scale_image);

        Intent intent = getIntent();
        // Binding must come before the type check below, which changes the visibility of the bound
        // layouts.
        ButterKnife.bind(this);
        if (intent != null) {
            String photo = intent.getStringExtra("image");
            if (photo == null || photo.equals("") || photo.equals("null")) {
                Utils.showToast(getApplicationContext(), "이미지를 불러오지 못했습니다.");
                // finish does not stop this method, so the type and position extras below are
                // still read.
                finish();
            } else {
                ImageLoader.getInstance().displayImage(photo, mImageIV, AppApplication.plainImageOptions);
            }
            imageType = intent.getIntExtra("type", 0);
            position = intent.getIntExtra("pos", 0);
            if (imageType != 0) {
                mCloseLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
