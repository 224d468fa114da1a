/*
 * Displays a center's address and phone and pins its location on an embedded Google map.
 * onCreateView binds the views, starts the MapView lifecycle and requests the map. onMapReady
 * stores the map and geocodes center.addr through AddrAsync, and updateCenter does the same after
 * filling the text views. AddrAsync posts the address to the Google geocoding service on a worker
 * thread. Back on the UI thread it either moves the camera and adds a titled marker or hides the
 * map, so a pin needs both the map and a geocode result.
 */
package mc.fragment.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import mc.activity.center.CenterActivity;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.CenterVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one center's address and phone, with a map pinned at the coordinates geocoded from
 * center.addr. A pin is placed only once onMapReady has supplied the map and a geocode response
 * has arrived.
 */
public class TradeCenterMapFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Filled by ButterKnife.bind in onCreateView; updateCenter writes to them, so it needs the
     * view to exist first.
     */
    protected @BindView(R.id.addr) TextView mAddrTV;
    protected @BindView(R.id.phone) TextView mPhoneTV;

    private MapView mapView;
    /**
     * Null until onMapReady; a geocode result that arrives earlier moves no camera and adds no
     * marker.
     */
    private GoogleMap map;
    /**
     * Set by newInstance or updateCenter; onClick and onMapReady do nothing with it while it is
     * null.
     */
    private CenterVO center;

    public static TradeCenterMapFragment newInstance(LayoutInflater inflater, CenterVO c) {
        TradeCenterMapFragment fragment = new TradeCenterMapFragment();
        // The center is assigned to the field directly on the new instance, before any view
        // exists.
        fragment.center = c;

        return fragment;
    }

    /**
     * When a map has already been delivered, re-reads mapView from the host activity's view
     * hierarchy by R.id.map_view.
     */
    private void findMapView() {
        if (map != null) {
            mapView = getActivity().findViewById(R.id.map_view);
        }
    }

    /**
     * Does nothing while center is null. Its fields are passed as extras under the keys name, tell and
     * addr.
     */
    protected @OnClick void onClick() {
        if (center == null) return;
        String name = center.name;
        String tell = center.tell;
        String addr = center.addr;

        Intent in = new Intent(getActivity(), CenterActivity.class);
        in.putExtra("name", name);
        in.putExtra("tell", tell);
        in.putExtra("addr", addr);
        startActivity(in);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so container plays no part in the root's layout parameters.
        View view = inflater.inflate(R.layout.fragment_trade_center_info, null);
        ButterKnife.bind(this, view);

        mapView = view.findViewById(R.id.map_view);
        // MapView needs its lifecycle forwarded, starting with onCreate and the saved state,
        // before it draws.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // getMapAsync calls onMapReady once the map is available, which starts the first geocode.
        mapView.getMapAsync(this);

        int width = Utils.getScreenWidth(getActivity());
        // The map height is 65% of the screen width, e.g. a 1080 px wide screen gives (int) 702.0
        // = 702 px.
        mapView.getLayoutParams().height = (int)(width * 0.65);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause to the MapView so it stops rendering while hidden.
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null) mapView.onResume();
        findMapView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // If updateCenter ran before the map was ready, its result found no map; this second
        // geocode lets the pin appear.
        if (center != null) {
            new AddrAsync().execute(center.addr);
        }
    }

    public void updateCenter(CenterVO c) {
        center = c;

        Utils.logDebug("Name = " + center.name);

        // Requires onCreateView to have bound the text views and c to be non-null.
        mAddrTV.setText(center.addr);
        mPhoneTV.setText(center.tell);
        // Starts a fresh geocode on each call; if two are in flight, each result adds its own
        // marker.
        new AddrAsync().execute(center.addr);
    }

    /**
     * doInBackground runs the HTTP request off the main thread, and onPostExecute handles the
     * parsed JSON on the main thread, where the map may be touched.
     */
    private class AddrAsync extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            StringBuilder stringBuilder = new StringBuilder();

            try {
                // The address is URL-encoded as UTF-8, with spaces still sent as %20, e.g. "12 Main
                // St" becomes "12%20Main%20St".
                String addr = URLEncoder.encode(params[0], "UTF-8").replace("+", "%20");
                Utils.logDebug("Address  = " + addr);
                // The encoded address goes into the query string of a POST to the geocoding JSON
                // endpoint.
                HttpPost httppost = new HttpPost("https://maps.google.com/maps/api/geocode/json?address=" + addr + "&sensor=false&key=YOUR_API_KEY");
                HttpClient client = new DefaultHttpClient();
                stringBuilder = new StringBuilder();

                // 요청을 던지고 받는 부
                HttpResponse response = client.execute(httppost);
                HttpEntity entity = response.getEntity();
                InputStream stream = entity.getContent();

                // Reads the body one byte at a time and appends each byte as one char.
                int b;
                while ((b = stream.read()) != -1) {
                    stringBuilder.append((char) b);
                }
            } catch (ClientProtocolException e) {

            } catch (IOException e) {

            }

            // When the request fails, the builder holds no text, which org.json rejects, so this
            // empty object is returned; onPostExecute then hides the map because its length is 0.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(stringBuilder.toString());
                Utils.logDebug("JOSN Object = " + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject object) {
            super.onPostExecute(object);

            // Skips all handling while mapView is null.
            if (mapView != null) {
                // An empty object comes from a failed request or parse and hides the map in the
                // else branch.
                if (object != null && object.length() > 0) {
                    try {
                        // getJSONArray throws when results is absent or not an array, which lands
                        // in the catch below and hides the map.
                        JSONArray array = object.getJSONArray("results");
                        if (array != null && array.length() > 0) {
                            // Only the first match is used; a missing geometry or location throws
                            // into the catch below.
                            JSONObject geometry = array.getJSONObject(0).getJSONObject("geometry");
                            if (geometry != null) {
                                JSONObject location = geometry.getJSONObject("location");
                                if (location != null) {
                                    // A missing or non-numeric lat or lng falls back to 0.
                                    double lat = location.optDouble("lat", 0);
                                    double lng = location.optDouble("lng", 0);

                                    // map is null when this result arrives before onMapReady; the
                                    // map then stays unpinned until onMapReady geocodes again.
                                    if (map != null) {
                                        // 구글맵에 좌표 찍기
                                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
                                        MarkerOptions marker = new MarkerOptions();
                                        marker.title(center.name);
                                        marker.position(new LatLng(lat, lng));
                                        // showInfoWindow opens the marker's title bubble, showing
                                        // center.name without a tap.
                                        map.addMarker(marker).showInfoWindow();
                                    }
                                }
                            }
                        } else {
                            mapView.setVisibility(View.GONE);
                        }

                        // Checked even after a pin is placed; a ZERO_RESULTS status hides the map,
                        // and a missing status reads as an empty string.
                        String status = object.optString("status", "");
                        if (status.equals("ZERO_RESULTS")) {
                            mapView.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                        // Any malformed part of the response hides the map rather than leaving it
                        // unplaced.
                        mapView.setVisibility(View.GONE);
                    }
                } else {
                    Utils.logDebug("sdfsdfs");

                    mapView.setVisibility(View.GONE);
                }
            }
        }
    }
}
