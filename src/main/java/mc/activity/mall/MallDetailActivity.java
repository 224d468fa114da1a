package mc.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.mall.NewMallDeliveryFragment;
import mc.fragment.mall.NewMallInfoFragment;
import mc.fragment.mall.NewMallReviewFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.ItemTouchHelperAdapter;
import mc.module.OnLoginListener;
import mc.module.SimpleItemTouchHelperCallback;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.mall.DeliveryVO;
import mc.vo.mall.OptionVO;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen for one mall item. It loads the product by the "no" extra and shows info,
 * review and delivery tabs. It offers one of two order panels: an option list where the user picks
 * options into selectList, or a single quantity counter for products without options. Buy, cart
 * and basket actions all require login.
 */
public class MallDetailActivity extends BaseFragmentActivity implements OnLoginListener
{
// 1. Instance 생성
    // A. 멤버변수
    private LayoutInflater inflater;
    private ViewPagerAdpater pagerAdapter;
    private Dialog loadingDialog;
    /**
     * mallNo stays 0 when the intent has no "no" extra. price, oriPrice and savePoint are filled
     * only from the first element of the product "list" response.
     */
    private int mallNo = 0, price = 0, oriPrice = 0, savePoint = 0;
    private String imageUrl = "";
    private ArrayList<String> tabTitles = new ArrayList<>(), detailImages = new ArrayList<>();
    private String content = "";
    private DeliveryVO deliveryVO;

    /**
     * hasOption decides which order panel opens and what buy() and cart() send. quantity is used
     * only for products without options, and the minus button never takes it below 1.
     */
    private boolean hasOption = false;
    private int quantity = 1;

    /**
     * Options as sent by the server; these entries are never changed by user picks.
     */
    private ArrayList<OptionVO> optionList = new ArrayList<>();

    private LinearLayoutManager optionLayoutManager;
    private OptionAdapter optionAdapter;
    /**
     * The user's picked options, one entry per optionNo. Picking the same option again raises that
     * entry's quantity instead of adding a row.
     */
    private ArrayList<OptionVO> selectList = new ArrayList<>();

    private LinearLayoutManager selectLayoutManager;
    private SelectAdapter selectAdapter;

    private LoginDialog loginDialog;
    /**
     * Blocks a second addBasket request while one is in flight. Every response path and the
     * empty-selection return reset it, so the cart button works again.
     */
    private boolean isCartRequesting = false;

    // B. View Bind
    @BindView(R.id.mainLayout) protected CoordinatorLayout mMainLayout;
    @BindView(R.id.loading) protected MaterialProgressBar mLoadingPB;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.productTitle) public TextView mProductTitleTV;
    @BindView(R.id.productImage) protected ImageView mProductIV;
    @BindView(R.id.oriPrice) public TextView mPointTV, mDisPriceTV, mOriPriceTV;
    @BindView(R.id.percentLayout) public LinearLayout mPercentLayout;
    @BindView(R.id.percent) public TextView mPercentTV;

    @BindView(R.id.closeLayout) protected LinearLayout mOptionStartLayout, mOrderInitLayout, mOptionLayout, mOrderLayout, mNoOptionLayout, mCloseLayout;
    @BindView(R.id.optionTitle) protected TextView mOptionTitleTV;
// Option Type 0 과 1 구분
    @BindView(R.id.optionList) protected RecyclerView mOptionRV;
// Option Type 0일때
    @BindView(R.id.noOptionCount) protected TextView mNoOptionTitleTV, mNoOptionPointTV, mNoOptionPriceTV, mNoOptionQuantityTV;

    @BindView(R.id.selectList) protected RecyclerView mSelectRV;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.content) protected TextView mContentTV;



