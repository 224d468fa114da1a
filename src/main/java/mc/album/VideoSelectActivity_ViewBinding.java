/*
 * Binds VideoSelectActivity's grid and counter text views by resource id and wires the upload and
 * back buttons to the activity's methods through debouncing click listeners. The button views are
 * kept so unbind can detach their listeners and clear every bound field.
 */
package mc.album;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class VideoSelectActivity_ViewBinding implements Unbinder {
  private VideoSelectActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View uploadView;
  private View backView;

  @UiThread
  public VideoSelectActivity_ViewBinding(VideoSelectActivity target, View source) {
    this.target = target;

    target.mListGV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListGV'", GridView.class);
    target.mNowCntTV = Utils.findRequiredViewAsType(source, R.id.nowCount, "field 'mNowCntTV'", TextView.class);
    target.mMaxCntTV = Utils.findRequiredViewAsType(source, R.id.maxCount, "field 'mMaxCntTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    uploadView = view;
    // A debouncing listener ignores further clicks in quick succession, so upload runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  /**
   * Clears target first, so this is meant to run once; a second call would find target null.
   */
  @Override
  public void unbind() {
    VideoSelectActivity target = this.target;
    this.target = null;

    target.mListGV = null;
    target.mNowCntTV = null;
    target.mMaxCntTV = null;
    target.mTitleTV = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
