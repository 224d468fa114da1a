/*
 * Binds the title and comment-count text views of a question row holder by looking up each id in
 * the row view given to the constructor; ButterKnife.bind builds this class, and a missing or
 * mistyped view throws an exception naming the field.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainQnsdidFragment$QuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainQnsdidFragment$QuestionListAdapter$ViewHolder_ViewBinding(final MainQnsdidFragment.QuestionListAdapter.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commentCnt = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCnt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held by this binding.
  }
}
