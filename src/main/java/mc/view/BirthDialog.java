/*
 * A cancelable dialog with no title shows a vertical list of numbers for picking a year value or a
 * month, and reports the tapped value to listeners. The constructor fixes the mode and the label
 * of the first row. onCreate then builds the item list before setupList attaches the adapter.
 * ListAdapter reads the dialog's items, mode, selection, inflater and listeners directly. Each
 * row's click handler forwards the value at its position to whichever listeners were set before
 * the tap.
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
import mc.module.OnBirthChange;
import mc.module.OnBirthDetailChange;

public class BirthDialog extends Dialog {
	private OnBirthChange birthChangeListener;
	private OnBirthDetailChange birthDetailListener;
	private RecyclerView recyclerView;
	private Context context;
	private LayoutInflater inflater = null;
	
	// 0 : 년도, 그 외 : 월
	private int mode = 0;
	
	// 상세 변경 리스너에 함께 전달되는 플래그
	private boolean detailFlag = false;

	// 1 이면 첫 항목을 모름으로, 그 외에는 전체로 표시한다.
	private int selection = -1;

	private ListAdapter adapter = null;

	private ArrayList<Integer> items;
	
	/**
	 * A mode of 0 builds 52 year entries and any other value builds 13 month entries; a selection
	 * of 1 labels the first row 모름, and any other value labels it 전체.
	 */
	public BirthDialog( @NonNull Context context, @StyleRes int themeResId, int mode
			, int selection) {
		super(context, themeResId);
		
		this.context = context;
		this.mode = mode;
		this.selection = selection;
	}

	/**
	 * Needs recyclerView, so it runs after findViewById in onCreate; if the layout has no
	 * listView, no adapter is attached and the list stays empty.
	 */
	private void setupList()
	{
		if (this.recyclerView != null) {
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(
					this.context);

			mLayoutManager.setOrientation(RecyclerView.VERTICAL);
			this.recyclerView.setLayoutManager(mLayoutManager);

			adapter = new ListAdapter();
			this.recyclerView.setAdapter(adapter);
		}
	}
	
	public void setBirthDetailChangeListener(OnBirthDetailChange detailChangeListener
	, boolean flag) {
		this.birthDetailListener = detailChangeListener;
		this.detailFlag = flag;
	}
	
	public void setBirthChangeListener(OnBirthChange birthChangeListener) {
		this.birthChangeListener = birthChangeListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(R.layout.dialog_birth);
		
		this.recyclerView = (RecyclerView) findViewById(R.id.listView);
		
		// Each list starts at -1, the value passed when the label row is tapped. Mode 0 yields
		// -1..50 and any other mode -1..11, so a row's value is its position minus one; for
		// example, position 5 holds 4.
		this.items = new ArrayList<>();
		if (this.mode == 0) {
			for (int i = -1; i < 51; i++) {
				this.items.add(i);
			}
		} else {
			for (int i = -1; i < 12; i++) {
				this.items.add(i);
			}
		}
		
		// The items are filled before the adapter is created, so the first layout pass already
		// sees the full count.
		setupList();
	}
	
	protected class ListAdapter
			extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
		@Override
		public int getItemViewType(int position) {
			
			int type = 1;
			
			// A null entry would select the progress row layout (type 0); integer entries get the
			// number row (type 1).
			if (items.get(position) == null)
				type = 0;
			
			return type;
		}
		
		@Override
		public int getItemCount() {
			
			return items.size();
		}
		
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder vh = null;
			
			// The inflater is fetched once and cached on the dialog, then shared by every holder
			// created afterward.
			if (inflater == null) {
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			
			if (viewType == 1) {
				View view = inflater.inflate(R.layout.row_birth, null);
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				
				vh = new ViewHolder(view);
			} else {
				View v = inflater.inflate(R.layout.progress_item, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				
				vh = new ProgressViewHolder(v);
			}
			
			return vh;
		}
		
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
			if (viewHolder instanceof ViewHolder) {
				ViewHolder holder = (ViewHolder) viewHolder;

				// Position 0 shows a text label instead of its value -1; for example, in year mode
				// with selection 1, position 3 shows 2.
				if (selection == 1) {
					if (position == 0) {
						holder.numTV.setText("모름");
					} else {
						holder.numTV.setText(Integer.toString(items.get(position)));
					}
				} else {
					if (position == 0) {
						holder.numTV.setText("전체");
					} else {
						holder.numTV.setText(Integer.toString(items.get(position)));
					}
				}
			}
		}
		
		protected class ViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener {
			@BindView(R.id.num) public TextView numTV;
			
			public ViewHolder( View itemView ) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				itemView.setOnClickListener(this);
			}
			
			/**
			 * Sends the same number the row shows, or -1 for the label row. Both listeners fire if
			 * both are set: mode 0 calls onYearChanged and onBirthDetailSelected, and other modes
			 * call onMonthChanged and onBirthDetailUnselected. This handler does not dismiss the
			 * dialog.
			 */
			@Override
			public void onClick(View v) {
				if (birthChangeListener != null) {
					if (mode == 0) {
						birthChangeListener.onYearChanged(items.get(getPosition()));
					} else {
						birthChangeListener.onMonthChanged(items.get(getPosition()));
					}
				}
				
				if (birthDetailListener != null) {
					if (mode == 0) {
						birthDetailListener.onBirthDetailSelected(detailFlag, items.get(getPosition()));
					} else {
						birthDetailListener.onBirthDetailUnselected(detailFlag, items.get(getPosition()));
					}
				}
			}
		}
		
		/**
		 * Holds the progress_item layout, which has no bound fields, so onBindViewHolder leaves it
		 * untouched.
		 */
		public class ProgressViewHolder
				extends RecyclerView.ViewHolder {
			
			public ProgressViewHolder( View view ) {
				super(view);
			}
		}
	}
}
