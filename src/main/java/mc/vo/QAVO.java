/*
 * Holds one question row: the question text, the answer text and their two dates, all as strings
 * set by the single constructor.
 */
package mc.vo;

/**
 * A question of the Q&A list with its answer.
 */
public class QAVO {
    public String title;
    public String content;
    public String answer;
    public String regDate;
    public String answerDate;

    public QAVO(String title, String content, String answer, String regDate, String answerDate) {
        this.title = title;
        this.content = content;
        this.answer = answer;
        this.regDate = regDate;
        this.answerDate = answerDate;
    }
}
