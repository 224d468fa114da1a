/*
 * Shows a two-column grid of trade listings, fetched page by page from the server for the current
 * user and a type code, with pull-to-refresh and paging driven by scrolling. loadList posts one
 * page request at a time, guarded by the loading flag. Its success callback builds the adapter on
 * the first response, turns each JSON row into a TradeVO and appends it to tradeList, the single
 * list the adapter reads. Near the end of the list the scroll listener calls onLoadMore, which
 * appends a null placeholder shown as a progress row; the next response removes it. refresh and
 * resetList clear the list, offset and paging flags and start again from zero.
 */
package mc.fragment.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.TouchImageViewActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeMyFavoriteFragment extends Fragment
{
    /**
     * These four fields are filled by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.listView)protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Set only through newInstance. It is not restored when the system recreates the fragment, so
     * the adapter then takes the activity's inflater service instead.
     */
    private LayoutInflater inflater;

    private ListAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;

    private Dialog searchDialog = null, loadingDialog = null;
    private EditText searchText;

    /**
     * loading is true while a request is in flight, and loadList drops any call made during that
     * time. loadingMore is true from the moment a next page is requested until its placeholder is
     * removed, which keeps the scroll listener from requesting the same page twice.
     */
    private boolean loading = false;
    private boolean loadingMore = false;
    private String keyword;

    /**
     * The rows the adapter shows, in order. A null entry at the end stands for the progress row of
     * a page being loaded.
     */
    private ArrayList<TradeVO> tradeList = new ArrayList<TradeVO>();
    /**
     * Set when a page comes back empty. It stops scroll paging until a reset clears it.
     */
    private boolean noMoreData = false;
    /**
     * The number of rows received so far, sent as start for the next page. For example, after two
     * full pages of 10 it is 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int type = 0;

    /**
     * Creates the layout manager, adapter, load-more callback and scroll listener. The check on
     * layoutManager makes a repeat call do nothing, and nothing is built while mListLV is unbound.
     */
    private void setupRecyclerView()
    {
        if(layoutManager == null && mListLV != null)
        {
            layoutManager = new StaggeredGridLayoutManager(2 , StaggeredGridLayoutManager.VERTICAL);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    loadingMore = true;
                    // A next page is requested only when the list holds at least pageSize rows,
                    // that is, when the first page came back full. With pageSize 10 and only 7
                    // rows, loadingMore is reset and nothing is fetched.
                    if(tradeList.size() > 0 && tradeList.size() > pageSize - 1)
                    {
                        // The null row goes in before the request so a progress row appears at the
                        // end. With 10 rows it sits at index 10, and the request asks for start
                        // 10, limit 10.
                        tradeList.add(null);
                        adapter.notifyItemInserted(tradeList.size() - 1);
                        loadList(offset, pageSize);
                    }
                    else
                    {
                        loadingMore = false;
                    }
                }
            };

            ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);

            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    // End-of-list test: the laid-out children plus the first visible position in
                    // the first column reach the item count. For example, 6 children starting at
                    // position 4 in a 10-item list give 10 >= 10, which triggers a load.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // The layout manager returns one first-visible position per column; only the
                    // first column's position is used below.
                    int firstVisibleItems[] = layoutManager.findFirstVisibleItemPositions(null);

                    int pastVisibleItems = 0;
                    if(firstVisibleItems != null && firstVisibleItems.length > 0)
                    {
                        pastVisibleItems = firstVisibleItems[0];
                    }

                    // The list must be non-empty and not marked exhausted, and loadingMore must be
                    // false, so a scroll during a pending page adds no second placeholder.
                    if(!noMoreData && tradeList.size() > 0 && (visibleItemCount + pastVisibleItems) >= totalItemCount)
                    {
                        if(loadMoreListener != null && !loadingMore)
                        {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the rows and paging state and fetches the first page again. It is called after a
     * search is submitted. Unlike refresh it does not check loading itself, so loadList's guard
     * drops the fetch if a request is already running.
     */
    private void resetList()
    {
        // The removal is announced with the old size before the list is cleared, so the adapter's
        // count and the notification agree.
        adapter.notifyItemRangeRemoved(0, tradeList.size());
        tradeList.clear();
        offset = 0;

        noMoreData = false;
        loadingMore = false;

        loadList(0, pageSize);
    }

    /**
     * type is set directly and also stored in the arguments. onCreateView reads it back from there
     * when the system recreates the fragment without calling this factory.
     */
    public static TradeMyFavoriteFragment newInstance(LayoutInflater inflater, int type, int position)
    {
        TradeMyFavoriteFragment fragment = new TradeMyFavoriteFragment();
        fragment.inflater = inflater;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the search dialog. Its search button stores the typed text in keyword, closes the
     * dialog and reloads the list from the start through resetList.
     */
    private void setupSearchDialog()
    {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = (EditText)searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                keyword = searchText.getText().toString();
                searchDialog.dismiss();

                resetList();
            }
        });
    }

    /**
     * Posts one page request for start and limit, unless a request is already running; in that
     * case the call is dropped without a retry. Each of the three response handlers clears loading
     * again through setLoading(false).
     */
    private void loadList(int start, int limit)
    {
        if(!loading)
        {
            setLoading(true);
            final RequestParams rp = new RequestParams();
            // Each request carries the user number and token from AppApplication, the page window,
            // and the type given to newInstance. position and fr are always sent as 0 and 1.
            rp.put("no",AppApplication.getUserNo());
            rp.put("token",AppApplication.getToken());
            rp.put("start", start);
            rp.put("limit", limit);
            rp.put("type", type);
            rp.put("position", 0);
            rp.put("fr", 1);


            HttpHandler.sendPost(getActivity(), "https://api.example:40398/td/getList", rp, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/td/getList", rp)
            {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // On a failed page, the placeholder is removed only if the last entry really
                    // is null, so rows already loaded stay. notifyItemRemoved then uses the size
                    // after removal, which equals the removed index.
                    if(loadingMore && adapter != null && tradeList.size() > 0 && tradeList.get(tradeList.size() - 1) == null)
                    {
                        tradeList.remove(tradeList.size() - 1);
                        adapter.notifyItemRemoved(tradeList.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                {
                    super.onSuccess(statusCode, headers, response);
                    // Clearing loading first lets a later refresh or page request run even if
                    // parsing below fails.
                    setLoading(false);

                    Utils.logDebug("Trade FavoriteList = " + response.toString());
                    // If the view has been unbound in the meantime, the response is ignored.
                    if(mListLV != null)
                    {
                        try
                        {
                            JSONArray list = response.getJSONArray("list");
                            int count = list.length();
                            // offset advances by the rows received even if a later row in this
                            // page fails to parse.
                            offset += count;

                            // loading was just cleared, so this removes the trailing placeholder
                            // whenever a next page was pending.
                            if(loadingMore && !loading && tradeList.size() > 0)
                            {
                                tradeList.remove(tradeList.size() - 1);
                                adapter.notifyItemRemoved(tradeList.size());
                                loadingMore = false;
                            }

                            if(count == 0)
                            {
                                noMoreData = true;
                            }

                            // The adapter and scroll listener are only created here, on the first
                            // successful response, not in onCreateView.
                            if(adapter == null)
                            {
                                setupRecyclerView();
                            }

                            if(mListLV != null)
                            {
                                Date currentTime  = new Date();
                                SimpleDateFormat dateFormat, timeFormat;

                                for(int i = 0;i < count;i++)
                                {
                                    JSONObject row = list.getJSONObject(i);

                                    // getJSONObject throws if t_regi is missing or is not an
                                    // object, and that ends the loop. Rows added before it stay,
                                    // and the catch below only updates the empty state. time is
                                    // read as epoch milliseconds and defaults to 0.
                                    long timeStamp = row.getJSONObject("t_regi").optLong("time", 0);

                                    String time = "", date = "";
                                    dateFormat = new SimpleDateFormat("yy.MM.dd.");

                                    // Comparing the "yy.MM.dd." forms of now and the timestamp
                                    // tests for the same calendar day in the device's time zone. A
                                    // listing from today shows only "HH:mm", such as "14:05"; an
                                    // older one shows only the date. time + date below joins the
                                    // two, and one of them is always empty.
                                    if(dateFormat.format(currentTime).equals( dateFormat.format( new Date(timeStamp) )))
                                    {
                                        timeFormat = new SimpleDateFormat("HH:mm");
                                        time = timeFormat.format( new Date(timeStamp) );
                                    }
                                    else
                                    {
                                        date = dateFormat.format( new Date(timeStamp) );
                                    }

                                    // A missing field falls back to 0 or an empty string. race
                                    // uses optString without an explicit default.
                                    TradeVO vo = new TradeVO(row.optInt("trade", 0), row.optInt("state", 0)
                                            , row.optInt("sellerType", 0), row.optString("image", "")
                                            , row.optString("title", ""), row.optString("age", ""), row.optInt("ageNum", 0)
                                            , row.optInt("sex", 0), row.optString("location",""), row.optInt("price", 0)
                                            , row.optString("race"), time + date, row.optString("noticeEndDay", ""));
                                    tradeList.add(vo);
                                    // Each row is announced at its own index as it is appended.
                                    adapter.notifyItemInserted(tradeList.size() - 1);
                                }
                            }

                            // An empty response on an empty list switches to the no-data view. Any
                            // other result shows the main view again if it was hidden.
                            if(count == 0 && tradeList.size() == 0)
                            {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else if(mMainLayout.getVisibility() == View.GONE)
                            {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }
                        catch(JSONException e)
                        {
                            e.printStackTrace();

                            // A malformed response still sets the empty state from the rows the
                            // list already holds.
                            if(tradeList.size() == 0)
                            {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else if(mMainLayout.getVisibility() == View.GONE)
                            {
                                mMainLayout.setVisibility(View.VISIBLE);
                                mNodataLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    // When the failure carries a non-JSON body, it is handed to
                    // AppApplication.onAuthError instead of being shown as a connection toast.
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    /**
     * Passing true only marks a request as running. Passing false also stops the pull-to-refresh
     * spinner and dismisses the loading dialog if it is showing. A NullPointerException from a
     * view that is not bound is printed and swallowed.
     */
    private void setLoading(boolean isLoading)
    {
        try
        {
            if(isLoading)
            {
                loading = true;
            }
            else
            {
                if(mRefreshLayout.isRefreshing())
                {
                    mRefreshLayout.setRefreshing(false);
                }

                loading = false;
                if(loadingDialog != null && loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
            }
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Does the same reset as resetList, but skips it entirely while a request is running. The
     * spinner started by that pull is then stopped when the running request finishes and calls
     * setLoading(false).
     */
    public void refresh()
    {
        if(!loading)
        {
            // adapter stays null until the first successful response, so the clear happens without
            // a notification in that case.
            if(adapter != null)
            {
                adapter.notifyItemRangeRemoved(0, tradeList.size());
            }
            tradeList.clear();
            offset = 0;
            noMoreData = false;
            loadingMore = false;
            loadList(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState)
    {
        // Reading type back from the arguments keeps the value set in newInstance when the system
        // recreates the fragment.
        Bundle args = getArguments();
        if (args != null)
        {
            type = args.getInt("type");
        }
        View view = inflater.inflate(R.layout.fragment_boast , null);
        ButterKnife.bind(this, view);

        setupSearchDialog();

        // The first page is requested right after binding. The adapter does not exist yet; it is
        // created when this response arrives.
        loadList(0, pageSize);
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });

        return view;
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup , int i)
        {
            // inflater is null when the fragment was not made through newInstance or was
            // recreated, so the activity's inflater service is used instead.
            if(inflater == null)
            {
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder viewHolder;
            // View type 1 is a listing row and 0 is the progress row, matching getItemViewType for
            // non-null and null entries.
            if(i == 1)
            {
                View view = inflater.inflate(R.layout.row_trade, null);
                viewHolder = new ViewHolder(view);
            }
            else
            {
                View view = inflater.inflate(R.layout.progress_item, null);
                // The progress view is inflated without a parent, so it is given explicit
                // full-width, wrap-content layout params.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position)
        {
            if(tradeList.get(position) == null) return 0;
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder , int i)
        {
            // Progress holders have nothing to bind.
            if(viewHolder instanceof ViewHolder)
            {
                final ViewHolder holder = (ViewHolder)viewHolder;
                TradeVO vo = tradeList.get(i);

                holder.mSafeLayout.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(vo.image,holder.imageIV, AppApplication.plainImageOptions);
                holder.titleTV.setText(vo.title);
                holder.raceTV.setText(vo.race);
                // An ageNum of -1 or a positive month count is formatted by
                // Utils.formatMonthsAsYearsMonths. With 0, the server's age text is shown as it
                // came.
                if(vo.ageNum == -1 || vo.ageNum > 0)
                {
                    holder.ageTV.setText(Utils.formatMonthsAsYearsMonths(vo.ageNum));
                }
                else
                {
                    holder.ageTV.setText(vo.age);
                }
                // Sex code 0 picks the first label; any other value picks the second.
                holder.sexTV.setText(vo.sex == 0 ? "남아" : "여아");
                holder.dateTV.setText(vo.date);
                holder.priceTV.setText(Utils.formatIntWithCommas(vo.price)+"원");
                holder.locationTV.setText(vo.location);


                // States 1 to 3 show the status badge with text from Utils.getSplitStatusText, and
                // state 0 hides it.
                if(vo.state == 1)
                {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(vo.state));
                }
                else if(vo.state == 2)
                {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(vo.state));
                }
                else if(vo.state == 3)
                {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(Utils.getSplitStatusText(vo.state));
                }
                else if(vo.state == 0)
                {
                    holder.stateLayout.setVisibility(View.GONE);
                }

                // These are reset first because holders are recycled. The remaining-days badge
                // starts hidden, and only seller type 4 can show it again.
                holder.sellerTypeLayout.setVisibility(View.VISIBLE);
                holder.remainLayout.setVisibility(View.GONE);

                // Each seller type from 0 to 4 sets its own badge colours and label. For other
                // values the switch sets neither.
                switch(vo.sellerType)
                {
                    case 0:
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#363b3e"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("개인");
                        break;

                    case 1:
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#4a016d"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("상점");
                        break;

                    case 2:
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#ffeb00"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#251c17"));
                        holder.sellerTypeTV.setText("인증상점");
                        break;

                    case 3:
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#066d00"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("보호단체");
                        break;

                    case 4:
                        holder.sellerTypeLayout.setBackgroundColor(Color.parseColor("#2371f1"));
                        holder.sellerTypeTV.setTextColor(Color.parseColor("#ffffff"));
                        holder.sellerTypeTV.setText("보호센터");
                        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMdd");
                        Date firstDate = null, secondDate = null;

                        // days left until the notice period ends
                        String diffDays = "";
                        try
                        {
                            // Both dates come from yyyyMMdd strings, so each is midnight and the
                            // difference divides into whole days. An end day three days after
                            // today gives "3". If noticeEndDay does not parse, diffDays stays
                            // empty, parseInt fails, diffInt stays 0 and the badge is hidden.
                            firstDate = sdFormat.parse(vo.noticeEndDay);
                            Date now = new Date();
                            secondDate = sdFormat.parse(sdFormat.format(now));

                            long diff = firstDate.getTime() - secondDate.getTime();
                            diffDays = Long.toString(diff / (24 * 60 * 60 * 1000));
                        }
                        catch(ParseException ex)
                        {
                            ex.printStackTrace();
                        }

                        int diffInt = 0;
                        try
                        {
                            diffInt = Integer.parseInt(diffDays);
                        }
                        catch(NumberFormatException exc){}

                        Utils.logDebug("Remain = "+diffDays);
                        // Zero or negative days, meaning the end day is today or already past,
                        // hide the badge.
                        if(diffInt > 0)
                        {
                            holder.remainTV.setText(diffDays+"일 후 입양신청 가능");
                            holder.remainLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            holder.remainTV.setText("");
                            holder.remainLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        @Override
        public int getItemCount()
        {
            // The count includes the null placeholder while a page is loading.
            return tradeList.size();
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder
        {
            public ProgressViewHolder(@NonNull View itemView)
            {
                super(itemView);
            }
        }

        /**
         * Binds the row views in its constructor. A click on the row opens the listing's details,
         * and a click on the image opens the image alone.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.safeLayout)public LinearLayout mSafeLayout;
            @BindView(R.id.safeText)public TextView mSafeTV;

            @BindView(R.id.image)public ImageView imageIV;
            @BindView(R.id.title)public TextView titleTV;
            @BindView(R.id.race)public TextView raceTV;
            @BindView(R.id.age)public TextView ageTV;
            @BindView(R.id.sex)public TextView sexTV;
            @BindView(R.id.price)public TextView priceTV;
            @BindView(R.id.date)public TextView dateTV;
            @BindView(R.id.location)public TextView locationTV;

            @BindView(R.id.stateLayout)public LinearLayout stateLayout;
            @BindView(R.id.stateText)public TextView stateText;

            @BindView(R.id.sellerTypeLayout)public LinearLayout sellerTypeLayout;
            @BindView(R.id.sellerTypeText)public TextView sellerTypeTV;

            @BindView(R.id.remainLayout)public LinearLayout remainLayout;
            @BindView(R.id.remainText)public TextView remainTV;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);

                // Copies the image's layout width into its height, so a fixed pixel width gives a
                // square image.
                int image = imageIV.getLayoutParams().width;
                imageIV.getLayoutParams().height = image;

                imageIV.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(getActivity(), TouchImageViewActivity.class);
                        // The row is looked up by the holder's current position at click time, not
                        // at bind time.
                        intent.putExtra("image", tradeList.get(getPosition()).image);
                        startActivity(intent);
                    }
                });
            }


            @Override
            public void onClick(View v)
            {
                int position = getPosition();
                TradeVO vo = tradeList.get(position);

                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                // The detail screen receives the trade number of the clicked row and this
                // fragment's type.
                intent.putExtra("trade", vo.trade);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }
}
