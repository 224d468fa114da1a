/*
 * Binds the six views of an adoption row holder by looking up each id in the row view passed to
 * the constructor and storing it in the matching field of the target holder. ButterKnife.bind on
 * the holder builds this class by its binary name. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type.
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

public class MainQnsdidFragment$AdoptListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainQnsdidFragment$AdoptListAdapter$ViewHolder_ViewBinding(final MainQnsdidFragment.AdoptListAdapter.ViewHolder target,
      View source) {
    target.safeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'safeLayout'", LinearLayout.class);
    target.safeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'safeTV'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // titleLayout is bound here, so row_main_menu_animal, which both animal adapters inflate, must
    // hold it as well as infoLayout.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held by this binding.
  }
}
