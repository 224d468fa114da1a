/*
 * Fills a question-row holder's title and comment-count views by id, throwing an exception naming
 * the field if either is missing or of another type.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainHomeFragment$QuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainHomeFragment$QuestionListAdapter$ViewHolder_ViewBinding(
      MainHomeFragment.QuestionListAdapter.ViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commentCnt = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCnt'", TextView.class);
  }

  /**
   * Empty, so both views stay set on the holder.
   */
  @Override
  public void unbind() {
  }
}
