package mc.fragment.temp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempMyDetailSendFragment$RequestAdapter$DoingViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempMyDetailSendFragment$RequestAdapter$DoingViewHolder_ViewBinding(TempMyDetailSendFragment.RequestAdapter.DoingViewHolder target,
      View source) {
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
