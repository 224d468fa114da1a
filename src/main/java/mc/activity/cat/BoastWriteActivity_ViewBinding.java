/*
 * Connects BoastWriteActivity's layout to its fields and click handlers. The constructor looks up
 * each required view by id and stores the title, both input views and the image view into the
 * activity. It then wires the back, regi, regiPhoto and deletePhoto buttons to the matching
 * methods through DebouncingOnClickListener. unbind reverses this and works only once.
 */
package mc.activity.cat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastWriteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private BoastWriteActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View backView;
  private View regiView;
  private View regiPhotoView;
  private View deletePhotoView;

  @UiThread
  public BoastWriteActivity_ViewBinding(BoastWriteActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, and the quoted text names the
    // member in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mQaTitleET = Utils.findRequiredViewAsType(source, R.id.qaTitle, "field 'mQaTitleET'", EditText.class);
    target.mQaContentET = Utils.findRequiredViewAsType(source, R.id.qaContent, "field 'mQaContentET'", EditText.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);

    backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls the method
    // once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    regiView = Utils.findRequiredView(source, R.id.regi, "method 'regi'");
    regiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.regi();
      }
    });
    regiPhotoView = Utils.findRequiredView(source, R.id.regiPhoto, "method 'regiPhoto'");
    regiPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.regiPhoto();
      }
    });
    deletePhotoView = Utils.findRequiredView(source, R.id.deletePhoto, "method 'deletePhoto'");
    deletePhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deletePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoastWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call hit the exception above.
    this.target = null;

    target.mTitleTV = null;
    target.mQaTitleET = null;
    target.mQaContentET = null;
    target.mImageIV = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // handlers that call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    regiView.setOnClickListener(null);
    regiView = null;
    regiPhotoView.setOnClickListener(null);
    regiPhotoView = null;
    deletePhotoView.setOnClickListener(null);
    deletePhotoView = null;
  }
}
