/*
 * Binds MainHomeFragment to its inflated layout. The constructor looks up ten views by id and
 * writes them into the fragment's fields, then gives nineteen more views click listeners. Every
 * lookup goes through ButterKnife's Utils, which throws IllegalStateException if an id is missing
 * or a field's view has another class; the message names the field or method from the description
 * string. All nineteen listeners forward to the single target.onClick, so that method must tell
 * the views apart, for example by id. The constructor runs on the UI thread after inflation and
 * before the fragment reads any bound field.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

import mc.dogcat.R;

/**
 * Created with the fragment and the root of its inflated view; nothing here changes after the
 * constructor returns.
 */
public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * This and the eighteen View fields below each hold one clickable view, stored in the
   * constructor just before its listener is set.
   */
  private View moreAdoptView;

  private View moreContestView;

  private View moreBoastView;

  private View moreTempView;

  private View moreQuestionView;

  private View menuAdoptView;

  private View menuQnsdidView;

  private View menuTempView;

  private View menuShopView;

  private View menuEventView;

  private View menuUsedView;

  private View menuShareView;

  private View menuSponsorView;

  private View menuTipView;

  private View menuLostView;

  private View menuLocationTalkView;

  private View menuContestMuseumView;

  private View menuGiftView;

  private View menuHumorView;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    // findRequiredViewAsType casts the found view to NestedScrollView, and throws naming 'field
    // mScrollLayout' when the id is absent or the class differs.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'mScrollLayout'", NestedScrollView.class);
    // The five list views share the class RecyclerView, so a layout that swaps one of these ids
    // for another view type fails here at bind time rather than later in the fragment.
    target.mContestRV = Utils.findRequiredViewAsType(source, R.id.contestRV, "field 'mContestRV'", RecyclerView.class);
    target.mAdoptRV = Utils.findRequiredViewAsType(source, R.id.adoptRV, "field 'mAdoptRV'", RecyclerView.class);
    target.mBoastRV = Utils.findRequiredViewAsType(source, R.id.boastRV, "field 'mBoastRV'", RecyclerView.class);
    target.mTempRV = Utils.findRequiredViewAsType(source, R.id.tempRV, "field 'mTempRV'", RecyclerView.class);
    target.mQuestionRV = Utils.findRequiredViewAsType(source, R.id.questionRV, "field 'mQuestionRV'", RecyclerView.class);
    // The id is newContext while the field is mNewContestTV; the lookup uses the id as written, so
    // the layout must declare newContext.
    target.mNewContestTV = Utils.findRequiredViewAsType(source, R.id.newContext, "field 'mNewContestTV'", TextView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'mSliderLayout'", SliderLayout.class);
    target.mBannerIV = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'mBannerIV'", ImageView.class);
    target.mCompanyTV = Utils.findRequiredViewAsType(source, R.id.companyContent, "field 'mCompanyTV'", TextView.class);
    // A single local is reused for every clickable view; each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView returns a plain View without a cast, since only setOnClickListener is
    // needed; the 'method onClick' text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.moreAdopt, "method 'onClick'");
    moreAdoptView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the view that was clicked, so onClick receives the same object that was looked up
        // and can switch on its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreContest, "method 'onClick'");
    moreContestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreBoast, "method 'onClick'");
    moreBoastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTemp, "method 'onClick'");
    moreTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreQuestion, "method 'onClick'");
    moreQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The menu entries below repeat the same pattern as the more links above, and every one of
    // them ends in the same target.onClick.
    view = Utils.findRequiredView(source, R.id.menuAdopt, "method 'onClick'");
    menuAdoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuQnsdid, "method 'onClick'");
    menuQnsdidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTemp, "method 'onClick'");
    menuTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuShop, "method 'onClick'");
    menuShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuEvent, "method 'onClick'");
    menuEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuUsed, "method 'onClick'");
    menuUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuShare, "method 'onClick'");
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuSponsor, "method 'onClick'");
    menuSponsorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTip, "method 'onClick'");
    menuTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuLost, "method 'onClick'");
    menuLostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuLocationTalk, "method 'onClick'");
    menuLocationTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuContestMuseum, "method 'onClick'");
    menuContestMuseumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuGift, "method 'onClick'");
    menuGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bindings run in order, so if any earlier lookup threw, this and the other later listeners
    // are never set and the remaining fields stay null.
    view = Utils.findRequiredView(source, R.id.menuHumor, "method 'onClick'");
    menuHumorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
