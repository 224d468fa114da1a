/*
 * Connects a TradeFilterDialog to the views of its filter form and clears them again. The
 * constructor finds thirty-two views by id in source and stores them in the dialog's fields. It
 * attaches seventeen debounced click listeners, and all of them forward the tapped view to the
 * dialog's single onClick(View). Four of those clickable views (close, search, back and the
 * address area) get no dialog field, so this class holds their only reference. unbind nulls every
 * field and removes every listener, and it may be called only once.
 */
package mc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeFilterDialog_ViewBinding implements Unbinder {
  private TradeFilterDialog target;

  /**
   * There is one private handle per clickable view, seventeen in all, matching the seventeen
   * listeners set below. They are kept only so unbind can detach each listener.
   */
  private View dogRaceView;

  private View catRaceView;

  private View otherRaceView;

  private View neuterAllLayoutView;

  private View neuterOLayoutView;

  private View neuterNLayoutView;

  private View genderAllLayoutView;

  private View genderGirlLayoutView;

  private View genderManLayoutView;

  private View yearStartView;

  private View yearEndView;

  private View monthStartView;

  private View monthEndView;

  private View closeView;

  private View searchView;

  private View backView;

  private View addrLayoutView;

  @UiThread
  public TradeFilterDialog_ViewBinding(final TradeFilterDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view there has the wrong
    // class. The quoted description names the field in that error.
    target.mAddrTV = Utils.findRequiredViewAsType(source, R.id.addr, "field 'mAddrTV'", TextView.class);
    target.mStartPriceET = Utils.findRequiredViewAsType(source, R.id.startPrice, "field 'mStartPriceET'", EditText.class);
    target.mEndPriceET = Utils.findRequiredViewAsType(source, R.id.endPrice, "field 'mEndPriceET'", EditText.class);
    // Rows for the three animal kinds, bound without listeners. The dialog can show or hide them,
    // but tapping a row itself does nothing here.
    target.mDogRow = Utils.findRequiredViewAsType(source, R.id.dogRow, "field 'mDogRow'", TableRow.class);
    target.mCatRow = Utils.findRequiredViewAsType(source, R.id.catRow, "field 'mCatRow'", TableRow.class);
    target.mOtherRow = Utils.findRequiredViewAsType(source, R.id.otherRow, "field 'mOtherRow'", TableRow.class);
    // These three are taken as plain View with no cast, so any view type at these ids is accepted.
    target.mDogView = Utils.findRequiredView(source, R.id.dogView, "field 'mDogView'");
    target.mCatView = Utils.findRequiredView(source, R.id.catView, "field 'mCatView'");
    target.mOtherView = Utils.findRequiredView(source, R.id.otherView, "field 'mOtherView'");
    // Each clickable here calls the same target.onClick(v) with the tapped view. The dialog must
    // therefore tell the controls apart from v.
    view = Utils.findRequiredView(source, R.id.dogRace, "field 'mDogRaceTV' and method 'onClick'");
    target.mDogRaceTV = Utils.castView(view, R.id.dogRace, "field 'mDogRaceTV'", TextView.class);
    dogRaceView = view;
    // Debouncing lets only the first of several rapid taps reach onClick, which matters when
    // onClick opens a picker or runs a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cat entry is wired exactly like the dog entry: field, handle and listener.
    view = Utils.findRequiredView(source, R.id.catRace, "field 'mCatRaceTV' and method 'onClick'");
    target.mCatRaceTV = Utils.castView(view, R.id.catRace, "field 'mCatRaceTV'", TextView.class);
    catRaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other-kind entry follows the same pattern, with its own handle so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.otherRace, "field 'mOtherRaceTV' and method 'onClick'");
    target.mOtherRaceTV = Utils.castView(view, R.id.otherRace, "field 'mOtherRaceTV'", TextView.class);
    otherRaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The neuter choices are clickable containers. A tap on the inner text reaches this listener
    // as long as that text view is not itself clickable.
    view = Utils.findRequiredView(source, R.id.neuterAllLayout, "field 'mNeuterAllLayout' and method 'onClick'");
    target.mNeuterAllLayout = Utils.castView(view, R.id.neuterAllLayout, "field 'mNeuterAllLayout'", LinearLayout.class);
    neuterAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second neuter option uses the same container-plus-label arrangement as the first.
    view = Utils.findRequiredView(source, R.id.neuterOLayout, "field 'mNeuterOLayout' and method 'onClick'");
    target.mNeuterOLayout = Utils.castView(view, R.id.neuterOLayout, "field 'mNeuterOLayout'", LinearLayout.class);
    neuterOLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The third neuter option is the last of the three containers in this group.
    view = Utils.findRequiredView(source, R.id.neuterNLayout, "field 'mNeuterNLayout' and method 'onClick'");
    target.mNeuterNLayout = Utils.castView(view, R.id.neuterNLayout, "field 'mNeuterNLayout'", LinearLayout.class);
    neuterNLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Labels inside the neuter containers. They carry no listener and are bound only so the dialog
    // can restyle or read them.
    target.mNeuterAllTV = Utils.findRequiredViewAsType(source, R.id.neuterAll, "field 'mNeuterAllTV'", TextView.class);
    target.mNeuterOTV = Utils.findRequiredViewAsType(source, R.id.neuterO, "field 'mNeuterOTV'", TextView.class);
    target.mNeuterNTV = Utils.findRequiredViewAsType(source, R.id.neuterN, "field 'mNeuterNTV'", TextView.class);
    // The gender choices mirror the neuter group: three clickable containers, each holding a label
    // bound separately below.
    view = Utils.findRequiredView(source, R.id.genderAllLayout, "field 'mGenderAllLayout' and method 'onClick'");
    target.mGenderAllLayout = Utils.castView(view, R.id.genderAllLayout, "field 'mGenderAllLayout'", LinearLayout.class);
    genderAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Second gender container, registered with its own handle for later removal.
    view = Utils.findRequiredView(source, R.id.genderGirlLayout, "field 'mGenderGirlLayout' and method 'onClick'");
    target.mGenderGirlLayout = Utils.castView(view, R.id.genderGirlLayout, "field 'mGenderGirlLayout'", LinearLayout.class);
    genderGirlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Third gender container. It is the last listener in this group.
    view = Utils.findRequiredView(source, R.id.genderManLayout, "field 'mGenderManLayout' and method 'onClick'");
    target.mGenderManLayout = Utils.castView(view, R.id.genderManLayout, "field 'mGenderManLayout'", LinearLayout.class);
    genderManLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gender labels are bound without listeners, like the neuter labels.
    target.mGenderAllTV = Utils.findRequiredViewAsType(source, R.id.genderAll, "field 'mGenderAllTV'", TextView.class);
    target.mGenderGirlTV = Utils.findRequiredViewAsType(source, R.id.genderGirl, "field 'mGenderGirlTV'", TextView.class);
    target.mGenderManTV = Utils.findRequiredViewAsType(source, R.id.genderMan, "field 'mGenderManTV'", TextView.class);
    // The year and month start and end fields are TextViews that act as buttons. All four report
    // to onClick with themselves as v.
    view = Utils.findRequiredView(source, R.id.yearStart, "field 'mYearStartTV' and method 'onClick'");
    target.mYearStartTV = Utils.castView(view, R.id.yearStart, "field 'mYearStartTV'", TextView.class);
    yearStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Year end is bound and wired the same way as year start.
    view = Utils.findRequiredView(source, R.id.yearEnd, "field 'mYearEndTV' and method 'onClick'");
    target.mYearEndTV = Utils.castView(view, R.id.yearEnd, "field 'mYearEndTV'", TextView.class);
    yearEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Month start follows the same text-view-as-button pattern.
    view = Utils.findRequiredView(source, R.id.monthStart, "field 'mMonthStartTV' and method 'onClick'");
    target.mMonthStartTV = Utils.castView(view, R.id.monthStart, "field 'mMonthStartTV'", TextView.class);
    monthStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Month end is the last of the four date-range buttons.
    view = Utils.findRequiredView(source, R.id.monthEnd, "field 'mMonthEndTV' and method 'onClick'");
    target.mMonthEndTV = Utils.castView(view, R.id.monthEnd, "field 'mMonthEndTV'", TextView.class);
    monthEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The price and age rows and their views have no listener. They are bound only for the
    // dialog's own use.
    target.mPriceRow = Utils.findRequiredViewAsType(source, R.id.priceRow, "field 'mPriceRow'", TableRow.class);
    target.mPriceView = Utils.findRequiredView(source, R.id.priceView, "field 'mPriceView'");
    target.mAgeRow = Utils.findRequiredViewAsType(source, R.id.ageRow, "field 'mAgeRow'", TableRow.class);
    target.mAgeView = Utils.findRequiredView(source, R.id.ageView, "field 'mAgeView'");
    // close, search, back and the address area are bound only to onClick. The dialog has no field
    // for them, and the handles stored here are the only references.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // search reaches the same onClick as every other control, so its behaviour depends entirely on
    // how onClick handles this view.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back is another method-only binding with no dialog field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tapping the address area passes the layout as v, not mAddrTV, to onClick.
    view = Utils.findRequiredView(source, R.id.addrLayout, "method 'onClick'");
    addrLayoutView = view;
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
    TradeFilterDialog target = this.target;
    // target is nulled by the first unbind, so any second call throws here before touching a
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The thirty-two fields cleared here match the ones set in the constructor. Nulling them lets
    // the views be collected while the dialog object lives on.
    target.mAddrTV = null;
    target.mStartPriceET = null;
    target.mEndPriceET = null;
    target.mDogRow = null;
    target.mCatRow = null;
    target.mOtherRow = null;
    target.mDogView = null;
    target.mCatView = null;
    target.mOtherView = null;
    target.mDogRaceTV = null;
    target.mCatRaceTV = null;
    target.mOtherRaceTV = null;
    target.mNeuterAllLayout = null;
    target.mNeuterOLayout = null;
    target.mNeuterNLayout = null;
    target.mNeuterAllTV = null;
    target.mNeuterOTV = null;
    target.mNeuterNTV = null;
    target.mGenderAllLayout = null;
    target.mGenderGirlLayout = null;
    target.mGenderManLayout = null;
    target.mGenderAllTV = null;
    target.mGenderGirlTV = null;
    target.mGenderManTV = null;
    target.mYearStartTV = null;
    target.mYearEndTV = null;
    target.mMonthStartTV = null;
    target.mMonthEndTV = null;
    target.mPriceRow = null;
    target.mPriceView = null;
    target.mAgeRow = null;
    target.mAgeView = null;

    // Each listener is removed before its handle is dropped. This breaks the listener's reference
    // to the dialog and relies on the constructor having set every handle.
    dogRaceView.setOnClickListener(null);
    dogRaceView = null;
    catRaceView.setOnClickListener(null);
    catRaceView = null;
    otherRaceView.setOnClickListener(null);
    otherRaceView = null;
    neuterAllLayoutView.setOnClickListener(null);
    neuterAllLayoutView = null;
    neuterOLayoutView.setOnClickListener(null);
    neuterOLayoutView = null;
    neuterNLayoutView.setOnClickListener(null);
    neuterNLayoutView = null;
    genderAllLayoutView.setOnClickListener(null);
    genderAllLayoutView = null;
    genderGirlLayoutView.setOnClickListener(null);
    genderGirlLayoutView = null;
    genderManLayoutView.setOnClickListener(null);
    genderManLayoutView = null;
    // The four date-range buttons are released in the same order they were bound.
    yearStartView.setOnClickListener(null);
    yearStartView = null;
    yearEndView.setOnClickListener(null);
    yearEndView = null;
    monthStartView.setOnClickListener(null);
    monthStartView = null;
    monthEndView.setOnClickListener(null);
    monthEndView = null;
    // The four method-only views are released the same way. After this, nothing here refers to
    // them.
    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    // Address area is last, matching the final binding in the constructor.
    addrLayoutView.setOnClickListener(null);
    addrLayoutView = null;
  }
}
