/*
 * Holds one report row in a full shape or a shorter list shape; the constructor used decides which
 * fields are filled.
 */
package mc.vo;

/**
 * A report: what was reported (target id, type, name, title, image), the reported member (nick,
 * id, image), its type title, content, date, whether it is open, and the answer.
 */
public class ReportVO {
    public int report;
    public int targetIdx;
    public int targetType;
    public String memberId;
    public String memberNick;
    public String targetImage;
    public String memberImage;
    public String targetName;
    public String targetTitle;
    public String typeTitle;
    public String content;
    public String date;
    public int open;
    public String answer;
    public String answerDate;

    /**
     * The full shape sets every field, including the reported member's image and the answer with
     * its date.
     */
    public ReportVO(int report, int targetIdx, int targetType, String memberId, String memberNick,
            String targetImage, String memberImage, String targetName, String targetTitle,
            String typeTitle, String content, String date, int open, String answer,
            String answerDate) {
        this.report = report;
        this.targetIdx = targetIdx;
        this.targetType = targetType;
        this.memberId = memberId;
        this.memberNick = memberNick;
        this.targetImage = targetImage;
        this.memberImage = memberImage;
        this.targetName = targetName;
        this.targetTitle = targetTitle;
        this.typeTitle = typeTitle;
        this.content = content;
        this.date = date;
        this.open = open;
        this.answer = answer;
        this.answerDate = answerDate;
    }

    /**
     * The list shape leaves targetIdx and targetType at 0 and memberImage, content, answer and
     * answerDate null, so a detail screen must not rely on those fields from a row built here.
     */
    public ReportVO(int report, String memberId, String memberNick, String targetImage,
            String targetName, String targetTitle, String typeTitle, String date, int open) {
        this.report = report;
        this.memberId = memberId;
        this.memberNick = memberNick;
        this.targetImage = targetImage;
        this.targetName = targetName;
        this.targetTitle = targetTitle;
        this.typeTitle = typeTitle;
        this.date = date;
        // open is stored as given, with no range check.
        this.open = open;
    }
}
