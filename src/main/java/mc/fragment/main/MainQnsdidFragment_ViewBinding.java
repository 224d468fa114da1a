/*
 * Binds MainQnsdidFragment to its inflated layout. The constructor looks up six views by id into
 * the fragment's fields, then gives eight views click listeners that all call the fragment's
 * single onClick. Each lookup throws through ButterKnife's Utils when the id is missing, or for
 * fields when the view is not of the given class. The layout must therefore declare every id used
 * here.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

import mc.dogcat.R;

/**
 * Built once per bound view; the constructor is its only working member.
 */
public class MainQnsdidFragment_ViewBinding implements Unbinder {
  /**
   * This and the seven View fields below each keep one clickable view, assigned in the constructor
   * just before its listener is attached.
   */
  private View moreQnsdidView;

  private View moreAdoptView;

  private View menuAdoptView;

  private View menuSocietyView;

  private View menuQnsdidView;

  private View menuStoreView;

  private View menuRequestView;

  private View moreQuestionView;

  @UiThread
  public MainQnsdidFragment_ViewBinding(final MainQnsdidFragment target, View source) {
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'mScrollLayout'", NestedScrollView.class);
    target.mQnsdidRV = Utils.findRequiredViewAsType(source, R.id.qnsdidRV, "field 'mQnsdidRV'", RecyclerView.class);
    target.mAdoptRV = Utils.findRequiredViewAsType(source, R.id.adoptRV, "field 'mAdoptRV'", RecyclerView.class);
    target.mQuestionRV = Utils.findRequiredViewAsType(source, R.id.questionRV, "field 'mQuestionRV'", RecyclerView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'mSliderLayout'", SliderLayout.class);
    // mLoadingLayout must be a LinearLayout in the layout, or the cast check throws before any
    // click listener is set.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LinearLayout.class);
    // One local is reused for each clickable view, and its value is stored in the matching field
    // before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.moreQnsdid, "method 'onClick'");
    moreQnsdidView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view itself, so onClick has to branch on which view it
        // received.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreAdopt, "method 'onClick'");
    moreAdoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuAdopt, "method 'onClick'");
    menuAdoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuSociety, "method 'onClick'");
    menuSocietyView = view;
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
    view = Utils.findRequiredView(source, R.id.menuStore, "method 'onClick'");
    menuStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuRequest, "method 'onClick'");
    menuRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last binding; if any earlier lookup threw, this listener is never attached.
    view = Utils.findRequiredView(source, R.id.moreQuestion, "method 'onClick'");
    moreQuestionView = view;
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
