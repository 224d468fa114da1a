/*
 * Lays out one month as a 42-cell, seven-column grid for a GridView. A shared Calendar set to day
 * 1 of the shown month drives updateMonthData, which derives the first-day column, year, month and
 * day count. buildItems turns those fields into MonthItem cells, with 0 for blank cells, and
 * rebuilds dayList with one CalendarVO per real day. getView reads both the cell's day number and,
 * for real days, dayList entry day-1. nextMonth and previousMonth shift the calendar and must run
 * updateMonthData before buildItems, because buildItems reads the fields it sets.
 */
package mc.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import mc.dogcat.R;
import mc.vo.CalendarVO;

/**
 * Provides the data for a {@link CalendarMonthView} and creates a view per
 * day.
 */
public class CalendarMonthAdapter extends BaseAdapter {
    /**
     * Always 42 cells (six weeks of seven), indexed by grid position; a cell holds 0 when it falls
     * before day 1 or after the month's last day.
     */
    private MonthItem[] items;
    private int columnCount = 7;
    /**
     * Grid column of day 1 (0 = Sunday through 6 = Saturday), from getWeekdayColumn; buildItems
     * subtracts it so day 1 lands in that column.
     */
    int firstDayOffset;
    int firstDayOfWeek;
    int daysInMonth;
    int year;
    int month;
    Calendar calendar;
    /**
     * One entry per real day in ascending order, so day d sits at index d-1; getView depends on
     * that mapping.
     */
    public ArrayList<CalendarVO> dayList = new ArrayList<>();

	static {
		Color.rgb(225, 225, 225);
		Color.rgb(12, 32, 158);
	}

    Context context;


    /**
     * Maps the default locale's first weekday to an offset: Saturday gives 6, Monday gives 1, and
     * Sunday or any other day gives 0.
     */
    public static int getWeekStartOffset() {
        int weekStart = Calendar.getInstance().getFirstDayOfWeek();
        if (weekStart == Calendar.SATURDAY) {
            return 6;
        } else if (weekStart == Calendar.MONDAY) {
            return 1;
        }
        return 0;
    }

    /**
     * Gregorian day count for a zero-based Calendar month. February and any unexpected value take
     * the leap rule: 2000 gives 29 (divisible by 400), 1900 gives 28 (divisible by 100 but not by
     * 400), and 2024 gives 29.
     */
    private int getDaysInMonth(int year, int month) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
            default:
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
        }
    }

    public CalendarMonthAdapter(Context context) {
        this.context = context;
        initCalendar();
    }

    private void initCalendar() {
        // The array is allocated once here; buildItems refills every slot in place on each month
        // change.
        items = new MonthItem[42];
        calendar = Calendar.getInstance();
        updateMonthData();
        buildItems();
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void updateMonthData() {
        // Pinning the date to day 1 makes DAY_OF_WEEK report the weekday the month starts on,
        // which feeds firstDayOffset.
        calendar.set(Calendar.DATE, 1);
        firstDayOffset = getWeekdayColumn(calendar.get(Calendar.DAY_OF_WEEK));
        firstDayOfWeek = calendar.getFirstDayOfWeek();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        daysInMonth = getDaysInMonth(year, month);
        getWeekStartOffset();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_calendar, null);
        int day = items[position].getDay();
        TextView dayTV = (TextView) row.findViewById(R.id.day);
        ImageView checkIV = (ImageView) row.findViewById(R.id.check);

        Calendar today = Calendar.getInstance();
        int todayDate = today.get(Calendar.DATE);
        int todayMonth = today.get(Calendar.MONTH);

        String dayText = Integer.toString(day);
        // The position modulo 7 gives the column; for example, position 13 is column 6.
        int weekdayColumn = position % columnCount;

        if (day != 0) {
            LinearLayout dayLayout = (LinearLayout) row.findViewById(R.id.dayLayout);
            dayLayout.setVisibility(View.VISIBLE);

            // Index day-1 matches because buildItems added days 1..daysInMonth to dayList in
            // order.
            CalendarVO dayVO = dayList.get(day - 1);
            if (dayVO.check == 1) {
                checkIV.setVisibility(View.VISIBLE);
            }

			dayTV.setText(dayText);

            switch (weekdayColumn) {
                case 0:
                    dayTV.setTextColor(Color.RED);
                    break;
                case 6:
                    dayTV.setTextColor(Color.BLUE);
                    break;
            }
        } else {
            dayTV.setText("");
            checkIV.setVisibility(View.INVISIBLE);
        }
        return row;
    }

    /**
     * Cell i gets day i + 1 - firstDayOffset when that value lies in 1..daysInMonth, otherwise 0.
     * For example, a 30-day month starting on Wednesday (offset 3) gives cells 0-2 = 0, cell 3 =
     * day 1, cell 32 = day 30, and cells 33-41 = 0. Each call recreates dayList, so every check
     * flag starts at 0.
     */
    public void buildItems() {
        dayList.clear();

        for (int i = 0; i < 42; i++) {
            int dayNumber = i + 1 - firstDayOffset;
            if (dayNumber < 1 || dayNumber > daysInMonth) {
                dayNumber = 0;
            }

            if (dayNumber != 0) {
                dayList.add(new CalendarVO(dayNumber, 0));
            }

            items[i] = new MonthItem(dayNumber);
        }
    }

    /**
     * Order matters: move the calendar, recompute the derived fields, rebuild the cells, then tell
     * the grid to redraw.
     */
    public void nextMonth() {
        calendar.add(Calendar.MONTH, 1);
        updateMonthData();
        buildItems();
        this.notifyDataSetChanged();
    }

    public void previousMonth() {
        calendar.add(Calendar.MONTH, -1);
        updateMonthData();
        buildItems();
        this.notifyDataSetChanged();
    }

    public void onItemSelected(int index) {
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Converts Calendar's one-based DAY_OF_WEEK (Sunday = 1) to a zero-based, Sunday-first column;
     * any other value falls back to 0.
     */
    private int getWeekdayColumn(int weekday) {
        switch (weekday) {
            case Calendar.SUNDAY:
                return 0;
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
        }
        return 0;
    }
}