// 2. Activity Override 함수 영역
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(MallDetailActivity.this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_mall_detail);
        ButterKnife.bind(this);

    // 2. Variable 초기화
        Intent intent = getIntent();
        // Views are sized and the product is requested only when an intent is present. The loading
        // dialog below is built either way.
        if(intent != null)
        {
            initViews();

            mallNo = intent.getIntExtra("no", 0);

            // Tab order must match ViewPagerAdpater.getItem positions: 0 info, 1 review, 2
            // delivery.
            tabTitles.add("상품정보");
            tabTitles.add("상품리뷰");
            tabTitles.add("배송정보");
            requestProductInfo();
        }
        this.loadingDialog = new Dialog(MallDetailActivity.this, R.style.PopupDialog);
        this.loadingDialog.setContentView(R.layout.dialog_loading);
        this.loadingDialog.setCancelable(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Created once and reused, so showLoginRequired() always finds a dialog when a button is
        // tapped after the screen is shown.
        if(this.loginDialog == null)
        {
            this.loginDialog = new LoginDialog(MallDetailActivity.this, R.style.PopupDialog);
            this.loginDialog.setLoginListener(MallDetailActivity.this);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

// 3. User Define 함수 영역
    // A. 초기화 함수 영역
    private void initRecyclerViews()
    {
        if(this.inflater == null)
            this.inflater = getLayoutInflater();
        // Runs only once. The adapters and the touch helper are attached on the first call and
        // skipped afterwards.
        if(this.optionLayoutManager == null)
        {
        // 1-1. RecyclerView Option List
            this.optionLayoutManager = new LinearLayoutManager(MallDetailActivity.this);
            this.optionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.mOptionRV.setLayoutManager(MallDetailActivity.this.optionLayoutManager);
            ((SimpleItemAnimator)this.mOptionRV.getItemAnimator()).setSupportsChangeAnimations(false);
            this.optionAdapter = new OptionAdapter();
            this.mOptionRV.setAdapter(MallDetailActivity.this.optionAdapter);

        // 1-2. RecyclerView Custom Select List
            this.selectLayoutManager = new LinearLayoutManager(MallDetailActivity.this);
            this.selectLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.mSelectRV.setLayoutManager(MallDetailActivity.this.selectLayoutManager);
            this.mSelectRV.setHasFixedSize(true);
            ((SimpleItemAnimator)this.mSelectRV.getItemAnimator()).setSupportsChangeAnimations(false);
            this.selectAdapter = new SelectAdapter();
            this.mSelectRV.setAdapter(this.selectAdapter);

        // Swipe and drag on the selected list go through itemTouchAdapter, which edits selectList
        // and notifies selectAdapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this.itemTouchAdapter);
        ItemTouchHelper linearHelper = new ItemTouchHelper(callback);
        linearHelper.attachToRecyclerView(this.mSelectRV);
        }
    }

    // 네트워크 통신 함수
    // 1. 상품 정보 요청 API
    private void requestProductInfo()
    {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("mallNo", this.mallNo);

        HttpHandler.post(getApplicationContext(), "https://shop-api.example:40398/malls/getProductInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://shop-api.example:40398/malls/getProductInfo", params)
        {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), MallDetailActivity.this.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());

                if(MallDetailActivity.this.mLoadingPB != null)
                {
                    MallDetailActivity.this.mLoadingPB.setVisibility(View.GONE);
                    MallDetailActivity.this.mMainLayout.setVisibility(View.VISIBLE);
                    MallDetailActivity.this.mOrderInitLayout.setVisibility(View.VISIBLE);
                }

            // 1. Info Pareser
                try
                {
                    // Each element carries one image. Element 0 also carries the product fields.
                    // If "list" is missing, the exception skips the whole block and the pager is
                    // never set up.
                    JSONArray jarray = response.getJSONArray("list");
                    if(jarray != null)
                    {
                        for(int i = 0, size = jarray.length(); i < size; i++)
                        {
                            JSONObject jobj = jarray.getJSONObject(i);
                            if(i == 0)
                            {
                                Utils.logDebug("List = " + response.toString());

                                MallDetailActivity.this.price = jobj.optInt("price", 0);
                                MallDetailActivity.this.oriPrice = jobj.optInt("oriPrice", 0);
                                MallDetailActivity.this.savePoint = jobj.optInt("savePoint", 0);

                                MallDetailActivity.this.content = Utils.sanitizeStringValue(jobj.optString("content", ""));
                                MallDetailActivity.this.mProductTitleTV.setText(jobj.optString("title", ""));
                                MallDetailActivity.this.mNoOptionTitleTV.setText(jobj.optString("title", ""));

                            // A. 원래가격
                                if(MallDetailActivity.this.oriPrice > 0)
                                {
                                    MallDetailActivity.this.mOriPriceTV.setVisibility(View.VISIBLE);
                                    MallDetailActivity.this.mOriPriceTV.setText(Utils.formatIntWithCommas(MallDetailActivity.this.oriPrice) + "원");

                                    MallDetailActivity.this.mPercentLayout.setVisibility(View.VISIBLE);
                                    // The percentage is shown only when an original price is
                                    // given. With no original price, the percent badge and the
                                    // struck-out price are hidden.
                                    MallDetailActivity.this.mPercentTV.setText(Integer.toString(Utils.discountPercent(MallDetailActivity.this.oriPrice, MallDetailActivity.this.price)));
                                }
                                else
                                {
                                    MallDetailActivity.this.mOriPriceTV.setVisibility(View.GONE);
                                    MallDetailActivity.this.mPercentLayout.setVisibility(View.GONE);
                                }

                            // B. 할인가격
                                MallDetailActivity.this.mDisPriceTV.setText(Utils.formatIntWithCommas(MallDetailActivity.this.price) + "원");

                            // C. 적립금
                                if(MallDetailActivity.this.savePoint > 0)
                                {
                                    MallDetailActivity.this.mPointTV.setVisibility(View.VISIBLE);
                                    MallDetailActivity.this.mPointTV.setText("최소 " + Utils.formatIntWithCommas(MallDetailActivity.this.savePoint) + "P 적립");
                                }
                                else
                                    MallDetailActivity.this.mPointTV.setVisibility(View.GONE);

                            // D. 배송정보
                                MallDetailActivity.this.deliveryVO = new DeliveryVO(jobj.optString("dvWay", ""), jobj.optString("dvArea", ""), jobj.optString("dvCp", ""),
                                        jobj.optString("dvDay", ""), jobj.optInt("dvPay", 0), jobj.optInt("dvFree", 0),
                                        jobj.optString("dvAdd", ""), jobj.optString("dvOutName", ""), jobj.optString("dvOutAddr", ""),
                                        jobj.optString("dvOutPhone", ""), jobj.optString("dvRtName", ""), jobj.optString("dvRtAddr", ""),
                                        jobj.optString("dvRtPhone", ""));

                            }

                            // optInt returns 0 when imageType is absent, so such an element is
                            // treated as the main image. getString throws if "image" is missing,
                            // which ends parsing of the rest of the list. When several elements
                            // have type 0, the last one is shown.
                            if(jobj.optInt("imageType") == 0)
                            {
                                MallDetailActivity.this.imageUrl = jobj.getString("image");
                                ImageLoader.getInstance().displayImage(MallDetailActivity.this.imageUrl, MallDetailActivity.this.mProductIV, AppApplication.displayOptions);
                            }
                            else
                                MallDetailActivity.this.detailImages.add(jobj.optString("image", ""));
                        }

                        // Posting defers pager setup until after this loop. The pager fragments
                        // read detailImages, content and deliveryVO, which the loop has just
                        // filled.
                        Handler mHandler = new Handler(getMainLooper());
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                MallDetailActivity.this.initViewPager();
                            }
                        });
                    }
                }
                catch(JSONException e){e.printStackTrace();}

            // 2-1. Option Parser
                try
                {
                    // A missing or empty "option" array means a product without options. The
                    // quantity panel is then filled right away with price × quantity. Each server
                    // option starts with quantity 1.
                    JSONArray jarray = response.getJSONArray("option");
                    if(jarray != null && jarray.length() > 0)
                    {
                        MallDetailActivity.this.hasOption = true;
                        for(int i = 0, size = jarray.length(); i < size; i++)
                        {
                            JSONObject jobj = jarray.getJSONObject(i);
                            // Options are appended, not replaced. This relies on
                            // requestProductInfo being called only from onCreate.
                            MallDetailActivity.this.optionList.add(new OptionVO(jobj.optInt("options", 0), jobj.optInt("price", 0), jobj.optInt("point", 0), 1, jobj.optString("title", "")));
                        }
                    }
                    else
                    {
                        MallDetailActivity.this.hasOption = false;
                        MallDetailActivity.this.updateNoOptionViews();
                    }
                }
                catch(JSONException e){MallDetailActivity.this.hasOption = false; MallDetailActivity.this.updateNoOptionViews();}

                // Built after optionList is filled, so the option adapter's first layout sees
                // every option.
                MallDetailActivity.this.initRecyclerViews();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t)
            {
                super.onFailure(statusCode, headers, res, t);
                AppApplication.showNetworkError(getApplicationContext());
            }
        });
    }

    // 2. ViewPager Load
    private void initViewPager()
    {
        this.pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }
            @Override
            public void onPageSelected(int position){}
            @Override
            public void onPageScrollStateChanged(int state){}
        });
        this.mViewPager.setAdapter(this.pagerAdapter);
        // With three tabs, a limit of 3 keeps all pages alive, so switching tabs does not recreate
        // the review or delivery fragments.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        // Must follow setupWithViewPager. Tabs are created from the adapter's count, and
        // getTabAt(i) has no tab to return before that.
        setTabViews();
    }

    // B. View Change 화면 구성 변경 함수 영역
    private void initViews()
    {
        // Product image is a square half the screen width.
        this.mProductIV.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 2;
        this.mProductIV.getLayoutParams().height = Utils.getScreenWidth(getApplicationContext()) / 2;
        this.mDisPriceTV.setTextColor(getResources().getColor(R.color.yellowText2));
        this.mDisPriceTV.setTextSize(25);
        this.mOriPriceTV.setPaintFlags(this.mOriPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.mPercentLayout.setBackgroundColor(getResources().getColor(R.color.textRed));

    }

    private void setTabViews()
    {
        if(this.inflater == null)
            this.inflater = getLayoutInflater();
        for(int i = 0; i < this.tabTitles.size(); i++)
        {
            View rootView = this.inflater.inflate(R.layout.tab_layout, null);
            ((TextView)rootView.findViewById(R.id.title)).setText(this.tabTitles.get(i));
            this.mTabLayout.getTabAt(i).setCustomView(rootView);
        }
    }

    /**
     * Example: price 12000, savePoint 120, quantity 3 shows 36,000원 and 360P 적립. With savePoint 0
     * the point text is left unchanged.
     */
    private void updateNoOptionViews()
    {
        if(this.savePoint != 0)
            this.mNoOptionPointTV.setText(Utils.formatIntWithCommas(this.savePoint * this.quantity) + "P 적립");
        this.mNoOptionPriceTV.setText(Utils.formatIntWithCommas(this.price * this.quantity) + "원");
        this.mNoOptionQuantityTV.setText(Integer.toString(this.quantity));
    }

    /**
     * The title tells the user what tapping does next: open the option list when it is hidden,
     * close it when it is shown.
     */
    private void updateOptionTitle()
    {
        if(this.mOptionRV.getVisibility() == View.GONE)
            this.mOptionTitleTV.setText("옵션 선택");
        else
            this.mOptionTitleTV.setText("옵션 선택 취소");
    }

    private void resizeSelectList()
    {
        // With two or more picks the list is held at 800 px and scrolls. With zero or one it wraps
        // its content.
        if(this.selectList.size() > 1)
            this.mSelectRV.getLayoutParams().height = 800;
        else
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.mSelectRV.setLayoutParams(params);
        }
        this.mSelectRV.requestLayout();
    }

    private void showLoginRequired()
    {
        this.loginDialog.show();
        Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.\n비회원 구매는 업데이트 예정입니다!\n이용에 불편드려 죄송합니다.");
    }

