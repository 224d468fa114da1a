/*
 * Looks up the six menu LinearLayouts in a menu row's view by resource id and stores each in the
 * matching field of the menu view holder, which is ButterKnife's binding for that holder.
 */
package mc.fragment.boast;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastFragment$ListAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BoastFragment$ListAdapter$MenuViewHolder_ViewBinding(BoastFragment.ListAdapter.MenuViewHolder target,
      View source) {
    // findRequiredViewAsType throws if an id is absent from the row or its view is not a
    // LinearLayout, and the quoted field name appears in that error.
    target.boastLayout = Utils.findRequiredViewAsType(source, R.id.boast, "field 'boastLayout'", LinearLayout.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free, "field 'freeLayout'", LinearLayout.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionLayout'", LinearLayout.class);
    target.locationTalkLayout = Utils.findRequiredViewAsType(source, R.id.locationTalk, "field 'locationTalkLayout'", LinearLayout.class);
    target.requestLayout = Utils.findRequiredViewAsType(source, R.id.request, "field 'requestLayout'", LinearLayout.class);
    target.funLayout = Utils.findRequiredViewAsType(source, R.id.fun, "field 'funLayout'", LinearLayout.class);
  }

  /**
   * Nothing is released here, so the holder's fields keep pointing at their views.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
