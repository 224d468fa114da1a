/*
 * Plain serializable data holder with public fields. One constructor fills a reservation's fields
 * and the other a list row's. Any field a constructor does not set stays null or 0 until it is
 * assigned directly, as the detail-page texts must be.
 */
package mc.vo;

import java.io.Serializable;

/**
 * A pet taxi: list row, reservation, or the info and payment texts of its detail page.
 */
public class TaxiVO implements Serializable {
    public int reservNo;
    public int taxi;
    public String title;
    public String date;
    public String status;
    public String reason;
    public String receiver;
    public String receiverCall;
    public String startAddr;
    public String destinationAddr;
    public String image;
    public String area;
    public String startTime;
    public String endTime;
    public String phone;
    public String price;
    public String priceDetail;
    public String morePrice;
    public String reservMoney;
    public String roundTrip;
    public String warning;
    public String time;
    public String refund;

    /**
     * Leaves every field null or 0, so callers assign the public fields one by one.
     */
    public TaxiVO() {
    }

    public TaxiVO(int reservNo, int taxi, String title, String date, String status, String reason,
            String receiver, String receiverCall, String startAddr, String destinationAddr) {
        this.reservNo = reservNo;
        this.taxi = taxi;
        this.title = title;
        this.date = date;
        this.status = status;
        this.reason = reason;
        this.receiver = receiver;
        this.receiverCall = receiverCall;
        this.startAddr = startAddr;
        this.destinationAddr = destinationAddr;
    }

    /**
     * Sets no reservNo, so a list row keeps 0 there and null in every reservation field.
     */
    public TaxiVO(int taxi, String title, String image, String area, String startTime,
            String endTime) {
        this.taxi = taxi;
        this.title = title;
        this.image = image;
        this.area = area;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
