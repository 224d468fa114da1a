/*
 * Runs a three-tab adoption board whose behaviour comes from the integer "type" Intent extra. The
 * type sets the title, the category kind fetched from the server, the class of the first-tab
 * fragment, and which method the category and region pickers call on that fragment. Floating menu
 * buttons open a category grid dialog and a two-step province-then-district dialog whose districts
 * are fetched per province. They also start a posting flow that checks phone authorization,
 * requires an agreement tick and starts the write screen for a result. cateItems, addrItems,
 * addrStep, sido and gugun are shared between the dialogs, the network callbacks and the row click
 * handlers.
 */
package mc.activity.trade;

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
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.activity.MyInfoActivity;
import mc.activity.qnsdid.QnsdidWriteActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.fragment.trade.TradeMenuFragment2;
import mc.fragment.trade.TradeMyFavoriteFragment;
import mc.fragment.trade.TradeQnsdidFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener so the login dialog built in onResume can report back to it.
 */
public class TradeActivity2 extends BaseActivity implements OnLoginListener
{
	@BindView(R.id.menu_sell)
	protected FloatingActionButton mSellFAB;
	@BindView(R.id.menu_write)
	protected FloatingActionButton mWriteFAB;
	@BindView(R.id.menu_search)
	protected FloatingActionButton mSearchFAB;
	@BindView(R.id.menu_filter)
	protected FloatingActionButton mFilterFAB;
	@BindView(R.id.menu_top)
	protected FloatingActionButton mTopFAB;
	/**
	 * Floating menu holding the action buttons; each handled click in onClikc closes it with
	 * animation after acting.
	 */
	@BindView(R.id.menu)
	protected FloatingActionMenu mFAM;
	@BindView(R.id.menu_buy)
	protected FloatingActionButton mBuyFAB;
	@BindView(R.id.tabs)
	protected TabLayout mTabLayout;
	@BindView(R.id.pager)
	protected ViewPager mViewPager;
	
	@BindView(R.id.title)
	protected TextView mTitleTV;
	@BindView(R.id.menu_addr)
	protected FloatingActionButton mAddrFAB;

/**
 * Built once in onResume; showMembersOnly assumes it already exists.
 */
private LoginDialog loginDialog;


/**
 * Assigned in setupTabs, then handed to the pager fragments and used by both list adapters to
 * inflate rows.
 */
private LayoutInflater layoutInflater;
private ViewPagerAdpater pagerAdapter;
/**
 * Its size sets both the pager page count and the number of custom tab views, so onCreate fills it
 * before setupViewPager.
 */
private ArrayList<String> tabTitles = new ArrayList<>();
private Dialog searchDialog;
private EditText keywordEdit;
private Dialog loadingDialog;
/**
 * authDialog prompts for phone authorization; buyAskDialog asks for agreement before posting. Both
 * are built in initDialogs and chosen by the checkMemberAuth response.
 */
private Dialog authDialog, buyAskDialog;
private CheckBox agreeCheck;
private TextView descView;
/**
 * Board type from the Intent, 0 when the extra is missing. The result and row-click handlers
 * address the first tab as a TradeQnsdidFragment for 100 and 102 and as a TradeMenuFragment
 * otherwise.
 */
private int type = 0;

	private Dialog cateDialog;	// 품종 선택 다이얼로그
	private GridLayoutManager cateLayoutManager;
	private RecyclerView cateList;
	private CateAdapter cateAdapter;
	private ArrayList<CateVO> cateItems = new ArrayList<>();
	/**
	 * Holds the no of the last tapped category, where 0 is the 전체 entry.
	 */
	private int selectedCate = 0;
	
