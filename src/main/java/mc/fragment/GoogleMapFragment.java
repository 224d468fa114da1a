/*
 * Shows a map fixed on the latitude and longitude passed to newInstance, with a marker and a
 * filled circle drawn at that point. The coordinates travel through the fragment arguments and are
 * read back in onCreateView. The MapView is also created, resumed and asked for its map there.
 * onMapReady then keeps the map, places the camera and adds the overlays. onPause and onResume
 * pass through to the MapView only after the map has been delivered.
 */
package mc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import mc.dogcat.R;
import mc.utils.Utils;

public class GoogleMapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Overwritten from the arguments in onCreateView, keeping the current value when a key is
     * absent.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    @BindView(R.id.map_view) protected MapView mMapView;

    private GoogleMap map;
    private Marker marker;

    public GoogleMapFragment() {}

    /**
     * The coordinates are kept in the fragment arguments. An instance built through the empty
     * constructor without arguments therefore keeps 0.0, 0.0.
     */
    public static GoogleMapFragment newInstance(LayoutInflater inflater, double latitude, double longitude) {
        GoogleMapFragment fragment = new GoogleMapFragment();
        Bundle args = new Bundle();
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        fragment.setArguments(args);
        Utils.logDebug("구글 맵 셋팅");
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            latitude = args.getDouble("latitude", latitude);
            longitude = args.getDouble("longitude", longitude);
        }
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        View v = inflater.inflate(R.layout.fragment_google_map, null);

        ButterKnife.bind(this, v);

        mMapView.onCreate(savedInstanceState);
        // Starts the map view here, because the fragment's own onResume skips it until onMapReady
        // has set map.
        mMapView.onResume();
        mMapView.getMapAsync(this);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMapView != null && map != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMapView != null && map != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        Utils.logDebug("OnMap Ready!");

        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
            // Scrolling is turned off so the camera stays on the given point.
            map.getUiSettings().setScrollGesturesEnabled(false);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude));
            marker = map.addMarker(markerOptions);
            marker.setDraggable(false);
            marker.showInfoWindow();

            // The circle's radius is in metres, so it marks 50 m around the marker.
            CircleOptions circle1KM = new CircleOptions()
                    .center(new LatLng(latitude, longitude)) //설정한 위치를 기준으로 반경 표시
                    .radius(50)
                    .strokeColor(Color.parseColor("#90dd0000"))
                    .fillColor(Color.parseColor("#99dd0000"));
            map.addCircle(circle1KM);
        }
    }

}
