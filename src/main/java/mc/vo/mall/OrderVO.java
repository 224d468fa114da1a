/*
 * Holds one order-list row in public fields, which the constructor fills as given without checking
 * or copying them.
 */
package mc.vo.mall;

/**
 * A row of the order list.
 */
public class OrderVO {
    public int od;
    public int status;
    public String odNum;
    public String title;
    public String date;

    public OrderVO(int od, int status, String odNum, String title, String date) {
        this.od = od;
        this.status = status;
        this.odNum = odNum;
        this.title = title;
        this.date = date;
    }
}
