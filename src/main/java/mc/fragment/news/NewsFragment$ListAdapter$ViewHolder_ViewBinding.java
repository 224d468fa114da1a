/*
 * Looks up each view of an inflated news row by id and assigns it to the matching public field of
 * the row holder. A view that is missing or of the wrong type makes the lookup throw, naming the
 * field in the message.
 */
package mc.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class NewsFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public NewsFragment$ListAdapter$ViewHolder_ViewBinding(NewsFragment.ListAdapter.ViewHolder target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.writerTV = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writerTV'", TextView.class);
    target.clearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearIV'", ImageView.class);
    // lineView is looked up as a plain View because the holder only toggles its visibility.
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