	private Dialog addrDialog;	// 지역(시/도, 군/구) 선택 다이얼로그
	private GridLayoutManager addrLayoutManager;
	private RecyclerView addrList;
	private AddrAdapter addrAdapter;
	private ArrayList<CateVO> addrItems = new ArrayList<>();
	private int addrStep = 0;		// 0: 시도  1: 군구
	/**
	 * Region chosen so far; both are reset to empty strings each time the region dialog is opened.
	 */
	private String sido = "", gugun = "";

private boolean requesting = false;		// HttpRequest 요청중에는 true

@OnClick protected void back() {
	finish();
}

/**
 * Only request code 200 with result code 200, from the write screen started in buyAskDialog,
 * reloads the first tab. instantiateItem on page 0 yields its fragment, and the cast must match
 * the class ViewPagerAdpater.getItem builds for the same type.
 */
@Override protected void onActivityResult(int _req, int _res, Intent _i)
{
	super.onActivityResult(_req, _res, _i);

	switch(_req) {
	case 200:
		if(_res == 200) {
			Utils.logDebug("등록 완료!");
			switch(type) {
			case 0:
				Utils.showToast(getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
				break;
			case 100:
			case 102:
				TradeQnsdidFragment tqf = (TradeQnsdidFragment)pagerAdapter.instantiateItem(mViewPager, 0);
				tqf.refreshMenus();
				break;
			default:
				TradeMenuFragment tmf = (TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0);
				tmf.refresh();
				break;
			}
		}
		break;
	}
}

/**
 * Dispatches taps on the floating menu buttons.
 */
@OnClick protected void onClikc(View _v) {
	switch(_v.getId()) {
	case R.id.menu_search:	// 검색(필터)
		// Every board type has its category dialog (initCateDialog in onCreate). cateItems stays
		// empty until getRaceList answers, so the toast covers that gap.
		if(cateItems == null || cateItems.size() == 0) {
			Toast.makeText(getApplicationContext(), "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
		} else {
			cateDialog.show();
		}
		mFAM.close(true);
		break;
	case R.id.menu_sell:	// 등록
		// Users who are not logged in get the login dialog. Logged-in users first go through the
		// server authorization check before any posting dialog appears.
		if(Utils.isLoggedIn()) {
			checkMemberAuth();
		} else {
			showMembersOnly();
		}
		mFAM.close(true);
		break;
	// Restarts the picker at the province step and drops any half-finished district choice.
	// fillCityList restores the province list if an earlier pick replaced it with districts.
	case R.id.menu_addr:
		addrStep = 0;
		sido = "";
		gugun = "";
		fillCityList();
		addrDialog.show();
		mFAM.close(true);
		break;
	case R.id.menu_top:		// 안전거래 가이드
		Intent i = new Intent(this, SafeGuideDialog.class);														
		startActivity(i);
		mFAM.close(true);
		break;
	}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView, or Android rejects the request.
	getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	setContentView(R.layout.activity_boast);
	Utils.setStatusBarColor(TradeActivity2.this, getResources().getColor(R.color.blackBrown));

	Intent i = getIntent();
	// A missing extra gives 0, which falls to the default branch of the title switch below.
	type = i.getIntExtra("type", 0);
	
	// Binds the @BindView fields; every button and title access below depends on this running
	// first.
	ButterKnife.bind(this);
	
	// ViewPager Tab Title 설정
 	tabTitles.add("분양");
	tabTitles.add("My");
	tabTitles.add("찜목록");
	
	// Floating Action Button 설정
	mWriteFAB.setVisibility(View.GONE);		// 게시글 쓰기 버튼 비활성화
	mBuyFAB.setVisibility(View.GONE);
	mFilterFAB.setVisibility(View.GONE);
	mSellFAB.setVisibility(View.VISIBLE);	// 분양 등록 버튼 활성화
	mSearchFAB.setVisibility(View.VISIBLE);	// 검색 버튼 활성화
	mTopFAB.setVisibility(View.VISIBLE);
	mAddrFAB.setVisibility(View.GONE);
	
	mAddrFAB.setLabelText("지역");
	mSearchFAB.setLabelText("품종");
	mSellFAB.setLabelText("분양 등록");
	mTopFAB.setLabelText("");
	mTopFAB.setVisibility(View.GONE);
	
		// Types come in pairs that share a title and category kind. 100-101 and 104-105 fetch tp
		// 0, 102-103 and 106-107 fetch tp 1, and anything else shows the region button and fetches
		// tp 2.
		switch(type) {
		case 100:
		case 101:
			mSearchFAB.setLabelText("조건 검색");
			mTitleTV.setText("고양이");
			initCateDialog(0);
			break;
		case 102:
		case 103:
			mSearchFAB.setLabelText("조건 검색");
			mTitleTV.setText("강아지");
			initCateDialog(1);
			break;
		case 104:
		case 105:
			mSearchFAB.setLabelText("조건 검색");
			mTitleTV.setText("유기묘");
			initCateDialog(0);
			break;
		case 106:
		case 107:
			mSearchFAB.setLabelText("조건 검색");
			mTitleTV.setText("유기견");
			initCateDialog(1);
			break;
		default:
			mAddrFAB.setVisibility(View.VISIBLE);
			mTitleTV.setText("기타 동물");
			initCateDialog(2);
			break;
		}

	setupViewPager();
	mFAM.setClosedOnTouchOutside(true);
	
	// Must run before any button can be tapped, since the click handlers show the loading,
	// agreement, auth and region dialogs it creates.
	initDialogs();
	
	// Google AdMob 초기화
	Bundle bundle = new Bundle();
	bundle.putBoolean("is_designed_for_families", true);
	AdView adView = (AdView)this.findViewById(R.id.adView);
	adView.setVisibility(View.VISIBLE);
	final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    adRequestBuilder.tagForChildDirectedTreatment(true);
    adView.loadAd(adRequestBuilder.build());
}

@Override protected void onDestroy() {
	super.onDestroy();
}

/**
 * Creates the login dialog only on the first resume, so later resumes reuse the same instance and
 * listener.
 */
@Override protected void onResume() {
	super.onResume();
	if(loginDialog == null) {
		loginDialog = new LoginDialog(TradeActivity2.this, R.style.PopupDialog);
		loginDialog.setLoginListener(this);
	}
}

/**
 * The page listener shows the category button only on page 0, the page that the category and
 * region handlers address. An offscreen limit of 5 exceeds the three pages, so every page stays
 * created. setupTabs must follow setupWithViewPager, which creates the tabs that getTabAt returns.
 */
private void setupViewPager() {
	pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
	
	mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
	{
		@Override public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override public void onPageSelected(int position) {
			if(position == 0) {	// 첫 번째 탭에서만 검색 버튼 활성화
				mSearchFAB.setVisibility(View.VISIBLE);
			} else {
				mSearchFAB.setVisibility(View.GONE);
			}
		}
	});
	mViewPager.setAdapter(pagerAdapter);
	mViewPager.setOffscreenPageLimit(5);
	mTabLayout.setupWithViewPager(mViewPager);
	setupTabs();
}

/**
 * The tab count equals tabTitles.size because the adapter's getCount returns it, so getTabAt(s)
 * exists for every index in the loop.
 */
private void setupTabs() {
	if(layoutInflater == null)	layoutInflater = getLayoutInflater();
	View v;
	for(int s = 0; s < tabTitles.size(); s++) { 
		v = layoutInflater.inflate(R.layout.tab_layout, null);
		((TextView)v.findViewById(R.id.title)).setText(tabTitles.get(s));
		
		mTabLayout.getTabAt(s).setCustomView(v);
	}
}

/**
 * Builds the loading, keyword search, phone-auth, posting-agreement and region dialogs and wires
 * their buttons. The region list starts as the province list that fillCityList also rebuilds.
 */
private void initDialogs()
{
	loadingDialog = Utils.createLoadingDialog(this);
	
	// Search Dialog
	searchDialog = new Dialog(this, R.style.PopupDialog);
	searchDialog.setContentView(R.layout.dialog_search);
	keywordEdit = (EditText)searchDialog.findViewById(R.id.keyword);
	searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { searchDialog.dismiss(); } });
	searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
		String keyword = keywordEdit.getText().toString();
		applySearch(keyword);
	} });
	
	// 분양등록 시 휴대폰 인증이 되었는지 체크하고, 휴대폰 인증을 하지 않았다면 휴대폰 인증을 하라는 내용의 다이얼로그를 띄워 준다.
	authDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
	authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { authDialog.dismiss(); } });
	authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { 
		authDialog.dismiss();
		Intent i = new Intent(TradeActivity2.this, MyInfoActivity.class);
		startActivity(i);
	} });
	
	// Buy Ask Dialog
	buyAskDialog = new Dialog(TradeActivity2.this, R.style.PopupDialog);
		buyAskDialog.setContentView(R.layout.dialog_buy_ask);
		// Not cancelable, so only the close button or a successful ok dismisses it.
		buyAskDialog.setCancelable(false);
		agreeCheck = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
		descView = (TextView)buyAskDialog.findViewById(R.id.desc);
		descView.setText(getResources().getString(R.string.sellDesc));
		buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { buyAskDialog.dismiss(); } });
		// Requires the agreement tick, then maps the board type to the first of its pair (101 to
		// 100, 103 to 102, 105 to 104, 107 to 106). It keeps 108, sends any other type as 0, and
		// opens the write screen with detail 0.
		buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
			if(!agreeCheck.isChecked())
				Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
			else {
				int rt = 0;
				switch(type) {
				case 100:
				case 101:
					rt = 100;
					break;
				case 102:
				case 103:
					rt = 102;
					break;
				case 104:
				case 105:
					rt = 104;
					break;
				case 106:
				case 107:
					rt = 106;
					break;
				case 108:
					rt = 108;
					break;
				default:
					rt = 0;
					break;
				}
				buyAskDialog.dismiss();

				Intent i = new Intent(TradeActivity2.this, QnsdidWriteActivity.class);
				i.putExtra("type", rt).putExtra("detail", 0);
				// Request code 200 is the one onActivityResult matches.
				startActivityForResult(i, 200);
			}
		} });

	// Shares the dialog_shop_mall_cate layout with the category dialog.
	addrDialog = new Dialog(this, R.style.PopupDialog);
	addrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	addrDialog.setCancelable(true);
	addrDialog.setContentView(R.layout.dialog_shop_mall_cate);
	addrList = (RecyclerView)addrDialog.findViewById(R.id.listView);
	addrDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
		@Override public void onClick(View _v) {
			addrDialog.dismiss();
		}
	});
	// Initial province list, with no 0 meaning 전체. fillCityList holds the same 18 entries, so a
	// change here must be made there too.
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
	// Three columns per row.
	addrLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
	addrList.setLayoutManager(addrLayoutManager);
	addrAdapter = new AddrAdapter();
	addrList.setAdapter(addrAdapter);
	addrList.setHasFixedSize(true);
}

