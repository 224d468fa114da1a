/*
 * Shows a vertical list of animals, each with a nickname and an image, built from a JSON array
 * given to newInstance. newInstance keeps the inflater and the array in fields. onCreateView binds
 * the views, creates an empty list and adapter, then passes the stored array to setData. setData
 * appends one entry per object with a nonempty nickname and notifies the adapter of each insert.
 * The adapter reads the same animals list, so setData works only after onCreateView has created
 * the list and the adapter.
 */
package mc.fragment.temp.receive;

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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.AnimalVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempReceiveAnimalFragment extends Fragment {

    @BindView(R.id.listView)
    protected RecyclerView mListLV;
    @BindView(R.id.mainLayout)
    protected LinearLayout mMainLayout;
    @BindView(R.id.noDataLayout)
    protected RelativeLayout mNodataLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    private LayoutInflater layoutInflater;
    private ListAdapter adapter;
    private ArrayList<AnimalVO> animals;
    /**
     * Stays null unless newInstance was given an array; onCreateView checks it before parsing.
     */
    private JSONArray animalArray = null;

    /**
     * Matches the 0 that getItemViewType always returns, so every row gets a ViewHolder.
     */
    private int itemType = 0;

    public static TempReceiveAnimalFragment newInstance(LayoutInflater layoutInflater, JSONArray animalArray) {
        TempReceiveAnimalFragment fragment = new TempReceiveAnimalFragment();
        fragment.layoutInflater = layoutInflater;
        fragment.animalArray = animalArray;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_boast, null);
        // Must come before the field calls below, which would otherwise act on null views.
        ButterKnife.bind(this, view);

        // Turns off the pull-to-refresh gesture, since the list is filled only from the stored
        // array.
        mRefreshLayout.setEnabled(false);

        animals = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ListAdapter();

        // listview 설정
        mListLV.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes don't change its own size, so inserts need no
        // layout pass of the list itself.
        mListLV.setHasFixedSize(true);
        mListLV.setAdapter(adapter);

        // With a null or empty array, nothing is added and the list stays empty.
        if(this.animalArray != null && this.animalArray.length() > 0) {
            setData(this.animalArray);
        }

        return view;
    }

    /**
     * Appends without clearing, so a second call adds its entries after the existing ones. For
     * example, an array holding {"nick":"A","image":"u"}, {"image":"v"} and {"nick":""} adds only
     * A, at position 0.
     */
    public void setData(JSONArray animalArray) {
        Utils.logDebug("setData = " + animalArray.toString());
        for (int i = 0; i < animalArray.length(); i++) {
            try {
                JSONObject jsonObject = animalArray.getJSONObject(i);
                // Missing keys become empty strings before sanitizing, so an object without "nick"
                // is skipped below.
                String strNick = Utils.sanitizeString(jsonObject.optString("nick", ""));
                String strImage = Utils.sanitizeString(jsonObject.optString("image", ""));
                // Only logs; the add below still needs the list that onCreateView creates.
                if(this.animals == null) Utils.logDebug("What?");
                if(!strNick.equals("")) {
                    this.animals.add(new AnimalVO(strNick, strImage));
                    // Index of the entry just appended, so only that row is inserted in the view.
                    adapter.notifyItemInserted(this.animals.size()-1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Falls back to the activity's inflater when newInstance got none.
            if(layoutInflater == null) {
                layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Any other view type leaves the holder null.
            if(viewType == itemType) {
                View view = layoutInflater.inflate(R.layout.row_friend, null);
                viewHolder = new ViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder)holder;
                viewHolder.nickTV.setText(animals.get(position).nick);
                // The image loads asynchronously into imageIV; an earlier request for a recycled
                // row's ImageView is replaced by this one.
                ImageLoader.getInstance().displayImage(animals.get(position).imageUrl, viewHolder.imageIV, AppApplication.noScaleImageOptions);
            }
        }

        @Override
        public int getItemCount() {
            return animals.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            public ImageView imageIV;
            @BindView(R.id.clear)
            public ImageView clearIV;
            @BindView(R.id.nick)
            public TextView nickTV;
            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the generated ViewHolder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
