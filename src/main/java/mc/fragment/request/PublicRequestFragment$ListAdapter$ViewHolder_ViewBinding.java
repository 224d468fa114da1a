/*
 * Binds the nine views of a normal list row onto a ListAdapter.ViewHolder's public fields,
 * including the category layout and its text. ButterKnife.bind finds this class from the holder's
 * binary class name plus _ViewBinding and calls the constructor. The constructor looks up each
 * view by id within the row and assigns it straight to the field. A missing id, or a view of
 * another type, throws with the quoted field name in the message, and unbind leaves every field as
 * it is.
 */
package mc.fragment.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class PublicRequestFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Touches views, so it must run on the UI thread, as the annotation says.
     */
    @UiThread
    public PublicRequestFragment$ListAdapter$ViewHolder_ViewBinding(PublicRequestFragment.ListAdapter.ViewHolder target, View source) {

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
        target.countTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTV'", TextView.class);
        target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
        target.likeCountTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCountTV'", TextView.class);
        target.mCateLayout = Utils.findRequiredViewAsType(source, R.id.cateLayout, "field 'mCateLayout'", LinearLayout.class);
        target.mCateTV = Utils.findRequiredViewAsType(source, R.id.cateText, "field 'mCateTV'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