/**
 * Creates the category dialog and fetches the list for kind tp (0, 1 or 2 from onCreate) in the
 * background. Until the response arrives, cateItems is empty and the list has no adapter, which is
 * why the search button checks the size. Failures only show a toast.
 */
private void initCateDialog(int tp)	{
	cateDialog = new Dialog(this, R.style.PopupDialog);
	cateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	cateDialog.setCancelable(true);
	cateDialog.setContentView(R.layout.dialog_shop_mall_cate);
	cateList = (RecyclerView)cateDialog.findViewById(R.id.listView);
	cateDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){@Override public void onClick(View _v) {
		cateDialog.dismiss();
	}});

	RequestParams params = new RequestParams();
	params.put("no", AppApplication.getMemberNo());
	params.put("token", AppApplication.getToken());
	params.put("tp", tp);
	HttpHandler.request(getApplicationContext(), "https://server.example:40398/td/getRaceList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/getRaceList", params) {
		@Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
		}
		@Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if(cateDialog == null) return;
			
			try {
				// A missing cate array throws before anything is added, leaving cateItems empty,
				// so the search button keeps showing its loading toast.
				JSONArray arr = response.getJSONArray("cate");
				int length = arr.length();
				cateItems.add(new CateVO(0, "전체"));	// 맨 앞에 '전체' 항목을 추가하고 선택해 둔다.
				cateItems.get(0).selected = true;
				for(int s = 0; s < length; s++) {
					JSONObject obj = arr.getJSONObject(s);
					// Missing fields default to no 0 and an empty name. An entry with no 0 would
					// be highlighted together with 전체, since the click handler selects by no.
					cateItems.add(new CateVO(obj.optInt("no", 0), obj.optString("name", "")));
				}
				// The adapter is attached only here, after the items exist.
				cateLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
				cateList.setLayoutManager(cateLayoutManager);
				cateAdapter = new CateAdapter();
				cateList.setAdapter(cateAdapter);
				cateList.setHasFixedSize(true);
			} catch(JSONException _je) {
				_je.printStackTrace();
			}
		}
		@Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			AppApplication.showConnectError(getApplicationContext());
		}
	});
}

