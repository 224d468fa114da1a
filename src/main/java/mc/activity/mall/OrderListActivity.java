package mc.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.mall.OrderVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's orders in pages of pageSize rows. The next page, fetched from offset, is
 * requested when the last row scrolls into view.
 */
public class OrderListActivity extends BaseActivity
{
  private ListAdapter adapter;
  private LinearLayoutManager layoutManager;
  private LayoutInflater inflater;

  @BindView(R.id.listView) protected RecyclerView mListLV;
  @BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;

  private OnLoadMoreListener loadMoreListener;
  private ArrayList<OrderVO> orders = new ArrayList<>();

  /**
   * endReached stops paging after an empty page. loading blocks a second request while one is in
   * flight. loadingMore means a null progress row sits at the end of orders.
   */
  private boolean endReached = false;
  private boolean loading = false;
  private boolean loadingMore = false;

  private int offset = 0;
  private int pageSize = 10;

  /**
   * Runs once, because it is guarded by layoutManager. It does nothing if the views are not bound
   * yet. It is only called once the first successful response has arrived.
   */
  private void setupList()
  {
    if (layoutManager == null)
    {
      if (mListLV == null) {
        return;
      }
      layoutManager = new LinearLayoutManager(getApplicationContext());
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      mListLV.setLayoutManager(layoutManager);
      adapter = new ListAdapter();
      loadMoreListener = new OnLoadMoreListener()
      {
        public void onLoadMore()
        {
          loadingMore = true;
          int i = orders.size();
          // More rows are requested only after at least a full page has arrived. With pageSize 10,
          // a first page of 7 orders never triggers another request.
          if ((i > 0) && (orders.size() > pageSize - 1))
          {
            // a null entry shows the loading row at the end of the list
            orders.add(null);
            adapter.notifyItemInserted(orders.size() - 1);
            loadOrders(offset, pageSize);
          }
          else
          {
            loadingMore = false;
          }
        }
      };
      ((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
      mListLV.setAdapter(adapter);
      mListLV.setOnScrollListener(new RecyclerView.OnScrollListener()
      {
        public void onScrollStateChanged(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt)
        {
          super.onScrollStateChanged(paramAnonymousRecyclerView, paramAnonymousInt);
        }

        public void onScrolled(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt1, int paramAnonymousInt2)
        {
          super.onScrolled(paramAnonymousRecyclerView, paramAnonymousInt1, paramAnonymousInt2);
          // Fires once the last entry is visible. The guards stop repeat requests during the same
          // scroll.
          if (orders.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
            if ((endReached) || (loadMoreListener == null) || (loadingMore)) {
              return;
            }
            loadMoreListener.onLoadMore();
          }
        }
      });
    }
  }

  private void clearLoadMoreRow()
  {
    if ((loadingMore) && (orders.size() > 0) && (orders.get(orders.size() - 1) == null))
    {
      orders.remove(orders.size() - 1);
      if (adapter != null) {
        adapter.notifyItemRemoved(orders.size());
      }
    }
    loadingMore = false;
  }

  private void setLoading(boolean paramBoolean)
  {
    try {
      if (paramBoolean)
      {
        loading = true;
        return;
      }
      loading = false;
      return;
    }
    catch (NullPointerException localNullPointerException)
    {
      localNullPointerException.printStackTrace();
    }
  }

  /**
   * start is a row offset and limit a row count. The call is ignored while a request is in flight.
   */
  public void loadOrders(int start, final int limit)
  {
    if (loading) {
      return;
    }
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.put("no", AppApplication.getUserNo());
    localRequestParams.put("token", AppApplication.getToken());
    localRequestParams.put("start", start);
    localRequestParams.put("limit", limit);
    // Set before sending, so further scroll events cannot start a second request.
    setLoading(true);
    String url = "https://shop.example:40398/malls/orderList";

    HttpHandler.sendRequest(getApplicationContext(), url, localRequestParams, new CustomJsonHttpResponse(getApplicationContext(), url, localRequestParams) {
      public void onFailure(int paramAnonymousInt, Header[] paramAnonymousArrayOfHeader, Throwable paramAnonymousThrowable, JSONObject paramAnonymousJSONObject) {
        super.onFailure(paramAnonymousInt, paramAnonymousArrayOfHeader, paramAnonymousThrowable, paramAnonymousJSONObject);
        setLoading(false);
        clearLoadMoreRow();
      }

      public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        super.onSuccess(statusCode, headers, object);
        // Cleared at this point so that the !loading check below can remove the progress row.
        setLoading(false);
        Utils.logDebug("OrderList List22222222222 = " + object.toString());
        try {
          JSONArray jsonArray = object.getJSONArray("list");
          int j = jsonArray.length();
          // A null mNoDataLayout means the views are not bound, and the response is then dropped.
          if (mNoDataLayout != null) {
            try {
              // offset grows by the rows received. After pages of 10 and 4 rows it is 14.
              offset += j;
              if ((loadingMore) && (!loading) && (orders.size() > 0)) {
                // Removes the trailing null progress row. After removal, orders.size() is that
                // row's old index.
                orders.remove(orders.size() - 1);
                adapter.notifyItemRemoved(orders.size());
                loadingMore = false;
              }
              // An empty page marks the end, so scrolling stops requesting more.
              if (j == 0) {
                endReached = true;
              }
              if (adapter == null) {
                setupList();
              }
              if (mNoDataLayout != null) {
                for (int index = 0; index < j; index++) {
                  JSONObject jsonObject = jsonArray.getJSONObject(index);
                  // Missing fields fall back to 0 or an empty string.
                  orders.add(new OrderVO(jsonObject.optInt("od", 0), jsonObject.optInt("status", 0), jsonObject.optString("odNum", ""), jsonObject.optString("title", ""), jsonObject.optString("date", "")));
                  adapter.notifyItemInserted(orders.size() - 1);
                }
              }
            } catch (JSONException localJSONException) {
              localJSONException.printStackTrace();
            }
            // With no orders, the empty-state layout replaces the list.
            if (orders.size() == 0) {
              mNoDataLayout.setVisibility(View.VISIBLE);
              mListLV.setVisibility(View.GONE);
            } else {
              mNoDataLayout.setVisibility(View.GONE);
            }
          }
        }
        catch (JSONException localJSONException2)
        {
          localJSONException2.printStackTrace();
        }
        setLoading(false);
      }

      public void onFailure(int paramAnonymousInt, Header[] paramAnonymousArrayOfHeader, String paramAnonymousString, Throwable paramAnonymousThrowable)
      {
        super.onFailure(paramAnonymousInt, paramAnonymousArrayOfHeader, paramAnonymousString, paramAnonymousThrowable);
        setLoading(false);
        clearLoadMoreRow();
        AppApplication.handleRequestFailure(OrderListActivity.this.getApplicationContext());
      }
    });
  }

  @OnClick
  public void onClick(View paramView)
  {
    int id = paramView.getId();
    // back closes this screen, basket opens the cart, and any other id is ignored.
    if (id != R.id.back)
    {
      if (id == R.id.basket) {
        startActivity(new Intent(this, MallCartActivity.class));
      }
    }
    else
    {
      finish();
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
    setContentView(R.layout.activity_order_list);
    ButterKnife.bind(this);

    loadOrders(offset, pageSize);
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  public void onResume()
  {
    super.onResume();
  }

  protected class ListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
  {
    public int getItemCount()
    {
      return orders.size();
    }

    /**
     * Type 0 is the null progress row and type 1 is an order. onCreateViewHolder depends on these
     * values.
     */
    public int getItemViewType(int paramInt)
    {
      if (orders.get(paramInt) == null) {
        return 0;
      }
      return 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      // Progress rows have nothing to bind.
      if ((paramViewHolder instanceof ViewHolder))
      {
        ViewHolder holder = (ViewHolder)paramViewHolder;
        OrderVO localOrderVO = (OrderVO)orders.get(paramInt);
        holder.mStatusTV.setText(Utils.getOrderStatusText(localOrderVO.status));
        holder.mOrderNum.setText("No." + localOrderVO.odNum);
        holder.mTitleTV.setText(localOrderVO.title);
        holder.mDateTV.setText(localOrderVO.date);
      }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      if (inflater == null) {
        inflater = ((LayoutInflater)getSystemService("layout_inflater"));
      }
      if (paramInt == 1)
      {
        View view = inflater.inflate(R.layout.row_order_list, null);
        return new ViewHolder(view);
      }
      View view = inflater.inflate(R.layout.progress_item, null);
      // The view is inflated without a parent, so it gets no layout params of its own. -1 and -2
      // are MATCH_PARENT width and WRAP_CONTENT height.
      view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
      return new ProgressViewHolder(view);
    }

    public class ProgressViewHolder
      extends RecyclerView.ViewHolder
    {
      public ProgressViewHolder(View paramView)
      {
        super(paramView);
      }
    }

    protected class ViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener
    {
      @BindView(R.id.date) public TextView mDateTV;
      @BindView(R.id.odNum) public TextView mOrderNum;
      @BindView(R.id.status) public TextView mStatusTV;
      @BindView(R.id.title) public TextView mTitleTV;

      public ViewHolder(View paramView)
      {
        super(paramView);
        ButterKnife.bind(this, paramView);
        paramView.setOnClickListener(this);
      }

      public void onClick(View paramView)
      {
        // Opens the detail screen for the tapped order, passing its od and status as extras.
        int position = getPosition();

        int od = ((OrderVO)orders.get(position)).od;
        int status = ((OrderVO)orders.get(position)).status;
        Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
        intent.putExtra("od", od);
        intent.putExtra("status", status);
        startActivity(intent);
      }
    }
  }
}
