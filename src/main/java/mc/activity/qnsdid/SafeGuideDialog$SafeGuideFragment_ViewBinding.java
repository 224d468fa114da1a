/*
 * Looks up the title and content text views inside a fragment's inflated view and assigns them to
 * that fragment's fields, throwing if either id is absent or is not a TextView.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SafeGuideDialog$SafeGuideFragment_ViewBinding implements Unbinder {
  @UiThread
  public SafeGuideDialog$SafeGuideFragment_ViewBinding(SafeGuideDialog.SafeGuideFragment target,
      View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
