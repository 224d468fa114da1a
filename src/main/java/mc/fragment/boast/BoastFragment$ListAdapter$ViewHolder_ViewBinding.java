/*
 * Resolves the eleven child views of a post row by resource id and stores them in the row view
 * holder's fields, so onBindViewHolder can set text, images and visibility on them directly each
 * time a row is reused.
 */
package mc.fragment.boast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BoastFragment$ListAdapter$ViewHolder_ViewBinding(BoastFragment.ListAdapter.ViewHolder target, View source) {
    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // its view has another class, so the row layout and the holder's fields must change together.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTV'", TextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
    target.mCateLayout = Utils.findRequiredViewAsType(source, R.id.cateLayout, "field 'mCateLayout'", LinearLayout.class);
    target.mCateTV = Utils.findRequiredViewAsType(source, R.id.cateText, "field 'mCateTV'", TextView.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'mLikeLayout'", LinearLayout.class);
    target.mLikeCnt = Utils.findRequiredViewAsType(source, R.id.likeCnt, "field 'mLikeCnt'", TextView.class);
  }

  /**
   * unbind clears nothing, and the holder keeps its view references for as long as the row exists.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
