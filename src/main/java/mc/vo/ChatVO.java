/*
 * Holds one row for the chat screens. Each constructor fills only the fields its row kind uses and
 * leaves the rest at zero or null, so a reader has to know which constructor built a row.
 */
package mc.vo;

/**
 * A chat message (or a date separator row, marked 100) of a chat room, or a room of the chat list.
 */
public class ChatVO {
    public int chatNo;
    public int type;
    public int sender;
    public String text;
    public String image;
    public int readCount;
    public String nick;
    public String memberImage;
    public String time;
    public String day;
    public String dayOfWeek;
    public int mine;
    public int targetMb;
    public int memberNo;
    public int trade;
    public String msg;
    public String date;

    public ChatVO(String day, String dayOfWeek, int mine) {
        this.day = day;
        this.dayOfWeek = dayOfWeek;
        // The separator's flag goes into both mine and type, so a separator built with 100 reads
        // as type 100 while its message fields stay null.
        this.mine = this.type = mine;
    }

    public ChatVO(int chatNo, int type, int sender, String text, String image, int readCount,
            String nick, String memberImage, String time, String day, String dayOfWeek, int mine) {
        this.chatNo = chatNo;
        this.type = type;
        this.sender = sender;
        this.text = text;
        this.image = image;
        this.readCount = readCount;
        this.nick = nick;
        this.memberImage = memberImage;
        this.time = time;
        this.day = day;
        this.dayOfWeek = dayOfWeek;
        this.mine = mine;
    }

    public ChatVO(int chatNo, int type, int sender, String text, String image, int readCount,
            String nick, String memberImage, String time, String day, String dayOfWeek, int mine,
            int targetMb) {
        // Reuses the message constructor, then adds the other member's number.
        this(chatNo, type, sender, text, image, readCount, nick, memberImage, time, day, dayOfWeek, mine);
        this.targetMb = targetMb;
    }

    /**
     * Chat list rooms leave chatNo, type, sender and text at their defaults; the preview text
     * lives in msg and the time in date.
     */
    public ChatVO(int readCount, int memberNo, int trade, int targetMb, String nick, String image,
            String msg, String date) {
        this.readCount = readCount;
        this.memberNo = memberNo;
        this.trade = trade;
        this.targetMb = targetMb;
        this.nick = nick;
        this.image = image;
        this.msg = msg;
        this.date = date;
    }
}
