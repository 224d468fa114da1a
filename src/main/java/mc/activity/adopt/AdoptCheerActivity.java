/*
 * Shows a paged list of cheer messages for one cheer type and lets a logged-in user post a new
 * one. onCreate reads the type and title from the intent and requests the first page. Each
 * successful response appends rows, advances offset and builds the RecyclerView adapter the first
 * time. Scrolling to the last row triggers the load-more listener, which adds a null footer row
 * and requests the next page; that page's response removes the footer. Pull-to-refresh and a
 * successful send both go through refresh(), which clears the list and starts again from offset
 * zero, while the shared loading flag keeps at most one list request running.
 */
package mc.activity.adopt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.AdoptVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdoptCheerActivity extends BaseActivity {
	@BindView(R.id.title) protected TextView mTitleTV;
	@BindView(R.id.listView) protected RecyclerView mListLV;
	@BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
	@BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
	@BindView(R.id.noDataText) protected TextView mNodataTV;
	@BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.msg) protected EditText mMsgET;

	/**
	 * Set while a list request is running; loadCheers and refresh do nothing while it is true, and
	 * each of the three list response callbacks clears it through setLoading(false).
	 */
	private boolean loading = false;
	/**
	 * True from the moment onLoadMore fires until the next page's response removes the footer, so
	 * further scrolling in between does not request another page.
	 */
	private boolean loadingMore = false;
	private LayoutInflater inflater;
	private ArrayList<AdoptVO> items = new ArrayList<AdoptVO>();
	public LinearLayoutManager layoutManager;
	private ListAdapter adapter;
	private OnLoadMoreListener loadMoreListener;
	/**
	 * Set once a page comes back with no rows; it stops the scroll listener from asking for more
	 * until refresh() clears it.
	 */
	private boolean endReached = false;
	/**
	 * Number of rows received so far, used as the start of the next request; after two full pages
	 * of 10 it is 20.
	 */
	private int offset = 0;
	private int pageSize = 10;
	/**
	 * Read from the intent extra "cheer" (default 0) and sent with both the list and the send
	 * requests.
	 */
	private int cheerType = 0;
	private Dialog loadingDialog;

	/**
	 * Creates the layout manager, adapter, load-more listener and scroll listener once; the null
	 * check turns repeat calls into no-ops. It is only called from the list response, so no
	 * adapter exists before the first page arrives.
	 */
	private void initList() {
		if (layoutManager == null && mListLV != null) {
			layoutManager = new LinearLayoutManager(getApplicationContext());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mListLV.setLayoutManager(layoutManager);
			adapter = new ListAdapter();
			loadMoreListener = new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadingMore = true;
					// More is requested only when the list holds at least a full page. With
					// pageSize 10, ten rows get a footer at index 10 and a request with start 10.
					// Seven rows are taken as the whole list, so loadingMore is reset and nothing
					// is sent.
					if(items.size() > 0 && items.size() > pageSize - 1){
						// null entry is shown as the progress footer row
						items.add(null);
						adapter.notifyItemInserted(items.size() - 1);
						loadCheers(offset, pageSize);
					}
					else{
						loadingMore = false;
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
					// Fires when the last row, including a footer, is visible and no empty page
					// has been seen; loadingMore blocks repeat calls while a page is pending.
					if (items.size() - 1 <= layoutManager.findLastVisibleItemPosition() && !endReached) {
						if (loadMoreListener != null && !loadingMore) {
							loadMoreListener.onLoadMore();
						}
					}
				}
			});
		}
	}

	/**
	 * Posts the user number, token, start, limit and cheer type. The whole call is skipped if
	 * another list request is running, so calls made during that time are dropped, not queued.
	 */
	private void loadCheers(final int start, final int limit) {
		if (!loading) {
			setLoading(true);
			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("start", start);
			params.put("limit", limit);
			params.put("cheer", cheerType);
			HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/adopt/cheerList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/adopt/cheerList", params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
					super.onFailure(statusCode, headers, throwable, response);
					Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
					setLoading(false);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					setLoading(false);
					Utils.logDebug("GetList = " + response.toString());
					if (mListLV != null) {
						try {
							JSONArray array = response.getJSONArray("list");
							int dataLength = array.length();
							// Offset advances by the rows actually returned rather than by the
							// limit, so a page of 4 after a page of 10 makes the next start 14.
							offset += dataLength;
							// drop the progress footer added by load-more
							if (loadingMore && !loading && items.size() > 0) {
								items.remove(items.size() - 1);
								adapter.notifyItemRemoved(items.size());
								loadingMore = false;
							}
							// Only a page with no rows marks the end; a short but non-empty page
							// leaves scrolling able to ask again.
							if (dataLength == 0) {
								endReached = true;
							}
							if (adapter == null)
								initList();
							if (mListLV != null) {
								// One timestamp serves the whole batch, so every row is compared
								// against the same day.
								Date now = new Date();
								for (int i = 0; i < dataLength; i++) {
									JSONObject item = array.getJSONObject(i);
									JSONObject date = item.getJSONObject("date");
									long time = date.optLong("time", 0);
									String displayDate = "";
									// entries from today show only the time
									SimpleDateFormat dateformatJava = new SimpleDateFormat("yy.MM.dd.");
									// Both sides are formatted with the day pattern in the default
									// time zone, so a row counts as today when the year, month and
									// day strings match; a missing time falls back to 0, the
									// epoch.
									if (dateformatJava.format(now).equals(dateformatJava.format(new Date(time))))
										displayDate = new SimpleDateFormat("HH:mm").format(time);
									else
										displayDate = dateformatJava.format(time);
									// Title and nickname pass through Utils.sanitizeStringValue;
									// the image URL is stored as received.
									items.add(new AdoptVO(
											Utils.sanitizeStringValue(item.optString("title", "")),
											Utils.sanitizeStringValue(item.optString("nick", "")),
											item.optString("image", ""),
											displayDate
									));
									adapter.notifyItemInserted(items.size() - 1);
								}
							}

							// The no-data view is shown only when this page is empty and no rows
							// are held; otherwise the main layout is restored if an earlier empty
							// result had hidden it.
							if (dataLength == 0 && items.size() == 0) {
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							} else if (mMainLayout.getVisibility() == View.GONE) {
								mMainLayout.setVisibility(View.VISIBLE);
								mNodataLayout.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A response without a usable "list" array still settles the empty
							// state from the rows already held.
							if (items.size() == 0) {
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							} else if (mMainLayout.getVisibility() == View.GONE) {
								mMainLayout.setVisibility(View.VISIBLE);
								mNodataLayout.setVisibility(View.GONE);
							}
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					setLoading(false);
					// This failure variant goes to the app's auth-error handling instead of
					// showing the connection toast.
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
	}

	/**
	 * Renders items directly: each position maps to one entry of the activity's list, and a null
	 * entry maps to the progress footer.
	 */
	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (inflater == null)
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			RecyclerView.ViewHolder viewHolder;
			if (viewType == 1) {
				View view = inflater.inflate(R.layout.row_donation_cheer, null);
				viewHolder = new ViewHolder(view);
			} else {
				View view = inflater.inflate(R.layout.progress_item, null);
				// Inflating with a null parent drops the root's layout params, so the footer is
				// given full width and wrap height explicitly.
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ProgressViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public int getItemViewType(int position) {
			// Null entries are the load-more footer (type 0); all others are cheer rows (type 1),
			// matching the branches in onCreateViewHolder.
			return items.get(position) == null ? 0 : 1;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Footer holders have nothing to bind, so only real rows are filled.
			if (holder instanceof ViewHolder) {
				ViewHolder myHolder = (ViewHolder) holder;
				AdoptVO cheer = items.get(position);
				ImageLoader.getInstance().displayImage(cheer.image, myHolder.imageIV, AppApplication.noScaleImageOptions);
				myHolder.msgTV.setText(cheer.title);
				myHolder.nickTV.setText(cheer.nick);
				myHolder.dateTV.setText(cheer.date);
			}
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public class ProgressViewHolder extends RecyclerView.ViewHolder {
			public ProgressViewHolder(View view) {
				super(view);
			}
		}

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			@BindView(R.id.image) public CircleImageView imageIV;
			@BindView(R.id.nick) public TextView nickTV;
			@BindView(R.id.date) public TextView dateTV;
			@BindView(R.id.msg) public TextView msgTV;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				itemView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
			}
		}
	}

	/**
	 * Only false has side effects: it stops the swipe spinner and dismisses the loading dialog
	 * opened by onCreate or send. A NullPointerException, such as from a cleared view reference,
	 * is caught and printed instead of being thrown.
	 */
	private void setLoading(boolean isLoading) {
		try {
			if (isLoading) {
				loading = true;
			} else {
				if (mRefreshLayout.isRefreshing())
					mRefreshLayout.setRefreshing(false);
				loading = false;
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the list from the beginning; it does nothing while a list request is running, which
	 * also ends that swipe without a reload.
	 */
	public void refresh() {
		Utils.logDebug("Refresh = " + loading);
		if (!loading) {
			if(adapter != null)
				adapter.notifyItemRangeRemoved(0, items.size());
			items.clear();
			offset = 0;
			endReached = false;
			// Reset so that the next response does not try to strip a footer that the clear
			// already removed.
			loadingMore = false;
			loadCheers(offset, pageSize);
		}
	}

	@OnClick(R.id.back) protected void back() {
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		setContentView(R.layout.activity_cheer);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		if(intent != null){
			String title = intent.getStringExtra("title");
			// A missing or empty title extra falls back to the default heading.
			if(title == null || title.equals("")){
				title = "응원하기";
			}
			cheerType = intent.getIntExtra("cheer", 0);
			mTitleTV.setText(title);
		}
		// The dialog shown here is dismissed by setLoading(false) when the first list response
		// arrives.
		loadingDialog = Utils.createCancelableLoadingDialog(this);
		loadingDialog.show();
		loadCheers(offset, pageSize);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		mNodataTV.setText("아직 응원이 없습니다.");
		Utils.showToast(getApplicationContext(), "따뜻한 응원의 한마디를 보내주세요~");
		Utils.createAppDirectories();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Posts the typed message for the current cheer type when logged in. An empty message only
	 * shows a toast. Without a login it opens the login dialog instead.
	 */
	@OnClick(R.id.send) protected void send(){
		if (Utils.isLoggedIn()){
			String msg = mMsgET.getText().toString();
			if(msg == null || msg.equals("")){
				Utils.showToast(getApplicationContext(), "메세지를 입력해 주세요.");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("cheer", cheerType);
			params.put("msg", msg);
			mMsgET.setText("");
			if(loadingDialog != null)
				loadingDialog.show();
			HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/adopt/cheerSend", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/adopt/cheerSend", params) {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
					super.onFailure(statusCode, headers, throwable, response);
					Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
					setLoading(false);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (mListLV != null) {
						if(loadingDialog != null)
							loadingDialog.dismiss();
						Utils.showToast(getApplicationContext(), response.optString("resultMsg", ""));
						// Reloads from offset 0 so the new message appears in the list; if a list
						// request is still running, the reload is skipped.
						refresh();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					AppApplication.onAuthError(getApplicationContext());
				}
			});
		}
		else{
			// The login listener does nothing on success, so the message has to be sent again
			// after logging in.
			LoginDialog dlg = new LoginDialog(this, R.style.PopupDialog);
			dlg.setLoginListener(new OnLoginListener() {
				@Override
				public void onLoginSuccess() {}

				@Override
				public void onLoginError(String msg) {}
			});
			dlg.show();
		}
	}
}
