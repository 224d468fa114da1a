/*
 * Connects StoreInfoModifyActivity to its edit form. The constructor fills sixteen activity fields
 * with required views found by id: text inputs, time and area labels, chat yes and no options,
 * coordinate labels, and a map view. It then wires eight controls to the activity's onClick.
 * Findarea, photo change and next get listeners but no activity field, so the binder keeps all
 * eight clickable views itself and uses them in unbind. unbind nulls the sixteen fields, detaches
 * the eight listeners, and throws if called a second time.
 */
package mc.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;
import mc.view.CustomGoogleMapView;

public class StoreInfoModifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; its being null is what makes a repeated unbind throw.
   */
  private StoreInfoModifyActivity activity;

  /**
   * Views that carry click listeners, held so that unbind can detach them regardless of whether
   * the activity stores them.
   */
  private View startTimeView;
  private View endTimeView;
  private View areaView;
  private View chatOkView;
  private View chatNoView;
  private View findAreaView;
  private View photoChangeView;
  private View nextView;

  /**
   * Main thread only. Any missing id, or a view whose class differs from the requested one, throws
   * IllegalStateException with the quoted field or method name.
   */
  @UiThread
  public StoreInfoModifyActivity_ViewBinding(StoreInfoModifyActivity activity, View view) {
    this.activity = activity;

    activity.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);
    activity.mScrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    activity.mImageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImageIV'", ImageView.class);
    activity.mNameET = Utils.findRequiredViewAsType(view, R.id.name, "field 'mNameET'", EditText.class);
    activity.mCateET = Utils.findRequiredViewAsType(view, R.id.cate, "field 'mCateET'", EditText.class);
    activity.mPhoneET = Utils.findRequiredViewAsType(view, R.id.phone, "field 'mPhoneET'", EditText.class);

    // The start time label is both a field and a click target, so it is fetched as a View, cast
    // for the field, and reused for the listener.
    View startTime = Utils.findRequiredView(view, R.id.startTime, "field 'mStartTimeTV' and method 'onClick'");
    activity.mStartTimeTV = Utils.castView(startTime, R.id.startTime, "field 'mStartTimeTV'", TextView.class);
    startTimeView = startTime;
    // The debouncing listener drops a click that comes before the re-enable step posted by the
    // previous debounced click has run. All eight targets call the same onClick, which must branch
    // on the passed view.
    startTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    View endTime = Utils.findRequiredView(view, R.id.endTime, "field 'mEndTimeTV' and method 'onClick'");
    activity.mEndTimeTV = Utils.castView(endTime, R.id.endTime, "field 'mEndTimeTV'", TextView.class);
    endTimeView = endTime;
    endTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    activity.mHolidayET = Utils.findRequiredViewAsType(view, R.id.holiday, "field 'mHolidayET'", EditText.class);

    View area = Utils.findRequiredView(view, R.id.area, "field 'mAreaTV' and method 'onClick'");
    activity.mAreaTV = Utils.castView(area, R.id.area, "field 'mAreaTV'", TextView.class);
    areaView = area;
    area.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    activity.mAreaDetailET = Utils.findRequiredViewAsType(view, R.id.areaDetail, "field 'mAreaDetailET'", EditText.class);
    activity.mLatTV = Utils.findRequiredViewAsType(view, R.id.lat, "field 'mLatTV'", TextView.class);
    activity.mLngTV = Utils.findRequiredViewAsType(view, R.id.lng, "field 'mLngTV'", TextView.class);

    View chatOk = Utils.findRequiredView(view, R.id.chatOk, "field 'mChatOk' and method 'onClick'");
    activity.mChatOk = Utils.castView(chatOk, R.id.chatOk, "field 'mChatOk'", TextView.class);
    chatOkView = chatOk;
    chatOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    View chatNo = Utils.findRequiredView(view, R.id.chatNo, "field 'mChatNo' and method 'onClick'");
    activity.mChatNo = Utils.castView(chatNo, R.id.chatNo, "field 'mChatNo'", TextView.class);
    chatNoView = chatNo;
    chatNo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    // The map view is only bound here; no click listener is attached to it by this class.
    activity.mMapView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mMapView'", CustomGoogleMapView.class);

    // Findarea, photo change and next have no activity field, so the binder's fields are their
    // only references.
    findAreaView = Utils.findRequiredView(view, R.id.findArea, "method 'onClick'");
    findAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    photoChangeView = Utils.findRequiredView(view, R.id.photoChange, "method 'onClick'");
    photoChangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });

    nextView = Utils.findRequiredView(view, R.id.next, "method 'onClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Subclasses must call super. Taking the activity into a local and nulling the field first makes
   * the second call fail at the check rather than on already cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreInfoModifyActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this, the activity's form fields are null, and code that runs later must not use them.
    activity.mTitleTV = null;
    activity.mScrollView = null;
    activity.mImageIV = null;
    activity.mNameET = null;
    activity.mCateET = null;
    activity.mPhoneET = null;
    activity.mStartTimeTV = null;
    activity.mEndTimeTV = null;
    activity.mHolidayET = null;
    activity.mAreaTV = null;
    activity.mAreaDetailET = null;
    activity.mLatTV = null;
    activity.mLngTV = null;
    activity.mChatOk = null;
    activity.mChatNo = null;
    activity.mMapView = null;

    // Detaching each listener releases the anonymous listener object, which captures the activity,
    // before the binder drops the view reference.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    chatOkView.setOnClickListener(null);
    chatOkView = null;
    chatNoView.setOnClickListener(null);
    chatNoView = null;
    findAreaView.setOnClickListener(null);
    findAreaView = null;
    photoChangeView.setOnClickListener(null);
    photoChangeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
