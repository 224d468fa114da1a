/*
 * Chat message read from and written to Firebase. The empty constructor lets
 * getValue(ChatVO.class) build instances. The six-argument constructor keeps only the sender,
 * message and timestamp.
 */
package mc.chat;

public class ChatVO {
    public String writer;
    public String message;
    public long timestamp;

    public ChatVO(){
    }

    public ChatVO(String sender, String receiver, String senderUid, String receiverUid, String message, long timestamp) {
        this.writer = sender;
        this.message = message;
        this.timestamp = timestamp;
    }
}