/**
 * Hands the keyword to the fragment of the current page, cast to BoastFragment, and closes the
 * search dialog.
 */
private void applySearch(String _keyword) {
	((BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(_keyword);
	searchDialog.dismiss();
}
	
/**
 * Asks the server whether the member has completed phone authorization. The requesting flag and
 * the loading dialog turn away repeat taps until a callback clears them.
 */
private void checkMemberAuth()
{
	if(requesting)	return;
	
	requesting = true;
	loadingDialog.show();

	RequestParams params = new RequestParams();
	params.put("no", AppApplication.getMemberNo());
	params.put("token", AppApplication.getToken());
	HttpHandler.request(getApplicationContext(), "https://server.example:40398/td/memberAuthCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/td/memberAuthCheck", params) {
		@Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			requesting = false;
			loadingDialog.dismiss();
			Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
		}
		@Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if(TradeActivity2.this.cateList == null)	return;
			
			requesting = false;
			loadingDialog.dismiss();
			// The agreement box is unticked before each showing, so consent is given for every
			// posting.
			if(response.optInt("result", 0) == 100) {
				// 인증을 했다면 등록할 수 있는 팝업창을 띄워 준다.
				agreeCheck.setChecked(false);
				buyAskDialog.show();
			}
			else {
				// 인증을 하지 않았다면 인증을 하라는 내용의 팝업창을 띄워 준다.
				authDialog.show();
			}
		}
		@Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			requesting = false;
			loadingDialog.dismiss();
			AppApplication.showConnectError(getApplicationContext());
		}
	});
}

