/*
 * Shows the user's trade posts as a one-column list and lets the user pick one. The list is
 * fetched from the server in pages of ten, using the user's number and token. Tapping a row
 * returns its trade number, title and image to the caller with result code 100 and closes the
 * screen. onCreate requests the first page, and the first successful response builds the
 * RecyclerView and its adapter. Later pages are requested when scrolling reaches the end of the
 * list. The items list, offset and the loading, loadingMore and endReached flags are shared by the
 * scroll listener, loadList and its callbacks, and a null entry in items stands for the progress
 * row shown while a further page loads.
 */
package mc.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.AdverVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeMyListActivity extends BaseActivity implements OnLoginListener
{
	@BindView(R.id.listView)
	protected RecyclerView mListLV;
	@BindView(R.id.mainLayout)
	protected LinearLayout mMainLayout;
	@BindView(R.id.noDataLayout)
	protected RelativeLayout mNodataLayout;
	@BindView(R.id.noDataText)
	protected TextView mNoDataTV;
	@BindView(R.id.refreshLayout)
	protected SwipeRefreshLayout mRefreshLayout;

	@BindView(R.id.title)
	protected TextView mTitleTV;

	@OnClick(R.id.back)
	protected void back()
	{
		finish();
	}

	private LayoutInflater layoutInflater;
	private Dialog loadingDialog;
	/**
	 * True while a list request is in flight; loadList drops any call made while it is set, and
	 * refresh does nothing then.
	 */
	private boolean loading = false;
	/**
	 * Set while a next-page request is pending, so the scroll listener does not start a second
	 * one.
	 */
	private boolean loadingMore = false;
	/**
	 * Rows in display order; a trailing null is the progress placeholder, which the adapter draws
	 * as view type 0.
	 */
	private ArrayList<AdverVO> items = new ArrayList<>();
	private ListAdapter adapter;
	public StaggeredGridLayoutManager layoutManager;
	private OnRecyclerViewScrollListener scrollListener;
	private OnLoadMoreListener loadMoreListener;
	/**
	 * Set once a page comes back with zero rows, which stops scroll-triggered paging until a
	 * refresh or reset.
	 */
	private boolean endReached = false;
	/**
	 * Number of rows received so far, sent as the start of the next page request.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private int listMode = 0;
	private LoginDialog loginDialog;
	private EditText searchText;
	private Dialog searchDialog, contestDialog;
	private String searchKeyword;
	private Button commentButton;
	private ImageView contestImage;
	private TextView contestNick;
	private int contestId = 0;

	/**
	 * Builds the list only once, and only after the RecyclerView is bound. It is reached from the
	 * first successful page response, so nothing is shown before data arrives.
	 */
	private void setupListView()
	{
		if(layoutManager == null && mListLV != null) {
			// With a single span, findFirstVisibleItemPositions returns one position, which the
			// scroll check reads as the first visible row.
			layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
			layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
			mListLV.setHasFixedSize(true);
			mListLV.setItemViewCacheSize(20);
			mListLV.setDrawingCacheEnabled(true);
			mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			mListLV.setLayoutManager(layoutManager);

			// adapter 생성
			adapter = new ListAdapter();

			// loadmore 생성
			loadMoreListener = new OnLoadMoreListener()
			{
				@Override
				public void onLoadMore()
				{
					loadingMore = true;
					// Paging only continues after a full first page. With 7 rows nothing is
					// requested and loadingMore is cleared at once, while with 10 rows a
					// placeholder is added and rows are requested from the current offset.
					if (items.size() > 0 && items.size() > (pageSize-1)) {
						items.add(null);
						adapter.notifyItemInserted(items.size()-1);
						loadList(offset, pageSize);
					} else {
						loadingMore = false;
					}
				}
			};

			mListLV.setAdapter(adapter);

			mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
				private int scrollDistance = 0;
				private boolean listVisible = true;

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState)
				{
					super.onScrollStateChanged(recyclerView, newState);
					((StaggeredGridLayoutManager)mListLV.getLayoutManager()).invalidateSpanAssignments();
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy)
				{
					super.onScrolled(recyclerView, dx, dy);
					int visibleItemCount = layoutManager.getChildCount();
					int totalItemCount = layoutManager.getItemCount();
					int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
					int firstVisibleItem = 0;
					if(firstVisibleItems != null && firstVisibleItems.length > 0)
						firstVisibleItem = firstVisibleItems[0];
					// For example, with 10 rows, the first visible at position 4 and 6 children on
					// screen, 4 + 6 >= 10 and the next page is requested.
					if (!endReached && items.size() > 0 && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
						if(loadMoreListener != null && !loadingMore) {
							loadMoreListener.onLoadMore();
						}
					}

					// The list is reported hidden after more than 20 px of downward scrolling and
					// shown again after more than 20 px upward. The distance is reset on each
					// switch, and because the check runs before the current dy is added, a switch
					// fires one callback late.
					if (scrollDistance > 20 && listVisible) {
						Utils.logDebug("Recycle Hide");
						if(scrollListener != null)
							scrollListener.onScrollDown();
						listVisible = false;
						scrollDistance = 0;
					} else if (scrollDistance < -20 && !listVisible) {
						Utils.logDebug("Recycle Show");
						if(scrollListener != null)
							scrollListener.onScrollUp();
						listVisible = true;
						scrollDistance = 0;
					}
					// Only movement in the direction that would flip the state is counted;
					// scrolling the other way leaves the distance unchanged.
					if ((listVisible && dy > 0) || (!listVisible && dy < 0)) {
						scrollDistance += dy;
					}
				}
			});
		}
	}

	/**
	 * Unlike refresh, this runs even while a request is loading and expects the adapter to exist
	 * already.
	 */
	private void resetList()
	{
		// The removal is announced with the old count before the list is cleared, so the adapter
		// drops exactly the rows it had.
		adapter.notifyItemRangeRemoved(0, items.size());
		items.clear();
		offset = 0;
		endReached = false;
		loadingMore = false;
		loadList(0, pageSize);
	}

	private void initDialogs()
	{
		searchDialog = new Dialog(this, R.style.PopupDialog);
		searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		searchDialog.setCancelable(true);
		searchDialog.setContentView(R.layout.dialog_shop_mall_search);
		searchText = (EditText)searchDialog.findViewById(R.id.searchText);
		searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				searchDialog.dismiss();
			}
		});

		searchDialog.findViewById(R.id.search).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The keyword is read before the dialog closes, then the list restarts from offset
				// zero.
				searchKeyword = searchText.getText().toString();
				searchDialog.dismiss();
				resetList();
			}
		});

		contestDialog = new Dialog(this, R.style.PopupDialog);
		contestDialog.setContentView(R.layout.dialog_contest);
		commentButton = (Button)contestDialog.findViewById(R.id.comment);
		contestImage = (ImageView)contestDialog.findViewById(R.id.image);
		contestNick = (TextView)contestDialog.findViewById(R.id.nick);
		contestDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				contestDialog.dismiss();
			}
		});
		contestDialog.findViewById(R.id.recommand).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				contestDialog.dismiss();
				recommendContest();
			}
		});
	}

	/**
	 * Sends a recommendation for contestId with the user's number and token. Members only: a user
	 * who is not logged in gets a toast and the login dialog instead.
	 */
	private void recommendContest()
	{
		if(Utils.isLoggedIn()) {
			// The request is only sent when the loading dialog exists, so it can be shown and
			// later dismissed.
			if(loadingDialog != null) {
				loadingDialog.show();

				RequestParams params = new RequestParams();
				params.put("no", AppApplication.getUserNo());
				params.put("token", AppApplication.getToken());
				params.put("cn", contestId);

				HttpHandler.sendPost(this, "https://api.example:40398/contests/recommand", params, new CustomJsonHttpResponse(this, "https://api.example:40398/contests/recommand", params) {
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object)
					{
						super.onFailure(statusCode, headers, throwable, object);
						Utils.showToast(TradeMyListActivity.this, getString(R.string.serverConnectFail));
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject object)
					{
						super.onSuccess(statusCode, headers, object);
						Utils.logDebug("Recommand Rsp = " + object.toString());

						if(loadingDialog != null)
						{
							loadingDialog.dismiss();

							// A missing result reads as 0 and, like any code outside 100 to 105,
							// shows no message. For example, 102 refuses a self-recommendation and
							// 103 reports the limit of three recommendations per contest.
							switch(object.optInt("result", 0))
							{
								case 100:
									Utils.showToast(TradeMyListActivity.this, "추천 완료!");
									break;

								case 101:
									Utils.showToast(TradeMyListActivity.this, "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
									break;

								case 102:
									Utils.showToast(TradeMyListActivity.this, "내 자신을 추천하실 수는 없습니다.");
									break;

								case 103:
									Utils.showToast(TradeMyListActivity.this, "한 콘테스트당 3번까지 추천이 가능합니다.");
									break;

								case 104:
									Utils.showToast(TradeMyListActivity.this, "이미 추천하신 글입니다.");
									break;

								case 105:
									Utils.showToast(TradeMyListActivity.this, "콘테스트가 종료되었습니다.");
									break;
							}
						}
					}

					// A failure that carries a plain string body is handed to the app's
					// authentication-error handling rather than shown as a toast.
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseStr, Throwable throwable)
					{
						super.onFailure(statusCode, headers, responseStr, throwable);
						AppApplication.onAuthError(TradeMyListActivity.this);
					}
				});
			}
		} else {
			Utils.showToast(this, "회원분만 사용이 가능합니다.");
			loginDialog.show();
		}
	}

	/**
	 * Requests rows from start onward, up to pageSize of them. The response appends them to items
	 * and advances offset by the number of rows received.
	 */
	private void loadList(int start, int pageSize)
	{
		boolean doLoad = true;

		// In list mode 1 only the first page is fetched; a later page request just removes a
		// trailing placeholder.
		if(listMode == 1 && start > 0) {
			doLoad = false;
			if (items.get(items.size() - 1) == null) {
				items.remove(items.size() - 1);
			}
		}
		// A call made while another request is loading is dropped, not queued.
		if(!loading && doLoad) {
			setLoading(true);

			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("start", start);
			params.put("limit", pageSize);

			HttpHandler.sendPost(this, "https://api.example:40398/td/getListWithTypeAuth", params, new CustomJsonHttpResponse(this, "url", params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object)
				{
					super.onFailure(statusCode, headers, throwable, object);
					onListLoadFailed();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseStr, Throwable throwable)
				{
					super.onFailure(statusCode, headers, responseStr, throwable);
					onListLoadFailed();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject object)
				{
					super.onSuccess(statusCode, headers, object);

					// loading is cleared first, because the placeholder removal below requires it
					// to be false.
					setLoading(false);

					Utils.logDebug("TradeMyListActivity = " + object.toString());

					if (mListLV != null) {
						try {
							JSONArray list = object.getJSONArray("list");
							int count = list.length();
							int oldOffset = offset;
							// The offset moves by the rows actually received: after 10 then 4 rows
							// it is 14, and the next request starts there.
							offset = offset + count;

							// loading more content
							if (loadingMore && !loading && items.size() > 0) {
								items.remove(items.size() - 1);
								adapter.notifyItemRemoved(items.size());
								loadingMore = false;
							}
							// An empty page marks the end, so scrolling requests no more pages.
							if (count == 0) {
								endReached = true;
							}

							if(adapter == null)
								setupListView();

							if (mListLV != null) {
								Date now = new Date();

								for (int i = 0; i < count; i++) {
									JSONObject item = list.getJSONObject(i);
									// Each row keeps its trade number, its sanitized title and its
									// image address. A missing key becomes 0 or an empty string.
									items.add(new AdverVO(item.optInt("trade", 0), Utils.sanitizeStringValue(item.optString("title", "")), item.optString("image", "")));
									adapter.notifyItemInserted(items.size() - 1);
								}
							}

							// The no-data layout appears only when the first response is empty and
							// nothing is listed. Once rows exist, the main layout is made visible
							// again if it was hidden.
							if(count == 0 && items.size() == 0) {
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							} else if(mMainLayout.getVisibility() == View.GONE) {
								mMainLayout.setVisibility(View.VISIBLE);
								mNodataLayout.setVisibility(View.GONE);
							}
						} catch (JSONException e)
						{
							e.printStackTrace();

							// If the response has no "list" array, the same visibility rule
							// applies, but endReached stays unchanged.
							if(items.size() == 0) {
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							} else if(mMainLayout.getVisibility() == View.GONE) {
								mMainLayout.setVisibility(View.VISIBLE);
								mNodataLayout.setVisibility(View.GONE);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Shared by both failure callbacks. It clears loading and removes the placeholder only if the
	 * last row really is null, so a failed page can be retried by scrolling.
	 */
	private void onListLoadFailed()
	{
		setLoading(false);
		if (loadingMore && items.size() > 0 && items.get(items.size() - 1) == null) {
			items.remove(items.size() - 1);
			if (adapter != null)
				adapter.notifyItemRemoved(items.size());
		}
		loadingMore = false;
	}

	/**
	 * On false it also stops the pull-to-refresh spinner and closes the loading dialog. A null
	 * view here is printed rather than thrown out of the network callback.
	 */
	private void setLoading(boolean load)
	{
		try
		{
			if(load) {
				loading = true;
			} else {
				if(mRefreshLayout.isRefreshing())
					mRefreshLayout.setRefreshing(false);
				loading = false;
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
			}
		} catch(NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}

	/**
	 * Clears everything and reloads from offset zero, but only when no request is loading. Swipes
	 * made during a load are ignored.
	 */
	public void refresh()
	{
		Utils.logDebug("Refresh = " + loading);

		if(!loading) {
			if(adapter != null)
				adapter.notifyItemRangeRemoved(0, items.size());
			items.clear();
			offset = 0;
			endReached = false;
			loadingMore = false;
			loadList(0, pageSize);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Reloads when a screen started with request code 100 reports result 100.
		if(requestCode == 100 && resultCode == 100) {
			refresh();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_contest_main);
		AppApplication.attachActivity(this);
		ButterKnife.bind(this);
		initDialogs();

		findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
		mTitleTV.setText("내 분양글");

		// The first page is requested before the loading dialog is created; loadList does not show
		// that dialog, so this order is harmless.
		loadList(0, pageSize);
		loadingDialog = Utils.createCancelableLoadingDialog(this);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refresh();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Created once and reused across resumes, with this activity receiving the login outcome.
		if(loginDialog == null) {
			loginDialog = new LoginDialog(this, R.style.PopupDialog);
			loginDialog.setLoginListener(this);
		}
	}

	@Override
	public void onLoginSuccess()
	{

	}

	@Override
	public void onLoginError(String reason)
	{

	}

	/**
	 * Adapts items to the RecyclerView, giving real rows view type 1 and the null placeholder view
	 * type 0.
	 */
	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		@Override
		public int getItemCount()
		{
			return items.size();
		}

		@Override
		public int getItemViewType(int position)
		{
			return (items.get(position) == null) ? 0 : 1;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			// Progress rows have nothing to bind, so only real rows are filled.
			if(holder instanceof ViewHolder) {
				ViewHolder h = (ViewHolder) holder;
				AdverVO item = items.get(position);
				// This list shows only the image and title, so the type and time labels are
				// hidden.
				h.typeTV.setVisibility(View.GONE);
				h.timeTV.setVisibility(View.GONE);
				h.titleTV.setText(item.title);
				ImageLoader.getInstance().displayImage(item.image, h.imageIV, AppApplication.plainImageOptions);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			RecyclerView.ViewHolder vh = null;

			// The inflater is fetched on first use and kept in the activity field.
			if(layoutInflater == null)
				layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (viewType == 1) {
				View v = layoutInflater.inflate(R.layout.row_trade_adver, null);
				vh = new ViewHolder(v);
			} else {
				View v = layoutInflater.inflate(R.layout.progress_item, null);
				// The row is inflated with a null parent and so has no layout params. They are set
				// here so the progress row fills the list's width.
				v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ProgressViewHolder(v);
			}
			return vh;
		}

		public class ProgressViewHolder extends RecyclerView.ViewHolder
		{
			public ProgressViewHolder(View v)
			{
				super(v);
			}
		}

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
		{
			@BindView(R.id.image)
			public ImageView imageIV;
			@BindView(R.id.type)
			public TextView typeTV;
			@BindView(R.id.time)
			public TextView timeTV;
			@BindView(R.id.title)
			public TextView titleTV;
			@BindView(R.id.noDataLayout)
			public LinearLayout noDataLayout;

			public ViewHolder(View v)
			{
				super(v);
				ButterKnife.bind(this, v);
				v.setOnClickListener(this);

				// The thumbnail is square at a quarter of the screen width; on a 1080 px wide
				// screen it is 270 by 270.
				imageIV.getLayoutParams().width = Utils.getScreenWidth(TradeMyListActivity.this) / 4;
				imageIV.getLayoutParams().height = Utils.getScreenWidth(TradeMyListActivity.this) / 4;
			}

			@Override
			public void onClick(View view)
			{
				// getPosition gives the row's place in items, from which the trade number, title
				// and image are taken.
				int position = getPosition();
				Intent i = new Intent();
				i.putExtra("trade", items.get(position).trade);
				i.putExtra("title", items.get(position).title);
				i.putExtra("image", items.get(position).image);

				// The pick goes back to the caller with result code 100, and the screen closes.
				setResult(100, i);
				finish();
			}
		}
	}
}
