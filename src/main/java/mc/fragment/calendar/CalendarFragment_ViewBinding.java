/*
 * Connects CalendarFragment to its inflated layout. The constructor stores the calendar and month
 * title views into the fragment's fields, and attaches click listeners to the previous, next, info
 * and check views that call the matching fragment methods. unbind reverses this, clearing the
 * fields and listeners, and may run only once.
 */
package mc.fragment.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.calendar.CalendarMonthView;
import mc.dogcat.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * These four view references are kept only so unbind can detach their listeners.
   */
  private View previousView;

  private View nextView;

  private View infoView;

  private View checkView;

  @UiThread
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted string names the field
    // in that error.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarMonthView.class);
    target.mNowMonthTV = Utils.findRequiredViewAsType(source, R.id.nowMonth, "field 'mNowMonthTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previous, "method 'previous'");
    previousView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a double tap runs previous once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.check, "method 'check'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mNowMonthTV = null;

    // Removing each listener drops the click handlers that point back to the fragment.
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
