/*
 * Holds one comment row, built by a single constructor that copies each value into every alias
 * field a screen reads.
 */
package mc.vo;

/**
 * A comment: number, parent comment, writer, the member it replies to, whether it is shown (1),
 * content, reply nick, writer nick, date, attached image, profile image and level. Screens read
 * some of these under other names (commentNo; parentNo; reNo, replyNo; status, state, type,
 * displayType; imageUrl).
 */
public class CommentVO {
    public int no;
    public int commentNo;
    public int parent;
    public int parentNo;
    public int memberNo;
    public int cmReNo;
    public int reNo;
    public int replyNo;
    public int shown;
    public int status;
    public int state;
    public int type;
    public int displayType;
    public String content;
    public String reNick;
    public String nick;
    public String date;
    public String image;
    public String imageUrl;
    public String profileImage;
    public int level;

    public CommentVO(int no, int parent, int memberNo, int cmReNo, int shown, String content,
            String reNick, String nick, String date, String image, String profileImage, int level) {
        // Aliases are plain copies set once here; changing one field later leaves its aliases at
        // the old value.
        this.no = this.commentNo = no;
        this.parent = this.parentNo = parent;
        this.memberNo = memberNo;
        this.cmReNo = this.reNo = this.replyNo = cmReNo;
        // The shown flag fills five int fields, so a comment built with shown 1 reads 1 as status,
        // state, type and displayType alike.
        this.shown = this.status = this.state = this.type = this.displayType = shown;
        this.content = content;
        this.reNick = reNick;
        this.nick = nick;
        this.date = date;
        // image and imageUrl hold the same reference, and null stays null in both.
        this.image = this.imageUrl = image;
        this.profileImage = profileImage;
        this.level = level;
    }
}
