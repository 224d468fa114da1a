/*
 * Holds one news row exactly as given to its constructor. Nothing here derives or checks the
 * values, so screens decide what type, detailType, target and rd mean.
 */
package mc.vo;

/**
 * An item of the news list: what it points at (type, detailType, target) and whether it is unread.
 */
public class NewsVO {
    public int news;
    public String sender;
    public String title;
    public int type;
    public int detailType;
    public int target;
    public int rd;
    public String date;

    public NewsVO(int news, String sender, String title, int type, int detailType, int target,
            int rd, String date) {
        this.news = news;
        this.sender = sender;
        this.title = title;
        this.type = type;
        this.detailType = detailType;
        this.target = target;
        this.rd = rd;
        this.date = date;
    }
}
