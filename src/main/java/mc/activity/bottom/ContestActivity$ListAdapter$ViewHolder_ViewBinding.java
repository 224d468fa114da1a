/*
 * Fills the sixteen view fields of one contest row holder from that row's view: title, dates,
 * prize and subject texts, the open and closed panels, three thumbnail frames, three images, three
 * video overlays and the card. Each lookup is required, so a row layout that lacks an id, or
 * declares it with another class, throws while the holder is being built. The binder stores no
 * reference to the holder, so its unbind() has nothing to clear.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ContestActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ContestActivity$ListAdapter$ViewHolder_ViewBinding(ContestActivity.ListAdapter.ViewHolder target,
      View source) {
    // Each call throws, with the quoted field description in its message, when the id is absent or
    // the view cannot be cast to the given class.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.prizeTV = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prizeTV'", TextView.class);
    target.subjectTV = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subjectTV'", TextView.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.openLayout, "field 'openLayout'", LinearLayout.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.closeLayout, "field 'closeLayout'", LinearLayout.class);
    // The three frames are the containers whose heights the holder later sets to a third of the
    // screen width.
    target.imageLayout1 = Utils.findRequiredViewAsType(source, R.id.imageLayout1, "field 'imageLayout1'", FrameLayout.class);
    target.imageLayout2 = Utils.findRequiredViewAsType(source, R.id.imageLayout2, "field 'imageLayout2'", FrameLayout.class);
    target.imageLayout3 = Utils.findRequiredViewAsType(source, R.id.imageLayout3, "field 'imageLayout3'", FrameLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    // The video overlays are plain ImageViews, bound the same way as the thumbnails they sit over.
    target.video1 = Utils.findRequiredViewAsType(source, R.id.video1, "field 'video1'", ImageView.class);
    target.video2 = Utils.findRequiredViewAsType(source, R.id.video2, "field 'video2'", ImageView.class);
    target.video3 = Utils.findRequiredViewAsType(source, R.id.video3, "field 'video3'", ImageView.class);
    // CardView comes from AndroidX, so the row layout must use that class for this cast to
    // succeed.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  /**
   * Empty because no target was kept; the holder's fields stay assigned for the life of the row
   * view.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
