/*
 * Connects TestChatActivity's fields and click handler to its inflated layout. The constructor
 * looks up the message field, the list and the send button by id, failing if any is missing or of
 * the wrong type. Send-button clicks go to send() through a debouncing listener. unbind nulls
 * those references once and throws if it is called again.
 */
package mc.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TestChatActivity_ViewBinding implements Unbinder {
  private TestChatActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View sendView;

  @UiThread
  public TestChatActivity_ViewBinding(final TestChatActivity target, View source) {
    this.target = target;

    View view;
    target.mMsgET = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgET'", EditText.class);
    target.mListVIew = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListVIew'", ListView.class);
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgET = null;
    target.mListVIew = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
