/*
 * Holds one friend-list row. The same shape serves friends, requests and blocked members, so
 * nothing here tells which list a row came from.
 */
package mc.vo.friend;

/**
 * A friend (or request, or blocked member) of the friend list.
 */
public class FriendVO {
    public int friendNo;
    public int memberNo;
    public String nick;
    public String intro;
    public String msg;
    public String image;
    public String date;

    public FriendVO(int friendNo, int memberNo, String nick, String intro, String msg, String image,
            String date) {
        this.friendNo = friendNo;
        this.memberNo = memberNo;
        this.nick = nick;
        this.intro = intro;
        this.msg = msg;
        this.image = image;
        this.date = date;
    }
}
