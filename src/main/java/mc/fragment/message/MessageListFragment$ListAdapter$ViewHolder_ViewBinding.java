/*
 * Fills a message row holder's read-state layout and its title, date and content text views from
 * the row view by id. ButterKnife.bind in the holder's constructor finds this class through the
 * holder's binary class name, whose dollar signs match this class's name.
 */
package mc.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MessageListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MessageListFragment$ListAdapter$ViewHolder_ViewBinding(MessageListFragment.ListAdapter.ViewHolder target, View source) {
        target.readLayout = Utils.findRequiredViewAsType(source, R.id.readLayout, "field 'readLayout'", LinearLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
