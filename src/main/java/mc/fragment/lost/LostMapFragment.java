/*
 * Shows server-side reports as markers and circles on a Google Map for the address area under the
 * camera, and opens a detail panel when a marker is tapped. onCreateView adds the map fragment and
 * fetches a top notice. onMapReady centres the camera and reverse-geocodes a first area. After
 * that, every camera move runs updateAddress, and a changed area string goes into currentAddress
 * and then into loadLostList, which rebuilds mapVOs from the server list. An address search result
 * is forward-geocoded in AddrAsync and moves the camera, so it follows the same path; the loading
 * flag gates both list requests and marker taps.
 */
package mc.fragment.lost;

import android.Manifest;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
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

import mc.activity.lost.LostDetailActivity;
import mc.activity.lost.LostPushActivity;
import mc.activity.lost.LostRegiActivity;
import mc.activity.lost.MapVO;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.gps.FallbackLocationTracker;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.module.OnPageChange;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.LoginDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own map, camera, marker and login callbacks; onMapReady registers
 * the map ones after the first camera move.
 */
public class LostMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener, OnLoginListener {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.menuLayout) protected LinearLayout mMenuLayout;
    @BindView(R.id.infoLayout) protected LinearLayout mInfoLayout;
    @BindView(R.id.infoTypeLayout) protected LinearLayout mInfoTypeLayout;
    @BindView(R.id.infoTitle) protected TextView mInfoTitleTV;
    @BindView(R.id.infoInfo) protected TextView mInfoInfoTV;
    @BindView(R.id.infoTime) protected TextView mInfoTimeTV;
    @BindView(R.id.infoLocation) protected TextView mInfoLocationTV;
    @BindView(R.id.infoType) protected TextView mInfoTypeTV;
    @BindView(R.id.infoRewardLayout) protected LinearLayout mInfoRewardLayout;
    @BindView(R.id.infoReward) protected TextView mInfoRewardTV;
    @BindView(R.id.infoImage) protected ImageView mInfoImageIV;
    @BindView(R.id.notiLayout) protected LinearLayout mNotiLayout;
    @BindView(R.id.noti) protected TextView mNotiTV;

    /**
     * Id of the report shown in the info panel, taken from MapVO.index; a tap on that same marker
     * only reopens the panel instead of rebuilding it.
     */
    private int selectedId = 0;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private FallbackLocationTracker locationTracker;
    /**
     * Start position for the camera; onMapReady uses it only when both values are non-zero.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Area string last applied to the title; both geocoding paths compare against it so an
     * unchanged area sends no new list request.
     */
    private String currentAddress = "";

    private LoginDialog loginDialog;

    private OnPageChange pageChangeListener;

    /**
     * True while a list request is in flight; loadLostList drops new calls and onMarkerClick
     * ignores taps while it is set.
     */
    boolean loading = false;

    /**
     * One entry per item of the last list answer, holding its data with its marker and circle so
     * clearMarkers can remove them and onMarkerClick can find an item by index.
     */
    private ArrayList<MapVO> mapVOs = new ArrayList<MapVO>();

    /**
     * Draws an unattached inflated view into a bitmap for use as a marker icon;
     * Bitmap.createBitmap throws IllegalArgumentException when the measured width or height is
     * zero, and the caller in loadLostList catches that.
     */
    private Bitmap renderToBitmap(View view) throws IllegalArgumentException {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A plain pixel count passed as a measure spec has zero mode bits, which is UNSPECIFIED,
        // so the view measures to its wrap-content size; that measured size, not the screen size,
        // sets the bitmap's dimensions.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // ARGB_8888 keeps the alpha channel, so the parts of the marker view that are not drawn
        // stay transparent on the map.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * The listener is put straight into a field, not into fragment arguments; the inflater
     * parameter is not read.
     */
    public static LostMapFragment newInstance(LayoutInflater inflater, OnPageChange pageChange) {
        LostMapFragment fragment = new LostMapFragment();
        fragment.pageChangeListener = pageChange;

        return fragment;
    }

    /**
     * Returns the tracker's live fix if it has one, otherwise its last known location, otherwise
     * (0,0) with a long toast; it never returns null, and onMapReady treats (0,0) as "no
     * location".
     */
    private LatLng getCurrentLatLng() {
        LatLng position = null;

        if(locationTracker == null) {
            locationTracker = new FallbackLocationTracker(getActivity());
        }

        Utils.logDebug("트랙커를 시작한다");
        // The tracker is started on every call and is created lazily here, so onPause and onResume
        // only stop and restart it after the map has asked for a position once.
        locationTracker.start();
        // hasLocation can be true while getLocation still returns null, so that case falls through
        // to the last-known-location check below.
        if(locationTracker.hasLocation()) {
            Utils.logDebug("트랙커를 시작한다 위치 가져올 수 있음");
            Location location = locationTracker.getLocation();
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                position = new LatLng(latitude, longitude);
            } else {
                // Same fallback as in the outer else branch: try the last known location before
                // giving up with (0,0).
                if(locationTracker.hasLastKnownLocation()) {
                    location = locationTracker.getLastKnownLocation();
                    if(location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        position = new LatLng(latitude, longitude);
                    } else {
                        //위치를 가져올 수 없음
                        position = new LatLng(0, 0);
                        Toast.makeText(getActivity(), "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    //위치를 가져올 수 없음
                    position = new LatLng(0, 0);
                    Toast.makeText(getActivity(), "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Utils.logDebug("트랙커를 시작한다 위치를 가져올 수 없음");
            // No current fix: the last known location is the only remaining source before the
            // (0,0) result.
            if(locationTracker.hasLastKnownLocation()) {
                Location location = locationTracker.getLastKnownLocation();
                if(location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    position = new LatLng(latitude, longitude);
                } else {
                    //위치를 가져올 수 없음
                    position = new LatLng(0, 0);
                    Toast.makeText(getActivity(), "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
                }
            } else {
                //위치를 가져올 수 없음
                position = new LatLng(0, 0);
                Toast.makeText(getActivity(), "현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", Toast.LENGTH_LONG).show();
            }
        }

        // The caller compares both coordinates to zero, so a real fix at exactly (0,0) is treated
        // the same as no fix.
        return position;
    }

    /**
     * Requests the banner text for type 1 and shows the notice bar only when the sanitized text is
     * non-empty; both failure overrides only defer to the base handler.
     */
    private void loadTopNotice() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", 1);

        HttpHandler.sendPost(getActivity(), "https://api.example:40398/noti/topNotice", requestParams, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/noti/topNotice", requestParams) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("getNotice = " + response.toString());
                String noti = Utils.sanitizeStringValue(response.optString("noti", ""));
                if(!noti.equals("")) {
                    // A non-null mTitleTV is used as the sign that the bound views still exist
                    // before the notice bar is touched.
                    if(mTitleTV != null) {
                        mNotiLayout.setVisibility(View.VISIBLE);
                        mNotiTV.setText(noti);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * A single handler for every clickable view in this layout, switching on the view id; several
     * ids lead to the same action.
     */
    @OnClick protected void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.bottom_home:
                getActivity().finish();
                break;
            // Asks the host pager for page 0; nothing happens if no listener was passed to
            // newInstance.
            case R.id.bottom_list:
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanged(0);
                }
                break;
            case R.id.bottom_noti:
                intent = new Intent(getActivity(), LostPushActivity.class);
                startActivity(intent);
                break;
            // Registration needs a logged-in user; otherwise the login dialog created in onResume
            // is shown.
            case R.id.bottom_regi:
                if (Utils.isLoggedIn()) {
                    intent = new Intent(getActivity(), LostRegiActivity.class);
                    startActivityForResult(intent, 200);
                } else {
                    showLoginDialog();
                }
                break;
            // The search, title and bottom_search ids all open the address search with request
            // code 500, which onActivityResult handles when the result code is also 500.
            case R.id.bottom_search:
                intent = new Intent(getActivity(), SearchAddressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("detail", 1);
                startActivityForResult(intent, 500);
                break;
            case R.id.search:
                intent = new Intent(getActivity(), SearchAddressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("detail", 1);
                startActivityForResult(intent, 500);
                break;
            // Opens the detail screen for the report last shown by showLostInfo; before any marker
            // tap, selectedId is still 0.
            case R.id.infoLayout:
                Intent curIntent = new Intent(getActivity(), LostDetailActivity.class);
                curIntent.putExtra("lost", selectedId);
                startActivity(curIntent);
                break;
            case R.id.title:
                intent = new Intent(getActivity(), SearchAddressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("detail", 1);
                startActivityForResult(intent, 500);
                break;
            case R.id.notice:
                intent = new Intent(getActivity(), LostPushActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Resolves the coordinates to an area string off the main thread; ReverseGeocodingTask then
     * updates currentAddress, the markers and the title.
     */
    private void reverseGeocode(double latitude, double longitude) {
        ReverseGeocodingTask task = new ReverseGeocodingTask(getActivity());
        task.execute(latitude, longitude);
    }

    /**
     * Chooses the camera start in order: the latitude/longitude fields when both are non-zero,
     * then the fixed coordinates used when the tracker reports (0,0), then the tracker's position,
     * always at zoom 17.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        LatLng currentLatLng = getCurrentLatLng();
        if(latitude != 0 && longitude != 0) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
            this.googleMap.moveCamera(cu);
        } else if(currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(37.4976776, 127.0272572), 17);
            this.googleMap.moveCamera(cu);
        } else {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatLng.latitude, currentLatLng.longitude), 17);
            this.googleMap.moveCamera(cu);
        }

        // The listeners are set after the first moveCamera, so the area for the start position
        // comes from the reverseGeocode call at the end of this method.
        this.googleMap.setOnCameraChangeListener(this);
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnMarkerClickListener(this);

        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // From API 23 on, enabling the my-location layer without a granted fine-location
        // permission throws SecurityException, so the layer is enabled only after the runtime
        // check; on older versions the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.ACCESS_FINE_LOCATION;
            if (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            this.googleMap.setMyLocationEnabled(true);
        }

        // Reverse-geocodes the latitude and longitude fields, not the camera target chosen above,
        // to set the first area and list.
        reverseGeocode(latitude, longitude);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the hosting fragment container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.activity_lost_map, null);
        ButterKnife.bind(this, view);

        // The map lives in a child SupportMapFragment placed into R.id.mapLayout inside this
        // fragment's own layout.
        mapFragment = SupportMapFragment.newInstance();

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.mapLayout, mapFragment);
        // commit() is asynchronous, so the map fragment is attached after this view has been
        // returned and put in place.
        ft.commit();

        // onMapReady is called back once the map is ready; until then googleMap is null, and
        // loadLostList's marker code depends on it being set.
        mapFragment.getMapAsync(this);

        // The info image is made a square one third of the screen width across.
        mInfoImageIV.getLayoutParams().width = Utils.getScreenWidth(getActivity()) / 3;
        mInfoImageIV.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 3;

        Utils.showToast(getActivity(), "위치가 잡히지 않는 경우 상단에 있는 위치설정을 해주세요.");
        loadTopNotice();

        return view;
    }

    /**
     * Stops location updates while the page is not visible; onResume restarts them if
     * getCurrentLatLng has created the tracker.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(locationTracker != null) {
            locationTracker.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(locationTracker != null) {
            locationTracker.start();
        }

        // The login dialog is built once and reused; showLoginDialog relies on this having run
        // before any click.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(getActivity(), R.style.PopupDialog);
            loginDialog .setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap closes an open info panel and brings the bottom menu back, which reverses what
        // showLostInfo does.
        if(mInfoLayout.getVisibility() == View.VISIBLE) {
            Utils.slideOutView(mInfoLayout);
            mMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes every marker and circle from the map and empties mapVOs; after it runs,
     * onMarkerClick can match no item until a new list arrives.
     */
    private void clearMarkers() {
        for(int i = 0; i < mapVOs.size(); i++) {
            MapVO vo = mapVOs.get(i);
            Marker marker = vo.marker;
            Circle circle = vo.circle;
            // An item whose icon failed to render was stored with a null marker (and a null circle
            // when no earlier item had one).
            if(marker != null) marker.remove();
            if(circle != null) circle.remove();
        }
        // Emptying the list here keeps later marker taps from matching entries whose map objects
        // were removed.
        mapVOs.clear();
    }

    /**
     * Posts the area string and the user number and rebuilds the markers from the answer; a device
     * with mock locations on gets a toast and no request.
     */
    private void loadLostList(String address) {
        Utils.logDebug("RequetData = " + address);

        if(Utils.isMockLocationEnabled((getActivity()))) {
            Toast.makeText(getActivity(), "모의 GPS가 확인됩니다.", Toast.LENGTH_LONG).show();
            return;
        }

        // A blank address never sends a request. A call that arrives while another request is in
        // flight is dropped, not queued; that request's end asks again for a changed area.
        if(!address.trim().equals("") && !loading) {
            setLoading(true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("addr", address);
            // The user number is sent with every list request, whether or not the user is logged
            // in.
            requestParams.put("no", AppApplication.getUserNo());
            HttpHandler.sendPost(getActivity(), "https://api.example:40398/losts/simpleList", requestParams, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/losts/simpleList", requestParams) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    setLoading(false);
                    // A move to another area while this request was in flight was dropped above,
                    // with currentAddress already changed; that area's list is asked for now,
                    // while the page is still added.
                    if(isAdded() && !address.equals(currentAddress)) loadLostList(currentAddress);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setLoading(false);
                    // The catch-up request for a newer area is started before this answer is
                    // drawn, so markers for the old area appear briefly and are replaced when the
                    // newer answer arrives.
                    if(isAdded() && !address.equals(currentAddress)) loadLostList(currentAddress);
                    Utils.logDebug("List = " + response.toString());

                    try {
                        JSONArray jsonArray = response.getJSONArray("list");
                        // An answer that comes after the screen was left is dropped.
                        if(jsonArray != null && isAdded()) {
                            // Markers are cleared only when the new list has items; an empty list
                            // leaves the previous area's markers on the map.
                            if(jsonArray.length() > 0) {
                                clearMarkers();
                            }

                            Marker marker;
                            Circle circle = null;
                            Resources resources = getResources();
                            // For each item: read its fields with defaults, style a marker view by
                            // animal type and report type, render it to an icon, and add the
                            // marker and a circle at the item's position.
                            for(int i = 0; i < jsonArray.length(); i++) {
                                marker = null;

                                JSONObject item = jsonArray.getJSONObject(i);
                                // Missing numeric fields default to 0, and 0 selects the first
                                // style in each branch below, so an item without "tp" or "amtp" is
                                // styled as type 0.
                                int index = item.optInt("lost", 0);
                                int type = item.optInt("tp", 0);
                                int animalType = item.optInt("amtp", 0);
                                int sex = item.optInt("gender", 0);
                                String image = item.optString("image", "");
                                String date = Utils.sanitizeStringValue(item.optString("date", ""));
                                String time = Utils.sanitizeStringValue(item.optString("time", ""));
                                String age = Utils.sanitizeStringValue(item.optString("age", ""));
                                String typeName = Utils.sanitizeStringValue(item.optString("race", ""));
                                String location = Utils.sanitizeStringValue(item.optString("area", ""));
                                String areaDetail = Utils.sanitizeStringValue(item.optString("areaDetail", ""));
                                String reward = Utils.sanitizeStringValue(item.optString("reward", ""));
                                String notice = Utils.sanitizeStringValue(item.optString("name", ""));

                                LostVO lost = new LostVO(index, type, animalType, sex, notice, image, date, time, age, typeName, location, areaDetail, reward);

                                // A new marker view is inflated for each item because its texts
                                // and colours differ from item to item before it is drawn into a
                                // bitmap.
                                View markerView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lost_marker, null);
                                ((TextView)markerView.findViewById(R.id.title)).setText(typeName);
                                ((TextView)markerView.findViewById(R.id.gender)).setText((sex == 0 ? "남아" : "여아") + (age.equals("") ? "" : " | " + age));
                                ImageView imageView = (ImageView)markerView.findViewById(R.id.image);
                                LinearLayout layout = (LinearLayout)markerView.findViewById(R.id.layout);
                                int drawRett;
                                int colorFillCircle;
                                int colorStrokeCircle;
                                // animalType 0 selects one icon and any other value the other;
                                // within each, type 0, type 1 and any other type select the three
                                // background colours and circle colours.
                                if(animalType == 0) {
                                    imageView.setBackgroundDrawable(resources.getDrawable(R.drawable.lost_white_dog));
                                    if(type == 0) {
                                        layout.setBackgroundColor(resources.getColor(R.color.lost));
                                        colorStrokeCircle = Color.parseColor("#99dd0000");
                                        colorFillCircle = Color.parseColor("#90dd0000");
                                    } else if (type == 1) {
                                        layout.setBackgroundColor(resources.getColor(R.color.lostSee));
                                        colorStrokeCircle = Color.parseColor("#99673ab7");
                                        colorFillCircle = Color.parseColor("#90673ab7");
                                    } else {
                                        layout.setBackgroundColor(resources.getColor(R.color.lostSafe));
                                        colorStrokeCircle = Color.parseColor("#99009688");
                                        colorFillCircle = Color.parseColor("#90009688");
                                    }
                                } else {
                                    imageView.setBackgroundDrawable(resources.getDrawable(R.drawable.lost_white_cat));
                                    if(type == 0) {
                                        layout.setBackgroundColor(resources.getColor(R.color.lost));
                                        colorStrokeCircle = Color.parseColor("#99dd0000");
                                        colorFillCircle = Color.parseColor("#90dd0000");
                                    } else if (type == 1) {
                                        layout.setBackgroundColor(resources.getColor(R.color.lostSee));
                                        colorStrokeCircle = Color.parseColor("#99673ab7");
                                        colorFillCircle = Color.parseColor("#90673ab7");
                                    } else {
                                        layout.setBackgroundColor(resources.getColor(R.color.lostSafe));
                                        colorStrokeCircle = Color.parseColor("#99009688");
                                        colorFillCircle = Color.parseColor("#90009688");
                                    }
                                }

                                // Missing "lat" or "lng" defaults to 0, so such an item is placed
                                // at coordinate 0 on that axis.
                                MarkerOptions options = new MarkerOptions();
                                options.position(new LatLng(item.optDouble("lat", 0), item.optDouble("lng", 0)));
                                // The title holds the item's index as text; onMarkerClick parses
                                // it back to find the matching MapVO.
                                options.title(Integer.toString(index));
                                // drawRett records whether the icon could be rendered; when it
                                // could not, no marker or circle is added for this item.
                                try {
                                    options.icon(BitmapDescriptorFactory.fromBitmap(renderToBitmap(markerView)));
                                    drawRett = 1;
                                } catch (IllegalArgumentException e) {
                                    drawRett = 0;
                                    e.printStackTrace();
                                }
                                if(drawRett == 1) {
                                    marker = googleMap.addMarker(options);

                                    CircleOptions circleOptions = new CircleOptions();
                                    circleOptions.center(new LatLng(item.optDouble("lat", 0), item.optDouble("lng", 0)));
                                    // CircleOptions radius is in metres, so each report gets a 50
                                    // m circle around its point.
                                    circleOptions.radius(50);
                                    circleOptions.strokeColor(colorFillCircle);
                                    circleOptions.fillColor(colorStrokeCircle);
                                    circle = googleMap.addCircle(circleOptions);
                                }

                                // Every parsed item is stored, even one without a marker, so
                                // mapVOs can hold more entries than there are markers on the map.
                                mapVOs.add(new MapVO(index, typeName, lost, marker, circle));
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
                    // Only this failure form logs the user out. The JSON-body failure above just
                    // resets loading (and asks for an area moved to meanwhile).
                    AppApplication.logout(getActivity());
                }
            });
        }
    }

    /**
     * Turns a camera target into a short area string and reloads the list when it differs from
     * currentAddress; each call starts its own geocoding task.
     */
    private void updateAddress(final double latitude, final double longitude) {
        final Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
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
                    // below, leaving the title, currentAddress and markers unchanged.
                    Address address = addresses.get(0);
                    // The first address line is split on single spaces, and the words kept are the
                    // second one through the third-from-last.
                    String[] array = address.getAddressLine(0).split(" ");
                    if(array != null && array.length > 0) {
                        // Example: with five words A B C D E the loop covers indices 1 and 2,
                        // giving stripMetroSuffix(B) + " C"; with three words the loop never runs,
                        // the builder stays empty and nothing changes.
                        if(array.length > 2) {
                            StringBuilder builder = new StringBuilder();
                            for(int i = 1; i < array.length - 2; i++) {
                                if(i == 1) {
                                    builder.append(Utils.stripMetroSuffix(array[i]));
                                } else {
                                    builder.append(" " + array[i]);
                                }
                            }

                            if(builder.length() > 0) {
                                // Comparing with currentAddress stops every small camera move
                                // inside the same area from sending a new list request.
                                if(!currentAddress.equals(builder.toString())) {
                                    Utils.logDebug("데이터가 변경되었습니다.");
                                    mTitleTV.setText(builder.toString());
                                    currentAddress = builder.toString();

                                    // If a request is already in flight this call is dropped, and
                                    // that request's handler asks again because currentAddress now
                                    // differs from the address it sent.
                                    loadLostList(currentAddress);
                                }
                            }
                            Utils.logDebug("CameraChange New Addr = " + builder.toString());
                        }
                    }
                    Utils.logDebug("Full Path = " + address.getAddressLine(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Fires for every camera change, including the move made after an address search, and hands
     * the new target to updateAddress.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LatLng position = cameraPosition.target;
        updateAddress(position.latitude, position.longitude);
    }

    /**
     * Stores the flag as given; it is set before a list request is sent and reset on success and
     * on both failure forms.
     */
    private void setLoading(boolean flag) {
        if(flag) {
            loading = true;
        } else {
            loading = false;
        }
    }

    /**
     * Handles only the address search (request code 500) when it also reports result code 500 with
     * data; other results are passed to the base class and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 500 && resultCode == 500 && data != null) {
            String sido = data.getStringExtra("sido");
            String gugun = data.getStringExtra("gugun");
            String dong = data.getStringExtra("dong");
            if(sido != null && gugun != null) {
                // sido and gugun are required; a missing dong becomes an empty string, so for sido
                // "X" and gugun "Y" the query is "X Y " with a trailing space.
                if(dong == null) {
                    dong = "";
                }
                String address = sido + " " + gugun + (dong != null ? " " + dong : "");
                // The query is forward-geocoded off the main thread; the camera move in AddrAsync
                // then reaches onCameraChange, which refreshes the title and the list.
                new AddrAsync().execute(address);
            }
        }
    }

    /**
     * Shows a members-only toast and then the dialog built in onResume.
     */
    private void showLoginDialog() {
        Utils.showToast(getActivity(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Returning true consumes the tap, so the map's default marker behaviour of opening an info
     * window and centring on the marker does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps are ignored while a list request is in flight, since mapVOs may be cleared and
        // rebuilt when the answer arrives.
        if(!loading) {
            // The same marker as the current selection only slides the panel back in if it was
            // hidden, without reloading its content.
            if(marker.getTitle().equals(Integer.toString(selectedId))) {
                if(mInfoLayout.getVisibility() == View.GONE) {
                    Utils.slideInView(mInfoLayout);
                    mMenuLayout.setVisibility(View.GONE);
                }
            } else {
                // Every entry whose index matches the marker title is passed to showLostInfo, so
                // with duplicate indices the last match is what stays on screen.
                for(int i = 0; i < mapVOs.size(); i++) {
                    MapVO vo = mapVOs.get(i);
                    if(vo.index == Integer.parseInt(marker.getTitle().trim())) {
                        showLostInfo(vo);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Fills the info panel from the item's LostVO, records its id as selectedId, then slides the
     * panel in and hides the bottom menu.
     */
    private void showLostInfo(MapVO vo) {
        Resources resources = getResources();
        selectedId = vo.index;
        LostVO lost = vo.lost;

        ImageLoader.getInstance().displayImage(lost.title, mInfoImageIV, AppApplication.noScaleImageOptions);
        mInfoTitleTV.setText(lost.contact);
        mInfoInfoTV.setText((lost.point == 0 ? "남아" : "여아") + " · " + lost.location + " · " + lost.time);
        mInfoTimeTV.setText(lost.info + (lost.reward.equals("") ? "" : " " + lost.reward));
        mInfoLocationTV.setText(lost.typeName + (lost.notice.equals("") ? "" : " " + lost.notice));

        // Type 0, type 1 and any other value each get their own colour and label, matching the
        // marker colours used in loadLostList.
        int type = lost.type;
        if(type == 0) {
            mInfoTypeLayout.setBackgroundColor(resources.getColor(R.color.lost));
            mInfoTypeTV.setText("실종");
        } else if(type == 1) {
            mInfoTypeLayout.setBackgroundColor(resources.getColor(R.color.lostSee));
            mInfoTypeTV.setText("목격");
        } else {
            mInfoTypeLayout.setBackgroundColor(resources.getColor(R.color.lostSafe));
            mInfoTypeTV.setText("보호");
        }

        // The extra row is hidden when the LostVO's image field is empty and otherwise shows that
        // field's text.
        if(lost.image.equals("")) {
            mInfoRewardLayout.setVisibility(View.GONE);
        } else {
            mInfoRewardTV.setText(lost.image);
            mInfoRewardLayout.setVisibility(View.VISIBLE);
        }

        Utils.slideInView(mInfoLayout);
        mMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Forward-geocodes a search string with an HTTP POST to the geocoding web service and moves
     * the camera to the first result.
     */
    private class AddrAsync extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... address) {
            InputStream is = null;
            JSONObject jObject = new JSONObject();
            String result = "";

            try {
                // Spaces are encoded as %20 in place in the argument array before the string is
                // put into the URL; no other character is encoded.
                address[0] = address[0].replaceAll(" ", "%20");
                Utils.logDebug("Address  = " + address[0]);
                String googleAddress = "https://maps.google.com/maps/api/geocode/json?address=";

                String url = googleAddress+address[0]+"&sensor=false&key=YOUR_API_KEY";
                HttpPost httppost = new HttpPost(url);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();

                StringBuilder sb = new StringBuilder();
                int li;
                while ((li = is.read()) != -1) {
                    sb.append((char) li);
                }
                // The body is read one byte at a time, each byte appended as a single char.
                result = sb.toString();
            } catch (IOException e) {
            }

            // After an IOException the result is still "", new JSONObject("") throws
            // JSONException, and the empty object built at the start is returned.
            try {
                jObject = new JSONObject(result.toString());
                Utils.logDebug("JOSN Object = " + jObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // A non-null mTitleTV is used as the sign that the views are still bound when the
            // lookup finishes.
            if(mTitleTV != null) {
                // An empty object, the outcome of any network or parse failure above, only writes
                // a debug log.
                if (result != null && result.length() > 0) {
                    try {
                        JSONArray resultsArray = result.getJSONArray("results");
                        // Only the first result is used; getJSONObject throws JSONException when
                        // "geometry" or "location" is missing, and that exception is caught below.
                        if (resultsArray != null && resultsArray.length() > 0) {
                            JSONObject geometryObject = resultsArray.getJSONObject(0).getJSONObject("geometry");
                            if (geometryObject != null) {
                                JSONObject locationObject = geometryObject.getJSONObject("location");
                                if (locationObject != null) {
                                    double lat = locationObject.optDouble("lat", 0);
                                    double lng = locationObject.optDouble("lng", 0);

                                    Utils.logDebug("Lat = " + lat);
                                    Utils.logDebug("Lng = " + lng);
                                    // The camera move starts the usual onCameraChange path, so the
                                    // title and list follow from there.
                                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17);
                                    googleMap.moveCamera(cu);
                                }
                            }
                        }

                        String status = result.optString("status", "");
                        if (status.equals("ZERO_RESULTS")) {
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.logDebug("sdfsdfs");
                }
            }
        }
    }

    /**
     * Reverse-geocodes one coordinate pair into an area string made of the admin area and the
     * locality, used when the map first becomes ready.
     */
    private class ReverseGeocodingTask extends AsyncTask<Double, Void, String> {
        private Context context;
        public ReverseGeocodingTask(Context context) {
            super();
            this.context = context;
        }

        // Finding address using reverse geocoding
        @Override
        protected String doInBackground(Double... params) {
            // Uses Locale.KOREA regardless of the device locale, whereas updateAddress uses the
            // default locale.
            Geocoder geocoder = new Geocoder(context, Locale.KOREA);

            double latitude = params[0].doubleValue();
            double longitude = params[1].doubleValue();

            List<Address> addresses = null;
            String addressText = "";

            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning currentAddress on a network failure makes onPostExecute see no change,
                // so the markers and list stay as they are.
                return currentAddress;
            }

            if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The admin area has its suffix removed by Utils.stripMetroSuffix and is joined to
                // the locality with a space.
                addressText = Utils.stripMetroSuffix(address.getAdminArea()) + " " + address.getLocality();
            }

            // An empty geocoder answer returns "", which onPostExecute treats as a new area when
            // currentAddress is non-empty; it clears the markers, loadLostList sends nothing for a
            // blank address, and the title is blanked.
            return addressText;
        }

        @Override
        protected void onPostExecute(String addressText) {
            // Only an area different from currentAddress changes anything, the same rule that
            // updateAddress follows.
            if(!currentAddress.equals(addressText)) {
                currentAddress = addressText;
                // Unlike the list answer handler, this clears the markers before asking, so the
                // map stays empty until the new list comes back.
                clearMarkers();
                loadLostList(currentAddress);
                mTitleTV.setText(addressText);
            }
        }
    }
}
