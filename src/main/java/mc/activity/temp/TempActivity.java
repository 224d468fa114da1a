/*
 * Shows a three-page pager of TempSendFragment, TempReceiveFragment and TempMyFragment for the
 * type read from the launching intent, with a floating menu whose sell button leads to the write
 * screens. onCreate binds views, sends the race-list request for that type, builds the pager and
 * then the dialogs, and onResume creates the login dialog. The sell button runs a login check,
 * then a member-auth request, then a consent dialog, and only a ticked checkbox starts the send or
 * receive write activity for the current page. The region and race pickers share CateVO lists with
 * their adapters and mark entries selected by id. A chosen race is pushed into the first page's
 * fragment.
 */
package mc.activity.temp;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.activity.temp.receive.TempReceiveWriteActivity;
import mc.activity.temp.send.TempSendWriteActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.fragment.temp.TempMyFragment;
import mc.fragment.temp.receive.TempReceiveFragment;
import mc.fragment.temp.send.TempSendFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 임보/위탁 요청 화면
 */
public class TempActivity extends BaseFragmentActivity implements OnLoginListener {
	@BindView(R.id.title) protected TextView		mTitleTV;
	/**
	 * Floating action menu; each case handled in onClikc closes it with animation after acting.
	 */
	@BindView(R.id.menu) protected FloatingActionMenu	mFAM;
	@BindView(R.id.menu_sell) protected FloatingActionButton mSellFAB;	// 요청/받아요 등록
	@BindView(R.id.menu_buy) protected FloatingActionButton mBuyFAB;
	@BindView(R.id.menu_write) protected FloatingActionButton mWriteFAB;
	@BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;	// 필터링
	@BindView(R.id.menu_addr) protected FloatingActionButton mAddrFAB;	// 주소 필터링
	@BindView(R.id.menu_search) protected FloatingActionButton mSearchFAB;	// 검색
	@BindView(R.id.menu_top) protected FloatingActionButton mTopFAB;

	/**
	 * Its current item decides which write activity the consent dialog opens and which fragment
	 * receives a search keyword.
	 */
	@BindView(R.id.pager) protected ViewPager				mViewPager;
	@BindView(R.id.tabs) protected TabLayout	mTabLayout;
	// 탭 타이틀 목록
	private ArrayList<String>					tabTitles	= new ArrayList<>();

	/**
	 * Set lazily in setupTabs and shared with both row adapters and the page fragments for
	 * inflating views.
	 */
	private LayoutInflater						inflater;
	private ViewPagerAdpater					pagerAdapter;
	private Dialog								searchDialog;
	private EditText keywordEdit;
	private LoginDialog							loginDialog;
	private Dialog loadingDialog;

    /**
     * Read from the intent extra "type" in onCreate, default 0; it picks the title and the
     * race-list tp, and is forwarded to every page fragment and write activity.
     */
    private int type = 0;
	private Dialog authDialog;
	/**
	 * Consent dialog; it is not cancelable, so only its close and ok buttons end it.
	 */
	private Dialog buyAskDialog;
	private TextView descText;
	private CheckBox accessCheckBox;

	private Dialog addrDialog;
	private RecyclerView addrList;	//	지역 RecyclerView
	/** 지역 표시 어댑터 */
	private AddrAdapter addrAdapter;
	private GridLayoutManager addrLayoutManager;
	private ArrayList<CateVO>	addrItems	= new ArrayList<>();
	/**
	 * Region picker step: 0 while the top-level list is shown, 1 after an entry was picked and its
	 * sub-list was requested.
	 */
	private int addrState = 0;
	/**
	 * Name picked at step 0; reset to empty each time the region dialog is opened from the menu.
	 */
	private String selectedSido	= "";
	/**
	 * Set to the name tapped when the region dialog closes, which can be the "전체" entry.
	 */
	private String selectedGugun;

	private Dialog raceDialog;
	private RecyclerView cateList;	//	카테고리 RecyclerView
	/** 종 표시 어댑터 */
	private CateAdapter cateAdapter;
	private GridLayoutManager cateLayoutManager;
	private ArrayList<CateVO>	cateItems	= new ArrayList<>();
	/**
	 * Id of the last tapped race entry; 0 is the id of the entry loadRaceList inserts first.
	 */
	private int selectedCate = 0;

