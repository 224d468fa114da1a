package mc.album;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Wires up the grid, both counters, and the upload and back buttons. Debounced listeners ignore a
 * rapid second tap, so a double tap runs upload or back only once.
 */
public class ImageSelectActivity_ViewBinding implements Unbinder {
  private ImageSelectActivity target;

  private View uploadView;

  private View backView;

  @UiThread
  public ImageSelectActivity_ViewBinding(final ImageSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mListGV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListGV'", GridView.class);
    target.mNowCntTV = Utils.findRequiredViewAsType(source, R.id.nowCount, "field 'mNowCntTV'", TextView.class);
    target.mMaxCntTV = Utils.findRequiredViewAsType(source, R.id.maxCount, "field 'mMaxCntTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
