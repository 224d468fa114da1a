/*
 * The (int, int) and (String, String, String) constructors serve the two calendars, and each
 * leaves the other's fields at 0 or null. In the donation form, point is text rather than a
 * number.
 */
package mc.vo;

/**
 * A day of the attendance calendar (day number and whether attended), or a row of the donation
 * calendar (nick, date, point text).
 */
public class CalendarVO {
    public int day;
    public int check;
    public String nick;
    public String date;
    public String point;

    public CalendarVO(int day, int check) {
        this.day = day;
        this.check = check;
    }

    public CalendarVO(String nick, String date, String point) {
        this.nick = nick;
        this.date = date;
        this.point = point;
    }
}
