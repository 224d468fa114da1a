/*
 * Defines a dialog that holds a list of NewsVO items, plus a RecyclerView adapter that draws that
 * list. The adapter reaches the dialog's list, inflater and context through its owner field. A
 * null entry is drawn as a full-width progress row and any other entry as a row_boast row.
 * Clicking a row through ViewHolder only writes a debug log.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.NewsVO;

public class NewsDialog extends Dialog
{
    private Context context;
    private ArrayList<NewsVO> news;
    /**
     * Created by the adapter on first need and then reused for every row.
     */
    private LayoutInflater inflater;

    protected NewsDialog(Context context){
        super(context);
        this.context = context;
    }




    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            NewsDialog owner;
            @Override
            public int getItemCount() {
                return owner.news.size();
            }
            @Override
            public int getItemViewType(int position) {
                // Type 0 marks a null placeholder entry and type 1 a real item. onCreateViewHolder
                // maps these to ProgressViewHolder and ViewHolder.
                return owner.news.get(position)==null?0:1;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                boolean isHolder = (holder instanceof ViewHolder);
            }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 각 아이템 Row 의 Layout 을 정한다
            if (owner.inflater == null) {
                owner.inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (viewType == 1) { // 일반적인 뷰
                View view = owner.inflater.inflate(R.layout.row_boast, null);
                RecyclerView.ViewHolder vh = new ViewHolder(view);
                return vh;
            } else { // 기본값, 데이터가 없을 때
                View view = owner.inflater.inflate(R.layout.progress_item, null);
                // The row is inflated without a parent, so its width is set to MATCH_PARENT here
                // to make the progress row span the list.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RecyclerView.ViewHolder vh = new ProgressViewHolder(view);
                return vh;
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ViewHolder(View view) {
                super(view);
                // Runs ButterKnife binding on this holder against the row view before the row is
                // made clickable.
                ButterKnife.bind(this, view);

                // Row 의 View 를 클릭할 때 반응하도록 한다
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utils.logDebug("Go Acitivyt ?");
            }
        }
    }
}
