/*
 * Shows a paged list of reports fetched from the server that can be refreshed by swiping, and
 * appends a progress row while the next page loads. onCreateView binds the views and starts the
 * first load. setupList installs the layout manager, the adapter and a scroll listener that asks
 * for the next page once the last row comes into view. loadReports sends one request at a time,
 * tagged with a sequence number so that late responses are dropped. Its callback appends rows,
 * advances offset and switches between the list and the empty-state layout. refresh and search
 * reset the paging state and reload from offset 0, and the adapter treats a null entry in reports
 * as the progress row.
 */
package mc.fragment.report;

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

import mc.activity.report.ReportDetailActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoadMoreListener;
import mc.utils.Utils;
import mc.vo.ReportVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportAllListFragment extends Fragment {
	@BindView(R.id.listView) protected RecyclerView mListLV;
	@BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
	@BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
	@BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
	
	/**
	 * Doubles as the flag that setupList has run. onCreateView clears it so that a new view gets
	 * its own manager and listeners.
	 */
	public LinearLayoutManager layoutManager;
    /**
     * Set only by newInstance and may be null, in which case onCreateViewHolder takes one from the
     * activity.
     */
    private LayoutInflater inflater;
	private ListAdapter adapter;
	private Dialog progressDialog;
	/**
	 * True while a request is outstanding; loadReports sends nothing while it is set.
	 */
	private boolean loading = false;
	/**
	 * True from the start of a next-page load until its progress row is removed; it blocks further
	 * scroll-triggered loads.
	 */
	private boolean loadingMore = false;
	/**
	 * Incremented for every request sent. Each callback compares its captured copy with this value
	 * and ignores the result if a newer request exists.
	 */
	private int requestSeq = 0;
	private OnLoadMoreListener loadMoreListener;
	/**
	 * Backing list for the adapter; a null element stands for the progress row at the end.
	 */
	private ArrayList<ReportVO> reports = new ArrayList<>();
	/**
	 * Set when a page comes back empty, which stops scroll loads until refresh or search clears
	 * it.
	 */
	private boolean endReached = false;
	/**
	 * Number of rows received so far, used as the start of the next page.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private int type = 0;
	public String searchText = "";

	private void setupList()
	{	          
		// Runs once per bound view, and only after the views are bound. Later calls do nothing because
		// layoutManager is already set.
		if(layoutManager == null && mListLV != null)
		{
			layoutManager = new LinearLayoutManager(getActivity());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	        mListLV.setLayoutManager(layoutManager);
			adapter = new ListAdapter();
			
	    	loadMoreListener = new OnLoadMoreListener() {
				@Override
				public void onLoadMore() 
				{
					loadingMore = true;
					// A next page is requested only if at least pageSize rows are held. With
					// pageSize 10 and 7 rows, the first page was short, so nothing is sent and
					// loadingMore is reset at once.
					if(reports.size() > 0 && reports.size() > pageSize - 1)
					{
						// The null entry makes getItemViewType return 0, so a progress row
						// appears; the response callbacks remove it again.
						reports.add(null);
						adapter.notifyItemInserted(reports.size() - 1);
						loadReports(offset, pageSize);
					}
					else
					{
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
					// Fires when the last row's index is visible. For example, with 10 rows, last
					// visible position 9 gives 9 <= 9. The loadingMore guard stops repeated
					// triggers while that page is in flight.
					if (reports.size() - 1 <= layoutManager.findLastVisibleItemPosition() && !endReached && loadMoreListener != null && !loadingMore)
					{
						loadMoreListener.onLoadMore();
					}
				}
			});
		}
	}
	
	/**
	 * type is also stored in the arguments, so onCreateView can restore it when the fragment is
	 * recreated without this factory; inflater is not kept that way.
	 */
	public static ReportAllListFragment newInstance(LayoutInflater inflater, int type)
	{
		ReportAllListFragment fragment = new ReportAllListFragment();
		fragment.inflater = inflater;
		fragment.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	/**
	 * Requests limit rows starting at start and returns at once if a request is already
	 * outstanding.
	 */
	private void loadReports(int start, int limit)
	{
		if(!this.loading)
		{			
			setLoading(true);
			// Captured by the callbacks below to recognise whether they still belong to the newest
			// request.
			final int seq = ++requestSeq;
			
			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			params.put("start", start);
			params.put("limit", limit);
			params.put("pos", this.type);
			// The search term is sent only when it is non-empty, so an empty search lists
			// everything.
			if(searchText != null && !searchText.equals("")) params.put("search", searchText);
			
			String url = "";
			// The endpoint depends on the login state at the time of the call.
			if(Utils.isLoggedIn()) url = "https://server.example:40398/reports/listAuth";
			else url = "https://server.example:40398/reports/list";
			
			HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params)
			{
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject joObj) 
				{
					super.onSuccess(statusCode, headers, joObj);
					// A late response returns before setLoading, so the loading flag of the newer
					// request stays set.
					if(seq != requestSeq) return;
					
					setLoading(false);
					
					if(mListLV != null)
					{
						int boastSize = 0;
						try 
						{
							JSONArray jaList = joObj.getJSONArray("list");
							boastSize = jaList.length();
							int prevOffset = offset;
							// For example, offset 0 becomes 10 after a full page, and the next
							// load starts at row 10.
							offset += boastSize;
							
							// 로딩 화면 제거
							if(loadingMore && !loading && reports.size() > 0)
							{
								reports.remove(reports.size() - 1);
							    adapter.notifyItemRemoved(reports.size());
								loadingMore = false;	
							}
							
							if(boastSize == 0)
							{
								endReached = true;
							}
							
							// On the first response the adapter is still null, because
							// onCreateView calls setupList only when an adapter already exists.
							// The list is therefore built here before rows are appended.
							if(adapter == null)
							{
								setupList();
							}
	
							// 리스트에 추가
							if(mListLV != null)
							{
								Date nowDate = new Date();
								
								for(int i=0; i< jaList.length(); i++)
								{
									JSONObject joJoa = jaList.getJSONObject(i);
									long msec = joJoa.getJSONObject("date").optLong("time", 0);
		
									// Rows dated today in the default time zone show only the
									// time, for example "14:05"; older rows show the yy.MM.dd.
									// form. A missing time gives 0, which formats as the epoch
									// date.
									SimpleDateFormat formatter = new SimpleDateFormat("yy.MM.dd.");
									String stringToday = formatter.format(nowDate);
									String stringDate = formatter.format(new java.util.Date(msec));
									String dateString = "";
									
									if(stringToday.equals(stringDate))
									{
										SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
										dateString = timeFormatter.format(msec);
									}
									else
									{
										dateString = formatter.format(msec);
									}
									
									// Fields are read with opt calls, so a missing key becomes 0
									// or an empty string instead of aborting the page.
									ReportVO report = new ReportVO(
											joJoa.optInt("report", 0),
											joJoa.optString("fNick", ""),
											joJoa.optString("nick", ""),
											joJoa.optString("image", ""),
											joJoa.optString("fTitle",""),
											joJoa.optString("title",""),
											joJoa.optString("typeTitle", ""), 
											dateString,
											joJoa.optInt("open", 0)
											);
									reports.add(report);
									adapter.notifyItemInserted(reports.size() - 1);
								}
							}
							
							Utils.logDebug("JoaSize = " + jaList.length());
							Utils.logDebug("BoastSize = " + reports.size());
							
							// The empty-state layout appears only when this page was empty and no
							// rows are held. Otherwise the list layout is shown again if it was
							// hidden.
							if(boastSize == 0 && reports.size() == 0 )
							{
								Utils.logDebug("여기입니까?;");
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							}
							else if(mMainLayout.getVisibility() == View.GONE)
							{
								mMainLayout.setVisibility(View.VISIBLE);
								mNodataLayout.setVisibility(View.GONE);
							}
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
							
							Utils.logDebug("Boiast Exception");
							
							if(reports.size() == 0 )
							{
								mMainLayout.setVisibility(View.GONE);
								mNodataLayout.setVisibility(View.VISIBLE);
							}
							else if(mMainLayout.getVisibility() == View.GONE)
							{
								mMainLayout.setVisibility(View.VISIBLE);
								mNodataLayout.setVisibility(View.GONE);
							}
						}
					}
				}
	
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) 
				{
					// The toast comes before the sequence check, so it appears even for a late
					// request.
					super.onFailure(statusCode, headers, error, response);
					
					Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
					if(seq != requestSeq) return;
					setLoading(false);
					// Only a trailing null entry is removed, so real rows are never dropped here.
					if(loadingMore && reports.size() > 0 && reports.get(reports.size() - 1) == null)
					{
						reports.remove(reports.size() - 1);
						adapter.notifyItemRemoved(reports.size());
					}
					loadingMore = false;
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
			    	AppApplication.onAuthError( getActivity() );
					if(seq == requestSeq) setLoading(false);
				}
			});
		}
	}
	
	/**
	 * The NullPointerException catch covers calls made while the views are unbound. With load
	 * false, the swipe spinner stops and the loading dialog closes.
	 */
	private void setLoading(boolean load)
	{
		try
		{
			if(load)
			{
				loading = true;
			}
			else
			{
				if(mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
				loading = false;
				
				if(progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
			}
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing while a request is outstanding, so a swipe during a load changes no state.
	 */
	public void refresh()
	{
		Utils.logDebug("Refresh = " + loading);
		
		if(!loading)
		{
			// The removal is announced before clearing, because the range is taken from the
			// current size.
			if(adapter != null) adapter.notifyItemRangeRemoved(0, reports.size());
			reports.clear();
			
			offset = 0;
			endReached = false;
			loadingMore = false;
			loadReports(0, pageSize);
		}
	}

	/**
	 * Unlike refresh, this clears the list even if a request is in flight. In that case
	 * the earlier response is ignored and a new request is sent.
	 */
	public void search(String searchText)
	{
		this.searchText = searchText;
		// Clearing loading lets loadReports send at once. The new sequence number then makes the
		// earlier callback return early.
		loading = false;

		if(adapter != null) adapter.notifyItemRangeRemoved(0, reports.size());
		reports.clear();

		offset = 0;
		endReached = false;
		loadingMore = false;
		loadReports(0, pageSize);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflate, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		View view = inflate.inflate(R.layout.fragment_boast, null);
		
		ButterKnife.bind(this, view);
		// Arguments take priority over the field, so type survives recreation.
		if(getArguments() != null) type = getArguments().getInt("type", type);
		// Cleared so that setupList, if called, binds a manager to the newly inflated
		// RecyclerView.
		layoutManager = null;
		// Runs only when data was loaded for an earlier view. The first view is set up in the
		// response callback instead.
		if(adapter != null) setupList();
		
		// Rows kept from an earlier view are reused rather than fetched again.
		if(reports.isEmpty()) loadReports(0, pageSize);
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
	 * View type 0 is the progress row for a null entry; type 1 is a report row.
	 */
	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public class ProgressViewHolder extends RecyclerView.ViewHolder
		{
			public ProgressViewHolder(View view) 
			{
				super(view);
			}
		}
		
		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
		{
			@BindView(R.id.noDataLayout) public LinearLayout noDataLayout;
			@BindView(R.id.nick) public TextView nickTV;
			@BindView(R.id.image) public ImageView imageIV;
			@BindView(R.id.title) public TextView titleTV;
			@BindView(R.id.typeTitle) public TextView typeTitleTV;
			@BindView(R.id.date) public TextView dateTV;
			
			public ViewHolder(View inflate) 
			{
				super(inflate);
				
				ButterKnife.bind(this, inflate);
				inflate .setOnClickListener(this);
			}

			@Override
			public void onClick(View v) 
			{
				Utils.logDebug("Go Acitivyt ?");
				
				int pos = getPosition();
				
				// The null check skips taps on the progress row.
				if(reports != null && reports.get(pos) != null)
				{
					ReportVO vo = reports.get(pos);
					// Opens the detail screen when open is 1 or type is 1. Otherwise it shows a
					// toast.
					if(vo.open == 1 || type == 1)
					{
						Intent i = new Intent(getActivity(), ReportDetailActivity.class);
						i.putExtra("report", vo.report);
						startActivity(i);
					}
					else
					{
						Utils.showToast(getActivity(), "비공개 게시글입니다.");
					}
				}
			}
		}
		
		@Override
		public int getItemViewType(int position) 
		{
			// The value chosen here selects the layout in onCreateViewHolder.
			return reports.get(position) == null ? 0 : 1;
		}
		
		@Override
		public int getItemCount() 
		{
			return reports.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) 
		{
			if(holder instanceof ViewHolder)
			{
				ViewHolder vh = (ViewHolder)holder;
				ReportVO joa = reports.get(pos);
				Utils.sanitizeString(joa.memberId);
				
				// When open is not 1 and type is not 1, the row shows a placeholder nick, an
				// overlay and only the date. The image, title and type text are cleared.
				if(joa.open != 1 && type != 1)
				{
					vh.noDataLayout.setVisibility(View.VISIBLE);
					vh.nickTV.setText("비공개");
					ImageLoader.getInstance().displayImage("", vh.imageIV, AppApplication.plainImageOptions);
					vh.titleTV.setText("");
					vh.typeTitleTV.setText("");

					vh.dateTV.setText("신고 날짜　 : " + joa.date);
				}
				else
				{
					// Both branches set the overlay visibility, because recycled holders keep the
					// previous row's state.
					vh.noDataLayout.setVisibility(View.GONE);

					// The nick falls back from memberNick to memberId to a fixed text when both
					// are empty.
					if(!Utils.sanitizeStringValue(joa.memberNick).equals(""))
					{
						vh.nickTV.setText("신고 대상자 : " + Utils.sanitizeStringValue(joa.memberNick));
					}
					else
					{
						if(!Utils.sanitizeStringValue(joa.memberId).equals(""))
						{
							vh.nickTV.setText("신고 대상자 : " + Utils.sanitizeStringValue(joa.memberId));
						}
						else
						{
							vh.nickTV.setText("신고 대상자 : 탈퇴한 회원이거나 이전 신고 글입니다.");
						}
					}

					ImageLoader.getInstance().displayImage(joa.targetImage, vh.imageIV, AppApplication.plainImageOptions);
					// Uses targetTitle unless it is empty or the literal text "null", then falls back to
					// targetName.
					if(!joa.targetTitle.equals("") && !joa.targetTitle.equals("null"))
						vh.titleTV.setText(Utils.sanitizeStringValue(joa.targetTitle));
					else
						vh.titleTV.setText(Utils.sanitizeStringValue(joa.targetName));

					// The type line is hidden when its text is empty, so no bare label is shown.
					if(Utils.sanitizeStringValue(joa.typeTitle).equals(""))
					{
						vh.typeTitleTV.setVisibility(View.GONE);
					}
					else
					{
						vh.typeTitleTV.setVisibility(View.VISIBLE);
						vh.typeTitleTV.setText("구분 : " + joa.typeTitle);
					}

					vh.dateTV.setText("신고 날짜　 : " + joa.date);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) 
		{
	        RecyclerView.ViewHolder vh;
	        
	        // Covers fragments created without newInstance, where no inflater was stored.
	        if(inflater == null)
	        	inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        
	        if(viewType == 1)
	        {
		        View v = inflater.inflate(R.layout.row_report_list, null);
		        vh = new ViewHolder(v);
	        }
	        else
	        {
	            View v = inflater.inflate(R.layout.progress_item, null);
	        	// Inflating with a null parent drops the layout's own params, so full width is set
	        	// here explicitly.
	        	v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
	            vh = new ProgressViewHolder(v);
	        }
	        
	        return vh;
		}
		
	}
}
