/*
 * Holds a store in public fields. The five-argument constructor fills only the list-row fields and
 * leaves phone, hours, holiday, location and coordinates at null or 0.0; the detail page sets
 * those separately.
 */
package mc.vo.store;

/**
 * A store: list row (id, type, image, title, category) or the detail shown on its info page.
 */
public class StoreVO {
    public int storeId;
    public int type;
    public String image;
    public String title;
    public String cate;
    public String phone;
    public String startTime;
    public String endTime;
    public String holiday;
    public String location;
    public String locationDetail;
    public double lat;
    public double lng;

    public StoreVO() {
    }

    public StoreVO(int storeId, int type, String image, String title, String cate) {
        this.storeId = storeId;
        this.type = type;
        this.image = image;
        this.title = title;
        this.cate = cate;
    }
}
