/*
 * Carries one message-box entry in public fields. The entry is filled either field by field after
 * the empty constructor, or all at once by the six-argument one.
 */
package mc.vo.message;

/**
 * A message of the message box; sender and receiver are nicks (also read as senderNick and
 * receiverNick).
 */
public class MessageVO {
    public int no;
    public int isRead;
    public String sender;
    public String senderNick;
    public String receiver;
    public String receiverNick;
    public String content;
    public String date;

    public MessageVO() {
    }

    public MessageVO(int no, int isRead, String sender, String receiver, String content,
            String date) {
        this.no = no;
        this.isRead = isRead;
        // Chained assignment stores each party in both its plain and its nick field, so readers of
        // either name see the same value; the fields are independent afterwards.
        this.sender = this.senderNick = sender;
        this.receiver = this.receiverNick = receiver;
        this.content = content;
        this.date = date;
    }
}
