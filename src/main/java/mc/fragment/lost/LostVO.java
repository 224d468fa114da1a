/*
 * Holds one record in public fields, filled by one of three constructors that each set a different
 * subset and leave the rest at 0 or null.
 */
package mc.fragment.lost;

public class LostVO {
    /**
     * Copies all sixteen values exactly as given, with no defaults or substitution; content stays
     * null.
     */
    public LostVO(int no, int type, int state, int count, int point, String location, String contact, String time, String image, String title, String info, String reward, String typeName, String notice, String extra, String remark) {
        this.no = no;
        this.type = type;
        this.state = state;
        this.count = count;
        this.point = point;
        this.location = location;
        this.contact = contact;
        this.time = time;
        this.image = image;
        this.title = title;
        this.info = info;
        this.reward = reward;
        this.typeName = typeName;
        this.notice = notice;
        this.extra = extra;
        this.remark = remark;
    }

    /**
     * Leaves count, extra, remark and content unset. An empty time, location or typeName is
     * replaced by the same fixed placeholder text. These three must not be null, because equals is
     * called on them and would throw NullPointerException.
     */
    public LostVO(int no, int type, int state, int point, String time, String title, String info, String reward, String location, String contact, String typeName, String notice, String image) {
        this.no = no;
        this.type = type;
        this.state = state;
        this.point = point;
        this.time = time.equals("") ? "알수없음" : time;
        this.title = title;
        this.info = info;
        this.reward = reward;
        this.location = location.equals("") ? "알수없음" : location;
        this.contact = contact;
        this.typeName = typeName.equals("") ? "알수없음" : typeName;
        this.notice = notice;
        this.image = image;
    }

    /**
     * Only title and content are set; every number stays 0 and every other string stays null.
     */
    public LostVO(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public int no;
    public int type;
    public int state;
    public int count;
    public int point;
    public String extra;
    public String time;
    public String location;
    public String contact;
    public String content;
    public String reward;
    public String image;
    public String title;
    public String info;
    public String remark;
    public String typeName;
    public String notice;
}
