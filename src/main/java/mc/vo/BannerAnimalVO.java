/*
 * One constructor sets every field in parameter order. The class can be serialized whole because
 * every field is a primitive or a String. Age is held twice, as display text in age and as a count
 * in ageMonths.
 */
package mc.vo;

import java.io.Serializable;

/**
 * A listing shown in the home banner slider.
 */
public class BannerAnimalVO implements Serializable {
    public int tradeNo;
    public int state;
    public int sellerType;
    public int tradeType;
    public int price;
    public String imageUrl;
    public String title;
    public String race;
    public String age;
    public int ageMonths;
    public int sex;
    public String location;
    public String regiTime;

    public BannerAnimalVO(int tradeNo, int state, int sellerType, int tradeType, int price,
            String imageUrl, String title, String race, String age, int ageMonths, int sex,
            String location, String regiTime) {
        this.tradeNo = tradeNo;
        this.state = state;
        this.sellerType = sellerType;
        this.tradeType = tradeType;
        this.price = price;
        this.imageUrl = imageUrl;
        this.title = title;
        this.race = race;
        this.age = age;
        this.ageMonths = ageMonths;
        this.sex = sex;
        this.location = location;
        this.regiTime = regiTime;
    }
}
