/*
 * Holds one post row in three shapes chosen by constructor. Each copies the number into three
 * fields and the image into two, and anything a shape skips stays zero or null.
 */
package mc.vo.boast;

import java.io.Serializable;

/**
 * A board post (boast, tip, question, request): number, board type, title, content, image, writer,
 * date and its view, comment and like counts. Screens read the number as id, boastNo or boast, the
 * type as category, the image as imageUrl and the view count as viewCount.
 */
public class BoastVO implements Serializable {
    public int id;
    public int boastNo;
    public int boast;
    public int type;
    public int category;
    public String title;
    public String content;
    public String image;
    public String imageUrl;
    public String nick;
    public String date;
    public int count;
    public int viewCount;
    public int commentCount;
    public int likeCount;

    /**
     * Thumbnail shape: type, content, nick, date and every count stay empty.
     */
    public BoastVO(int id, String title, String image) {
        this.id = this.boastNo = this.boast = id;
        this.title = title;
        this.image = this.imageUrl = image;
    }

    /**
     * Adds only the comment count; views and likes stay 0.
     */
    public BoastVO(int id, String title, String image, int commentCount) {
        this.id = this.boastNo = this.boast = id;
        this.title = title;
        this.image = this.imageUrl = image;
        this.commentCount = commentCount;
    }

    public BoastVO(int id, int type, String title, String content, String image, String nick,
            String date, int count, int commentCount, int likeCount) {
        this.id = this.boastNo = this.boast = id;
        // Only the full shape sets type and category, so rows from the shorter shapes read
        // category 0.
        this.type = this.category = type;
        this.title = title;
        this.content = content;
        this.image = this.imageUrl = image;
        this.nick = nick;
        this.date = date;
        // count and viewCount hold one value, so a post built with 42 views reads 42 from both.
        this.count = this.viewCount = count;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
    }
}
