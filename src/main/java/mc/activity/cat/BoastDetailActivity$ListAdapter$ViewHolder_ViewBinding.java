/*
 * Copies the views of one inflated comment row into the public fields of
 * BoastDetailActivity.ListAdapter.ViewHolder. It looks up each view by its resource id and casts
 * it to the field's type, so the holder can use its fields as soon as it has been bound.
 */
package mc.activity.cat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * The constructor fills all ten view fields of the target in one pass. unbind has nothing to
 * release because this object keeps no reference to the target or to the row.
 */
public class BoastDetailActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BoastDetailActivity$ListAdapter$ViewHolder_ViewBinding(BoastDetailActivity.ListAdapter.ViewHolder target,
      View source) {
    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field text names the field in the error raised when the id is absent or the view has another
    // type.
    target.mReProfileLayout = Utils.findRequiredViewAsType(source, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
    target.mReLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
    target.writerLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
    target.mReNickLayout = Utils.findRequiredViewAsType(source, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
    target.mReNickTV = Utils.findRequiredViewAsType(source, R.id.reNick, "field 'mReNickTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.writerTV = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writerTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.profileIV = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
