/*
 * Connects CalendarActivity to its layout. The constructor fills the calendar, title and month
 * text fields from the source view, then attaches debounced click listeners to the previous, next,
 * info, check and back views, each calling the activity method of the same name. Those five views
 * get no field in the activity and are kept here only so unbind can remove their listeners. unbind
 * clears the three fields and the listeners, and throws if the binding was already cleared.
 */
package mc.activity.board;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.calendar.CalendarMonthView;
import mc.dogcat.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private CalendarActivity target;

  private View viewPrevious;

  private View viewNext;

  private View viewInfo;

  private View viewCheck;

  private View viewBack;

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException here with the quoted
    // field name, so the activity's three fields are all set once the constructor returns.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarMonthView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mNowMonthTV = Utils.findRequiredViewAsType(source, R.id.nowMonth, "field 'mNowMonthTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previous, "method 'previous'");
    viewPrevious = view;
    // Each listener captures the final target parameter rather than the field, so nulling the
    // field in unbind does not disconnect it; only setOnClickListener(null) does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.info();
      }
    });
    // The debouncing here only drops taps that arrive before the previous debounced click has been
    // handled; repeated check-ins are held off by the activity's own checking flag.
    view = Utils.findRequiredView(source, R.id.check, "method 'check'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTitleTV = null;
    target.mNowMonthTV = null;

    // Listeners are removed view by view because each anonymous listener holds the activity.
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
