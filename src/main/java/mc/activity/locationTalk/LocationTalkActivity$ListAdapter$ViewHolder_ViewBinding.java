/*
 * Copies the views of one list row into the fields of the adapter's row holder, looking each up by
 * its id in the row view. Every lookup is required and checks the widget type, so a row layout
 * that lacks one of these ids, or holds another widget type under it, fails as soon as the holder
 * is bound.
 */
package mc.activity.locationTalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LocationTalkActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread and fills all eleven holder fields from source in one pass.
   */
  @UiThread
  public LocationTalkActivity$ListAdapter$ViewHolder_ViewBinding(LocationTalkActivity.ListAdapter.ViewHolder target, View source) {
    // The quoted field name is passed so that a failed lookup can name the field it could not
    // bind.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field \'titleTV\'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field \'contentTV\'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field \'imageIV\'", ImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field \'nickTV\'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field \'dateTV\'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.count, "field \'countTV\'", TextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field \'commentCountTV\'", TextView.class);
    target.mCateLayout = Utils.findRequiredViewAsType(source, R.id.cateLayout, "field \'mCateLayout\'", LinearLayout.class);
    target.mCateTV = Utils.findRequiredViewAsType(source, R.id.cateText, "field \'mCateTV\'", TextView.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field \'mLikeLayout\'", LinearLayout.class);
    target.mLikeCnt = Utils.findRequiredViewAsType(source, R.id.likeCnt, "field \'mLikeCnt\'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references for as long as it lives.
   */
  @Override
  public void unbind() {
  }
}