	/** 회원 인증 여부를 확인한 뒤 동의 창 또는 인증 안내 창을 표시 */
	private void checkMemberAuth(){
		// Guard so repeated taps on the sell button do not send overlapping auth checks; the
		// failure handlers and the success handler clear it again.
		if(!requesting) {
			requesting = true;
			loadingDialog.show();

			RequestParams params = new RequestParams();
			params.put("no", AppApplication.getUserNo());
			params.put("token", AppApplication.getToken());
			HttpHandler.sendPost(getApplicationContext(), "https://app-server.example:40398/td/memberAuthCheck", params,
					new CustomJsonHttpResponse(getApplicationContext(), "https://app-server.example:40398/td/memberAuthCheck", params) {
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							// Clearing the flag and the loading dialog lets the sell button start
							// a new check.
							requesting = false;
							loadingDialog.dismiss();
							Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							if(cateList != null){
								requesting = false;
								loadingDialog.dismiss();

								// A result of 100 passes: the checkbox is reset so consent must be
								// ticked again each time. Any other value, including a missing
								// result read as 0, shows the phone-auth dialog.
								int result = response.optInt("result", 0);
								if(result == 100){
									accessCheckBox.setChecked(false);
									buyAskDialog.show();	// 이용약관 표시
								}else{
									authDialog.show();	// 인증 요구
								}
							}
						}

						// A failure with a non-JSON body goes to the app-wide auth error handling
						// instead of a toast.
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							requesting = false;
							loadingDialog.dismiss();
							AppApplication.onAuthError(getApplicationContext());
						}
					}
			);
		}
	}

	/** 품종 선택 Dialog 생성 및 품종 목록 요청 */
	private void loadRaceList(int type){
		// The dialog and its RecyclerView are built on every call before the request is sent, so
		// the dialog exists while the list is still loading.
		raceDialog	= new Dialog(this, R.style.PopupDialog);
		raceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		raceDialog.setCancelable(true);
		raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
		this.cateList	= raceDialog.findViewById(R.id.listView);
		raceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				raceDialog.dismiss();
			}
		});

		RequestParams params = new RequestParams();
		params.put("no", AppApplication.getUserNo());
		params.put("token", AppApplication.getToken());
		// tp is mapped from the activity type in onCreate, e.g. type 1 sends 0.
		params.put("tp", type);

		HttpHandler.sendPost(getApplicationContext(), "https://app-server.example:40398/td/getRaceList", params,
				new CustomJsonHttpResponse(getApplicationContext(), "https://app-server.example:40398/td/getRaceList", params) {
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if(raceDialog != null){
							try {
								JSONArray array = response.getJSONArray("cate");
								int len = array.length();
								JSONObject obj;

								// The id-0 entry is inserted first and preselected; server entries
								// follow with "no" as id and "name" as label, defaulting to 0 and
								// an empty string when absent.
								cateItems.add(new CateVO(0, "전체"));
								cateItems.get(0).selected = true;
								for(int i = 0; i < len; i++){
									obj = array.getJSONObject(i);
									cateItems.add(new CateVO(obj.optInt("no", 0), obj.optString("name", "")));
								}

								// The three-column grid and the adapter are attached only after
								// the list is filled, so the dialog shows no rows until the
								// response arrives.
								cateLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
								cateList.setLayoutManager(cateLayoutManager);

								cateAdapter = new CateAdapter();
								cateList.setAdapter(cateAdapter);
								cateList.setHasFixedSize(true);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						AppApplication.onAuthError(getApplicationContext());
					}
				}
		);
	}

	/** 선택한 시/도의 구/군 목록 요청 */
	private void loadAddressList(String sido) {
		RequestParams params = new RequestParams();
		// Only the picked name is sent; no user number or token is added here.
		params.put("sido", sido);
		HttpHandler.sendPost(getApplicationContext(), "https://app-server.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app-server.example:40398/addr/getAddressList", params) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				Utils.logDebug("GetGugunList = " + response.toString());
				JSONObject obj;
				try {
					JSONArray   arr = response.getJSONArray("list");
					// An empty list keeps the current entries on screen, and a missing "list" key
					// throws and is only logged.
					if (arr != null && arr.length() > 0 && addrItems != null) {
						int len = arr.length();
						// The old entries are dropped and the adapter is told at once, before the
						// refill.
						addrItems.clear();
						addrAdapter.notifyDataSetChanged();
						// Ids are position based: "전체" gets 0 and the n-th returned entry gets n,
						// e.g. three returned rows give ids 0, 1, 2, 3. This keeps ids distinct,
						// as the row click handler needs.
						addrItems.add(new CateVO(0, "전체"));
						int idx;
						for(int i = 0; i < len; i++){
							obj = arr.getJSONObject(i);
							idx = i + 1;
							addrItems.add(new CateVO(idx, obj.optString("gugun", "")));
						}
						addrAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NullPointerException n){
					n.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppApplication.onAuthError(getApplicationContext());
			}
		});
	}

	/** 지역 목록 채움. */
	private void fillRegionItems() {
		// Refills only when the list already holds items and the adapter exists, otherwise it
		// returns untouched, so it depends on initDialogs having run.
		if (addrItems != null && addrAdapter != null && addrItems.size() > 0) {
			addrItems.clear();
		}
		else
			return;
		// Ids 0 to 17 follow the same order as the first list built in initDialogs, so a reopened
		// dialog shows the same top-level entries.
		int idx = 0;
		addrItems.add(new CateVO(idx++, "전체"));
		addrItems.add(new CateVO(idx++, "서울시"));
		addrItems.add(new CateVO(idx++, "경기도"));
		addrItems.add(new CateVO(idx++, "강원도"));
		addrItems.add(new CateVO(idx++, "인천시"));
		addrItems.add(new CateVO(idx++, "충청북도"));
		addrItems.add(new CateVO(idx++, "충청남도"));
		addrItems.add(new CateVO(idx++, "세종시"));
		addrItems.add(new CateVO(idx++, "대전시"));
		addrItems.add(new CateVO(idx++, "경상북도"));
		addrItems.add(new CateVO(idx++, "대구시"));
		addrItems.add(new CateVO(idx++, "울산시"));
		addrItems.add(new CateVO(idx++, "부산시"));
		addrItems.add(new CateVO(idx++, "경상남도"));
		addrItems.add(new CateVO(idx++, "전라북도"));
		addrItems.add(new CateVO(idx++, "전라남도"));
		addrItems.add(new CateVO(idx++, "광주시"));
		addrItems.add(new CateVO(idx++, "제주시"));
		addrAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the loading, search, auth, consent and region dialogs once. It runs last in onCreate,
	 * and the click handlers and fillRegionItems rely on the fields it sets.
	 */
	private void initDialogs(){
		loadingDialog = Utils.createCancelableLoadingDialog(this);

		// 검색
		searchDialog	= new Dialog(this, R.style.PopupDialog);
		searchDialog.setContentView(R.layout.dialog_search);
		keywordEdit	= searchDialog.findViewById(R.id.keyword);
		searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				searchDialog.dismiss();
			}
		});
		// Ok hands the typed text, which may be empty, to searchBoast, and that method also closes
		// the dialog.
		searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				String	newKeyword	= keywordEdit.getText().toString();
				searchBoast(newKeyword);
			}
		});

		// 핸드폰 인증 필요
		authDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
		authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				authDialog.dismiss();
			}
		});
		// Ok closes the dialog before moving to MyInfoActivity.
		authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				authDialog.dismiss();
				startActivity(new Intent(TempActivity.this, MyInfoActivity.class));	// 내정보 인증 페이지로 이동
			}
		});

		// 사기 발생 시 정보 공유 동의
		buyAskDialog = new Dialog(this, R.style.PopupDialog);
		buyAskDialog.setContentView(R.layout.dialog_buy_ask);
		buyAskDialog.setCancelable(false);
		accessCheckBox = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);

		descText	= buyAskDialog.findViewById(R.id.desc);
		descText.setText("임보/위탁 사기가 발생할 경우 그 어떠한 이유도 상관없이 블랙리스트 게시판에 정보가 공유되는 것에 대해 동의하십니까?");

		buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				buyAskDialog.dismiss();
			}
		});
		buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View view) {
            	// Consent is required: without the tick the dialog stays open and only a toast is
            	// shown.
            	if(!accessCheckBox.isChecked()){
            	    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                }else {
					buyAskDialog.dismiss();
					// Page 0 opens TempSendWriteActivity with detail 0. Any other page, the My
					// page included, opens TempReceiveWriteActivity with detail 1. Both use
					// request code 200 and pass the type.
					final int	idx	= mViewPager.getCurrentItem();
					if(idx == 0)
						startActivityForResult(new Intent(TempActivity.this, TempSendWriteActivity.class)
										.putExtra("type", type)
								.putExtra("detail", 0), 200);
					else
						startActivityForResult(new Intent(TempActivity.this, TempReceiveWriteActivity.class)
										.putExtra("type", type)
								.putExtra("detail", 1), 200);
                }
            }
		});

		//	주소 카테고리를 보여줄 Dialog
		addrDialog	= new Dialog(this, R.style.PopupDialog);
		addrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addrDialog.setCancelable(true);
		addrDialog.setContentView(R.layout.dialog_shop_mall_cate);
		this.addrList	= (RecyclerView) addrDialog.findViewById(R.id.listView);
		addrDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addrDialog.dismiss();
			}
		});
		// First top-level list, ids 0 to 17. fillRegionItems rebuilds the same list each time the
		// dialog is reopened from the menu.
		addrItems.add(new CateVO(0, "전체"));
		addrItems.add(new CateVO(1, "서울시"));
		addrItems.add(new CateVO(2, "경기도"));
		addrItems.add(new CateVO(3, "강원도"));
		addrItems.add(new CateVO(4, "인천시"));
		addrItems.add(new CateVO(5, "충청북도"));
		addrItems.add(new CateVO(6, "충청남도"));
		addrItems.add(new CateVO(7, "세종시"));
		addrItems.add(new CateVO(8, "대전시"));
		addrItems.add(new CateVO(9, "경상북도"));
		addrItems.add(new CateVO(10, "대구시"));
		addrItems.add(new CateVO(11, "울산시"));
		addrItems.add(new CateVO(12, "부산시"));
		addrItems.add(new CateVO(13, "경상남도"));
		addrItems.add(new CateVO(14, "전라북도"));
		addrItems.add(new CateVO(15, "전라남도"));
		addrItems.add(new CateVO(16, "광주시"));
		addrItems.add(new CateVO(17, "제주시"));

		// Three columns per row, the same grid the race list uses.
		addrLayoutManager	= new GridLayoutManager(getApplicationContext(), 3);
		addrList.setLayoutManager(addrLayoutManager);

		addrAdapter	= new AddrAdapter();
		addrList.setAdapter(addrAdapter);
		addrList.setHasFixedSize(true);
	}

	/** 게시물 검색 */
	private void searchBoast(String keyword) {
		((BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
		// The keyword goes to the current page's fragment, which instantiateItem reuses when it
		// already exists, and only then does the dialog close.
		searchDialog.dismiss();
	}

	/**
	 * The listener is set before the adapter, and then tabs are linked and restyled. setupTabs
	 * needs the tabs that setupWithViewPager creates from the adapter's count.
	 */
	private void setupViewPager(){
        pagerAdapter	= new ViewPagerAdpater(getSupportFragmentManager());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Page 0 labels the sell button for requests and page 1 for receiving; the My page
				// at index 2 hides it.
				if (position == 0){
					mSellFAB.setVisibility(View.VISIBLE);
					mSellFAB.setLabelText("요청 등록");
				}else if(position == 1){
                    mSellFAB.setVisibility(View.VISIBLE);
                    mSellFAB.setLabelText("받아요 등록");
				}else{
					mSellFAB.setVisibility(View.GONE);
				}
			}
		});

		mViewPager.setAdapter(pagerAdapter);
		// A limit of 5 exceeds the three pages, so each page fragment stays alive once created and
		// instantiateItem can return the existing instance.
		mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);
		setupTabs();
	}

	/** 탭 레이아웃 설정 */
	private void setupTabs(){
		// Created here only if still null; the adapters and page fragments share this one
		// inflater.
		if(inflater == null){
			inflater = getLayoutInflater();
		}

		// Needs one tab per title, since getTabAt returns null for an index with no tab.
		for(int i = 0; i < tabTitles.size(); i++){
			View	tabView	= inflater.inflate(R.layout.tab_layout, null);
			TextView textView	= (TextView) tabView.findViewById(R.id.title);
			textView.setText(tabTitles.get(i));
			mTabLayout.getTabAt(i).setCustomView(tabView);
		}
	}

	/**
	 * Set while the member-auth request is in flight; see checkMemberAuth.
	 */
	private boolean requesting = false;

    /** 회원분만 사용 가능 메시지 */
	private void showMemberOnlyMessage(){
		Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
		// loginDialog is created in onResume, so this runs only once the activity has resumed.
		loginDialog.show();
	}

	@OnClick protected void back(){
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a write screen started with code 200 that returns result code 200 is logged; other
		// results are ignored.
		if(requestCode == 200 && resultCode == 200){
			Utils.logDebug("등록 완료!");
		}
	}

	//region FAB

	@OnClick protected void onClikc(View v){
		// Ids with no case fall through without closing the menu.
		switch(v.getId()){
			case R.id.menu_addr:
				// Reopening the region picker restarts at the top-level step and replaces any
				// sub-list left from an earlier visit.
				addrState	= 0;
				selectedSido = "";
				fillRegionItems();
				addrDialog.show();
				mFAM.close(true);
				break;

			case R.id.menu_search:
				// The race list arrives asynchronously, so the dialog is shown only after
				// loadRaceList has filled cateItems.
				if(cateItems == null || cateItems.size() == 0){
					Toast.makeText(getApplicationContext(), "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				}else{
					raceDialog.show();
				}
				mFAM.close(true);
				break;

			case R.id.menu_sell:
				// Logged-in users go through the auth check that ends in the consent dialog;
				// others get a toast and the login dialog.
				if(Utils.isLoggedIn()) {
					checkMemberAuth();
				}else{
					showMemberOnlyMessage();
				}
				mFAM.close(true);
				break;

			case R.id.menu_top:
				startActivity(new Intent(this, SafeGuideDialog.class));
				mFAM.close(true);
				break;
		}
	}

	//endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boast);
		Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

		// Read before the pager and dialogs are built, because both pass it on.
		this.type = getIntent().getIntExtra("type", 0);

		// Has to come before every use of the bound views below.
		ButterKnife.bind(this);

       	// The three titles fix the page count from ViewPagerAdpater.getCount and the tabs styled
       	// in setupTabs.
       	tabTitles.add("요청해요");
       	tabTitles.add("요청받아요");
       	tabTitles.add("My");

		// FAB
		mWriteFAB.setVisibility(View.GONE);
        // These settings end with only the sell button visible: search and top are shown and then
        // hidden again, and labels are still set on hidden buttons.
        mBuyFAB.setVisibility(View.GONE);
        mFilterFAB.setVisibility(View.GONE);
        mSellFAB.setVisibility(View.VISIBLE);
		mSearchFAB.setVisibility(View.VISIBLE);
		mTopFAB.setVisibility(View.VISIBLE);
		mAddrFAB.setVisibility(View.GONE);
		mAddrFAB.setLabelText("지역");
		mSearchFAB.setLabelText("품종");
		mSellFAB.setLabelText("요청 등록");
		mSearchFAB.setVisibility(View.GONE);
		mTopFAB.setVisibility(View.GONE);
		// Types 1, 0 and 3 request race-list tp 0, 1 and 2. Any other value sets no title and
		// sends no race-list request.
		if(this.type == 1) {
			mTitleTV.setText("강아지 임보/위탁");
            loadRaceList(0);
		}else if(type == 0) {
			mTitleTV.setText("고양이 임보/위탁");
            loadRaceList(1);
		}else if(this.type == 3){
			mTitleTV.setText("기타동물 임보/위탁");
			loadRaceList(2);
		}

		setupViewPager();
        // Touching outside the open floating menu closes it.
        mFAM.setClosedOnTouchOutside(true);

		initDialogs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override protected void onResume() {
		super.onResume();
		// Created on the first resume and reused afterwards; showMemberOnlyMessage needs it to
		// exist.
		if(loginDialog == null){
			loginDialog = new LoginDialog(this, R.style.PopupDialog);
			loginDialog.setLoginListener(this);
		}
	}

	//region OnLoginListener
	/** 로그인 성공 시 호출됨. */
	@Override
	public void onLoginSuccess() {

	}

	/** 로그인 실패 시 호출됨. */
	@Override
	public void onLoginError(String err) {

	}
	//endregion

	/** 뷰페이저 어댑터 */
	protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

		public ViewPagerAdpater(FragmentManager fragmentManager) { super(fragmentManager);}

		/**
		 * The count follows tabTitles, so an added title adds a page that getItem routes to its
		 * last branch.
		 */
		@Override
		public int getCount() {return tabTitles.size();}

		/**
		 * Each page gets the shared inflater, the activity type and its own position.
		 */
		@Override
		public Fragment getItem(int position) {
			if(position == 0) {
				return TempSendFragment.createInstance(inflater, type, position);
			}else if(position == 1){
                return TempReceiveFragment.newInstance(inflater, type, position);
			}else{
			    return TempMyFragment.newInstance(inflater, type, position);
            }
		}
	}

	/** 지역 선택 어댑터 */
	protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {

		/**
		 * Selected entries get the dark background with light text, others the reverse. Selection
		 * is kept in each CateVO, not in the recycled holder.
		 */
		@Override public void onBindViewHolder(ViewHolder viewHolder, int i) {
			final CateVO cateVO	= addrItems.get(i);
			viewHolder.nameTV.setText(cateVO.name);
			Resources res = getResources();
			if(cateVO.selected){
				viewHolder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
				viewHolder.nameTV.setTextColor(res.getColor(R.color.whiteText));
			}else{
				viewHolder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
				viewHolder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
			}
		}

		/**
		 * Rows are inflated without a parent, using the activity's inflater.
		 */
		@Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			return new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
		}

		@Override public int getItemCount() {return addrItems.size();}

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			@BindView(R.id.layout) public LinearLayout layout;
			@BindView(R.id.name) public TextView nameTV;
			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				itemView.setOnClickListener(this);
			}

			@Override public void onClick(View v) {
				// The holder's position picks the tapped entry in addrItems.
				int pos = getPosition();
				CateVO item = addrItems.get(pos);
				for(CateVO ggVO : addrItems){
					// Rows are matched by id, so ids within the shown list must be distinct or
					// several rows light up.
					if(ggVO.id == item.id){
						ggVO.selected = true;
					}else{
						ggVO.selected = false;
					}
				}
				Toast.makeText(getApplicationContext(), item.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();

				// A whole-list refresh redraws every row's selection colours.
				addrAdapter.notifyDataSetChanged();

				// At step 0, any entry but "전체" stores its name, moves to step 1 and fetches its
				// sub-list while the dialog stays open. "전체" at step 0, or any entry at step 1,
				// resets the step, stores the name and closes the dialog. E.g. tapping id 1 at
				// step 0 requests its list, and the next tap closes the dialog with that row's
				// name in selectedGugun.
				if(addrState == 0 && !item.name.equals("전체")){
					selectedSido = item.name;
					addrState	= 1;
					loadAddressList(selectedSido);
				}else {
					addrState	= 0;
					selectedGugun = item.name;

					addrDialog.dismiss();
				}
			}
		}
	}

	/** 종 선택 어댑터 */
	protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {

		@Override public void onBindViewHolder(ViewHolder viewHolder, int i) {
			final CateVO cateVO	= cateItems.get(i);
			viewHolder.nameTV.setText(cateVO.name);
			Resources res = getResources();
			if(cateVO.selected){
				viewHolder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
				viewHolder.nameTV.setTextColor(res.getColor(R.color.whiteText));
			}else{
				viewHolder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
				viewHolder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
			}
		}

		@Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			return new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
		}

		@Override public int getItemCount() {return cateItems.size();}

		protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			@BindView(R.id.layout) public LinearLayout layout;
			@BindView(R.id.name) public TextView nameTV;
			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				itemView.setOnClickListener(this);
			}

			@Override public void onClick(View v) {
				int pos = getPosition();
				// The holder's position picks the tapped entry in cateItems.
				CateVO item = cateItems.get(pos);
				for(CateVO raceVO : cateItems){
					// Matching is by id, so every entry sharing the tapped id is marked and
					// selectedCate ends as that id.
					if(raceVO.id == item.id){
						raceVO.selected = true;
						selectedCate = raceVO.id;
					}else{
						raceVO.selected = false;
					}
				}
				Toast.makeText(getApplicationContext(), item.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();

				cateAdapter.notifyDataSetChanged();

				// The dialog closes right after the refresh, and the race id then goes to page 0's
				// fragment, reused through instantiateItem and used as a TradeMenuFragment.
				raceDialog.dismiss();

				((TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0)).setRace(selectedCate);
			}
		}
	}
}
