/*
 * Connects QAActivity to its layout. The constructor fills the title, list and empty-state fields,
 * and wires the question and back views to the activity's question() and back() methods. unbind
 * reverses this: it clears the fields and listeners, and drops the target. It may run only once.
 */
package mc.activity.qa;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QAActivity_ViewBinding implements Unbinder {
  private QAActivity target;

  private View questionView;

  private View backView;

  @UiThread
  public QAActivity_ViewBinding(QAActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
    // The debouncing listener drops rapid repeat taps, so a double tap cannot start two question
    // forms.
    view = Utils.findRequiredView(source, R.id.question, "method 'question'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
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
    QAActivity target = this.target;
    // A second unbind call is refused, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mNoDataLayout = null;

    // Listeners are removed so the views no longer hold inner classes that reference the activity.
    questionView.setOnClickListener(null);
    questionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
