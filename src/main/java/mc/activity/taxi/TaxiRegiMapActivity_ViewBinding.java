/*
 * Binds TaxiRegiMapActivity's four view fields from a view hierarchy and routes clicks on the
 * search, back and select views to its onClick. All lookups use the required form, so a missing
 * view fails at construction. The click views are kept so that unbind can later null the
 * activity's fields and detach every listener.
 */
package mc.activity.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;
import mc.view.CustomGoogleMapView;

public class TaxiRegiMapActivity_ViewBinding implements Unbinder {
  private TaxiRegiMapActivity target;

  /**
   * Held only so that unbind can remove the listener set on each of these views.
   */
  private View searchView;

  private View backView;

  private View selectView;

  @UiThread
  public TaxiRegiMapActivity_ViewBinding(final TaxiRegiMapActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mSearchAddrET = Utils.findRequiredViewAsType(source, R.id.searchAddr, "field 'mSearchAddrET'", EditText.class);
    target.mSelectAddrTV = Utils.findRequiredViewAsType(source, R.id.selectAddr, "field 'mSelectAddrTV'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", CustomGoogleMapView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession. It passes the
    // rest to doClick, which calls the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiRegiMapActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mSearchAddrET = null;
    target.mSelectAddrTV = null;
    target.mMapView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
