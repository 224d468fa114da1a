/*
 * Configures a GridView as a seven-column month grid with 1 px spacing and stretched columns, and
 * measures it at full content height. An item click first goes to the CalendarMonthAdapter held in
 * the adapter field, which is then invalidated, and then to the OnDataSelectionListener if one is
 * set.
 */
package mc.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import mc.module.OnDataSelectionListener;

/**
 * A view that shows items in a month-long schedule.
 */
public class CalendarMonthView extends GridView {

    private OnDataSelectionListener listener;

    CalendarMonthAdapter adapter;

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setVerticalSpacing(1);
        setHorizontalSpacing(1);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setNumColumns(7);
        setOnItemClickListener(new OnItemClickAdapter());
    }

    public OnDataSelectionListener getOnDataSelectionListener() {
        return listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the grid measure all of its rows. The
        // measured height is then written into the layout params, so a scrolling parent shows the
        // whole grid.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0xFFFFFF,
                MeasureSpec.AT_MOST));

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }

    public void setOnDataSelectionListener(OnDataSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseAdapter getAdapter() {
        return (BaseAdapter) super.getAdapter();
    }

    class OnItemClickAdapter implements AdapterView.OnItemClickListener {

        public OnItemClickAdapter() {
        }

        @Override
        public void onItemClick(AdapterView parent, View view, int position,
                                long id) {
            // Reads the adapter field rather than getAdapter(), so the adapter callback runs only
            // when that field holds an adapter.
            final CalendarMonthAdapter adapter = CalendarMonthView.this.adapter;
            if (adapter != null) {
                adapter.onItemSelected(position);
                adapter.notifyDataSetInvalidated();
            }

            if (listener != null) {
                listener.onItemSelected(parent, view, position, id);
            }
        }
    }


}