// 4. Adapter Class 영역
    // A. 옵션 목록 Adapter
    protected class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder>
    {
        /**
         * Tapping an option row merges it into selectList, then closes the option list.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title) public TextView mTitleTV;
            @BindView(R.id.price) public TextView mPriceTV;
            @BindView(R.id.point) public TextView mPointTV;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                boolean isSame = false;
                int postion = getPosition();
                OptionVO vo = MallDetailActivity.this.optionList.get(postion);

                // Matches on optionNo, so a repeated pick adds 1 to the existing row's quantity.
                for(int i = 0; i < MallDetailActivity.this.selectList.size(); i++)
                {
                    if(MallDetailActivity.this.selectList.get(i).optionNo == vo.optionNo)
                    {
                        MallDetailActivity.this.selectList.get(i).quantity += 1;
                        selectAdapter.notifyItemChanged(i);
                        isSame = true;
                    }
                }

                if(!isSame)
                {
                    // Adds a copy with quantity 1, so quantity changes in selectList never touch
                    // optionList.
                    MallDetailActivity.this.selectList.add(new OptionVO(vo.optionNo, vo.price, vo.point, 1, vo.title));
                    selectAdapter.notifyItemInserted(MallDetailActivity.this.selectList.size() - 1);
                }

                MallDetailActivity.this.mOptionRV.setVisibility(View.GONE);
                updateOptionTitle();
                resizeSelectList();
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            OptionVO vo = optionList.get(position);
            holder.mTitleTV.setText(vo.title);
            holder.mPriceTV.setText(Utils.formatIntWithCommas(vo.price) + "원");

            // A zero point value shows an empty point line instead of "0P".
            if(vo.point == 0)
                holder.mPointTV.setText("");
            else
                holder.mPointTV.setText(Utils.formatIntWithCommas(vo.point) + "P 적립");
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder(MallDetailActivity.this.inflater.inflate(R.layout.row_mall_option, null));
        }

        @Override
        public int getItemCount(){return MallDetailActivity.this.optionList.size();}
    }

    // B. 옵션 선택 Select Adapter
    protected class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder>
    {
        /**
         * Row of a picked option with delete, minus and plus controls. All of them edit selectList
         * by the row's current adapter position.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.title) public TextView mTitleTV;
            @BindView(R.id.price) public TextView mPriceTV;
            @BindView(R.id.point) public TextView mPointTV;
            @BindView(R.id.count) public TextView mQuantityTV;

            @BindView(R.id.plus) public LinearLayout mDeleteLayout, mMinusLayout, mPlusLayout;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                this.mDeleteLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int position = ViewHolder.this.getPosition();
                        MallDetailActivity.this.selectList.remove(position);
                        selectAdapter.notifyItemRemoved(position);
                        resizeSelectList();
                    }
                });

                this.mPlusLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int position = ViewHolder.this.getPosition();
                        MallDetailActivity.this.selectList.get(position).quantity += 1;
                        selectAdapter.notifyItemChanged(position);
                    }
                });

                this.mMinusLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int position = ViewHolder.this.getPosition();
                        // Minimum quantity per picked option is 1; a tap below that only shows a
                        // toast.
                        if(MallDetailActivity.this.selectList.get(position).quantity <= 1)
                            Toast.makeText(getApplicationContext(), "최소 구매 가능한 수량은 1개입니다.", Toast.LENGTH_LONG).show();
                        else
                        {
                            MallDetailActivity.this.selectList.get(position).quantity -= 1;
                            selectAdapter.notifyItemChanged(position);
                        }
                    }
                });
            }

            @Override
            public void onClick(View v)
            {
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // Line totals scale with quantity. Example: price 5000, point 50, quantity 2 shows
            // 10,000원 and 100P 적립.
            OptionVO vo = MallDetailActivity.this.selectList.get(position);
            holder.mTitleTV.setText(vo.title);
            holder.mPriceTV.setText(Utils.formatIntWithCommas(vo.price * vo.quantity) + "원");

            if(vo.point == 0)
                holder.mPointTV.setText("");
            else
                holder.mPointTV.setText(Utils.formatIntWithCommas(vo.point * vo.quantity) + "P 적립");

            holder.mQuantityTV.setText(Integer.toString(vo.quantity));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder(MallDetailActivity.this.inflater.inflate(R.layout.row_mall_select, null));
        }

        @Override
        public int getItemCount(){return MallDetailActivity.this.selectList.size();}
    }

    // C. View Pager Adapter
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter
    {
        public ViewPagerAdpater(FragmentManager fm){super(fm);}

        @Override
        public int getCount(){return MallDetailActivity.this.tabTitles.size();}

        @Override
        public Fragment getItem(int position)
        {
            // Positions match the order of tabTitles set in onCreate.
            if(position == 0)
                return NewMallInfoFragment.newInstance(MallDetailActivity.this.inflater, MallDetailActivity.this.detailImages, MallDetailActivity.this.content);
            else if(position == 1)
                return NewMallReviewFragment.newInstance(MallDetailActivity.this.inflater, MallDetailActivity.this.mallNo);
            else
                return NewMallDeliveryFragment.newInstance(MallDetailActivity.this.inflater, MallDetailActivity.this.deliveryVO);
        }
    }

    /**
     * Keeps selectList in step with swipe-to-dismiss and drag-to-reorder on the selected list.
     */
    ItemTouchHelperAdapter itemTouchAdapter = new ItemTouchHelperAdapter()
    {
        @Override
        public void onItemDismiss(int position)
        {
            MallDetailActivity.this.selectList.remove(position);
            selectAdapter.notifyItemRemoved(position);
            resizeSelectList();
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition)
        {
            // Adjacent swaps move one item and shift the ones between, matching notifyItemMoved.
            // Example: [A,B,C] moved 0→2 becomes [B,C,A]. A single swap of 0 and 2 would give
            // [C,B,A].
            if(fromPosition < toPosition)
            {
                for(int i = fromPosition; i < toPosition; i++)
                    Collections.swap(MallDetailActivity.this.selectList, i, i+1);
            }
            else
            {
                for(int i = fromPosition; i > toPosition; i--)
                    Collections.swap(MallDetailActivity.this.selectList, i, i-1);
            }
            selectAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };



// 5. Listener Override 영역
    // A. OnClick 영역
    @OnClick protected void back()
    {
        finish();
    }

    @OnClick protected void optionSelect(View view)
    {
        int id = view.getId();
        // Only the option header toggles the list; other views bound to this handler are ignored.
        if(id == R.id.optionStartLayout)
        {
            if(this.mOptionRV.getVisibility() == View.GONE)
                this.mOptionRV.setVisibility(View.VISIBLE);
            else
                this.mOptionRV.setVisibility(View.GONE);
            updateOptionTitle();
        }
    }

    @OnClick protected void noOptionClick(View view)
    {
        switch(view.getId())
        {
            case R.id.noOptionMinus:
            {
                if(this.quantity <= 1)
                    Toast.makeText(getApplicationContext(), "최소 구매 가능한 수량은 1개입니다.", Toast.LENGTH_LONG).show();
                else
                {
                    this.quantity -= 1;
                    updateNoOptionViews();
                }
                break;
            }

            case R.id.noOptionPluse:
                this.quantity += 1;
                updateNoOptionViews();
                break;

            // Opens the order panel. With options it shows the option picker; without options it
            // shows the quantity counter.
            case R.id.orderInitLayout:
            {
                if(this.hasOption)
                {
                    this.mOrderInitLayout.setVisibility(View.GONE);
                    this.mOptionLayout.setVisibility(View.VISIBLE);
                    this.mOrderLayout.setVisibility(View.VISIBLE);
                    this.mCloseLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.mOrderInitLayout.setVisibility(View.GONE);
                    this.mNoOptionLayout.setVisibility(View.VISIBLE);
                    this.mOrderLayout.setVisibility(View.VISIBLE);
                    this.mCloseLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            // Closing also hides the option list, so the next open starts collapsed. Picked
            // options and quantity are kept.
            case R.id.closeLayout:
                if(this.hasOption)
                {
                    this.mOptionRV.setVisibility(View.GONE);
                    updateOptionTitle();
                    this.mOrderInitLayout.setVisibility(View.VISIBLE);
                    this.mOptionLayout.setVisibility(View.GONE);
                    this.mOrderLayout.setVisibility(View.GONE);
                    this.mCloseLayout.setVisibility(View.GONE);
                }
                else
                {
                    this.mNoOptionLayout.setVisibility(View.GONE);
                    this.mOrderLayout.setVisibility(View.GONE);
                    this.mCloseLayout.setVisibility(View.GONE);
                    this.mOrderInitLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Passes "mp" plus either type 1 with the picked list, or type 0 with the single quantity. A
     * product with options cannot be bought with nothing picked.
     */
    @OnClick protected void buy()
    {
        if(Utils.isLoggedIn())
        {
            Intent intent = new Intent(MallDetailActivity.this, MallBuyActivity.class);
            intent.putExtra("mp", this.mallNo);

            if(this.hasOption)
            {
                if(this.selectList.size() == 0)
                {
                    Toast.makeText(getApplicationContext(), "옵션을 최소 1개이상 선택해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }
                else
                {
                    intent.putExtra("type", 1);
                    intent.putExtra("list", this.selectList);
                }
                Utils.logDebug("옵션 있는 상품");
            }
            else
            {
                intent.putExtra("type", 0);
                intent.putExtra("quantity", this.quantity);
                Utils.logDebug("옵션이 없는 상품");
            }

            startActivity(intent);
        }
        else
            showLoginRequired();
    }

    @OnClick protected void cart()
    {
        if(Utils.isLoggedIn())
        {
            if(!this.isCartRequesting)
            {
                this.isCartRequesting = true;

                // Cart payload is an array of {mp, option, quantity}, one per picked option. A
                // product without options sends one entry with option 0.
                JSONArray o = new JSONArray();
                try
                {
                    if(this.hasOption)
                    {
                        Utils.logDebug("옵션 상품");
                        if(this.selectList.size() == 0)
                        {
                            Toast.makeText(getApplicationContext(), "옵션을 최소 1개이상 선택해 주세요.", Toast.LENGTH_LONG).show();
                            this.isCartRequesting = false;
                            return;
                        }
                        else
                        {
                            for(OptionVO vo : this.selectList)
                            {
                                JSONObject obj = new JSONObject();
                                obj.put("mp", this.mallNo);
                                obj.put("option", vo.optionNo);
                                obj.put("quantity", vo.quantity);

                                o.put(obj);
                            }
                        }
                    }
                    else
                    {
                        Utils.logDebug("옵션이 없는 상품");
                        JSONObject obj = new JSONObject();
                        obj.put("mp", this.mallNo);
                        obj.put("option", 0);
                        obj.put("quantity", this.quantity);

                        o.put(obj);
                    }
                }
                catch(JSONException e){}


                RequestParams params = new RequestParams();
                params.put("no", AppApplication.getUserNo());
                params.put("token", AppApplication.getToken());
                params.put("o", o);
                HttpHandler.post(getApplicationContext(), "https://shop-api.example:40398/malls/addBasket", params, new CustomJsonHttpResponse(getApplicationContext(), "https://shop-api.example:40398/malls/addBasket", params)
                {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                    {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        MallDetailActivity.this.isCartRequesting = false;
                        Utils.showToast(getApplicationContext(), MallDetailActivity.this.getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                    {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Basket Response = " + response.toString());
                        MallDetailActivity.this.isCartRequesting = false;

                        // 100 added, 101 server error, 404 token failure, 102 added except
                        // unorderable items. Any other result shows nothing.
                        int result = response.optInt("result", 0);
                        if(result == 100)
                            Toast.makeText(getApplicationContext(), "장바구니에 추가되었습니다.", Toast.LENGTH_LONG).show();
                        else if(result == 101)
                            Toast.makeText(getApplicationContext(), "장바구니 추가에 오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        else if(result == 404)
                            Toast.makeText(getApplicationContext(), getString(R.string.tokenFail), Toast.LENGTH_LONG).show();
                        else if(result == 102)
                            Toast.makeText(getApplicationContext(), "주문이 불가능한 상품이 포함되어있습니다.\n불가능한 상품을 제외한 나머지 상품이 장바구니에 추가되었습니다.", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t)
                    {
                        super.onFailure(statusCode, headers, res, t);
                        MallDetailActivity.this.isCartRequesting = false;
                        AppApplication.showNetworkError(getApplicationContext());
                    }
                });
            }
        }
        else
            showLoginRequired();
    }

    /**
     * Opens the cart screen; needs login like buy and cart.
     */
    @OnClick protected void basket()
    {
        if(Utils.isLoggedIn())
        {
            Intent intent = new Intent(MallDetailActivity.this, MallCartActivity.class);
            startActivity(intent);
        }
        else
            showLoginRequired();
    }

    // B. Login Listener
    @Override
    public void onLoginSuccess(){}
    @Override
    public void onLoginError(String error){}
}
