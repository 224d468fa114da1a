/*
 * Connects the shop order layout to MallBuyActivity. The constructor finds each view by ID and
 * assigns it to the activity's fields. Five tappable views get debounced listeners: the order
 * button calls order(), the three saved-address layouts call onClick(view), the address search
 * layout calls searchAddrLayout(), and the back view calls back(). unbind nulls the activity's
 * fields and detaches the listeners on the order and back views. A second unbind call throws
 * because target is already null.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * MallBuyActivity_ViewBinding - 쇼핑몰 주문 화면의 View 바인딩 클래스
 *
 * 레이아웃의 View ID를 MallBuyActivity의 필드에 매핑한다.
 *
 * 바인딩된 View 그룹:
 *   1. 목록 - mListRV (RecyclerView)
 *   2. 금액 정보 - mTotalProductPriceTV, mTotalDeliveryPriceTV, mTotalPriceTV 등
 *   3. 포인트 - mMyPoint, mUsePointTV
 *   4. 배송지 - mAddrTV, mAddrET, mNameET, mPhoneET, mSaveAddrCB
 *   5. 계좌 - mAccountNameET
 *   6. 클릭 이벤트 - 주문, 배송지 선택 3종, 주소검색, 뒤로
 *
 * @see MallBuyActivity 주문 화면 메인 액티비티
 */
public class MallBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MallBuyActivity target;

  private View orderView;
  /**
   * Handles for the tappable views. None of them has an activity field, so these are the only
   * references to them.
   */
  private View baseAddrLayout, recentAddrLayout, myAddrLayout, searchAddrLayout;
  private View backView;

  /**
   * Must run on the main thread. Every lookup below throws if its ID is missing under source or
   * the view has the wrong type.
   */
  @UiThread
  public MallBuyActivity_ViewBinding(MallBuyActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

    target.mListRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListRV'", RecyclerView.class);
    target.mMyPoint = Utils.findRequiredViewAsType(source, R.id.myPoint, "field 'mMyPoint'", TextView.class);
    target.mTotalProductPriceTV = Utils.findRequiredViewAsType(source, R.id.totalProductPrice, "field 'mTotalProductPriceTV'", TextView.class);
    target.mTotalDeliveryPriceTV = Utils.findRequiredViewAsType(source, R.id.totalDeliveryPrice, "field 'mTotalDeliveryPriceTV'", TextView.class);
    target.mTotalSavePointTV = Utils.findRequiredViewAsType(source, R.id.totalSavePoint, "field 'mTotalSavePointTV'", TextView.class);
    target.mTotalPriceTV = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPriceTV'", TextView.class);
    target.mTotalUsePointTV = Utils.findRequiredViewAsType(source, R.id.totalUsePoint, "field 'mTotalUsePointTV'", TextView.class);
    target.mUsePointTV = Utils.findRequiredViewAsType(source, R.id.usePoint, "field 'mUsePointTV'", TextView.class);

    target.mAddrTV = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddrTV'", TextView.class);
    target.mAddrET = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'mAddrET'", EditText.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
    target.mMemoET = Utils.findRequiredViewAsType(source, R.id.memo, "field 'mMemoET'", EditText.class);

    target.mAccountNameET = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'mAccountNameET'", EditText.class);
    // The address-saving choice is a CheckBox. The activity reads its state from this field and no
    // listener is attached.
    target.mSaveAddrCB = Utils.findRequiredViewAsType(source, R.id.saveAddrCheck, "field 'mSaveAddrCB'", CheckBox.class);

    // The description names the target method so that a missing ID produces a readable exception.
    // order() takes no argument, so the tapped view is not passed on.
    orderView = Utils.findRequiredView(source, R.id.order, "method 'order'");
    // The debouncing listener drops repeat taps until its posted re-enable runs, so a fast double
    // tap sends one order.
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.order();
      }
    });

    // The three saved-address layouts share onClick, which receives the tapped layout and must
    // distinguish them itself.
    baseAddrLayout = Utils.findRequiredView(source, R.id.baseAddrLayout, "method 'onClick'"); //기본 배송지
    baseAddrLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    recentAddrLayout = Utils.findRequiredView(source, R.id.recentAddrLayout, "method 'onClick'"); //최근주소지
    recentAddrLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    myAddrLayout = Utils.findRequiredView(source, R.id.myAddrLayout, "method 'onClick'"); //내전체배송지
    myAddrLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // Address search calls its own no-argument method instead of the shared onClick.
    searchAddrLayout = Utils.findRequiredView(source, R.id.searchAddrLayout, "method 'searchAddrLayout'"); //주소검색
    searchAddrLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchAddrLayout();
      }
    });

    // Back calls target.back() with no argument.
    backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Releases the bindings. This must be called at most once, and a repeat call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before this.target is nulled, so the fields below can
    // still be cleared.
    MallBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the activity drop its references to the old view tree.
    target.mTitleTV = null;
    target.mListRV = null;
    target.mMyPoint = null;
    target.mTotalProductPriceTV = null;
    target.mTotalDeliveryPriceTV = null;
    target.mTotalSavePointTV = null;
    target.mTotalPriceTV = null;
    target.mTotalUsePointTV = null;
    target.mUsePointTV = null;
    target.mAddrTV = null;
    target.mAddrET = null;
    target.mNameET = null;
    target.mPhoneET = null;
    target.mMemoET = null;
    target.mAccountNameET = null;
    target.mSaveAddrCB = null;

    // The listener is removed before the handle is dropped, because it captures the activity.
    orderView.setOnClickListener(null);
    orderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
