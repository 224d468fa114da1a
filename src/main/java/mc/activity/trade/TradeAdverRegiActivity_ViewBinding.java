/*
 * Connects the activity's view fields and its single onClick handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and, for the four slot
 * layouts and four buttons, attaches a debouncing listener that forwards the clicked view to
 * target.onClick. Each clickable view is kept in a field so unbind can detach its listener later.
 * unbind clears the target reference first, then nulls every view field on the activity and
 * removes every listener; a second call throws because the target is already null.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeAdverRegiActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks bindings that are already released.
     */
    private TradeAdverRegiActivity target;

    /**
     * The next eight fields keep the views that got click listeners, so unbind can remove those
     * listeners even after the activity's fields are nulled.
     */
    private View adverAllLayoutView;
    private View adverFreeLayoutView;
    private View adverPersonalLayoutView;
    private View adverStoreLayoutView;
    private View addView;
    private View freeChargeView;
    private View chargeView;
    private View regiView;

    @UiThread
    public TradeAdverRegiActivity_ViewBinding(final TradeAdverRegiActivity target, View source) {
        this.target = target;

        // The description strings name the field or method that needs the view, for the error
        // raised when a required id is missing from the layout.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mAdverAllPriceTV = Utils.findRequiredViewAsType(source, R.id.adverAllPrice, "field 'mAdverAllPriceTV'", TextView.class);
        target.mAdverFreePriceTV = Utils.findRequiredViewAsType(source, R.id.adverFreePrice, "field 'mAdverFreePriceTV'", TextView.class);
        target.mAdverPersonalPriceTV = Utils.findRequiredViewAsType(source, R.id.adverPersonalPrice, "field 'mAdverPersonalPriceTV'", TextView.class);
        target.mAdverStorePriceTV = Utils.findRequiredViewAsType(source, R.id.adverStorePrice, "field 'mAdverStorePriceTV'", TextView.class);
        target.mMyPointTV = Utils.findRequiredViewAsType(source, R.id.myPoint, "field 'mMyPointTV'", TextView.class);

        // Each slot layout is both a view field and a click source, so one lookup feeds the cast,
        // the stored reference and the listener.
        View adverAllLayout = Utils.findRequiredView(source, R.id.adverAllLayout, "field 'mAdverAllLayout' and method 'onClick'");
        target.mAdverAllLayout = Utils.castView(adverAllLayout, R.id.adverAllLayout, "field 'mAdverAllLayout'", LinearLayout.class);
        adverAllLayoutView = adverAllLayout;
        // DebouncingOnClickListener drops rapid repeat clicks, and doClick forwards the clicked
        // view so onClick can branch on its id.
        adverAllLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        View adverFreeLayout = Utils.findRequiredView(source, R.id.adverFreeLayout, "field 'mAdverFreeLayout' and method 'onClick'");
        target.mAdverFreeLayout = Utils.castView(adverFreeLayout, R.id.adverFreeLayout, "field 'mAdverFreeLayout'", LinearLayout.class);
        adverFreeLayoutView = adverFreeLayout;
        adverFreeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        View adverPersonalLayout = Utils.findRequiredView(source, R.id.adverPersonalLayout, "field 'mAdverPersonalLayout' and method 'onClick'");
        target.mAdverPersonalLayout = Utils.castView(adverPersonalLayout, R.id.adverPersonalLayout, "field 'mAdverPersonalLayout'", LinearLayout.class);
        adverPersonalLayoutView = adverPersonalLayout;
        adverPersonalLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        View adverStoreLayout = Utils.findRequiredView(source, R.id.adverStoreLayout, "field 'mAdverStoreLayout' and method 'onClick'");
        target.mAdverStoreLayout = Utils.castView(adverStoreLayout, R.id.adverStoreLayout, "field 'mAdverStoreLayout'", LinearLayout.class);
        adverStoreLayoutView = adverStoreLayout;
        adverStoreLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        target.mAdverAllTitleTV = Utils.findRequiredViewAsType(source, R.id.adverAllTitle, "field 'mAdverAllTitleTV'", TextView.class);
        target.mAdverFreeTitleTV = Utils.findRequiredViewAsType(source, R.id.adverFreeTitle, "field 'mAdverFreeTitleTV'", TextView.class);
        target.mAdverPersonalTitleTV = Utils.findRequiredViewAsType(source, R.id.adverPersonalTitle, "field 'mAdverPersonalTitleTV'", TextView.class);
        target.mAdverStoreTitleTV = Utils.findRequiredViewAsType(source, R.id.adverStoreTitle, "field 'mAdverStoreTitleTV'", TextView.class);
        target.mTradeIV = Utils.findRequiredViewAsType(source, R.id.tradeImage, "field 'mTradeIV'", ImageView.class);
        target.mTradeTV = Utils.findRequiredViewAsType(source, R.id.tradeTitle, "field 'mTradeTV'", TextView.class);

        // The four buttons have no field on the activity; only the local reference and the
        // listener are kept.
        View addButton = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        addView = addButton;
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        View freeChargeButton = Utils.findRequiredView(source, R.id.freeCharge, "method 'onClick'");
        freeChargeView = freeChargeButton;
        freeChargeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        View chargeButton = Utils.findRequiredView(source, R.id.charge, "method 'onClick'");
        chargeView = chargeButton;
        chargeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });

        // The register button, like the others, goes through the same onClick switch, where
        // R.id.regi runs the checks and then the request.
        View regiButton = Utils.findRequiredView(source, R.id.regi, "method 'onClick'");
        regiView = regiButton;
        regiButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });
    }

    @Override
    public void unbind() {
        TradeAdverRegiActivity target = this.target;
        // Clearing the target first makes a repeated unbind fail fast instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mAdverAllPriceTV = null;
        target.mAdverFreePriceTV = null;
        target.mAdverPersonalPriceTV = null;
        target.mAdverStorePriceTV = null;
        // After this the activity's network callbacks see a null mMyPointTV and return without
        // touching any view.
        target.mMyPointTV = null;
        target.mAdverAllLayout = null;
        target.mAdverFreeLayout = null;
        target.mAdverPersonalLayout = null;
        target.mAdverStoreLayout = null;
        target.mAdverAllTitleTV = null;
        target.mAdverFreeTitleTV = null;
        target.mAdverPersonalTitleTV = null;
        target.mAdverStoreTitleTV = null;
        target.mTradeIV = null;
        target.mTradeTV = null;

        // Removing each listener stops the debounced callbacks from reaching target.onClick after
        // unbinding.
        adverAllLayoutView.setOnClickListener(null);
        adverAllLayoutView = null;
        adverFreeLayoutView.setOnClickListener(null);
        adverFreeLayoutView = null;
        adverPersonalLayoutView.setOnClickListener(null);
        adverPersonalLayoutView = null;
        adverStoreLayoutView.setOnClickListener(null);
        adverStoreLayoutView = null;
        addView.setOnClickListener(null);
        addView = null;
        freeChargeView.setOnClickListener(null);
        freeChargeView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        regiView.setOnClickListener(null);
        regiView = null;
    }
}
