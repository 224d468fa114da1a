/*
 * Carries a temporary-care post in public, Serializable fields that several screens share. Each
 * constructor fills only the fields that one screen's rows need and leaves the rest at null or
 * zero. Where screens read one value under different names, a constructor copies it into every
 * alias that screen reads through chained assignment. Which aliases get filled depends on the
 * constructor used, so reading a field the chosen constructor does not set returns its default.
 */
package mc.vo.temp;

import java.io.Serializable;

/**
 * A temporary-care post (send or receive request) as its lists, request rows, home rows and detail
 * pages show it. The post number is also read as id, tempId or no, the image as imageUrl, the
 * status as state and the location as info.
 */
public class TempVO implements Serializable {
    public int tempNo;
    public int id;
    public int tempId;
    public int no;
    public int type;
    public int amtp;
    public int tp;
    public int status;
    public int state;
    public String title;
    public String location;
    public String info;
    public String area;
    public String image;
    public String imageUrl;
    public String startDate;
    public String endDate;
    public int sellerType;
    public int count;
    public int nowCount;
    public int limit;
    public int amount;
    public String price;
    public String date;
    public int neuter;
    public int sex;
    public String age;
    public String name;
    public String weight;
    public String feature;
    public String vaccination;
    public int requestCount;
    public int receiveCount;
    public int doingCount;
    public String nick;
    public int targetMb;
    public String division;
    public String supFood;
    public String supSand;
    public String supOther;
    public String supVac;
    public String togetherTime;
    public String condition;
    public String evCondition;
    public String report;
    public String fixFood;
    public String vac;

    public TempVO() {
    }

    /**
     * Fills id, state, info and imageUrl as copies of tempNo, status, location and image; tempId
     * and no stay 0.
     */
    public TempVO(int tempNo, int type, int amtp, int status, String title, String location,
            String image) {
        this.tempNo = this.id = tempNo;
        this.type = type;
        this.amtp = amtp;
        this.status = this.state = status;
        this.title = title;
        this.location = this.info = location;
        this.image = this.imageUrl = image;
    }

    /**
     * Copies tempNo into tempId and no and copies image into imageUrl, but leaves id and state at
     * 0.
     */
    public TempVO(int tempNo, int status, String image, String title, String date) {
        this.tempNo = this.tempId = this.no = tempNo;
        this.status = status;
        this.image = this.imageUrl = image;
        this.title = title;
        this.date = date;
    }

    /**
     * Sets no aliases, so id, tempId, no and imageUrl keep their defaults; targetMb and nick are
     * filled only by this constructor.
     */
    public TempVO(int tempNo, int targetMb, String title, String nick, String image, String date) {
        this.tempNo = tempNo;
        this.targetMb = targetMb;
        this.title = title;
        this.nick = nick;
        this.image = image;
        this.date = date;
    }

    /**
     * Stores the kind in tp rather than type, puts the place in area rather than location, and is
     * the only constructor that fills the request, receive and doing counts.
     */
    public TempVO(int tempNo, int tp, int amtp, int status, String title, String area, String image,
            String price, String startDate, String endDate, int requestCount, int receiveCount,
            int doingCount, String date) {
        this.tempNo = tempNo;
        this.tp = tp;
        this.amtp = amtp;
        this.status = status;
        this.title = title;
        this.area = area;
        this.image = image;
        this.price = price;
        this.startDate = startDate;
        this.endDate = endDate;
        this.requestCount = requestCount;
        this.receiveCount = receiveCount;
        this.doingCount = doingCount;
        this.date = date;
    }

    /**
     * Only id is aliased here; state, info and imageUrl stay unset, and sellerType, count and
     * nowCount are filled by no other constructor.
     */
    public TempVO(int tempNo, int type, int amtp, int status, String image, String title,
            String startDate, String endDate, int sellerType, int count, int nowCount,
            String location, String price, String date) {
        this.tempNo = this.id = tempNo;
        this.type = type;
        this.amtp = amtp;
        this.status = status;
        this.image = image;
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sellerType = sellerType;
        this.count = count;
        this.nowCount = nowCount;
        this.location = location;
        this.price = price;
        this.date = date;
    }

    /**
     * The only constructor that fills neuter, sex and age; it sets none of the alias fields.
     */
    public TempVO(int tempNo, int type, int status, String title, String startDate, String endDate,
            String price, int neuter, String image, int sex, String age, String location,
            String date) {
        this.tempNo = tempNo;
        this.type = type;
        this.status = status;
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.price = price;
        this.neuter = neuter;
        this.image = image;
        this.sex = sex;
        this.age = age;
        this.location = location;
        this.date = date;
    }
}
