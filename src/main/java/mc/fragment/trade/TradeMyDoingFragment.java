/*
 * Shows the trades returned for the current user number and the two type filters as a paged list,
 * and lets the user pick an applicant for a trade. onCreateView reads the filters from the
 * arguments and requests the first page, and the first successful response builds the
 * RecyclerView. Its scroll listener then appends a progress placeholder and fetches the next page
 * from the running offset. The list, the offset and the isLoading, isLoadingMore and noMoreData
 * flags are shared by loading, refresh and scrolling, so a page only loads when none is in flight.
 * Tapping a row's people area loads its applicants into a reusable dialog, where choosing one
 * posts the selection; isRequesting keeps these two calls one at a time.
 */
package mc.fragment.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.chat.ChatActivity;
import mc.activity.trade.TradeDoingActivity;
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

public class TradeMyDoingFragment extends Fragment{

	private LayoutInflater inflater;
	private ListAdapter listAdapter;
	public LinearLayoutManager layoutManager;

	private OnLoadMoreListener loadMoreListener;
	/**
	 * True from the moment a page request is sent until one of its callbacks runs
	 * setLoading(false); loadTradeList and refresh do nothing while it is set.
	 */
	private boolean isLoading = false;
	/**
	 * True while a next-page fetch is pending and a null placeholder sits at the end of tradeList;
	 * it stops the scroll listener from starting another fetch.
	 */
	private boolean isLoadingMore = false;

	/**
	 * One entry per row; a null entry is the progress row that getItemViewType maps to type 0.
	 */
	private ArrayList<TradeVO> tradeList = new ArrayList<>();
	/**
	 * Set when a page comes back empty and cleared only by refresh; once set, scrolling no longer
	 * asks for more.
	 */
	private boolean noMoreData = false;
	/**
	 * Start index sent with the next page request, advanced by the number of items each successful
	 * page returns; two full pages of 10 leave it at 20.
	 */
	private int offset = 0;
	private int pageSize = 10;

	private int tradeType = 0;
	private int dateType = 0;

