/*
 * Binds the five views of a ranked row holder: title, image, comment count, like count and rank.
 * Each view is found by its id in the row and cast to the field's type, and a missing view or one
 * of another type throws an IllegalStateException naming the field. unbind clears nothing, so the
 * holder keeps its views.
 */
package mc.fragment.boast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class FunFragment$ListAdapter$BestViewHolder_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread with the inflated ranked row.
   */
  @UiThread
  public FunFragment$ListAdapter$BestViewHolder_ViewBinding(FunFragment.ListAdapter.BestViewHolder holder,
      View view) {
    holder.titleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
    holder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
    holder.commentCountTV = Utils.findRequiredViewAsType(view, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
    holder.likeCountTV = Utils.findRequiredViewAsType(view, R.id.likeCount, "field 'likeCountTV'", TextView.class);
    holder.rankTV = Utils.findRequiredViewAsType(view, R.id.rank, "field 'rankTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
