/*
 * Shows one shop order. The order id or order number comes from the launching intent, and the
 * screen posts a detail request, then fills the totals, payment, shipping and delivery text and a
 * vertical list of purchased items. Status buttons post a requested status code; the returned
 * status is stored in orderStatus, and updateButtons() picks which controls are visible. A loading
 * flag allows one status request at a time. ListAdapter reads the same options list that the
 * detail response appends to, and it is notified as each row is added.
 */
package mc.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import mc.vo.mall.OptionVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
  /**
   * These fields are set by ButterKnife.bind in onCreate and are null before that call.
   */
  @BindView(R.id.totalProductPrice) protected TextView     mTotalProductPriceTV;
  @BindView(R.id.totalDeliveryPrice) protected TextView     mTotalDeliveryTV;
  @BindView(R.id.totalSavePoint) protected TextView     mTotalPointTV;
  @BindView(R.id.totalUsePoint) protected TextView     mTotalUseTV;
  @BindView(R.id.totalPrice) protected TextView     mTotalPriceTV;
  @BindView(R.id.bankName) protected TextView     mBankNameTV;
  @BindView(R.id.name) protected TextView     mNameTV;
  @BindView(R.id.phone) protected TextView     mPhoneTV;
  @BindView(R.id.addr) protected TextView     mAddrTV;
  @BindView(R.id.memo) protected TextView     mMemoTV;
  @BindView(R.id.dvCompany) protected TextView     mDvCompanyTV;
  @BindView(R.id.dvNum) protected TextView     mDvNumTV;
  @BindView(R.id.refundLayout) protected LinearLayout mRefundLayout;
  @BindView(R.id.review) protected Button       mReviewBTN;
  @BindView(R.id.listView) protected RecyclerView   mListLV;

  /**
   * Shared list: loadOrderDetail appends to it and ListAdapter reads it by position.
   */
  private ArrayList<OptionVO>       options   = new ArrayList<>();
  private ListAdapter               adapter;
  private LayoutInflater            inflater;
  private LinearLayoutManager       layoutManager;
  /**
   * An id of 0 means none was supplied. orderType 0 looks the order up by id and 1 by order
   * number. orderStatus stays 0 until a response sets it.
   */
  private int                       orderId = 0;
  private int                       orderStatus = 0;
  private int                       orderType = 0;
  private String                    orderNum = "";
  /**
   * True while a status-change request is pending; each of the three response callbacks resets it.
   */
  private boolean                   loading = false;

  // OnClickListener
  @OnClick protected void onClick(View view) {
    // The refund, change and confirm controls send the status codes 5, 4 and 3 to the server. The
    // review button only shows a notice toast.
    switch(view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.refund:
        requestStatusChange(5);
        break;
      case R.id.change:
        requestStatusChange(4);
        break;
      case R.id.confirm:
        requestStatusChange(3);
        break;
      case R.id.review:
        Toast.makeText(getApplicationContext(), "준비 중입니다!\n곧 찾아뵙겠습니다!", Toast.LENGTH_LONG).show();
        break;
    }
  }

  private void setupRecyclerView() {
    // Both null checks make this run once and only after views are bound; later calls do nothing.
    if(this.layoutManager == null && mListLV != null) {
      this.layoutManager = new LinearLayoutManager(getApplicationContext());
      this.layoutManager.setOrientation(RecyclerView.VERTICAL);
      mListLV.setLayoutManager(this.layoutManager);

      this.adapter = new ListAdapter();
      ((SimpleItemAnimator) mListLV.getItemAnimator()).setSupportsChangeAnimations(false);
      mListLV.setAdapter(this.adapter);
    }
  }

  private void requestStatusChange(int type) {
    // A tap that arrives while a request is pending is dropped, not queued.
    if(this.loading == false) {
      this.loading = true;

      RequestParams params = new RequestParams();
      params.put("no", AppApplication.getUserNo());
      params.put("token", AppApplication.getToken());
      params.put("od", this.orderId);
      params.put("type", type);

      HttpHandler.sendPost(getApplicationContext(), "https://shop.example:40398/malls/orderStatus", params, new CustomJsonHttpResponse(getApplicationContext(), "https://shop.example:40398/malls/orderStatus", params) {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
          super.onFailure(statusCode, headers, throwable, errorResponse);
          loading = false;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
          super.onSuccess(statusCode, headers, response);
          // 101 shows an error toast and 100 is success; any other result is ignored, but loading
          // is still reset below.
          int result = response.optInt("result", 0);

          if(result == 101) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
          }
          else if(result == 100) {
            // The server returns the new status in tp, and 0 leaves the current status unchanged.
            // For example, Confirm sends 3; a reply of tp 3 sets orderStatus to 3, and
            // updateButtons then hides the refund row and shows review.
            int type = response.optInt("tp", 0);

            if(type != 0) {
              orderStatus = type;

              if(orderStatus == 3) {
                Toast.makeText(getApplicationContext(), "구매확정이 완료되었습니다!\n포인트가 적립되었습니다.", Toast.LENGTH_LONG).show();
              }
              else if(orderStatus == 4) {
                Toast.makeText(getApplicationContext(), "교환 신청이 완료되었습니다.\n곧 연락드리겠습니다.", Toast.LENGTH_LONG).show();
              }
              else if(orderStatus == 5) {
                Toast.makeText(getApplicationContext(), "반품 신청이 완료되었습니다.\n곧 연락드리겠습니다.", Toast.LENGTH_LONG).show();
              }

              updateButtons();
            }
          }

          loading = false;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          super.onFailure(statusCode, headers, responseString, throwable);
          loading = false;

          AppApplication.onAuthError(getApplicationContext());
        }
      });
    }
  }

  /**
   * Only status 2 shows the refund, exchange and confirm layout. Status 3 shows only review, and
   * every other value hides both. This needs the bound views, so it must run after
   * ButterKnife.bind.
   */
  private void updateButtons() {
    if(this.orderStatus == 2) {
      mRefundLayout.setVisibility(View.VISIBLE);
      mReviewBTN.setVisibility(View.GONE);
    }
    else if(this.orderStatus == 3) {
      mRefundLayout.setVisibility(View.GONE);
      mReviewBTN.setVisibility(View.VISIBLE);
    }
    else {
      mRefundLayout.setVisibility(View.GONE);
      mReviewBTN.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
    setContentView(R.layout.activity_order_detail);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    if(intent != null) {
      this.orderId = intent.getIntExtra("od", 0);
      this.orderType = intent.getIntExtra("type", 0);

      // type 0: the order is looked up by its id
      if(this.orderId != 0 && this.orderType == 0) {
        updateButtons();
        loadOrderDetail();
      }
      // type 1: the order is looked up by its order number
      else if(this.orderType == 1) {
        this.orderNum = intent.getStringExtra("odNum");

        // A null, empty or literal "null" number counts as absent. orderNum becomes "" and no
        // request is made, so the screen stays unfilled.
        if(this.orderNum != null && !this.orderNum.equals("") && !this.orderNum.equals("null")) {
          loadOrderDetail();
        }
        else {
          this.orderNum = "";
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * The id, the lookup type and the order number are all sent on every call, whichever lookup mode
   * the intent chose.
   */
  public void loadOrderDetail() {
    RequestParams params = new RequestParams();
    params.put("no", AppApplication.getUserNo());
    params.put("token", AppApplication.getToken());
    params.put("od", this.orderId);
    params.put("tp", this.orderType);
    params.put("num", this.orderNum);

    HttpHandler.sendPost(getApplicationContext(), "https://shop.example:40398/malls/orderDetail", params, new CustomJsonHttpResponse(getApplicationContext(), "https://shop.example:40398/malls/orderDetail", params) {
      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        JSONObject totalInfo = response.optJSONObject("totalInfo");
        Utils.logDebug("TotalInfo = " + totalInfo);
        // Without totalInfo, the totals, address and status keep their earlier values and the
        // buttons are not updated.
        if(totalInfo != null) {
          mTotalProductPriceTV.setText(Utils.formatIntWithCommas(totalInfo.optInt("totalPrice", 0)) + "원");
          mTotalDeliveryTV.setText(Utils.formatIntWithCommas(totalInfo.optInt("deliveryPrice", 0)) + "원");
          mTotalPointTV.setText(Utils.formatIntWithCommas(totalInfo.optInt("totalPoint", 0)) + "P");
          mTotalUseTV.setText(Utils.formatIntWithCommas(totalInfo.optInt("usePoint", 0)) + "P");
          // Amount due is the product total plus delivery minus used points; for example, 30000 +
          // 2500 − 1000 = 31500.
          mTotalPriceTV.setText(Utils.formatIntWithCommas(totalInfo.optInt("totalPrice", 0) + totalInfo.optInt("deliveryPrice", 0) - totalInfo.optInt("usePoint", 0)) + "원");
          mBankNameTV.setText(Utils.sanitizeStringValue(totalInfo.optString("bName", "")));
          mNameTV.setText(Utils.sanitizeStringValue(totalInfo.optString("name", "")));
          mPhoneTV.setText(Utils.sanitizeStringValue(totalInfo.optString("phone", "")));

          String addrDetail = Utils.sanitizeStringValue(totalInfo.optString("addrDetail", ""));
          // The detail line is joined with one space only when it is non-empty, so an address
          // without a detail has no trailing space.
          mAddrTV.setText(Utils.sanitizeStringValue(totalInfo.optString("addr", "")) + (addrDetail.equals("") ? "" : " " + addrDetail));

          mMemoTV.setText(Utils.sanitizeStringValue(totalInfo.optString("memo", "")));
          mDvCompanyTV.setText(Utils.sanitizeStringValue(totalInfo.optString("dvC", "")));
          mDvNumTV.setText(Utils.sanitizeStringValue(totalInfo.optString("dvNum", "")));
          orderStatus = totalInfo.optInt("status", 0);

          updateButtons();
        }

        try {
          // getJSONArray throws when orderList is missing or not an array. The catch below then
          // skips the list, and rows added before a failing element stay.
          JSONArray data = response.getJSONArray("orderList");
          int len = data.length();

          // The adapter and layout manager are created on the first successful response, not in
          // onCreate.
          if(adapter == null) setupRecyclerView();

          for(int i = 0; i < len; ++i) {
            JSONObject object = data.getJSONObject(i);

            options.add(new OptionVO(
                object.optInt("mp", 0),
                object.optString("name", ""),
                object.optString("optionName", ""),
                object.optInt("price", 0),
                object.optInt("point", 0),
                object.optInt("quantity", 0),
                object.optString("image", "")
            ));

            // Each row is announced as inserted at the end just after it is appended, which keeps
            // the adapter count in step with options.
            adapter.notifyItemInserted(options.size() - 1);
          }
        }
        catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        AppApplication.onAuthError(getApplicationContext());
      }
    });
  }

  /**
   * Displays the options list; row and view type both come from the entry at each position.
   */
  protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
      return options.size();
    }

    @Override
    public int getItemViewType(int position) {
      // A null entry selects view type 0, the progress row, and any OptionVO selects type 1, the
      // item row.
      if (options.get(position) == null)
        return 0;
      else
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
      // Progress rows have nothing to bind; only item rows are filled.
      if(holder instanceof ViewHolder) {
        ViewHolder item = (ViewHolder)holder;
        OptionVO vo = options.get(position);

        item.mTitleTV.setText(vo.name);
        // An option name of the literal text "null" is shown as empty.
        item.mOptionTV.setText(vo.optionName.equals("null") ? "" : vo.optionName);
        // Line totals multiply by quantity; for example, 3 × 12000 gives 36000 for price, and 3 ×
        // 100 gives 300 points.
        item.mPriceTV.setText(Utils.formatIntWithCommas(vo.quantity * vo.price) + "원");
        item.mPointTV.setText(Utils.formatIntWithCommas(vo.quantity * vo.point) + "P");
        item.mQuantityTV.setText(Integer.toString(vo.quantity) + "개");

        ImageLoader.getInstance().displayImage(vo.image, item.mImageIV, AppApplication.plainImageOptions);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      View convertView;

      // The inflater is fetched once and reused for every row.
      if (inflater == null) inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      if (viewType == 1) {
        convertView = inflater.inflate(R.layout.row_mall_buy, null);

        viewHolder = new ViewHolder(convertView);
      }
      else {
        // Inflating without a parent drops the root layout parameters, so the progress row is
        // given its own: full width and content height.
        convertView = inflater.inflate(R.layout.progress_item, null);
        convertView.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        ));

        viewHolder = new ProgressViewHolder(convertView);
      }

      return viewHolder;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
      public ProgressViewHolder(View itemView) {
        super(itemView);
      }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.title) public TextView  mTitleTV;
      @BindView(R.id.option) public TextView  mOptionTV;
      @BindView(R.id.quantity) public TextView  mQuantityTV;
      @BindView(R.id.price) public TextView  mPriceTV;
      @BindView(R.id.point) public TextView  mPointTV;
      @BindView(R.id.image) public ImageView mImageIV;

      /**
       * ButterKnife fills the six row fields from the row view. The whole row is registered as its
       * own click listener.
       */
      public ViewHolder(View convertView) {
        super(convertView);

        ButterKnife.bind(this, convertView);
        convertView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        getPosition();
      }
    }
  }
}
