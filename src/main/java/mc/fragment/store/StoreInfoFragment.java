/*
 * Builds the store-info view from the StoreVO handed to newInstance. onCreateView fills the text
 * rows and sizes the map. Only when the store has coordinates does it drive the MapView through
 * onCreate, onResume and getMapAsync, which later calls onMapReady to centre and pin the store.
 * onResume and onPause pass the fragment lifecycle on to the MapView only while it is visible, so
 * a hidden map is never resumed or paused.
 */
package mc.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.store.StoreVO;

/**
 * The store-info page of StoreDetailActivity: phone, opening hours, holiday and address of the
 * store, with a map pinned at its coordinates like TradeCenterMapFragment. With no storeVo the
 * layout stays empty.
 */
public class StoreInfoFragment extends Fragment implements OnMapReadyCallback {
    private StoreVO storeVo;
    private MapView mapView;

    public static StoreInfoFragment newInstance(LayoutInflater inflater, StoreVO storeVo) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        fragment.storeVo = storeVo;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_info, null);
        mapView = view.findViewById(R.id.map_view);
        // Text rows are filled only when storeVo is set. The address joins location and
        // locationDetail with a space, or is location alone when the detail is empty; for example
        // "Main St" and "2F" give "Main St 2F".
        if (storeVo != null) {
            ((TextView) view.findViewById(R.id.title)).setText(storeVo.title);
            ((TextView) view.findViewById(R.id.phone)).setText(storeVo.phone);
            ((TextView) view.findViewById(R.id.time)).setText(storeVo.startTime + " ~ " + storeVo.endTime);
            ((TextView) view.findViewById(R.id.holiday)).setText(storeVo.holiday);
            ((TextView) view.findViewById(R.id.location)).setText(storeVo.locationDetail.equals("") ? storeVo.location : storeVo.location + " " + storeVo.locationDetail);
        }
        // The map is 65% as tall as the screen is wide; a store without coordinates shows none.
        mapView.getLayoutParams().height = (int) (Utils.getScreenWidth(getActivity()) * 0.65);
        // Exactly (0, 0) counts as no coordinates. A null store also hides the map, so onMapReady
        // is never requested while storeVo is null.
        if (storeVo == null || (storeVo.lat == 0 && storeVo.lng == 0)) {
            mapView.setVisibility(View.GONE);
        } else {
            // The MapView needs its own onCreate and onResume before getMapAsync. The fragment's
            // onResume calls mapView.onResume again afterwards.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(this);
        }
        return view;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng latLng = new LatLng(storeVo.lat, storeVo.lng);
        // The camera jumps to zoom level 15 on the store's coordinates, and the marker's info
        // window is opened at once so the title shows without a tap.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        map.addMarker(new MarkerOptions().title(storeVo.title).position(latLng)).showInfoWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check mirrors onCreateView: a GONE map never had onCreate called, so it
        // gets no lifecycle calls.
        if (mapView != null && mapView.getVisibility() == View.VISIBLE) mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null && mapView.getVisibility() == View.VISIBLE) mapView.onPause();
    }
}
