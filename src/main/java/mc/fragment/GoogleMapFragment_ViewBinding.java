/*
 * Fills GoogleMapFragment.mMapView with the layout's map_view when ButterKnife.bind is called on
 * the fragment, and throws if that view is missing or not a MapView; unbind leaves the field as it
 * is.
 */
package mc.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import mc.dogcat.R;

public class GoogleMapFragment_ViewBinding implements Unbinder {
  @UiThread
  public GoogleMapFragment_ViewBinding(GoogleMapFragment target, View source) {
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
  }
}
