/*
 * Connects QADetailActivity to its detail layout. The constructor assigns the six views and routes
 * clicks on the back view to back(). unbind clears all of them and the target, and fails if it is
 * called twice.
 */
package mc.activity.qa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QADetailActivity_ViewBinding implements Unbinder {
  private QADetailActivity target;

  private View backView;

  @UiThread
  public QADetailActivity_ViewBinding(QADetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the inflated layout, or if its view has a
    // different type. Binding therefore fails as soon as the layout does not match.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.regDate, "field 'mDateTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
    target.mAnswerDateTV = Utils.findRequiredViewAsType(source, R.id.answerDate, "field 'mAnswerDateTV'", TextView.class);
    target.mAnswerTV = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTV'", TextView.class);
    target.mAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'mAnswerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // Debouncing ignores a second tap arriving right after the first.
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
    QADetailActivity target = this.target;
    // The null target doubles as the already-unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mDateTV = null;
    target.mContentTV = null;
    target.mAnswerDateTV = null;
    target.mAnswerTV = null;
    target.mAnswerLayout = null;

    // Only the back view gets a listener, so it is the only one to detach here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
