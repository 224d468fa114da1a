/*
 * Binds the nine views of a plain post row holder: title, image, nick, date, view count, comment
 * and like counts, and the category layout with its text. Each view is found by its id in the row
 * and cast to the field's type, and a missing view or one of another type throws an
 * IllegalStateException naming the field. unbind clears nothing, so the holder keeps its views.
 */
package mc.fragment.boast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class FunFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread with the inflated plain row; every id listed must exist in that
   * layout.
   */
  @UiThread
  public FunFragment$ListAdapter$ViewHolder_ViewBinding(FunFragment.ListAdapter.ViewHolder holder,
      View view) {
    holder.titleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
    holder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
    holder.nickTV = Utils.findRequiredViewAsType(view, R.id.nick, "field 'nickTV'", TextView.class);
    holder.dateTV = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTV'", TextView.class);
    holder.countTV = Utils.findRequiredViewAsType(view, R.id.count, "field 'countTV'", TextView.class);
    holder.commentCountTV = Utils.findRequiredViewAsType(view, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
    holder.likeCountTV = Utils.findRequiredViewAsType(view, R.id.likeCount, "field 'likeCountTV'", TextView.class);
    holder.mCateLayout = Utils.findRequiredViewAsType(view, R.id.cateLayout, "field 'mCateLayout'", LinearLayout.class);
    holder.mCateTV = Utils.findRequiredViewAsType(view, R.id.cateText, "field 'mCateTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
