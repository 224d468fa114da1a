/*
 * Binds the five views of a ranked row onto a BestViewHolder's public fields. ButterKnife.bind
 * finds this class from the holder's binary class name plus _ViewBinding and calls the
 * constructor, which looks up each view by id inside the row. A missing id, or a view of another
 * type, makes the lookup throw with the quoted field name in the message. unbind does nothing.
 */
package mc.fragment.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class PublicRequestFragment$ListAdapter$BestViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public PublicRequestFragment$ListAdapter$BestViewHolder_ViewBinding(PublicRequestFragment.ListAdapter.BestViewHolder target, View source) {

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
        target.likeCountTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCountTV'", TextView.class);
        target.rankTV = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rankTV'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
