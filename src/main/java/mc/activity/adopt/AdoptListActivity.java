/*
 * Shows a paged list of societies fetched from the server and lets the user pick one from a popup,
 * either to view its details or to donate, which sends an attendance check for the chosen society.
 * The first page is requested in onCreate before the list is set up. The first successful response
 * creates the adapter through setupRecyclerView, and later pages are requested from the scroll
 * listener with loadedCount as the offset. The shared societies list backs the adapter, and a null
 * entry in it stands for the loading row at its end. The loading and checking flags each allow
 * only one list request and one attendance request in flight at a time.
 */
package mc.activity.adopt;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.vo.SocietyVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdoptListActivity extends BaseActivity {

	@BindView(R.id.title) protected TextView mTitleTV;
	@BindView(R.id.listView) protected RecyclerView mListLV;
	@BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
	@BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
	@BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.noDataText) protected TextView mNoDataTV;
	private LayoutInflater inflater;
	private ListAdapter adapter;
	public LinearLayoutManager layoutManager;

	/**
	 * Set while a list request is in flight. loadSocieties and reload return early while it is
	 * true, and onSuccess clears it before deciding whether to remove the loading row.
	 */
	private boolean loading = false;
	/**
	 * Becomes true once a page comes back empty, which stops further scroll-triggered loads until
	 * reload resets it.
	 */
	private boolean noMoreData;
	/**
	 * True while a null loading row sits at the end of societies, so the scroll listener adds at
	 * most one such row.
	 */
	private boolean progressShown = false;
	/**
	 * Backs the adapter; a null element is the loading row and gets view type 0.
	 */
	private ArrayList<SocietyVO> societies = new ArrayList<SocietyVO>();
	/**
	 * Number of items received so far, sent as the start offset of the next page; after two full
	 * pages of 10 it is 20.
	 */
	private int loadedCount = 0;
	private int pageSize = 10;
	private Dialog loadingDialog;
	private OnRecyclerViewScrollListener scrollListener;
	/**
	 * Number of the society last tapped, put into the detail intent and sent as the adopt
	 * parameter of the attendance check.
	 */
	private int selectedAdoptNo = 0;
	/**
	 * Keeps checkAttendance from sending a second request while one is pending; every response
	 * path resets it.
	 */
	private boolean checking = false;
	private Dialog popupDialog;
	private TextView popupText;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
		setContentView(R.layout.activity_contest);

		ButterKnife.bind(this);
		// The dialog covers the first request, and setLoading(false) dismisses it when any
		// response arrives.
		loadingDialog = Utils.createCancelableLoadingDialog(this);
		loadingDialog.show();
		// The list view has no adapter yet at this point; the adapter is created only when this
		// first request succeeds.
		loadSocieties(loadedCount, pageSize);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload();
			}
		});

		mTitleTV.setText("기부&후원");

		Utils.createAppDirectories();

		// One popup is built here and reused for every row tap; the row's onClick fills in its
		// text and selectedAdoptNo before showing it.
		popupDialog = new Dialog(this, R.style.PopupDialog);
		popupDialog.setCancelable(true);
		popupDialog.setContentView(R.layout.dialog_text_notice);
		popupText = (TextView) popupDialog.findViewById(R.id.text);
		popupText.setGravity(Gravity.CENTER);
		((Button) popupDialog.findViewById(R.id.clear)).setText("보러가기");
		((Button) popupDialog.findViewById(R.id.ok)).setText("후원하기");
		popupDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
		popupDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupDialog.dismiss();
				Intent intent = new Intent(AdoptListActivity.this, AdoptDetailActivity.class);
				intent.putExtra("adopt", selectedAdoptNo);
				startActivity(intent);
			}
		});
		popupDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupDialog.dismiss();
				// On Android M and later, READ_PHONE_STATE is checked at run time. If it is not
				// granted, the user gets a toast and a permission request with code 100, and this
				// click does not call checkAttendance.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(AdoptListActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						Toast.makeText(AdoptListActivity.this, "중복 참여를 방지하기 위해 해당 권한이 필요합니다.", Toast.LENGTH_LONG).show();
						requestPermissions(new String[]{
								Manifest.permission.READ_PHONE_STATE
						}, 100);
					}
					else {
						checkAttendance();
					}
				} else {
					checkAttendance();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setupRecyclerView() {
		// Runs at most once, because after the first call layoutManager is set. It also does
		// nothing while the list view is not bound.
		if (layoutManager == null && mListLV != null) {
			layoutManager = new LinearLayoutManager(getApplicationContext());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mListLV.setHasFixedSize(true);
			mListLV.setItemViewCacheSize(20);
			mListLV.setDrawingCacheEnabled(true);
			mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			mListLV.setLayoutManager(layoutManager);
			adapter = new ListAdapter();
			mListLV.setAdapter(adapter);
			mListLV.setOnScrollListener(new RecyclerView.OnScrollListener() {
				// Vertical scroll accumulated in the direction that would toggle the controls
				// since they last toggled.
				private int scrolledDistance = 0;
				private boolean controlsVisible = true;
				// Scroll distance needed before the controls are hidden or shown again
				private static final int HIDE_THRESHOLD = 20;

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					// The threshold is tested before this call's dy is added, so the toggle fires
					// on the call after it is crossed. With dy 8 per call the distance goes 8, 16,
					// 24, and the fourth call hides the controls.
					if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
						Utils.logDebug("Recycle Hide");
						if (scrollListener != null) {
							scrollListener.onScrollDown();
						}
						controlsVisible = false;
						scrolledDistance = 0;
					} else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
						Utils.logDebug("Recycle Show");
						if (scrollListener != null) {
							scrollListener.onScrollUp();
						}
						controlsVisible = true;
						scrolledDistance = 0;
					}

					// Only scrolling that would flip the current state counts: down while visible,
					// up while hidden. Scrolling the other way leaves the distance unchanged.
					if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
						scrolledDistance += dy;
					}

					// At the end of a full list, show the loading row and ask for the next page;
					// onSuccess takes the row off again.
					if (!loading && !noMoreData && dy > 0 && societies.size() > pageSize - 1
							&& layoutManager.findLastVisibleItemPosition() >= societies.size() - 1) {
						// Paging needs societies.size() > pageSize - 1, that is at least 10
						// entries, so a first page shorter than that never triggers more loads.
						// The null row is added only once even if this branch runs again.
						if (!progressShown) {
							societies.add(null);
							adapter.notifyItemInserted(societies.size() - 1);
							progressShown = true;
						}
						// The offset is loadedCount, which counts only real items, so the null row
						// does not shift it.
						loadSocieties(loadedCount, pageSize);
					}
				}
			});
		}
	}

	private void loadSocieties(int start, int limit) {
		// A call made while a request is loading is dropped, not queued.
		if (loading) {
			return;
		}
		setLoading(true);

		RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("start", start);
		params.put("limit", limit);
		final String url = "https://server.example:40398/adopt/getSocietyList";
		HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
				// A failure with a JSON body shows a toast and clears the loading state, which
				// also stops the refresh indicator and dismisses the loading dialog.
				super.onFailure(statusCode, headers, throwable, object);
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
				setLoading(false);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
				super.onSuccess(statusCode, headers, object);
				// Clearing loading first is what lets the removal test below pass, since that test
				// requires !loading.
				setLoading(false);
				Utils.logDebug("MainDonationFragment = " + object.toString());
				// mListLV becomes null when the activity binding is unbound, and a response
				// arriving after that is dropped here.
				if (mListLV == null) {
					return;
				}

				try {
					JSONArray array = object.getJSONArray("list");
					int count = array.length();
					// loadedCount grows by the reported count before any item is parsed.
					loadedCount += count;
					if (progressShown && !loading && societies.size() > 0) {
						// 로딩 표시 행 제거
						societies.remove(societies.size() - 1);
						// After the removal the old last index equals the new size, so
						// notifyItemRemoved(size) names the removed row.
						adapter.notifyItemRemoved(societies.size());

						progressShown = false;
					}

					if (count == 0) {
						noMoreData = true;
					}
					// The adapter is created here, on the first successful response, which is why
					// onCreate does not call setupRecyclerView.
					if (adapter == null) {
						setupRecyclerView();
					}
					if (mListLV != null) {
						new Date();
						for (int i = 0; i < count; i++) {
							JSONObject content = array.getJSONObject(i);
							// Missing fields fall back to 0 or an empty string, and strings pass
							// through Utils.sanitizeStringValue before they are stored; each
							// appended item is announced on its own position.
							societies.add(new SocietyVO(
									content.optInt("no", 0),
									Utils.sanitizeStringValue(content.optString("title","")),
									Utils.sanitizeStringValue(content.optString("location","")),
									Utils.sanitizeStringValue(content.optString("call","")),
									content.optInt("totalPoint", 0),
									content.optInt("maxPoint", 0),
									content.optInt("nowPoint", 0),
									content.optInt("safeCnt", 0),
									content.optInt("foundCnt", 0),
									content.optInt("donationCnt", 0),
									Utils.sanitizeStringValue(content.optString("image","")))
							);
							adapter.notifyItemInserted(societies.size() - 1);
						}
					}
					// The no-data layout shows only when the list is still empty after an empty
					// page; a later non-empty page switches back to the main layout.
					if (count == 0 && societies.size() == 0) {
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
				catch (JSONException e) {
					e.printStackTrace();
					// A response that cannot be parsed leaves societies as it is, and the layout
					// shown depends only on whether the list is empty.
					if (societies.size() == 0) {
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

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A failure with a text body clears the loading state and then calls
				// AppApplication.onAuthError.
				setLoading(false);
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	private void setLoading(boolean loading) {
		// Setting true touches no view. Clearing stops the swipe indicator and dismisses the
		// loading dialog. A NullPointerException from a missing view is caught and printed.
		try {
			if (loading) {
				this.loading = true;
			} else {
				if (mRefreshLayout.isRefreshing()) {
					mRefreshLayout.setRefreshing(false);
				}
				this.loading = false;
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void reload() {
		// A reload during a pending request is ignored, so no page from the earlier request lands
		// in the cleared list.
		if (loading) {
			return;
		}
		if (adapter != null) {
			// Removal is announced with the size before clearing; for example, 21 entries (20
			// items plus the loading row) are reported as 21 removed from position 0.
			adapter.notifyItemRangeRemoved(0, societies.size());
		}
		societies.clear();
		loadedCount = 0;
		progressShown = false;
		noMoreData = false;
		// The offset restarts at 0, and noMoreData is reset so scrolling can load more pages
		// again.
		loadSocieties(0, pageSize);
	}

	@OnClick(R.id.back)
	protected void back() {
		finish();
	}

	protected void checkAttendance() {
		if (checking) {
			return;
		}
		checking = true;
		// The shared loading dialog is reused here and dismissed in every response path.
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		params.put("dv", new Random().nextInt(9999999));
		params.put("adopt", selectedAdoptNo);
		final String url = "https://server.example:40398/attendance/check";
		HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
				super.onFailure(statusCode, headers, throwable, object);
				checking = false;
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
				super.onSuccess(statusCode, headers, object);
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				try {
					int result = object.getInt("result");
					// Results 100, 104 and 107 each show a message, set the activity result to 100
					// and finish. Results 103, 404 and 150 only show a message, and any other
					// value shows nothing.
					if (result == 103) {
						Toast.makeText(getApplicationContext(), "오늘은 이미 출석하셨습니다.", Toast.LENGTH_LONG).show();
					}
					else if (result == 100) {
						Toast.makeText(getApplicationContext(), "출석 완료!", Toast.LENGTH_LONG).show();
						setResult(100);
						finish();
					}
					else if (result == 104) {
						Toast.makeText(getApplicationContext(), "출석 보너스 포인트가 적립되었습니다.", Toast.LENGTH_LONG).show();
						setResult(100);
						finish();
					}
					else if (result == 107) {
						Toast.makeText(getApplicationContext(), "출석 포인트로 후원 완료!\n따뜻한 마음 잘 전달하겠습니다♥", Toast.LENGTH_LONG).show();
						setResult(100);
						finish();
					}
					else if (result == 404) {
						Utils.showToast(getApplicationContext(), getString(R.string.loginNoUser));
					}
					else if (result == 150) {
						Toast.makeText(getApplicationContext(), "현재 출석 체크가 중단된 상태입니다.", Toast.LENGTH_LONG).show();
					}
					checking = false;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// checking is reset after the try as well, so a response without a result field
				// still allows another attempt.
				checking = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				checking = false;
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// The text-body failure also calls AppApplication.onAuthError, after the dialog is
				// dismissed.
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemViewType(int position) {
			// Null entries, used for the loading row, map to view type 0 and real items map to 1.
			return societies.get(position) == null ? 0 : 1;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The inflater is fetched from the system service on the first holder and then reused.
			if (inflater == null) {
				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			RecyclerView.ViewHolder viewHolder = null;
			if (viewType == 1) {
				View view = inflater.inflate(R.layout.row_main_donation, null);
				viewHolder = new ViewHolder(view);
			}
			else {
				View view = inflater.inflate(R.layout.progress_item, null);
				// The progress row is inflated without a parent, so its layout params are set here
				// to fill the width.
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new ProgressViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Loading rows carry no data and are left unbound.
			if (holder instanceof ViewHolder) {
				final ViewHolder viewHolder = (ViewHolder) holder;
				final SocietyVO society = societies.get(position);
				ImageLoader.getInstance().displayImage(society.image, viewHolder.imageIV, AppApplication.plainImageOptions);
				viewHolder.titleTV.setText(society.title);
				viewHolder.safeCountTV.setText(" ( " + society.safeCnt + "마리 보호 중 )");

				// Points and donation counts pass through Utils.formatIntWithCommas before their
				// suffix is appended.
				viewHolder.totalPointTV.setText("누적모금 : " + Utils.formatIntWithCommas(society.totalPoint) + "P");
				viewHolder.donationCountTV.setText("모금참여 : " + Utils.formatIntWithCommas(society.donationCnt) + "회");
			}
		}

		@Override
		public int getItemCount() {
			return societies.size();
		}

		public class ProgressViewHolder extends RecyclerView.ViewHolder {

			public ProgressViewHolder(View v) {
				super(v);
			}
		}

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			@BindView(R.id.mainLayout) public FrameLayout mainLayout;
			@BindView(R.id.image) public ImageView imageIV;
			@BindView(R.id.title) public TextView titleTV;
			@BindView(R.id.safeCount) public TextView safeCountTV;
			@BindView(R.id.totalPoint) public TextView totalPointTV;
			@BindView(R.id.donationCount) public TextView donationCountTV;

			public ViewHolder(View v) {
				super(v);
				ButterKnife.bind(this, v);
				v.setOnClickListener(this);
				// The image height follows the screen width at a 1.7 ratio; a 1080-pixel-wide
				// screen gives (int)(1080 / 1.7) = 635.
				int screenWidth = Utils.getScreenWidth(getApplicationContext());
				ViewGroup.LayoutParams imageLayoutParams = imageIV.getLayoutParams();
				imageLayoutParams.height = (int) (screenWidth / 1.7);
			}

			@Override
			public void onClick(View v) {
				// A tap only stores the society number and opens the shared popup, whose buttons
				// then act on selectedAdoptNo. The loading row cannot reach here, because it uses
				// ProgressViewHolder.
				int pos = getPosition();
				final SocietyVO society = societies.get(pos);
				selectedAdoptNo = society.no;
				popupText.setText("정말 " + society.title + "에 후원하시겠습니까?");
				popupDialog.show();

			}
		}
	}
}
