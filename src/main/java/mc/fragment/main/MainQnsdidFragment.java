/*
 * Builds the main sale and adoption screen. The first time the fragment becomes visible to the
 * user, it posts to the main-data endpoint and parses the reply into banner, sale, adoption and
 * question lists. Then, on the main thread, it fills an image slider and three RecyclerViews and
 * swaps the loading layout for the scroll layout. The inner adapters read those list fields, so
 * the lists must be filled before showContent sets the adapters, and the views must be bound by
 * onCreateView before the reply arrives or the reply is dropped. Scrolling of the outer
 * NestedScrollView becomes hide and show calls on the listener given to newInstance, and menu taps
 * open other activities or a dialog of trade options.
 */
package mc.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.board.BoardOneActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.center.TradeCenterActivity2;
import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.store.StoreMainActivity;
import mc.activity.trade.TradeActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.activity.trade.TradePersonalActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.ItemDecorationAlbumColumns;
import mc.view.SliderAnimalChildView;
import mc.vo.BannerAnimalVO;
import mc.vo.TradeVO;
import mc.vo.boast.BoastVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Fragment Layout
 */

public class MainQnsdidFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView and null until then; the response handler in
     * loadMainData tests mQnsdidRV to detect that.
     */
    @BindView(R.id.qnsdidRV) protected RecyclerView mQnsdidRV;
    @BindView(R.id.adoptRV) protected RecyclerView mAdoptRV;
    @BindView(R.id.questionRV) protected RecyclerView mQuestionRV;
    @BindView(R.id.slideLayout) protected SliderLayout mSliderLayout;
    @BindView(R.id.scrollLayout) protected NestedScrollView mScrollLayout;
    @BindView(R.id.loadingLayout) protected LinearLayout mLoadingLayout;


    /**
     * When true, onResume restarts the slider's automatic paging; setupSlider sets it for two or
     * more banners and onPause sets it unconditionally.
     */
    private boolean autoCycle = false;
    /**
     * Whether the last flip told the listener to show (true) or hide (false); starting true means
     * the first flip is a hide.
     */
    private boolean controlsVisible = true;
    /**
     * Guards setUserVisibleHint so the main data is requested at most once per fragment instance.
     */
    private boolean dataLoaded = false;
    /**
     * Scroll distance in pixels, summed only in the direction that would flip controlsVisible; a
     * hide or show fires once it passes 20 or -20, and then it resets to 0.
     */
    private int scrollOffset = 0;
    private Dialog progressDialog;
    /**
     * Options dialog shown by the adopt menu entries; created in onCreateView and rebuilt on
     * demand if null.
     */
    private Dialog tradeDialog;
    /**
     * Slides for the banner slider, rebuilt from each successful response.
     */
    private ArrayList<BannerAnimalVO> bannerList;
    /**
     * Sale rows in parse order: all dog items, then cat, then other; AnimalListAdapter's row
     * colours depend on that order.
     */
    private ArrayList<TradeVO> animalList;
    /**
     * Adoption rows: animalAdopt items, then adoptDog, then adoptCat; AdoptListAdapter chooses the
     * detail screen by position.
     */
    private ArrayList<TradeVO> adoptList;
    /**
     * Question posts; stays null when requestList is missing or empty, which skips setup of the
     * question list.
     */
    private ArrayList<BoastVO> requestList;
    /**
     * May be null; each scroll callback checks it before calling.
     */
    private OnRecyclerViewScrollListener scrollListener;

    /**
     * Shared by the three adapters to inflate rows; when newInstance got null, the first
     * onCreateViewHolder fetches one from the activity and stores it here.
     */
    private LayoutInflater inflater;

    /**
     * Dependencies go into fields rather than an arguments Bundle, so an instance built by the
     * no-argument constructor, as Android does when restoring fragments, has no scroll listener
     * and a null inflater; the adapters and the scroll callback both handle those nulls.
     */
    public static MainQnsdidFragment newInstance(LayoutInflater inflater, OnRecyclerViewScrollListener listener, OnLoginListener onLoginListener ) {
        MainQnsdidFragment fragment = new MainQnsdidFragment();

        fragment.inflater = inflater;
        fragment.scrollListener = listener;

        return fragment;
    }


    /**
     * 데이터 로딩 함수
     */
    private void loadMainData() {
        // The request carries no parameters; the same URL and params object go to
        // CustomJsonHttpResponse as well as to sendPost.
        RequestParams params = new RequestParams();


        HttpHandler.sendPost(getActivity(), "https://api.example:40398/noti/mainQnsdid", params, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/noti/mainQnsdid", params) {
            // Failure that came with a JSON body: only a connection-failure toast is shown, and
            // the content layout is not revealed.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
            }
            // Failure with a plain-text body goes to AppApplication.onAuthError instead of showing
            // a toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getActivity());
            }

            // Parses eight arrays into the list fields. Each array has its own try block, so a
            // missing key or a malformed entry only cuts that section short: items already added
            // stay, and later sections still run.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject resultJson) {
                super.onSuccess(statusCode, headers, resultJson);
                Utils.logDebug("MainQnsdidFragment = " + resultJson.toString());

                // If the views are not bound yet, the whole reply is discarded, and because
                // dataLoaded is already true, setUserVisibleHint will not request it again.
                if(mQnsdidRV != null) {

                    // Fresh lists on each response, so a reply replaces earlier data rather than
                    // appending to it.
                    bannerList = new ArrayList<BannerAnimalVO>();
                    animalList = new ArrayList<TradeVO>();

                    //배너 데이터
                    try {
                        // getJSONArray throws JSONException when the key is absent or not an
                        // array, which jumps straight to the catch below.
                        JSONArray bannerArray = resultJson.getJSONArray("animalBanner");
                        if(bannerArray != null ) {
                            Date currentDate = new Date();

                            for (int i = 0; i < bannerArray.length(); i++) {
                                JSONObject list = bannerArray.getJSONObject(i);

                                // A row without a t_regi object throws here and ends this
                                // section's loop; rows before it are kept.
                                JSONObject t_regi = list.getJSONObject("t_regi");
                                // Registration time in epoch milliseconds, as new Date(long)
                                // expects; a missing value gives 0, which formats as the epoch in
                                // the device time zone.
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                // Both values are formatted to the day in the default time zone,
                                // so the comparison is by calendar day, not by a 24-hour window:
                                // an entry from 23:50 yesterday shows its date even when it is
                                // only minutes old.
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    // DateFormat.format(Object) accepts a Number as epoch
                                    // milliseconds, so the raw long works here; an entry from
                                    // today shows only its time, such as 09:05.
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                // optInt and optString fall back to 0 and an empty string for
                                // missing fields, so a partial row still yields a banner.
                                bannerList.add(new BannerAnimalVO(
                                        list.optInt("trade", 0),
                                        list.optInt("state", 0),
                                        list.optInt("sellerType", 0),
                                        list.optInt("sType", 0),
                                        list.optInt("price", 0),
                                        list.optString("image", ""),
                                        list.optString("title", ""),
                                        list.optString("race", ""),
                                        list.optString("age", ""),
                                        list.optInt("ageNum"),
                                        list.optInt("sex"),
                                        list.optString("location"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //분양 개
                    try {
                        // The dog, cat and other arrays below are all appended to animalList, in
                        // that order.
                        JSONArray animalArray = resultJson.getJSONArray("animalDog");
                        if(animalArray != null ) {

                            Date currentDate = new Date();

                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject t_trade = animalArray.getJSONObject(i);

                                JSONObject t_regi = t_trade.getJSONObject("t_regi");
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                animalList.add(new TradeVO(
                                        t_trade.optInt("trade", 0),
                                        t_trade.optInt("state", 0),
                                        t_trade.optInt("sellerType", 0),
                                        t_trade.optString("image", ""),
                                        t_trade.optString("title", ""),
                                        t_trade.optString("age", ""),
                                        t_trade.optInt("ageNum"),
                                        t_trade.optInt("sex"),
                                        t_trade.optString("location"),
                                        t_trade.optInt("price"),
                                        t_trade.optString("race"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //분양 고양이
                    try {
                        JSONArray animalArray = resultJson.getJSONArray("animalCat");
                        if(animalArray != null ) {

                            Date currentDate = new Date();

                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject t_trade = animalArray.getJSONObject(i);

                                JSONObject t_regi = t_trade.getJSONObject("t_regi");
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                animalList.add(new TradeVO(
                                        t_trade.optInt("trade", 0),
                                        t_trade.optInt("state", 0),
                                        t_trade.optInt("sellerType", 0),
                                        t_trade.optString("image", ""),
                                        t_trade.optString("title", ""),
                                        t_trade.optString("age", ""),
                                        t_trade.optInt("ageNum"),
                                        t_trade.optInt("sex"),
                                        t_trade.optString("location"),
                                        t_trade.optInt("price"),
                                        t_trade.optString("race"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //분양 기타(기타동물)
                    try {
                        JSONArray animalArray = resultJson.getJSONArray("animalOther");
                        if(animalArray != null ) {

                            Date currentDate = new Date();

                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject t_trade = animalArray.getJSONObject(i);

                                JSONObject t_regi = t_trade.getJSONObject("t_regi");
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                animalList.add(new TradeVO(
                                        t_trade.optInt("trade", 0),
                                        t_trade.optInt("state", 0),
                                        t_trade.optInt("sellerType", 0),
                                        t_trade.optString("image", ""),
                                        t_trade.optString("title", ""),
                                        t_trade.optString("age", ""),
                                        t_trade.optInt("ageNum"),
                                        t_trade.optInt("sex"),
                                        t_trade.optString("location"),
                                        t_trade.optInt("price"),
                                        t_trade.optString("race"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Created here, after the sale sections, and then filled from the three
                    // adoption arrays in order.
                    adoptList = new ArrayList<TradeVO>();
                    //입양 동물
                    try {
                        JSONArray animalArray = resultJson.getJSONArray("animalAdopt");
                        if(animalArray != null ) {

                            Date currentDate = new Date();

                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject t_trade = animalArray.getJSONObject(i);

                                JSONObject t_regi = t_trade.getJSONObject("t_regi");
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                adoptList.add(new TradeVO(
                                        t_trade.optInt("trade", 0),
                                        t_trade.optInt("state", 0),
                                        t_trade.optInt("sellerType", 0),
                                        t_trade.optString("image", ""),
                                        t_trade.optString("title", ""),
                                        t_trade.optString("age", ""),
                                        t_trade.optInt("ageNum"),
                                        t_trade.optInt("sex"),
                                        t_trade.optString("location"),
                                        t_trade.optInt("price"),
                                        t_trade.optString("race"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //입양 개
                    try {
                        // adoptDog and adoptCat rows follow the animalAdopt rows in the same
                        // adoptList.
                        JSONArray animalArray = resultJson.getJSONArray("adoptDog");
                        if(animalArray != null ) {

                            Date currentDate = new Date();

                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject t_trade = animalArray.getJSONObject(i);

                                JSONObject t_regi = t_trade.getJSONObject("t_regi");
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                adoptList.add(new TradeVO(
                                        t_trade.optInt("trade", 0),
                                        t_trade.optInt("state", 0),
                                        t_trade.optInt("sellerType", 0),
                                        t_trade.optString("image", ""),
                                        t_trade.optString("title", ""),
                                        t_trade.optString("age", ""),
                                        t_trade.optInt("ageNum"),
                                        t_trade.optInt("sex"),
                                        t_trade.optString("location"),
                                        t_trade.optInt("price"),
                                        t_trade.optString("race"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //입양 고양이
                    try {
                        JSONArray animalArray = resultJson.getJSONArray("adoptCat");
                        if(animalArray != null ) {

                            Date currentDate = new Date();

                            for (int i = 0; i < animalArray.length(); i++) {
                                JSONObject t_trade = animalArray.getJSONObject(i);

                                JSONObject t_regi = t_trade.getJSONObject("t_regi");
                                long time = t_regi.optLong("time", 0);

                                //기존 날자랑 같은날이면 시간표시 아니면 날자 표시
                                SimpleDateFormat dateformat = new SimpleDateFormat("yy.MM.dd.");
                                String regiDate = dateformat.format(currentDate);
                                String boardDay = dateformat.format(new Date(time));
                                if (regiDate.equals(boardDay)) {
                                    dateformat = new SimpleDateFormat("HH:mm");
                                    regiDate = dateformat.format(time);
                                } else {
                                    regiDate = boardDay;
                                }

                                adoptList.add(new TradeVO(
                                        t_trade.optInt("trade", 0),
                                        t_trade.optInt("state", 0),
                                        t_trade.optInt("sellerType", 0),
                                        t_trade.optString("image", ""),
                                        t_trade.optString("title", ""),
                                        t_trade.optString("age", ""),
                                        t_trade.optInt("ageNum"),
                                        t_trade.optInt("sex"),
                                        t_trade.optString("location"),
                                        t_trade.optInt("price"),
                                        t_trade.optString("race"),
                                        regiDate
                                ));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //질문글
                    try {
                        JSONArray recentArray = resultJson.getJSONArray("requestList");
                        if( recentArray != null) {
                            // The list is created only for a non-empty array, so an empty array
                            // leaves requestList null, and showContent skips the question list.
                            if (recentArray != null && recentArray.length() > 0) {
                                requestList = new ArrayList<BoastVO>();
                                for (int i = 0; i < recentArray.length(); i++) {
                                    JSONObject list = recentArray.getJSONObject(i);
                                    requestList.add( new BoastVO(
                                            list.optInt("bst", 0),
                                            list.optString("title", ""),
                                            list.optString("image"),
                                            list.optInt("commentCnt")));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // showContent changes views, so it is queued on the main looper and runs after
                    // this callback returns.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showContent();
                        }
                    });
                }
            }
        });

    }

    /**
     * 화면 보여 주는 함수
     */
    private void showContent() {
        try {
            // bannerList is non-null after any successful parse, so an empty banner array also
            // takes the true branch.
            if( bannerList == null ) {
                setupSlider(false);
            } else {
                setupSlider(true);
            }
        } catch (Exception e) {
            // If filling the slider throws, the slider is hidden instead; slides added before the
            // exception are not removed.
            setupSlider(false);
        }

        // Each list is set up only when it exists; setupRecyclerView also returns early for an
        // empty list, which leaves that RecyclerView without an adapter.
        if( animalList != null) {
            setupRecyclerView(0);
        }
        if( adoptList != null) {
            setupRecyclerView(1);
        }

        if( requestList != null) {
            setupRecyclerView(2);
        }

        // Hysteresis on the outer scroll. Example with the controls visible and a dy of 8 per
        // event: the offset goes 8, 16, 24, and the next event sees 24 > 20, calls onScrollDown,
        // marks the controls hidden and resets the offset to 0. Scrolling up while visible adds
        // nothing, so a partial sum waits for more downward scrolling.
        mScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Positive dy means the user scrolled down, moving the content up.
                    int dy = scrollY - oldScrollY;
                    Utils.logDebug( " Scroll Y = "+scrollY+"  Old "+oldScrollY + " Scroll = "+scrollOffset + " Dy = "+dy + " controlsVisible = "+controlsVisible);
                    if (scrollOffset > 20 && controlsVisible) {
                        Utils.logDebug("Hide");
                        if(scrollListener != null )
                            scrollListener.onScrollDown();
                        controlsVisible = false;
                        scrollOffset = 0;
                    } else if (scrollOffset < -20 && !controlsVisible) {
                        if(scrollListener != null )
                            scrollListener.onScrollUp();
                        Utils.logDebug("Show");
                        controlsVisible = true;
                        scrollOffset = 0;
                    }
                    // The sum is updated after the threshold checks, so the event that crosses 20
                    // triggers the flip only on the following event.
                    if ((controlsVisible && dy > 0) ||
                            (!controlsVisible && dy < 0)) {
                        scrollOffset += dy;
                    }

                }
        });


        // The content becomes visible only after the slider and lists are configured in this same
        // main-thread call.
        mLoadingLayout.setVisibility(View.GONE);
        mScrollLayout.setVisibility(View.VISIBLE);


    }

    /**
     * RecyclerView Adapter
     * type : 0 => for Animal List
     *         1 => for Adopt List
     *         2 => for Question List
     */
    private void setupRecyclerView( int type) {

        // Type 0 fills the sale grid, 1 the adoption grid and 2 the question list; any other value
        // does nothing.
        if( type == 0 ) {
            if (animalList == null || animalList.size() <= 0)
                return;
            // Three columns, matching the one-third-of-screen image height set in
            // AnimalListAdapter's ViewHolder.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

            // Keeps up to 20 off-screen rows cached so they can come back without being rebound.
            mQnsdidRV.setItemViewCacheSize(20);
            mQnsdidRV.setDrawingCacheEnabled(true);
            mQnsdidRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mQnsdidRV.setLayoutManager(layoutManager);
            // Auto-measure lets the grid size itself to its full content inside the
            // NestedScrollView.
            mQnsdidRV.getLayoutManager().setAutoMeasureEnabled(true);
            AnimalListAdapter rvAdapter = new AnimalListAdapter();
            mQnsdidRV.setAdapter(rvAdapter);
            mQnsdidRV.setHasFixedSize(false);
            // With nested scrolling off, all scrolling goes to the outer NestedScrollView, whose
            // listener drives the hide and show calls.
            mQnsdidRV.setNestedScrollingEnabled(false);
            // Each call adds another decoration rather than replacing one; the second argument
            // equals the grid's column count.
            mQnsdidRV.addItemDecoration(new ItemDecorationAlbumColumns(10, 3));
        } else if( type == 1) {
            if (adoptList == null || adoptList.size() <= 0)
                return;

            // Four columns; AdoptListAdapter sizes its images to a quarter of the screen width to
            // match.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

            mAdoptRV.setItemViewCacheSize(20);
            mAdoptRV.setDrawingCacheEnabled(true);
            mAdoptRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mAdoptRV.setLayoutManager(layoutManager);
            mAdoptRV.getLayoutManager().setAutoMeasureEnabled(true);
            AdoptListAdapter rvAdapter = new AdoptListAdapter();
            mAdoptRV.setAdapter(rvAdapter);
            mAdoptRV.setHasFixedSize(false);
            mAdoptRV.setNestedScrollingEnabled(false);
            mAdoptRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 4));
        } else if( type == 2) {
            if( requestList == null || requestList.size() <= 0)
                return;
            // A plain vertical list for questions, one row per post.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            mQuestionRV.setItemViewCacheSize(20);
            mQuestionRV.setDrawingCacheEnabled(true);
            mQuestionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mQuestionRV.setLayoutManager(layoutManager);
            mQuestionRV.getLayoutManager().setAutoMeasureEnabled(true);
            QuestionListAdapter rvAdapter = new QuestionListAdapter();
            mQuestionRV.setAdapter(rvAdapter);
            // Unlike the grids, this list declares that adapter changes do not alter the
            // RecyclerView's own size.
            mQuestionRV.setHasFixedSize(true);
            mQuestionRV.setNestedScrollingEnabled(false);
        }

    }

    /**
     * Shows animalList as sale rows: image, title and a race | age | sex line, with a background
     * colour chosen by position. A tap opens the row's trade detail.
     */
    protected class AnimalListAdapter extends RecyclerView.Adapter<AnimalListAdapter.ViewHolder> {
        @Override
        public int getItemViewType(final int position) {
            // Single view type; the override returns the default.
            return super.getItemViewType(position);
        }

        @Override
        public AnimalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Falls back to the activity's inflater when newInstance got none, and caches it for
            // the other adapters.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }
            // With a null parent, the row root's layout_ attributes are not applied, and
            // RecyclerView supplies default layout params.
            return new AnimalListAdapter.ViewHolder(inflater.inflate(R.layout.row_main_menu_animal, null));
        }

        @Override
        public void onBindViewHolder(AnimalListAdapter.ViewHolder holder, int position) {
            TradeVO vo = animalList.get(position);

            ImageLoader.getInstance().displayImage(vo.image, holder.image, AppApplication.plainImageOptions);
            // Copies the image's LayoutParams width into its height. That width is a pixel size or
            // a constant such as MATCH_PARENT, not the measured width. This replaces the height
            // set in the ViewHolder constructor.
            holder.image.getLayoutParams().height = holder.image.getLayoutParams().width;

            holder.title.setText(vo.title);
            String age;

            int ages = vo.ageNum;
            // An ageNum above 0, or exactly -1, goes through Utils.formatMonthsAsYearsMonths; 0
            // and other negative values show the server's age text instead.
            if (ages > 0 || ages == -1) {
                age = Utils.formatMonthsAsYearsMonths(vo.ageNum);
            } else {
                age = vo.age;
            }

            // A sex of 0 selects the first label; any other value selects the second.
            holder.info.setText(vo.race + " | " + age + " | " +
                    (vo.sex == 0 ? "남아" : "여아"));

            // The safe badge is hidden for every sale row.
            holder.safeLayout.setVisibility(View.GONE);
            // Positions 0-2 get the dog colour, 3-5 the cat colour and the rest the other colour;
            // these match the dog, cat and other sections only when the dog and cat arrays each
            // held exactly three items.
            if( position < 3) {
                holder.infoLayout.setBackgroundColor( getResources().getColor(R.color.dogInfoColor));
            } else if( position < 6 ) {
                holder.infoLayout.setBackgroundColor( getResources().getColor(R.color.catInfoColor));
            } else {
                holder.infoLayout.setBackgroundColor( getResources().getColor(R.color.otherInfoColor));
            }

        }

        @Override
        public int getItemCount() {
            return animalList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.safeText) public TextView safeTV;
            @BindView(R.id.title) public TextView title;

            @BindView(R.id.infoLayout) public LinearLayout infoLayout;
            @BindView(R.id.info) public TextView info;

            @BindView(R.id.image) public ImageView image;


            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // Initial image height of one third of the screen width, one grid column;
                // onBindViewHolder overwrites it on each bind.
                image.getLayoutParams().height =  Utils.getScreenWidth(getActivity())/3;
            }

            @Override
            public void onClick(View v) {
                // The holder's current position indexes animalList, and that row's trade id is
                // passed as the "trade" extra.
                int position = this.getPosition();
                TradeVO vo = animalList.get(position);

                Intent page = new Intent(getActivity(), TradeInfoActivity.class);
                page.putExtra("trade", vo.trade );
                startActivity(page);
            }

        }
    }

    /**
     * Shows adoptList as compact rows with only the image and the location; the title area and
     * safe badge are hidden. A tap opens a detail screen chosen by the row's position.
     */
    protected class AdoptListAdapter extends RecyclerView.Adapter<AdoptListAdapter.ViewHolder> {
        @Override
        public int getItemViewType(final int position) {
            return super.getItemViewType(position);
        }

        @Override
        public AdoptListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }
            return new AdoptListAdapter.ViewHolder(inflater.inflate(R.layout.row_main_menu_animal, null));
        }

        @Override
        public void onBindViewHolder(AdoptListAdapter.ViewHolder holder, int position) {
            TradeVO vo = adoptList.get(position);

            ImageLoader.getInstance().displayImage(vo.image, holder.image, AppApplication.plainImageOptions);
            holder.image.getLayoutParams().height =  holder.image.getLayoutParams().width;

            String age;

            int ages = vo.ageNum;
            if (ages > 0 || ages == -1) {
                age = Utils.formatMonthsAsYearsMonths(vo.ageNum);
            } else {
                age = vo.age;
            }

            // The info line shows only the location; the age computed above is not displayed.
            holder.info.setText( vo.location );

            // The shared row layout's title area and safe badge are hidden for adoption rows.
            holder.titleLayout.setVisibility(View.GONE);
            holder.safeLayout.setVisibility(View.GONE);

            // The final height is a quarter of the screen width, one column of the four-column
            // grid, replacing the width copy assigned above.
            holder.image.getLayoutParams().height =  Utils.getScreenWidth(getActivity())/4;
        }

        @Override
        public int getItemCount() {
            return adoptList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.safeText) public TextView safeTV;

            @BindView(R.id.titleLayout) public LinearLayout titleLayout;
            @BindView(R.id.title) public TextView title;

            @BindView(R.id.info) public TextView info;

            @BindView(R.id.image) public ImageView image;


            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = this.getPosition();
                TradeVO vo = adoptList.get(position);

                Intent page;
                // Positions 0 to 3, the first row of the four-column grid, open TradeInfoActivity;
                // later positions open TradeCenterInfoActivity. Both receive the row's trade id as
                // "trade".
                if (position <= 3) {
                    page = new Intent(getActivity(), TradeInfoActivity.class);
                    page.putExtra("trade", vo.trade);
                } else {
                    page = new Intent(getActivity(), TradeCenterInfoActivity.class);
                    page.putExtra("trade", vo.trade);
                }
                startActivity(page);
            }

        }

    }

    /**
     * Shows requestList as text rows of title and comment count; a tap opens the post's detail
     * with its id as the "boast" extra.
     */
    protected class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {


        @Override
        public int getItemViewType(final int position) {
            return super.getItemViewType(position);
        }


        @Override
        public QuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }
            return new QuestionListAdapter.ViewHolder(inflater.inflate(R.layout.row_main_menu_question, null));
        }

        @Override
        public void onBindViewHolder(final QuestionListAdapter.ViewHolder holder, int position) {

            BoastVO vo = requestList.get(position);
            holder.title.setText( vo.title );
            // The count is turned into text first, because passing a bare int to setText would be
            // read as a string resource id.
            holder.commentCnt.setText( Integer.toString(vo.commentCount) );
        }

        @Override
        public int getItemCount() {
            return requestList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title) public TextView title;
            @BindView(R.id.commentCnt) public TextView commentCnt;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = this.getPosition();
                BoastVO vo = requestList.get(position);

                Intent page = new Intent(getActivity(), BoastNewDetailActivity.class);
                page.putExtra("boast", vo.id);
                startActivity(page);
            }
        }
    }

    /**
     * Fills the banner slider from bannerList, or hides it when isDataExists is false. A single
     * banner gets no indicator, a transformer that does nothing and no auto-cycling. Any other
     * count gets depth-page paging, a bottom-right indicator and timed auto-cycling.
     */
    private void setupSlider(boolean isDataExists) {
        if(isDataExists) {
            // The height comes from Utils.getThirdScreenWidth and is set before any slide is
            // added.
            mSliderLayout.getLayoutParams().height = Utils.getThirdScreenWidth(getActivity());

            // Cycling is stopped while slides are added and restarted below only outside the
            // single-banner case.
            mSliderLayout.stopAutoCycle();
            for (BannerAnimalVO vo : bannerList) {
                SliderAnimalChildView textSliderView = new SliderAnimalChildView(getActivity(), vo);
                mSliderLayout.addSlider(textSliderView);
            }

            if (bannerList.size() == 1) {
                mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                // An empty onTransform leaves the lone slide untouched while it is shown.
                mSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float v) {
                    }
                });
            } else {
                mSliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
                mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                // 5000 ms between automatic slide changes.
                mSliderLayout.setDuration(5000);
                mSliderLayout.setCurrentPosition(0);
                // Recorded so that onResume restarts cycling after the fragment comes back.
                autoCycle = true;

                if (mSliderLayout != null)
                    mSliderLayout.startAutoCycle();
            }
        } else {
            // Without banner data the slider is GONE and takes no space.
            mSliderLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Routes taps by view id: store, sale list (type 100), adoption dialog, question board (type
     * 30) and society trade list (type 200). The menu and "more" buttons of a section share one
     * target, and an id not listed here does nothing.
     */
    @OnClick
    protected void onClick(View view){
        switch (view.getId()) {
            case R.id.menuStore :
                startActivity(new Intent(getActivity(), StoreMainActivity.class));
                break;

            case R.id.menuQnsdid :
                startActivity( new Intent(getActivity(), TradePersonalActivity.class).putExtra("type", 100));
                break;

            case R.id.moreQnsdid :
                startActivity( new Intent(getActivity(), TradePersonalActivity.class).putExtra("type", 100));
                break;

            case R.id.menuAdopt :
                // The dialog is rebuilt only if it is null; onCreateView normally has already
                // built it.
                if(tradeDialog == null )
                    createTradeDialog();
                tradeDialog.show();
                break;

            case R.id.moreAdopt :
                if(tradeDialog == null )
                    createTradeDialog();
                tradeDialog.show();
                break;


            case R.id.menuRequest :
                startActivity(new Intent(getActivity(), BoardOneActivity.class).putExtra("type", 30));
                break;
            case R.id.moreQuestion:
                startActivity(new Intent(getActivity(), BoardOneActivity.class).putExtra("type", 30));
                break;

            case R.id.menuSociety :
                startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 200));
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout root's layout_ attributes are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_main_qnsdid, null);
        // Must run before any @BindView field is used; the reply handler in loadMainData checks
        // mQnsdidRV for this.
        ButterKnife.bind(this, view);

        progressDialog = Utils.createCancelableLoadingDialog(getActivity());
        // Built here so the adopt entries can show it at once; onClick rebuilds it only when it is
        // null.
        createTradeDialog();

        return view;
    }


    @Override
    public void onPause() {
        // autoCycle is always true after a pause, so onResume calls startAutoCycle() whatever the banner count
        // is.
        super.onPause();
        // Stops slide changes while the fragment is paused.
        if( mSliderLayout != null )
            mSliderLayout.stopAutoCycle();
        Utils.logDebug("StopAuto Cycle");
        autoCycle = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts paging only when a pause or a multi-banner setup has set autoCycle.
        if (mSliderLayout != null && autoCycle)
            mSliderLayout.startAutoCycle();

        Utils.logDebug("Start Cycle");
    }

    /**
     * Hosts that page fragments call this when a page becomes visible; the first visible call
     * starts the data request, so a page that is never shown does not load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser ) {
            if( !dataLoaded) {
                //로딩 루틴 시작
                Utils.logDebug("로딩을 시작합니다!");
                loadMainData();
                // Set as soon as the request is queued, whatever its outcome, so a failed or
                // dropped load is not retried by later visibility changes.
                dataLoaded = true;
            }
        }
    }

    /**
     * Builds the trade-options dialog with three entries, each starting an activity with a type
     * extra and then dismissing the dialog. The dialog is kept in tradeDialog and reused by every
     * later show.
     */
    private void createTradeDialog() {
        tradeDialog = new Dialog(getActivity(), R.style.PopupDialog);
        tradeDialog.setContentView(R.layout.dialog_trade_system);

        tradeDialog.findViewById(R.id.personal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 101));
                        tradeDialog.dismiss();
                    }
                });
        tradeDialog.findViewById(R.id.society).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the same screen, with the same type 200, as the menuSociety button
                        // in onClick.
                        startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 200));
                        tradeDialog.dismiss();
                    }
                });
        tradeDialog.findViewById(R.id.center).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), TradeCenterActivity2.class).putExtra("type", 1));
                        tradeDialog.dismiss();
                    }
                });
    }
}
