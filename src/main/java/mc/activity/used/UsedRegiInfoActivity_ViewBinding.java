/*
 * Wires the inflated layout of UsedRegiInfoActivity to that activity. The constructor looks up
 * each view by resource id in the given source view and stores it in the matching activity field.
 * It gives every clickable view a listener that forwards to the activity's single onClick(View)
 * method. Lookups throw if an id is missing or has the wrong class, so the constructor needs the
 * complete layout as source. unbind reverses the work once: it nulls the activity fields, detaches
 * each listener through the view references kept here, and drops those references.
 */
package mc.activity.used;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedRegiInfoActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields get filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private UsedRegiInfoActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove the listener even after the
     * matching activity fields are nulled. nextView has no activity field, so this is its only
     * reference.
     */
    private View imageView;
    private View dogLayoutView;
    private View catLayoutView;
    private View hamsterLayoutView;
    private View rabbitLayoutView;
    private View birdLayoutView;
    private View otherLayoutView;
    private View categoryView;
    private View productStatusNewView;
    private View productStatusGoodView;
    private View productStatusOldView;
    private View sellTypeMeetView;
    private View sellTypeDeliveryView;
    private View sellTypeAllView;
    private View areaView;
    private View nextView;

    /**
     * Lookups run one after another. The first id that is absent or of the wrong class throws and
     * leaves the activity partly bound, so these ids and the layout must change together. One
     * onClick method serves every clickable view, so the activity has to tell them apart by the
     * view passed in.
     */
    @UiThread
    public UsedRegiInfoActivity_ViewBinding(final UsedRegiInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one call. The quoted text is used only to name
        // the field and method in the error message when the lookup fails.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        // Reused for each clickable view. It holds the uncast lookup result, which is both cast
        // into the activity field and stored in a binding field for later listener removal.
        View view;
        // Clickable views take two steps, findRequiredView then castView, so the same uncast View
        // can be kept here while the typed one goes to the activity.
        view = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
        target.mRpIV = Utils.castView(view, R.id.image, "field 'mRpIV'", ImageView.class);
        imageView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each animal choice is bound as a clickable layout followed by its text view. Only the
        // layout gets a listener; the text view is just stored as a field.
        view = Utils.findRequiredView(source, R.id.animalDogLayout, "field 'mDogLayout' and method 'onClick'");
        target.mDogLayout = Utils.castView(view, R.id.animalDogLayout, "field 'mDogLayout'", LinearLayout.class);
        dogLayoutView = view;
        dogLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDogTV = Utils.findRequiredViewAsType(source, R.id.animalDogText, "field 'mDogTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animalCatLayout, "field 'mCatLayout' and method 'onClick'");
        target.mCatLayout = Utils.castView(view, R.id.animalCatLayout, "field 'mCatLayout'", LinearLayout.class);
        catLayoutView = view;
        catLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCatTV = Utils.findRequiredViewAsType(source, R.id.animalCatText, "field 'mCatTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animalHamsterLayout, "field 'mHamsterLayout' and method 'onClick'");
        target.mHamsterLayout = Utils.castView(view, R.id.animalHamsterLayout, "field 'mHamsterLayout'", LinearLayout.class);
        hamsterLayoutView = view;
        hamsterLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHamsterTV = Utils.findRequiredViewAsType(source, R.id.animalHamsterText, "field 'mHamsterTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animalRabbitLayout, "field 'mRabbitLayout' and method 'onClick'");
        target.mRabbitLayout = Utils.castView(view, R.id.animalRabbitLayout, "field 'mRabbitLayout'", LinearLayout.class);
        rabbitLayoutView = view;
        rabbitLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRabbitTV = Utils.findRequiredViewAsType(source, R.id.animalRabbitText, "field 'mRabbitTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animalBirdLayout, "field 'mBirdLayout' and method 'onClick'");
        target.mBirdLayout = Utils.castView(view, R.id.animalBirdLayout, "field 'mBirdLayout'", LinearLayout.class);
        birdLayoutView = view;
        birdLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBirdTV = Utils.findRequiredViewAsType(source, R.id.animalBirdText, "field 'mBirdTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.animalOtherLayout, "field 'mOtherLayout' and method 'onClick'");
        target.mOtherLayout = Utils.castView(view, R.id.animalOtherLayout, "field 'mOtherLayout'", LinearLayout.class);
        otherLayoutView = view;
        otherLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mOtherTV = Utils.findRequiredViewAsType(source, R.id.animalOtherText, "field 'mOtherTV'", TextView.class);
        // The category TextView is itself the click target. It is cast to TextView for the field,
        // while the uncast reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.category, "field 'mCateTV' and method 'onClick'");
        target.mCateTV = Utils.castView(view, R.id.category, "field 'mCateTV'", TextView.class);
        categoryView = view;
        categoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three product status layouts are bound before their text views. Each lookup is
        // independent, so this order only affects which failure is reported first when the layout
        // is incomplete.
        view = Utils.findRequiredView(source, R.id.productStatusNew, "field 'mPSNewLayout' and method 'onClick'");
        target.mPSNewLayout = Utils.castView(view, R.id.productStatusNew, "field 'mPSNewLayout'", LinearLayout.class);
        productStatusNewView = view;
        productStatusNewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.productStatusGood, "field 'mPSGoodLayout' and method 'onClick'");
        target.mPSGoodLayout = Utils.castView(view, R.id.productStatusGood, "field 'mPSGoodLayout'", LinearLayout.class);
        productStatusGoodView = view;
        productStatusGoodView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.productStatusOld, "field 'mPSOldLayout' and method 'onClick'");
        target.mPSOldLayout = Utils.castView(view, R.id.productStatusOld, "field 'mPSOldLayout'", LinearLayout.class);
        productStatusOldView = view;
        productStatusOldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPSNewTV = Utils.findRequiredViewAsType(source, R.id.productStatusNewText, "field 'mPSNewTV'", TextView.class);
        target.mPSGoodTV = Utils.findRequiredViewAsType(source, R.id.productStatusGoodText, "field 'mPSGoodTV'", TextView.class);
        target.mPSOldTV = Utils.findRequiredViewAsType(source, R.id.productStatusOldText, "field 'mPSOldTV'", TextView.class);
        // The sell type options follow the same pattern as product status: three clickable layouts
        // first, then their three non-clickable text views.
        view = Utils.findRequiredView(source, R.id.sellTypeMeet, "field 'mSellMeetLayout' and method 'onClick'");
        target.mSellMeetLayout = Utils.castView(view, R.id.sellTypeMeet, "field 'mSellMeetLayout'", LinearLayout.class);
        sellTypeMeetView = view;
        sellTypeMeetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sellTypeDelivery, "field 'mSellDeliveryLayout' and method 'onClick'");
        target.mSellDeliveryLayout = Utils.castView(view, R.id.sellTypeDelivery, "field 'mSellDeliveryLayout'", LinearLayout.class);
        sellTypeDeliveryView = view;
        sellTypeDeliveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sellTypeAll, "field 'mSellAllLayout' and method 'onClick'");
        target.mSellAllLayout = Utils.castView(view, R.id.sellTypeAll, "field 'mSellAllLayout'", LinearLayout.class);
        sellTypeAllView = view;
        sellTypeAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSellMeetTV = Utils.findRequiredViewAsType(source, R.id.sellTypeMeetText, "field 'mSellMeetTV'", TextView.class);
        target.mSellDeliveryTV = Utils.findRequiredViewAsType(source, R.id.sellTypeDeliveryText, "field 'mSellDeliveryTV'", TextView.class);
        target.mSellAllTV = Utils.findRequiredViewAsType(source, R.id.sellTypeAllText, "field 'mSellAllTV'", TextView.class);
        // mAreaView and mAreaRow are plain references with no listener; only the area TextView
        // below is clickable.
        target.mAreaView = Utils.findRequiredView(source, R.id.areaView, "field 'mAreaView'");
        target.mAreaRow = Utils.findRequiredViewAsType(source, R.id.areaRow, "field 'mAreaRow'", TableRow.class);
        view = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
        target.mAreaTV = Utils.castView(view, R.id.area, "field 'mAreaTV'", TextView.class);
        areaView = view;
        areaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The delivery view, row and fee field, and the price and amount EditTexts, get no
        // listener here and are only stored on the activity.
        target.mDeliveryView = Utils.findRequiredView(source, R.id.deliveryView, "field 'mDeliveryView'");
        target.mDeliveryRow = Utils.findRequiredViewAsType(source, R.id.deliveryRow, "field 'mDeliveryRow'", TableRow.class);
        target.mDeliveryPayET = Utils.findRequiredViewAsType(source, R.id.deliveryPay, "field 'mDeliveryPayET'", EditText.class);
        target.mPriceET = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceET'", EditText.class);
        target.mAmountET = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountET'", EditText.class);
        // The next view is bound only for its click, so the message names just the method and no
        // activity field is set.
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * May be called once. A second call throws IllegalStateException because the first call
     * cleared target.
     */
    @Override
    public void unbind() {
        UsedRegiInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so a repeated call fails at the check above instead of
        // touching the activity again.
        this.target = null;

        // Nulling the activity fields drops its references to the view hierarchy. The activity
        // must not use these fields after unbind.
        target.mTitleTV = null;
        target.mRpIV = null;
        target.mDogLayout = null;
        target.mDogTV = null;
        target.mCatLayout = null;
        target.mCatTV = null;
        target.mHamsterLayout = null;
        target.mHamsterTV = null;
        target.mRabbitLayout = null;
        target.mRabbitTV = null;
        target.mBirdLayout = null;
        target.mBirdTV = null;
        target.mOtherLayout = null;
        target.mOtherTV = null;
        target.mCateTV = null;
        target.mPSNewLayout = null;
        target.mPSGoodLayout = null;
        target.mPSOldLayout = null;
        target.mPSNewTV = null;
        target.mPSGoodTV = null;
        target.mPSOldTV = null;
        target.mSellMeetLayout = null;
        target.mSellDeliveryLayout = null;
        target.mSellAllLayout = null;
        target.mSellMeetTV = null;
        target.mSellDeliveryTV = null;
        target.mSellAllTV = null;
        target.mAreaView = null;
        target.mAreaRow = null;
        target.mAreaTV = null;
        target.mDeliveryView = null;
        target.mDeliveryRow = null;
        target.mDeliveryPayET = null;
        target.mPriceET = null;
        target.mAmountET = null;

        // Listeners are removed through this binding's own references because each anonymous
        // listener holds the activity; left in place, they would keep it reachable from the views.
        imageView.setOnClickListener(null);
        imageView = null;
        dogLayoutView.setOnClickListener(null);
        dogLayoutView = null;
        catLayoutView.setOnClickListener(null);
        catLayoutView = null;
        hamsterLayoutView.setOnClickListener(null);
        hamsterLayoutView = null;
        rabbitLayoutView.setOnClickListener(null);
        rabbitLayoutView = null;
        birdLayoutView.setOnClickListener(null);
        birdLayoutView = null;
        otherLayoutView.setOnClickListener(null);
        otherLayoutView = null;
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
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
