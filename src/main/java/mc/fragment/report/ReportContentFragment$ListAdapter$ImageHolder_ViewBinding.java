/*
 * Binds the image view of one image row in the report list to its holder's field and clears it
 * again on unbind; ButterKnife.bind in the holder constructor creates it.
 */
package mc.fragment.report;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportContentFragment$ListAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ReportContentFragment.ListAdapter.ImageHolder target;

  @UiThread
  public ReportContentFragment$ListAdapter$ImageHolder_ViewBinding(
      ReportContentFragment.ListAdapter.ImageHolder target, View source) {
    this.target = target;

    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportContentFragment.ListAdapter.ImageHolder target = this.target;
    // Nulling target first makes unbind one-shot: a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIV = null;
  }
}
