/*
 * Shows a home tab with three grids of animal listings, fetched in one POST the first time the tab
 * becomes visible. The success callback parses the response into adoptList, societyList and
 * personalList. It then posts setupViews to the main thread, which attaches an AnimalListAdapter
 * to each non-empty list, swaps the loading layout for the scroll layout and starts tracking
 * scroll direction. Scroll tracking calls the injected listener's onScrollDown or onScrollUp once
 * accumulated movement passes 20, keeping its state in scrollDistance and controlsVisible. A menu
 * dialog and a click handler open the trade, center, board and store screens.
 */
package mc.fragment;

import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.adopt.AdoptBoardActivity;
import mc.activity.board.BoardActivity;
import mc.activity.center.TradeCenterActivity2;
import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.store.StoreMainActivity;
import mc.activity.trade.TradeActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.ItemDecorationAlbumColumns;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAdoptQnsdidFragment extends Fragment {
    protected @BindView(R.id.centerRV) RecyclerView mQnsdidRV;
    protected @BindView(R.id.societyRV) RecyclerView mSocietyRV;
    protected @BindView(R.id.personalRV) RecyclerView mPersonalRV;
    protected @BindView(R.id.loadingLayout) LinearLayout mLoadingLayout;
    protected @BindView(R.id.scrollLayout) NestedScrollView mScrollLayout;
    /**
     * loadingDialog is built in onCreateView as a cancelable loading dialog; menuDialog holds the
     * three trade choices built by createMenuDialog.
     */
    private Dialog loadingDialog, menuDialog;

    /**
     * Set by newInstance; when it is null, either adapter's onCreateViewHolder fetches one from
     * the activity's system service and stores it here for later rows.
     */
    private LayoutInflater inflater;
    /**
     * Receives onScrollDown and onScrollUp from the scroll listener installed in setupViews; it
     * may be null, which both calls check first.
     */
    private OnRecyclerViewScrollListener scrollListener;

    /**
     * Null until the first parsed response; onSuccess assigns each a new list before parsing into
     * it, so a parse error leaves an empty or partly filled list rather than null.
     */
    private ArrayList<TradeVO> adoptList, societyList, personalList;

    /**
     * Movement accumulated in the direction that would toggle controlsVisible; it is reset to 0 at
     * each toggle.
     */
    private int scrollDistance = 0;
    private boolean controlsVisible = true;
    /**
     * Becomes true as soon as the first load is sent, so later visibility changes never request
     * again, whether or not that request succeeded.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the inflater and scroll listener directly on the new instance; the login listener
     * argument is not kept.
     */
    public static MainAdoptQnsdidFragment newInstance(LayoutInflater inflater, OnRecyclerViewScrollListener scrollListener, OnLoginListener onLoginListener) {
        MainAdoptQnsdidFragment f = new MainAdoptQnsdidFragment();
        f.inflater = inflater;
        f.scrollListener = scrollListener;
        return f;
    }

    /**
     * Each of the three entries starts a screen and then dismisses the dialog: personal opens
     * TradeActivity with type 101, society opens TradeActivity with type 200, and center opens
     * TradeCenterActivity2 with type 1. It uses getActivity() as the dialog context, so the
     * fragment must be attached.
     */
    private void createMenuDialog() {
        menuDialog = new Dialog(this.getActivity(), R.style.PopupDialog);
        menuDialog.setContentView(R.layout.dialog_trade_system);

        menuDialog.findViewById(R.id.personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 101));
                menuDialog.dismiss();
            }
        });

        menuDialog.findViewById(R.id.society).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TradeActivity.class).putExtra("type", 200));
                menuDialog.dismiss();
            }
        });

        menuDialog.findViewById(R.id.center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TradeCenterActivity2.class).putExtra("type", 1));
                menuDialog.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation so the @BindView fields are set before anything reads
        // them; both dialogs are built here because they need the activity.
        View view = inflater.inflate(R.layout.fragment_main_adopt_qnsdid, null);
        ButterKnife.bind(this, view);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());
        createMenuDialog();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first visible call; if that comes before onCreateView has bound the
        // views, onSuccess finds mQnsdidRV null and drops the result while dataLoaded stays true.
        if (isVisibleToUser && !dataLoaded) {
            Utils.logDebug("로딩을 시작합니다!");
            loadMainData();
            // Set right after the request is sent, not on success, so a failed load is not retried
            // from here.
            dataLoaded = true;
        }
    }

    /**
     * Sends one POST with empty parameters. The two onFailure overloads split by error body: a
     * JSON error body shows a connection-failure toast, and a plain-text one goes to
     * AppApplication.onAuthError.
     */
    private void loadMainData(){
        RequestParams http = new RequestParams();

        HttpHandler.sendPost(getActivity(), "https://petboard.example:40398/noti/adoptMainQnsdid", http, new CustomJsonHttpResponse( getActivity(), "https://petboard.example:40398/noti/mainQnsdid", http){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("MainQnsdidFragment = " + response.toString());

                // Parsing runs only while the views are bound; each of the four try blocks below
                // catches its own JSONException, so one malformed section does not stop the
                // others.
                if(mQnsdidRV != null ){
                    adoptList = new ArrayList<TradeVO>();
                    try
                    {
                        // Takes exactly the first three dogs; getJSONObject throws for an array
                        // shorter than three or a missing key, and the catch keeps the entries
                        // already added.
                        JSONArray sortArray = response.getJSONArray("adoptDog");
                        if (sortArray != null)
                        {
                            SimpleDateFormat sf;

                            Date today = new Date();
                            JSONObject temp;
                            long time;
                            String t_regi;

                            for (int i = 0; i < 3; i++)
                            {
                                temp = sortArray.getJSONObject(i);

                                // The registration time is read as epoch milliseconds from the
                                // nested t_regi object, defaulting to 0 when absent.
                                time = temp.getJSONObject("t_regi").optLong("time", 0);
                                sf = new SimpleDateFormat("yy.MM.dd.");
                                // Compares the day strings of now and of the post: a post from
                                // today is shown as hours and minutes, such as 14:05, and an older
                                // one as two-digit year, month and day, each followed by a dot.
                                if (sf.format(today).equals(sf.format(new Date(time))))
                                {
                                    sf = new SimpleDateFormat("HH:mm");
                                    t_regi = sf.format(time);
                                }
                                else
                                    t_regi = sf.format(time);

                                // Missing numeric fields default to 0 and missing strings to
                                // empty, so one incomplete entry still produces an item.
                                adoptList.add(new TradeVO(temp.optInt("trade", 0), temp.optInt("state", 0), temp.optInt("sellerType", 0)
                                        , temp.optString("image", ""), temp.optString("title", "")
                                        , temp.optString("age", ""), temp.optInt("ageNum", 0)
                                        , temp.optInt("sex", 0), temp.optString("location", ""), temp.optInt("price", 0)
                                        , temp.optString("race"), t_regi));
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    try
                    {
                        // Cats are appended after the dogs in the same adoptList, so with three of
                        // each, positions 0 to 2 are dogs and 3 to 5 are cats, matching the
                        // position ranges AnimalListAdapter colors by.
                        JSONArray sortArray = response.getJSONArray("adoptCat");
                        if (sortArray != null)
                        {
                            SimpleDateFormat sf;

                            Date today = new Date();
                            JSONObject temp;
                            long time;
                            String t_regi;

                            for (int i = 0; i < 3; i++) {
                                temp = sortArray.getJSONObject(i);

                                time = temp.getJSONObject("t_regi").optLong("time", 0);
                                sf = new SimpleDateFormat("yy.MM.dd.");
                                if (sf.format(today).equals(sf.format(new Date(time)))) {
                                    sf = new SimpleDateFormat("HH:mm");
                                    t_regi = sf.format(time);
                                } else
                                    t_regi = sf.format(time);

                                adoptList.add(new TradeVO(temp.optInt("trade", 0), temp.optInt("state", 0), temp.optInt("sellerType", 0)
                                        , temp.optString("image", ""), temp.optString("title", "")
                                        , temp.optString("age", ""), temp.optInt("ageNum", 0)
                                        , temp.optInt("sex", 0), temp.optString("location", ""), temp.optInt("price", 0)
                                        , temp.optString("race"), t_regi));
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    societyList = new ArrayList<TradeVO>();
                    // A failure on the dog list also skips the cat list
                    try
                    {
                        // Index 0 reads societyDog and index 1 reads societyCat into one list.
                        // Unlike the other lists, every entry of each array is taken, using the
                        // constructor that carries the record number, sanitized title, neuter flag
                        // and numeric age.
                        for(int i=0; i<2; i++){
                            JSONArray tempJson = null;
                            if(i == 0)
                                tempJson = response.getJSONArray("societyDog");
                            else
                                tempJson = response.getJSONArray("societyCat");

                            if (tempJson != null)
                            {
                                JSONObject temp;
                                for (int j = 0; j < tempJson.length(); j++)
                                {
                                    temp = tempJson.getJSONObject(j);


                                    societyList.add(new TradeVO(temp.optInt("no", 0)
                                            , Utils.sanitizeStringValue(temp.optString("title", "")), temp.optString("image", "")
                                            , temp.optInt("sex", 0), temp.optInt("neuter", 0)
                                            , temp.optInt("age"), temp.optString("race")));
                                }
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    personalList = new ArrayList<TradeVO>();
                    // Dogs and cats share one try block, so a short or missing personalDog array
                    // also leaves personalCat unread; each array again contributes only its first
                    // three entries.
                    try
                    {
                        JSONArray sortArray = response.getJSONArray("personalDog");
                        if (sortArray != null)
                        {
                            SimpleDateFormat sf;

                            Date today = new Date();
                            JSONObject temp;
                            long time;
                            String t_regi;

                            for (int i = 0; i < 3; i++) {
                                temp = sortArray.getJSONObject(i);


                                time = temp.getJSONObject("t_regi").optLong("time", 0);
                                sf = new SimpleDateFormat("yy.MM.dd.");
                                if (sf.format(today).equals(sf.format(new Date(time)))) {
                                    sf = new SimpleDateFormat("HH:mm");
                                    t_regi = sf.format(time);
                                } else
                                    t_regi = sf.format(time);

                                personalList.add(new TradeVO(temp.optInt("trade", 0), temp.optInt("state", 0), temp.optInt("sellerType", 0)
                                        , temp.optString("image", ""), temp.optString("title", "")
                                        , temp.optString("age", ""), temp.optInt("ageNum", 0)
                                        , temp.optInt("sex", 0), temp.optString("location", ""), temp.optInt("price", 0)
                                        , temp.optString("race"), t_regi));
                            }
                        }

                        // Reuses sortArray for the cat array, appending the cats after the dogs in
                        // personalList.
                        sortArray = response.getJSONArray("personalCat");
                        if (sortArray != null)
                        {
                            SimpleDateFormat sf;

                            Date today = new Date();
                            JSONObject temp;
                            long time;
                            String t_regi;

                            for (int i = 0; i < 3; i++) {
                                temp = sortArray.getJSONObject(i);


                                time = temp.getJSONObject("t_regi").optLong("time", 0);
                                sf = new SimpleDateFormat("yy.MM.dd.");
                                if (sf.format(today).equals(sf.format(new Date(time)))) {
                                    sf = new SimpleDateFormat("HH:mm");
                                    t_regi = sf.format(time);
                                } else
                                    t_regi = sf.format(time);

                                personalList.add(new TradeVO(temp.optInt("trade", 0), temp.optInt("state", 0), temp.optInt("sellerType", 0)
                                        , temp.optString("image", ""), temp.optString("title", "")
                                        , temp.optString("age", ""), temp.optInt("ageNum", 0)
                                        , temp.optInt("sex", 0), temp.optString("location", ""), temp.optInt("price", 0)
                                        , temp.optString("race"), t_regi));
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // Defers setupViews to the main looper's queue so the RecyclerViews and
                    // layouts are only touched on the UI thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setupViews();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Runs once per parsed response, after all three lists are built; setupListView skips an empty
     * list, leaving that grid without an adapter.
     */
    private void setupViews(){

        if(adoptList != null)
            setupListView(0);
        if(societyList != null)
            setupListView(1);
        if(personalList != null)
            setupListView(2);

        mScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive diffY means the content moved down; a negative one means it moved up.
                int diffY = scrollY - oldScrollY;
                Utils.logDebug( " Scroll Y = "  + scrollY + "  Old " + oldScrollY+ " Scroll = " + scrollDistance + " Dy = " + diffY +" controlsVisible = " + controlsVisible);

                // The threshold is checked before this event's movement is added, so the toggle
                // fires on the event after the total passes 20. With controls visible and steps of
                // 8, the totals go 8, 16, 24, and the fourth step calls onScrollDown and resets
                // the total to 0.
                if(scrollDistance > 20 && controlsVisible){
                    Utils.logDebug("Hide");
                    if(scrollListener != null)
                        scrollListener.onScrollDown();
                    controlsVisible = false;
                    scrollDistance = 0;
                } else if(scrollDistance < -20 && !controlsVisible){
                    if(scrollListener != null)
                        scrollListener.onScrollUp();
                    Utils.logDebug("Show");
                    controlsVisible = true;
                    scrollDistance = 0;
                }

                // Only movement toward a toggle accumulates; movement the other way is ignored
                // without a reset. For example, scrolling down 15 and then up 5 while the controls
                // are visible keeps the total at 15.
                if((controlsVisible && diffY > 0) || (!controlsVisible && diffY < 0)){
                    scrollDistance += diffY;
                }
            }
        });

        // The content replaces the loading layout only after the grids are configured.
        mLoadingLayout.setVisibility(View.GONE);
        mScrollLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Configures one of the three grids by type (0 adoption, 1 society, 2 personal) with three
     * columns and a matching AnimalListAdapter; it does nothing when that list is empty.
     */
    private void setupListView(int type){

        switch (type){
            case 0:
            {
                if (adoptList != null && adoptList.size() > 0)
                {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                    mQnsdidRV.setItemViewCacheSize(20);
                    mQnsdidRV.setDrawingCacheEnabled(true);
                    mQnsdidRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    mQnsdidRV.setLayoutManager(mLayoutManager);

                    // Auto-measure together with disabled nested scrolling lets the grid size
                    // itself to all its rows, leaving scrolling to the enclosing NestedScrollView.
                    mQnsdidRV.getLayoutManager().setAutoMeasureEnabled(true);
                    AnimalListAdapter adoptAdapter = new AnimalListAdapter(adoptList, 0);
                    mQnsdidRV.setAdapter(adoptAdapter);

                    mQnsdidRV.setHasFixedSize(false);
                    mQnsdidRV.setNestedScrollingEnabled(false);

                    // Each call adds another decoration on top of any already present; setupViews
                    // calls this once per grid for each parsed response.
                    mQnsdidRV.addItemDecoration(new ItemDecorationAlbumColumns(10, 3));

                }
                break;
            }

            case 1:
            {
                if (societyList != null && societyList.size() > 0)
                {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                    mSocietyRV.setItemViewCacheSize(20);
                    mSocietyRV.setDrawingCacheEnabled(true);
                    mSocietyRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    mSocietyRV.setLayoutManager(mLayoutManager);

                    mSocietyRV.getLayoutManager().setAutoMeasureEnabled(true);
                    AnimalListAdapter adapter = new AnimalListAdapter(societyList, 1);
                    mSocietyRV.setAdapter(adapter);

                    mSocietyRV.setHasFixedSize(false);
                    mSocietyRV.setNestedScrollingEnabled(false);

                    // The society and personal grids share these decoration arguments, which
                    // differ from the adoption grid's.
                    mSocietyRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 4));

                }
                break;
            }
            case 2:{
                if (personalList != null && personalList.size() > 0)
                {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                    mPersonalRV.setItemViewCacheSize(20);
                    mPersonalRV.setDrawingCacheEnabled(true);
                    mPersonalRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    mPersonalRV.setLayoutManager(mLayoutManager);

                    mPersonalRV.getLayoutManager().setAutoMeasureEnabled(true);
                    AnimalListAdapter adapter = new AnimalListAdapter(personalList, 2);
                    mPersonalRV.setAdapter(adapter);

                    mPersonalRV.setHasFixedSize(false);
                    mPersonalRV.setNestedScrollingEnabled(false);

                    mPersonalRV.addItemDecoration(new ItemDecorationAlbumColumns(2, 4));

                }
                break;
            }
        }

    }

    /**
     * The annotation attaches this handler to menuCenter and moreCenter; both start
     * TradeCenterActivity2 with type 1, as the dialog's center entry does.
     */
    @OnClick({R.id.menuCenter, R.id.moreCenter})
    protected void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.moreCenter:
            case R.id.menuCenter:{

                startActivity(new Intent(getActivity(), TradeCenterActivity2.class)
                                .putExtra("type", 1));
                break;
            }
            case R.id.moreAdopt:
            case R.id.menuAdopt:{
                // createMenuDialog already runs in onCreateView, so this only builds the dialog if
                // that has not happened.
                if(menuDialog == null)
                    createMenuDialog();
                menuDialog.show();
                break;
            }

            case R.id.menuRequest:
            {
                startActivity(new Intent(getActivity(), BoardActivity.class).putExtra("position", 4));
                break;
            }
            case R.id.menuQnsdid:
            {
                // Type 100 is a TradeActivity value distinct from the dialog's 101 and 200.
                startActivity(new Intent(getActivity(), TradeActivity.class)
                                .putExtra("type", 100));
                break;
            }
            case R.id.menuStore:{
                startActivity(new Intent(getActivity(), StoreMainActivity.class));
                break;
            }

        }
    }

    /**
     * Reads and binds entries of the outer fragment's societyList through its fragment field
     * rather than through a list of its own, so that field must be set before the RecyclerView
     * asks for a count.
     */
    protected class AdoptListAdapter extends
            RecyclerView.Adapter<AdoptListAdapter.ViewHolder> {

        MainAdoptQnsdidFragment fragment;

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.image) public ImageView image;
            @BindView(R.id.titleLayout) public LinearLayout titleLayout;
            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.info) public TextView info;
            @BindView(R.id.safeText) public TextView safeTV;
            @BindView(R.id.title) public TextView title;

            public ViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intent intent;
                int pos = getPosition();
                TradeVO item = fragment.societyList.get(pos);
                // Positions 0 through 3 open TradeInfoActivity and later ones open
                // TradeCenterInfoActivity, both keyed by the item's trade number.
                if (pos <= 3)
                {
                    intent = new Intent(fragment.getActivity(), TradeInfoActivity.class);
                    intent.putExtra("trade", item.trade);
                }
                else
                {
                    intent = new Intent(fragment.getActivity(), TradeCenterInfoActivity.class);
                    intent.putExtra("trade", item.trade);
                    fragment.startActivity(intent);
                }
                fragment.startActivity(intent);
            }
        }

        @Override
        public int getItemCount() {
            return  fragment.societyList.size();
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            TradeVO eData = fragment.societyList.get(position);

            ImageLoader.getInstance().displayImage(eData.image, holder.image, AppApplication.plainImageOptions);

            holder.image.getLayoutParams().height = holder.image.getLayoutParams().width;

            // An ageNum above 0, or exactly -1, is formatted from months by Utils; any other value
            // falls back to the server's age string.
            String age;
            if(eData.ageNum > 0 || eData.ageNum == -1){
                age = Utils.formatMonthsAsYearsMonths(eData.ageNum );
            }else{
                age = eData.age;
            }
            holder.info.setText(eData.location);

            // The title and safety layouts are hidden, leaving only the image and the location
            // line visible.
            holder.titleLayout.setVisibility(View.GONE);
            holder.safeLayout.setVisibility(View.GONE);

            // This final height, a quarter of the screen width, replaces the square sizing above;
            // on a screen 1080 pixels wide, each image is 270 pixels high.
            holder.image.getLayoutParams().height = Utils.getScreenWidth(fragment.getActivity()) / 4;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Fetches an inflater from the activity when newInstance was given none, and caches it
            // on the fragment for later rows.
            if(fragment.inflater == null)
               fragment.inflater = (LayoutInflater) fragment.getActivity().getSystemService((fragment.getActivity()).LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(fragment.inflater.inflate(R.layout.row_main_menu_animal, null));
        }
    }

    /**
     * Wraps a list passed in by setupListView; listType decides both which screen a tap opens and
     * how the info line is built.
     */
    protected class AnimalListAdapter extends
            RecyclerView.Adapter<AnimalListAdapter.ViewHolder> {

        private ArrayList<TradeVO> items;
        // 0: adoption, 1: society, 2: personal
        private int listType = 0;



        public AnimalListAdapter(ArrayList<TradeVO> items, int listType){
            this.items = items;
            this.listType = listType;
        }
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.safeLayout) public LinearLayout safeLayout;
            @BindView(R.id.infoLayout) public LinearLayout infoLayout;
            @BindView(R.id.image) public ImageView image;
            @BindView(R.id.info) public TextView info;
            @BindView(R.id.safeText) public TextView safeTV;
            @BindView(R.id.title) public TextView title;

            public ViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intent intent = null;
                int pos = getPosition();
                // pos indexes the same items list the row was bound from.
                TradeVO item = items.get(pos);

                // Adoption rows open TradeCenterInfoActivity; society rows open AdoptBoardActivity
                // with type 3, the item's trade as target and its title; personal rows open
                // TradeInfoActivity. Any other listType leaves intent null, so nothing starts.
                if(listType == 0){
                    intent = new Intent(getActivity(), TradeCenterInfoActivity.class);
                    intent.putExtra("trade", item.trade);
                } else if(listType == 1) {
                    intent = new Intent(getActivity(), AdoptBoardActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("target", item.trade);
                    intent.putExtra("title", item.title);
                } else if(listType == 2){
                    intent = new Intent(getActivity(), TradeInfoActivity.class);
                    intent.putExtra("trade", item.trade);
                }

                if(intent != null)
                    startActivity(intent);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            TradeVO eData = items.get(position);


            ImageLoader.getInstance().displayImage(eData.image, holder.image, AppApplication.plainImageOptions);

            // The image height is a third of the screen width, matching the three-column grid; on
            // a screen 1080 pixels wide, that is 360 pixels.
            holder.image.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 3;

            // The title is set but then hidden, so each row shows only the image and the info
            // line.
            holder.title.setText(eData.title);
            holder.title.setVisibility(View.GONE);

            String age = "";
            // Same age rule as AdoptListAdapter: a positive ageNum or -1 is formatted from months,
            // and anything else uses the age string.
            if(eData.ageNum > 0 || eData.ageNum == -1){
               age = Utils.formatMonthsAsYearsMonths(eData.ageNum );
            }else{
               age = eData.age;
            }

            // Only personal rows include the age; every row shows the race and a sex label, with a
            // nonzero sex picking the first label and zero the second.
            if(listType == 2)
                holder.info.setText(eData.race + " | " + age + " | " + (eData.sex != 0 ? "여아" : "남아"));
            else
                holder.info.setText(eData.race + " | " + (eData.sex != 0 ? "여아" : "남아"));

            holder.safeLayout.setVisibility(View.GONE);

            // Backgrounds go by position: 0 to 2 get dogInfoColor, 3 to 5 get catInfoColor, and 6
            // onward get otherInfoColor. This matches the three-dogs-then-three-cats order of the
            // adoption and personal lists.
            if(position < 3)
                holder.infoLayout.setBackgroundColor(getResources().getColor(R.color.dogInfoColor));
            else if(position < 6)
                holder.infoLayout.setBackgroundColor(getResources().getColor(R.color.catInfoColor));
            else
                holder.infoLayout.setBackgroundColor(getResources().getColor(R.color.otherInfoColor));
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Same inflater fallback as AdoptListAdapter, writing into the fragment's inflater
            // field so later rows reuse it.
            if(inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(inflater.inflate(R.layout.row_main_menu_animal, null));
        }
    }
}
