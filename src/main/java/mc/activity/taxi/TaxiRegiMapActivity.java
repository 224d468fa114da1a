/*
 * Lets the user pick a location on a map and returns it to the calling screen. onCreate inflates
 * the layout, binds the views and asks for the map. onMapReady then places a marker, keeps it at
 * the camera center and, each time the camera stops, reverse-geocodes the center into the shared
 * address, lat and lng fields. A typed address is forward-geocoded over HTTP by AddrAsync, and the
 * camera moves to its first match. The select button hands the current field values back through
 * the result Intent.
 */
package mc.activity.taxi;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import mc.activity.BaseActivity;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.view.CustomGoogleMapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxiRegiMapActivity extends BaseActivity implements OnMapReadyCallback
{
    @BindView(R.id.map_view) protected CustomGoogleMapView mMapView;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.selectAddr) protected TextView mSelectAddrTV;
    @BindView(R.id.searchAddr) protected EditText mSearchAddrET;

    /**
     * Set only in onMapReady. The lifecycle forwards and the search result both check it, so they
     * do nothing before the map is ready.
     */
    private GoogleMap googleMap;
    private Marker marker;
    /**
     * Last reverse-geocoded address and its coordinates. They change only after a successful
     * lookup, so until then select returns an empty address and 0.0, 0.0.
     */
    private String address = "";
    private double lat = 0.0;
    private double lng = 0.0;

    @OnClick({R.id.search, R.id.back, R.id.select}) protected void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.search:
                // An empty field shows a toast and starts no request. Any other text, even spaces
                // only, is sent to AddrAsync.
                String addr = mSearchAddrET.getText().toString();
                if (addr.equals("")) {
                    Utils.showToast(getApplicationContext(), "검색하실 주소를 입력해 주세요.");
                } else {
                    new AddrAsync().execute(new String[]{addr});
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.select:
                // Returns result code 100 with the extras "lat", "lng" and "addr", taken from the
                // fields as they stand, whether or not a lookup has finished yet.
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("addr", address);
                setResult(100, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_taxi_regi_map);
        ButterKnife.bind(this);

        // The map view needs the activity's lifecycle calls forwarded to it. getMapAsync later
        // calls onMapReady with the map.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        mMapView.getMapAsync(this);

        mTitleTV.setText("주소 선택");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Forwarding waits for googleMap, so these calls reach the view only after onMapReady has
        // run.
        if (mMapView != null && googleMap != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mMapView != null && googleMap != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onMapReady(GoogleMap gm)
    {
        googleMap = gm;
        if (googleMap != null)
        {
            MarkerOptions markerOptions = new MarkerOptions();
            // The marker and the camera both start at the same fixed coordinate at zoom level 15,
            // so the marker begins at the map center.
            markerOptions.position(new LatLng(37.5431954, 126.9685450));
            marker = googleMap.addMarker(markerOptions);
            marker.setTitle("위치");
            marker.showInfoWindow();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.5431954, 126.9685450), 15));

            // Keep the marker pinned to the map center while the camera moves
            googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener()
            {
                @Override
                public void onCameraMove()
                {
                    LatLng center = googleMap.getCameraPosition().target;
                    marker.setPosition(center);
                }
            });

            // Reverse-geocode the map center once the camera stops
            googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener()
            {
                @Override
                public void onCameraIdle()
                {
                    // Captured as final so that the background lookup and onPostExecute use the
                    // center as it was when the camera stopped, not a later one.
                    final LatLng center = googleMap.getCameraPosition().target;
                    // The lookup blocks on the network, so it runs off the main thread; the views
                    // change in onPostExecute, on the main thread, in the order of the lookups.
                    new AsyncTask<Void, Void, List<Address>>()
                    {
                        @Override
                        protected List<Address> doInBackground(Void... none)
                        {
                            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.KOREA);
                            try
                            {
                                // Asks for at most one address. On IOException null is returned,
                                // and the fields keep their old values.
                                return geocoder.getFromLocation(center.latitude, center.longitude, 1);
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(List<Address> addrList)
                        {
                            if (addrList != null && addrList.size() > 0)
                            {
                                Utils.logDebug(" Addr = " + addrList.toString());
                                // Only the first address line is used. The leading "대한민국 " text is
                                // removed both from the label and from the stored address.
                                String str = addrList.get(0).getAddressLine(0);
                                mSelectAddrTV.setText("선택된 주소 : " + str.replace("대한민국 ", ""));
                                address = str.replace("대한민국 ", "");
                                lat = center.latitude;
                                lng = center.longitude;
                            }
                        }
                    }.execute();
                }
            });

            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
            {
                @Override
                public void onCameraChange(CameraPosition cameraPosition)
                {

                }
            });

            googleMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener()
            {
                @Override
                public void onCameraMoveCanceled()
                {
                    Utils.logDebug("onCameraMoveCanceld");
                }
            });

            googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener()
            {
                @Override
                public void onCameraMoveStarted(int i)
                {
                    Utils.logDebug("Started " + i);
                }
            });
        }
    }

    private class AddrAsync extends AsyncTask<String, Void, JSONObject>
    {
        @Override
        protected JSONObject doInBackground(String... addr)
        {
            StringBuilder jsonObj = new StringBuilder();
            try
            {
                // URLEncoder turns spaces into "+", so they are rewritten as "%20" for the query
                // string; "Seoul Station" becomes "Seoul%20Station".
                String address = URLEncoder.encode(addr[0], "UTF-8").replace("+", "%20");
                Utils.logDebug("Address  = " + address);
                HttpPost httppost = new HttpPost("https://maps.google.com/maps/api/geocode/json?" + "address=" + address + "&sensor=false&key=YOUR_API_KEY");
                HttpClient client = new DefaultHttpClient();
                HttpResponse response;
                jsonObj = new StringBuilder();

                // The body is read one byte at a time into the builder. If the request fails, the
                // IOException is swallowed and the builder stays empty. That makes the parse below
                // throw, and the task then returns an empty JSONObject.
                response = client.execute(httppost);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                int b;
                while ((b = is.read()) != -1)
                {
                    jsonObj.append((char) b);
                }
            }
            catch (IOException e)
            {
            }
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject = new JSONObject(jsonObj.toString());
                Utils.logDebug("JOSN Object = " + jsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject)
        {
            super.onPostExecute(jsonObject);
            if (mMapView != null)
            {
                // An empty object, from a failed request or from unparsable text, only writes a
                // log line.
                if (jsonObject != null && jsonObject.length() > 0) {
                    try
                    {
                        // getJSONArray and getJSONObject throw JSONException when a key is
                        // missing, which skips the rest, including the status check. optDouble
                        // falls back to 0.0 for a missing coordinate.
                        JSONArray resultArray = jsonObject.getJSONArray("results");
                        if (resultArray != null && resultArray.length() > 0)
                        {
                            JSONObject firstResult = resultArray.getJSONObject(0);
                            JSONObject geomObj = firstResult.getJSONObject("geometry");
                            if (geomObj != null)
                            {
                                JSONObject locationObj = geomObj.getJSONObject("location");
                                if (locationObj != null)
                                {
                                    // These locals shadow the fields, so the fields are not set
                                    // here. Once the moved camera settles, the idle listener
                                    // reverse-geocodes the new center, and that is what updates
                                    // the selected address and coordinates.
                                    double lat = locationObj.optDouble("lat", 0.0);
                                    double lng = locationObj.optDouble("lng", 0.0);
                                    if (googleMap != null)
                                    {
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
                                        marker.setPosition(new LatLng(lat, lng));
                                    }
                                }
                            }
                        }
                        String strStatus = jsonObject.optString("status", "");
                        if (strStatus.equals("ZERO_RESULTS")) {

                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                } else {
                    Utils.logDebug("sdfsdfs");
                }
            }
        }
    }
}
