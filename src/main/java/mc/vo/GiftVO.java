/*
 * Holds one gift row in one of three shapes chosen by constructor; fields a shape does not set
 * stay zero or null.
 */
package mc.vo;

/**
 * A gift product (list), a bought gift with its barcode code, or a weekly prize winner.
 */
public class GiftVO {
    public int productNo;
    public String title;
    public String content;
    public String image;
    public int price;
    public int count;
    public String code;
    public String date;
    public String expire;
    public String nick;
    public int point;
    public int level;

    /**
     * Winner rows carry only nick, points and level; productNo stays 0.
     */
    public GiftVO(String nick, int point, int level) {
        this.nick = nick;
        this.point = point;
        this.level = level;
    }

    /**
     * Product rows leave code, date and expire null.
     */
    public GiftVO(int productNo, String title, String content, String image, int price, int count) {
        this.productNo = productNo;
        this.title = title;
        this.content = content;
        this.image = image;
        this.price = price;
        this.count = count;
    }

    /**
     * Bought gifts keep the barcode text in code; count stays 0 here.
     */
    public GiftVO(int productNo, String title, String content, String image, int price, String code,
            String date, String expire) {
        this.productNo = productNo;
        this.title = title;
        this.content = content;
        this.image = image;
        this.price = price;
        this.code = code;
        this.date = date;
        this.expire = expire;
    }
}
