/*
 * Shows the signed-in user's purchased gifts as a paged, pull-to-refresh list and, when a row is
 * tapped, a dialog with that gift's code drawn as a barcode. onCreateView starts the first
 * loadGifts request, and the first successful response builds the list through setupList. Later
 * pages are requested when scrolling reaches the end, with a null entry in gifts standing for the
 * trailing progress row. The fields gifts, offset, endReached, isLoading and loadingMore are
 * shared by the scroll listener, the response callbacks and reload, so each request must clear
 * isLoading through setLoading(false) before another can start.
 */
package mc.fragment.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.utils.barcode.BarcodeMakeListener;
import mc.utils.barcode.BarcodeMaker;
import mc.vo.GiftVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftBuyFragment extends Fragment {
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.noDataText)
    protected TextView mNodataTV;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Set only by newInstance; when it is null, onCreateViewHolder fetches an inflater from the
     * activity instead.
     */
    private LayoutInflater inflater;
    private Dialog progressDialog;
    private Dialog codeDialog;

    /**
     * True while a request is in flight; loadGifts and reload both do nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * True from onLoadMore until the page's response or failure takes the progress row back out,
     * so the scroll listener cannot fire a second page request meanwhile.
     */
    private boolean loadingMore = false;

    /**
     * Backing list for the adapter; positions here are adapter positions, and a null entry
     * appended by onLoadMore renders as the progress row.
     */
    private ArrayList<GiftVO> gifts = new ArrayList<>();
    public StaggeredGridLayoutManager layoutManager;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Set once a response returns zero items, which stops the scroll listener from asking for
     * more; reload clears it.
     */
    private boolean endReached = false;
    /**
     * Number of items received so far, sent as the next page's start: after a first page of 10
     * items it is 10, so the next request asks for start 10, limit 10.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Sent as the "pos" parameter; nothing in this class assigns it, so it stays 0.
     */
    private int position = 0;

    /**
     * Builds the layout manager, adapter and scroll handling once; the layoutManager null check
     * makes repeat calls do nothing, and a null mListLV means there is no view to set up yet.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mListLV.setHasFixedSize(true);
            mListLV.setItemViewCacheSize(20);
            mListLV.setDrawingCacheEnabled(true);
            mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mListLV.setLayoutManager(layoutManager);
            adapter = new ListAdapter();
            // Appends the progress row and requests the next page from offset; it is invoked only
            // by the scroll listener below.
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;

                    // Another page is requested only once the list holds at least pageSize items:
                    // with 10 items, 10 > 9 passes, while with 7 the list is treated as complete.
                    if (gifts.size() > 0 && gifts.size() > pageSize - 1) {
                        // a null entry is shown as the progress row
                        gifts.add(null);
                        // Notifying before the request makes the progress row appear while the
                        // page loads.
                        adapter.notifyItemInserted(gifts.size() - 1);
                        loadGifts(offset, pageSize);
                    }
                    else {
                        // No request is made here, so loadingMore has to be reset directly or
                        // further scrolling could never trigger a load again.
                        loadingMore = false;
                    }
                }
            };

            mListLV.setAdapter(adapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mListLV.getLayoutManager();
                    // Makes the layout manager recompute which span each item belongs to whenever
                    // the scroll state changes.
                    layoutManager.invalidateSpanAssignments();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int[] findFirstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                    // Uses the first visible position in the first span, or 0 when the array is
                    // missing or empty.
                    int pastVisibleItems = findFirstVisibleItemPositions != null && findFirstVisibleItemPositions.length > 0 ? findFirstVisibleItemPositions[0] : 0;

                    if (!endReached) {
                        // The end counts as reached when visible plus skipped rows cover every
                        // item: with 10 items, 4 visible starting at index 6 gives 10 >= 10 and
                        // triggers onLoadMore.
                        if (gifts.size() > 0 && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            if (loadMoreListener != null && !loadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The given inflater is kept for the adapter to inflate rows with.
     */
    public static GiftBuyFragment newInstance(LayoutInflater inflater) {
        GiftBuyFragment fragment = new GiftBuyFragment();
        fragment.inflater = inflater;
        return fragment;
    }

    /**
     * Posts one page request of up to limit items from start; the callbacks reset the loading
     * flags, update offset and endReached, and append rows to gifts.
     */
    private void loadGifts(int start, int limit) {
        if (!isLoading) {
            setLoading(true);

            RequestParams params = new RequestParams();
            // The request carries the user number and token from AppApplication along with the
            // paging values.
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("start", start);
            params.put("limit", limit);
            params.put("pos", position);

            HttpHandler.sendPost(getActivity(), "https://api.example:40398/gift/productMyList", params, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/gift/productMyList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    Utils.showToast(GiftBuyFragment.this.getActivity(), GiftBuyFragment.this.getString(R.string.serverConnectFail));
                    setLoading(false);
                    // The progress row is removed only if the last entry really is null; after the
                    // removal gifts.size() equals the old last index, which is the position passed
                    // to notifyItemRemoved.
                    if (loadingMore && gifts.size() > 0 && gifts.get(gifts.size() - 1) == null) {
                        gifts.remove(gifts.size() - 1);
                        adapter.notifyItemRemoved(gifts.size());
                    }
                    loadingMore = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Clearing isLoading first is what lets the progress-row check below pass,
                    // since it requires !isLoading.
                    setLoading(false);
                    Utils.logDebug("GiftListFragment = " + response.toString());

                    if (mListLV != null) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("list");
                            int length = jsonArray.length();
                            // offset advances by the number of items received, so a short page of
                            // 3 after 10 makes it 13.
                            offset += length;

                            // drop the progress row added by onLoadMore
                            if (loadingMore && !isLoading && gifts.size() > 0) {
                                gifts.remove(gifts.size() - 1);
                                adapter.notifyItemRemoved(gifts.size());
                                loadingMore = false;
                            }

                            // An empty page marks the end of the data.
                            if (length == 0) {
                                endReached = true;
                            }

                            // The list is built on the first successful response rather than in
                            // onCreateView.
                            if (adapter == null) {
                                setupList();
                            }

                            if (mListLV != null) {
                                Date date = new Date();
                                for(int i = 0; i < length; ++i) {
                                    JSONObject json = jsonArray.getJSONObject(i);

                                    JSONObject dateObj = json.getJSONObject("date");
                                    // The purchase time is read in milliseconds from the "date"
                                    // object; when it is missing the value is 0, so the row shows
                                    // the date of the epoch.
                                    long dateValue = dateObj.optLong("time", 0);
                                    SimpleDateFormat formatter = new SimpleDateFormat("yy.MM.dd.");
                                    SimpleDateFormat formatter1 = new SimpleDateFormat("yy.MM.dd.");
                                    // Both sides use the same day pattern, so equal strings mean
                                    // the purchase happened today: a purchase at 14:05 today shows
                                    // "14:05", and one on an earlier day shows its "yy.MM.dd."
                                    // date.
                                    String now = formatter1.format(date);
                                    String given = formatter.format(new Date(dateValue));
                                    // show only the time for today's purchases
                                    String dateString = now.equals(given) ? new SimpleDateFormat("HH:mm").format(dateValue) : formatter.format(dateValue);

                                    // Missing fields fall back to 0 or an empty string, and expire
                                    // is passed through Utils.sanitizeStringValue before display.
                                    GiftVO giftVO = new GiftVO(
                                            json.optInt("product", 0),
                                            json.optString("title", ""),
                                            json.optString("content"),
                                            json.optString("image", ""),
                                            json.optInt("price", 0),
                                            json.optString("code", ""),
                                            dateString,
                                            Utils.sanitizeStringValue(json.optString("expire", "")));

                                    gifts.add(giftVO);
                                    // Each row is announced to the adapter as it is appended, so
                                    // existing rows keep their positions.
                                    adapter.notifyItemInserted(gifts.size() - 1);
                                }
                            }

                            // The no-data view is used only when this page is empty and nothing is
                            // listed; an empty later page leaves the existing list on screen.
                            if (length == 0 && gifts.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // On a parse error the visible view is chosen from whatever is already
                            // in gifts.
                            e.printStackTrace();

                            if (gifts.size() == 0) {
                                mMainLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                if (mMainLayout.getVisibility() == View.GONE) {
                                    mMainLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setLoading(false);
                    if (loadingMore && gifts.size() > 0 && gifts.get(gifts.size() - 1) == null) {
                        gifts.remove(gifts.size() - 1);
                        adapter.notifyItemRemoved(gifts.size());
                    }
                    loadingMore = false;
                    AppApplication.onAuthError(GiftBuyFragment.this.getActivity());
                }
            });
        }
    }

    /**
     * Passing true only sets the flag; passing false stops the pull-to-refresh spinner, clears the
     * flag and dismisses the progress dialog if it is showing, and a NullPointerException raised
     * in either case is caught and printed.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                isLoading = true;
            }
            else {
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
                isLoading = false;
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the code dialog for the gift at the given list position; the dialog is shown only
     * once BarcodeMaker reports the finished bitmap.
     */
    private void showCodeDialog(int position) {
        GiftVO giftVO = gifts.get(position);

        codeDialog = new Dialog(getActivity(), R.style.PopupDialog);
        codeDialog.setContentView(R.layout.dialog_gift_code);
        codeDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });

        BarcodeMaker barcodeMaker = new BarcodeMaker();
        barcodeMaker.listener = new BarcodeMakeListener() {
            @Override
            public void onBarcodeMade(BarcodeFormat format, final Bitmap imageBitmap, final String code) {
                // The dialog's image and text are filled only when the barcode result arrives.
                if (codeDialog != null) {
                    ImageView imageIV = codeDialog.findViewById(R.id.image);
                    TextView codeTV = codeDialog.findViewById(R.id.code);
                    codeTV.setText(code);
                    imageIV.setImageBitmap(imageBitmap);
                    codeDialog.show();
                }
            }
        };
        // The barcode is an EAN-13 image drawn as a square whose side is the screen width.
        barcodeMaker.setFormat(BarcodeFormat.EAN_13);
        barcodeMaker.setWidth(Utils.getScreenWidth(getActivity()));
        barcodeMaker.setHeight(Utils.getScreenWidth(getActivity()));
        barcodeMaker.execute(giftVO.code);
    }

    /**
     * Empties the list and requests the first page again; it does nothing while a request is in
     * flight, which also keeps repeated pull-to-refresh gestures from stacking requests.
     */
    public void reload() {
        if (!isLoading) {
            // The removed range is taken from gifts.size() before the clear, so the adapter is
            // told how many rows disappear.
            if (adapter != null) adapter.notifyItemRangeRemoved(0, gifts.size());
            gifts.clear();

            offset = 0;
            endReached = false;
            loadingMore = false;

            loadGifts(0, pageSize);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills the @BindView fields
        // from it.
        View view = inflater.inflate(R.layout.fragment_boast, null);
        ButterKnife.bind(this, view);

        mNodataTV.setText("구매내역이 없습니다.");

        // Only a logged-in user gets a request and pull-to-refresh; everyone else sees the no-data
        // view straight away.
        if (Utils.isLoggedIn()) {
            loadGifts(0, pageSize);
            // The progress dialog is only created here; setLoading(false) dismisses it if it is
            // showing.
            progressDialog = Utils.createCancelableLoadingDialog(getActivity());
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reload();
                }
            });
        }
        else {
            mMainLayout.setVisibility(View.GONE);
            mNodataLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Shows one row per entry in gifts, using view type 1 for a gift and 0 for the null progress
     * row.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return gifts.size();
        }

        // 0: progress row, 1: gift row
        @Override
        public int getItemViewType(int position) {
            if (gifts.get(position) == null) {
                return 0;
            }

            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows have nothing to bind, so only gift rows get the title and the purchase
            // and expiry dates.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                GiftVO giftVO = gifts.get(position);

                viewHolder.titleTV.setText(giftVO.title);
                viewHolder.dateTV.setText("구매일 : " + giftVO.date + " 유효기간 : " + giftVO.expire + "까지");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Falls back to the activity's inflater when newInstance was not given one.
            if (inflater == null) inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.row_gift_info, null);
                holder = new ViewHolder(view);
            }
            else {
                View view = inflater.inflate(R.layout.progress_item, null);
                // The progress row is inflated without a parent, so it is given explicit layout
                // params that make it span the full width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ProgressViewHolder(view);
            }

            return holder;
        }

        /**
         * Holds the views of one gift row and opens the code dialog when the row is tapped.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.title)
            public TextView titleTV;
            @BindView(R.id.date)
            public TextView dateTV;
            @BindView(R.id.stateLayout)
            public LinearLayout stateLayout;
            @BindView(R.id.stateText)
            public TextView stateTV;

            public ViewHolder(View convertView) {
                super(convertView);
                ButterKnife.bind(this, convertView);
                convertView.setOnClickListener(this);

                // square image
                int width = imageIV.getLayoutParams().width;
                // The height is copied from the width in the layout params, so the image is square
                // only when the layout gives it a fixed width.
                imageIV.getLayoutParams().height = width;
            }

            @Override
            public void onClick(View view) {
                // The holder's position is used directly as an index into gifts.
                int position = getPosition();
                showCodeDialog(position);
            }
        }

        /**
         * Plain holder for the loading row; it binds no views.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