/**
 * Relies on loginDialog having been created in onResume.
 */
private void showMembersOnly() {
	Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
	loginDialog.show();
}

/**
 * Renders cateItems as a grid, showing the selected entry in blackBrown with white text and the
 * others on a white background.
 */
protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder>
{
	@Override public void onBindViewHolder(ViewHolder _holder, int _i) {
		CateVO vo = cateItems.get(_i);
		_holder.nameTV.setText(vo.name);
		Resources res = getResources();
		if(vo.selected) {
			_holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
			_holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
		} else {
			_holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
			_holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
		}
	}
	@Override public CateAdapter.ViewHolder onCreateViewHolder(ViewGroup _group, int _i) {
		View v = layoutInflater.inflate(R.layout.row_shop_mall_cate, null);
		return new ViewHolder(v);
	}
	@Override public int getItemCount() {
		return cateItems.size();
	}
	
	protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		@BindView(R.id.layout)
		public LinearLayout layout;
		@BindView(R.id.name)
		public TextView nameTV;
		
		public ViewHolder(View _v) {
			super(_v);
			ButterKnife.bind(this, _v);
			_v.setOnClickListener(this);
		}
		/**
		 * Selects every item whose no matches the tapped one, clears the rest, and stores that no
		 * in selectedCate. It then sends the no to the page 0 fragment using the same type split
		 * as onActivityResult. For example, tapping 전체 sets selectedCate to 0.
		 */
		@Override public void onClick(View _v) {
			int pos = getPosition();
			CateVO vo = cateItems.get(pos);
			for(CateVO tvo : cateItems) {
				if(tvo.no == vo.no) {	tvo.selected = true; selectedCate = tvo.no; }
				else 				tvo.selected = false;
			}
			Toast.makeText(getApplicationContext(), vo.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();
			cateAdapter.notifyDataSetChanged();
			cateDialog.dismiss();

			switch(type) {
			case 0:
				Utils.showToast(getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
				break;
			case 100:
			case 102:
				TradeQnsdidFragment tqf = (TradeQnsdidFragment)pagerAdapter.instantiateItem(mViewPager, 0);
				tqf.setMenuPosition(selectedCate);
				break;
			default:
				TradeMenuFragment tmf = (TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0);
				tmf.setRace(selectedCate);
				break;
			}
		}	
	}
}

/**
 * Renders addrItems, which hold either the province list or the current province's districts, with
 * the same row layout and highlighting as CateAdapter.
 */
protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder>
{
	@Override public void onBindViewHolder(ViewHolder _holder, int _i) {
		CateVO vo = addrItems.get(_i);
		_holder.nameTV.setText(vo.name);
		Resources res = getResources();
		if(vo.selected) {
			_holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
			_holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
		} else {
			_holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
			_holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
		}
	}
	@Override public AddrAdapter.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
		View v = layoutInflater.inflate(R.layout.row_shop_mall_cate, null);	// 하나의 Row Layout을 공유한다.
		return new ViewHolder(v);
	}
	@Override
	public int getItemCount() {
		return addrItems.size();
	}

	protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		@BindView(R.id.layout)
		public LinearLayout layout;
		@BindView(R.id.name)
		public TextView nameTV;

		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			// At step 0, a province other than 전체 is stored and its districts are requested.
			// Otherwise the tapped name becomes gugun and the filter is applied. Picking 전체 first
			// gives sido "" and gugun "전체"; picking 서울시 and then a district gives sido 서울시 and
			// that district.
			int pos = getPosition();
			CateVO vo = addrItems.get(pos);
			for(CateVO tvo : addrItems) {
				if(tvo.no == vo.no) {	tvo.selected = true; }
				else 				tvo.selected = false;
			}
			Toast.makeText(getApplicationContext(), vo.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
			addrAdapter.notifyDataSetChanged();

			// 시/도를 고르면 군/구 목록을 보여주고, 군/구를 고르면 목록에 적용한다.
			if(addrStep == 0 && !vo.name.equals("전체")) {
				sido = vo.name;
				// The 군/구 list replaces the items, and addrStep becomes 1, only when the response
				// arrives. Until then the 시/도 list stays visible with the choice highlighted.
				loadGugunList(sido);
			} else {
				addrStep = 0;
				gugun = vo.name;
				addrDialog.dismiss();
			
				switch(type) {
				case 0:
					Utils.showToast(getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
					break;
				case 100:
				case 102:
					TradeQnsdidFragment tqf = (TradeQnsdidFragment)pagerAdapter.instantiateItem(mViewPager, 0);
					tqf.filterMenus(sido, gugun);
					break;
				default:
					TradeMenuFragment tmf = (TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0);
					tmf.setRegion(sido, gugun);
					break;
				}
			}
		}
	}
}

