/*
 * Fills NewMallReviewFragment's list and empty-state fields from its inflated view by id.
 * findRequiredViewAsType throws when a view is absent or of another type, and names the field in
 * its message.
 */
package mc.fragment.mall;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class NewMallReviewFragment_ViewBinding implements Unbinder {
    @UiThread
    public NewMallReviewFragment_ViewBinding(NewMallReviewFragment target, View source) {
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", NestedScrollView.class);
    }

  /**
   * Empty, so the bound fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
