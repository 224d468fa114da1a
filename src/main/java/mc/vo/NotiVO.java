/*
 * Holds one notice row with its number, text, image reference and date, all set once by the
 * constructor.
 */
package mc.vo;

/**
 * A notice of the notice list.
 */
public class NotiVO {
    public int no;
    public String title;
    public String content;
    public String image;
    public String date;

    public NotiVO(int no, String title, String content, String image, String date) {
        this.no = no;
        this.title = title;
        this.content = content;
        this.image = image;
        this.date = date;
    }
}
