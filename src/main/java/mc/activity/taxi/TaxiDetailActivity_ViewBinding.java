/*
 * Binds a detail screen's layout to its activity, covering a ViewPager and TabLayout, image
 * buttons, linear and frame layouts, text views, an edit text, and six clickable views. The
 * constructor assigns each activity field from source after an id lookup and type cast. It
 * attaches a debounced listener to each clickable view that forwards to the activity's
 * onClick(View). Those six views are kept in private fields here, back among them even though the
 * activity has no field for it. unbind() nulls every assigned field and detaches each listener,
 * and may run only once.
 */
package mc.activity.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TaxiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); the null check at the start of unbind()
   * relies on this.
   */
  private TaxiDetailActivity target;

  /**
   * The clickable views are held here so their listeners can be removed in unbind() after the
   * activity fields are already cleared. backView is reachable only through its field here.
   */
  private View bottomChatLayoutView;
  private View bottomCallLayoutView;
  private View bottomIntroView;
  private View bottomStoreInfoView;
  private View bottomStoreRegiView;
  private View backView;

  /**
   * Runs on the main thread. Any id absent from source, or bound to a view of another type, throws
   * an exception naming the quoted description, and fields assigned before that point stay set.
   */
  @UiThread
  public TaxiDetailActivity_ViewBinding(final TaxiDetailActivity target, View source) {
    this.target = target;

    // The pager and tabs are only looked up here; linking them or filling the pager is not done by
    // this binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mSettingIB = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSettingIB'", ImageButton.class);
    // favorite_n and favorite_p are two separate image buttons, and this class attaches no click
    // listener to either.
    target.mFavoriteN = Utils.findRequiredViewAsType(source, R.id.favorite_n, "field 'mFavoriteN'", ImageButton.class);
    target.mFavoriteP = Utils.findRequiredViewAsType(source, R.id.favorite_p, "field 'mFavoriteP'", ImageButton.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mBottomWriterLayout = Utils.findRequiredViewAsType(source, R.id.bottomWriterLayout, "field 'mBottomWriterLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentIV'", ImageView.class);
    target.mStoreImageLayout = Utils.findRequiredViewAsType(source, R.id.storeImageLayout, "field 'mStoreImageLayout'", FrameLayout.class);
    target.mStoreIV = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'mStoreIV'", ImageView.class);
    target.mStoreTitleTV = Utils.findRequiredViewAsType(source, R.id.storeTitle, "field 'mStoreTitleTV'", TextView.class);
    target.mStoreLocationTV = Utils.findRequiredViewAsType(source, R.id.storeLocation, "field 'mStoreLocationTV'", TextView.class);
    target.mStoreTimeTV = Utils.findRequiredViewAsType(source, R.id.storeTime, "field 'mStoreTimeTV'", TextView.class);
    // Lookup, cast and listener share one raw View, so the same object becomes both the activity's
    // field and the click source saved for unbind().
    View bottomChatRaw = Utils.findRequiredView(source, R.id.bottom_chat_layout, "field 'mBottomChatLayout' and method 'onClick'");
    target.mBottomChatLayout = Utils.castView(bottomChatRaw, R.id.bottom_chat_layout, "field 'mBottomChatLayout'", LinearLayout.class);
    bottomChatLayoutView = bottomChatRaw;
    // DebouncingOnClickListener drops further clicks on any debounced view until its posted
    // re-enable step runs on the main thread. Clicks that pass reach the activity's shared
    // onClick, which must tell views apart from v.
    bottomChatLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View bottomCallRaw = Utils.findRequiredView(source, R.id.bottom_call_layout, "field 'mBottomCallLayout' and method 'onClick'");
    target.mBottomCallLayout = Utils.castView(bottomCallRaw, R.id.bottom_call_layout, "field 'mBottomCallLayout'", LinearLayout.class);
    bottomCallLayoutView = bottomCallRaw;
    bottomCallLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no cast, so any widget type at consultLine is accepted.
    target.mBottomConsultLine = Utils.findRequiredView(source, R.id.consultLine, "field 'mBottomConsultLine'");
    View bottomIntroRaw = Utils.findRequiredView(source, R.id.bottom_intro, "field 'mBottomStoreIntroLayout' and method 'onClick'");
    target.mBottomStoreIntroLayout = Utils.castView(bottomIntroRaw, R.id.bottom_intro, "field 'mBottomStoreIntroLayout'", LinearLayout.class);
    bottomIntroView = bottomIntroRaw;
    bottomIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View bottomStoreInfoRaw = Utils.findRequiredView(source, R.id.bottom_store_info, "field 'mBottomStoreInfoLayout' and method 'onClick'");
    target.mBottomStoreInfoLayout = Utils.castView(bottomStoreInfoRaw, R.id.bottom_store_info, "field 'mBottomStoreInfoLayout'", LinearLayout.class);
    bottomStoreInfoView = bottomStoreInfoRaw;
    bottomStoreInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View bottomStoreRegiRaw = Utils.findRequiredView(source, R.id.bottom_regi, "field 'mBottomStoreRegiLayout' and method 'onClick'");
    target.mBottomStoreRegiLayout = Utils.castView(bottomStoreRegiRaw, R.id.bottom_regi, "field 'mBottomStoreRegiLayout'", LinearLayout.class);
    bottomStoreRegiView = bottomStoreRegiRaw;
    bottomStoreRegiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomBuyTV = Utils.findRequiredViewAsType(source, R.id.bottom_buy_text, "field 'mBottomBuyTV'", TextView.class);
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'mCommentET'", EditText.class);
    target.mCommentImageLayout = Utils.findRequiredViewAsType(source, R.id.commentImageLayout, "field 'mCommentImageLayout'", FrameLayout.class);
    // back is bound for its click only; no activity field receives it, so backView is the sole
    // reference used later to detach the listener.
    View backRaw = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = backRaw;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiDetailActivity target = this.target;
    // Throws on a repeated call, since the first call set this.target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view references lets the view hierarchy be collected if the activity
    // outlives it. The activity must not read these fields afterward.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mSettingIB = null;
    target.mFavoriteN = null;
    target.mFavoriteP = null;
    target.mBottomLayout = null;
    target.mBottomWriterLayout = null;
    target.mDataLayout = null;
    target.mCommentLayout = null;
    target.mCommentIV = null;
    target.mStoreImageLayout = null;
    target.mStoreIV = null;
    target.mStoreTitleTV = null;
    target.mStoreLocationTV = null;
    target.mStoreTimeTV = null;
    target.mBottomChatLayout = null;
    target.mBottomCallLayout = null;
    target.mBottomConsultLine = null;
    target.mBottomStoreIntroLayout = null;
    target.mBottomStoreInfoLayout = null;
    target.mBottomStoreRegiLayout = null;
    target.mBottomBuyTV = null;
    target.mCommentET = null;
    target.mCommentImageLayout = null;

    // Each listener's anonymous class captures target, so removing it drops the view's hold on the
    // activity before the saved view reference itself is released.
    bottomChatLayoutView.setOnClickListener(null);
    bottomChatLayoutView = null;
    bottomCallLayoutView.setOnClickListener(null);
    bottomCallLayoutView = null;
    bottomIntroView.setOnClickListener(null);
    bottomIntroView = null;
    bottomStoreInfoView.setOnClickListener(null);
    bottomStoreInfoView = null;
    bottomStoreRegiView.setOnClickListener(null);
    bottomStoreRegiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
