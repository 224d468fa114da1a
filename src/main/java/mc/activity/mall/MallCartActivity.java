/*
 * Shows the signed-in user's cart. loadCart posts the user's number and token, appends the
 * returned entries to cartItems, then creates the list adapter and redraws the totals. Ticking a
 * row only changes local flags, while picking a quantity from the 1 to 50 dialog or removing a row
 * posts to the server, and the local list is patched from the reply before updateTotals runs. The
 * shared requesting flag allows one cart request at a time, and every callback of each request
 * resets it. Ordering passes the ticked basket ids to the purchase screen.
 */
package mc.activity.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class MallCartActivity extends BaseActivity
{
    // Vars
    private boolean requesting = false;
    /**
     * Created lazily by whichever adapter builds a row first, then shared by both adapters.
     */
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private ListAdapter listAdapter;
    private QuantityAdapter quantityAdapter;

    private Dialog quantityDialog;
    private RecyclerView quantityRV;
    /**
     * Values shown by the quantity dialog, indexed by row position, so position 0 picks 1.
     */
    private ArrayList<Integer> quantities;

    /**
     * Backing data for the cart list; the list adapter reads it by position, and totals, ordering
     * and select-all all walk it.
     */
    private ArrayList<OptionVO> cartItems = new ArrayList<>();
    /**
     * Select-all state; starts true and is flipped only by allCheckLayout, so ticking single rows
     * leaves it unchanged.
     */
    private boolean allChecked = true;
    /**
     * Basket id of the row whose quantity or remove control was last tapped; the quantity dialog
     * reads it when a number is picked, since the dialog holds no row of its own.
     */
    private int selectedBasket = 0;

    // Views
    @BindView(R.id.title)                   protected TextView mTiTleTV;
    @BindView(R.id.allCheckLayout)          protected LinearLayout mAllCheckLayout;
    @BindView(R.id.allCheckText)            protected TextView mAllCheckTextTV;
    @BindView(R.id.listView)                protected RecyclerView mListRV;
    @BindView(R.id.totalProductPrice)       protected TextView mTotalProductPriceTV;
    @BindView(R.id.totalDeliveryPrice)      protected TextView mTotalDeliveryPriceTV;
    @BindView(R.id.totalSavePoint)          protected TextView mTotalSavePointTV;
    @BindView(R.id.totalPrice)              protected TextView mTotalPriceTV;


    // Inner class
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder>
    {

        /**
         * Holder for one cart row; its listeners read the holder's position at click time instead
         * of capturing one at creation, because a recycled holder serves different items.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.title)               public TextView mTitleTV;
            @BindView(R.id.option)              public TextView mOptionTV;
            @BindView(R.id.quantity)            public TextView mQuantityTV;
            @BindView(R.id.price)               public TextView mPriceTV;
            @BindView(R.id.point)               public TextView mPointTV;
            @BindView(R.id.image)               public ImageView mImageIV;
            @BindView(R.id.checkLayout)         public LinearLayout mCheckLayout;
            @BindView(R.id.checkImage)          public ImageView mCheckIV;
            @BindView(R.id.quantityLayout)      public LinearLayout mQuantityLayout;
            @BindView(R.id.removeLayout)        public LinearLayout mRemoveLayout;

            /**
             * URL last handed to the image loader for this holder, compared on rebind to skip
             * reloading the same image.
             */
            public String lastImageUrl = "";

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);

                mCheckLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the local flag flips; nothing is sent to the server, and the totals
                        // are recomputed from the flags right after.
                        int position = getPosition();
                        if (cartItems.get(position).checked)
                        {
                            cartItems.get(position).checked = false;
                        }
                        else
                        {
                            cartItems.get(position).checked = true;
                        }

                        listAdapter.notifyItemChanged(position);
                        updateTotals();
                    }
                });

                mQuantityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored while any cart request is pending, so a new quantity cannot be
                        // sent before the previous reply has patched the list.
                        if (!requesting)
                        {
                            int position = getPosition();
                            // Stored before the dialog opens because the dialog's pick handler has
                            // no other way to know which basket to update.
                            selectedBasket = cartItems.get(position).basket;
                            quantityDialog.show();
                        }
                    }
                });

                mRemoveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!requesting)
                        {
                            int position = getPosition();
                            try {
                                selectedBasket = cartItems.get(position).basket;
                                // The row stays until the server confirms; removeItem drops it
                                // from cartItems in its success callback.
                                removeItem(selectedBasket);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int i)
        {
            OptionVO vo = cartItems.get(i);

            holder.mTitleTV.setText(vo.title);
            holder.mOptionTV.setText(vo.optionTitle);
            // Row price and points are unit values times quantity, e.g. price 12000 with quantity
            // 3 gives 36000 before formatting.
            holder.mPriceTV.setText(Utils.formatIntWithCommas(vo.quantity * vo.price) + "원");
            holder.mPointTV.setText(Utils.formatIntWithCommas(vo.quantity * vo.point) + "P");
            holder.mQuantityTV.setText(Integer.toString(vo.quantity));

            // Loads when the holder has shown nothing yet or shows a different URL; an unchanged
            // URL keeps the current bitmap when a row is rebound after notifyItemChanged.
            if (holder.lastImageUrl.equals("") || !holder.lastImageUrl.equals(vo.image))
            {
                ImageLoader.getInstance().displayImage(vo.image, holder.mImageIV, AppApplication.plainImageOptions);
                holder.lastImageUrl = vo.image;
            }

            // Both branches set the background, so a recycled holder does not keep the previous
            // item's tick color.
            if (vo.checked)
            {
                holder.mCheckLayout.setBackgroundColor(getResources().getColor(R.color.blackBrown));
            }
            else
            {
                holder.mCheckLayout.setBackgroundColor(getResources().getColor(R.color.mainGray));
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            // Inflated without a parent, so the row root's layout parameters are not resolved
            // against the RecyclerView.
            View view = inflater.inflate(R.layout.row_mall_basket, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        @Override
        public int getItemCount() {
            return cartItems.size();
        }
    }


    protected class QuantityAdapter extends RecyclerView.Adapter<QuantityAdapter.ViewHolder>
    {

        /**
         * Each quantity row is clickable as a whole; a click closes the dialog and sends the
         * picked value for selectedBasket.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            @BindView(R.id.number) public TextView mNumberTV;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view)
            {
                int position = getPosition();

                // The dialog closes before the request starts; if one is already in flight,
                // updateQuantity does nothing and the pick is dropped.
                quantityDialog.dismiss();
                int quantity = quantities.get(position);
                updateQuantity(selectedBasket, quantity);
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int i)
        {
            Integer number = quantities.get(i);

            holder.mNumberTV.setText(Integer.toString(number));
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            if (inflater == null)
            {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            View view = inflater.inflate(R.layout.row_quantity, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        @Override
        public int getItemCount() {
            return quantities.size();
        }
    }


    /**
     * Asks the server to delete one basket entry. The reply's result holds a basket id; when
     * non-zero the matching entry is removed locally and its row animated out, and zero leaves the
     * list as is. A failure carrying a JSON body shows a connection toast, while one with a plain
     * string body goes to the app's auth error handler.
     */
    private void removeItem(int basket)
    {
        if (!requesting)
        {
            requesting = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("basket", basket);

            final String endpoint = "https://shop.example:40398/malls/cartRemove";
            HttpHandler.sendPost(getApplicationContext(), endpoint, params, new CustomJsonHttpResponse(getApplicationContext(), endpoint, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                    super.onFailure(statusCode, headers, throwable, error);

                    requesting = false;

                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;

                    int result = response.optInt("result", 0);
                    if (result != 0)
                    {
                        // Remove item
                        for (int i = 0; i < cartItems.size(); i++)
                        {
                            // Matched against the id the server returned, not the one sent; only
                            // the first match is removed, and break ends the loop before the
                            // shifted indices matter.
                            if (cartItems.get(i).basket == result)
                            {
                                cartItems.remove(i);
                                listAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                    }

                    // Runs even when nothing matched, so the footer is redrawn from the current
                    // cartItems.
                    updateTotals();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    super.onFailure(statusCode, headers, s, throwable);
                    requesting = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }


    /**
     * Builds the quantity dialog once from onCreate so later taps only show it; its list is
     * vertical.
     */
    private void setupQuantityDialog()
    {
        quantityDialog = new Dialog(MallCartActivity.this, R.style.PopupDialog);
        quantityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        quantityDialog.setContentView(R.layout.dialog_quantity);
        quantityDialog.setCancelable(true);

        quantityRV = (RecyclerView)quantityDialog.findViewById(R.id.listView);

        // Load quantity items
        quantities = new ArrayList<>();
        // Gives 50 values, 1 to 50 inclusive; 0 is not offered.
        for (int i = 1; i < 51; i++)
        {
            quantities.add(i);
        }

        // Adapter
        quantityAdapter = new QuantityAdapter();
        quantityRV.setAdapter(quantityAdapter);

        // Layout manager
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        quantityRV.setLayoutManager(manager);
    }


    /**
     * Sends a new quantity for one basket. On success result is the basket id and qt the quantity;
     * the local item takes qt from the reply, not the picked value, so the row shows what the
     * server returned. Failures are handled as in removeItem.
     */
    private void updateQuantity(int basket, int quantity)
    {
        if (!requesting)
        {
            requesting = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("basket", basket);
            params.put("quantity", quantity);

            final String endpoint = "https://shop.example:40398/malls/cartUpdate";
            HttpHandler.sendPost(getApplicationContext(), endpoint, params, new CustomJsonHttpResponse(getApplicationContext(), endpoint, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                    super.onFailure(statusCode, headers, throwable, error);

                    requesting = false;

                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;

                    Utils.logDebug("Baskset Change = " + response.toString());
                    int result = response.optInt("result", 0);
                    if (result != 0)
                    {
                        // Update quantity
                        int quentity = response.optInt("qt", 0);
                        for (int i = 0; i < cartItems.size(); i++)
                        {
                            if (cartItems.get(i).basket == result)
                            {
                                cartItems.get(i).quantity = quentity;
                                listAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }

                    updateTotals();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    super.onFailure(statusCode, headers, s, throwable);
                    requesting = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }


    /**
     * Fetches the cart and appends each entry of the reply's list array to cartItems without
     * clearing it first. After parsing, whether or not it throws, the list view is set up and
     * totals drawn, so an empty or malformed reply still shows zero totals.
     */
    private void loadCart()
    {
        if (!requesting)
        {
            requesting = true;

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            final String endpoint = "https://shop.example:40398/malls/cartList";
            HttpHandler.sendPost(getApplicationContext(), endpoint, params, new CustomJsonHttpResponse(getApplicationContext(), endpoint, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                    super.onFailure(statusCode, headers, throwable, error);

                    requesting = false;

                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Utils.logDebug("Cart Respone = " + response.toString());
                    requesting = false;

                    try {
                        // A missing list key throws and is caught below, leaving cartItems as it
                        // was.
                        JSONArray list = response.getJSONArray("list");
                        if (list != null)
                        {
                            if (list.length() > 0)
                            {
                                for (int i = 0; i < list.length(); i++)
                                {
                                    JSONObject item = list.getJSONObject(i);

                                    int basket = item.optInt("basket", 0);
                                    int mp = item.optInt("mp", 0);
                                    int cp = item.optInt("cp", 0);

                                    int price = item.optInt("price", 0);
                                    int oriPrice = item.optInt("oriPrice", 0);
                                    int quantity = item.optInt("quantity", 0);
                                    String title = item.optString("title", "");
                                    int options = item.optInt("options", 0);
                                    int point = item.optInt("point", 0);

                                    // The literal text null is treated as having no option title.
                                    String optionText = item.optString("optionTitle", "");
                                    if (optionText.equals("null"))
                                    {
                                        optionText = "";
                                    }

                                    String imageUrl = item.optString("image", "");

                                    // Options above zero swap in the option price and point, e.g.
                                    // options 2, price 10000, optionPrice 12000 stores 12000 as
                                    // the unit price.
                                    if (options > 0)
                                    {
                                        price = item.optInt("optionPrice", 0);
                                        point = item.optInt("optionPoint", 0);
                                        int optionOriPrice = item.optInt("optionOriPrice", 0);
                                    }

                                    cartItems.add(new OptionVO(basket, mp, cp, options, price, point, quantity, title, optionText, imageUrl));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    setupListView();
                    updateTotals();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    super.onFailure(statusCode, headers, s, throwable);
                    requesting = false;
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }


    /**
     * Recomputes the footer from ticked items only: product total is the sum of price times
     * quantity, points likewise, and delivery is 2500 for each distinct vo.company among ticked
     * items. Example: ticked items from companies 3 and 7 give 5000 delivery plus a second note
     * line, and the final price adds that to the product total.
     */
    private void updateTotals()
    {
        int totalProductWon = 0;
        int totalDeliveryWon = 0;
        int totalPoint = 0;

        int checkedCount = 0;

        ArrayList<Integer> supplyCompanies = new ArrayList<>();

        for (OptionVO vo : cartItems)
        {
            if (vo.checked)
            {
                checkedCount++;
                int quantity = vo.quantity;
                totalProductWon += vo.price * quantity;
                totalPoint += quantity * vo.point;

                boolean alreadyCompanyAdded = false;
                // Keeps each company id once, so the list size counts distinct companies among
                // ticked items.
                for (Integer company : supplyCompanies)
                {
                    if (company == vo.company)
                    {
                        alreadyCompanyAdded = true;
                    }
                }

                if (!alreadyCompanyAdded)
                {
                    supplyCompanies.add(vo.company);
                }
            }
        }

        // Set total checked count
        mAllCheckTextTV.setText("전체선택 (총" + checkedCount + "/" + cartItems.size() + "개)");

        // Set total product price
        mTotalProductPriceTV.setText(Utils.formatIntWithCommas(totalProductWon) + "원");

        // Set total delivery price including companies
        totalDeliveryWon = supplyCompanies.size() * 2500;
        if (supplyCompanies.size() > 1)
        {
            mTotalDeliveryPriceTV.setText(Utils.formatIntWithCommas(totalDeliveryWon) + "원" + "\n" + "(서로 다른 업체에서 배송됩니다.)");
        }
        else
        {
            mTotalDeliveryPriceTV.setText(Utils.formatIntWithCommas(totalDeliveryWon) + "원");
        }

        // Set total saving points
        mTotalSavePointTV.setText(Utils.formatIntWithCommas(totalPoint) + "P");

        // Set total price
        mTotalPriceTV.setText(Utils.formatIntWithCommas(totalProductWon + totalDeliveryWon) + "원");
    }


    /**
     * Creates the layout manager and adapter only on the first call, using layoutManager as the
     * marker, so later calls keep the existing adapter.
     */
    private void setupListView()
    {
        if (layoutManager == null && mListRV != null)
        {
            layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mListRV.setLayoutManager(layoutManager);

            listAdapter = new ListAdapter();
            ((SimpleItemAnimator) mListRV.getItemAnimator()).setSupportsChangeAnimations(false);
            mListRV.setAdapter(listAdapter);
        }
    }


    /**
     * Flips select-all and applies the new state to every item, overwriting any single ticks.
     */
    @OnClick(R.id.allCheckLayout)   protected void allCheckLayout()
    {
        if (allChecked)
        {
            allChecked = false;
            mAllCheckLayout.setBackgroundColor(getResources().getColor(R.color.mainGray));

            for (int i = 0; i < cartItems.size(); i++)
            {
                cartItems.get(i).checked = false;
            }
        }
        else
        {
            allChecked = true;
            mAllCheckLayout.setBackgroundColor(getResources().getColor(R.color.blackBrown));

            for (int i = 0; i < cartItems.size(); i++)
            {
                cartItems.get(i).checked = true;
            }
        }

        // The list is only set up once the cart has loaded
        if (listAdapter != null)
        {
            listAdapter.notifyDataSetChanged();
        }
        updateTotals();
    }


    /**
     * Gathers the ticked basket ids in list order and opens the purchase screen with them, then
     * finishes the cart; with nothing ticked it only shows a toast.
     */
    @OnClick(R.id.order)    protected void order()
    {
        ArrayList<Integer> baskets = new ArrayList<>();

        // Check item selected
        boolean itemSelected = false;
        for (OptionVO vo : cartItems)
        {
            if (vo.checked)
            {
                itemSelected = true;
                break;
            }
        }

        for (int i = 0; i < cartItems.size(); i++)
        {
            if (cartItems.get(i).checked)
            {
                baskets.add(cartItems.get(i).basket);
            }
        }


        if (itemSelected)
        {
            Intent intent = new Intent(MallCartActivity.this, MallBuyActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("mp", 1);
            intent.putExtra("list", baskets);
            startActivity(intent);
            finish();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "주문하실 물건을 최소 1개이상 선택해 주세요.", Toast.LENGTH_LONG).show();
        }

    }


    @OnClick(R.id.back)    protected void back()
    {
        finish();
    }


    /**
     * Views must be bound before setupQuantityDialog and loadCart, since the load's callbacks
     * write to bound views through updateTotals.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_mall_cart);

        // Runs after setContentView because the lookups search the inflated content.
        ButterKnife.bind(this);

        mTiTleTV.setText("장바구니");

        setupQuantityDialog();
        loadCart();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


}
