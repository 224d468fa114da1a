/*
 * Connects a contest row's holder to its views: the constructor looks up six views in the row by
 * id and stores them in the holder's fields, and unbind clears those fields again.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ContestFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContestFragment.ListAdapter.ViewHolder target;

    @UiThread
    public ContestFragment$ListAdapter$ViewHolder_ViewBinding(ContestFragment.ListAdapter.ViewHolder holder, View view) {
        this.target = holder;
        // findRequiredViewAsType throws when the id is missing from the row layout or the view has
        // a different class; the quoted field name is only used in that error message.
        holder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field \'imageIV\'", ImageView.class);
        holder.rankLayout = Utils.findRequiredViewAsType(view, R.id.rankLayout, "field \'rankLayout\'", LinearLayout.class);
        holder.rankTV = Utils.findRequiredViewAsType(view, R.id.rank, "field \'rankTV\'", TextView.class);
        holder.goodTV = Utils.findRequiredViewAsType(view, R.id.good, "field \'goodTV\'", TextView.class);
        holder.nickTV = Utils.findRequiredViewAsType(view, R.id.nick, "field \'nickTV\'", TextView.class);
        holder.videoLayouut = Utils.findRequiredViewAsType(view, R.id.videoLayout, "field \'videoLayouut\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind call returns here, because the first call already cleared target.
        if (target == null) {
            return;
        }
        target.imageIV = null;
        target.rankLayout = null;
        target.rankTV = null;
        target.goodTV = null;
        target.nickTV = null;
        target.videoLayouut = null;
        target = null;
    }
}
