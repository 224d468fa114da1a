/*
 * Fills the five view fields of a best-list row holder by finding each view by id in the row and
 * checking its type. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus _ViewBinding.
 */
package mc.fragment.tip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TipFragment$ListAdapter$BestViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TipFragment$ListAdapter$BestViewHolder_ViewBinding(TipFragment.ListAdapter.BestViewHolder target,
      View source) {
    // Each lookup is required, so a row layout lacking one of these ids, or holding another view
    // type there, fails with an exception.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
    target.likeCountTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCountTV'", TextView.class);
    target.rankTV = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rankTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
