/*
 * Shows a paged list of mall items fetched by POST, with a category picker and a search box in
 * popup dialogs that restart the list. onCreateView binds views, builds the dialogs and requests
 * the first page. The first successful response sets up the RecyclerView and appends rows.
 * Scrolling to the last row appends a null footer row and requests the next page from the running
 * offset. The shops list, offset and the loading, loadingMore and noMoreData flags are shared by
 * the scroll listener, the response handlers and both adapters, and loading keeps requests from
 * overlapping.
 */
package mc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import mc.vo.CateVO;
import mc.vo.ShopMallVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopMallListFragment extends Fragment {

    @BindView(R.id.nodataLayout)
    protected RelativeLayout mNodataLayout;

    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;

    @BindView(R.id.listView)
    protected RecyclerView mListLV;

    @BindView(R.id.floatingTopLayout)
    protected LinearLayout mFloatingTopLayout;

    @BindView(R.id.floatingCategoryLayout)
    protected LinearLayout mFloatingCategoryLayout;

    @BindView(R.id.floatingSearchLayout)
    protected LinearLayout mFloatingSearchLayout;

    @BindView(R.id.floatingLayout)
    protected LinearLayout mFloatingLayout;

    /**
     * Null unless newInstance supplied one; both adapters then fetch the activity's inflater
     * service.
     */
    private LayoutInflater inflater;
    private ListAdapter listAdapter;
    /**
     * Told onScrollDown/onScrollUp so the host can hide or show its controls; may be null.
     */
    private OnRecyclerViewScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Created in onCreateView, shown only after a category pick, and dismissed whenever
     * setLoading(false) runs.
     */
    private Dialog loadingDialog;

    private Dialog categoryDialog;
    private RecyclerView cateRecyclerView;
    private CateAdapter cateAdapter;

    private Dialog searchDialog;
    private EditText searchEditText;

    /**
     * True while a request is in flight. loadShops returns at once and refresh does nothing while
     * it is set.
     */
    private boolean loading = false;
    /**
     * True from onLoadMore until the response or a failure removes the footer; while set,
     * onScrolled asks for no more pages.
     */
    private boolean loadingMore = false;
    /**
     * Backing list for ListAdapter. A trailing null entry is the progress footer, not an item.
     */
    private ArrayList<ShopMallVO> shops = new ArrayList<>();
    /**
     * Set when a page comes back empty; from then on scrolling asks for nothing until the list is
     * reset.
     */
    private boolean noMoreData = false;
    /**
     * Items received so far, sent as the next request's start: two full pages of 10 leave it at
     * 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Set by tapping a category row and sent as "category".
     */
    private int categoryId = 0;
    /**
     * Filled by setCategories with copies of the selected entries; the category dialog lists these
     * same entries and marks the tapped one selected.
     */
    private ArrayList<CateVO> categories = new ArrayList<>();
    private int shopType = 0;
    /**
     * Sent as "search"; cleared when a category is tapped.
     */
    private String searchText = "";

    /**
     * Only shopType is also put in the arguments bundle, which onCreateView reads back. The
     * inflater and scrollListener are kept only in fields.
     */
    public static ShopMallListFragment newInstance(LayoutInflater inflater, int shopType, OnRecyclerViewScrollListener scrollListener, OnHttpLoading loadingListener) {
        ShopMallListFragment fragment = new ShopMallListFragment();
        fragment.inflater = inflater;
        fragment.shopType = shopType;
        fragment.scrollListener = scrollListener;
        Bundle args = new Bundle();
        args.putInt("shopType", shopType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds both popup dialogs for this view. It needs an attached activity, so onCreateView
     * calls it before anything can show a dialog.
     */
    private void initDialogs() {
        categoryDialog = new Dialog(getActivity(), R.style.PopupDialog);
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        categoryDialog.setCancelable(true);
        categoryDialog.setContentView(R.layout.dialog_shop_mall_cate);
        cateRecyclerView = categoryDialog.findViewById(R.id.listView);
        cateAdapter = new CateAdapter();
        // CateAdapter reads the categories, inflater, dialogs and filters through this reference,
        // so it is set before the adapter is attached.
        cateAdapter.fragment = this;
        cateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cateRecyclerView.setAdapter(cateAdapter);
        categoryDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        searchDialog = new Dialog(getActivity(), R.style.PopupDialog);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.dialog_shop_mall_search);
        searchEditText = (EditText) searchDialog.findViewById(R.id.searchText);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the current categoryId and restarts from offset 0 with the typed text.
                searchText = searchEditText.getText().toString();
                searchDialog.dismiss();

                resetList();
            }
        });
    }

    /**
     * Runs at most once, because layoutManager stays non-null afterwards, and only once mListLV is
     * bound; the first successful response calls it.
     */
    private void initList() {
        if (layoutManager == null && mListLV != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListLV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();
            // Asks for another page only when the list already holds at least pageSize entries.
            // With 7 items the first page was short, so loadingMore is cleared again and nothing
            // is sent.
            loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadingMore = true;
                    if (shops.size() > 0) {
                        if (shops.size() > pageSize - 1) {
                            // a null entry is shown as the progress footer
                            shops.add(null);
                            listAdapter.notifyItemInserted(shops.size() - 1);
                            // loadShops takes the field offset, which counts every item received,
                            // as the next start.
                            loadShops(offset, pageSize);
                        } else {
                            loadingMore = false;
                        }
                    } else {
                        loadingMore = false;
                    }
                }
            };
            ((SimpleItemAnimator) (mListLV.getItemAnimator())).setSupportsChangeAnimations(false);
            mListLV.setAdapter(listAdapter);
            mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // scrollDistance adds up dy in the direction that would toggle the controls;
                // controlsVisible records the last notice sent.
                private int scrollDistance = 0;
                private boolean controlsVisible = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires once the last visible position reaches the last index: with 10 rows, a
                    // last visible position of 9 gives 9 <= 9.
                    if (shops.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
                        if (!noMoreData && loadMoreListener != null) {
                            if (!loadingMore) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                    // hide or show the floating controls after scrolling more than 20px in one direction
                    if (scrollDistance > 20 && controlsVisible) {
                        Utils.logDebug( "Recycle Hide");
                        if (scrollListener != null) scrollListener.onScrollDown();
                        controlsVisible = false;
                        scrollDistance = 0;
                    } else if (scrollDistance < -20 && !controlsVisible) {
                        Utils.logDebug("Recycle Show");
                        if (scrollListener != null) scrollListener.onScrollUp();
                        controlsVisible = true;
                        scrollDistance = 0;
                    }

                    // Only movement toward a toggle is added, and the threshold is checked before
                    // adding. With the controls visible, dy of 8, 8 and 8 reaches 24, and the next
                    // onScrolled call hides them and resets the total.
                    if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                        scrollDistance += dy;
                    }
                }
            });
        }
    }

    /**
     * Empties the list and paging state and asks for page one with the current category and search
     * filters.
     */
    private void resetList() {
        if (listAdapter != null) {
            // The removal is announced before clear, while the old size is still known.
            listAdapter.notifyItemRangeRemoved(0, shops.size());
        }
        shops.clear();

        offset = 0;
        noMoreData = false;
        loadingMore = false;
        loadShops(0, pageSize);
    }

    /**
     * The parameters shadow the fields: start and limit come from the arguments, while onSuccess
     * advances the field offset.
     */
    private void loadShops(int offset, int pageSize) {
        if (loading) {
            return;
        }
        // Cleared by both failure handlers and by onSuccess.
        setLoading(true);

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("start", offset);
        params.put("limit", pageSize);
        params.put("category", categoryId);
        params.put("search", searchText);
        params.put("shopType", shopType);

        // The selected category ids go out as a JSON array string, so ids 3 and 5 are sent as
        // "cateList" = "[3,5]"; with no selection the key is left out.
        if (categories != null && categories.size() > 0) {
            JSONArray cateList = new JSONArray();
            for (CateVO cate : categories) {
                cateList.put(cate.id);
            }
            if (cateList.length() > 0) {
                params.put("cateList", cateList.toString());
            }
        }

        final String url = "https://shop.example:40398/malls/getList";
        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // getString needs the fragment to be attached, so the toast is skipped after it
                // has been detached.
                if (isAdded())
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
                setLoading(false);
                // Removing the footer and clearing loadingMore lets the next scroll to the end
                // retry the page.
                removeFooter();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                setLoading(false);
                Utils.logDebug("ShopList = " + response.toString());
                if (mListLV != null) {
                    try {
                        JSONArray list = response.getJSONArray("list");
                        int size = list.length();

                        int preOffset = ShopMallListFragment.this.offset;
                        // The offset advances by the count received, for example from 20 to 30
                        // after a page of 10.
                        ShopMallListFragment.this.offset += size;
                        // loading was cleared just above, so a pending load-more always drops the
                        // last entry, the footer, before new rows are appended after the real
                        // items.
                        if (loadingMore && !loading && shops.size() > 0) {
                            shops.remove(shops.size() - 1);
                            listAdapter.notifyItemRemoved(shops.size());
                            loadingMore = false;
                        }
                        // Only an empty page ends paging. A short page does not, so a later scroll
                        // to the end asks once more and gets the empty page.
                        if (size == 0) {
                            noMoreData = true;
                        }

                        // The list is first set up here, because onCreateView only sends the
                        // request.
                        if (listAdapter == null) {
                            initList();
                        }

                        if (mListLV != null) {
                            for (int i = 0; i < size; ++i) {
                                JSONObject item = list.getJSONObject(i);

                                // A missing key falls back to 0 or the empty string; point and
                                // sText2 do too, through the one-argument opt calls.
                                shops.add(new ShopMallVO(item.optInt("no", 0),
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
                                listAdapter.notifyItemInserted(shops.size() - 1);
                            }
                        }

                        // The no-data panel replaces the list only when this page and the whole
                        // list are both empty; otherwise a hidden list is shown again.
                        if (size == 0 && shops.size() == 0) {
                            mListLV.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        } else if (mListLV.getVisibility() == View.GONE) {
                            mListLV.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setLoading(false);
                removeFooter();
                // A failure whose body is not JSON clears state the same way, then hands the
                // activity to AppApplication.onAuthError.
                AppApplication.onAuthError(getActivity());
            }
        });
    }

    /**
     * Drops the footer only if a load-more is pending and the last entry is null, so a failed
     * first page leaves the list alone; loadingMore is cleared in every case.
     */
    private void removeFooter() {
        if (loadingMore && shops.size() > 0 && shops.get(shops.size() - 1) == null) {
            shops.remove(shops.size() - 1);
            listAdapter.notifyItemRemoved(shops.size());
        }
        loadingMore = false;
    }

    /**
     * Only clearing touches the UI, by dismissing the loading dialog if it is showing.
     */
    private void setLoading(boolean loading) {
        try {
            if (loading) {
                this.loading = true;
            } else {
                this.loading = false;
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset as resetList for outside callers, but nothing happens while a request is in
     * flight.
     */
    public void refresh() {
        Utils.logDebug("Refresh = " + loading);
        if (!loading) {
            if (listAdapter != null) {
                listAdapter.notifyItemRangeRemoved(0, shops.size());
            }
            shops.clear();

            offset = 0;
            noMoreData = false;
            loadingMore = false;
            loadShops(0, pageSize);
        }
    }

    /**
     * Keeps the category filters and reloads from the start.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        refresh();
    }

    @OnClick(R.id.floatingCategoryLayout)
    protected void category() {
        categoryDialog.show();
    }

    /**
     * Keeps only the selected entries, each rebuilt from id and name, so the caller's objects are
     * not held. For [All unselected, A selected, B, C selected] the copies are A and C.
     */
    public void setCategories(ArrayList<CateVO> categories) {
        this.categories.clear();

        // when the first entry is selected, no category filter is sent
        if (categories != null && !categories.get(0).selected) {
            for (CateVO cate : categories) {
                if (cate.selected) {
                    this.categories.add(new CateVO(cate.id, cate.name));
                }
            }
        }
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores shopType from the arguments in case the inflater-free constructor path built
        // this fragment.
        Bundle args = getArguments();
        if (args != null) {
            shopType = args.getInt("shopType");
        }
        View view = inflater.inflate(R.layout.fragment_shop_mall_list, null);
        ButterKnife.bind(this, view);

        initDialogs();

        // The first page is requested before the list is set up; initList runs when it arrives.
        loadShops(0, pageSize);

        // Created after the request is sent and not shown here, so the first load shows no dialog.
        loadingDialog = Utils.createCancelableLoadingDialog(getActivity());

        return view;
    }

    @OnClick(R.id.floatingSearchLayout)
    protected void search() {
        searchDialog.show();
    }

    @OnClick(R.id.floatingTopLayout)
    protected void top() {
        // Does nothing until the first response has created the layout manager.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Uses two view types: 0 for the null footer, which gets a progress row, and 1 for items.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.percentLayout)
            public LinearLayout percentLayout;

            @BindView(R.id.percent)
            public TextView percentTV;

            @BindView(R.id.title)
            public TextView titleTV;

            @BindView(R.id.oriPrice)
            public TextView oriPriceTV;

            @BindView(R.id.disPrice)
            public TextView disPriceTV;

            @BindView(R.id.point)
            public TextView pointTV;

            @BindView(R.id.showText1)
            public TextView showText1TV;

            @BindView(R.id.showText2)
            public TextView showText2TV;

            @BindView(R.id.image)
            public ImageView imageIV;

            @BindView(R.id.showTextLayout)
            public LinearLayout showTextLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // Rows start with a square image half the screen wide; onBindViewHolder sets the
                // size again on every bind.
                imageIV.getLayoutParams().width = Utils.getScreenWidth(getActivity()) / 2;
                imageIV.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 2;

                disPriceTV.setTextColor(getResources().getColor(R.color.textRed));
                disPriceTV.setTextSize(23);
                // setTextSize(23) is in sp, and the original price is drawn struck through.
                oriPriceTV.setPaintFlags(oriPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            @Override
            public void onClick(View view) {
                // Only item rows have this listener, so the position always holds a real item
                // whose no is passed to MallDetailActivity as "no".
                int position = getPosition();
                int no = shops.get(position).no;

                Intent intent = new Intent(getActivity(), MallDetailActivity.class);
                intent.putExtra("no", no);
                startActivity(intent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return shops.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                ShopMallVO shop = shops.get(position);
                viewHolder.titleTV.setText(shop.title);

                // The struck original price and the discount percent from
                // Utils.discountPercent(oriPrice, price) appear only when oriPrice is positive;
                // otherwise both are hidden.
                if (shop.oriPrice > 0) {
                    viewHolder.oriPriceTV.setVisibility(View.VISIBLE);
                    viewHolder.oriPriceTV.setText(Utils.formatIntWithCommas(shop.oriPrice) + "원");

                    viewHolder.percentLayout.setVisibility(View.VISIBLE);
                    viewHolder.percentTV.setText(Integer.toString(Utils.discountPercent(shop.oriPrice, shop.price)));
                } else {
                    viewHolder.oriPriceTV.setVisibility(View.GONE);
                    viewHolder.percentLayout.setVisibility(View.GONE);
                }
                viewHolder.disPriceTV.setText(Utils.formatIntWithCommas(shop.price) + "원");

                if (shop.point > 0) {
                    viewHolder.pointTV.setVisibility(View.VISIBLE);
                    viewHolder.pointTV.setText(Utils.formatIntWithCommas(shop.point) + "P 적립");
                } else viewHolder.pointTV.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(shop.image, viewHolder.imageIV, AppApplication.plainImageOptions);
                // Rows are reused, so each branch sets both visibility and image size. On a
                // 1080-pixel-wide screen, showType 0 gives a 540-pixel image, and any other value
                // gives 432 pixels plus the two text lines.
                if (shop.showType == 0) {
                    viewHolder.showTextLayout.setVisibility(View.GONE);
                    viewHolder.imageIV.getLayoutParams().width = Utils.getScreenWidth(getActivity()) / 2;
                    viewHolder.imageIV.getLayoutParams().height = Utils.getScreenWidth(getActivity()) / 2;
                } else {
                    viewHolder.showTextLayout.setVisibility(View.VISIBLE);

                    viewHolder.showText1TV.setText(Utils.sanitizeStringValue(shop.showText1));
                    // Color.parseColor throws on a string it cannot parse, so colours look like
                    // "#RRGGBB"; an empty one (a missing sColor) keeps the text's colour.
                    if (!shop.showColor1.equals("")) viewHolder.showText1TV.setTextColor(Color.parseColor(shop.showColor1));

                    viewHolder.showText2TV.setText(Utils.sanitizeStringValue(shop.showText2));
                    if (!shop.showColor2.equals("")) viewHolder.showText2TV.setTextColor(Color.parseColor(shop.showColor2));

                    viewHolder.imageIV.getLayoutParams().width = (int)(Utils.getScreenWidth(getActivity())/2.5);
                    viewHolder.imageIV.getLayoutParams().height = (int)(Utils.getScreenWidth(getActivity())/2.5);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            // Falls back to the activity's inflater when newInstance supplied none.
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 1) {
                View v = inflater.inflate(R.layout.row_shop_mall_list, null);
                vh = new ViewHolder(v);
            } else {
                // Inflated without a parent, the footer has no layout params, so it is given full
                // width and wrapped height here.
                View v = inflater.inflate(R.layout.progress_item, null);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(params);
                vh = new ProgressViewHolder(v);
            }
            return vh;
        }
    }

    /**
     * Lists fragment.categories in the category dialog and gets all its state through the fragment
     * field set in initDialogs.
     */
    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {
        ShopMallListFragment fragment;

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            @BindView(R.id.layout)
            public LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * Marks every entry with the tapped id as selected and the rest unselected, and makes
             * that id the category filter. It also clears the search, redraws the rows, closes the
             * dialog, reloads from page one and shows the loading dialog until setLoading(false)
             * dismisses it. The cateList from setCategories is still sent with the request.
             */
            @Override
            public void onClick(View view) {
                int position = getPosition();
                CateVO item = fragment.categories.get(position);

                for (CateVO cate : fragment.categories) {
                    if (cate.id == item.id) {
                        cate.selected = true;
                        fragment.categoryId = cate.id;
                    } else {
                        cate.selected = false;
                    }
                }

                // Tells the user which category was picked.
                Toast.makeText(fragment.getActivity(), item.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();

                fragment.searchText = "";
                fragment.cateAdapter.notifyDataSetChanged();
                fragment.categoryDialog.dismiss();
                fragment.resetList();
                fragment.loadingDialog.show();
            }
        }

        @Override
        public int getItemCount() {
            return fragment.categories.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder,
                                     int position) {
            CateVO item = fragment.categories.get(position);
            holder.nameTV.setText(item.name);

            Resources res = fragment.getResources();

            // The selected row is drawn inverted: dark background and white text instead of light
            // background and dark text.
            if (item.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same fallback as ListAdapter, stored on the fragment so both adapters share it.
            if (fragment.inflater == null) {
                fragment.inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = fragment.inflater.inflate(R.layout.row_shop_mall_cate, null);
            return new ViewHolder(view);
        }
    }
}
