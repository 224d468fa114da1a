/*
 * Shows a vertical list of text and image rows fetched from the server for one adoption id.
 * newInstance keeps the content type and adoption id both in fields and in the arguments Bundle.
 * onCreateView binds the views, reads those values back and calls loadContent, which builds a
 * fresh list and adapter and posts the request. The success callback appends each non-empty entry
 * to the shared items list, notifies the adapter, then chooses between the list layout and the
 * no-data layout. Each entry's type becomes its view type, so type 0 draws as text and any other
 * value as an image whose text is its address.
 */
package mc.fragment.donation;

import android.content.Context;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonationContentFragment extends Fragment {
    @BindView(R.id.listView) protected RecyclerView mListLV;
    @BindView(R.id.mainLayout) protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout) protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.noDataText) protected TextView mNoDataTV;

    /**
     * Set only by newInstance and not stored in the arguments, so it is null in a fragment the
     * system recreated with the no-argument constructor; onCreateViewHolder then takes one from
     * the activity.
     */
    private LayoutInflater inflater;

    /**
     * Appended to by the response callback and read by the adapter; loadContent replaces it before
     * the adapter is attached, so getItemCount has a list once the view exists.
     */
    private ArrayList<WriteVO> items;
    private ListAdapter adapter;
    /**
     * View type that selects a text row; an item with any other type, for example 1, gets an image
     * row.
     */
    private int textViewType = 0;
    /**
     * Both contentType and adoptId are read back from the arguments in onCreateView, because a
     * recreated fragment starts with these defaults of 0.
     */
    private int contentType = 0;
    private int adoptId = 0;

    /**
     * Stores the inflater, content type and adoption id straight on the new instance, in the
     * order AdoptDetailActivity passes them (its page position 1 is the type). Only contentType 1
     * sets the adopt parameter and the endpoint.
     */
    public static DonationContentFragment newInstance(LayoutInflater aInflater, int type, int aId) {
        DonationContentFragment fragment = new DonationContentFragment();
        fragment.inflater = aInflater;
        fragment.adoptId = aId;
        fragment.contentType = type;
        Bundle args = new Bundle();
        args.putInt("adoptId", aId);
        args.putInt("contentType", type);
        fragment.setArguments(args);

        return fragment;
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image) public ImageView imageIV;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text) public TextView textTV;

            public TextHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's own type field is the view type that onCreateViewHolder compares with
            // textViewType.
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The holder's class, not the item type, picks the branch, so binding follows whatever
            // onCreateViewHolder built for that view type.
            if (holder instanceof  TextHolder) {
                ((TextHolder) holder).textTV.setText(items.get(position).text);
            } else {
                ImageHolder imageHolder = (ImageHolder) holder;
                // For image rows the text field holds the image address, which ImageLoader loads
                // asynchronously with the app-wide plain display options.
                ImageLoader.getInstance().displayImage(items.get(position).text, imageHolder.imageIV, AppApplication.plainImageOptions);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder viewHolder;

            if (viewType == textViewType) {
                View view = inflater.inflate(R.layout.row_just_text, null);
                viewHolder = new TextHolder(view);
            } else {
                View view = inflater.inflate(R.layout.row_just_image, null);
                viewHolder = new ImageHolder(view);
            }

            return viewHolder;
        }
    }

    private void initAdapter(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_boast_text, null);
        ButterKnife.bind(this, v);

        // A value in the arguments wins; a missing key keeps the current field value.
        if (getArguments() != null) {
            adoptId = getArguments().getInt("adoptId", adoptId);
            contentType = getArguments().getInt("contentType", contentType);
        }

        // Runs on every view creation, so a recreated view starts with an empty list and fetches
        // again.
        loadContent();

        if(contentType == 1)
            mNoDataTV.setText("준비 중입니다~~");

        return v;
    }

    private void loadContent(){
        // Pull-to-refresh is turned off, since content is loaded only here.
        mRefreshLayout.setEnabled(false);

        items = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new ListAdapter();
        mListLV.setLayoutManager(mLayoutManager);
        mListLV.setHasFixedSize(true);
        mListLV.setAdapter(adapter);

        RequestParams params = new RequestParams();
        String url = "";
        if(contentType == 1) {
            params.put("adopt", adoptId);
            url = "https://api.example:40398/adopt/donationIntroList";
        }

        HttpHandler.sendPost(getActivity(), url, params, new CustomJsonHttpResponse(getActivity(), url, params) {
            // A failure with a JSON body only shows the connection-failure toast, while the screen
            // is still shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // getString needs an attached fragment, so the toast is skipped once the fragment
                // is no longer added.
                if (isAdded())
                    Utils.showToast(getActivity(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("DonationContentListFragment = " + response.toString());

                // Stops before touching any view when the list view is not bound.
                if (mListLV == null)
                    return;

                try {
                    // A missing or non-array content key throws here and goes to the catch branch
                    // with nothing added.
                    JSONArray listAry = response.getJSONArray("content");

                    int cntListAry = listAry.length();
                    if (adapter == null) {
                        initAdapter();
                    }

                    if (mListLV != null) {
                        for (int k = 0; k < cntListAry; ++k) {
                            JSONObject item = listAry.getJSONObject(k);
                            // A missing type defaults to 0, which gives a text row.
                            int type = item.optInt("type", 0);
                            String text = Utils.sanitizeString(item.optString("text", ""));
                            // Entries whose text is empty after Utils.sanitizeString are skipped;
                            // with three entries where the second is empty, two rows are inserted,
                            // at positions 0 and 1.
                            if (!text.equals("")) {
                                items.add(new WriteVO(0, type, text));
                                // Each insert is announced at the list's new last index, so rows
                                // appear one by one as they are parsed.
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                        }
                    }

                    // The no-data layout is chosen only when the response array is empty and no
                    // items exist; otherwise the list layout is made visible if it was hidden.
                    if (cntListAry == 0 && items.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else if(mMainLayout.getVisibility() == View.GONE){
                        mMainLayout.setVisibility(View.VISIBLE);
                        mNodataLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A parse error partway through keeps rows already added, so this choice rests
                    // on items alone: with two rows added before the bad entry, the list stays
                    // shown.
                    if (items.size() == 0) {
                        mMainLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    } else if(mMainLayout.getVisibility() == View.GONE){
                        mMainLayout.setVisibility(View.VISIBLE);
                        mNodataLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure with a plain-text body goes to AppApplication.onAuthError instead of
                // showing the connection toast.
                AppApplication.onAuthError(getActivity());
            }
        });
    }
}
