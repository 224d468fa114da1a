/*
 * Two constructors for the two uses. The ad form sets title, adver, image, showDate and isShow and
 * leaves trade at 0. The listing form sets only trade, title and image.
 */
package mc.vo;

/**
 * A listing ad (my ads), or one of my listings that can be advertised.
 */
public class AdverVO {
    public int trade;
    public String title;
    public String adver;
    public String image;
    public String showDate;
    public int isShow;

    public AdverVO(String title, String adver, String image, String showDate, int isShow) {
        this.title = title;
        this.adver = adver;
        this.image = image;
        this.showDate = showDate;
        this.isShow = isShow;
    }

    public AdverVO(int trade, String title, String image) {
        this.trade = trade;
        this.title = title;
        this.image = image;
    }
}
