/*
 * Builds the home tab from lists handed in by newInstance. onCreateView reloads those lists from
 * the arguments Bundle, binds the views, measures the banner height, then wires up scroll
 * tracking, the five lists, the slider and the trade dialog. Five inner adapters index those same
 * fields by position, and their row clicks start detail activities. A contest row click fills one
 * shared dialog and records the entry's id and contest number, which recommendContest and
 * loadContestInfo later send to the server. Scroll direction is reported to the host listener, and
 * the slider's auto-cycle follows onPause and onResume.
 */
package mc.fragment.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.CommentActivity;
import mc.activity.WebViewActivity;
import mc.activity.board.BoardActivity;
import mc.activity.board.BoardFunActivity;
import mc.activity.board.BoardOneActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.bottom.ContestActivity;
import mc.activity.bottom.ContestDetailActivity;
import mc.activity.bottom.EventActivity;
import mc.activity.center.TradeCenterActivity2;
import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.game.RandomPhotoActivity;
import mc.activity.gift.GiftActivity;
import mc.activity.locationTalk.LocationTalkActivity;
import mc.activity.lost.LostActivity;
import mc.activity.shop.ShopActivity;
import mc.activity.temp.TempActivity2;
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.activity.tip.HoneyTipActivity;
import mc.activity.trade.TradeActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.activity.used.UsedTradeActivity2;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.module.OnPageChange;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.ItemDecorationAlbumColumns;
import mc.view.LoginDialog;
import mc.view.ShareDialog;
import mc.view.SliderImageView;
import mc.vo.BannerVO;
import mc.vo.TradeVO;
import mc.vo.boast.BoastVO;
import mc.vo.bottom.ContestVO;
import mc.vo.temp.TempVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab. Shows the contest, adopt, boast, temp and question sections and a banner slider. All
 * data and listeners come from newInstance; the lists and the contest count are also kept in its
 * arguments Bundle, the listeners are not.
 */
