package mc.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Uses the same ids as the image select binding (list, nowCount, maxCount, upload), but list is a
 * RecyclerView here and there is no back button.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View uploadView;

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mNowCntTV = Utils.findRequiredViewAsType(source, R.id.nowCount, "field 'mNowCntTV'", TextView.class);
    target.mMaxCntTV = Utils.findRequiredViewAsType(source, R.id.maxCount, "field 'mMaxCntTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    uploadView = view;
    // Debounced, so a double tap on upload runs it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
