/*
 * Holds either a contest or an entry of one, chosen by constructor, and each constructor copies
 * values into alias pairs. The two kinds fill nearly disjoint fields, so a contest row has no
 * entry id and an entry row has no contest number or dates.
 */
package mc.vo.bottom;

import java.io.Serializable;

/**
 * A photo contest (title, subject, period, sample images, prize) or an entry of one (entry id,
 * contest number, image, participant, video, recommendations, comments). Several screens read the
 * same values under other names (imageUrl, info, linkUrl, mediaType, goodCount, commentCount).
 */
public class ContestVO implements Serializable {
    public int id;
    public int contestNo;
    public int contest;
    public int open;
    public int type;
    public String title;
    public String subject;
    public String startDate;
    public String endDate;
    public String image;
    public String imageUrl;
    public String image1;
    public String image2;
    public String image3;
    public String prize;
    public String nick;
    public String info;
    public String writer;
    public String video;
    public String linkUrl;
    public int eventType;
    public int mediaType;
    public int goodCnt;
    public int goodCount;
    public int commentCnt;
    public int commentCount;

    /**
     * Entry shape with the contest number, titles and open flag; goodCnt and goodCount stay 0
     * here.
     */
    public ContestVO(int id, int contestNo, String title, String subject, String image, String nick,
            String writer, int open, String video, int eventType, int commentCnt) {
        this.id = id;
        this.contestNo = contestNo;
        this.title = title;
        this.subject = subject;
        this.image = this.imageUrl = image;
        this.nick = this.info = nick;
        this.writer = writer;
        this.open = open;
        // video and linkUrl share one reference, and eventType also fills mediaType, so both names
        // give the same media kind.
        this.video = this.linkUrl = video;
        this.eventType = this.mediaType = eventType;
        this.commentCnt = this.commentCount = commentCnt;
    }

    /**
     * Contest shape: the number goes into contest, not id or contestNo, and no count or entry
     * field is set.
     */
    public ContestVO(int contest, int open, int type, String title, String subject,
            String startDate, String endDate, String image1, String image2, String image3,
            String prize, int eventType) {
        this.contest = contest;
        this.open = open;
        this.type = type;
        this.title = title;
        this.subject = subject;
        this.startDate = startDate;
        this.endDate = endDate;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.prize = prize;
        this.eventType = this.mediaType = eventType;
    }

    /**
     * Grid entry shape: carries the recommendation count in goodCnt and goodCount but leaves
     * contestNo, title, subject and open at their defaults.
     */
    public ContestVO(int id, String image, int goodCnt, String nick, String writer, String video,
            int eventType, int commentCnt) {
        this.id = id;
        this.image = this.imageUrl = image;
        this.goodCnt = this.goodCount = goodCnt;
        this.nick = this.info = nick;
        this.writer = writer;
        this.video = this.linkUrl = video;
        this.eventType = this.mediaType = eventType;
        this.commentCnt = this.commentCount = commentCnt;
    }
}