public class MainHomeFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind(this, view) in onCreateView and null before it; the setup methods
     * dereference them, so none of them may run earlier.
     */
    @BindView(R.id.scrollLayout) protected NestedScrollView mScrollLayout;
    /**
     * Never shown: onCreateView measures it only to get bannerHeight for the slider, then hides
     * it.
     */
    @BindView(R.id.banner) protected ImageView mBannerIV;
    @BindView(R.id.slider) protected SliderLayout mSliderLayout;
    @BindView(R.id.contestList) protected RecyclerView mContestRV;
    @BindView(R.id.adoptList) protected RecyclerView mAdoptRV;
    @BindView(R.id.boastList) protected RecyclerView mBoastRV;
    @BindView(R.id.tempList) protected RecyclerView mTempRV;
    @BindView(R.id.questionList) protected RecyclerView mQuestionRV;
    /**
     * Made visible only when newContestCount is positive; nothing in this class hides it again.
     */
    @BindView(R.id.newContestText) protected TextView mNewContestTV;
    /**
     * Set by loadCompanyName; only success is handled there, so after a failed request it keeps
     * its layout text.
     */
    @BindView(R.id.company) protected TextView mCompanyTV;

    /**
     * Comes only from newInstance and is not put in the Bundle, so it can be null; each adapter's
     * onCreateViewHolder then fills it from the activity's system service, and all adapters share
     * the result.
     */
    private LayoutInflater inflater;
    /**
     * The adapters read these lists by adapter position on every bind and click, and nothing here
     * notifies them, so the lists are treated as fixed once setupRecyclerViews has run.
     */
    private ArrayList<ContestVO> contests;
    private ArrayList<TradeVO> trades;
    private ArrayList<BoastVO> boasts;
    private ArrayList<TempVO> temps;
    /**
     * Question rows reuse BoastVO and show its title and commentCount.
     */
    private ArrayList<BoastVO> questions;
    /**
     * One slide per entry; a single entry also turns off the indicator and the page transition.
     */
    private ArrayList<BannerVO> banners;
    /**
     * tradeDialog and loadingDialog are built in onCreateView; contestDialog is built on the first
     * contest click and then reused. Both network calls show loadingDialog and dismiss it in their
     * callbacks.
     */
    private Dialog tradeDialog, contestDialog, loadingDialog;
    private OnRecyclerViewScrollListener scrollListener;
    private OnLoginListener loginListener;
    private OnPageChange pageChangeListener;
    /**
     * contestImage, contestCommentButton, contestNick and contestVideoLayout are looked up once,
     * when contestDialog is built, and refilled on every contest click.
     */
    private ImageView contestImage;
    private Button contestCommentButton;
    private TextView contestNick;
    /**
     * Read back from the arguments as 0 when the key is missing, which keeps the new-contest label
     * hidden.
     */
    private int newContestCount = 0;
    private LinearLayout contestVideoLayout;
    /**
     * onResume calls startAutoCycle() on the slider only while this is true. setupSlider sets it for more than
     * one banner, and onPause sets it on every pause.
     */
    private boolean sliderResumeNeeded = false;
    /**
     * scrollDistance is the run of scrolling counted toward the next hide or show, and
     * bannerHeight is the measured banner height in pixels. selectedContestId and
     * selectedContestCode hold the id and contestNo of the last contest row clicked; both are 0
     * before any click, and recommendContest refuses an id of 0. contestDetailId is passed as the
     * contestDetail extra.
     */
    private int scrollDistance = 0, bannerHeight = 0, selectedContestId = 0, selectedContestCode = 0, contestDetailId = 0;
    /**
     * True at start and after the host was last told onScrollUp; it decides which scroll direction
     * is counted.
     */
    private boolean isShowing = true;

    /**
     * Fetches the company name with a GET that has no parameters; only onSuccess is overridden, so
     * any failure goes to the base handler alone.
     */
    protected void loadCompanyName()
    {
        //회사이름
        HttpHandler.get(getActivity(), "https://server.example:40398/init/company", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A missing company key yields an empty string, which is still sanitized and set,
                // leaving the view blank.
                String company = Utils.sanitizeString(response.optString("company", ""));
                mCompanyTV.setText(company);
            }
        });
    }
    /**
     * Keeps the lists both in fields and, under fixed keys, in the arguments Bundle, which
     * onCreateView reads back. The inflater and the three listeners live only in fields, so a
     * fragment created without this method has them null: the adapters refill the inflater, and
     * the listener calls check for null.
     */
    public static MainHomeFragment newInstance(LayoutInflater inflater, OnRecyclerViewScrollListener scrollListener, OnLoginListener loginListener, ArrayList<BoastVO> boasts, ArrayList<ContestVO> contests, ArrayList<TradeVO> trades, ArrayList<TempVO> temps, ArrayList<BoastVO> questions, int newContestCount, ArrayList<BannerVO> banners, OnPageChange pageChangeListener)
    {
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.inflater = inflater;
        fragment.scrollListener = scrollListener;
        fragment.loginListener = loginListener;
        fragment.boasts = boasts;
        fragment.contests = contests;
        fragment.trades = trades;
        fragment.temps = temps;
        fragment.questions = questions;
        fragment.newContestCount = newContestCount;
        fragment.banners = banners;
        // These key names must match the ones onCreateView reads; a renamed key would make
        // onCreateView set that list to null, and its section would stay empty.
        Bundle args = new Bundle();
        args.putSerializable("boasts", boasts);
        args.putSerializable("contests", contests);
        args.putSerializable("trades", trades);
        args.putSerializable("temps", temps);
        args.putSerializable("questions", questions);
        args.putInt("newContestCount", newContestCount);
        args.putSerializable("banners", banners);
        fragment.setArguments(args);
        fragment.pageChangeListener = pageChangeListener;
        return fragment;
    }
    /**
     * Builds the adoption choice dialog with three buttons, each of which starts its activity and
     * then dismisses the dialog. Each call replaces tradeDialog with a new one; onCreateView calls
     * it once, and onClick calls it only when the field is null.
     */
    private void setupTradeDialog()
    {
        tradeDialog = new Dialog(getActivity(), R.style.PopupDialog);
        tradeDialog.setContentView(R.layout.dialog_trade_system);
        tradeDialog.findViewById(R.id.personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The personal and society buttons open the same activity and differ only in the
                // type extra.
                startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 101));
                tradeDialog.dismiss();
            }
        });
        tradeDialog.findViewById(R.id.society).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 200));
                tradeDialog.dismiss();
            }
        });
        tradeDialog.findViewById(R.id.center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getActivity(), TradeCenterActivity2.class).putExtra("type", 1));
                tradeDialog.dismiss();
            }
        });
    }
    /**
     * Sends a recommendation for selectedContestId. It checks login first (guests get
     * LoginDialog), then a non-zero id, then that loadingDialog exists; when loadingDialog is
     * null, it returns without a request or any message.
     */
    private void recommendContest()
    {
        if (Utils.isLoggedIn())
        {
            if (selectedContestId != 0)
            {
                if (loadingDialog != null)
                {
                    loadingDialog.show();
                    final RequestParams params = new RequestParams();
                    // The user number and token go with each request, alongside cn, the id of the
                    // contest entry.
                    params.put("no", AppApplication.getUserNo());
                    params.put("token", AppApplication.getUserToken());
                    params.put("cn", selectedContestId);
                    HttpHandler.post(getActivity(), "https://server.example:40398/contests/recommand", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/contests/recommand", params) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object)
                        {
                            // This failure form shows the server-connection toast; the string form
                            // below shows the app's network error instead.
                            super.onFailure(statusCode, headers, throwable, object);
                            Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                        {
                            super.onSuccess(statusCode, headers, response);
                            Utils.logDebug("Recommand Rsp = " + response.toString());
                            if (loadingDialog != null)
                            {
                                loadingDialog.dismiss();
                                // A missing result reads as 0; like any code outside 100 to 105,
                                // it only closes the loading dialog and shows no toast, while each
                                // of 100 to 105 shows its own toast.
                                int result = response.optInt("result", 0);
                                switch (result)
                                {
                                    case 100:
                                        Utils.showToast(getActivity(), "추천 완료!");
                                        break;
                                    case 101:
                                        Utils.showToast(getActivity(), "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                                        break;
                                    case 102:
                                        Utils.showToast(getActivity(), "내 자신을 추천하실 수는 없습니다.");
                                        break;
                                    case 103:
                                        Utils.showToast(getActivity(), "한 콘테스트당 3번까지 추천이 가능합니다.");
                                        break;
                                    case 104:
                                        Utils.showToast(getActivity(), "이미 추천하신 글입니다.");
                                        break;
                                    case 105:
                                        Utils.showToast(getActivity(), "해당 콘테스트는 종료되었습니다.");
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String res, Throwable t)
                        {
                            super.onFailure(statusCode, headers, res, t);
                            loadingDialog.dismiss();
                            AppApplication.showNetworkError(getActivity());
                        }
                    });
                }
            }
            else
            {
                Utils.showToast(getActivity(), "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
            }
        }
        else
        {
            Utils.showToast(getActivity(), "회원분만 사용이 가능합니다.");
            LoginDialog dialog = new LoginDialog(getActivity(), R.style.PopupDialog);
            // Without a login listener, the dialog still opens, only with no listener set on it.
            if (loginListener != null)
            {
                dialog.setLoginListener(loginListener);
            }
            dialog.show();
        }
    }

    /**
     * ButterKnife.bind in onCreateView routes clicks on every id listed here to this method, which
     * starts the matching activity, shows the trade dialog, or asks the host to change pages.
     */
    @OnClick({R.id.moreBoast, R.id.moreTemp, R.id.moreAdopt, R.id.moreContest, R.id.moreQuestion, R.id.menuTip, R.id.menuShop, R.id.menuLost, R.id.menuQnsdid, R.id.menuLocationTalk, R.id.menuShare, R.id.menuSponsor, R.id.menuHumor, R.id.menuAdopt, R.id.menuEvent, R.id.menuContestMuseum, R.id.menuGift, R.id.menuUsed, R.id.menuTemp})

    protected void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menuTip:
            {
                startActivity(new Intent(getActivity(), HoneyTipActivity.class));
                break;
            }
            case R.id.menuGift:
            {
                startActivity(new Intent(getActivity(), GiftActivity.class));
                break;
            }
            case R.id.menuEvent:
            {
                startActivity(new Intent(getActivity(), EventActivity.class));
                break;
            }
            case R.id.menuTemp:
            {
                startActivity(new Intent(getActivity(), TempActivity2.class));
                break;
            }
            case R.id.menuUsed:
            {
                startActivity(new Intent(getActivity(), UsedTradeActivity2.class));
                break;
            }
            case R.id.menuAdopt:
            {
                // Normally already built by onCreateView; this rebuilds it only if the field is
                // null.
                if (tradeDialog == null)
                {
                    setupTradeDialog();
                }
                tradeDialog.show();
                // menuAdopt both shows the dialog and asks the host for page 1, while moreAdopt at
                // the end only shows the dialog.
                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageChanged(1);
                }
                break;
            }
            case R.id.menuHumor:
            {
                startActivity(new Intent(getActivity(), BoardFunActivity.class));
                break;
            }
            case R.id.menuSponsor:
            {
                // With no page listener, menuSponsor and menuQnsdid do nothing.
                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageChanged(3);
                }
                break;
            }
            case R.id.menuQnsdid:
            {
                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageChanged(1);
                }
                break;
            }
            case R.id.menuShare:
            {
                startActivity(new Intent(getActivity(), BoardOneActivity.class).putExtra("type", 3));
                break;
            }
            case R.id.menuLost:
            {
                final Dialog dialog = new Dialog(getActivity(), R.style.PopupDialog);
                dialog.setContentView(R.layout.dialog_text_notice);
                // The notice layout's clear button is made visible because this flow uses it to go
                // on without asking for permission.
                dialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
                // Below API 23, or with fine location already granted, LostActivity opens at once;
                // otherwise a notice about the permission comes first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    {
                        ((TextView) dialog.findViewById(R.id.text)).setText("위치 권한은 사용자의 위치를 파악하여 가까운 목격/실종/보호 정보를 찾기 위해 사용됩니다.\n위치를 허용하신 후 GPS를 키시면 지도가 자신의 위치에서 시작됩니다.");
                        dialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                // Skipping the request still opens LostActivity, without location
                                // permission.
                                dialog.dismiss();
                                startActivity(new Intent(getActivity(), LostActivity.class));
                            }
                        });
                        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                {
                                    // Request code 200 is the one onRequestPermissionsResult
                                    // matches, and it opens LostActivity whatever the user
                                    // answered.
                                    requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.show();
                    }
                    else
                    {
                        startActivity(new Intent(getActivity(), LostActivity.class));
                    }
                }
                else
                {
                    startActivity(new Intent(getActivity(), LostActivity.class));
                }
                break;
            }
            case R.id.menuLocationTalk:
            {
                startActivity(new Intent(getActivity(), LocationTalkActivity.class));
                break;
            }
            case R.id.menuContestMuseum:
            {
                startActivity(new Intent(getActivity(), RandomPhotoActivity.class));
                break;
            }
            case R.id.menuShop:
            {
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
            }
            // menuTemp and moreTemp open the same activity.
            case R.id.moreTemp:
            {
                startActivity(new Intent(getActivity(), TempActivity2.class));
                break;
            }
            case R.id.moreBoast:
            {
                // Both more links open BoardActivity, told apart only by the position extra: 1
                // here and 3 for questions.
                startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("position", 1));
                break;
            }
            case R.id.moreQuestion:
            {
                startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("position", 3));
                break;
            }
            case R.id.moreContest:
            {
                startActivity(new Intent(getActivity(), ContestActivity.class));
                break;
            }
            case R.id.moreAdopt:
            {
                if (tradeDialog == null)
                {
                    setupTradeDialog();
                }
                tradeDialog.show();
                break;
            }
        }
    }

    /**
     * Builds the lists first, then turns raw scroll deltas into single onScrollDown and onScrollUp
     * calls. Only movement in the direction that would change the state is summed; a call fires
     * once the sum passes 20 pixels, and the sum then resets.
     */
    private void setupScrollListener()
    {
        setupRecyclerViews();
        mScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                final int dy = scrollY - oldScrollY;
                // The sum is checked before this event's delta is added. From the start, scrolling
                // down in steps of 8 sums to 8, 16, then 24; the fourth event fires onScrollDown,
                // resets the sum to 0, and adds nothing, since the hidden state counts only upward
                // moves.
                if (scrollDistance > 20 && isShowing)
                {
                    if (scrollListener != null)
                    {
                        scrollListener.onScrollDown();
                    }
                    isShowing = false;
                    scrollDistance = 0;
                }
                else if (scrollDistance < -20 && !isShowing)
                {
                    if (scrollListener != null)
                    {
                        scrollListener.onScrollUp();
                    }
                    isShowing = true;
                    scrollDistance = 0;
                }
                // && binds before ||, so dy is added only for a downward move while shown or an
                // upward move while hidden; moves the other way are dropped, not subtracted.
                if (isShowing && dy > 0 || !isShowing && dy < 0)
                {
                    scrollDistance += dy;
                }
            }
        });
    }
    /**
     * Sets up each list only when its data is non-null and non-empty, leaving the other
     * RecyclerViews without a layout manager or adapter. The slider is built last, and only when
     * banners exist.
     */
    private void setupRecyclerViews()
    {
        if (contests != null && contests.size() > 0)
        {
            // Contest and adopt rows use four columns, boast and temp rows three, and questions a
            // vertical list; each grid decoration's second argument matches its column count.
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            mContestRV.setItemViewCacheSize(20);
            mContestRV.setDrawingCacheEnabled(true);
            mContestRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mContestRV.setLayoutManager(manager);
            mContestRV.getLayoutManager().setAutoMeasureEnabled(true);
            final ContestListAdapter adapter = new ContestListAdapter();
            mContestRV.setAdapter(adapter);
            mContestRV.setHasFixedSize(false);
            // Nested scrolling is off for every list, so the outer NestedScrollView takes the
            // scroll and its listener sees all movement.
            mContestRV.setNestedScrollingEnabled(false);
            mContestRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 4));
        }
        if (trades != null && trades.size() > 0)
        {
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            mAdoptRV.setItemViewCacheSize(20);
            mAdoptRV.setDrawingCacheEnabled(true);
            mAdoptRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mAdoptRV.setLayoutManager(manager);
            mAdoptRV.getLayoutManager().setAutoMeasureEnabled(true);
            final AdoptListAdapter adapter = new AdoptListAdapter();
            mAdoptRV.setAdapter(adapter);
            mAdoptRV.setHasFixedSize(false);
            mAdoptRV.setNestedScrollingEnabled(false);
            mAdoptRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 4));
        }
        if (boasts != null && boasts.size() > 0)
        {
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            mBoastRV.setItemViewCacheSize(20);
            mBoastRV.setDrawingCacheEnabled(true);
            mBoastRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mBoastRV.setLayoutManager(manager);
            mBoastRV.getLayoutManager().setAutoMeasureEnabled(true);
            final BoastListAdapter adapter = new BoastListAdapter();
            mBoastRV.setAdapter(adapter);
            mBoastRV.setHasFixedSize(true);
            mBoastRV.setNestedScrollingEnabled(false);
            mBoastRV.addItemDecoration(new ItemDecorationAlbumColumns(10, 3));
        }
        if (temps != null && temps.size() > 0)
        {
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            mTempRV.setItemViewCacheSize(20);
            mTempRV.setDrawingCacheEnabled(true);
            mTempRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mTempRV.setLayoutManager(manager);
            mTempRV.getLayoutManager().setAutoMeasureEnabled(true);
            final TempListAdapter adapter = new TempListAdapter();
            mTempRV.setAdapter(adapter);
            mTempRV.setHasFixedSize(true);
            mTempRV.setNestedScrollingEnabled(false);
            mTempRV.addItemDecoration(new ItemDecorationAlbumColumns(10, 3));
        }
        if (questions != null && questions.size() > 0)
        {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mQuestionRV.setItemViewCacheSize(20);
            mQuestionRV.setDrawingCacheEnabled(true);
            mQuestionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mQuestionRV.setLayoutManager(manager);
            mQuestionRV.getLayoutManager().setAutoMeasureEnabled(true);
            final QuestionListAdapter adapter = new QuestionListAdapter();
            mQuestionRV.setAdapter(adapter);
            mQuestionRV.setHasFixedSize(true);
            mQuestionRV.setNestedScrollingEnabled(false);
        }
        if (banners != null && banners.size() > 0)
        {
            setupSlider(true);
        }
    }
    /**
     * Rebuilds the slider from banners when show is true and otherwise just hides it; the slider
     * stays hidden while slides are added and is shown again at the end.
     */
    private void setupSlider(boolean show)
    {
        if (show)
        {
            mSliderLayout.setVisibility(View.GONE);
            // Uses the height measured for mBannerIV in onCreateView, which runs that measure
            // before calling this; called earlier, the height would be 0.
            mSliderLayout.getLayoutParams().height = bannerHeight;
            // Auto-cycle is stopped while slides are added; only the branch for several banners
            // starts it again.
            mSliderLayout.stopAutoCycle();
            for (BannerVO banner : banners)
            {
                SliderImageView imageView = new SliderImageView(getActivity(), banner);
                // Each slide gets the same page listener that the menu clicks use.
                imageView.setPageChangeListener(pageChangeListener);
                mSliderLayout.addSlider(imageView);
            }
            // With a single banner, startAutoCycle() is not called here and the flag stays false. onPause still
            // sets the flag, so after the first pause onResume calls startAutoCycle() for a single banner too.
            if (banners.size() == 1)
            {
                // a single banner gets no indicator and a transformer that does nothing
                mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                mSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View page, float position) {

                    }
                });
            }
            else
            {
                mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Stack);
                mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                // Five seconds per slide, starting from the first.
                mSliderLayout.setDuration(5000);
                mSliderLayout.setCurrentPosition(0);
                sliderResumeNeeded = true;
                if (mSliderLayout != null)
                {
                    mSliderLayout.startAutoCycle();
                }
            }
            mSliderLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mSliderLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the selected contest's title, subject and open flag by its contestNo, then opens
     * ContestDetailActivity with them; contestDetailId is passed along as the contestDetail extra.
     */
    private void loadContestInfo()
    {
        if (loadingDialog != null)
        {
            loadingDialog.show();
        }
        final RequestParams params = new RequestParams();
        // selectedContestCode is the contestNo of the last clicked contest row, set before the
        // dialog's contest button can be pressed.
        params.put("cn", selectedContestCode);
        HttpHandler.post(getActivity(), "https://server.example:40398/contests/getInfo", params, new CustomJsonHttpResponse(getActivity(), "https://server.example:40398/contests/getInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object)
            {
                super.onFailure(statusCode, headers, throwable, object);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Contest Info Rsp = " + response.toString());
                // All success handling, navigation included, sits inside this check, so with no
                // loading dialog a success opens nothing.
                if (loadingDialog != null)
                {
                    loadingDialog.dismiss();
                    try
                    {
                        // getJSONObject throws JSONException when data is missing or not an
                        // object, and the catch below turns that into the error toast.
                        final JSONObject data = response.getJSONObject("data");
                        if (data != null)
                        {
                            final String title = Utils.sanitizeString(data.optString("title", ""));
                            final String subject = Utils.sanitizeString(data.optString("subject", ""));
                            // A missing isOpen reads as 0.
                            final int open = data.optInt("isOpen", 0);
                            startActivity(new Intent(getActivity(), ContestDetailActivity.class).putExtra("contest", selectedContestCode).putExtra("contestDetail", contestDetailId).putExtra("title", title).putExtra("subject", subject).putExtra("open", open));
                        }
                        else
                        {
                            Utils.showToast(getActivity(), "오류가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Utils.showToast(getActivity(), "오류가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t)
            {
                super.onFailure(statusCode, headers, res, t);
                if (loadingDialog != null)
                {
                    loadingDialog.dismiss();
                }
                AppApplication.showNetworkError(getActivity());
            }
        });
    }

    /**
     * Restores the lists from the arguments, inflates and binds the layout, then runs setup in the
     * order the later steps need: banner height first, then the loading dialog, then lists and
     * slider, the trade dialog and the company-name request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Whenever arguments exist, every list field is replaced by its Bundle value, so a missing
        // key sets that list to null and its section is skipped.
        Bundle args = getArguments();
        if (args != null)
        {
            boasts = (ArrayList<BoastVO>) args.getSerializable("boasts");
            contests = (ArrayList<ContestVO>) args.getSerializable("contests");
            trades = (ArrayList<TradeVO>) args.getSerializable("trades");
            temps = (ArrayList<TempVO>) args.getSerializable("temps");
            questions = (ArrayList<BoastVO>) args.getSerializable("questions");
            newContestCount = args.getInt("newContestCount");
            banners = (ArrayList<BannerVO>) args.getSerializable("banners");
        }
        final View view = inflater.inflate(R.layout.fragment_main_home, null);
        // Fills the @BindView fields and hooks the @OnClick ids to onClick.
        ButterKnife.bind(this, view);
        // Measures the hidden banner image at full screen width, with the height taken from its
        // layout params under an unspecified parent height: a fixed height is used as is;
        // otherwise the image reports its own measured height. The result sizes the slider in
        // setupSlider.
        mBannerIV.measure(View.MeasureSpec.makeMeasureSpec(Utils.getScreenWidth(getActivity()), View.MeasureSpec.EXACTLY), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, mBannerIV.getLayoutParams().height));
        bannerHeight = mBannerIV.getMeasuredHeight();
        Utils.logDebug("BannerHei = " + bannerHeight);
        mBannerIV.setVisibility(View.GONE);
        // Must exist before setupScrollListener and any click: the network methods show and
        // dismiss it, and recommendContest does nothing without it.
        loadingDialog = Utils.createLoadingDialog(getActivity());
        // Also builds the lists and slider, so it needs the bound views and the bannerHeight
        // measured above.
        setupScrollListener();
        // Built here in advance; the adopt menu handlers reuse it.
        setupTradeDialog();
        loadCompanyName();
        if (newContestCount > 0)
        {
            mNewContestTV.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Restarts auto-cycle only when setupSlider found several banners or an earlier pause set the
     * flag.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (mSliderLayout != null && sliderResumeNeeded)
        {
            mSliderLayout.startAutoCycle();
        }
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // mSliderLayout is null until onCreateView binds it.
        if (mSliderLayout != null)
        {
            mSliderLayout.stopAutoCycle();
        }
        // Set on every pause, whatever the banner count, so the next onResume calls startAutoCycle().
        sliderResumeNeeded = true;
    }

    /**
     * Only request code 200, from the menuLost notice, is handled, and it opens LostActivity
     * whether or not the permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200)
        {
            startActivity(new Intent(getActivity(), LostActivity.class));
        }
    }

    /**
     * Shows temps in three columns. A row's state box appears only for states 1 to 3, and a click
     * opens the send or receive detail screen depending on the row's position.
     */
    protected class TempListAdapter extends RecyclerView.Adapter<TempListAdapter.ViewHolder>{
        @Override
        public TempListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is fetched here once when newInstance gave none, then shared by every
            // adapter through the fragment field.
            if (inflater == null)
            {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_main_menu_temp, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final TempListAdapter.ViewHolder holder, final int position)
        {
            final TempVO vo = temps.get(position);
            ImageLoader.getInstance().displayImage(vo.imageUrl, holder.image, AppApplication.plainImageOptions);
            holder.title.setText(vo.title);
            holder.info.setText(vo.info);
            // The state text is set for every state, even when its box is hidden below.
            holder.stateText.setText(Utils.getCollectionStatusText(vo.state, vo.type));
            // States 1, 2 and 3 all show the box; any other value hides it, which also resets a
            // recycled row that showed it before.
            if (vo.state == 1)
            {
                holder.stateLayout.setVisibility(View.VISIBLE);
            }
            else if (vo.state == 2)
            {
                holder.stateLayout.setVisibility(View.VISIBLE);
            }
            else if (vo.state == 3)
            {
                holder.stateLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.stateLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return temps.size();
        }

        /**
         * Returns the default, so every row shares one view type and onCreateViewHolder ignores
         * viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        /**
         * Binds its views through ButterKnife, listens for clicks on the whole row, and sets the
         * image height once at creation.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title) public TextView title;
            @BindView(R.id.infoLayout) public LinearLayout infoLayout;
            @BindView(R.id.info) public TextView info;
            @BindView(R.id.image) public ImageView image;
            @BindView(R.id.statusLayout) public LinearLayout stateLayout;
            @BindView(R.id.status) public TextView stateText;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // A third of the screen width, for example 360 pixels on a 1080-pixel screen,
                // matching the three columns.
                image.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 3;
            }

            @Override
            public void onClick(View v)
            {
                final int position = getPosition();
                final TempVO info = temps.get(position);
                final Intent intent;
                // The first three rows, positions 0 to 2, open TempInfoSendActivity and the rest
                // open TempInfoReceiveActivity; both get the row's id as the temp extra.
                if (position < 3)
                {
                    intent = new Intent(getActivity(), TempInfoSendActivity.class);
                }
                else
                {
                    intent = new Intent(getActivity(), TempInfoReceiveActivity.class);
                }
                intent.putExtra("temp", info.id);
                startActivity(intent);
            }
        }
    }
    /**
     * Shows boasts in three columns with only the image and title filled; the row's other bound
     * views keep their layout state, and a click opens BoastNewDetailActivity with the boast's id.
     */
    protected class BoastListAdapter extends RecyclerView.Adapter<BoastListAdapter.ViewHolder>{
        @Override
        public BoastListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_main_menu_boast, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final BoastListAdapter.ViewHolder holder, final int position)
        {
            final BoastVO vo = boasts.get(position);
            ImageLoader.getInstance().displayImage(vo.imageUrl, holder.image, AppApplication.plainImageOptions);
            holder.title.setText(vo.title);
        }

        @Override
        public int getItemCount() {
            return boasts.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.title) public TextView title;
            @BindView(R.id.infoLayout) public LinearLayout infoLayout;
            @BindView(R.id.info) public TextView info;
            @BindView(R.id.safeText) public TextView safeTV;
            @BindView(R.id.image) public ImageView image;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                // Same third-of-screen image height as the temp rows.
                image.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 3;
            }

            @Override
            public void onClick(View v)
            {
                final int position = getPosition();
                final BoastVO info = boasts.get(position);
                final Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast", info.id);
                startActivity(intent);
            }
        }
    }
    /**
     * Lists questions vertically with title and comment count; a click opens the same
     * BoastNewDetailActivity as a boast row, keyed by the boast extra.
     */
    protected class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder>{
        @Override
        public QuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_main_menu_question, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final QuestionListAdapter.ViewHolder holder, final int position)
        {
            final BoastVO vo = questions.get(position);
            holder.title.setText(vo.title);
            // Converted to text first, because setText with an int would look the number up as a
            // string resource.
            holder.commentCnt.setText(Integer.toString(vo.commentCount));
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title) public TextView title;
            @BindView(R.id.commentCnt) public TextView commentCnt;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                final int position = getPosition();
                final BoastVO info = questions.get(position);
                final Intent intent = new Intent(getActivity(), BoastNewDetailActivity.class);
                intent.putExtra("boast", info.id);
                startActivity(intent);
            }
        }
    }
    /**
     * Shows contest entries in four columns on the row_main_menu_animal layout, which adopt rows
     * also use, with its title and safe boxes hidden; a click fills and shows the single contest
     * dialog.
     */
    protected class ContestListAdapter extends RecyclerView.Adapter<ContestListAdapter.ViewHolder>{
        @Override
        public ContestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_main_menu_animal, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ContestListAdapter.ViewHolder holder, final int position)
        {
            final ContestVO vo = contests.get(position);
            ImageLoader.getInstance().displayImage(vo.imageUrl, holder.image, AppApplication.plainImageOptions);
            holder.info.setText(vo.info);
            holder.titleLayout.setVisibility(View.GONE);
            holder.safeLayout.setVisibility(View.GONE);
            // A quarter of the screen width, for example 270 pixels on a 1080-pixel screen, with
            // the play icon at half that, 135 by 135.
            holder.image.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 4;
            holder.playIV.getLayoutParams().width = Utils.getScreenWidth(getActivity()) / 4 / 2;
            holder.playIV.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 4 / 2;
            // mediaType 1 shows the video overlay; other values hide it, which resets recycled
            // rows.
            if (vo.mediaType == 1)
            {
                holder.videoLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.videoLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return contests.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        /**
         * Binds all eight views; the click handler builds contestDialog on first use and fills it
         * again on every click.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.safeText) public TextView safeTV;
            @BindView(R.id.titleLayout) public LinearLayout titleLayout;
            @BindView(R.id.title) public TextView title;
            @BindView(R.id.info) public TextView info;
            @BindView(R.id.image) public ImageView image;
            @BindView(R.id.videoLayout) public LinearLayout videoLayout;
            @BindView(R.id.play) public ImageView playIV;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                final int position = getPosition(); // id 가 0부터 시작함
                // Built only once: the handlers set here read the row from view tags and the
                // selected fields, so they still act on the right entry when the dialog is reused
                // for another row.
                if (contestDialog == null)
                {
                    contestDialog = new Dialog(getActivity(), R.style.PopupDialog);
                    contestDialog.setContentView(R.layout.dialog_contest);
                    contestImage = (ImageView) contestDialog.findViewById(R.id.image);
                    contestNick = (TextView) contestDialog.findViewById(R.id.nick);
                    contestCommentButton = (Button) contestDialog.findViewById(R.id.comment);
                    contestVideoLayout = (LinearLayout) contestDialog.findViewById(R.id.videoLayout);
                    contestDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            contestDialog.dismiss();
                        }
                    });
                    // The recommend and contest buttons both close the dialog, then act on the
                    // fields set by the last click: recommendContest uses selectedContestId and
                    // loadContestInfo uses selectedContestCode.
                    contestDialog.findViewById(R.id.recommand).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            contestDialog.dismiss();
                            recommendContest();
                        }
                    });
                    contestDialog.findViewById(R.id.contest).setVisibility(View.VISIBLE);
                    contestDialog.findViewById(R.id.contest).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            contestDialog.dismiss();
                            loadContestInfo();
                        }
                    });
                    contestDialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            // The tag is set to the clicked row's position just before show, so
                            // this handler, built on the first click, still finds the current
                            // entry.
                            final int pos = (int) view.getTag();
                            // Only the list lookup and the share dialog are inside the try; the
                            // catch turns any exception there into a toast.
                            try
                            {
                                final ContestVO info = contests.get(pos);
                                final ShareDialog dialog = new ShareDialog(getActivity(), R.style.PopupDialog);
                                dialog.setLinkType(2);
                                dialog.setContentInfo("빨리 와서 우리 아이 사진 추천 눌러줘! +_+ 1등하면 바나나우유 사줄게!", info.imageUrl, info.contestNo, info.id);
                                dialog.show();
                            }
                            catch (Exception e)
                            {
                                Utils.showToast(getActivity(), "에러가 발생했습니다.");
                            }
                        }
                    });
                    contestImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            final int pos = (int) view.getTag();
                            final ContestVO vo = contests.get(pos);
                            // Opens the entry's link in WebViewActivity only when linkUrl is not
                            // empty; otherwise the tap does nothing.
                            if (!vo.linkUrl.equals(""))
                            {
                                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", vo.linkUrl).putExtra("titleLayout", 1));
                            }
                        }
                    });
                }
                if (contestDialog != null)
                {
                    // Both tags must be set before show, since the share and image handlers read
                    // the row's position from them.
                    contestImage.setTag(position);
                    contestDialog.findViewById(R.id.share).setTag(position);
                    if (contests.get(position).mediaType == 1)
                    {
                        contestVideoLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        contestVideoLayout.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(contests.get(position).imageUrl, contestImage, AppApplication.plainImageOptions);
                    contestNick.setText("참가자 : " + contests.get(position).nick);
                    // These two fields are what the recommend and contest buttons later send.
                    selectedContestId = contests.get(position).id;
                    selectedContestCode = contests.get(position).contestNo;
                    contestCommentButton.setText("댓글(" + contests.get(position).commentCount + ")");
                    // The comment button gets a new listener on each click, and the listener reads
                    // selectedContestId when tapped, together with the type extra 33.
                    contestCommentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            final Intent intent = new Intent(getActivity(), CommentActivity.class);
                            intent.putExtra("target", selectedContestId);
                            intent.putExtra("type", 33);
                            startActivity(intent);
                        }
                    });
                    contestDialog.show();
                }
            }
        }
    }
    /**
     * Shows adoption posts in four columns on the same row layout as contests, with the title and
     * safe boxes hidden; a click opens one of two trade detail screens depending on position.
     */
    protected class AdoptListAdapter extends RecyclerView.Adapter<AdoptListAdapter.ViewHolder>{
        @Override
        public AdoptListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = inflater.inflate(R.layout.row_main_menu_animal, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final AdoptListAdapter.ViewHolder holder, final int position)
        {
            final TradeVO vo = trades.get(position);
            ImageLoader.getInstance().displayImage(vo.imageUrl, holder.image, AppApplication.plainImageOptions);
            holder.image.getLayoutParams().height = holder.image.getLayoutParams().width;
            if (vo.status > 0 || vo.status == -1)
            {
                Utils.getSplitStatusText(vo.status);
            }
            else
            {
                final String title = vo.title;
            }
            // Only the info text is set; the title box is hidden on the next line.
            holder.info.setText(vo.info);
            holder.titleLayout.setVisibility(View.GONE);
            holder.safeLayout.setVisibility(View.GONE);
            // The image height ends up at a quarter of the screen width, for example 270 pixels on
            // a 1080-pixel screen.
            holder.image.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 4;
        }

        @Override
        public int getItemCount() {
            return trades.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.safeText) public TextView safeTV;
            @BindView(R.id.titleLayout) public LinearLayout titleLayout;
            @BindView(R.id.title) public TextView title;
            @BindView(R.id.info) public TextView info;
            @BindView(R.id.image) public ImageView image;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                final int position = getPosition();
                final TradeVO info = trades.get(position); // Trade Data
                final Intent intent;
                // Positions 0 to 3, the first four rows, open TradeInfoActivity and later rows
                // open TradeCenterInfoActivity, both with the trade id; the temp rows split at
                // position 3 instead, giving three send rows.
                if (position <= 3)
                {
                    intent = new Intent(getActivity(), TradeInfoActivity.class);
                    intent.putExtra("trade", info.id);
                }
                else
                {
                    intent = new Intent(getActivity(), TradeCenterInfoActivity.class);
                    intent.putExtra("trade", info.id);
                }
                startActivity(intent);
            }
        }
    }
}
