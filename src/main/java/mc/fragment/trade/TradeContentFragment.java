/*
 * Shows a vertical list of text and image entries parsed from a JSON array. newInstance stores the
 * array, and onCreateView binds the views, creates the item list and adapter, then turns each
 * object into a WriteVO and notifies the adapter per insert. addItems appends more entries the
 * same way, so it needs onCreateView to have run. The adapter picks a text or image row from each
 * item's type and loads images by URL through ImageLoader, and tapping an image row opens it in
 * TouchImageViewActivity.
 */
package mc.fragment.trade;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mc.activity.TouchImageViewActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeContentFragment extends Fragment {
    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Inflater handed in by newInstance; if it is null, onCreateViewHolder falls back to the
     * activity's inflater service.
     */
    private LayoutInflater inflater;

    /**
     * Entries shown when the view is first created; stays null unless newInstance set it, and then
     * the list starts empty.
     */
    private JSONArray jsonData = null;

    /**
     * Backing list for the adapter; created in onCreateView, so it is null until the view exists.
     */
    private ArrayList<WriteVO> items;
    private ListAdapter adapter;

    /**
     * View type that selects a text row; every other type value gets an image row.
     */
    private int textViewType = 0;
    
    /**
     * Fields are assigned directly on the new instance rather than passed as fragment arguments.
     */
    public static TradeContentFragment newInstance(LayoutInflater inflater, JSONArray jsonData) {
        TradeContentFragment f = new TradeContentFragment();
        f.inflater = inflater;

        f.jsonData = jsonData;
        
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_boast, null);

        ButterKnife.bind(this, view);

        // Pull-to-refresh stays off; the list only changes through the JSON passed in.
        mRefreshLayout.setEnabled(false);

        items = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new ListAdapter();
        mListLV.setLayoutManager(layoutManager);
        mListLV.setHasFixedSize(true);
        mListLV.setAdapter(adapter);

        // A null or empty array leaves the list empty; mNodataLayout is not shown or hidden either
        // way.
        if(jsonData != null) {
            if(jsonData.length() > 0) {
                for(int i = 0; i < jsonData.length(); i ++) {
                    try {
                        JSONObject jsonOne = jsonData.getJSONObject(i);

                        // A missing type defaults to 0, a text row; an object with type 1 and a
                        // URL in text becomes an image row.
                        int isImage = jsonOne.optInt("type", 0);

                        // The same text field holds either message text or an image URL, depending
                        // on type.
                        String imageUrl = Utils.sanitizeString(jsonOne.optString("text", ""));

                        // Entries with empty text are dropped, so positions need not match array
                        // indexes: three objects with the middle text empty give two items.
                        if(!imageUrl.equals("")) {
                            items.add(new WriteVO(0, isImage, imageUrl));

                            // Each insert is announced at the new last position, one item at a
                            // time.
                            adapter.notifyItemInserted(items.size() - 1);
                        }
                    } catch (JSONException e) {
                        // A malformed element is logged and skipped, and the loop goes on with the
                        // next index.
                        e.printStackTrace();
                    }
                }
            }
        }

        return view;
    }

    /**
     * Parses entries as onCreateView does and appends them after the existing items; items and
     * adapter must already exist, and a null array throws.
     */
    public void addItems(JSONArray jsonData) {
        for(int i = 0; i < jsonData.length(); i ++) {
            try {
                JSONObject jsonOne = jsonData.getJSONObject(i);

                int isImage = jsonOne.optInt("type", 0);

                String imageUrl = Utils.sanitizeString(jsonOne.optString("text", ""));

                if(items == null) Utils.logDebug("What?");

                if(!imageUrl.equals("")) {
                    items.add(new WriteVO(0, isImage, imageUrl));

                    adapter.notifyItemInserted(items.size() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Holders are told apart by class; anything that is not a TextHolder is cast to
            // ImageHolder.
            if(viewHolder instanceof TextHolder) {
                ((TextHolder) viewHolder).textTV.setText(items.get(position).text);
            }else {
                ImageHolder imageHolder = (ImageHolder) viewHolder;

                // The item's text is used as the image URL, with the app's shared plain display
                // options.
                ImageLoader.getInstance().displayImage(items.get(position).text, imageHolder.imageIV, AppApplication.plainImageOptions);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Covers a fragment whose inflater was never set by newInstance.
            if(inflater == null) {
                inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RecyclerView.ViewHolder holder;

            // Type 0 gives a text row; any other value, including 1, gives an image row.
            if(viewType == textViewType) {
                View view = inflater.inflate(R.layout.row_just_text, null);

                holder = new TextHolder(view);
            }else {
                View view = inflater.inflate(R.layout.row_just_image, null);

                holder = new ImageHolder(view);
            }

            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type read from JSON is the view type, so it drives the row choice in
            // onCreateViewHolder.
            return items.get(position).type;
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            public ImageView imageIV;

            public ImageHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPosition is read at click time, so it gives the holder's current
                        // position in items.
                        WriteVO one = items.get(getPosition());

                        // type 1 is an image entry: open it full screen
                        if(one.type == 1) {
                            Intent intent = new Intent(getActivity(), TouchImageViewActivity.class);
                            // The URL is passed under the extra key image.
                            intent.putExtra("image", one.text);

                            startActivity(intent);
                        }
                    }
                });
            }
        }

        /**
         * Text rows get no click listener, so tapping them does nothing.
         */
        protected class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            public TextView textTV;

            public TextHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }
}
