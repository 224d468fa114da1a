package mc.activity.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

/**
 * Binds the detail screen's views into the activity. Taps on the five bottom-bar layouts and the
 * back button all go to the shared target.onClick(View), which has to tell them apart by the view
 * passed in.
 */
public class TaxiDetailActivity_ViewBinding implements Unbinder {
  private TaxiDetailActivity target;

  /**
   * One field per clickable view. Views bound only as activity fields are not kept here.
   */
  private View bottomChatLayoutView;
  private View bottomCallLayoutView;
  private View bottomIntroView;
  private View bottomStoreInfoView;
  private View bottomStoreRegiView;
  private View backView;

  @UiThread
  public TaxiDetailActivity_ViewBinding(final TaxiDetailActivity target, View source) {
    // The listeners below capture the final constructor parameter target, not this field, so they
    // keep calling the activity passed in.
    this.target = target;

    target.mViewPager = Utils.c(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.c(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.c(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mSettingIB = Utils.c(source, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    // mFavoriteN and mFavoriteP are bound as separate buttons but get no listener here, so any tap
    // handling for them is set up elsewhere.
    target.mFavoriteN = Utils.c(source, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    target.mFavoriteP = Utils.c(source, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    target.mBottomLayout = Utils.c(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mBottomWriterLayout = Utils.c(source, R.id.bottomWriterLayout, "field 'mBottomWriterLayout'", LinearLayout.class);
    target.mDataLayout = Utils.c(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    target.mCommentLayout = Utils.c(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.c(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    target.mStoreImageLayout = Utils.c(source, R.id.storeImageLayout, "field 'mStoreImageLayout'", FrameLayout.class);
    target.mStoreIV = Utils.c(source, R.id.storeImage, "field 'mStoreIV'", ImageView.class);
    target.mStoreTitleTV = Utils.c(source, R.id.storeTitle, "field 'mStoreTitleTV'", TextView.class);
    target.mStoreLocationTV = Utils.c(source, R.id.storeLocation, "field 'mStoreLocationTV'", TextView.class);
    target.mStoreTimeTV = Utils.c(source, R.id.storeTime, "field 'mStoreTimeTV'", TextView.class);
    // Looked up once so that the stored field and the click source are the same view instance.
    View bottomChatRaw = Utils.b(source, R.id.bottom_chat_layout, "field 'mBottomChatLayout' and method 'onClick'");
    target.mBottomChatLayout = Utils.a(bottomChatRaw, R.id.bottom_chat_layout, "field 'mBottomChatLayout'", LinearLayout.class);
    bottomChatLayoutView = bottomChatRaw;
    bottomChatLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    View bottomCallRaw = Utils.b(source, R.id.bottom_call_layout, "field 'mBottomCallLayout' and method 'onClick'");
    target.mBottomCallLayout = Utils.a(bottomCallRaw, R.id.bottom_call_layout, "field 'mBottomCallLayout'", LinearLayout.class);
    bottomCallLayoutView = bottomCallRaw;
    bottomCallLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no type requested, so the activity's field only needs to accept a
    // View.
    target.mBottomConsultLine = Utils.b(source, R.id.consultLine, "field 'mBottomConsultLine'");
    View bottomIntroRaw = Utils.b(source, R.id.bottom_intro, "field 'mBottomStoreIntroLayout' and method 'onClick'");
    target.mBottomStoreIntroLayout = Utils.a(bottomIntroRaw, R.id.bottom_intro, "field 'mBottomStoreIntroLayout'", LinearLayout.class);
    bottomIntroView = bottomIntroRaw;
    bottomIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    View bottomStoreInfoRaw = Utils.b(source, R.id.bottom_store_info, "field 'mBottomStoreInfoLayout' and method 'onClick'");
    target.mBottomStoreInfoLayout = Utils.a(bottomStoreInfoRaw, R.id.bottom_store_info, "field 'mBottomStoreInfoLayout'", LinearLayout.class);
    bottomStoreInfoView = bottomStoreInfoRaw;
    bottomStoreInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    View bottomStoreRegiRaw = Utils.b(source, R.id.bottom_regi, "field 'mBottomStoreRegiLayout' and method 'onClick'");
    target.mBottomStoreRegiLayout = Utils.a(bottomStoreRegiRaw, R.id.bottom_regi, "field 'mBottomStoreRegiLayout'", LinearLayout.class);
    bottomStoreRegiView = bottomStoreRegiRaw;
    bottomStoreRegiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mBottomBuyTV = Utils.c(source, R.id.bottom_buy_text, "field 'mBottomBuyTV'", TextView.class);
    target.mCommentET = Utils.c(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.c(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // back exists only as a click route; the activity has no field for it.
    View backRaw = Utils.b(source, R.id.back, "method 'onClick'");
    backView = backRaw;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
