package mc.fragment.temp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Filled for ReceiveViewHolder by ButterKnife.bind. selectLayout and chatLayout must be set here,
 * because the holder adds click listeners to them right after binding.
 */
public class TempMyDetailSendFragment$RequestAdapter$ReceiveViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempMyDetailSendFragment$RequestAdapter$ReceiveViewHolder_ViewBinding(TempMyDetailSendFragment.RequestAdapter.ReceiveViewHolder target,
      View source) {
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectLayout'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatLayout'", LinearLayout.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
