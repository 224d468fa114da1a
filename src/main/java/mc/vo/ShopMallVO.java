/*
 * Holds one shop product row. Both prices are ints stored as given, and each of the two labels
 * carries a text and a color string.
 */
package mc.vo;

/**
 * A product of the shop lists with its price, points and two labels.
 */
public class ShopMallVO {
    public int no;
    public int showType;
    public String title;
    public int oriPrice;
    public int price;
    public int point;
    public String image;
    public String showText1;
    public String showText2;
    public String showColor1;
    public String showColor2;

    public ShopMallVO(int no, int showType, String title, int oriPrice, int price, int point,
            String image, String showText1, String showText2, String showColor1,
            String showColor2) {
        // No check ties oriPrice to price, so a product built with 10000 and 8000 keeps both
        // exactly as passed.
        this.no = no;
        this.showType = showType;
        this.title = title;
        this.oriPrice = oriPrice;
        this.price = price;
        this.point = point;
        this.image = image;
        this.showText1 = showText1;
        this.showText2 = showText2;
        this.showColor1 = showColor1;
        this.showColor2 = showColor2;
    }
}
