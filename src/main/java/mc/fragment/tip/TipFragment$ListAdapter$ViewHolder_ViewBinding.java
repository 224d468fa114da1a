/*
 * Fills the nine view fields of a plain list row holder from the row view, finding each by id and
 * checking its type. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus _ViewBinding. Every lookup is required, so a layout missing one id fails with
 * an exception.
 */
package mc.fragment.tip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TipFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TipFragment$ListAdapter$ViewHolder_ViewBinding(TipFragment.ListAdapter.ViewHolder target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTV'", TextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
    target.likeCountTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCountTV'", TextView.class);
    // The category views are bound for every row, but onBindViewHolder sets them visible only when
    // type is 2.
    target.mCateLayout = Utils.findRequiredViewAsType(source, R.id.cateLayout, "field 'mCateLayout'", LinearLayout.class);
    target.mCateTV = Utils.findRequiredViewAsType(source, R.id.cateText, "field 'mCateTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
