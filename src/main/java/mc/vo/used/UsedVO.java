/*
 * Holds one used-goods listing in public fields, filled by a single all-field constructor. With no
 * empty constructor, every instance is built with all thirteen values given.
 */
package mc.vo.used;

/**
 * A used-goods listing (image is also read as imageUrl).
 */
public class UsedVO {
    public int usedNo;
    public int animalType;
    public String category;
    public int productStatus;
    public int price;
    public int sellType;
    public String location;
    public int deliveryPay;
    public String title;
    public int state;
    public int amount;
    public String image;
    public String imageUrl;
    public String date;

    public UsedVO(int usedNo, int animalType, String category, int productStatus, int price,
            int sellType, String location, int deliveryPay, String title, int state, int amount,
            String image, String date) {
        this.usedNo = usedNo;
        this.animalType = animalType;
        this.category = category;
        this.productStatus = productStatus;
        this.price = price;
        this.sellType = sellType;
        this.location = location;
        this.deliveryPay = deliveryPay;
        this.title = title;
        this.state = state;
        this.amount = amount;
        // The image reference goes into both image and imageUrl, so screens reading either name
        // see the same value; after this the two fields are independent.
        this.image = this.imageUrl = image;
        this.date = date;
    }
}
