/*
 * Shows the signed-in user's shop orders in a paged, infinite-scroll list. onCreate binds the
 * views and requests the first page. Each successful response advances offset by the number of
 * orders received and appends them. The first reply also builds the list, adapter and scroll
 * listener. Scrolling to the last row adds a null placeholder, which the adapter draws as a
 * progress row, then requests the next page; a response or failure removes the placeholder. The
 * loading, loadingMore and endReached flags keep at most one request in flight and stop paging
 * once an empty page arrives.
 */
package mc.activity.mall;

import android.content.Context;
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

public class OrderListActivity extends BaseActivity
{
  private ListAdapter adapter;
  private LinearLayoutManager layoutManager;
  private LayoutInflater inflater;

  @BindView(R.id.listView) protected RecyclerView mListLV;
  @BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;

  private OnLoadMoreListener loadMoreListener;
  /**
   * Backing list for the adapter; a null entry at the end marks the progress row.
   */
  private ArrayList<OrderVO> orders = new ArrayList<>();

  /**
   * endReached is set once a page returns no orders, loading means a request is in flight, and
   * loadingMore means a next-page request was started by scrolling.
   */
  private boolean endReached = false;
  private boolean loading = false;
  private boolean loadingMore = false;

  /**
   * offset counts the orders received so far and is sent as start, while pageSize is the limit per
   * request. After two full pages offset is 20, so the third request asks for start 20, limit 10.
   */
  private int offset = 0;
  private int pageSize = 10;

  /**
   * Builds the layout manager, adapter, load-more listener and scroll listener together. The
   * layoutManager null check makes later calls do nothing, and without a bound RecyclerView
   * nothing is built.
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
          // Only pages when the list already holds at least pageSize rows, which is 10 or more
          // with pageSize 10. A shorter list means there is nothing more to fetch, so the flag is
          // reset at once.
          if ((orders.size() > 0) && (orders.size() > pageSize - 1))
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
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
          super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
          super.onScrolled(recyclerView, dx, dy);
          // Fires once the last row is visible: with 10 orders the last index is 9, so showing
          // position 9 triggers it.
          if (orders.size() - 1 <= layoutManager.findLastVisibleItemPosition()) {
            // loadingMore stops a second placeholder and request while one is still pending.
            if ((endReached) || (loadMoreListener == null) || (loadingMore)) {
              return;
            }
            loadMoreListener.onLoadMore();
          }
        }
      });
    }
  }

  /**
   * After a failed page, removes the trailing null placeholder if this load came from scrolling.
   * It always resets loadingMore so the next scroll can try again.
   */
  private void clearLoadMoreRow()
  {
    if ((loadingMore) && (orders.size() > 0) && (orders.get(orders.size() - 1) == null))
    {
      orders.remove(orders.size() - 1);
      if (adapter != null) {
        // After the removal, size equals the removed row's old index.
        adapter.notifyItemRemoved(orders.size());
      }
    }
    loadingMore = false;
  }

