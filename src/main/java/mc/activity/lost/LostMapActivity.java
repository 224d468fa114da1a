/*
 * Shows a map of lost-pet reports for the area under the camera, with a slide-in panel for the
 * report behind a tapped marker. When the map is ready the camera goes to the device position or a
 * fixed default point. Each camera change reverse-geocodes the centre into an area string; a new
 * string becomes the title and is posted to the server, and the reply is drawn as bitmap markers
 * with circles that are kept in mapItems. The loading flag lets only one list request run at a
 * time, and when it ends the newest area is asked for. A region picked in the address search is
 * forward-geocoded and moves the camera, which leads back into the same path.
 */
package mc.activity.lost;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.lost.LostVO;
import mc.gps.FallbackLocationTracker;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.LoginDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 분실 지도
 */

public class LostMapActivity extends BaseFragmentActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener, OnLoginListener {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.notiLayout) protected LinearLayout mNotiLayout;
    @BindView(R.id.noti) protected TextView mNotiTV;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.infoLayout) protected LinearLayout mInfoLayout;
    @BindView(R.id.infoTitle) protected TextView mInfoTitleTV;
    @BindView(R.id.menu_write) protected TextView mWriteTV;
    @BindView(R.id.infoTime) protected TextView mInfoTimeTV;
    @BindView(R.id.infoTypeLayout) protected LinearLayout mInfoTypeLayout;
    @BindView(R.id.infoType) protected TextView mInfoTypeTV;
    @BindView(R.id.infoInfo) protected TextView mInfoInfoTV;
    @BindView(R.id.infoImage) protected ImageView mInfoImageIV;
    @BindView(R.id.infoLocation) protected TextView mInfoLocationTV;
    @BindView(R.id.infoRewardLayout) protected LinearLayout mInfoRewardLayout;
    @BindView(R.id.infoReward) protected TextView mInfoRewardTV;

    /**
     * Created on first use by getCurrentLatLng when the map is ready, so onResume and onPause skip
     * it until then; it is started on resume and stopped on pause.
     */
    private FallbackLocationTracker locationTracker;
    /**
     * Set in onMapReady; requestLostList and AddrAsync draw on it, so their results must arrive
     * after the map is ready.
     */
    private GoogleMap googleMap;
    private MapFragment mapFragment;

    /**
     * Index of the report whose details fill the info panel; it stays 0 until a report is shown
     * and is sent as the "lost" extra to the detail screen.
     */
    private int selectedLostId = 0;
    /**
     * Read by onMapReady to place the camera, where a zero in either coordinate counts as unset.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Last area string that was applied. Both geocoding paths compare against it, so an unchanged
     * area costs no request, and the list callbacks compare against it to catch moves made while a
     * request was running.
     */
    private String address = "";

    /**
     * True while a list request is in flight; requestLostList and onMarkerClick return early while
     * it is set.
     */
    boolean loading = false;
    private LoginDialog loginDialog;
    /**
     * One entry per report in the current list, holding its map objects so clearLostMarkers can
     * remove them and onMarkerClick can find a report by index.
     */
    private ArrayList<MapVO> mapItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_lost_map);
        ButterKnife.bind(this);

        // The map fragment is added to mapLayout, and onMapReady is called back once the map is
        // usable; everything that uses googleMap waits for that call.
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mapLayout, mapFragment);
        fragmentTransaction.commit();
        mapFragment.getMapAsync(this);

        // Square thumbnail one third of the screen width: a 1080 px wide screen gives 360 x 360.
        mInfoImageIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext())/3;
        mInfoImageIV.getLayoutParams().height = Utils.getScreenWidth(getApplicationContext())/3;

        Utils.showToast(getApplicationContext(), "위치가 잡히지 않는 경우 상단에 있는 위치설정을 해주세요.");

        // These extras go to the AdMob adapter together with the child-directed tag set below.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // Admob 광고 배너
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequestBuilder.tagForChildDirectedTreatment(true);
        AdRequest adRequest = adRequestBuilder.build();
        mAdView.loadAd(adRequest);

        // 공지사항을 읽어온다
        loadTopNotice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracker only exists after onMapReady has run getCurrentLatLng.
        if (locationTracker != null) {
            locationTracker.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationTracker != null) {
            locationTracker.start();
        }

        // Created once and reused; showLoginRequiredMessage shows it, which relies on onResume
        // having run before any click.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is both the request code used to open the address search and the result code it is
        // expected to return; any other result is ignored.
        if (requestCode == 500 && resultCode == 500 && data != null) {
            String sido = data.getStringExtra("sido");
            String gugun = data.getStringExtra("gugun");
            String dong = data.getStringExtra("dong");
            if (sido != null && gugun != null) {
                if (dong == null) {
                    dong = "";
                }
                // dong is never null at this point, so a missing dong still adds a space: "A", "B"
                // and null give "A B ".
                String address = sido + " " + gugun + (dong != null ? " " + dong : "");
                // The region is forward-geocoded off the main thread, and a hit moves the camera
                // there.
                new AddrAsync().execute(address);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        //현재위치 구하기
        LatLng position = getCurrentLatLng();
        // Stored coordinates are used when both are non-zero. Otherwise the tracker position is
        // used, and a (0,0) answer from getCurrentLatLng, which it returns when nothing was found,
        // falls back to the fixed point below. Zoom 17 is used in every case.
        if (latitude == 0 || longitude == 0) {
            if (position.latitude == 0 && position.longitude == 0) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(37.4976776, 127.0272572), 17);
                this.googleMap.moveCamera(update);
            } else {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(position.latitude, position.longitude), 17);
                this.googleMap.moveCamera(update);
            }
        } else {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
            this.googleMap.moveCamera(update);
        }
        // From here on, each camera change starts an address lookup, and that lookup drives list
        // loading.
        this.googleMap.setOnCameraChangeListener(this);
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // From API 23 the my-location layer is enabled only when fine-location permission has been
        // granted at runtime; older versions grant it at install.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }

        // Geocodes the stored fields; when the result differs from address, the markers are reset
        // and that area's list is loaded.
        reverseGeocode(latitude, longitude);
    }

    /**
     * The pair is boxed as the task's Double varargs, with index 0 the latitude and index 1 the
     * longitude.
     */
    private void reverseGeocode(double latitude, double longitude) {
        new ReverseGeocodingTask(getApplicationContext()).execute(new Double[]{Double.valueOf(latitude), Double.valueOf(longitude)});
    }

    /**
     * Turns one coordinate pair into an "admin-area locality" string in the Korean locale, then
     * clears the markers and reloads the list when that string is new.
     */
    private class ReverseGeocodingTask extends AsyncTask<Double, Void, String> {
        private Context context;
        public ReverseGeocodingTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Double... params) {
            Geocoder geocoder = new Geocoder(context, Locale.KOREA);
            String addr = "";
            double latitude = params[0].doubleValue();
            double longitude = params[1].doubleValue();

            List<Address> addresses = null;

            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed lookup the current address is returned, so onPostExecute sees no
                // change and does nothing.
                return address;
            }

            // No match leaves addr empty. An empty result still differs from a non-empty address,
            // so it is applied: the title and address become blank, and requestLostList returns
            // early on the blank string.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                addr = Utils.stripMetroSuffix(address.getAdminArea()) + " " + address.getLocality();
            }
            return addr;
        }

        @Override
        protected void onPostExecute(String addr) {
            // Unlike updateAddressFromLocation, this path removes the old markers before asking,
            // so the map stays empty until the reply arrives.
            if (!address.equals(addr)) {
                address = addr;
                clearLostMarkers();
                requestLostList(address);

                mTitleTV.setText(addr);
            }
        }
    }

    /**
     * Each camera change starts its own lookup using the device's default locale, whereas
     * ReverseGeocodingTask uses the Korean locale.
     */
    private void updateAddressFromLocation(final double latitude, final double longitude) {

        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // The lookup blocks on the network, so it runs off the main thread; the title and the list
        // change in onPostExecute, on the main thread, in the order of the lookups.
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... none) {
                try {
                    return geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                try {
                    // An empty or failed lookup throws here and is swallowed by the catch-all
                    // below, leaving the title, address and markers unchanged.
                    Address addr = addresses.get(0);
                    String[] addrArr = addr.getAddressLine(0).split(" ");
                    // The first token and the last two are dropped. With five tokens t0..t4 the
                    // loop runs for i = 1 and 2, giving stripMetroSuffix(t1) + " " + t2. With
                    // three tokens the loop never runs, the result is empty and nothing changes.
                    if (addrArr != null && addrArr.length > 0 && addrArr.length > 2) {
                        StringBuilder newAddress = new StringBuilder();

                        //대한민국 ~~~ 부분을 제외하고 그사이의 데이터만 담을 수 있게 구조를 조절 한다.
                        for (int i = 1; i < addrArr.length - 2; i++) {
                            if (i == 1) {
                                newAddress.append(Utils.stripMetroSuffix(addrArr[i]));
                            } else {
                                newAddress.append(" " + addrArr[i]);
                            }
                        }

                        // 데이터의 내용이 존재하고 이전의 데이터와 다른 경우에만 (@ㅅ@)
                        if (newAddress.length() > 0) {
                            String currAddress = newAddress.toString();
                            // Unlike ReverseGeocodingTask, the old markers stay on the map until
                            // the new list arrives non-empty.
                            if (!address.equals(currAddress)) {
                                Utils.logDebug("데이터가 변경되었습니다.");
                                mTitleTV.setText(currAddress);
                                address = currAddress;
                                requestLostList(currAddress);
                            }
                        }
                        Utils.logDebug("CameraChange New Addr = " + newAddress.toString());
                    }
                    Utils.logDebug("Full Path = " + addr.getAddressLine(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Fires for user drags and for programmatic moves such as the one AddrAsync makes, so every
     * move ends in an address check.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LatLng position = cameraPosition.target;
        double latitude = position.latitude;
        double longitude = position.longitude;
        updateAddressFromLocation(latitude, longitude);
    }

    /**
     * The flag gates both requestLostList and onMarkerClick; the list callbacks lower it before
     * anything else.
     */
    private void setLoading(boolean flag) {
        if (flag) {
            loading = true;
        } else {
            loading = false;
        }
    }

    /**
     * The dialog is the one built in onResume.
     */
    private void showLoginRequiredMessage() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Renders an unattached view into a bitmap for a marker icon. The view gets wrap-content
     * params, is measured and laid out against the display's pixel size, and is then drawn onto a
     * canvas over a bitmap of its measured size. Bitmap.createBitmap throws
     * IllegalArgumentException when either measured side is zero; the caller catches it and skips
     * the marker.
     */
    private Bitmap captureViewBitmap(View v) throws IllegalArgumentException{

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        v.measure(dm.widthPixels, dm.heightPixels);
        v.layout(0, 0, dm.widthPixels, dm.heightPixels);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Fills the info panel from the report's LostVO and records its index for the detail screen.
     * The panel slides in and the write button hides, the reverse of onMapClick.
     */
    private void showLostInfo(MapVO map) {
        Resources res = getResources();

        selectedLostId = map.index;
        LostVO lost = map.lost;
        ImageLoader.getInstance().displayImage(lost.title, mInfoImageIV, AppApplication.noScaleImageOptions);
        mInfoTitleTV.setText(lost.contact);
        // point 0 selects the male label and any other value the female one.
        mInfoInfoTV.setText((lost.point == 0 ? "남아" : "여아") + " · " + lost.location + " · " + lost.time);
        mInfoTimeTV.setText(lost.info + (lost.reward.equals("") ? "" : (" " + lost.reward)));
        mInfoLocationTV.setText(lost.typeName + (lost.notice.equals("") ? "" : (" " + lost.notice)));

        // type 0 uses the lost colour and label, type 1 the lostSee colour and label, and any
        // other value the lostSafe colour and label.
        if (lost.type == 0) {
            mInfoTypeLayout.setBackgroundColor(res.getColor(R.color.lost));
            mInfoTypeTV.setText("실종");
        } else if (lost.type == 1) {
            mInfoTypeLayout.setBackgroundColor(res.getColor(R.color.lostSee));
            mInfoTypeTV.setText("목격");
        } else {
            mInfoTypeLayout.setBackgroundColor(res.getColor(R.color.lostSafe));
            mInfoTypeTV.setText("보호");
        }

        // The reward row is hidden when the LostVO image field is empty; otherwise it shows that
        // text.
        if (lost.image.equals("")) {
            mInfoRewardLayout.setVisibility(View.GONE);
        } else {
            mInfoRewardTV.setText(lost.image);
            mInfoRewardLayout.setVisibility(View.VISIBLE);
        }
        Utils.slideInView(mInfoLayout);
        mWriteTV.setVisibility(View.GONE);
    }

    /**
     * Creates the tracker on first use, starts it and reads a position at once, trying a fresh
     * location first and then a possibly stale one. When neither yields a Location, a toast asks
     * the user to move or set an area, and (0,0) is returned, which onMapReady reads as no
     * position.
     */
    private LatLng getCurrentLatLng() {

        double lat = 0;
        double lon = 0;

        if (locationTracker == null) {
            locationTracker = new FallbackLocationTracker(this);
        }
        Utils.logDebug("트랙커를 시작한다");
        // The position is read right after start, so on a cold start the tracker may have nothing
        // yet and the result is (0,0).
        locationTracker.start();
        if (locationTracker.hasLocation() == true) {

            Utils.logDebug("트랙커를 시작한다 위치 가져올 수 있음");

            Location location = locationTracker.getLocation();
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            } else {
                if (locationTracker.hasPossiblyStaleLocation()) {
                    location = locationTracker.getPossiblyStaleLocation();
                    if (location != null) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                    } else {
                        Toast.makeText(this, "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
                }
            }
        } else {

            if (locationTracker.hasPossiblyStaleLocation()) {
                Utils.logDebug("트랙커를 시작한다 위치를 가져올 수 없음");

                Location location = locationTracker.getPossiblyStaleLocation();
                if (location != null) {
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                } else {
                    Toast.makeText(this, "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
            }
        }
        return new LatLng(lat, lon);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        if (loading) {
            return true;
        }

        if (marker.getTitle().equals(Integer.toString(selectedLostId))) {
            if (mInfoLayout.getVisibility() == View.GONE) {
                Utils.slideInView(mInfoLayout);
                mWriteTV.setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < mapItems.size(); i++) {
                MapVO map = mapItems.get(i);
                // Every entry with that index is shown in turn, so with duplicate indexes the last
                // one fills the panel.
                if (map.index == Integer.parseInt(marker.getTitle().trim())) {
                    showLostInfo(map);
                }
            }
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mInfoLayout.getVisibility() == View.VISIBLE) {
            Utils.slideOutView(mInfoLayout);
            mWriteTV.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice:
                startActivity(new Intent(this, LostPushActivity.class));
                break;

            case R.id.infoLayout:
                Intent intent = new Intent(this, LostDetailActivity.class);
                // The detail screen receives the index of the report last shown in the panel.
                intent.putExtra("lost", selectedLostId);
                startActivity(intent);
                break;

            case R.id.title:
            case R.id.search:
                // Request code 500 pairs with the check in onActivityResult.
                intent = new Intent(this, SearchAddressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("detail", 1);
                startActivityForResult(intent, 500);
                break;

            case R.id.menu_write:

                // Guests get a toast and the login dialog instead of the write screen.
                if (Utils.isLoggedIn()) {
                    startActivityForResult(new Intent(this, LostRegiActivity.class), 200);
                } else {
                    showLoginRequiredMessage();
                }
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Asks the server for the top notice once per creation. A non-empty noti field shows the
     * banner; failures or an empty value leave the banner as the layout set it.
     */
    private void loadTopNotice() {
        RequestParams params = new RequestParams();
        params.put("type", 1);

        String url = "https://pets.example:40398/noti/topNotice";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("getNotice = " + response.toString());

                String notice = Utils.sanitizeStringValue(response.optString("noti", ""));
                if (!notice.equals("") && mTitleTV != null) {
                    mNotiLayout.setVisibility(View.VISIBLE);
                    mNotiTV.setText(notice);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Removes every drawn marker and circle and empties mapItems, so a new list starts from an
     * empty map.
     */
    private void clearLostMarkers() {
        for (int i = 0; i < mapItems.size(); i++) {
            MapVO map = mapItems.get(i);
            // An item whose icon failed to render was stored with a null marker (and a null circle
            // when no earlier item had one).
            if (map.marker != null) map.marker.remove();
            if (map.circle != null) map.circle.remove();
        }
        mapItems.clear();
    }

    /**
     * Posts the area string and user number and draws the reports that come back. The call is
     * dropped while mock GPS is on, for a blank area, or while another request runs; the callbacks
     * then retry with the newest address. For example, while "A" loads the camera moves to "B",
     * address becomes "B" and this call returns; when "A" answers, loading drops and "B" is
     * requested before A's list is drawn.
     */
    private void requestLostList(String addr) {
        Utils.logDebug("RequetData = " + addr);

        if (Utils.isMockLocationEnabled(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "모의 GPS가 확인됩니다.", Toast.LENGTH_LONG).show();
            return;
        }

        if (addr.trim().equals("")) {
            return;
        }

        if (loading) {
            return;
        }

        setLoading(true);
        RequestParams params = new RequestParams();
        params.put("addr", addr);
        params.put("no", AppApplication.getUserNo());

        String url = "https://pets.example:40398/losts/simpleList";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                setLoading(false);
                // A move to another area while this request was in flight was dropped above, with
                // address already changed; that area's list is asked for now.
                if (!addr.equals(address)) requestLostList(address);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                setLoading(false);
                if (!addr.equals(address)) requestLostList(address);
                Utils.logDebug("List = " + response.toString());
                try {
                    JSONArray jArr = response.getJSONArray("list");
                    if (jArr != null) {
                        // An empty list keeps the markers already on the map.
                        if (jArr.length() > 0) {
                            clearLostMarkers();
                        }
                        Resources res = getResources();
                        // 비트맵 생성에 실패한 항목은 직전 원을 그대로 가진다
                        Circle circleObj = null;
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject jObj = jArr.getJSONObject(i);

                            // Missing numbers default to 0 and missing strings to "".
                            int index = jObj.optInt("lost", 0);
                            int species = jObj.optInt("tp", 0);
                            int type = jObj.optInt("amtp", 0);
                            int sex = jObj.optInt("gender", 0);
                            String image = jObj.optString("image", "");
                            String date = Utils.sanitizeStringValue(jObj.optString("date", ""));
                            String time = Utils.sanitizeStringValue(jObj.optString("time", ""));
                            String age = Utils.sanitizeStringValue(jObj.optString("age", ""));
                            String breed = Utils.sanitizeStringValue(jObj.optString("race", ""));
                            String location = Utils.sanitizeStringValue(jObj.optString("area", ""));
                            String notice = Utils.sanitizeStringValue(jObj.optString("areaDetail", ""));
                            String reward = Utils.sanitizeStringValue(jObj.optString("reward", ""));
                            String contact = Utils.sanitizeStringValue(jObj.optString("name", ""));
                            LostVO lost = new LostVO(index, species, type, sex, contact, image, date, time, age, breed, location, notice, reward);

                            // 마커 레이아웃
                            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View marker = li.inflate(R.layout.lost_marker, null);
                            TextView title = (TextView) marker.findViewById(R.id.title);
                            title.setText(breed);
                            TextView info = (TextView) marker.findViewById(R.id.gender);
                            // sex 0 shows the male label, any other value the female one, plus
                            // " | age" when age is non-empty, e.g. age "3" gives "여아 | 3".
                            info.setText((sex == 0 ? "남아" : "여아") + (age.equals("") ? "" : (" | " + age)));
                            ImageView markerImage = (ImageView) marker.findViewById(R.id.image);
                            LinearLayout markerLayout = (LinearLayout) marker.findViewById(R.id.layout);
                            int fillColor;
                            int strokeColor;
                            // amtp 0 picks the dog icon and any other value the cat icon. tp picks
                            // the marker background and the circle's fill and stroke: 0 the lost
                            // set, 1 the lostSee set, anything else the lostSafe set.
                            if (type == 0) {
                                markerImage.setBackgroundDrawable(res.getDrawable(R.drawable.lost_white_dog));
                                if (species == 0) {
                                    markerLayout.setBackgroundColor(res.getColor(R.color.lost));
                                    fillColor = Color.parseColor("#99dd0000");
                                    strokeColor = Color.parseColor("#90dd0000");
                                } else if (species == 1) {
                                    markerLayout.setBackgroundColor(res.getColor(R.color.lostSee));
                                    fillColor = Color.parseColor("#99673ab7");
                                    strokeColor = Color.parseColor("#90673ab7");
                                } else {
                                    markerLayout.setBackgroundColor(res.getColor(R.color.lostSafe));
                                    fillColor = Color.parseColor("#99009688");
                                    strokeColor = Color.parseColor("#90009688");
                                }
                            } else {
                                markerImage.setBackgroundDrawable(res.getDrawable(R.drawable.lost_white_cat));
                                if (species == 0) {
                                    markerLayout.setBackgroundColor(res.getColor(R.color.lost));
                                    fillColor = Color.parseColor("#99dd0000");
                                    strokeColor = Color.parseColor("#90dd0000");
                                } else if (species == 1) {
                                    markerLayout.setBackgroundColor(res.getColor(R.color.lostSee));
                                    fillColor = Color.parseColor("#99673ab7");
                                    strokeColor = Color.parseColor("#90673ab7");
                                } else {
                                    markerLayout.setBackgroundColor(res.getColor(R.color.lostSafe));
                                    fillColor = Color.parseColor("#99009688");
                                    strokeColor = Color.parseColor("#90009688");
                                }
                            }

                            MarkerOptions options = new MarkerOptions();
                            // Missing coordinates default to 0, which puts the marker at (0,0).
                            options.position(new LatLng(jObj.optDouble("lat", 0), jObj.optDouble("lng", 0)));
                            // The title carries the index so onMarkerClick can match a tap back to
                            // mapItems.
                            options.title(Integer.toString(index));

                            boolean markerRes = false;
                            try {
                                Bitmap markerBitmap = captureViewBitmap(marker);
                                options.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
                                markerRes = true;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            Marker markerObj = null;
                            // Only a rendered icon gets a marker and a 50 m circle. The entry is
                            // stored either way, so the report stays in mapItems even without a
                            // marker.
                            if (markerRes) {
                                markerObj = googleMap.addMarker(options);

                                CircleOptions circleOptions = new CircleOptions();
                                circleOptions.center(new LatLng(jObj.optDouble("lat", 0), jObj.optDouble("lng", 0)));
                                circleOptions.radius(50); // In meters
                                circleOptions.strokeColor(strokeColor);
                                circleOptions.fillColor(fillColor);
                                circleObj = googleMap.addCircle(circleOptions);

                            }
                            MapVO map = new MapVO(index, breed, lost, markerObj, circleObj);
                            mapItems.add(map);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
                // Only this string-body failure logs the user out. The JSON-body failure above
                // just lowers the loading flag (and asks for an area moved to meanwhile).
                AppApplication.logout(getApplicationContext());
            }
        });
    }

    /**
     * Login results need no action here; the write button checks Utils.isLoggedIn again on its
     * next tap.
     */
    @Override
    public void onLoginSuccess() {}

    @Override
    public void onLoginError(String message) {}

    /**
     * Forward-geocodes a region string through the Google Geocoding web service and moves the
     * camera to the first result, which onCameraChange turns into a list load.
     */
    private class AddrAsync extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            StringBuilder result = new StringBuilder();
            try {
                // Only spaces are escaped; any other character goes into the query as it is.
                String address = strings[0].replaceAll(" ", "%20");
                Utils.logDebug("Address  = " + address);
                HttpPost httppost = new HttpPost("https://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY");
                HttpClient client = new DefaultHttpClient();
                HttpResponse response;
                result = new StringBuilder();
                response = client.execute(httppost);
                HttpEntity entity = response.getEntity();
                InputStream instream = entity.getContent();
                int r = -1;
                // Each byte read becomes one char in the result.
                while ((r = instream.read()) != -1)
                    result.append((char) r);
            } catch (IOException e) {
            }

            // A failed request leaves result empty, so the parse below throws, and the empty
            // object returned makes onPostExecute do nothing.
            JSONObject jso = new JSONObject();
            try {
                jso = new JSONObject(result.toString());
                Utils.logDebug("JOSN Object = " + jso);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jso;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (mTitleTV != null) {
                // A missing or empty object, from a failed request or parse, is only logged.
                if (result == null || result != null && result.length() <= 0) {
                    Utils.logDebug("sdfsdfs");
                } else {
                    try {
                        JSONArray jArr = result.getJSONArray("results");
                        // Only the first result is used, and lat and lng default to 0 when absent.
                        if (jArr != null && jArr.length() > 0) {
                            JSONObject jResult = jArr.getJSONObject(0);
                            JSONObject jGeo = jResult.getJSONObject("geometry");
                            if (jGeo != null) {
                                JSONObject jLoc = jGeo.getJSONObject("location");
                                if (jLoc != null) {
                                    double lat = jLoc.optDouble("lat", 0);
                                    double lng = jLoc.optDouble("lng", 0);
                                    Utils.logDebug("Lat = " + lat);
                                    Utils.logDebug("Lng = " + lng);
                                    // 가져온 위치로 이동한다
                                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17);
                                    googleMap.moveCamera(update);
                                }
                            }
                        }
                        if (result.optString("status", "").equals("ZERO_RESULTS")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
