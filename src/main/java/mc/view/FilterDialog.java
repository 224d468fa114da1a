/*
 * Shows a category picker dialog: onCreate builds a fixed list of four categories with the first
 * one preselected and lays them out in a four-column grid, and the inner adapter draws each entry
 * with the selected one highlighted. Tapping a row makes that category the only selection, reports
 * its id to the listener, shows a toast and dismisses the dialog. The narrow variant drops the
 * first entry, hides the close bar and lets the grid shrink to its content. The category list,
 * inflater and listener are shared by the dialog and its adapter.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mc.dogcat.R;
import mc.module.OnFilterListener;
import mc.vo.CateVO;

public class FilterDialog extends Dialog {
    public RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private CateAdapter adapter;

    public Context context;
    public LayoutInflater inflater;
    /**
     * Rows in display order, read by the adapter on every call; it stays empty until onCreate
     * fills it.
     */
    private ArrayList<CateVO> cates = new ArrayList<>();
    /**
     * When true, onCreate removes the first category and hides the close bar.
     */
    private boolean narrow = false;

    /**
     * Row clicks call this with no null check, so it must be set before the user taps a category.
     */
    public OnFilterListener listener;
    public void setListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public FilterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public FilterDialog(@NonNull Context context, @StyleRes int themeResId, boolean narrow) {
        super(context, themeResId);
        this.context = context;
        this.narrow = narrow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_shop_mall_cate);
        recyclerView = this.findViewById(R.id.listView);
        this.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Display order is not id order: positions 0 to 3 hold ids 0, 2, 1, 3, so clicks report
        // the entry's id, not its position.
        cates.add(new CateVO(0, "전체"));
        cates.add(new CateVO(2, "강아지"));
        cates.add(new CateVO(1, "고양이"));
        cates.add(new CateVO(3, "기타"));
        // The dialog opens with the id 0 entry highlighted.
        cates.get(0).selected = true;

        // Four columns fit all four entries in a single row.
        layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CateAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // The preselected entry is removed after the adapter is attached, leaving ids 2, 1, 3 with
        // none highlighted; notifyDataSetChanged redraws the grid with three items.
        if (narrow) {
            cates.remove(0);
            adapter.notifyDataSetChanged();
            findViewById(R.id.closeLayout).setVisibility(View.GONE);
            recyclerView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }


    /**
     * Holds no data of its own and reads the dialog's cates list on every call.
     */
    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * Every entry whose id matches the tapped one is selected and all others are cleared,
             * and the listener is called once per match; for example, tapping position 1 selects
             * id 2.
             */
            @Override
            public void onClick(View view) {
                final int position = getPosition();
                final CateVO cate = cates.get(position);
                for (CateVO vo : cates) {
                    if (vo.id == cate.id) {
                        vo.selected = true;
                        listener.onFilterChanged(vo.id);
                    } else {
                        vo.selected = false;
                    }
                }
                Toast.makeText(context, cate.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();
                // Redraws so the highlight moves to the new selection before the dialog closes.
                adapter.notifyDataSetChanged();
                dismiss();
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder vh, int position) {
            final CateVO cate = cates.get(position);
            vh.nameTV.setText(cate.name);
            Resources resources = context.getResources();
            // Selected rows invert the unselected scheme: the blackBrown used for unselected text
            // becomes the background.
            if (cate.selected) {
                vh.layout.setBackgroundColor(resources.getColor(R.color.blackBrown));
                vh.nameTV.setTextColor(resources.getColor(R.color.whiteText));
            } else {
                vh.layout.setBackgroundColor(resources.getColor(R.color.whiteBg));
                vh.nameTV.setTextColor(resources.getColor(R.color.blackBrown));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Created on first use, then kept on the dialog for later rows.
            if (inflater == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Inflated with no parent, so the layout_ attributes on the row's root are not applied
            // inside the grid.
            ViewHolder vh = new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
            return vh;
        }

        @Override
        public int getItemCount() {
            return cates.size();
        }
    }
}
