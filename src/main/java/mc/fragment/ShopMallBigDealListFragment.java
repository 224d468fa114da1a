/*
 * Shows a paged vertical list of deal products from the mall list request, which always sends deal
 * 1, and opens MallDetailActivity with a row's no when the row is tapped. onCreateView requests
 * the first page. The first successful response builds the RecyclerView, the adapter and the
 * scroll listener through setupList, and every response appends its rows to the shared items list.
 * Reaching the last row calls onLoadMore, which appends a null placeholder shown as a progress row
 * and requests the next page from loadedCount; the response or a failure takes the placeholder
 * away. The loading, loadingMore and noMoreItems flags keep one request in flight and stop paging
 * after an empty page.
 */
package mc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.mall.MallDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoadMoreListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.ShopMallVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopMallBigDealListFragment extends Fragment {

    /**
     * Set only by newInstance. It stays null otherwise, and every call on it is null-checked.
     */
    private OnRecyclerViewScrollListener scrollListener;
    /**
     * Taken from newInstance, or fetched from the activity the first time the adapter creates a
     * row.
     */
    private LayoutInflater inflater;

    @BindView(R.id.floatingLayout) protected LinearLayout mFloatingLayout;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.listView) protected RecyclerView mListLV;

    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;
    /**
     * True while a request is in flight. loadList ignores any call made while it is set.
     */
    private boolean loading = false;
    /**
     * Set by onLoadMore and cleared when the placeholder row is removed. While it is true,
     * scrolling does not ask for another page.
     */
    private boolean loadingMore = false;

    private OnLoadMoreListener loadMoreListener;
    /**
     * Null entries are progress placeholders. getItemViewType gives them type 0, so they never
     * reach a product ViewHolder.
     */
    private ArrayList<ShopMallVO> items = new ArrayList();

    /**
     * Set once a page returns no rows. After that, onScrolled stops calling onLoadMore.
     */
    private boolean noMoreItems = false;
    /**
     * The start offset for the next request: the total number of rows received so far, e.g. 10
     * after one full page, then 20.
     */
    private int loadedCount = 0;
    private int pageSize = 10;

    /**
     * Always sent as 0. shopType comes from newInstance or the arguments.
     */
    private int category = 0;
    private int shopType = 0;

    public ShopMallBigDealListFragment() {}

    /**
     * shopType is also kept in the arguments. A system-made instance through the empty
     * constructor gets it back in onCreateView, but no scroll listener.
     */
    public static ShopMallBigDealListFragment newInstance(LayoutInflater inflater, int shopType, OnRecyclerViewScrollListener scrollListener, OnHttpLoading loading) {
        ShopMallBigDealListFragment fragment = new ShopMallBigDealListFragment();
        fragment.inflater = inflater;
        fragment.shopType = shopType;
        fragment.scrollListener = scrollListener;
        Bundle args = new Bundle();
        args.putInt("shopType", shopType);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            shopType = args.getInt("shopType");
        }
        View v = inflater.inflate(R.layout.fragment_shop_mall_list, null);

        ButterKnife.bind(this, v);

        mFloatingLayout.setVisibility(View.GONE);
        // The first page is requested before the list exists. setupList runs on the first
        // successful response. A recreated view reuses the rows already loaded.
        if (adapter == null) {
            loadList(0, pageSize);
        } else {
            // Clearing the manager makes setupList run again against the newly bound RecyclerView,
            // with a new adapter over the same items list.
            layoutManager = null;
            setupList();
        }

        return v;
    }

    /**
     * Runs when layoutManager is null. It is called from onSuccess while adapter is still null,
     * and again for a recreated view.
     */
    private void setupList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);

            adapter = new ListAdapter();
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;

                    // Paging continues only when at least a full page is held. With 10 items, a
                    // null goes in at index 10 and loadList(10, 10) runs; with 7 items nothing is
                    // requested and loadingMore is reset.
                    if (items.size() > 0 && items.size() > pageSize - 1) {
                        items.add(null);
                        adapter.notifyItemInserted(items.size() -1);
                        loadList(loadedCount, pageSize);
                    } else {
                        loadingMore = false;
                    }
                }
            };

            ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListLV.setAdapter(adapter);

            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                private int scrollOffset = 0;
                private boolean toolbarVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires once the last index is visible: with 10 items, a last visible position
                    // of 9 gives 9 <= 9.
                    if (items.size() - 1 <= layoutManager.findLastVisibleItemPosition() && !noMoreItems) {
                        if (loadMoreListener != null && !loadingMore) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                    // The threshold is checked before this event's dy is added. Scrolls of 8, 8
                    // and 8 px while visible build an offset of 24, and onScrollDown fires on the
                    // next event, which also resets the offset.
                    if (scrollOffset > 20 && toolbarVisible) {
                        Utils.logDebug("Recycle Hide");
                        if (scrollListener != null) scrollListener.onScrollDown();
                        toolbarVisible = false;
                        scrollOffset = 0;
                    } else if (scrollOffset < -20 && !toolbarVisible) {
                        Utils.logDebug("Recycle Show");
                        if (scrollListener != null) scrollListener.onScrollUp();
                        toolbarVisible = true;
                        scrollOffset = 0;
                    }

                    // Only movement that would change the state is added. Scrolling the other way
                    // is ignored rather than subtracted, so an offset of 15 followed by -30 stays
                    // at 15.
                    if ((toolbarVisible && dy > 0) || (!toolbarVisible && dy < 0)) {
                        scrollOffset += dy;
                    }
                }
            });
        }
    }

    private void loadList(int start, int limit) {
        // A call made while a request is pending returns without sending anything.
        if (!loading) {
            setLoading(true);

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            // start and limit select the window of rows, e.g. start 10 and limit 10 ask for the
            // second page.
            params.put("start", start);
            params.put("limit", limit);
            params.put("category", category);
            params.put("deal", 1);
            params.put("shopType", shopType);

            HttpHandler.sendPost(getActivity(), "https://api.example:40398/malls/getList", params, new CustomJsonHttpResponse(getActivity(), "https://api.example:40398/malls/getList", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // getString throws when the fragment is not attached, so the toast is skipped
                    // after detach.
                    if (isAdded())
                        Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                    setLoading(false);
                    // Takes the progress row away so that a later scroll can try again.
                    removeProgressRow();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Cleared before the check below, so !loading holds there, and only
                    // loadingMore decides whether the placeholder is removed.
                    setLoading(false);

                    try {
                        JSONArray list = response.getJSONArray("list");
                        int itemCount = list.length();
                        // Advanced before the rows are parsed. If a later row fails to parse, the
                        // offset still counts the whole page.
                        loadedCount = loadedCount + itemCount;

                        // The placeholder is the last entry. With 11 entries and the null at index
                        // 10, removing it leaves 10, and notifyItemRemoved(10) names the old
                        // index.
                        if (loadingMore && !loading) {
                            if (items.size() > 0) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                                loadingMore = false;
                            }
                        }

                        // An empty page ends paging for the life of this fragment.
                        if (itemCount == 0) {
                            noMoreItems = true;
                        }

                        // This is the first response, so the adapter is built before any rows are
                        // added.
                        if (adapter == null) {
                            setupList();
                        }

                        // Rows are appended only while a list view is bound.
                        if (mListLV != null) {
                            for (int i = 0; i < itemCount; i++) {
                                JSONObject item = list.getJSONObject(i);
                                // Missing fields fall back to 0 or an empty string, so later code
                                // sees no null strings.
                                items.add(new ShopMallVO(item.optInt("no", 0),
                                        item.optInt("sType", 0),
                                        item.optString("title", ""),
                                        item.optInt("oriPrice", 0),
                                        item.optInt("price", 0),
                                        item.optInt("point"),
                                        item.optString("image", ""),
                                        item.optString("sText1", ""),
                                        item.optString("sText2"),
                                        item.optString("sColor1", ""),
                                        item.optString("sColor2", "")));
                                // Each row is announced at its own index, the current last
                                // position.
                                adapter.notifyItemInserted(items.size() -1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] header, String res, Throwable t) {
                    super.onFailure(statusCode, header, res, t);
                    setLoading(false);
                    removeProgressRow();
                    // This overload handles a failure whose body is a plain string, and it also
                    // hands the activity to AppApplication.onAuthError.
                    AppApplication.onAuthError(getActivity());
                }
            });
        }
    }

    private void removeProgressRow() {
        // Removes the last entry only when a page load is pending and that entry is the null
        // placeholder, then clears loadingMore in every case.
        if (loadingMore && items.size() > 0 && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            if (adapter != null) adapter.notifyItemRemoved(items.size());
        }
        loadingMore = false;
    }

    private void setLoading(boolean value) {
        try {
            if (value) {
                loading = true;
            } else {
                loading = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two view types share one list: product rows for ShopMallVO entries and progress rows for
     * null entries.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.percentLayout) public LinearLayout percentLayout;
            @BindView(R.id.showTextLayout) public LinearLayout showTextLayout;
            @BindView(R.id.percent) public TextView percentTV;
            @BindView(R.id.title) public TextView titleTV;
            @BindView(R.id.oriPrice) public TextView oriPriceTV;
            @BindView(R.id.disPrice) public TextView disPriceTV;
            @BindView(R.id.point) public TextView pointTV;
            @BindView(R.id.showText1) public TextView showText1TV;
            @BindView(R.id.showText2) public TextView showText2TV;
            @BindView(R.id.image) public ImageView imageIV;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);

                // A square image half the screen wide, e.g. 540 px on a 1080 px screen.
                // onBindViewHolder sets the size again for each row.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getActivity()) / 2;
                imageIV.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 2;

                disPriceTV.setTextColor(getResources().getColor(R.color.textRed));
                disPriceTV.setTextSize(25);
                // Adds strike-through to the paint flags already there, so other flags are kept.
                oriPriceTV.setPaintFlags(oriPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                Resources res = getResources();
                percentLayout.setBackgroundColor(res.getColor(R.color.textRed));
            }

            @Override
            public void onClick(View v) {
                // Progress rows use ProgressViewHolder and have no click listener, so the entry
                // here is a product, not null.
                int i = getPosition();
                int no = items.get(i).no;

                Intent intent = new Intent(getActivity(), MallDetailActivity.class);
                // MallDetailActivity reads the product number from the extra "no".
                intent.putExtra("no", no);
                startActivity(intent);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a progress placeholder and 1 a product. onCreateViewHolder builds its
            // holder from these values.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ttype) {
            // A fragment made without newInstance has no inflater yet, so one is fetched from the
            // activity.
            if (inflater == null) {
                inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder = null;

            if (ttype == 1) {
                View v = inflater.inflate(R.layout.row_shop_mall_list, null);
                viewHolder = new ViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.progress_item, null);
                // Gives the progress row full width, since the view was inflated without a parent.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ProgressViewHolder(v);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder)viewHolder;
                ShopMallVO vo = items.get(position);
                holder.titleTV.setText(vo.title);

                // Without an original price, both the struck-through price and the discount badge
                // are hidden. Both branches set visibility because holders are reused.
                if (vo.oriPrice > 0) {
                    holder.oriPriceTV.setVisibility(View.VISIBLE);
                    holder.oriPriceTV.setText(Utils.formatIntWithCommas(vo.oriPrice) + "원");
                    holder.percentLayout.setVisibility(View.VISIBLE);
                    holder.percentTV.setText(Integer.toString(Utils.discountPercent(vo.oriPrice, vo.price)));
                } else {
                    holder.oriPriceTV.setVisibility(View.GONE);
                    holder.percentLayout.setVisibility(View.GONE);
                }

                holder.disPriceTV.setText(Utils.formatIntWithCommas(vo.price) + "원");

                if (vo.point > 0) {
                    holder.pointTV.setVisibility(View.VISIBLE);
                    holder.pointTV.setText(Utils.formatIntWithCommas(vo.point) + "P 적립");
                } else {
                    holder.pointTV.setVisibility(View.GONE);
                }

                // Both branches set the image size, because a reused holder may keep the size from
                // its last row. Showing text shrinks the image to width / 2.5, e.g. 432 px on a
                // 1080 px screen.
                if (vo.showType == 0) {
                    holder.showTextLayout.setVisibility(View.GONE);
                    holder.imageIV.getLayoutParams().width = Utils.getScreenWidth(getActivity()) / 2;
                    holder.imageIV.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 2;
                } else {
                    holder.showTextLayout.setVisibility(View.VISIBLE);
                    holder.showText1TV.setText(Utils.sanitizeStringValue(vo.showText1));
                    // Color.parseColor throws on strings it cannot read, so sColor values must
                    // look like #RRGGBB or #AARRGGBB; an empty one (a missing sColor) keeps the
                    // text's colour, as SliderChildView does.
                    if (!vo.showColor1.equals("")) holder.showText1TV.setTextColor(Color.parseColor(vo.showColor1));
                    holder.showText2TV.setText(Utils.sanitizeStringValue(vo.showText2));
                    if (!vo.showColor2.equals("")) holder.showText2TV.setTextColor(Color.parseColor(vo.showColor2));

                    holder.imageIV.getLayoutParams().width = (int)(Utils.getScreenWidth(getActivity()) / 2.5);
                    holder.imageIV.getLayoutParams().height = (int)(Utils.getScreenWidth(getActivity()) / 2.5);
                }

                // Loaded through the shared ImageLoader with the application's plain display
                // options.
                ImageLoader.getInstance().displayImage(vo.image, holder.imageIV, AppApplication.plainImageOptions);
            }

        }
    }

}
