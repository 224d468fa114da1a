/*
 * Fills the eight view fields of a contest-row holder from its item view, including the video
 * overlay and its play icon. Each lookup finds a view by id, casts it to the field's type, and
 * throws an exception naming the field, not the id, if the view is missing or of another type.
 */
package mc.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainHomeFragment$ContestListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainHomeFragment$ContestListAdapter$ViewHolder_ViewBinding(
      MainHomeFragment.ContestListAdapter.ViewHolder target, View source) {
    target.safeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'safeLayout'", LinearLayout.class);
    target.safeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'safeTV'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    // playIV comes from the id play; the adapter sizes it to an eighth of the screen width on each
    // bind.
    target.playIV = Utils.findRequiredViewAsType(source, R.id.play, "field 'playIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
