/*
 * A plain holder whose one constructor sets every public field in parameter order. Nothing checks
 * the values, so null strings pass through as given.
 */
package mc.vo;

/**
 * One of the member's saved delivery addresses.
 */
public class AddressVO {
    public int no;
    public String nick;
    public String name;
    public String addr;
    public String addrDetail;
    public String phone;

    public AddressVO(int no, String nick, String name, String addr, String addrDetail,
            String phone) {
        this.no = no;
        this.nick = nick;
        this.name = name;
        this.addr = addr;
        this.addrDetail = addrDetail;
        this.phone = phone;
    }
}