	@BindView(R.id.mainLayout)
	protected LinearLayout mMainLayout;
	@BindView(R.id.mainListView)
	protected RecyclerView mListLV;
	@BindView(R.id.refreshLayout)
	protected SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.noData)
	protected RelativeLayout mNodataLayout;

	private Dialog loadingDialog;
	/**
	 * Shared by requestJoin and loadJoinPeople, so only one of them runs at a time and a tap made
	 * while one is pending is ignored.
	 */
	private boolean isRequesting = false;
	private RecyclerView peopleListView;
	private Dialog peopleDialog;
	private ArrayList<TradeVO> people = new ArrayList<>();
	private PeopleAdapter peopleAdapter;

	/**
	 * The body runs once, guarded by layoutManager. It is called from the first successful page
	 * response, not from onCreateView, so the list has no adapter until then.
	 */
	private void initRecyclerView() {
		if (layoutManager == null && mListLV != null) {
			layoutManager = new LinearLayoutManager(getActivity());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

			mListLV.setLayoutManager(layoutManager);

			listAdapter = new ListAdapter();
			loadMoreListener = new OnLoadMoreListener(){
				@Override
				public void onLoadMore() {
					isLoadingMore = true;
					// Asks for more only when the list already holds at least a full page, such as
					// 10 or more items with pageSize 10; a shorter list means the server had no
					// more, so the flag is just reset.
					if(tradeList.size() > 0 && tradeList.size() > pageSize - 1){
						// Appends a null entry so the adapter shows a progress row at the bottom;
						// the response callbacks remove it again.
						tradeList.add(null);
						listAdapter.notifyItemInserted(tradeList.size() - 1);
						// Passes the field offset, so the next page starts after everything
						// already received.
						loadTradeList(offset, pageSize);
					}
					else isLoadingMore = false;
				}
			};

			// Turn off change animations for item updates
			((SimpleItemAnimator)mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
			
			mListLV.setAdapter(listAdapter);
			mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					// Fires once the last entry, placeholder included, is visible. With an empty
					// list, size minus 1 is -1, which matches the value returned when no item is
					// visible; onLoadMore then finds no full page and only resets isLoadingMore.
					if ((tradeList.size()-1) <= layoutManager.findLastVisibleItemPosition()) {
						if (!noMoreData) {
							if (loadMoreListener != null && !isLoadingMore) {
								loadMoreListener.onLoadMore();
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Both types are also kept in the arguments, the inflater only on this instance. If the system
	 * recreates the fragment through the no-arg constructor, the inflater is null. The adapters
	 * then fetch an inflater from the activity.
	 */
	public static TradeMyDoingFragment newInstance(LayoutInflater inflater, int tradeType, int dateType){
		TradeMyDoingFragment fragment = new TradeMyDoingFragment();
		fragment.inflater = inflater;
		fragment.tradeType = tradeType;
		fragment.dateType = dateType;
		Bundle args = new Bundle();
		args.putInt("tradeType", tradeType);
		args.putInt("dateType", dateType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Posts the chosen applicant (request) for the given trade, and the result code in the
	 * response picks the message shown.
	 */
	private void requestJoin(int request, int trade){
		if(!isRequesting){
			loadingDialog.show();
			isRequesting = true;

			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", trade);
			params.put("rq", request);

			String url = "https://server.adoption.example:40398/td/joinChoise";
			HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params){
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
					isRequesting = false;
					loadingDialog.dismiss();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					int result = response.optInt("result", 0);
					// 100 : 입양자 선택 완료 분양 중 게시글을 눌러 분양을 진행해 주세요
					// 102 : 이미 입양 희망자를 선택함
					if(result == 100){
						Toast.makeText(getActivity(), "입양자 선택 완료!! 분양 중 게시글을 눌러 분양을 진행해 주세요.", Toast.LENGTH_LONG).show();
						if(peopleDialog.isShowing()) peopleDialog.dismiss();
					}
					else if(result == 102){
						Toast.makeText(getActivity(), "이미 입양 희망자를 선택하셨습니다.\n분양 중 게시글을 통해 분양을 진행해 주세요.", Toast.LENGTH_LONG).show();
					}
					else{
						Toast.makeText(getActivity(), "입양 희망자가 취소했거나 오류가 발생했습니다!\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
					}
					isRequesting = false;
					loadingDialog.dismiss();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					isRequesting = false;
					loadingDialog.dismiss();
					AppApplication.onAuthError(getActivity());
				}
			});
		}
	}

	/**
	 * Fetches up to pageSize trades starting at offset, using the authenticated endpoint when
	 * logged in; the offset parameter shadows the field of the same name.
	 */
	private void loadTradeList(int offset, int pageSize){
		if(!isLoading){
			setLoading(true);

			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("start", offset);
			params.put("limit", pageSize);
			params.put("type", tradeType);
			params.put("dt", dateType);

			String url;
			if(Utils.isLoggedIn()) url = "https://server.adoption.example:40398/td/getListWithTypeAuth";
			else url = "https://server.adoption.example:40398/td/getListWithType";

			HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params){
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
					setLoading(false);
					// On failure, the trailing null placeholder added for this fetch is removed so
					// the progress row does not stay on screen.
					if(isLoadingMore && listAdapter != null && tradeList.size() > 0 && tradeList.get(tradeList.size() - 1) == null){
						tradeList.remove(tradeList.size() - 1);
						listAdapter.notifyItemRemoved(tradeList.size());
					}
					isLoadingMore = false;
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					// Clears isLoading before the placeholder check below, so that check's
					// !isLoading always holds here.
					setLoading(false);

					Utils.logDebug("TradeDoingList = " + response.toString());

					// If the views are no longer bound, nothing is processed and the list and
					// offset stay as they were.
					if(mListLV != null){
						try{
							JSONArray array = response.getJSONArray("list");
							int count = array.length();
							
							// Advances the field rather than the shadowing parameter; offset 10
							// plus 7 returned items makes the next start 17.
							TradeMyDoingFragment.this.offset += count;

							// Load complete
							if(isLoadingMore && !isLoading && tradeList.size() > 0){
								// Drops the last entry, the placeholder that onLoadMore appended,
								// before the new items are added after it.
								tradeList.remove(tradeList.size() - 1);
								listAdapter.notifyItemRemoved(tradeList.size());
								isLoadingMore = false;
							}

							if(count == 0) noMoreData = true;

							// The first successful page creates the adapter and the scroll
							// listener here.
							if(listAdapter == null) initRecyclerView();
							if(mListLV != null){
								Date date = new Date();
								JSONObject json;
								for(int i = 0; i < count; i++){
									json = array.getJSONObject(i);

									// Formats as two-digit year, month and day plus 24-hour time,
									// in the device's default time zone.
									SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd. HH:mm");

									String tdt = "";
									// Each date arrives as an object with a millisecond time
									// field. A missing object or a time of 0 leaves the text empty
									// instead of failing the whole item.
									try{
										JSONObject obj = json.getJSONObject("startDate");
										long time = obj.optLong("time", 0);
										if(time == 0) tdt = "";
										else tdt = sdf.format(new Date(time));
									}catch(JSONException e){}

									String tdet = "";
									try{
										JSONObject obj = json.getJSONObject("endDate");
										long time = obj.optLong("time", 0);
										if(time == 0) tdet = "";
										else tdet = sdf.format(new Date(time));
									}catch(JSONException e){}

									String sdt = "";
									try{
										JSONObject obj = json.getJSONObject("safeStartDate");
										long time = obj.optLong("time", 0);
										if(time == 0) sdt = "";
										else sdt = sdf.format(new Date(time));
									}catch(JSONException e){}

									String sdet = "";
									try{
										JSONObject obj = json.getJSONObject("safeEndDate");
										long time = obj.optLong("time", 0);
										if(time == 0) sdet = "";
										else sdet = sdf.format(new Date(time));
									}catch(JSONException e){}

									// Every field uses an opt getter, so a missing value becomes 0
									// or an empty string instead of dropping the item.
									tradeList.add(new TradeVO(
											json.optInt("trade", 0),
											json.optInt("state", 0),
											json.optString("image", ""),
											json.optString("title", ""),
											json.optString("age", ""),
											json.optInt("ageNum", 0),
											json.optInt("sex", 0),
											json.optString("location", ""),
											json.optInt("price", 0),
											json.optString("race"),
											json.optInt("rcnt", 0),
											"",
											tdt, tdet, sdt, sdet
									));
									// Notifies one insertion per item so the existing rows keep
									// their positions.
									listAdapter.notifyItemInserted(tradeList.size() - 1);
								}
							}

							// The no-data layout appears only when this page is empty and nothing
							// was loaded before; otherwise the main layout is restored if it was
							// hidden.
							if(count == 0 && tradeList.size() == 0){
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							}
							else{
								if(mMainLayout.getVisibility() == View.GONE){
									mMainLayout.setVisibility(View.VISIBLE);
									mNodataLayout.setVisibility(View.GONE);
								}
							}
						}catch(JSONException e){
							e.printStackTrace();
							if(tradeList.size() == 0){
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							}
							else{
								if(mMainLayout.getVisibility() == View.GONE){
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
					AppApplication.onAuthError(getActivity());
				}
			});
		}
	}

	/**
	 * Loads the applicants for one trade and shows them in a dialog that is built on the first
	 * success and reused afterwards.
	 */
	private void loadJoinPeople(int trade){
		if(!isRequesting){
			loadingDialog.show();
			isRequesting = true;

			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("td", trade);

			String url = "https://server.adoption.example:40398/td/getJoinList";
			HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params){
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
					isRequesting = false;
					loadingDialog.dismiss();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					isRequesting = false;
					loadingDialog.dismiss();
					if(mListLV != null){
						// The dialog, its list view and the adapter are created together once;
						// later calls only refill people.
						if(peopleAdapter == null){
							peopleAdapter = new PeopleAdapter();

							LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
							layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

							peopleDialog = new Dialog(getActivity(), R.style.PopupDialog);
							peopleDialog.setContentView(R.layout.dialog_trade_request_people);
							peopleListView = (RecyclerView) peopleDialog.findViewById(R.id.listView);
							peopleListView.setLayoutManager(layoutManager);
							peopleListView.setAdapter(peopleAdapter);
							peopleListView.setHasFixedSize(true);
							peopleDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									peopleDialog.dismiss();
								}
							});
						}

						// Clears the previous trade's applicants so the dialog shows only this
						// trade's list.
						if(people.size() > 0){
							people.clear();
							peopleAdapter.notifyDataSetChanged();
						}
						try {
							JSONArray array = response.getJSONArray("list");
							JSONObject obj;
							int request, buy;
							String nick;
							for(int i = 0; i < array.length(); i++){
								obj = array.getJSONObject(i);
								request = obj.optInt("request", 0);
								nick = obj.optString("nick", "");
								buy = obj.optInt("buy", 0);
								// Each entry carries the trade number passed in, so the select and
								// chat taps can read it back from the entry.
								people.add(new TradeVO(request, nick, trade, buy));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						peopleAdapter.notifyDataSetChanged();
						peopleDialog.show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					isRequesting = false;
					loadingDialog.dismiss();
					AppApplication.onAuthError(getActivity());
				}
			});
		}
	}

	/**
	 * Turning loading off also stops the swipe spinner and closes the loading dialog; the
	 * NullPointerException catch covers a call made while a view field is null.
	 */
	private void setLoading(boolean loading){
		try{
			if(loading) isLoading = true;
			else{
				if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
				isLoading = false;
				if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
			}
		}catch(NullPointerException e){e.printStackTrace();}
	}

	/**
	 * Ignored while a page is loading. Otherwise it reports the removal of every current row
	 * before clearing, because the count must be read while the list is still full: 25 rows gives
	 * positions 0 to 24. It then reloads from the first page.
	 */
	public void refresh(){
		if(!isLoading){
			if(listAdapter != null) listAdapter.notifyItemRangeRemoved(0, tradeList.size());
			tradeList.clear();
			offset = 0;
			noMoreData = false;
			isLoadingMore = false;
			loadTradeList(0, pageSize);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The arguments override the fields set by newInstance, so the filters survive recreation.
		Bundle args = getArguments();
		if (args != null) {
			tradeType = args.getInt("tradeType");
			dateType = args.getInt("dateType");
		}
		View view = inflater.inflate(R.layout.fragment_boast, null);
		ButterKnife.bind(this, view);

		// Runs before the loading dialog is created; setLoading(true) only sets the flag, and the
		// dialog is null-checked when loading ends.
		loadTradeList(0, pageSize);
		loadingDialog = Utils.createLoadingDialog(getActivity());

		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});

		return view;
	}

	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			@BindView(R.id.safeLayout)
			public LinearLayout mSafeLayout;
			@BindView(R.id.safeText)
			public TextView mSafeTV;
			@BindView(R.id.image)
			public ImageView imageIV;
			@BindView(R.id.title)
			public TextView titleTV;
			@BindView(R.id.race)
			public TextView raceTV;
			@BindView(R.id.age)
			public TextView ageTV;
			@BindView(R.id.sex)
			public TextView sexTV;
			@BindView(R.id.price)
			public TextView priceTV;
			@BindView(R.id.date)
			public TextView dateTV;
			@BindView(R.id.location)
			public TextView locationTV;
			@BindView(R.id.stateLayout)
			public LinearLayout stateLayout;
			@BindView(R.id.stateText)
			public TextView stateText;
			@BindView(R.id.countText)
			public TextView countText;
			@BindView(R.id.peopleList)
			public LinearLayout pplLayout;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				itemView.setOnClickListener(this);

				// Makes the thumbnail a square one third of the screen width, so a width of 1080
				// gives 360 by 360.
				int width = Utils.getScreenWidth(getActivity()) / 3;
				imageIV.getLayoutParams().width = width;
				imageIV.getLayoutParams().height = width;

				pplLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the trade number at the row's current position and loads that
						// trade's applicants.
						int position = getPosition();
						int trade = tradeList.get(position).no;
						loadJoinPeople(trade);
					}
				});
			}

			@Override
			public void onClick(View v) {
				// Opens the detail screen with the row's trade number and the fragment's trade
				// type.
				int position = getPosition();
				int trade = tradeList.get(position).no;
				Intent intent = new Intent(getActivity(), TradeDoingActivity.class);
				intent.putExtra("trade", trade);
				intent.putExtra("type", tradeType);
				startActivity(intent);
			}
		}

		public class ProgressViewHolder extends RecyclerView.ViewHolder{
			public ProgressViewHolder(View itemView) {
				super(itemView);
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Null entries are the load-more placeholder (type 0, progress row), and every other
			// entry is a trade row (type 1).
			return tradeList.get(position) == null ? 0 : 1;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			if(inflater == null)
				inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			RecyclerView.ViewHolder viewHolder;

			if(viewType == 1){
				View view = inflater.inflate(R.layout.row_trade_my, null);
				viewHolder = new ViewHolder(view);
			}
			else{
				View view = inflater.inflate(R.layout.progress_item, null);
				// The progress row gets full width explicitly because it is inflated without a
				// parent.
				RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
				viewHolder = new ProgressViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof ViewHolder){
				ViewHolder h = (ViewHolder) holder;

				TradeVO vo = tradeList.get(position);

				// mSafeLayout here and pplLayout below are hidden on every bind, whatever the
				// trade holds.
				h.mSafeLayout.setVisibility(View.GONE);

				h.dateTV.setText("분양 시작일 : " + vo.startDate);
				ImageLoader.getInstance().displayImage(vo.image, h.imageIV, AppApplication.customRoundOptions);
				h.titleTV.setText(vo.title);
				h.raceTV.setText(vo.race);
				int ageNum = vo.ageNum;
				// A positive month count, or -1, goes through the month formatter; 0 and other
				// negative values show the raw age text instead.
				if(ageNum > 0 || ageNum == -1) h.ageTV.setText(Utils.formatMonthsAsYearsMonths(vo.ageNum));
				else h.ageTV.setText(vo.age);
				// Sex 0 gets one label and every other value gets the other.
				h.sexTV.setText(vo.sex == 0 ? "남아" : "여아");
				h.priceTV.setText(Utils.formatIntWithCommas(vo.price) + "원");
				h.locationTV.setText(vo.location);

				h.pplLayout.setVisibility(View.GONE);
				h.countText.setText("입양 신청\n" + vo.requestCount + "명");
			}
		}

		@Override
		public int getItemCount() {
			return tradeList.size();
		}
	}

	protected class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			@BindView(R.id.select)
			public LinearLayout mSelectLayout;
			@BindView(R.id.chat)
			public LinearLayout mChatLayout;
			@BindView(R.id.nick)
			public TextView mNickTV;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);

				mSelectLayout.setOnClickListener(this);

				mChatLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = getPosition();
						TradeVO vo = people.get(position);

						Intent intent = new Intent(getActivity(), ChatActivity.class);
						intent.putExtra("trade", vo.tradeNo);
						// Sends the entry's price field as the chat target extra, together with
						// its trade number.
						intent.putExtra("targetMb", vo.price);
						Utils.logDebug("What = " + vo.tradeNo + "  " + vo.price);
						startActivity(intent);
					}
				});
			}

			@Override
			public void onClick(View v) {
				int position = getPosition();
				TradeVO vo = people.get(position);
				// The entry's no field is sent to requestJoin as the request id.
				int request = vo.no;
				int trade = vo.tradeNo;
				requestJoin(request, trade);
			}
		}

		public class ProgressViewHolder extends RecyclerView.ViewHolder{
			protected ProgressViewHolder() {
				super(null);
			}
		}

		@Override
		public int getItemViewType(int position) {
			// people never receives null entries, so every position maps to type 1.
			return people.get(position) == null ? 0 : 1;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			if(inflater == null)
				inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			RecyclerView.ViewHolder viewHolder = null;

			// Only type 1 gets a holder; type 0 would return null.
			if(viewType == 1){
				View view = inflater.inflate(R.layout.row_request_people, null);
				viewHolder = new ViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof ViewHolder){
				ViewHolder h = (ViewHolder) holder;
				h.mNickTV.setText(people.get(position).nick);
			}
		}

		@Override
		public int getItemCount() {
			return people.size();
		}
	}
}
