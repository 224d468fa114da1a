/*
 * Connects TaxiRegiActivity's annotated fields and its onClick handler to the views inside a
 * source view. The constructor looks up each id as a required view and casts it where the field
 * needs TextView or EditText. For the eight clickable ids it also keeps the view in a private
 * field and installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses
 * this: it nulls the activity's fields, removes each installed listener and drops the stored
 * views. Because unbind clears target first, a second call throws IllegalStateException.
 */
package mc.activity.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TaxiRegiActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses it as the "already cleared" flag.
     */
    private TaxiRegiActivity target;

    /**
     * Each clickable view is kept only so unbind can remove the listener installed on it; there is
     * one field per clickable id.
     */
    private View startLocationView;

    private View endLocationView;

    private View animalCountView;

    private View guardianView;

    private View dateView;

    private View timeView;

    private View reservationView;

    private View backView;

    @UiThread
    public TaxiRegiActivity_ViewBinding(final TaxiRegiActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup, and each view is saved in its own field before the
        // variable moves on.
        View view;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
        target.mRaceET = Utils.findRequiredViewAsType(source, R.id.race, "field 'mRaceET'", EditText.class);
        target.mBagET = Utils.findRequiredViewAsType(source, R.id.bag, "field 'mBagET'", EditText.class);
        target.mMemoET = Utils.findRequiredViewAsType(source, R.id.memo, "field 'mMemoET'", EditText.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.startLocation, "field 'mStartAddrTV' and method 'onClick'");
        target.mStartAddrTV = Utils.castView(view, R.id.startLocation, "field 'mStartAddrTV'", TextView.class);
        startLocationView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, which cuts down on double taps running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.endLocation, "field 'mDestinationAddrTV' and method 'onClick'");
        target.mDestinationAddrTV = Utils.castView(view, R.id.endLocation, "field 'mDestinationAddrTV'", TextView.class);
        endLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.animalCount, "field 'mAnimalCountTV' and method 'onClick'");
        target.mAnimalCountTV = Utils.castView(view, R.id.animalCount, "field 'mAnimalCountTV'", TextView.class);
        animalCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.guardian, "field 'mGuardianTV' and method 'onClick'");
        target.mGuardianTV = Utils.castView(view, R.id.guardian, "field 'mGuardianTV'", TextView.class);
        guardianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date, "field 'mDateTV' and method 'onClick'");
        target.mDateTV = Utils.castView(view, R.id.date, "field 'mDateTV'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'mTimeTV' and method 'onClick'");
        target.mTimeTV = Utils.castView(view, R.id.time, "field 'mTimeTV'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mReservTV is display-only. The clickable container has the separate reservation id, so
        // the label view gets no listener.
        target.mReservTV = Utils.findRequiredViewAsType(source, R.id.reservationText, "field 'mReservTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reservation, "method 'onClick'");
        reservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken before the field is cleared, so the nulling below still reaches
        // the activity.
        TaxiRegiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these stops the activity from holding its views after unbind.
        target.mTitleTV = null;
        target.mNameET = null;
        target.mPhoneET = null;
        target.mRaceET = null;
        target.mBagET = null;
        target.mMemoET = null;
        target.mStartAddrTV = null;
        target.mDestinationAddrTV = null;
        target.mAnimalCountTV = null;
        target.mGuardianTV = null;
        target.mDateTV = null;
        target.mTimeTV = null;
        target.mReservTV = null;

        // Each listener is removed before its view reference is dropped, because every listener
        // holds the activity through target.
        startLocationView.setOnClickListener(null);
        startLocationView = null;
        endLocationView.setOnClickListener(null);
        endLocationView = null;
        animalCountView.setOnClickListener(null);
        animalCountView = null;
        guardianView.setOnClickListener(null);
        guardianView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        reservationView.setOnClickListener(null);
        reservationView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
