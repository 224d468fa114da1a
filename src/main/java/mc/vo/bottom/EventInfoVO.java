/*
 * Holds three values set once by the constructor; code is text, so it is stored exactly as given.
 */
package mc.vo.bottom;

/**
 * An event the member entered or won, with its prize code.
 */
public class EventInfoVO {
    public int evNo;
    public String title;
    public String code;

    public EventInfoVO(int evNo, String title, String code) {
        this.evNo = evNo;
        this.title = title;
        this.code = code;
    }
}
