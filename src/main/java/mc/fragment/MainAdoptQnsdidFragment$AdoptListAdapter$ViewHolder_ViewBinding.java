/*
 * Binds the six views of one adoption row to the ViewHolder's fields by resource id, using
 * ButterKnife's required-view lookup, which throws when a view is absent or has another type. The
 * quoted description strings name the field in that error message. unbind is empty, so the holder
 * keeps its view references after unbinding.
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

public class MainAdoptQnsdidFragment$AdoptListAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public MainAdoptQnsdidFragment$AdoptListAdapter$ViewHolder_ViewBinding(MainAdoptQnsdidFragment.AdoptListAdapter.ViewHolder holder, View view) {

    holder.safeLayout = Utils.findRequiredViewAsType(view, R.id.safeLayout, "field 'safeLayout'", LinearLayout.class);
    holder.safeTV = Utils.findRequiredViewAsType(view, R.id.safeText, "field 'safeTV'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    holder.titleLayout = Utils.findRequiredViewAsType(view, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    holder.info = Utils.findRequiredViewAsType(view, R.id.info, "field 'info'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {

  }

}
