/*
 * Shows a paged list of won events fetched by POST requests, in a RecyclerView that swaps between
 * a data layout and an empty-message layout. onCreateView binds the views and builds the code
 * dialog. It then either rebuilds the list over events kept from an earlier view or requests the
 * first page. Each successful response appends rows and advances loadedCount. Scrolling to the
 * last row appends a null placeholder that shows a progress row and requests the next page at that
 * offset. The flags loading, loadingMore and endReached gate these requests, and tapping a row
 * opens a detail screen or shows the event's code in a dialog.
 */
package mc.fragment.bottom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.bottom.EventDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.bottom.EventInfoVO;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events list, loadedCount and the paging flags are instance state, so they outlive
 * onDestroyView and are reused when the view is recreated.
 */
public class EventWinFragment extends Fragment {
	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public class ProgressViewHolder extends RecyclerView.ViewHolder {

			public ProgressViewHolder(View v) {
				super(v);
			}
		}

		@Override
		public int getItemCount() {
			return events.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 is the null placeholder added by onLoadMore and type 1 is a real event;
			// onCreateViewHolder switches on these values.
			return events.get(position) == null ? 0 : 1;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
			// Progress holders have nothing to bind, so only title rows are filled.
			if (_holder instanceof EventWinFragment.ListAdapter.ViewHolder) {
				EventWinFragment.ListAdapter.ViewHolder holder = (EventWinFragment.ListAdapter.ViewHolder) _holder;
				final EventInfoVO vo = events.get(position);
				holder.titleTV.setText(vo.title);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Falls back to the activity's inflater when newInstance gave none; the fragment must
			// be attached for getActivity to return it.
			if (layoutInflater == null) {
				layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			RecyclerView.ViewHolder vh;
			if (viewType == 1) {
				View v = layoutInflater.inflate(R.layout.row_event_info, null);
				vh = new EventWinFragment.ListAdapter.ViewHolder(v);
			} else {
				View v = layoutInflater.inflate(R.layout.progress_item, null);
				// Inflating with a null parent gives the view no layout params, so the progress
				// row sets its own to span the list's width.
				v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ProgressViewHolder(v);
			}
			return vh;
		}

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			@BindView(R.id.title) public TextView titleTV;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				itemView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				int position = getPosition();
				final EventInfoVO vo = events.get(position);
				if (vo != null) {
					// Only events with a nonzero number react to a tap. One with no code (null,
					// the text "null", or empty) opens the detail screen with its ev_no; any other
					// shows its code in the dialog.
					if (vo.evNo != 0) {
						if (vo.code == null || vo.code.equals("null") || vo.code.equals("")) {
							Intent intent = new Intent(getActivity(), EventDetailActivity.class);
							intent.putExtra("ev_no", vo.evNo);
							startActivity(intent);
						} else {
							// codeTV is assigned in setupCodeDialog, which onCreateView calls, so
							// the dialog opens only once a view has been created.
							if (codeTV != null) {
								codeTV.setText(vo.code);
								codeDialog.show();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Either passed in through newInstance or created lazily in onCreateViewHolder.
	 */
	private LayoutInflater layoutInflater;
	@BindView(R.id.listView) protected RecyclerView mListLV;
	@BindView(R.id.pb) protected MaterialProgressBar mMPB;
	@BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
	/**
	 * loading makes loadEvents ignore calls while a request is in flight. loadingMore is set while
	 * a next-page load and its placeholder are pending, and it keeps the scroll listener from
	 * firing again.
	 */
	private boolean loading = false, loadingMore = false;
	private EventWinFragment.ListAdapter adapter;
	private LinearLayoutManager layoutManager;
	private OnLoadMoreListener loadMoreListener;
	@BindView(R.id.noDataLayout) protected RelativeLayout mNoDataLayout;
	@BindView(R.id.noDataText) protected TextView mNoDataTextTV;
	@BindView(R.id.dataLayout) protected LinearLayout mDataLayout;
	@BindView(R.id.focusVisibleLayout) protected LinearLayout mFocusVisibleLayout;
	/**
	 * Shared by the adapter and the load callbacks; a null entry is the progress placeholder.
	 */
	private ArrayList<EventInfoVO> events = new ArrayList<>();
	private Dialog codeDialog;
	private TextView codeTV;
	/**
	 * Set once a page comes back empty; after that, scrolling never requests more.
	 */
	private boolean endReached = false;
	/**
	 * Sum of the entries received so far, used as the next start offset; after two full pages of
	 * 10 the next request starts at 20.
	 */
	private int loadedCount = 0;
	private int pageSize = 10;

	private void setupList() {
		// Runs once per view: the layoutManager check makes later calls do nothing, and mListLV
		// must already be bound.
		if (layoutManager == null && mListLV != null) {
			// A new manager and adapter are made for each view, because onDestroyView clears
			// layoutManager.
			layoutManager = new LinearLayoutManager(getActivity());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mListLV.setLayoutManager(layoutManager);
			adapter = new EventWinFragment.ListAdapter();
			loadMoreListener = new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadingMore = true;
					// A next page is requested only when at least pageSize rows exist, for example
					// 10 or more with pageSize 10. With fewer rows the first page was short, so
					// loadingMore is just reset.
					if (events.size() > 0 && events.size() > pageSize - 1) {
						// A null entry shows the progress row while the next page loads
						events.add(null);
						adapter.notifyItemInserted(events.size() - 1);
						loadEvents(loadedCount, pageSize);
					} else {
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
					// Fires when the last row is visible, for example position 9 of 10 rows, but
					// not after the end was reached or while a next-page load is pending.
					if (events.size() - 1 <= layoutManager.findLastVisibleItemPosition()
							&& !endReached && loadMoreListener != null && !loadingMore) {
						loadMoreListener.onLoadMore();
					}
				}
			});
		}
	}

	/**
	 * The adapter later uses the stored inflater to inflate rows.
	 */
	public static EventWinFragment newInstance(LayoutInflater inflater) {
		EventWinFragment f = new EventWinFragment();
		f.layoutInflater = inflater;
		return f;
	}

	/**
	 * Builds an untitled, non-cancelable dialog for the current view, so only its close button
	 * dismisses it; codeTV is the field a row tap fills with the code.
	 */
	private void setupCodeDialog() {
		codeDialog = new Dialog(getActivity(), R.style.PopupDialog);
		codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		codeDialog.setContentView(R.layout.dialog_buy_show);
		codeDialog.setCancelable(false);
		((TextView) codeDialog.findViewById(R.id.name)).setText("당첨 번호");
		codeTV = (TextView) codeDialog.findViewById(R.id.code);
		codeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				codeDialog.dismiss();
			}
		});
	}

	/**
	 * Requests limit rows from offset start. The response handlers clear loading again, and they
	 * remove the placeholder on failure or a non-100 result.
	 */
	private void loadEvents(int start, int limit) {
		if (!loading) {
			setLoading(true);
			RequestParams params = new RequestParams();
			params.put("mb_no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("type", 1);
			params.put("start", start);
			params.put("limit", limit);
			String url;
			// Logged-in users go to the authenticated endpoint; both endpoints get the same
			// parameters.
			if (Utils.isLoggedIn()) {
				url = "https://api.example:40398/eventInfo/getEventEntryList2Auth";
			} else {
				url = "https://api.example:40398/eventInfo/getEventEntryList2";
			}
			HttpHandler.sendPost(getActivity(), url, params,
					new CustomJsonHttpResponse(getActivity(), url, params) {
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, t, errorResponse);
							Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
							// Clearing loading and the placeholder here lets a later scroll retry.
							setLoading(false);
							removeLoadingRow();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							setLoading(false);
							Utils.logDebug("EventWinList = " + response.toString());
							try {
								if (response.getInt("result") == 100) {
									JSONArray list = response.getJSONArray("list");
									int length = list.length();
									loadedCount += length;
									// Because setLoading(false) ran above, this drops the trailing
									// placeholder of a next-page load before new rows are added.
									// After the removal, the new size equals the removed index,
									// which is why notifyItemRemoved is passed events.size().
									if (loadingMore && !loading && events.size() > 0) {
										events.remove(events.size() - 1);
										adapter.notifyItemRemoved(events.size());
										loadingMore = false;
									}
									if (length == 0) {
										endReached = true;
									}
									// On the first load the adapter is still null, so the list is
									// built here, after the response arrives.
									if (adapter == null) {
										setupList();
									}
									if (mNoDataLayout != null) {
										// The empty layout shows only when this page is empty and
										// no rows were loaded before; otherwise the data layout
										// shows.
										if (length == 0 && (events == null || events.size() == 0)) {
											mNoDataLayout.setVisibility(View.VISIBLE);
											mDataLayout.setVisibility(View.GONE);
										} else {
											mDataLayout.setVisibility(View.VISIBLE);
											mNoDataLayout.setVisibility(View.GONE);
										}
										// Each entry becomes an event row from its ev_no and
										// ev_title, and each row is announced as a single
										// insertion at the end.
										for (int i = 0; i < length; i++) {
											JSONObject object = list.getJSONObject(i);
											events.add(
													new EventInfoVO(
															object.getInt("ev_no"),
															object.getString("ev_title"),
															""
													)
											);
											adapter.notifyItemInserted(events.size() - 1);
										}
									}
								} else {
									// For any result other than 100, loadedCount and the existing
									// rows stay unchanged.
									Utils.showTokenFailToast(getActivity());
									removeLoadingRow();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A malformed response switches to the empty layout only if no
								// rows exist yet.
								if (events == null || events.size() == 0) {
									mNoDataLayout.setVisibility(View.VISIBLE);
									mDataLayout.setVisibility(View.GONE);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
							super.onFailure(statusCode, headers, response, t);
							setLoading(false);
							removeLoadingRow();
							// A failure with a string body is also passed to the app's auth error
							// handling.
							AppApplication.onAuthError(getActivity());
						}
					}
			);
		}
	}

	private void setLoading(boolean mLoading) {
		try {
			if (mLoading) {
				loading = true;
			} else {
				loading = false;
			}
		} catch(NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The trailing null is removed only when a next-page load added it. loadingMore is then
	 * cleared in every case so scrolling can trigger another load.
	 */
	private void removeLoadingRow() {
		if (loadingMore && events.size() > 0 && events.get(events.size() - 1) == null) {
			events.remove(events.size() - 1);
			adapter.notifyItemRemoved(events.size());
		}
		loadingMore = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main, null);
		ButterKnife.bind(this, v);
		setupCodeDialog();
		mNoDataTextTV.setText("당첨 내역이 없습니다.");
		mFocusVisibleLayout.setVisibility(View.GONE);
		// A kept adapter means events survived a view recreation, so the list is rebuilt over them
		// and the layouts match their count without a new request. Otherwise the first page is
		// fetched.
		if (adapter != null) {
			setupList();
			mDataLayout.setVisibility(events.size() > 0 ? View.VISIBLE : View.GONE);
			mNoDataLayout.setVisibility(events.size() > 0 ? View.GONE : View.VISIBLE);
		} else {
			loadEvents(0, pageSize);
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing layoutManager lets setupList run again for the next view, while the adapter and
		// events are kept.
		layoutManager = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
