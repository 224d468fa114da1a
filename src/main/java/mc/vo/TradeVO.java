/*
 * Holds one listing row in many shapes; each constructor fills a different subset and copies
 * values into the alias fields that screens read. Fields a shape does not set stay at zero or
 * null, so callers must match a row to the constructor that made it. The class implements
 * Serializable, so a row can go through Java serialization, which works here because every field
 * is a primitive or a string.
 */
package mc.vo;

import java.io.Serializable;

/**
 * A pet listing as the lists, home tabs and detail pages show it, or a member who asked for one
 * (request number, nick, listing, offer). Screens read the same values under other names: the
 * listing number as id, no or tradeNo; state as status or code; image as imageUrl; location as
 * info; price as number; date as dateText; and for a request row the listing as code, state,
 * tradeNo or tradeId and the offer as number or price.
 */
public class TradeVO implements Serializable {
    public int trade;
    public int id;
    public int no;
    public int tradeNo;
    public int tradeId;
    public int request;
    public int state;
    public int status;
    public int code;
    public String statusText;
    public int sellerType;
    public String image;
    public String imageUrl;
    public String title;
    public String age;
    public int ageNum;
    public int sex;
    public int neuter;
    public String location;
    public String info;
    public int price;
    public int number;
    public String race;
    public String date;
    public String dateText;
    public String noticeEndDay;
    public int adver;
    public int video;
    public String videoUrl;
    public int requestCount;
    public String startDate;
    public String endDate;
    public String safeStartDate;
    public String safeEndDate;
    public String nick;
    public String name;
    public String weight;
    public String feature;
    public String vac;
    public String other;
    public String updateDate;
    public String memberImage;
    public String condi;
    public String safeDate;
    public String safeMethod;
    public String phone;

    /**
     * Fields such as statusText, name, weight, feature, vac, condi, safeMethod and phone are set
     * by no constructor, so they can only be filled by direct assignment.
     */
    public TradeVO() {
    }

    public TradeVO(int trade, int state, int sellerType, String image, String title, String age,
            int ageNum, int sex, String location, int price, String race, String date) {
        // The listing number goes into four fields. tradeId stays 0 in every listing shape and is
        // set only by the request constructor.
        this.trade = this.id = this.no = this.tradeNo = trade;
        // state and status share one value; code is left 0 here, unlike in the request-count
        // shape.
        this.state = this.status = state;
        this.sellerType = sellerType;
        this.image = this.imageUrl = image;
        this.title = title;
        this.age = age;
        this.ageNum = ageNum;
        this.sex = sex;
        this.location = this.info = location;
        this.price = price;
        this.race = race;
        this.date = this.dateText = date;
    }

    /**
     * Repeats the twelve-argument body rather than chaining to it, so an alias added to one
     * constructor has to be added to each of the others too.
     */
    public TradeVO(int trade, int state, int sellerType, String image, String title, String age,
            int ageNum, int sex, String location, int price, String race, String date,
            String noticeEndDay) {
        this.trade = this.id = this.no = this.tradeNo = trade;
        this.state = this.status = state;
        this.sellerType = sellerType;
        this.image = this.imageUrl = image;
        this.title = title;
        this.age = age;
        this.ageNum = ageNum;
        this.sex = sex;
        this.location = this.info = location;
        this.price = price;
        this.race = race;
        this.date = this.dateText = date;
        this.noticeEndDay = noticeEndDay;
    }

    /**
     * Advertised shape: adds the adver and video flags and the video URL; noticeEndDay stays null.
     */
    public TradeVO(int trade, int state, int sellerType, String image, String title, String age,
            int ageNum, int sex, String location, int price, String race, String date, int adver,
            int video, String videoUrl) {
        this.trade = this.id = this.no = this.tradeNo = trade;
        this.state = this.status = state;
        this.sellerType = sellerType;
        this.image = this.imageUrl = image;
        this.title = title;
        this.age = age;
        this.ageNum = ageNum;
        this.sex = sex;
        this.location = this.info = location;
        this.price = price;
        this.race = race;
        this.date = this.dateText = date;
        this.adver = adver;
        this.video = video;
        this.videoUrl = videoUrl;
    }

    /**
     * Owner's list shape: it has no sellerType parameter, so sellerType stays 0. state also fills
     * code, and price also fills number.
     */
    public TradeVO(int trade, int state, String image, String title, String age, int ageNum,
            int sex, String location, int price, String race, int requestCount, String date) {
        this.trade = this.id = this.no = this.tradeNo = trade;
        this.state = this.status = this.code = state;
        this.image = this.imageUrl = image;
        this.title = title;
        this.age = age;
        this.ageNum = ageNum;
        this.sex = sex;
        this.location = this.info = location;
        this.price = this.number = price;
        this.race = race;
        this.requestCount = requestCount;
        this.date = this.dateText = date;
    }

    /**
     * Takes the same values as the previous shape plus a leading request number, but code and
     * number stay 0 and sellerType stays 0.
     */
    public TradeVO(int request, int trade, int state, String image, String title, String age,
            int ageNum, int sex, String location, int price, String race, int requestCount,
            String date) {
        this.request = request;
        this.trade = this.id = this.no = this.tradeNo = trade;
        this.state = this.status = state;
        this.image = this.imageUrl = image;
        this.title = title;
        this.age = age;
        this.ageNum = ageNum;
        this.sex = sex;
        this.location = this.info = location;
        this.price = price;
        this.race = race;
        this.requestCount = requestCount;
        this.date = this.dateText = date;
    }

    /**
     * Adds the sale and protection periods as text; code and number stay 0.
     */
    public TradeVO(int trade, int state, String image, String title, String age, int ageNum,
            int sex, String location, int price, String race, int requestCount, String date,
            String startDate, String endDate, String safeStartDate, String safeEndDate) {
        this.trade = this.id = this.no = this.tradeNo = trade;
        this.state = this.status = state;
        this.image = this.imageUrl = image;
        this.title = title;
        this.age = age;
        this.ageNum = ageNum;
        this.sex = sex;
        this.location = this.info = location;
        this.price = price;
        this.race = race;
        this.requestCount = requestCount;
        this.date = this.dateText = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.safeStartDate = safeStartDate;
        this.safeEndDate = safeEndDate;
    }

    /**
     * Request row: here id and no hold the request number, not the listing, while the listing
     * number fills code, state, tradeNo and tradeId, and trade stays 0. A request 5 on listing 12
     * reads id 5, tradeNo 12 and state 12, so state must not be read as a listing state on these
     * rows.
     */
    public TradeVO(int request, String nick, int trade, int price) {
        this.id = this.no = request;
        this.nick = nick;
        this.code = this.state = this.tradeNo = this.tradeId = trade;
        this.number = this.price = price;
    }

    /**
     * The only constructor that sets neuter; state, location, price and date stay at zero or null.
     */
    public TradeVO(int trade, String title, String image, int sex, int neuter, int ageNum,
            String race) {
        this.trade = this.id = this.no = this.tradeNo = trade;
        this.title = title;
        this.image = this.imageUrl = image;
        this.sex = sex;
        this.neuter = neuter;
        this.ageNum = ageNum;
        this.race = race;
    }
}
