/*
 * Connects the lost-registration layout to the fields and click handler of LostRegiActivity. The
 * constructor looks up each view by ID under source and stores it in the matching activity field.
 * Each tappable view is also kept in a private field here and given a debounced listener that
 * forwards the tapped view to target.onClick. unbind reverses this: it nulls every activity field,
 * then removes each listener and drops each private handle. It must follow the constructor and can
 * run only once, because a second call finds target already null and throws.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;
import mc.view.CustomGoogleMapView;

/**
 * LostRegiActivity_ViewBinding - 실종 등록 화면의 View 바인딩 클래스
 *
 * 레이아웃의 각 View를 LostRegiActivity의 필드에 연결하고,
 * 클릭 가능한 View의 클릭 이벤트를 LostRegiActivity.onClick()으로 전달한다.
 *
 * @see LostRegiActivity 실종 등록 화면
 * @see CustomGoogleMapView 지도 커스텀 뷰
 */
public class LostRegiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, and that is how it detects a repeated
   * call.
   */
  private LostRegiActivity target;

  /**
   * Must run on the main thread because it reads and wires views. Each required lookup throws if
   * its ID is missing under source or the view has the wrong class, so a layout that lacks any of
   * these views fails while binding rather than later.
   */
  @UiThread
  public LostRegiActivity_ViewBinding(LostRegiActivity target, View source) {
    this.target = target;

    // The quoted description text is used only in the exception message when the lookup fails.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'mListLV'", RecyclerView.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    //실종유형
    target.mTypeLostTV = Utils.castView(Utils.findRequiredView(source, R.id.typeLost, "field 'mTypeLostTV' and method 'onClick'"), R.id.typeLost, "field 'mTypeLostTV'", TextView.class);
    // The same view is also kept privately so that unbind can still detach its listener after it
    // has cleared the activity's field.
    typeLostView = target.mTypeLostTV;
    // DebouncingOnClickListener ignores repeat taps that arrive before its posted re-enable runs,
    // so a quick double tap reaches onClick once. The listener captures the constructor parameter
    // target, which keeps the activity reachable from this view until unbind removes the listener.
    typeLostView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every tappable view on this screen routes to the same onClick, which receives the view
        // and must tell the sources apart itself.
        target.onClick(view);
      }
    });
    // The "see" type option is wired the same way as the "lost" option above: a field, a private
    // handle and a forwarding listener.
    target.mTypeSeeTV = Utils.castView(Utils.findRequiredView(source, R.id.typeSee, "field 'mTypeSeeTV' and method 'onClick'"), R.id.typeSee, "field 'mTypeSeeTV'", TextView.class);
    typeSeeView = target.mTypeSeeTV;
    typeSeeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTypeSafeTV = Utils.castView(Utils.findRequiredView(source, R.id.typeSafe, "field 'mTypeSafeTV' and method 'onClick'"), R.id.typeSafe, "field 'mTypeSafeTV'", TextView.class);
    typeSafeView = target.mTypeSafeTV;
    typeSafeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The animal choices (dog and cat) follow the same pattern. Their clicks also land in onClick.
    target.mAnimalTypeDogTV = Utils.castView(Utils.findRequiredView(source, R.id.animalDog, "field 'mAnimalTypeDogTV' and method 'onClick'"), R.id.animalDog, "field 'mAnimalTypeDogTV'", TextView.class);
    animalDogView = target.mAnimalTypeDogTV;
    animalDogView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mAnimalTypeCatTV = Utils.castView(Utils.findRequiredView(source, R.id.animalCat, "field 'mAnimalTypeCatTV' and method 'onClick'"), R.id.animalCat, "field 'mAnimalTypeCatTV'", TextView.class);
    animalCatView = target.mAnimalTypeCatTV;
    animalCatView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The three gender options (man, girl, unknown) are bound one after another with identical
    // forwarding listeners.
    target.mGenderManTV = Utils.castView(Utils.findRequiredView(source, R.id.genderMan, "field 'mGenderManTV' and method 'onClick'"), R.id.genderMan, "field 'mGenderManTV'", TextView.class);
    genderManView = target.mGenderManTV;
    genderManView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mGenderGirlTV = Utils.castView(Utils.findRequiredView(source, R.id.genderGirl, "field 'mGenderGirlTV' and method 'onClick'"), R.id.genderGirl, "field 'mGenderGirlTV'", TextView.class);
    genderGirlView = target.mGenderGirlTV;
    genderGirlView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mGenderUnknownTV = Utils.castView(Utils.findRequiredView(source, R.id.genderUnknown, "field 'mGenderUnknownTV' and method 'onClick'"), R.id.genderUnknown, "field 'mGenderUnknownTV'", TextView.class);
    genderUnknownView = target.mGenderUnknownTV;
    genderUnknownView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Race is a tappable TextView, not an input field, so its value has to be set through onClick
    // rather than typed.
    target.mRaceTV = Utils.castView(Utils.findRequiredView(source, R.id.race, "field 'mRaceTV' and method 'onClick'"), R.id.race, "field 'mRaceTV'", TextView.class);
    raceView = target.mRaceTV;
    raceView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Plain text inputs get no listener and no private handle, so unbind only nulls their activity
    // fields.
    target.mAgeET = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeET'", EditText.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
    target.mFeatureET = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureET'", EditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
    target.mRewardET = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mRewardET'", EditText.class);
    // Date and time are tappable TextViews, so their values come through onClick rather than the
    // keyboard.
    target.mDateTV = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'mDateTV' and method 'onClick'"), R.id.date, "field 'mDateTV'", TextView.class);
    dateView = target.mDateTV;
    dateView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTimeTV = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'mTimeTV' and method 'onClick'"), R.id.time, "field 'mTimeTV'", TextView.class);
    timeView = target.mTimeTV;
    timeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // area and findArea are both tappable and both forward to onClick.
    target.mAreaTV = Utils.castView(Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'"), R.id.area, "field 'mAreaTV'", TextView.class);
    areaView = target.mAreaTV;
    areaView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mFindAreaTV = Utils.castView(Utils.findRequiredView(source, R.id.findArea, "field 'mFindAreaTV' and method 'onClick'"), R.id.findArea, "field 'mFindAreaTV'", TextView.class);
    findAreaView = target.mFindAreaTV;
    findAreaView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mAreaDetailET = Utils.findRequiredViewAsType(source, R.id.areaDetail, "field 'mAreaDetailET'", EditText.class);
    // The map must be declared as CustomGoogleMapView in the layout, otherwise this cast-checked
    // lookup throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", CustomGoogleMapView.class);

    // photoAdd has no activity field. This private handle is the only reference to it, and unbind
    // needs it to remove the listener.
    photoAddView = Utils.findRequiredView(source, R.id.photoAdd, "method 'onClick'"); //사진추가
    photoAddView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // Like photoAdd, the next button is bound only for its click and has no field on the activity.
    nextView = Utils.findRequiredView(source, R.id.next, "method 'onClick'"); //다음 버튼
    nextView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * These handles exist so that unbind can reach every view that got a listener, including the two
   * views with no activity field.
   */
  private View typeLostView;
  private View typeSeeView;
  private View typeSafeView;

  private View animalDogView;
  private View animalCatView;

  private View genderManView;
  private View genderGirlView;
  private View genderUnknownView;
  private View raceView;
  private View dateView;
  private View timeView;
  private View areaView;
  private View findAreaView;
  private View photoAddView;
  private View nextView;

  /**
   * Releases the bindings. It must be called at most once per instance, and a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local first so that the field clearing below still works after
    // this.target is nulled.
    LostRegiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before anything else means any later call hits the check above, even if a step
    // further down throws.
    this.target = null;

    // Dropping the activity's view references lets the activity stop holding the old view tree.
    target.mTitleTV = null;
    target.mScrollView = null;
    target.mListLV = null;
    target.mNoDataTV = null;
    target.mTypeLostTV = null;
    target.mTypeSeeTV = null;
    target.mTypeSafeTV = null;
    target.mAnimalTypeDogTV = null;
    target.mAnimalTypeCatTV = null;
    target.mGenderManTV = null;
    target.mGenderGirlTV = null;
    target.mGenderUnknownTV = null;
    target.mRaceTV = null;
    target.mAgeET = null;
    target.mNameET = null;
    target.mFeatureET = null;
    target.mPhoneET = null;
    target.mRewardET = null;
    target.mDateTV = null;
    target.mTimeTV = null;
    target.mAreaTV = null;
    target.mFindAreaTV = null;
    target.mAreaDetailET = null;
    target.mMapView = null;

    // Each listener captures the activity, so it is removed before the handle is dropped. Leaving
    // it on the view would keep the activity reachable through that view.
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
    genderManView.setOnClickListener(null);
    genderManView = null;
    genderGirlView.setOnClickListener(null);
    genderGirlView = null;
    genderUnknownView.setOnClickListener(null);
    genderUnknownView = null;
    raceView.setOnClickListener(null);
    raceView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    findAreaView.setOnClickListener(null);
    findAreaView = null;
    photoAddView.setOnClickListener(null);
    photoAddView = null;
    // This matches the fifteen listeners set in the constructor, one removal per private handle.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
