/*
 * Connects BoastModifyActivity's four @BindView fields and four @OnClick handlers to the layout.
 * The constructor looks each view up by id in source, either assigns it to the activity's field or
 * attaches a listener that calls the matching handler, and keeps the clickable views so unbind can
 * detach them. unbind works once: it nulls the activity's view fields and the listeners, and a
 * second call throws IllegalStateException.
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

public class BoastModifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private BoastModifyActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View regiView;

  private View regiPhotoView;

  private View deletePhotoView;

  @UiThread
  public BoastModifyActivity_ViewBinding(final BoastModifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mQaTitleET = Utils.findRequiredViewAsType(source, R.id.qaTitle, "field 'mQaTitleET'", EditText.class);
    target.mQaContentET = Utils.findRequiredViewAsType(source, R.id.qaContent, "field 'mQaContentET'", EditText.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession before
    // forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.regi, "method 'regi'");
    regiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regi();
      }
    });
    view = Utils.findRequiredView(source, R.id.regiPhoto, "method 'regiPhoto'");
    regiPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regiPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.deletePhoto, "method 'deletePhoto'");
    deletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoastModifyActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, loadBoastInfo's null check skips its form updates.
    target.mTitleTV = null;
    target.mQaTitleET = null;
    target.mQaContentET = null;
    target.mImageIV = null;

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
