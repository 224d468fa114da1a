/*
 * Connects AdoptCheerActivity to its layout by finding seven views by id and assigning them to the
 * activity's fields, then routes clicks on the back and send views to back() and send() through
 * debounced listeners. The two clickable views are kept so unbind can detach their listeners
 * later. Any missing or wrongly typed view makes the constructor fail with an exception.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptCheerActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AdoptCheerActivity target;

  private View backView;

  private View sendView;

  /**
   * Must run on the UI thread because it touches views and sets click listeners.
   */
  @UiThread
  public AdoptCheerActivity_ViewBinding(final AdoptCheerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNodataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNodataTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mMsgET = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches both click listeners so the views no longer
   * reach back to the activity. A second call throws IllegalStateException because target was set
   * to null by the first.
   */
  @Override
  public void unbind() {
    AdoptCheerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mNodataTV = null;
    target.mRefreshLayout = null;
    target.mMsgET = null;

    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
