package mc.fragment.lost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostCommentFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostCommentFragment$ListAdapter$ViewHolder_ViewBinding(
      LostCommentFragment.ListAdapter.ViewHolder ViewHolder, View source) {
    ViewHolder.mReProfileLayout = Utils.findRequiredViewAsType(source, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
    ViewHolder.mReLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
    ViewHolder.writerLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
    ViewHolder.mReNickLayout = Utils.findRequiredViewAsType(source, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
    ViewHolder.mReNickTV = Utils.findRequiredViewAsType(source, R.id.reNick, "field 'mReNickTV'", TextView.class);
    ViewHolder.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    ViewHolder.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    ViewHolder.writerTV = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writerTV'", TextView.class);
    ViewHolder.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    ViewHolder.profileIV = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIV'", ImageView.class);
    ViewHolder.levelIV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelIV'", ImageView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
