/*
 * Shows a recharge screen that hosts a NASWall offer wall. onCreate inflates the layout and binds
 * the views, then sets the title. It initialises NASWall and embeds it in the main layout, keyed
 * by the stored "no" preference. It hides the back button for member type 3 and reveals the
 * donation panel when the launching intent asks for it. onResume forwards each resume to the
 * embedded wall.
 */
package mc.activity.bottom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nextapps.naswall.NASWall;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ChargeActivity extends BaseActivity {

    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.listView) protected RecyclerView mListLV;

    @BindView(R.id.pb) protected MaterialProgressBar mMPB;

    @BindView(R.id.back) protected ImageButton mBackIB;
    @BindView(R.id.donationLayout) protected LinearLayout mDonationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Binding must follow setContentView because ButterKnife looks the ids up in the inflated
        // layout; every annotated field is null until this runs.
        ButterKnife.bind(this);

        mTitleTV.setText("충전소");

        // init runs before embed. The embed call uses the saved "no" preference, or an empty
        // string when it was never stored.
        NASWall.init(this, false);
        NASWall.embed(this, mMainLayout, AppApplication.prefs.getString("no", ""));

        // INVISIBLE rather than GONE, so the button still takes its space and the title layout
        // does not shift.
        if(AppApplication.getMType() == 3)
            mBackIB.setVisibility(View.INVISIBLE);

        // A missing extra reads as 0, so the donation panel keeps the visibility the layout gives
        // it unless the caller passes a positive value.
        int donationTime = getIntent().getIntExtra("donation", 0);
        if(donationTime > 0) {

            mDonationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The embedded wall is told about every resume, including the first one after onCreate.
        NASWall.embedOnResume();
    }

    /**
     * Bound by ButterKnife to the back button's click.
     */
    @OnClick(R.id.back)
    protected void back() {

        finish();
    }
}
