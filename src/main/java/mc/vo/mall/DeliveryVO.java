/*
 * Holds a product's delivery terms, all set once by the single constructor; only the fee and the
 * free-shipping threshold are ints, and the rest are text.
 */
package mc.vo.mall;

/**
 * The delivery terms of a mall product (way, area, carrier, days, fee, free-shipping threshold,
 * extra fee, ship-from and return contacts).
 */
public class DeliveryVO {
    public String dvWay;
    public String dvArea;
    public String dvCp;
    public String dvDay;
    public int dvPay;
    public int dvFree;
    public String dvAdd;
    public String dvOutName;
    public String dvOutAddr;
    public String dvOutPhone;
    public String dvRtName;
    public String dvRtAddr;
    public String dvRtPhone;

    public DeliveryVO(String dvWay, String dvArea, String dvCp, String dvDay, int dvPay, int dvFree,
            String dvAdd, String dvOutName, String dvOutAddr, String dvOutPhone, String dvRtName,
            String dvRtAddr, String dvRtPhone) {
        this.dvWay = dvWay;
        this.dvArea = dvArea;
        this.dvCp = dvCp;
        this.dvDay = dvDay;
        // dvPay and dvFree are stored as given and nothing here compares them, so deciding whether
        // an order of 30000 under a threshold of 50000 owes the fee is left to the reader.
        this.dvPay = dvPay;
        this.dvFree = dvFree;
        this.dvAdd = dvAdd;
        this.dvOutName = dvOutName;
        this.dvOutAddr = dvOutAddr;
        this.dvOutPhone = dvOutPhone;
        this.dvRtName = dvRtName;
        this.dvRtAddr = dvRtAddr;
        this.dvRtPhone = dvRtPhone;
    }
}
