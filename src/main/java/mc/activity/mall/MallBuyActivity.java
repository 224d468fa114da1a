/*
 * Runs the checkout screen for mall products. onCreate reads a product id and a buy type from the
 * intent and posts a detail request; its response fills buyOptions, the recent address and the
 * point balance, then the list and totals are drawn. The user fills the delivery fields by hand,
 * from saved addresses (which can also be deleted) or from the recent address, and may type points
 * to spend. updateTotals keeps the summary labels and the stored totals current. order validates
 * the fields, optionally asks for a nickname to save the address, and posts the purchase with the
 * line items and those totals.
 */
package mc.activity.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.AddressVO;
import mc.vo.mall.OptionVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallBuyActivity extends BaseActivity {
    // UI
    @BindView(R.id.listView) protected RecyclerView mListRV;
    @BindView(R.id.addr) protected TextView mAddrTV;
    @BindView(R.id.point) protected TextView mMyPoint;
    @BindView(R.id.address_detail) protected EditText mAddrET;
    @BindView(R.id.name) protected EditText mNameET;
    @BindView(R.id.phone) protected EditText mPhoneET;
    @BindView(R.id.bank_manager) protected EditText mAccountNameET;
    @BindView(R.id.memo) protected EditText mMemoET;
    @BindView(R.id.save_addr_cb) protected CheckBox mSaveAddrCB;
    @BindView(R.id.use_point_tv) protected TextView mUsePointTV;
    @BindView(R.id.ttPProduct) protected TextView mTotalProductPriceTV;
    @BindView(R.id.ttPDvr) protected TextView mTotalDeliveryPriceTV;
    @BindView(R.id.ttPSave) protected TextView mTotalSavePointTV;
    @BindView(R.id.ttPPrice) protected TextView mTotalPriceTV;
    @BindView(R.id.ttPUse) protected TextView mTotalUsePointTV;
    @BindView(R.id.titleTV) protected TextView mTitleTV;

    /**
     * Built in initDialogs; every request callback that shows or dismisses one of them relies on
     * that having run first.
     */
    private Dialog loadingDialog, completeDialog, myAddrDialog, deleteDialog, addrNickDialog;
    private RecyclerView myAddrRV;
    private EditText addrNickET;
    private ListAdapter listAdapter;
    private MyAddrAdapter myAddrAdapter;
    /**
     * selectedOptions is read only when buyType is 1. basketIds is read when buyType is 2, both in
     * onCreate and again in requestBuy.
     */
    private ArrayList<OptionVO> selectedOptions;
    private ArrayList<Integer> basketIds;
    /**
     * Only used for buyType 0. It becomes the quantity of the single OptionVO built from the
     * "info" response.
     */
    private int quantity = 1;
    /**
     * The order lines. loadProductDetail appends to them, and ListAdapter, updateTotals and
     * requestBuy all read this same list, so the rows, the totals and the request stay in step.
     */
    private ArrayList<OptionVO> buyOptions = new ArrayList<>();
    private LayoutInflater inflater;
    private int productId = 0;
    private int buyType = 0; // 0: 1_options, 1: N_options, 2: basket(N_options)
    private LinearLayoutManager layoutManager;
    /**
     * Both totals hold the values from the most recent updateTotals call. requestBuy sends them as
     * they are, so they are only correct after updateTotals has run.
     */
    private int totalDeliveryPrice = 0;
    private int totalProductPrice = 0;
    /**
     * myPoint comes from the response's "credit" value. The text watcher keeps usePoint between 0
     * and myPoint.
     */
    private int myPoint = 0;
    private int usePoint = 0;
    private ArrayList<AddressVO> myAddrs;
    /**
     * Filled from the "recent" object of the detail response. They stay empty until then, or when
     * that object is absent.
     */
    private String recentName = "";
    private String recentPhone = "";
    private String recentAddr = "";
    private String recentAddrDetail = "";
    /**
     * Set from the purchase response's "num" and passed to OrderDetailActivity by the complete
     * dialog's check button.
     */
    private String orderNum = "";
    /**
     * Nickname sent as "saveAddrNick" when the save checkbox is on. It is empty whenever no
     * address is being saved.
     */
    private String addrNick = "";
    /**
     * Shared by loadMyAddrs and deleteMyAddr, so only one of those two requests runs at a time.
     * Success and the JSON-error failure reset it; deleteMyAddr also resets it on a non-JSON failure.
     */
    private boolean requesting = false;
    /**
     * Number of the saved address picked for deletion. 0 means none, and the delete dialog's ok
     * button ignores 0.
     */
    private int selectedAddrNo = 0;


    @OnClick protected void back() { finish(); }



    /**
     * Chooses where the delivery fields come from: saved addresses from the server, a blank form,
     * or the recent address.
     */
    @OnClick protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.myAddrLayout:
                loadMyAddrs();
                break;
            case R.id.baseAddrLayout:
                // Clears name, address, address detail and phone. The depositor name and memo
                // fields keep their text.
                mNameET.setText("");
                mAddrET.setText("");
                mAddrTV.setText("");
                mPhoneET.setText("");
                break;
            case R.id.recentAddrLayout:
                // The toast appears only when name, phone and address are all empty;
                // recentAddrDetail is not part of this check.
                if(recentName.equals("") && recentPhone.equals("") && recentAddr.equals("")) {
                    Toast.makeText(getApplicationContext(), "최근 배송지가 존재하지 않습니다.", Toast.LENGTH_LONG).show();
                } else {
                    mNameET.setText(recentName);
                    mAddrTV.setText(recentAddr);
                    mAddrET.setText(recentAddrDetail);
                    mPhoneET.setText(recentPhone);
                }
                break;
        }

    }



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar before the layout is set. ButterKnife.bind must follow
        // setContentView so the @BindView ids can be found.
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_mall_buy);
        ButterKnife.bind(this);

        mTitleTV.setText("주문하기");
        // Dialogs are created before any request starts, because the callbacks dismiss
        // loadingDialog and the address dialogs.
        initDialogs();

        Intent intent = getIntent();
        if(intent == null) {
            finish();
        } else {
            // An "mp" of 0 is treated as absent, so no detail request is sent.
            productId = intent.getIntExtra("mp", 0);
            if(productId != 0) {
                buyType = intent.getIntExtra("type", 0);
                Utils.logDebug("GetType = "+buyType);
                if(buyType == 0) {
                    // 1_options
                    quantity = intent.getIntExtra("quantity", 0);
                    if(quantity == 0) {
                        finish();
                    } else {
                        loadProductDetail("");
                    }
                } else if(buyType == 1) {
                    // N_options
                    selectedOptions = (ArrayList<OptionVO>)intent.getSerializableExtra("list");
                    if(selectedOptions == null) {
                        finish();
                    } else if(selectedOptions.size() < 1) {
                        finish();
                    } else {
                        // Joins the option numbers with a trailing comma. For example, options 12
                        // and 15 give "12,15,".
                        String selectOStr = "";
                        for(OptionVO o : selectedOptions) {
                            selectOStr += o.options+",";
                        }
                        loadProductDetail(selectOStr);
                    }
                } else if(buyType == 2) {
                    // basket
                    basketIds = (ArrayList<Integer>)intent.getSerializableExtra("list");
                    if(basketIds == null || basketIds.size() < 1) {
                        finish();
                    } else {
                        // Joins the basket ids the same way, so ids 3 and 7 give "3,7,".
                        String basketStr = "";
                        for(int oI : basketIds) {
                            basketStr += oI+",";
                        }
                        loadProductDetail(basketStr);
                    }
                }

            }
        }
    }
    @Override protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Called from the detail success callback after buyOptions is filled, so the first layout pass
     * already sees every row.
     */
    private void initList() {
        if(mListRV != null) {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mListRV.setLayoutManager(layoutManager);
            listAdapter = new ListAdapter();
            ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(listAdapter);
        }
    }
    /**
     * Builds five dialogs and wires their buttons. All of them close over this activity's fields,
     * such as orderNum, selectedAddrNo and addrNick.
     */
    private void initDialogs() {
        loadingDialog = Utils.createLoadingDialog(this);

        completeDialog = new Dialog(this, R.style.PopupDialog);
        completeDialog.setContentView(R.layout.dialog_buy_complete);
        // The dialog is not cancelable, so the user must tap one of its two buttons, and both of
        // them finish the activity.
        completeDialog.setCancelable(false);
        completeDialog.findViewById(R.id.before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completeDialog.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 and the order number returned by productBuy tell OrderDetailActivity
                // which order to show.
                Intent intent = new Intent(MallBuyActivity.this, OrderDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("odNum", orderNum);
                startActivity(intent);
                finish();
            }
        });
        myAddrDialog = new Dialog(this, R.style.PopupDialog);
        myAddrDialog.setContentView(R.layout.dialog_trade_request_people);
        myAddrDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAddrDialog.dismiss();
            }
        });
        // The list lives inside the dialog. Its layout manager and adapter are attached later by
        // loadMyAddrs, once the addresses have arrived.
        myAddrRV = (RecyclerView)myAddrDialog.findViewById(R.id.listView);

        deleteDialog = new Dialog(this, R.style.PopupDialog);
        deleteDialog.setContentView(R.layout.dialog_text_notice);
        ((TextView)deleteDialog.findViewById(R.id.text)).setText("선택하신 배송지를 삭제하시겠습니까?");
        deleteDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        deleteDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the pending address number, so a later ok cannot delete a
                // stale selection.
                selectedAddrNo = 0;
                deleteDialog.dismiss();
            }
        });
        deleteDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until the delete request finishes.
                if(selectedAddrNo != 0) {
                    loadingDialog.show();
                    deleteMyAddr(selectedAddrNo);
                }
            }
        });

        // Reuses the notice layout with its edit text and cancel button made visible, so the user
        // can type a nickname for the saved address.
        addrNickDialog = new Dialog(this, R.style.PopupDialog);
        addrNickDialog.setContentView(R.layout.dialog_text_notice);
        addrNickET = (EditText)addrNickDialog.findViewById(R.id.editText);
        addrNickET.setVisibility(View.VISIBLE);
        addrNickDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
        addrNickDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrNick = "";
                addrNickDialog.dismiss();
            }
        });
        addrNickDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty nickname is rejected with a toast. Otherwise it is stored and
                // validation runs, which may post the order.
                String str = addrNickET.getText().toString();
                if(str.equals("")) {
                    Toast.makeText(getApplicationContext(), "저장할 배송지의 명칭을 입력해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    addrNick = str;
                    validateAndOrder();
                }
            }
        });
    }



    /**
     * With the save checkbox on, the order continues only from the nickname dialog's ok button.
     * Otherwise the nickname is cleared so that no stale value is sent.
     */
    @OnClick protected void order() {

        if(mSaveAddrCB.isChecked()) {
            addrNickDialog.show();
        } else {
            addrNick = "";
            validateAndOrder();
        }

    }

    @OnClick protected void searchAddrLayout() {
        // Calls initDialogs again, which builds fresh instances of all five dialogs and replaces
        // the fields that point to them.
        initDialogs();
    }

    /**
     * Checks address detail, name, phone and depositor name in that order, and stops with a toast
     * at the first one that is empty. The address label is sent unchecked, and the memo is
     * optional.
     */
    private void validateAndOrder() {
        String addr = mAddrTV.getText().toString();
        String addrDetail = mAddrET.getText().toString();
        if(addrDetail.equals("")) {
            Toast.makeText(getApplicationContext(), "상세주소를 입력해 주세요", Toast.LENGTH_LONG).show();
            return;
        }
        String name = mNameET.getText().toString();
        if(name.equals("")) {
            Toast.makeText(getApplicationContext(), "이름을 입력해 주세요", Toast.LENGTH_LONG).show();
            return;
        }
        String phone = mPhoneET.getText().toString();
        if(phone.equals("")) {
            Toast.makeText(getApplicationContext(), "연락처를 입력해 주세요", Toast.LENGTH_LONG).show();
            return;
        }
        String accountName = mAccountNameET.getText().toString();
        if(accountName.equals("")) {
            Toast.makeText(getApplicationContext(), "입금자명을 입력해 주세요", Toast.LENGTH_LONG).show();
            return;
        }
        String memo = mMemoET.getText().toString();

        requestBuy(addr, addrDetail, name, phone, memo, accountName);
    }

    private void deleteMyAddr(int addrNo) {
        if (!requesting) {
            requesting = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            // On this endpoint "an" carries the address number. requestBuy uses the same key for
            // the depositor name.
            params.put("an", addrNo);

            HttpHandler.sendPost(getApplicationContext(), "https://mall.example:40398/malls/getProductRemoveMyAddr", params, new CustomJsonHttpResponse(getApplicationContext(), "https://mall.example:40398/malls/getProductRemoveMyAddr", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                    super.onFailure(statusCode, headers, throwable, error);
                    requesting = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // When mNameET is null, no UI is touched, but requesting is still reset below.
                    if (mNameET != null) {
                        int result = response.optInt("result", 0);
                        // Only result 100 removes an entry, namely the first one whose no matches.
                        // The loop breaks right after remove, so the shifted indices are never
                        // read. Both dialogs close whatever the result is.
                        if (result == 100) {
                            for(int i = 0; i < myAddrs.size(); ++i) {
                                AddressVO addrVO = myAddrs.get(i);
                                if(addrVO.no == addrNo) {
                                    myAddrs.remove(i);
                                    myAddrAdapter.notifyDataSetChanged();
                                    selectedAddrNo = 0;
                                    Toast.makeText(getApplicationContext(), "선택한 배송지가 삭제되었습니다.", Toast.LENGTH_LONG).show();
                                    break;
                                }
                            }
                        }
                        deleteDialog.dismiss();
                        loadingDialog.dismiss();
                    }
                    requesting = false;
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    super.onFailure(statusCode, headers, res, t);
                    requesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }
    /**
     * The "options" string depends on buyType: it is empty for type 0, holds option numbers for
     * type 1 and holds basket ids for type 2, as built in onCreate.
     */
    private void loadProductDetail(String option) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("mp", productId);
        params.put("type", buyType);
        params.put("options", option);

        HttpHandler.sendPost(getApplicationContext(), "https://mall.example:40398/malls/getProductDetailInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://mall.example:40398/malls/getProductDetailInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                super.onFailure(statusCode, headers, throwable, error);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("DetailResponse = "+response.toString());
                Utils.logDebug("DetailType = "+buyType);

                try {
                    // getJSONObject throws when "recent" is absent. The catch then leaves the
                    // recent fields as they were, which is empty on the first load.
                    JSONObject JOrecent = response.getJSONObject("recent");
                    recentName = Utils.sanitizeStringValue(JOrecent.optString("name", ""));
                    recentPhone = Utils.sanitizeStringValue(JOrecent.optString("phone", ""));
                    recentAddr = Utils.sanitizeStringValue(JOrecent.optString("addr", ""));
                    recentAddrDetail = Utils.sanitizeStringValue(JOrecent.optString("addrDetail", ""));
                } catch (JSONException e) { e.printStackTrace(); }

                if(buyType == 0) {
                    // 1_options

                    try {
                        JSONObject JOinfo = response.getJSONObject("info");
                        if(JOinfo != null) {
                            // A single line with option 0, an empty option title and the quantity
                            // from the intent. cp, price, point, title and image come from "info".
                            buyOptions.add(new OptionVO(productId, JOinfo.optInt("cp", 0), 0, JOinfo.optInt("price", 0), JOinfo.optInt("point", 0), quantity, JOinfo.optString("title", ""), "", JOinfo.optString("image", "")));
                        }
                    } catch (JSONException e) { e.printStackTrace(); }

                } else if(buyType == 1) {
                    // N_options

                    try {
                        JSONArray JAoptionList = response.getJSONArray("list");
                        Utils.logDebug("mSelectListSize = "+selectedOptions.size());
                        Utils.logDebug("JOaSize = "+JAoptionList.length());
                        if(JAoptionList != null) {
                            // For each option chosen on the previous screen, the server list is
                            // searched for an entry with the same "options" number. The matched
                            // entry's cp, price, point and titles replace the intent values, but
                            // quantity stays as chosen. For example, a selected option 12 with
                            // quantity 2, matched to a server entry with price 9000, becomes a
                            // line of 2 at 9000.
                            for(OptionVO o : selectedOptions) {
                                int option = o.options;
                                int quantity = o.quantity;
                                int point = o.point;
                                int price = o.price;
                                String optionTitle = "";
                                String title = o.title;
                                String image = o.image;
                                boolean found = false;
                                int cp = 0;
                                for(int i = 0; i < JAoptionList.length(); ++i) {
                                    JSONObject JOoption = JAoptionList.getJSONObject(i);
                                    int optionNo = JOoption.optInt("options", 0);
                                    if(optionNo == option) {
                                        found = true;
                                        cp = JOoption.optInt("cp", 0);
                                        price = JOoption.optInt("price", 0);
                                        point = JOoption.optInt("point", 0);
                                        option = optionNo;
                                        optionTitle = JOoption.optString("optionTitle", "");
                                        title = JOoption.optString("title", "");
                                        image = JOoption.optString("image", "");
                                        break;
                                    }
                                }
                                if(found) {
                                    buyOptions.add(new OptionVO(productId, cp, option, price, point, quantity, title, optionTitle, image));
                                } else {
                                    // When a chosen option has no match in the server list, a
                                    // toast is shown and finish is called.
                                    Toast.makeText(getApplicationContext(), "현재 주문이 불가능한 상품이 포함되어있습니다.", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "현재 주문이 불가능한 상품이 포함되어있습니다.", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (JSONException e) { e.printStackTrace(); }

                } else if(buyType == 2) {
                    // basket

                    try {
                        // Each basket entry carries its own mp. An "options" value above 0 takes
                        // optionPrice, optionPoint and optionTitle, while 0 takes the base price
                        // and point with an empty option title.
                        JSONArray JABasketList = response.getJSONArray("basket");
                        if(JABasketList != null) {
                            for (int i = 0; i < JABasketList.length(); ++i) {
                                JSONObject JOBasket = JABasketList.getJSONObject(i);
                                int mp = JOBasket.optInt("mp", 0);
                                int cp = JOBasket.optInt("cp", 0);
                                int option = JOBasket.optInt("options", 0);
                                int quantity = JOBasket.optInt("quantity", 0);
                                String title = JOBasket.optString("title", "");
                                String image;
                                int price;
                                int point;
                                String optionTitle = "";
                                if(option > 0) {
                                    price = JOBasket.optInt("optionPrice", 0);
                                    point = JOBasket.optInt("optionPoint", 0);
                                    optionTitle = JOBasket.optString("optionTitle", "");
                                } else {
                                    price = JOBasket.optInt("price", 0);
                                    point = JOBasket.optInt("point", 0);
                                }
                                image = JOBasket.optString("image", "");

                                buyOptions.add(new OptionVO(mp, cp, option, price, point, quantity, title, optionTitle, image));
                            }
                        }
                    } catch (JSONException e) { e.printStackTrace(); }

                }

                // A missing "credit" gives a balance of 0, which also caps the points that can be
                // used at 0.
                myPoint = response.optInt("credit", 0);
                mMyPoint.setText(Utils.formatIntWithCommas(myPoint)+"P");
                TextWatcher tw = new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    // Empty text means 0 points, and a negative value is raised to 0. A value over
                    // myPoint shows a toast and is written back as myPoint; that setText fires
                    // this method again with a value in range. For example, with myPoint 3000,
                    // typing 5000 leaves "3000" and usePoint 3000.
                    @Override public void afterTextChanged(Editable s) {
                        String usePointStr = mUsePointTV.getText().toString();
                        if(!usePointStr.equals("")) {
                            usePoint = Integer.parseInt(usePointStr);
                            if(usePoint < 0) {
                                usePoint = 0;
                            } else {
                                if(usePoint > myPoint) {
                                    Toast.makeText(getApplicationContext(), "사용 가능한 포인트는 최대 "+ Utils.padTwoDigits(myPoint) +"p 입니다", Toast.LENGTH_LONG).show();
                                    usePoint = myPoint;
                                    mUsePointTV.setText(Integer.toString(usePoint));
                                }
                            }
                        } else {
                            usePoint = 0;
                        }
                        updateTotals();
                    }
                };
                mUsePointTV.addTextChangedListener(tw);

                // The list is created before the first total is computed. That first total gives
                // requestBuy values even when the user never touches the points field.
                initList();
                updateTotals();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }
    private void loadMyAddrs() {
        // Both guard branches share the requesting flag, so a tap while a delete is running does
        // nothing.
        if (!requesting) {
            requesting = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(), "https://mall.example:40398/malls/getProductMyAddr", params, new CustomJsonHttpResponse(getApplicationContext(), "https://mall.example:40398/malls/getProductMyAddr", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                    super.onFailure(statusCode, headers, throwable, error);
                    requesting = false;
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // When mNameET is null, no UI is touched, but requesting is still reset below.
                    if(mNameET != null) {
                        try {
                            JSONArray JAList = response.getJSONArray("list");
                            // myAddrs is replaced only when the list is non-empty. A missing list
                            // makes getJSONArray throw, and the catch shows the same "no saved
                            // address" toast.
                            if (JAList != null && JAList.length() > 0) {
                                myAddrs = new ArrayList<AddressVO>();
                                for (int i = 0; i < JAList.length(); ++i) {
                                    JSONObject JO = JAList.getJSONObject(i);
                                    int no = JO.optInt("an", 0);
                                    String nick = Utils.sanitizeStringValue(JO.optString("nick", ""));
                                    String name = Utils.sanitizeStringValue(JO.optString("name", ""));
                                    String addr = Utils.sanitizeStringValue(JO.optString("addr", ""));
                                    String addrDetail = Utils.sanitizeStringValue(JO.optString("addrDetail", ""));
                                    String phone = Utils.sanitizeStringValue(JO.optString("phone", ""));
                                    myAddrs.add(new AddressVO(no, nick, name, addr, addrDetail, phone));
                                }
                                LinearLayoutManager LLM = new LinearLayoutManager(getApplicationContext());
                                LLM.setOrientation(LinearLayoutManager.VERTICAL);
                                // A new adapter is built on every load and reads the freshly
                                // filled myAddrs.
                                myAddrAdapter = new MyAddrAdapter();
                                myAddrRV.setLayoutManager(LLM);
                                myAddrRV.setAdapter(myAddrAdapter);
                                myAddrDialog.show();
                            } else {
                                Toast.makeText(getApplicationContext(), "내 배송지가 존재하지 않습니다.\n주문을 하실 땐 배송지 저장을 체크해 주세요.", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) { e.printStackTrace(); Toast.makeText(getApplicationContext(), "내 배송지가 존재하지 않습니다.\n주문을 하실 땐 배송지 저장을 체크해 주세요.", Toast.LENGTH_LONG).show(); }
                    }
                    requesting = false;
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    super.onFailure(statusCode, headers, res, t);
                    requesting = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }
    private void requestBuy(String addr, String addrDetail, String name, String phone, String memo, String accountName) {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getUserInfo().token);
        params.put("addr", addr);
        params.put("addrDetail", addrDetail);
        params.put("name", name);
        params.put("phone", phone);
        params.put("memo", memo);
        params.put("an", accountName);
        params.put("use", usePoint);
        params.put("ttPrice", totalProductPrice);
        params.put("ttDPrice", totalDeliveryPrice);
        // saveAddrNick is sent only while the checkbox is on. Its value is the nickname accepted
        // in addrNickDialog.
        if(mSaveAddrCB.isChecked()) {
            params.put("saveAddrNick", addrNick);
        }

        JSONArray JAOptions = new JSONArray();
        try {
            // Each line is sent with six fields: mp, cp, option, price, point and quantity. Titles
            // and images stay on the device. A JSONException shows a toast and returns before the
            // loading dialog appears.
            for(OptionVO o : buyOptions) {
                JSONObject JOOption = new JSONObject();
                JOOption.put("mp", o.mp);
                JOOption.put("cp", o.cp);
                JOOption.put("option", o.options);
                JOOption.put("price", o.price);
                JOOption.put("point", o.point);
                JOOption.put("quantity", o.quantity);
                JAOptions.put(JOOption);
            }
        } catch(JSONException e) {
            Toast.makeText(getApplicationContext(), "구매 중 오류가 발생했습니다. 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }
        // The "o" parameter is left out when buyOptions is empty.
        if(JAOptions.length() > 0) {
            params.put("o", JAOptions);
        }
        // type and mp are always sent. For basket orders mp is still the intent's product id,
        // while each line carries its own mp inside "o".
        params.put("type", buyType);
        params.put("mp", productId);
        if(buyType == 2) {
            // Wraps each basket id in its own object, so ids 3 and 7 become
            // [{"basket":3},{"basket":7}].
            JSONArray JABasket = new JSONArray();
            for(int i = 0; i < basketIds.size(); ++i) {
                int basketValue = basketIds.get(i);
                try {
                    JABasket.put(new JSONObject().put("basket", basketValue));
                } catch (JSONException e) { e.printStackTrace(); }
            }
            params.put("basket", JABasket);
        }

        // Shown before the post, and dismissed by each of the three callbacks.
        loadingDialog.show();
        HttpHandler.sendPost(getApplicationContext(), "https://mall.example:40398/malls/productBuy", params, new CustomJsonHttpResponse(getApplicationContext(), "https://mall.example:40398/malls/productBuy", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                super.onFailure(statusCode, headers, throwable, error);
                loadingDialog.dismiss();
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Utils.logDebug("Order Response =  " + response.toString());
                int result = response.optInt("result", 0);
                // orderNum is read before the result is checked, so it is already set when the
                // complete dialog's check button uses it.
                orderNum = response.optString("num", "");
                // 0 or 404 asks the user to log in again, and only 100 opens the complete dialog.
                // 101, 200, 201 and 202 each show a different toast and keep the form open. Any
                // other code shows nothing.
                if (result == 0 || result == 404) {
                    Toast.makeText(getApplicationContext(), "회원 인증에 문제가 발생했습니다.\n다시 로그인해 주세요.", Toast.LENGTH_LONG).show();
                } else if (result == 100) {
                    Toast.makeText(getApplicationContext(), "주문이 완료되었습니다.\n메뉴>주문목록에서 확인이 가능합니다.", Toast.LENGTH_LONG).show();
                    completeDialog.show();
                } else if (result == 101) {
                    Toast.makeText(getApplicationContext(), "주문에 실패했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (result == 200) {
                    Toast.makeText(getApplicationContext(), "내 포인트가 부족합니다.", Toast.LENGTH_LONG).show();
                } else if (result == 201) {
                    Toast.makeText(getApplicationContext(), "포인트 사용에 오류가 발생했습니다.\n관리자에게 문의주세요.", Toast.LENGTH_LONG).show();
                } else if (result == 202) {
                    Toast.makeText(getApplicationContext(), "주문하신 상품의 가격 변동이 있습니다.\n주문목록을 확인해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                loadingDialog.dismiss();
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }



    /**
     * Sums quantity times price and quantity times point over every line, and charges 2500 per
     * distinct cp. For example, lines (cp 3, 2 x 10000), (cp 3, 1 x 5000) and (cp 5, 1 x 8000)
     * give 33000 for the products and 5000 for delivery; with usePoint 1000 the displayed total is
     * 37000.
     */
    private void updateTotals() {
        int totalPrice = 0, deliveryPrice = 0, totalPoint = 0;
        ArrayList<Integer> cIds = new ArrayList<>();
        for(OptionVO o : buyOptions) {
            int quantity = o.quantity;
            totalPrice += quantity*o.price;
            totalPoint += quantity*o.point;
            boolean found = false;
            // A linear search over the cp values collected so far, so each cp is counted once
            // however many lines share it.
            for(int i = 0; i < cIds.size(); ++i) {
                int cId = cIds.get(i);
                if(cId == o.cp) {
                    found = true;
                    break;
                }
            }
            if(!found) {
                cIds.add(o.cp);
            }
        }
        Utils.logDebug("CpSize = "+cIds.size());
        deliveryPrice = cIds.size()*2500;

        mTotalProductPriceTV.setText(Utils.formatIntWithCommas(totalPrice)+"원");
        // With more than one distinct cp, a second line is added under the delivery price.
        if(cIds.size() > 1) {
            mTotalDeliveryPriceTV.setText(Utils.formatIntWithCommas(deliveryPrice)+"원\n(서로 다른 업체에서 배송됩니다.)");
        } else {
            mTotalDeliveryPriceTV.setText(Utils.formatIntWithCommas(deliveryPrice)+"원");
        }
        mTotalSavePointTV.setText(Utils.formatIntWithCommas(totalPoint)+"P");
        mTotalPriceTV.setText(Utils.formatIntWithCommas((totalPrice+deliveryPrice)-usePoint)+"원");
        mTotalUsePointTV.setText(Utils.formatIntWithCommas(usePoint)+"P");

        // Only the product and delivery totals are stored for requestBuy. The final amount after
        // points is just displayed.
        totalProductPrice = totalPrice;
        totalDeliveryPrice = deliveryPrice;
    }



    /**
     * Shows one row per buyOptions entry. The price and point shown are line totals: unit value
     * times quantity.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        @Override public void onBindViewHolder(ListAdapter.ViewHolder holder, int position) {
            OptionVO info = buyOptions.get(position);
            holder.mTitleTV.setText(info.title);
            holder.mOptionTV.setText(info.optionTitle);
            holder.mPriceTV.setText(Utils.formatIntWithCommas(info.price*info.quantity)+"원");
            holder.mPointTV.setText(Utils.formatIntWithCommas(info.point*info.quantity)+"P");
            holder.mQuantityTV.setText(Integer.toString(info.quantity)+"개");
            // ImageLoader fetches the image by URL and sets it on mImageIV using the shared
            // plainImageOptions.
            ImageLoader.getInstance().displayImage(info.image, holder.mImageIV, AppApplication.plainImageOptions);
        }
        @Override public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created on first use and shared with MyAddrAdapter.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View v = inflater.inflate(R.layout.row_mall_buy, null);
            ListAdapter.ViewHolder holder = new ListAdapter.ViewHolder(v);
            return holder;
        }
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() { super(null); }
        }
        @Override public int getItemCount() { return buyOptions.size(); }

        protected class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title) public TextView mTitleTV;
            @BindView(R.id.option) public TextView mOptionTV;
            @BindView(R.id.quantity) public TextView mQuantityTV;
            @BindView(R.id.price) public TextView mPriceTV;
            @BindView(R.id.point) public TextView mPointTV;
            @BindView(R.id.image) public ImageView mImageIV;
            public ViewHolder(View view) { super(view); ButterKnife.bind(this, view); }
        }
    }
    protected class MyAddrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) { return (myAddrs.get(position) == null) ? 0 : 1; }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
            // Only type-1 holders are bound. The nickname is the only text a row shows.
            if(mHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder)mHolder;
                holder.mNickTV.setText(myAddrs.get(position).nick);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) { inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); }
            RecyclerView.ViewHolder holder = null;
            View v;
            switch (viewType) {
                case 1:
                    v = inflater.inflate(R.layout.row_my_addr, null);
                    holder = new ViewHolder(v);
                    break;
                default:
                    break;
            }
            return holder;
        }
        @Override
        public int getItemCount() { return myAddrs.size(); }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            protected ProgressViewHolder() { super(null); }
        }

        /**
         * A row has two tap targets. The select layout asks to delete that address, and the rest
         * of the row copies it into the delivery fields.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.select) public LinearLayout mSelectLayout;
            @BindView(R.id.nick) public TextView mNickTV;
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // The select layout gets its own listener, so taps on it open the delete prompt
                // instead of reaching the row listener below.
                mSelectLayout.setOnClickListener(this);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies name, address, detail and phone from the tapped entry and closes
                        // the list. The depositor name and memo stay as they were.
                        int pos = getPosition();
                        AddressVO item = myAddrs.get(pos);
                        mNameET.setText(item.name);
                        mAddrTV.setText(item.addr);
                        mAddrET.setText(item.addrDetail);
                        mPhoneET.setText(item.phone);
                        myAddrDialog.dismiss();
                    }
                });
            }
            @Override
            public void onClick(View v) {
                // Only records the address number and asks for confirmation. The delete request is
                // sent from deleteDialog's ok button.
                int pos = getPosition();
                selectedAddrNo = myAddrs.get(pos).no;
                deleteDialog.show();
            }
        }
    }
}
