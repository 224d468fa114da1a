/*
 * Connects the view fields of RandomPhotoActivity to views in an inflated layout and sends their
 * clicks back to the activity. The constructor looks up each view by id under source, casts it and
 * assigns it to the target. The ten layout tiles, plus the pull and send buttons, also get a
 * debouncing click listener that calls target.onClick. Those twelve views are kept in this
 * object's own fields so that unbind can detach them. unbind may run only once after construction:
 * it nulls the activity's view fields and removes the listeners, and a second call throws.
 */
package mc.activity.game;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class RandomPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the bindings as cleared; the null check in unbind
   * relies on this.
   */
  private RandomPhotoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own reference, mLayout1, is
   * cleared separately.
   */
  private View viewLayout1;

  private View viewLayout2;

  private View viewLayout3;

  private View viewLayout4;

  private View viewLayout5;

  private View viewLayout6;

  private View viewLayout7;

  private View viewLayout8;

  private View viewLayout9;

  private View viewLayout10;

  /**
   * The pull and send buttons have no field on the activity, so these references are the only way
   * unbind can reach their listeners.
   */
  private View viewPull;

  private View viewSend;

  /**
   * Runs on the UI thread with source as the root that holds every id used below. If an id is
   * missing or has the wrong type, construction stops with an exception that names the field from
   * the description string. Fields assigned before that point stay set.
   */
  @UiThread
  public RandomPhotoActivity_ViewBinding(RandomPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, rather than fetched typed in one call, because the
    // same View is needed both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.layout1, "field 'mLayout1' and method 'onClick'");
    target.mLayout1 = Utils.castView(view, R.id.layout1, "field 'mLayout1'", FrameLayout.class);
    viewLayout1 = view;
    // After one click, the debouncing listener ignores later clicks until the main thread
    // re-enables it, so a fast double tap on a tile calls onClick only once. All twelve listeners
    // share onClick, so the activity has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'mLayout2' and method 'onClick'");
    target.mLayout2 = Utils.castView(view, R.id.layout2, "field 'mLayout2'", FrameLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "field 'mLayout3' and method 'onClick'");
    target.mLayout3 = Utils.castView(view, R.id.layout3, "field 'mLayout3'", FrameLayout.class);
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout4, "field 'mLayout4' and method 'onClick'");
    target.mLayout4 = Utils.castView(view, R.id.layout4, "field 'mLayout4'", FrameLayout.class);
    viewLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout5, "field 'mLayout5' and method 'onClick'");
    target.mLayout5 = Utils.castView(view, R.id.layout5, "field 'mLayout5'", FrameLayout.class);
    viewLayout5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout6, "field 'mLayout6' and method 'onClick'");
    target.mLayout6 = Utils.castView(view, R.id.layout6, "field 'mLayout6'", FrameLayout.class);
    viewLayout6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout7, "field 'mLayout7' and method 'onClick'");
    target.mLayout7 = Utils.castView(view, R.id.layout7, "field 'mLayout7'", FrameLayout.class);
    viewLayout7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout8, "field 'mLayout8' and method 'onClick'");
    target.mLayout8 = Utils.castView(view, R.id.layout8, "field 'mLayout8'", FrameLayout.class);
    viewLayout8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout9, "field 'mLayout9' and method 'onClick'");
    target.mLayout9 = Utils.castView(view, R.id.layout9, "field 'mLayout9'", FrameLayout.class);
    viewLayout9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout10, "field 'mLayout10' and method 'onClick'");
    target.mLayout10 = Utils.castView(view, R.id.layout10, "field 'mLayout10'", FrameLayout.class);
    viewLayout10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on only display content and have no listener, so this object keeps no
    // reference to them; unbind only nulls the activity's fields.
    target.mLayoutPrize = Utils.findRequiredViewAsType(source, R.id.layoutPrize, "field 'mLayoutPrize'", FrameLayout.class);
    target.mImage1IV = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1IV'", ImageView.class);
    target.mImage2IV = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage2IV'", ImageView.class);
    target.mImage3IV = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mImage3IV'", ImageView.class);
    target.mImage4IV = Utils.findRequiredViewAsType(source, R.id.image4, "field 'mImage4IV'", ImageView.class);
    target.mImage5IV = Utils.findRequiredViewAsType(source, R.id.image5, "field 'mImage5IV'", ImageView.class);
    target.mImage6IV = Utils.findRequiredViewAsType(source, R.id.image6, "field 'mImage6IV'", ImageView.class);
    target.mImage7IV = Utils.findRequiredViewAsType(source, R.id.image7, "field 'mImage7IV'", ImageView.class);
    target.mImage8IV = Utils.findRequiredViewAsType(source, R.id.image8, "field 'mImage8IV'", ImageView.class);
    target.mImage9IV = Utils.findRequiredViewAsType(source, R.id.image9, "field 'mImage9IV'", ImageView.class);
    target.mImage10IV = Utils.findRequiredViewAsType(source, R.id.image10, "field 'mImage10IV'", ImageView.class);
    target.mPlay1 = Utils.findRequiredViewAsType(source, R.id.play1, "field 'mPlay1'", ImageView.class);
    target.mPlay2 = Utils.findRequiredViewAsType(source, R.id.play2, "field 'mPlay2'", ImageView.class);
    target.mPlay3 = Utils.findRequiredViewAsType(source, R.id.play3, "field 'mPlay3'", ImageView.class);
    target.mPlay4 = Utils.findRequiredViewAsType(source, R.id.play4, "field 'mPlay4'", ImageView.class);
    target.mPlay5 = Utils.findRequiredViewAsType(source, R.id.play5, "field 'mPlay5'", ImageView.class);
    target.mPlay6 = Utils.findRequiredViewAsType(source, R.id.play6, "field 'mPlay6'", ImageView.class);
    target.mPlay7 = Utils.findRequiredViewAsType(source, R.id.play7, "field 'mPlay7'", ImageView.class);
    target.mPlay8 = Utils.findRequiredViewAsType(source, R.id.play8, "field 'mPlay8'", ImageView.class);
    target.mPlay9 = Utils.findRequiredViewAsType(source, R.id.play9, "field 'mPlay9'", ImageView.class);
    target.mPlay10 = Utils.findRequiredViewAsType(source, R.id.play10, "field 'mPlay10'", ImageView.class);
    target.mPrizeTV = Utils.findRequiredViewAsType(source, R.id.prizeText, "field 'mPrizeTV'", TextView.class);
    target.mLayoutPrizeTV = Utils.findRequiredViewAsType(source, R.id.prize, "field 'mLayoutPrizeTV'", TextView.class);
    target.mMsgET = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgET'", EditText.class);
    // Bound only for its click, with no field on the activity, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.pull, "method 'onClick'");
    viewPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same as pull: the listener is attached without any field on the activity, and it also routes
    // to onClick.
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared right after the null check, so a repeated call throws
    // IllegalStateException instead of clearing the views again.
    RandomPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be released. After this point the activity must
    // not read these fields until it is bound again.
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.mLayout6 = null;
    target.mLayout7 = null;
    target.mLayout8 = null;
    target.mLayout9 = null;
    target.mLayout10 = null;
    target.mLayoutPrize = null;
    target.mImage1IV = null;
    target.mImage2IV = null;
    target.mImage3IV = null;
    target.mImage4IV = null;
    target.mImage5IV = null;
    target.mImage6IV = null;
    target.mImage7IV = null;
    target.mImage8IV = null;
    target.mImage9IV = null;
    target.mImage10IV = null;
    target.mPlay1 = null;
    target.mPlay2 = null;
    target.mPlay3 = null;
    target.mPlay4 = null;
    target.mPlay5 = null;
    target.mPlay6 = null;
    target.mPlay7 = null;
    target.mPlay8 = null;
    target.mPlay9 = null;
    target.mPlay10 = null;
    target.mPrizeTV = null;
    target.mLayoutPrizeTV = null;
    target.mMsgET = null;

    // Each listener object captures the activity, so it is removed here to stop the views from
    // keeping the activity reachable. These fields are set only by a constructor that finished, so
    // none of them is null at this point.
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewLayout4.setOnClickListener(null);
    viewLayout4 = null;
    viewLayout5.setOnClickListener(null);
    viewLayout5 = null;
    viewLayout6.setOnClickListener(null);
    viewLayout6 = null;
    viewLayout7.setOnClickListener(null);
    viewLayout7 = null;
    viewLayout8.setOnClickListener(null);
    viewLayout8 = null;
    viewLayout9.setOnClickListener(null);
    viewLayout9 = null;
    viewLayout10.setOnClickListener(null);
    viewLayout10 = null;
    viewPull.setOnClickListener(null);
    viewPull = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
