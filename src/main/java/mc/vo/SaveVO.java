/*
 * Holds one points-history row: its number, point amount, title and time, set once by the
 * constructor.
 */
package mc.vo;

/**
 * A row of the saved-points history.
 */
public class SaveVO {
    public int save;
    public int point;
    public String title;
    public String time;

    public SaveVO(int save, int point, String title, String time) {
        this.save = save;
        this.point = point;
        this.title = title;
        this.time = time;
    }
}
