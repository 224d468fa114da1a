/*
 * Binds the six views of a sale row holder by looking up each id in the row view passed to the
 * constructor and storing it in the matching field of the target holder. ButterKnife.bind on the
 * holder builds this class by its binary name. Each lookup throws an exception naming the field if
 * the id is missing or the view has another type.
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

public class MainQnsdidFragment$AnimalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainQnsdidFragment$AnimalListAdapter$ViewHolder_ViewBinding(
      final MainQnsdidFragment.AnimalListAdapter.ViewHolder target, View source) {
    target.safeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'safeLayout'", LinearLayout.class);
    target.safeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'safeTV'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // infoLayout is the view the adapter recolours by position; the adoption holder binds
    // titleLayout from the same row layout instead.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held by this binding.
  }
}
