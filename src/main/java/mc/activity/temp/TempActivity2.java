/*
 * Runs a screen of three tabbed pages plus a bottom bar whose pop-up panels start a new post,
 * filter by region and open news. A post starts in the registration panel, which records regiType
 * and animalType. Then checkMemberAuth asks the server whether the member may post, and a result
 * of 100 opens an agreement dialog that launches a write screen; when that screen returns, both
 * list pages refresh. The region dialog walks from a province grid to a district grid fetched from
 * the server, then hands the pair to both list pages. The three kind checkboxes push filters into
 * the same two pages and stay disabled until onLoadingStateChanged reports that loading has ended.
 */
package mc.activity.temp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.activity.MyInfoActivity;
import mc.activity.NewsActivity;
import mc.activity.temp.receive.TempReceiveWriteActivity;
import mc.activity.temp.send.TempSendWriteActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.temp.TempMyFragment;
import mc.fragment.temp.receive.TempReceiveFragment;
import mc.fragment.temp.send.TempSendFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its login dialog, for the list pages' scrolling
 * (onScrollDown/onScrollUp) and for their loading state (onLoadingStateChanged).
 */
public class TempActivity2 extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
    /**
     * Slid off and back on screen by the scroll callbacks.
     */
    @BindView(R.id.bottom_layout) protected LinearLayout mBottomLayout;
    /**
     * Registration panel with two steps, the board choice and then the animal choice; only one
     * step shows at a time.
     */
    @BindView(R.id.bottom_regi_up_layout) protected LinearLayout mRegiUpLayout;
    @BindView(R.id.bottom_regi_up_board_layout) protected LinearLayout mRegiUpBoardLayout;
    @BindView(R.id.bottom_regi_up_animal_layout) protected LinearLayout mRegiUpAnimalLayout;
    /**
     * Dim layer shown behind either pop-up panel; tapping it closes both.
     */
    @BindView(R.id.dimLayout) protected FrameLayout mDimLayout;
    @BindView(R.id.bottom_arrowup_layout) protected LinearLayout mArrowUpLayout;
    @BindView(R.id.bottom_news_new_iv) protected ImageView mBottomNewsNewIV;
    @BindView(R.id.bottom_arrow_tv) protected TextView mBottomArrowTV;
    @BindView(R.id.bottom_search_tv) protected TextView mBottomSearchTV;
    @BindView(R.id.bottom_arrow) protected ImageView mArrowIV;

    // 보기타입 변경
    @BindView(R.id.dogCheckLayout) protected CheckBox mDogCB;
    @BindView(R.id.catCheckLayout) protected CheckBox mCatCB;
    @BindView(R.id.otherCheckLayout) protected CheckBox mOtherCB;

    @BindView(R.id.tabLayout) protected TabLayout mTabLayout;
    @BindView(R.id.viewPager) protected ViewPager mViewPager;

    @BindView(R.id.titleTV) protected TextView mTitleTV;

    /**
     * Used with instantiateItem to reach the fragments at pages 0 and 1 whenever filters or
     * refreshes must be applied.
     */
    private ViewPagerAdpater pagerAdapter;

    /**
     * Created in initDialogs and shown for the length of checkMemberAuth's request.
     */
    private Dialog loadingDialog;

    /**
     * Set in initTabViews; getItem and onCreateViewHolder also read it, so it must be set before
     * any page or grid row is created.
     */
    private LayoutInflater layoutInflater;
    /**
     * Drives the page count and the tab views, so it must be filled before initViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private Dialog authDialog; // 휴대폰 인증
    /**
     * Set while a member check is in flight so that repeated taps do not send overlapping
     * requests.
     */
    private boolean requesting = false;

    private Dialog buyAskDialog;
    private Dialog cateDialog;
    private TextView descTV;
    private RecyclerView cateListView;
    private CheckBox accessCheckBox;
    private AddrAdapter addrAdapter;
    private GridLayoutManager gridManager;
    /**
     * Shared by the region dialog, its adapter and loadGugunList's callback; it holds either the
     * provinces or one province's districts.
     */
    private ArrayList<CateVO> cateList = new ArrayList<>();
    private int cateStage = 0; // 시도 선택/구군 선택 0/1
    /**
     * Both are reset to blank each time the search dialog opens, then filled by the two-step
     * choice.
     */
    private String sido = "";
    private String gugun = "";

    /**
     * Set to 1 by the received button; it decides which write screen the agreement dialog opens.
     */
    private int regiType = 0; // 요청이면 0
    private int animalType = 0; // 묘/견/기타 0/1/3

    /**
     * Created on the first onResume; the news button and showMemberOnlyMessage show it to guests.
     */
    private LoginDialog loginDialog;

    /**
     * Handles every bottom-bar, panel and checkbox tap. The arrow panel and the registration panel
     * share the dim layer, so each branch that opens or closes one keeps the dim layer, the arrow
     * icon and the other panel in step.
     */
    @OnClick({
        R.id.bottom_home, R.id.bottom_search, R.id.bottom_regi, R.id.bottom_noti, R.id.bottom_my,
        R.id.bottom_arrow, R.id.dimLayout, R.id.regiReceive, R.id.regiRequest, R.id.regiDog, R.id.regiCat, R.id.regiOther,
        R.id.dogCheckLayout, R.id.catCheckLayout, R.id.otherCheckLayout
    })
    protected void onClikc(View view) {
        switch(view.getId()) {
            case R.id.dimLayout:
                // Closes both panels and every registration step, and restores the up-arrow icon.
                if(mDimLayout.getVisibility() == View.VISIBLE) mDimLayout.setVisibility(View.GONE);
                if(mArrowUpLayout != null) {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                if(mRegiUpLayout != null) {
                    mRegiUpLayout.setVisibility(View.GONE);
                    mRegiUpBoardLayout.setVisibility(View.GONE);
                    mRegiUpAnimalLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.bottom_arrow:
                // Opening the arrow panel first closes the registration panel, so the two panels
                // do not stack.
                mRegiUpLayout.setVisibility(View.GONE);

                if(mArrowUpLayout.getVisibility() == View.GONE) {
                    mArrowUpLayout.setVisibility(View.VISIBLE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_down));
                    mDimLayout.setVisibility(View.VISIBLE);
                } else {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.bottom_home:
                finish();
                break;

            case R.id.bottom_my:
                // The last tab is page 2, which getItem fills with TempMyFragment for any position
                // past 1.
                mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();
                break;

            case R.id.bottom_noti:
                // loginDialog is created in the first onResume, before the screen takes taps.
                if(Utils.isLoggedIn()) startActivity(new Intent(this, NewsActivity.class));
                else loginDialog.show();
                break;

            case R.id.bottom_regi:
                // Members toggle the registration panel: opening shows the board step and hides
                // the animal step, and either way the arrow panel closes. Guests get a toast and
                // the login dialog.
                if(Utils.isLoggedIn()) {
                    if (mRegiUpLayout.getVisibility() == View.VISIBLE) {
                        mDimLayout.setVisibility(View.GONE);
                        mRegiUpLayout.setVisibility(View.GONE);
                        mRegiUpBoardLayout.setVisibility(View.GONE);
                    } else {
                        mDimLayout.setVisibility(View.VISIBLE);
                        mRegiUpLayout.setVisibility(View.VISIBLE);
                        mRegiUpBoardLayout.setVisibility(View.VISIBLE);
                        mRegiUpAnimalLayout.setVisibility(View.GONE);
                    }
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                } else showMemberOnlyMessage();
                break;

            case R.id.bottom_search: // 지역검색
                // onCreate already runs initDialogs, so this only acts if cateDialog is still
                // null. Each open restarts at the province grid with both names blank, so an
                // earlier choice does not carry over.
                if(cateDialog == null) initDialogs();
                cateStage = 0;
                sido = "";
                gugun = "";
                resetCateList();
                cateDialog.show();
                break;

            // Moves to the animal step; those buttons then set animalType and start the member
            // check.
            case R.id.regiRequest: // 요청하기
                mRegiUpBoardLayout.setVisibility(View.GONE);
                mRegiUpAnimalLayout.setVisibility(View.VISIBLE);
                regiType = 0;
                break;

            // Skips the animal step and goes straight to the member check; the receive write
            // screen always gets type 1.
            case R.id.regiReceive: // 요청받았어요
                mRegiUpBoardLayout.setVisibility(View.GONE);
                mDimLayout.setVisibility(View.GONE);
                regiType = 1;
                checkMemberAuth();
                break;

            case R.id.regiDog: // 개 요청하기
                // Each animal button closes the whole panel, stores its code and starts the member
                // check; the code reaches a write screen only when regiType is 0.
                mRegiUpLayout.setVisibility(View.GONE);
                mDimLayout.setVisibility(View.GONE);
                animalType = 1;
                checkMemberAuth();
                break;

            case R.id.regiCat: // 고양이 요청하기
                mRegiUpLayout.setVisibility(View.GONE);
                mDimLayout.setVisibility(View.GONE);
                animalType = 0;
                checkMemberAuth();
                break;

            case R.id.regiOther: // 기타 요청하기
                mRegiUpLayout.setVisibility(View.GONE);
                mDimLayout.setVisibility(View.GONE);
                animalType = 3;
                checkMemberAuth();
                break;

            // setChecked fires the listener set in onCreate, so each change here also runs
            // applyCategoryFilter with the new state.
            case R.id.dogCheckLayout:
                if(mDogCB.isChecked()) mDogCB.setChecked(false);
                else mDogCB.setChecked(true);
                break;

            case R.id.catCheckLayout:
                if(mCatCB.isChecked()) mCatCB.setChecked(false);
                else mCatCB.setChecked(true);
                break;

            case R.id.otherCheckLayout:
                if(mOtherCB.isChecked()) mOtherCB.setChecked(false);
                else mOtherCB.setChecked(true);
                break;
        }
    }

    // 시도 목록으로 초기화
    private void resetCateList() {
        // Does nothing before initDialogs has built the adapter, or while the list is empty.
        // Otherwise it rebuilds, as new objects, the same 18 province entries that initDialogs
        // adds, replacing any district list that loadGugunList put in.
        if(cateList == null || addrAdapter == null) return;
        if(cateList.size() <= 0) return;

        cateList.clear();

        cateList.add(new CateVO(0, "전체"));
        cateList.add(new CateVO(1, "서울시"));
        cateList.add(new CateVO(2, "경기도"));
        cateList.add(new CateVO(3, "강원도"));
        cateList.add(new CateVO(4, "인천시"));
        cateList.add(new CateVO(5, "충청북도"));
        cateList.add(new CateVO(6, "충청남도"));
        cateList.add(new CateVO(7, "세종시"));
        cateList.add(new CateVO(8, "대전시"));
        cateList.add(new CateVO(9, "경상북도"));
        cateList.add(new CateVO(10, "대구시"));
        cateList.add(new CateVO(11, "울산시"));
        cateList.add(new CateVO(12, "부산시"));
        cateList.add(new CateVO(13, "경상남도"));
        cateList.add(new CateVO(14, "전라북도"));
        cateList.add(new CateVO(15, "전라남도"));
        cateList.add(new CateVO(16, "광주시"));
        cateList.add(new CateVO(17, "제주시"));

        addrAdapter.notifyDataSetChanged();
    }

    /**
     * Shows cateList in the region dialog's three-column grid and turns taps into the two-step
     * province and district choice.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CateVO vo = cateList.get(position);

            holder.nameTV.setText(vo.name);

            Resources res = getResources();

            // Only the entry flagged by the last tap is drawn inverted, with light text on the
            // dark background.
            if(vo.selected) {
                holder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            View v = layoutInflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public int getItemCount() {
            // Reads cateList directly, so every change to that list must be followed by
            // notifyDataSetChanged.
            return cateList.size();
        }

        /**
         * Its two view fields are filled by the binding class, through ButterKnife.bind below.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name) public TextView nameTV;
            @BindView(R.id.layout) public LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The row's position in the adapter, used as an index into cateList.
                int position = getPosition();

                CateVO vo = cateList.get(position);

                // Ids are unique within each list (0 to 17 for provinces; 0, then k+1 for
                // districts), so exactly one entry ends up selected.
                for(CateVO cvo : cateList) {
                    if(cvo.id == vo.id) cvo.selected = true;
                    else cvo.selected = false;
                }

                Toast.makeText(getApplicationContext(), vo.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();

                addrAdapter.notifyDataSetChanged();

                // At stage 0, choosing "전체" ends the search at once with sido still blank, so both
                // pages get ("", "전체"). Any province instead stores sido and waits for its
                // districts.
                if(cateStage == 0) {
                    if(vo.name.equals("전체")) {
                        cateStage = 0;
                        gugun = vo.name;
                        cateDialog.dismiss();
                        // instantiateItem hands back the fragment for the page, creating it if the
                        // adapter holds none, so both list pages get the same filter.
                        TempSendFragment sendFragment = (TempSendFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                        TempReceiveFragment receiveFragment = (TempReceiveFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                        sendFragment.setAddressFilter(sido, gugun);
                        receiveFragment.setAddressFilter(sido, gugun);
                    } else {
                        sido = vo.name;
                        // The dialog stays open. Its list switches to districts, and cateStage to 1,
                        // when loadGugunList gets a response.
                        loadGugunList(sido);
                    }
                } else {
                    // At stage 1 any entry, "전체" included, finishes the search: picking 서울시 and
                    // then 전체 sends ("서울시", "전체") and returns the stage to 0.
                    cateStage = 0;
                    gugun = vo.name;
                    cateDialog.dismiss();
                    TempSendFragment sendFragment = (TempSendFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    TempReceiveFragment receiveFragment = (TempReceiveFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                    sendFragment.setAddressFilter(sido, gugun);
                    receiveFragment.setAddressFilter(sido, gugun);
                }
            }
        }
    }

    /**
     * Sends the member number and token to the server to check whether this member may register.
     * requesting blocks a second call until a callback clears it, and loadingDialog covers the
     * wait, so initDialogs must have run first.
     */
    private void checkMemberAuth() {
        if(requesting) return;
        requesting = true;

        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        HttpHandler.request(getApplicationContext(), "https://app.example:40398/td/memberAuthCheck", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/td/memberAuthCheck", params) {
                    // Both failure overloads clear requesting and close the loading dialog so the
                    // buttons work again. The one with a JSON body shows a toast; the one with a
                    // string body defers to handleConnectionError.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
                        super.onFailure(statusCode, headers, throwable, object);

                        requesting = false;
                        loadingDialog.dismiss();
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                        super.onSuccess(statusCode, headers, object);

                        if(authDialog == null) return;

                        requesting = false;
                        loadingDialog.dismiss();

                        // A missing result counts as 0. Result 100 unticks the agreement box, so
                        // consent is asked again, and opens the agreement dialog. Any other value
                        // opens the phone dialog, whose ok button leads to MyInfoActivity.
                        int result = object.optInt("result", 0);

                        if(result == 100) {
                            accessCheckBox.setChecked(false);
                            buyAskDialog.show();
                        } else authDialog.show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        super.onFailure(statusCode, headers, response, throwable);
                        requesting = false;
                        loadingDialog.dismiss();
                        AppApplication.handleConnectionError(getApplicationContext());
                    }
                });
    }

    /**
     * Fetches the districts of one province and, if the list is non-empty, turns the dialog into
     * stage 1. If "list" is missing (a JSONException), empty, or the request fails, cateList and
     * cateStage stay as they were, so the province grid remains and tapping a province again
     * retries.
     */
    private void loadGugunList(String sido) {
        RequestParams params = new RequestParams();
        params.put("sido", sido);

        HttpHandler.request(getApplicationContext(), "https://app.example:40398/addr/getAddressList", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/addr/getAddressList", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
                        super.onFailure(statusCode, headers, throwable, object);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                        super.onSuccess(statusCode, headers, object);

                        Utils.logDebug("GetGugunList = " + object.toString());

                        try {
                            JSONArray ary = object.getJSONArray("list");

                            if(ary != null && ary.length() > 0) {
                                if(cateList == null) return;

                                // The grid is notified right after the clear, so it matches the
                                // emptied list before the entries come back.
                                cateList.clear();
                                addrAdapter.notifyDataSetChanged();

                                // Row 0 is always "전체". District k of the response gets id k+1, so
                                // a three-district answer gives ids 0, 1, 2, 3. A missing gugun
                                // key becomes an empty name.
                                cateList.add(new CateVO(0, "전체"));

                                for(int k = 0; k < ary.length(); k++) {
                                    JSONObject obj = ary.getJSONObject(k);
                                    int id = k + 1;
                                    cateList.add(new CateVO(id, obj.optString("gugun", "")));
                                }

                                addrAdapter.notifyDataSetChanged();
                                // The stage changes only after the list is filled, so the next tap
                                // in the dialog is read as a district.
                                cateStage = 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        super.onFailure(statusCode, headers, response, throwable);
                        AppApplication.handleConnectionError(getApplicationContext());
                    }
                });
    }

    /**
     * Builds the loading, phone, agreement and region dialogs and the province grid.
     * checkMemberAuth, the search button and the adapter all assume these dialogs, accessCheckBox,
     * addrAdapter and the filled cateList exist.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialog(TempActivity2.this);
        authDialog = Utils.createAuthPhoneDialog(TempActivity2.this, "분양등록은 휴대폰 인증이 필요합니다.");

        authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });

        authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
                startActivity(new Intent(TempActivity2.this, MyInfoActivity.class));
            }
        });

        buyAskDialog = new Dialog(TempActivity2.this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so only the close and ok buttons dismiss it.
        buyAskDialog.setCancelable(false);

        accessCheckBox = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);
        descTV = (TextView) buyAskDialog.findViewById(R.id.desc);
        descTV.setText("임보/위탁 사기가 발생할 경우 그 어떠한 이유도 상관없이 " +
                "블랙리스트 게시판에 정보가 공유되는 것에 대해 동의하십니까?");

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyAskDialog.dismiss();
            }
        });

        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the tick a toast explains that consent is required. Either way the
                // dialog closes below, so trying again means another pass through checkMemberAuth,
                // which unticks the box again.
                if(!accessCheckBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 요청해요 및 받아요 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                } else {
                    // regiType picks the screen and the request code. 0 opens the send screen with
                    // animalType and detail 0 under code 200; 1 opens the receive screen with type
                    // 1 and detail 1 under code 201. onActivityResult reloads both lists for
                    // either code.
                    if(regiType == 0) {
                        startActivityForResult(new Intent(TempActivity2.this, TempSendWriteActivity.class)
                                .putExtra("type", animalType)
                                .putExtra("detail", 0), 200);
                    } else {
                        startActivityForResult(new Intent(TempActivity2.this, TempReceiveWriteActivity.class)
                                .putExtra("type", 1)
                                .putExtra("detail", 1), 201);
                    }
                }

                buyAskDialog.dismiss();
            }
        });

        cateDialog = new Dialog(this, R.style.PopupDialog);
        cateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cateDialog.setCancelable(true);
        cateDialog.setContentView(R.layout.dialog_shop_mall_cate);

        cateListView = (RecyclerView) cateDialog.findViewById(R.id.listView);

        cateDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cateDialog.dismiss();
            }
        });

        // The 18 provinces, ids 0 to 17 with "전체" first, fill six rows of the three-column grid.
        // resetCateList repeats this list, so the two must change together.
        cateList.add(new CateVO(0, "전체"));
        cateList.add(new CateVO(1, "서울시"));
        cateList.add(new CateVO(2, "경기도"));
        cateList.add(new CateVO(3, "강원도"));
        cateList.add(new CateVO(4, "인천시"));
        cateList.add(new CateVO(5, "충청북도"));
        cateList.add(new CateVO(6, "충청남도"));
        cateList.add(new CateVO(7, "세종시"));
        cateList.add(new CateVO(8, "대전시"));
        cateList.add(new CateVO(9, "경상북도"));
        cateList.add(new CateVO(10, "대구시"));
        cateList.add(new CateVO(11, "울산시"));
        cateList.add(new CateVO(12, "부산시"));
        cateList.add(new CateVO(13, "경상남도"));
        cateList.add(new CateVO(14, "전라북도"));
        cateList.add(new CateVO(15, "전라남도"));
        cateList.add(new CateVO(16, "광주시"));
        cateList.add(new CateVO(17, "제주시"));

        gridManager = new GridLayoutManager(getApplicationContext(), 3);
        cateListView.setLayoutManager(gridManager);

        addrAdapter = new AddrAdapter();
        cateListView.setAdapter(addrAdapter);
        cateListView.setHasFixedSize(true);
    }

    /**
     * Connects the pager and the tab bar to an adapter sized by tabTitles, then swaps in custom
     * tab views.
     */
    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 7 keeps every page alive, so the fragments reached through
        // instantiateItem at 0 and 1 stay the ones the user sees.
        mViewPager.setOffscreenPageLimit(7);
        // Creates one tab per page; initTabViews relies on that count matching tabTitles when it
        // calls getTabAt(k).
        mTabLayout.setupWithViewPager(mViewPager);

        initTabViews();
    }

    /**
     * Pushes one kind filter into both list pages and reloads them. cate 0, 1 or any other value
     * maps to slot 0, 1 or 2, and checked maps to 1 or 0; unticking the cat box, for example,
     * calls setFilterCount(1, 0) and setFilter(1, 0). All three boxes stay disabled until
     * onLoadingStateChanged sees both loading flags false.
     */
    private void applyCategoryFilter(final int cate, boolean checked) {
        mDogCB.setEnabled(false);
        mCatCB.setEnabled(false);
        mOtherCB.setEnabled(false);

        TempSendFragment sendFragment = ((TempSendFragment) pagerAdapter.instantiateItem(mViewPager, 0));
        TempReceiveFragment receive = ((TempReceiveFragment) pagerAdapter.instantiateItem(mViewPager, 1));

        if(cate == 0) {
            sendFragment.setFilterCount(0, checked ? 1 : 0);
            receive.setFilter(0, checked ? 1 : 0);
        } else if(cate == 1) {
            sendFragment.setFilterCount(1, checked ? 1 : 0);
            receive.setFilter(1, checked ? 1 : 0);
        } else {
            sendFragment.setFilterCount(2, checked ? 1 : 0);
            receive.setFilter(2, checked ? 1 : 0);
        }

        // The reloads come after both filters are set, so each list fetches with the new value.
        sendFragment.refreshList();
        receive.refresh();
    }

    /**
     * Replaces each tab's default view with a bold title layout, one tab per title.
     */
    private void initTabViews() {
        if(layoutInflater == null) layoutInflater = getLayoutInflater();

        for (int k = 0; k < tabTitles.size(); k++) {
            View view = layoutInflater.inflate(R.layout.tab_layout_bold, null);
            TextView titleTV = (TextView) view.findViewById(R.id.title);
            titleTV.setText(tabTitles.get(k));

            mTabLayout.getTabAt(k).setCustomView(view);
        }
    }

    /**
     * Serves pages by position, with getCount following tabTitles, so the three titles give three
     * pages.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 0 and 1 are the two list fragments the rest of the activity casts to; any
            // later position gives TempMyFragment. The activity is passed as both listener
            // arguments.
            if (position == 0)
                return TempSendFragment.createInstanceWithListeners(layoutInflater, -1, position, TempActivity2.this, TempActivity2.this);
            else if (position == 1)
                return TempReceiveFragment.newInstanceWithListeners(layoutInflater, -1, position, TempActivity2.this, TempActivity2.this);
            else return TempMyFragment.newInstanceWithListeners(layoutInflater, -1, position, TempActivity2.this, TempActivity2.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setContentView(R.layout.activity_new_temp);

        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);

        Utils.setStatusBarColor(TempActivity2.this, getResources().getColor(R.color.blackBrown));

        getIntent();

        // Titles go in before initViewPager, whose adapter and tab setup read this list.
        tabTitles.add("요청해요");
        tabTitles.add("요청받아요");
        tabTitles.add("My");

        initViewPager();
        initDialogs();

        Bundle extras = new Bundle();
        // Both the extras flag and tagForChildDirectedTreatment mark the ad request as
        // child-directed.
        extras.putBoolean("is_designed_for_families", true);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        // 광고 요청 수행
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
        adView.loadAd(adRequest);

        // Each box passes its slot (dog 0, cat 1, other 2) and its new state to
        // applyCategoryFilter.
        mDogCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                applyCategoryFilter(0, b);
            }
        });

        mCatCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                applyCategoryFilter(1, b);
            }
        });

        mOtherCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                applyCategoryFilter(2, b);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // loginDialog is null only on the first resume, so the badge loads once, and only when a
        // member number is stored and non-empty; later resumes do nothing here.
        if (loginDialog == null) {
            if(AppApplication.getMemberNo() != null && !AppApplication.getMemberNo().equals("")) {
                loadNewsBadge();
            }

            loginDialog = new LoginDialog(TempActivity2.this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);

        }
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String error) {}

    /**
     * Sends the member number, token and app versionCode, then shows the news dot when any of
     * bNew, cNew or mNew is above 0. Missing keys count as 0, so {bNew: 0, cNew: 2} shows the dot
     * and an empty object hides it.
     */
    public void loadNewsBadge() {
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getMemberNo());
        params.put("mb_token", AppApplication.getToken());

        PackageInfo pckgInfo = null;

        try {
            pckgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.put("vs", pckgInfo.versionCode);

        HttpHandler.request(getApplicationContext(), "https://app.example:40398/members/getCredit", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/members/getCredit", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
                        super.onFailure(statusCode, headers, throwable, object);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                        super.onSuccess(statusCode, headers, object);

                        int bNew = object.optInt("bNew", 0);
                        int cNew = object.optInt("cNew", 0);
                        int mNew = object.optInt("mNew", 0);

                        if (mBottomNewsNewIV != null) {
                            if (bNew > 0 || cNew > 0 || mNew > 0) mBottomNewsNewIV.setVisibility(View.VISIBLE);
                            else mBottomNewsNewIV.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        super.onFailure(statusCode, headers, response, throwable);
                        AppApplication.handleConnectionError(getApplicationContext());
                    }
                });
    }

    @Override
    public void onScrollDown() {
        // Slides the bar down by its own height plus 50 pixels, which puts it past the bottom
        // edge; because translationY is absolute, repeated calls do not push it further.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollUp() {
        // A translation of 0 returns the bar to its laid-out position.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * A list page the system restores (as after the screen turns) is made without getItem, so it
     * gets its listeners here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof TempReceiveFragment)
            ((TempReceiveFragment) fragment).setListeners(this, this);
        else if (fragment instanceof TempSendFragment)
            ((TempSendFragment) fragment).setListeners(this, this);
    }

    /**
     * Codes 200 and 201 come from the agreement dialog. Only a result code of 200 from the write
     * screen reloads both lists; any other result, such as RESULT_CANCELED, changes nothing, and
     * errors reaching the fragments are printed and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200 || requestCode == 201) {
            if (resultCode == 200) {
                try {
                    TempSendFragment send = (TempSendFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    TempReceiveFragment receive = (TempReceiveFragment) pagerAdapter.instantiateItem(mViewPager, 1);

                    send.refreshList();
                    receive.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Type 0 sets dogLoading and any other type sets catOrOtherLoading; the checkboxes come back
     * only when both are false. After (true, 0), (true, 1) and (false, 0), for example, they stay
     * disabled until (false, 1) arrives.
     */
    @Override
    public void onLoadingStateChanged(boolean isLoading, int type) {
        if(type == 0) dogLoading = isLoading;
        else catOrOtherLoading = isLoading;

        if(dogLoading || catOrOtherLoading) return;
        else {
            if(mDogCB != null) {
                mDogCB.setEnabled(true);
                mCatCB.setEnabled(true);
                mOtherCB.setEnabled(true);
            }
        }
    }

    /**
     * Read only by onLoadingStateChanged; both start false, so a single finished load is enough
     * when the other type never reported.
     */
    private boolean dogLoading = false;
    private boolean catOrOtherLoading = false;

    /**
     * Shows a toast for guests and then the login dialog that onResume created.
     */
    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }
}
