/*
 * Shows the signed-in user's news items in a paged RecyclerView and opens a detail screen when a
 * row is tapped. loadNews posts a start/limit request, and its success handler does four things:
 * it drops the trailing loading row, appends parsed NewsVO rows, advances offset, and switches
 * between the list and the empty layout. Scrolling to the last row calls onLoadMore, which appends
 * a null placeholder and requests the next page. The flags isLoading, isLoadingMore and noMoreData
 * stop requests from piling up. onCreateView, refresh and reloadList all clear the list and reset
 * offset before loading from zero, and each row's clear icon asks the server to delete that item.
 */
package mc.fragment.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.CommentActivity;
import mc.activity.adopt.AdoptBoardActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.lost.LostDetailActivity;
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.NewsVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment {

    /**
     * Reads the fragment's newsList directly, so every change to that list must be followed by the
     * matching notify call or row positions drift out of step.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.writer)
            public TextView writerTV;
            @BindView(R.id.clear)
            public ImageView clearIV;
            @BindView(R.id.line)
            public View lineView;

            /**
             * ButterKnife.bind must run before clearIV gets its listener, because the field is
             * only filled in by the bind.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
                clearIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time and handed to removeNews, which
                        // deletes that index on success. The progress dialog shown here is
                        // dismissed by removeNews' success handler, or by setLoading(false) on its
                        // JSON failure path.
                        int position = getPosition();
                        progressDialog.show();
                        removeNews(position);
                    }
                });
            }


            @Override
            public void onClick(View v) {
                // Chooses the target screen from newsVO.type; any type without a case, such as 9,
                // does nothing. Each handled branch first sets rd to 0 and redraws the row, so
                // onBindViewHolder paints the title mainGray, then starts the activity. Every
                // branch passes the item's news id as "news" and its target id under a
                // screen-specific key.
                NewsVO newsVO = newsList.get(getPosition());
                switch (newsVO.type) {
                    case 1:
                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent intent = new Intent(getContext(), TradeInfoActivity.class);
                        intent.putExtra("trade", newsVO.target);
                        // Only the type-1 screen also receives detailType, under the key "type".
                        intent.putExtra("type", newsVO.detailType);
                        intent.putExtra("news", newsVO.news);
                        startActivity(intent);
                        break;
                    case 2:
                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent sendIntent = new Intent(getContext(), TempInfoSendActivity.class);
                        sendIntent.putExtra("temp", newsVO.target);
                        sendIntent.putExtra("news", newsVO.news);
                        startActivity(sendIntent);
                        break;
                    case 3:
                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent receiveIntent = new Intent(getContext(), TempInfoReceiveActivity.class);
                        receiveIntent.putExtra("temp", newsVO.target);
                        receiveIntent.putExtra("news", newsVO.news);
                        startActivity(receiveIntent);
                        break;
                    case 5:
                    case 6:
                    case 7:

                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent lostIntent = new Intent(getContext(), LostDetailActivity.class);
                        lostIntent.putExtra("lost", newsVO.target);
                        lostIntent.putExtra("news", newsVO.news);
                        startActivity(lostIntent);

                        break;
                    case 8:
                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent boastIntent = new Intent(getContext(), CommentActivity.class);
                        boastIntent.putExtra("target", newsVO.target);
                        // The comment screen gets the fixed type 33 here, while the type-10 branch
                        // below passes the fixed type 2 together with a title string.
                        boastIntent.putExtra("type", 33);
                        boastIntent.putExtra("news", newsVO.news);
                        startActivity(boastIntent);
                        break;
                    case 0:
                    case 4:
                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent joaIntent = new Intent(getContext(), BoastNewDetailActivity.class);
                        joaIntent.putExtra("boast", newsVO.target);
                        joaIntent.putExtra("news", newsVO.news);
                        startActivity(joaIntent);
                        break;
                    case 10:
                        newsList.get(getPosition()).rd = 0;
                        adapter.notifyItemChanged(getPosition());
                        Intent adoptIntent = new Intent(getActivity(), AdoptBoardActivity.class);
                        adoptIntent.putExtra("target", newsVO.target);
                        adoptIntent.putExtra("type", 2);
                        adoptIntent.putExtra("news", newsVO.news);
                        adoptIntent.putExtra("title", "전달내역");
                        startActivity(adoptIntent);
                        break;
                }
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the null placeholder row while a next page is loading.
            return newsList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // a null entry is the loading row shown while the next page loads
            return newsList.get(position) == null ? 0 : 1;
        }

        /**
         * Only real rows are bound; the progress row has nothing to fill in. The title gets a
         * bracketed prefix for types 0, 4, 1, 2, 3 and 5, and types such as 6, 7, 8 or 10 show the
         * bare title.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                String type = "";
                ViewHolder itemViewHolder = (ViewHolder) holder;
                NewsVO newsVO = newsList.get(position);
                switch (newsVO.type) {
                    case 0:
                        type = "[댓글] ";
                        break;
                    case 4:
                        type = "[대댓글] ";
                        break;
                    case 1:
                        type = "[분양댓글] ";
                        break;
                    case 2:
                    case 3:
                        type = "[임보/위탁] ";
                        break;
                    case 5:
                        // Type 5 picks its prefix from detailType: 0 and 1 each have their own
                        // label, and any other value falls to the third.
                        if (newsVO.detailType == 0) {
                            type = "[실종]";
                        } else if (newsVO.detailType == 1) {
                            type = "[목격]";
                        } else {
                            type = "[보호]";
                        }
                        break;

                }
                itemViewHolder.titleTV.setText(type + newsVO.title);
                itemViewHolder.writerTV.setText(newsVO.date + "  |  by " + newsVO.sender);

                // The divider is hidden on the row bound at the last index, e.g. index 9 of a
                // 10-item list.
                if (position == newsList.size() - 1) {
                    itemViewHolder.lineView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.lineView.setVisibility(View.VISIBLE);
                }

                // rd 1 draws the title blackBrown; any other value, including the 0 set on tap,
                // draws it mainGray.
                if (newsVO.rd == 1) {
                    itemViewHolder.titleTV.setTextColor(getResources().getColor(R.color.blackBrown));

                } else {
                    itemViewHolder.titleTV.setTextColor(getResources().getColor(R.color.mainGray));
                }
            }
        }

        /**
         * The inflater comes from newInstance, or is fetched from the activity on first use.
         * viewType 1 gets a news row and anything else a progress row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_my_news, null);
                viewHolder = new ViewHolder(view);
            } else {
                View progress = inflater.inflate(R.layout.progress_item, null);
                // The progress view is inflated without a parent, so it is given explicit layout
                // params to span the list's width.
                progress.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(progress);
            }
            return viewHolder;
        }
    }

    /**
     * True while a list request is in flight; loadNews ignores calls made while it is set.
     */
    private boolean isLoading = false;
    /**
     * True from onLoadMore until that page's response or failure is handled; it keeps onScrolled
     * from firing onLoadMore again.
     */
    private boolean isLoadingMore = false;
    public LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private ArrayList<NewsVO> newsList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Set when a page comes back empty, and cleared only by a reset; while set, scrolling requests
     * no more pages.
     */
    private boolean noMoreData = false;
    /**
     * Number of rows received since the last reset, sent as "start" for the next page.
     */
    private int offset = 0;
    private int pageSize = 10;
    private String searchKeyword;
    private Dialog progressDialog;
    private Dialog searchDialog;
    private EditText searchText;

    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Stores the caller's inflater for onCreateViewHolder, which otherwise fetches one from the
     * activity.
     */
    public static NewsFragment newInstance(LayoutInflater inflater) {
        NewsFragment fragment = new NewsFragment();
        fragment.inflater = inflater;
        return fragment;
    }

    /**
     * Runs once per view, from the first successful response, so the adapter and scroll listener
     * exist before any row is added.
     */
    private void initRecyclerView() {
        if (layoutManager == null) {
            if (mListLV != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListLV.setLayoutManager(layoutManager);
                adapter = new ListAdapter();
                // Pages only when the list already holds at least pageSize entries. With 7 rows
                // after the first page, 7 > 9 fails, so isLoadingMore is cleared and no request is
                // sent.
                loadMoreListener = new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        isLoadingMore = true;
                        if (newsList.size() > 0) {
                            if (newsList.size() > pageSize-1) {
                                // The null entry becomes the progress row via getItemViewType. The
                                // success handler removes it before appending the next page, and
                                // onNewsLoadFailed removes it on failure.
                                newsList.add(null);
                                adapter.notifyItemInserted(newsList.size() - 1);
                                loadNews(offset,pageSize);
                            } else {
                                isLoadingMore = false;
                            }
                        } else {
                            isLoadingMore = false;
                        }
                    }
                };
                ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
                mListLV.setAdapter(adapter);
                mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Fires on every scroll event once the last index is visible. For example,
                        // with 10 rows and last visible position 9, 9 <= 9 holds, so the flags
                        // below are what stop repeated requests.
                        if (newsList.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
                            if (!noMoreData && loadMoreListener != null && !isLoadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The removal is notified before the clear so the adapter gets the old size. If a request is
     * still in flight, the final loadNews call is ignored.
     */
    private void reloadList() {
        adapter.notifyItemRangeRemoved(0, newsList.size());
        newsList.clear();
        this.offset = 0;
        noMoreData = false;
        isLoadingMore = false;
        loadNews(0,pageSize);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each new view gets a fresh layout manager and adapter. Nulling both makes
        // initRecyclerView rebuild them against this view's list on the first successful response.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);
        layoutManager = null;
        adapter = null;
        newsList.clear();
        offset = 0;
        noMoreData = false;
        isLoadingMore = false;
        // Builds the search dialog without showing it.
        showSearchDialog();
        // The request starts before progressDialog exists, which is why setLoading checks it for
        // null.
        loadNews(0,pageSize);
        progressDialog = Utils.createCancelableLoadingDialog(getActivity());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return view;
    }

    /**
     * The search button stores the typed keyword, closes the dialog and reloads the list from
     * offset 0.
     */
    private void showSearchDialog() {
        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);

        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);

        searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        searchText = (EditText) searchDialog.findViewById(R.id.searchText);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchKeyword = searchText.getText().toString();
                searchDialog.dismiss();
                reloadList();
            }
        });
    }

    /**
     * The offset and pageSize parameters shadow the fields. The field offset is only advanced in
     * the success handler, through NewsFragment.this.
     */
    private void loadNews(int offset, int pageSize) {
        if (!isLoading) {
            setLoading(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", offset);
            params.put("limit", pageSize);
            HttpHandler.sendPost(getActivity(), "https://api.news-service.example:40398/noti/getMyNewsList", params, new CustomJsonHttpResponse(getActivity(), "https://api.news-service.example:40398/noti/getMyNewsList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    onNewsLoadFailed();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    onNewsLoadFailed();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clears the flag first so a later call can start a new request even if
                    // parsing below throws.
                    setLoading(false);
                    Utils.logDebug("NewsList " + response.toString());
                    // Response handling is skipped entirely when the list view is not bound.
                    if (mListLV != null) {
                        try {
                            JSONArray joaJsonArray = response.getJSONArray("list");
                            int newsSize = joaJsonArray.length();
                            int prevOffset = NewsFragment.this.offset;
                            // Advances by the number of rows received. For example, offset 10 plus
                            // a page of 10 gives 20, the next request's start.
                            NewsFragment.this.offset += newsSize;
                            // isLoading is normally false by now. It stays true only if setLoading
                            // threw on a null refresh layout before clearing it, and in that case
                            // the placeholder is left in place.
                            if (isLoadingMore && !isLoading) {
                                if (newsList.size() > 0) {
                                    // Removes the trailing entry, which is the null placeholder
                                    // onLoadMore appended, before new rows go in behind it.
                                    newsList.remove(newsList.size() - 1);
                                    adapter.notifyItemRemoved(newsList.size());
                                    isLoadingMore = false;
                                }
                            }
                            if (newsSize == 0) {
                                noMoreData = true;
                            }
                            // The first response after onCreateView finds adapter null and builds
                            // the list before any rows are inserted.
                            if (adapter == null) {
                                initRecyclerView();
                            }
                            if (mListLV != null) {
                                Date today = new Date();
                                for (int i = 0; i < newsSize; i++) {
                                    JSONObject newsObj = joaJsonArray.getJSONObject(i);
                                    JSONObject dateObj = newsObj.getJSONObject("date");
                                    // Uses the "time" field of the nested date object as epoch
                                    // milliseconds, defaulting to 0 when absent.
                                    Long dateLong = dateObj.optLong("time", 0);
                                    SimpleDateFormat date = new SimpleDateFormat("yy.MM.dd.");
                                    String dateString = "";
                                    // news from today shows only the time
                                    if (date.format(today).equals(date.format(new Date(dateLong)))) {
                                        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
                                        dateString = time.format(dateLong);
                                    } else {
                                        dateString = date.format(dateLong);
                                    }
                                    // Missing ints default to 0 and missing strings to empty
                                    // before sanitizing. Argument order is news, sender, title,
                                    // type, detailType, target, rd, date.
                                    newsList.add(
                                        new NewsVO(
                                                newsObj.optInt("news",0),
                                                Utils.sanitizeStringValue(newsObj.optString("sender","")),
                                                Utils.sanitizeStringValue(newsObj.optString("title","")),
                                                newsObj.optInt("type", 0),
                                                newsObj.optInt("detailType",0),
                                                newsObj.optInt("target",0),
                                                newsObj.optInt("rd",0),
                                                dateString
                                        )
                                    );

                                    // Each row is announced as it is added, so the index notified
                                    // is always the one just appended.
                                    adapter.notifyItemInserted(newsList.size() - 1);

                                }
                            }

                            Utils.logDebug("JoaSize = " + joaJsonArray.length());
                            Utils.logDebug("BoastSize = " + newsList.size());
                            // The empty layout appears only when this page is empty and the list
                            // holds nothing. Otherwise the main layout is brought back if it was
                            // hidden.
                            if (newsSize == 0 && newsList.size() == 0) {
                                Utils.logDebug("여기입니까?;");
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.logDebug("Boiast Exception");
                            if (newsList.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            });
        }
    }

    /**
     * The row is deleted by the index captured when the clear icon was tapped, and only when the
     * server answers result 100.
     */
    private void removeNews(final int position) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("news", newsList.get(position).news);
        HttpHandler.sendPost(getActivity(), "https://api.news-service.example:40398/noti/removeNews", params, new CustomJsonHttpResponse(getActivity(), "https://api.news-service.example:40398/noti/removeNews", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // This failure path dismisses the progress dialog through setLoading(false).
                Utils.showToast(getActivity(),getString(R.string.serverConnectFail));
                setLoading(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                int result = response.optInt("result", 0);
                if (result == 100) {
                    newsList.remove(position);
                    adapter.notifyItemRemoved(position);
                } else {
                    Toast.makeText(getActivity(), "소식 삭제에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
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
     * Removes the placeholder only when a load-more is pending and the last entry is null.
     * Existing rows stay, and clearing isLoadingMore lets the next scroll retry the same offset.
     */
    private void onNewsLoadFailed() {
        setLoading(false);
        if (isLoadingMore && adapter != null && newsList.size() > 0 && newsList.get(newsList.size() - 1) == null) {
            newsList.remove(newsList.size() - 1);
            adapter.notifyItemRemoved(newsList.size());
        }
        isLoadingMore = false;
    }

    /**
     * Passing true only sets the flag. Passing false stops the refresh spinner, clears the flag
     * and dismisses the progress dialog.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                isLoading = true;
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                isLoading = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Ignored while a request is in flight; the spinner then stops when that request's
     * setLoading(false) runs. adapter can be null before the first successful response, so the
     * notify is guarded.
     */
    public void refresh() {
        if (!isLoading) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, newsList.size());
            }
            newsList.clear();
            offset = 0;
            noMoreData = false;
            isLoadingMore = false;
            loadNews(0,pageSize);
        }
    }
}
