/*
 * Connects QARegiActivity to its form layout. The constructor assigns the title and the two input
 * fields, and routes taps on the back and register views to back() and regi(). unbind detaches
 * both listeners and clears the fields and target. It can be called only once.
 */
package mc.activity.qa;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QARegiActivity_ViewBinding implements Unbinder {
  private QARegiActivity target;

  private View backView;

  private View regiView;

  @UiThread
  public QARegiActivity_ViewBinding(QARegiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mQaTitleET = Utils.findRequiredViewAsType(source, R.id.qaTitle, "field 'mQaTitleET'", EditText.class);
    target.mQaContentET = Utils.findRequiredViewAsType(source, R.id.qaContent, "field 'mQaContentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Debouncing keeps a quick double tap on register from sending the same question twice.
    view = Utils.findRequiredView(source, R.id.regi, "method 'regi'");
    regiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QARegiActivity target = this.target;
    // A null target means the bindings have already been cleared, so a repeated unbind throws
    // rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mQaTitleET = null;
    target.mQaContentET = null;

    backView.setOnClickListener(null);
    backView = null;
    regiView.setOnClickListener(null);
    regiView = null;
  }
}
