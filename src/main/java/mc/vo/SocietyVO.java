/*
 * Holds one society row built by a single constructor; two of its counts are copied into alias
 * fields.
 */
package mc.vo;

/**
 * A protection society taking donations: totals and counts (safeCnt and donationCnt are also read
 * as safeCount and donationCount).
 */
public class SocietyVO {
    public int no;
    public String title;
    public String location;
    public String call;
    public int totalPoint;
    public int maxPoint;
    public int nowPoint;
    public int safeCnt;
    public int safeCount;
    public int foundCnt;
    public int donationCnt;
    public int donationCount;
    public String image;

    public SocietyVO(int no, String title, String location, String call, int totalPoint,
            int maxPoint, int nowPoint, int safeCnt, int foundCnt, int donationCnt, String image) {
        this.no = no;
        this.title = title;
        this.location = location;
        this.call = call;
        // The three point totals are stored as given, with no check between them, such as nowPoint
        // staying under maxPoint.
        this.totalPoint = totalPoint;
        this.maxPoint = maxPoint;
        this.nowPoint = nowPoint;
        // Aliases are copies taken once, so a later change to safeCnt or donationCnt does not
        // reach safeCount or donationCount.
        this.safeCnt = this.safeCount = safeCnt;
        this.foundCnt = foundCnt;
        this.donationCnt = this.donationCount = donationCnt;
        this.image = image;
    }
}
