/*
 * Connects a ChatActivity to its inflated layout. The constructor looks up four views by id into
 * the activity's fields. It then attaches click listeners to three more views, and all three
 * forward to the activity's single onClick handler. unbind undoes all of this and may run only
 * once per binding.
 */
package mc.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks that the bindings have already been cleared.
   */
  private ChatActivity target;

  /**
   * Kept only so that unbind can later detach the listener from this view.
   */
  private View viewMsgSend;

  private View viewBack;

  private View viewPhoto;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout mismatch shows up at bind time rather than
    // as a later null.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMsgET = Utils.findRequiredViewAsType(source, R.id.msgText, "field 'mMsgET'", EditText.class);
    target.mNoAuthMemberLayout = Utils.findRequiredViewAsType(source, R.id.noAuthMemberLayout, "field 'mNoAuthMemberLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.msgSend, "method 'onClick'");
    viewMsgSend = view;
    // The debouncing listener lets a quick double tap on send reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second call throws instead of returning quietly, so unbinding twice shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call to unbind sees the cleared state.
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mMsgET = null;
    target.mNoAuthMemberLayout = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so these
    // views no longer keep it reachable.
    viewMsgSend.setOnClickListener(null);
    viewMsgSend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
