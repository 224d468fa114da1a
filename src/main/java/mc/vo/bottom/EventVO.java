/*
 * Holds an event row or an answer row depending on the constructor; unset fields stay zero or
 * null.
 */
package mc.vo.bottom;

/**
 * An event of the event list, or an answer posted on an event.
 */
public class EventVO {
    public int eventNo;
    public int type;
    public String title;
    public String answer;
    public String showType;
    public int limit;
    public String startDate;
    public String endDate;
    public int isOpen;
    public String image;
    public String prize;
    public int prizeType;
    public String date;
    public String nickName;

    /**
     * Answer shape: eventNo stays 0, so an answer does not carry the event it belongs to.
     */
    public EventVO(String nickName, String answer, String image, String date) {
        this.nickName = nickName;
        this.answer = answer;
        this.image = image;
        this.date = date;
    }

    /**
     * Event shape: showType is text while type, limit, isOpen and prizeType are ints, all stored
     * unchecked; nickName stays null.
     */
    public EventVO(int eventNo, int type, String title, String answer, String showType, int limit,
            String startDate, String endDate, int isOpen, String image, String prize, int prizeType,
            String date) {
        this.eventNo = eventNo;
        this.type = type;
        this.title = title;
        this.answer = answer;
        this.showType = showType;
        this.limit = limit;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isOpen = isOpen;
        this.image = image;
        this.prize = prize;
        this.prizeType = prizeType;
        this.date = date;
    }
}
