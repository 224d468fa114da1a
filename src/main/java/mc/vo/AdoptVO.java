/*
 * Each constructor fills only the fields its kind of row uses and leaves the rest at 0 or null.
 * The (int, String, String, String) form sets point with nick and image, while the (String,
 * String, String, String) form sets title instead, so the type of the first argument picks between
 * them. Callers should read only the fields their constructor set.
 */
package mc.vo;

/**
 * A donation-side row: a sent donation (points used against the target), a cheer, a donor, or a
 * story.
 */
public class AdoptVO {
    public int sent;
    public int story;
    public int point;
    public int targetPoint;
    public String title;
    public String nick;
    public String image;
    public String date;
    public int count;
    public int commentCount;

    /**
     * targetPoint comes before point in the parameters, the reverse of the field order.
     */
    public AdoptVO(int sent, String title, int targetPoint, int point, String date) {
        this.sent = sent;
        this.title = title;
        this.targetPoint = targetPoint;
        this.point = point;
        this.date = date;
    }

    public AdoptVO(String title, String nick, String image, String date) {
        this.title = title;
        this.nick = nick;
        this.image = image;
        this.date = date;
    }

    public AdoptVO(int point, String nick, String image, String date) {
        this.point = point;
        this.nick = nick;
        this.image = image;
        this.date = date;
    }

    public AdoptVO(int story, String title, String nick, String image, String date, int count,
            int commentCount) {
        this.story = story;
        this.title = title;
        this.nick = nick;
        this.image = image;
        this.date = date;
        this.count = count;
        this.commentCount = commentCount;
    }
}
