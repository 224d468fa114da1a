/*
 * Binds views from a UsedModifyInfoActivity layout onto that activity's fields and sends clicks on
 * sixteen of them to its one onClick method, which tells them apart by the clicked view. The
 * constructor finds each view by id in the given root. It writes most of them into the activity's
 * fields and keeps every clickable one in this object's own fields, so unbind can detach its
 * listener. The activity fields fall into groups: animal choices, each a layout plus its text;
 * product status; sell type; the area and delivery rows; and three edit texts. Binding needs an
 * inflated root on the UI thread, and unbind may run only once.
 */
package mc.activity.used;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedModifyInfoActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks cleared bindings; unbind checks this before doing anything else.
     */
    private UsedModifyInfoActivity activity;
    /**
     * These sixteen fields each hold one clickable view, kept only so unbind can remove its
     * listener.
     */
    private View rpImageView;
    private View dogLayout;
    private View catLayout;
    private View hamsterLayout;
    private View rabbitLayout;
    private View birdLayout;
    private View otherLayout;
    private View categoryView;
    private View productStatusNewView;
    private View productStatusGoodView;
    private View productStatusOldView;
    private View sellTypeMeetView;
    private View sellTypeDeliveryView;
    private View sellTypeAllView;
    private View areaView;
    private View nextView;

    @UiThread
    public UsedModifyInfoActivity_ViewBinding(UsedModifyInfoActivity activity, View view) {
        this.activity = activity;
        // Each required lookup throws an IllegalStateException naming the quoted field if the root
        // has no view with this id, so a layout that drops an id fails during binding instead of
        // later.
        activity.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);

        // One lookup serves both the activity field and the click source; castView then checks
        // that the view is an ImageView and reports the same id and field description if it is
        // not.
        View rpImageView = Utils.findRequiredView(view, R.id.image, "field 'mRpIV' and method 'onClick'");
        activity.mRpIV = Utils.castView(rpImageView, R.id.image, "field 'mRpIV'", ImageView.class);
        this.rpImageView = rpImageView;
        // The debouncing listener ignores clicks that come too soon after an earlier one, then
        // calls doClick; every handler here forwards to the same onClick, so only the view passed
        // in separates them.
        rpImageView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        // Every animal choice follows one pattern: the layout is clickable and bound to a field,
        // while its text view, bound right after, gets no listener and no field in this class.
        View dogLayoutView = Utils.findRequiredView(view, R.id.animalDogLayout, "field 'mDogLayout' and method 'onClick'");
        activity.mDogLayout = Utils.castView(dogLayoutView, R.id.animalDogLayout, "field 'mDogLayout'", LinearLayout.class);
        this.dogLayout = dogLayoutView;
        dogLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        // Only the activity holds this text view, so unbind clears it there and has no listener to
        // remove.
        activity.mDogTV = Utils.findRequiredViewAsType(view, R.id.animalDogText, "field 'mDogTV'", TextView.class);

        View catLayoutView = Utils.findRequiredView(view, R.id.animalCatLayout, "field 'mCatLayout' and method 'onClick'");
        activity.mCatLayout = Utils.castView(catLayoutView, R.id.animalCatLayout, "field 'mCatLayout'", LinearLayout.class);
        this.catLayout = catLayoutView;
        catLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mCatTV = Utils.findRequiredViewAsType(view, R.id.animalCatText, "field 'mCatTV'", TextView.class);

        View hamsterLayoutView = Utils.findRequiredView(view, R.id.animalHamsterLayout, "field 'mHamsterLayout' and method 'onClick'");
        activity.mHamsterLayout = Utils.castView(hamsterLayoutView, R.id.animalHamsterLayout, "field 'mHamsterLayout'", LinearLayout.class);
        this.hamsterLayout = hamsterLayoutView;
        hamsterLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mHamsterTV = Utils.findRequiredViewAsType(view, R.id.animalHamsterText, "field 'mHamsterTV'", TextView.class);

        View rabbitLayoutView = Utils.findRequiredView(view, R.id.animalRabbitLayout, "field 'mRabbitLayout' and method 'onClick'");
        activity.mRabbitLayout = Utils.castView(rabbitLayoutView, R.id.animalRabbitLayout, "field 'mRabbitLayout'", LinearLayout.class);
        this.rabbitLayout = rabbitLayoutView;
        rabbitLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mRabbitTV = Utils.findRequiredViewAsType(view, R.id.animalRabbitText, "field 'mRabbitTV'", TextView.class);

        View birdLayoutView = Utils.findRequiredView(view, R.id.animalBirdLayout, "field 'mBirdLayout' and method 'onClick'");
        activity.mBirdLayout = Utils.castView(birdLayoutView, R.id.animalBirdLayout, "field 'mBirdLayout'", LinearLayout.class);
        this.birdLayout = birdLayoutView;
        birdLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mBirdTV = Utils.findRequiredViewAsType(view, R.id.animalBirdText, "field 'mBirdTV'", TextView.class);

        View otherLayoutView = Utils.findRequiredView(view, R.id.animalOtherLayout, "field 'mOtherLayout' and method 'onClick'");
        activity.mOtherLayout = Utils.castView(otherLayoutView, R.id.animalOtherLayout, "field 'mOtherLayout'", LinearLayout.class);
        this.otherLayout = otherLayoutView;
        otherLayoutView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mOtherTV = Utils.findRequiredViewAsType(view, R.id.animalOtherText, "field 'mOtherTV'", TextView.class);

        // Here the category text itself takes the click, unlike the animal choices, where the
        // surrounding layout is the target.
        View categoryViewLocal = Utils.findRequiredView(view, R.id.category, "field 'mCateTV' and method 'onClick'");
        activity.mCateTV = Utils.castView(categoryViewLocal, R.id.category, "field 'mCateTV'", TextView.class);
        this.categoryView = categoryViewLocal;
        categoryViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        // The three product status layouts are bound before their three text views; each lookup
        // only reads the root, so the order of these blocks has no effect on what gets bound.
        View productStatusNewViewLocal = Utils.findRequiredView(view, R.id.productStatusNew, "field 'mPSNewLayout' and method 'onClick'");
        activity.mPSNewLayout = Utils.castView(productStatusNewViewLocal, R.id.productStatusNew, "field 'mPSNewLayout'", LinearLayout.class);
        this.productStatusNewView = productStatusNewViewLocal;
        productStatusNewViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View productStatusGoodViewLocal = Utils.findRequiredView(view, R.id.productStatusGood, "field 'mPSGoodLayout' and method 'onClick'");
        activity.mPSGoodLayout = Utils.castView(productStatusGoodViewLocal, R.id.productStatusGood, "field 'mPSGoodLayout'", LinearLayout.class);
        this.productStatusGoodView = productStatusGoodViewLocal;
        productStatusGoodViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View productStatusOldViewLocal = Utils.findRequiredView(view, R.id.productStatusOld, "field 'mPSOldLayout' and method 'onClick'");
        activity.mPSOldLayout = Utils.castView(productStatusOldViewLocal, R.id.productStatusOld, "field 'mPSOldLayout'", LinearLayout.class);
        this.productStatusOldView = productStatusOldViewLocal;
        productStatusOldViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mPSNewTV = Utils.findRequiredViewAsType(view, R.id.productStatusNewText, "field 'mPSNewTV'", TextView.class);
        activity.mPSGoodTV = Utils.findRequiredViewAsType(view, R.id.productStatusGoodText, "field 'mPSGoodTV'", TextView.class);
        activity.mPSOldTV = Utils.findRequiredViewAsType(view, R.id.productStatusOldText, "field 'mPSOldTV'", TextView.class);

        // Sell type mirrors product status: three clickable layouts first, then three plain text
        // views.
        View sellTypeMeetViewLocal = Utils.findRequiredView(view, R.id.sellTypeMeet, "field 'mSellMeetLayout' and method 'onClick'");
        activity.mSellMeetLayout = Utils.castView(sellTypeMeetViewLocal, R.id.sellTypeMeet, "field 'mSellMeetLayout'", LinearLayout.class);
        this.sellTypeMeetView = sellTypeMeetViewLocal;
        sellTypeMeetViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View sellTypeDeliveryViewLocal = Utils.findRequiredView(view, R.id.sellTypeDelivery, "field 'mSellDeliveryLayout' and method 'onClick'");
        activity.mSellDeliveryLayout = Utils.castView(sellTypeDeliveryViewLocal, R.id.sellTypeDelivery, "field 'mSellDeliveryLayout'", LinearLayout.class);
        this.sellTypeDeliveryView = sellTypeDeliveryViewLocal;
        sellTypeDeliveryViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        View sellTypeAllViewLocal = Utils.findRequiredView(view, R.id.sellTypeAll, "field 'mSellAllLayout' and method 'onClick'");
        activity.mSellAllLayout = Utils.castView(sellTypeAllViewLocal, R.id.sellTypeAll, "field 'mSellAllLayout'", LinearLayout.class);
        this.sellTypeAllView = sellTypeAllViewLocal;
        sellTypeAllViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        activity.mSellMeetTV = Utils.findRequiredViewAsType(view, R.id.sellTypeMeetText, "field 'mSellMeetTV'", TextView.class);
        activity.mSellDeliveryTV = Utils.findRequiredViewAsType(view, R.id.sellTypeDeliveryText, "field 'mSellDeliveryTV'", TextView.class);
        activity.mSellAllTV = Utils.findRequiredViewAsType(view, R.id.sellTypeAllText, "field 'mSellAllTV'", TextView.class);

        // Stored as a plain View, so no type check runs and any view with this id is accepted.
        activity.mAreaView = Utils.findRequiredView(view, R.id.areaView, "field 'mAreaView'");
        activity.mAreaRow = Utils.findRequiredViewAsType(view, R.id.areaRow, "field 'mAreaRow'", TableRow.class);
        // Only the area text takes clicks; the row and the separate area view are bound without
        // listeners.
        View areaViewLocal = Utils.findRequiredView(view, R.id.area, "field 'mAreaTV' and method 'onClick'");
        activity.mAreaTV = Utils.castView(areaViewLocal, R.id.area, "field 'mAreaTV'", TextView.class);
        this.areaView = areaViewLocal;
        areaViewLocal.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });

        // The delivery view and row are bound like the area pair, but nothing in this group is
        // clickable, and the three edit texts get no listener here.
        activity.mDeliveryView = Utils.findRequiredView(view, R.id.deliveryView, "field 'mDeliveryView'");
        activity.mDeliveryRow = Utils.findRequiredViewAsType(view, R.id.deliveryRow, "field 'mDeliveryRow'", TableRow.class);
        activity.mDeliveryPayET = Utils.findRequiredViewAsType(view, R.id.deliveryPay, "field 'mDeliveryPayET'", EditText.class);
        activity.mPriceET = Utils.findRequiredViewAsType(view, R.id.price, "field 'mPriceET'", EditText.class);
        activity.mAmountET = Utils.findRequiredViewAsType(view, R.id.amount, "field 'mAmountET'", EditText.class);

        // Unlike the other clickable views, next has no field on the activity, so this class's
        // field is its only binding.
        View nextView = Utils.findRequiredView(view, R.id.next, "method 'onClick'");
        this.nextView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() { // onClick
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first, while the lines below still reach the
    // activity.
    UsedModifyInfoActivity activity = this.activity;
    // Reached when unbind runs a second time; the check comes before any clearing, so the fields
    // are never left half cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After these assignments the activity reads null for every bound view, so code that runs
    // after unbind must not touch them.
    activity.mTitleTV = null;
    activity.mRpIV = null;
    activity.mDogLayout = null;
    activity.mDogTV = null;
    activity.mCatLayout = null;
    activity.mCatTV = null;
    activity.mHamsterLayout = null;
    activity.mHamsterTV = null;
    activity.mRabbitLayout = null;
    activity.mRabbitTV = null;
    activity.mBirdLayout = null;
    activity.mBirdTV = null;
    activity.mOtherLayout = null;
    activity.mOtherTV = null;
    activity.mCateTV = null;
    activity.mPSNewLayout = null;
    activity.mPSGoodLayout = null;
    activity.mPSOldLayout = null;
    activity.mPSNewTV = null;
    activity.mPSGoodTV = null;
    activity.mPSOldTV = null;
    activity.mSellMeetLayout = null;
    activity.mSellDeliveryLayout = null;
    activity.mSellAllLayout = null;
    activity.mSellMeetTV = null;
    activity.mSellDeliveryTV = null;
    activity.mSellAllTV = null;
    activity.mAreaView = null;
    activity.mAreaRow = null;
    activity.mAreaTV = null;
    activity.mDeliveryView = null;
    activity.mDeliveryRow = null;
    activity.mDeliveryPayET = null;
    activity.mPriceET = null;
    activity.mAmountET = null;

    // Each listener captured the activity parameter directly, so a view left with its listener
    // would still call onClick and keep the activity reachable after unbind.
    rpImageView.setOnClickListener(null);
    rpImageView = null;
    dogLayout.setOnClickListener(null);
    dogLayout = null;
    catLayout.setOnClickListener(null);
    catLayout = null;
    hamsterLayout.setOnClickListener(null);
    hamsterLayout = null;
    rabbitLayout.setOnClickListener(null);
    rabbitLayout = null;
    birdLayout.setOnClickListener(null);
    birdLayout = null;
    otherLayout.setOnClickListener(null);
    otherLayout = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    productStatusNewView.setOnClickListener(null);
    productStatusNewView = null;
    productStatusGoodView.setOnClickListener(null);
    productStatusGoodView = null;
    productStatusOldView.setOnClickListener(null);
    productStatusOldView = null;
    sellTypeMeetView.setOnClickListener(null);
    sellTypeMeetView = null;
    sellTypeDeliveryView.setOnClickListener(null);
    sellTypeDeliveryView = null;
    sellTypeAllView.setOnClickListener(null);
    sellTypeAllView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    // Any clickable view added to the constructor needs a matching pair of lines here, or unbind
    // would leave its listener attached.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
