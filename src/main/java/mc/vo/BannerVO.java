/*
 * The four-argument constructor fills only the home-banner fields and leaves layout, product,
 * second text, colors and price at 0 or null; the full constructor fills all eleven. Colors are
 * held as strings. Serialization works on the whole object because every field is a primitive or a
 * String.
 */
package mc.vo;

import java.io.Serializable;

/**
 * A banner: a home top banner (link type, target, image, URL carried in text1) or a shop banner
 * (layout, product, texts, colors, price).
 */
public class BannerVO implements Serializable {
    public int linkType;
    public int targetNo;
    public int layoutType;
    public int productNo;
    public String imageUrl;
    public String text1;
    public String text2;
    public String text1Color;
    public String text2Color;
    public int price;
    public String priceColor;

    public BannerVO(int linkType, int targetNo, String imageUrl, String text1) {
        this.linkType = linkType;
        this.targetNo = targetNo;
        this.imageUrl = imageUrl;
        this.text1 = text1;
    }

    public BannerVO(int linkType, int targetNo, int layoutType, int productNo, String imageUrl,
            String text1, String text2, String text1Color, String text2Color, int price,
            String priceColor) {
        this.linkType = linkType;
        this.targetNo = targetNo;
        this.layoutType = layoutType;
        this.productNo = productNo;
        this.imageUrl = imageUrl;
        this.text1 = text1;
        this.text2 = text2;
        this.text1Color = text1Color;
        this.text2Color = text2Color;
        this.price = price;
        this.priceColor = priceColor;
    }
}
