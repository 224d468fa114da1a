/*
 * Shows a dialog with a vertical list of every integer from a minimum to a maximum, both included.
 * Tapping a row passes that number to the listener, if one is set, and closes the dialog. setRange
 * must be called before the dialog is first shown, because onCreate builds the shared numbers list
 * once from minNumber and maxNumber. The inner adapter reads that list for its count, row types
 * and labels, and its row holders read it again on click.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mc.dogcat.R;
import mc.module.OnNumberDialogListener;

public class NumberDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private OnNumberDialogListener listener;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private ArrayList<Integer> numbers;

    /**
     * Both default to 0, so without setRange the list holds the single row 0; if min is above max
     * the loop adds nothing and the list is empty.
     */
    private int minNumber = 0, maxNumber = 0;

    public NumberDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Runs from onCreate after the list view lookup; if the layout has no listView the null check
     * skips it and no adapter is ever set.
     */
    private void initRecyclerView() {
        if(recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    public void setListener(OnNumberDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the bounds; calls after onCreate has built the list do not change the rows
     * shown.
     */
    public void setRange(int min, int max) {
        minNumber = min;
        maxNumber = max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_birth);

        recyclerView = findViewById(R.id.listView);

        // Range 3 to 5 gives rows 3, 4 and 5, in rising order.
        numbers = new ArrayList<>();
        for(int i = minNumber; i <= maxNumber; i++) {
            numbers.add(Integer.valueOf(i));
        }
        // The adapter is set only after numbers is filled, so the list sees the full count on its
        // first layout.
        initRecyclerView();
    }

    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return numbers.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 picks a number row and type 0 a progress row; the list built in onCreate
            // holds only non-null values, so it yields type 1 for every row.
            return (numbers.get(position) == null ? 0 : 1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Progress rows carry no text, so only number rows are bound.
            if(holder instanceof ViewHolder) {
                ((ViewHolder)holder).numTV.setText(Integer.toString(numbers.get(position)));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
            RecyclerView.ViewHolder viewHolder;
            // The inflater is made on the first holder and kept in the dialog's field for all
            // later rows.
            if(inflater == null) {
                inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if(itemType == 1) {
                // Inflated without a parent, so the row gets explicit params that fill the list's
                // width and wrap its content height.
                View v = inflater.inflate(R.layout.row_birth, null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(layoutParams);
                viewHolder = new ViewHolder(v);
            } else {
                View v = inflater.inflate(R.layout.progress_item,null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(layoutParams);
                viewHolder = new ProgressViewHolder(v);
            }
            return viewHolder;
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.num)
            public TextView numTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // getPosition gives the row's place at click time, which indexes the same
                    // numbers list the label came from.
                    listener.onNumberSelected(numbers.get(getPosition()));
                }

                // The dialog closes on any tap, whether or not a listener is set.
                dismiss();
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View v) {
                super(v);
            }
        }

    }
}