// 선택한 시/도의 군/구 목록을 불러온다.
private void loadGugunList(String _sido) {
	// Only a non-empty list replaces the items. An empty list or a failure keeps the province list
	// and step 0, so the next tap is read as a province again.
	RequestParams params = new RequestParams();
	params.put("sido", _sido);
	HttpHandler.request(getApplicationContext(), "https://server.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/addr/getAddressList", params) {
		@Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
		}
		@Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			Utils.logDebug("GetGugunList = " + response.toString());

			try {
				JSONArray arr = response.getJSONArray("list");

				if(arr != null && arr.length() > 0 && addrItems != null) {
					addrItems.clear();
					addrAdapter.notifyDataSetChanged();

					addrItems.add(new CateVO(0, "전체"));
					for(int s = 0; s < arr.length(); s++) {
						JSONObject obj = arr.getJSONObject(s);
						// Districts are numbered by position from 1 upward, with 0 kept for 전체;
						// only the name reaches the fragment.
						addrItems.add(new CateVO(s + 1, obj.optString("gugun", "")));
					}
					addrAdapter.notifyDataSetChanged();
					// Step 1 is set only after the district list is in place.
					addrStep = 1;
				}
			} catch(JSONException _je) {
				_je.printStackTrace();
			} catch(NullPointerException _e) {
				_e.printStackTrace();
			}
		}
		@Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			AppApplication.showConnectError(getApplicationContext());
		}
	});
}

// 지역 목록을 시/도 목록으로 되돌린다.
private void fillCityList() {
	// Does nothing until initDialogs has filled the list and attached the adapter. After that it
	// rebuilds the same 18 province entries as initDialogs.
	if(addrItems == null || addrAdapter == null || addrItems.size() <= 0)
		return;

	addrItems.clear();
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
	addrAdapter.notifyDataSetChanged();
}

/**
 * Provides one page per tabTitles entry. Page 0 is a TradeQnsdidFragment for types 100 and 102 and
 * a TradeMenuFragment otherwise, matching the casts in the handlers. Page 1 is TradeMenuFragment2,
 * and any later page is TradeMyFavoriteFragment with -1 arguments.
 */
protected class ViewPagerAdpater extends FragmentStatePagerAdapter
{
	public ViewPagerAdpater(FragmentManager _fm) {
		super(_fm);
	}
	@Override public int getCount() {
		return tabTitles.size();
	}
	@Override public Fragment getItem(int _p)
	{
		if(_p == 0)	// 분양
			switch(type) {
			case 100:
			case 102:
				return TradeQnsdidFragment.newInstance(layoutInflater, type, _p);

			default:
				return TradeMenuFragment.newInstance(layoutInflater, type, _p);
			}

		else if(_p == 1)	// My
			return TradeMenuFragment2.newInstance(layoutInflater, type, _p);
		
		else	// 찜목록
			return TradeMyFavoriteFragment.newInstance(layoutInflater, -1, -1);
	}
}

/**
 * Both login callbacks do nothing, so a login started from showMembersOnly does not continue into
 * the posting flow.
 */
@Override public void onLoginSuccess() {}
@Override public void onLoginError(String errorMsg) {}

}
