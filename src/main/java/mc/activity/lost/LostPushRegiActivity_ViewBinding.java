/*
 * Connects the activity's view fields and click handling to its layout. The constructor finds each
 * required view by id, casts and assigns the ones the activity holds, and gives all eight
 * clickable views a debouncing listener that forwards to the activity's single onClick, which
 * dispatches on view id. The add-address and next views are kept only for their listeners. unbind
 * reverses all of this and may run only once.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostPushRegiActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what makes a second unbind throw.
   */
  private LostPushRegiActivity target;

  private View typeLostView;

  private View typeSeeView;

  private View typeSafeView;

  private View animalDogView;

  private View animalCatView;

  private View raceView;

  private View addAddrView;

  private View nextView;

  @UiThread
  public LostPushRegiActivity_ViewBinding(final LostPushRegiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.addrList, "field 'mListLV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.typeLost, "field 'mTypeLostTV' and method 'onClick'");
    target.mTypeLostTV = Utils.castView(view, R.id.typeLost, "field 'mTypeLostTV'", TextView.class);
    typeLostView = view;
    // The debouncing listener drops taps that follow one another too quickly, so one burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeSee, "field 'mTypeSeeTV' and method 'onClick'");
    target.mTypeSeeTV = Utils.castView(view, R.id.typeSee, "field 'mTypeSeeTV'", TextView.class);
    typeSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeSafe, "field 'mTypeSafeTV' and method 'onClick'");
    target.mTypeSafeTV = Utils.castView(view, R.id.typeSafe, "field 'mTypeSafeTV'", TextView.class);
    typeSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.animalDog, "field 'mAnimalTypeDogTV' and method 'onClick'");
    target.mAnimalTypeDogTV = Utils.castView(view, R.id.animalDog, "field 'mAnimalTypeDogTV'", TextView.class);
    animalDogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.animalCat, "field 'mAnimalTypeCatTV' and method 'onClick'");
    target.mAnimalTypeCatTV = Utils.castView(view, R.id.animalCat, "field 'mAnimalTypeCatTV'", TextView.class);
    animalCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.race, "field 'mRaceTV' and method 'onClick'");
    target.mRaceTV = Utils.castView(view, R.id.race, "field 'mRaceTV'", TextView.class);
    raceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity has no field for these two views; each is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.addAddr, "method 'onClick'");
    addAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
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
    LostPushRegiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
     // Target is cleared before anything else, so any later unbind fails at once.
     this.target = null;
    
    target.mTitleTV = null;
    target.mScrollView = null;
    target.mListLV = null;
    target.mTypeLostTV = null;
    target.mTypeSeeTV = null;
    target.mTypeSafeTV = null;
    target.mAnimalTypeDogTV = null;
    target.mAnimalTypeCatTV = null;
    target.mRaceTV = null;

    // Detaching the listeners means these views no longer hold a reference to the activity.
    typeLostView.setOnClickListener(null);
    typeLostView = null;
    typeSeeView.setOnClickListener(null);
    typeSeeView = null;
    typeSafeView.setOnClickListener(null);
    typeSafeView = null;
    animalDogView.setOnClickListener(null);
    animalDogView = null;
    animalCatView.setOnClickListener(null);
    animalCatView = null;
    raceView.setOnClickListener(null);
    raceView = null;
    addAddrView.setOnClickListener(null);
    addAddrView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
