/*
 * Fills the five view fields of a ranked list row holder from its row view, looking up each one by
 * resource id and checking its widget class.
 */
package mc.fragment.tip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class HoneyTipFragment$ListAdapter$BestViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HoneyTipFragment$ListAdapter$BestViewHolder_ViewBinding(final HoneyTipFragment.ListAdapter.BestViewHolder target, View source) {
        // Each lookup throws at once if the id is absent from the row view or the view has another
        // class. The quoted field name goes into the error message.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCnt, "field 'commentCountTV'", TextView.class);
        target.likeCountTV = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'likeCountTV'", TextView.class);
        target.rankTV = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rankTV'", TextView.class);  }

  @Override
  @CallSuper public void unbind() {
        }
    }
