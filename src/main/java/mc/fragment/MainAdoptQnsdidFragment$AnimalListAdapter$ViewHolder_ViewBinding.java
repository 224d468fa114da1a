/*
 * Binds the six views of one animal row to AnimalListAdapter's ViewHolder fields by resource id,
 * using ButterKnife's required-view lookup, which throws when a view is missing or has another
 * type. It binds infoLayout where the adoption binding binds titleLayout. unbind does nothing, so
 * the holder's references stay set.
 */
package mc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MainAdoptQnsdidFragment$AnimalListAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public MainAdoptQnsdidFragment$AnimalListAdapter$ViewHolder_ViewBinding(MainAdoptQnsdidFragment.AnimalListAdapter.ViewHolder holder, View view) {

    holder.safeLayout = Utils.findRequiredViewAsType(view, R.id.safeLayout, "field 'safeLayout'", LinearLayout.class);
    holder.safeTV = Utils.findRequiredViewAsType(view, R.id.safeText, "field 'safeTV'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    holder.infoLayout = Utils.findRequiredViewAsType(view, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    holder.info = Utils.findRequiredViewAsType(view, R.id.info, "field 'info'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {

  }

}
