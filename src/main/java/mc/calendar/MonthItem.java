/*
 * Holds the day of month for one grid cell, where 0 marks a blank cell outside the month.
 */
package mc.calendar;

public class MonthItem {

    private int day;

    public MonthItem(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }
}