  private void setLoading(boolean isLoading)
  {
    try {
      if (isLoading)
      {
        loading = true;
        return;
      }
      loading = false;
      return;
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Asks the server for limit orders beginning at start, sending the user number and token. Does
   * nothing while an earlier request is still pending.
   */
  public void loadOrders(int start, final int limit)
  {
    if (loading) {
      return;
    }
    RequestParams params = new RequestParams();
    params.put("no", AppApplication.getUserNo());
    params.put("token", AppApplication.getToken());
    params.put("start", start);
    params.put("limit", limit);
    // Set before sending, so a scroll during the request cannot start another one.
    setLoading(true);
    String url = "https://shop.example:40398/malls/orderList";

    HttpHandler.sendRequest(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        setLoading(false);
        clearLoadMoreRow();
      }

      public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        super.onSuccess(statusCode, headers, object);
        setLoading(false);
        Utils.logDebug("OrderList List22222222222 = " + object.toString());
        try {
          // A response without a list array lands in the outer catch, and the list is left
          // untouched.
          JSONArray jsonArray = object.getJSONArray("list");
          int count = jsonArray.length();
          // If mNoDataLayout is null, the page is ignored entirely, offset included.
          if (mNoDataLayout != null) {
            try {
              // offset advances by the count received; for example, pages of 10 and 7 give 17 as
              // the next start.
              offset += count;
              // Drops the placeholder row before the new orders are appended. loading was already
              // cleared above, so this depends only on loadingMore and a non-empty list.
              if ((loadingMore) && (!loading) && (orders.size() > 0)) {
                orders.remove(orders.size() - 1);
                adapter.notifyItemRemoved(orders.size());
                loadingMore = false;
              }
              // An empty page marks the end, so onScrolled stops asking for more.
              if (count == 0) {
                endReached = true;
              }
              // The first response builds the list, so the adapter exists before items are
              // inserted.
              if (adapter == null) {
                setupList();
              }
              if (mNoDataLayout != null) {
                for (int index = 0; index < count; index++) {
                  JSONObject jsonObject = jsonArray.getJSONObject(index);
                  // Missing keys default to 0 or an empty string rather than failing the row.
                  orders.add(new OrderVO(jsonObject.optInt("od", 0), jsonObject.optInt("status", 0), jsonObject.optString("odNum", ""), jsonObject.optString("title", ""), jsonObject.optString("date", "")));
                  adapter.notifyItemInserted(orders.size() - 1);
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // The empty-state view appears only when there are no orders at all.
            if (orders.size() == 0) {
              mNoDataLayout.setVisibility(View.VISIBLE);
              mListLV.setVisibility(View.GONE);
            } else {
              mNoDataLayout.setVisibility(View.GONE);
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        setLoading(false);
      }

      // A failure with a string body also calls the app-wide failure handler, unlike the JSON
      // failure above.
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
      {
        super.onFailure(statusCode, headers, responseString, throwable);
        setLoading(false);
        clearLoadMoreRow();
        AppApplication.handleRequestFailure(OrderListActivity.this.getApplicationContext());
      }
    });
  }

  /**
   * Handles both header buttons by id: back closes the screen and basket opens the cart.
   */
  @OnClick
  public void onClick(View view)
  {
    int id = view.getId();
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

  /**
   * Views are bound before the first request because the response reads mNoDataLayout and mListLV.
   * The list itself is set up only when that response arrives.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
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
     * Type 0 is the null placeholder, drawn as a progress row; type 1 is a real order.
     */
    public int getItemViewType(int position)
    {
      if (orders.get(position) == null) {
        return 0;
      }
      return 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
      // Progress holders have nothing to bind.
      if ((viewHolder instanceof ViewHolder))
      {
        ViewHolder holder = (ViewHolder)viewHolder;
        OrderVO order = orders.get(position);
        holder.mStatusTV.setText(Utils.getOrderStatusText(order.status));
        holder.mOrderNum.setText("No." + order.odNum);
        holder.mTitleTV.setText(order.title);
        holder.mDateTV.setText(order.date);
      }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      // The inflater is fetched once and cached on the activity.
      if (inflater == null) {
        inflater = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE));
      }
      if (viewType == 1)
      {
        View view = inflater.inflate(R.layout.row_order_list, null);
        return new ViewHolder(view);
      }
      View view = inflater.inflate(R.layout.progress_item, null);
      // The view is inflated without a parent, so it gets no layout params of its own.
      view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
      return new ProgressViewHolder(view);
    }

    public class ProgressViewHolder
      extends RecyclerView.ViewHolder
    {
      public ProgressViewHolder(View itemView)
      {
        super(itemView);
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

      public ViewHolder(View itemView)
      {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
      }

      public void onClick(View view)
      {
        // The tapped row's position picks the order whose id and status are passed to the detail
        // screen.
        int position = getPosition();

        int od = orders.get(position).od;
        int status = orders.get(position).status;
        Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
        intent.putExtra("od", od);
        intent.putExtra("status", status);
        startActivity(intent);
      }
    }
  }
}
