/*
 * Mutable holder for one center's details, filled either field by field after the no-argument
 * constructor or all at once.
 */
package mc.vo;

/**
 * A protection center: name, address, phone and how many animals it keeps.
 */
public class CenterVO {
    public String name;
    public String addr;
    public String tell;
    public int count;

    public CenterVO() {
    }

    public CenterVO(String name, String addr, String tell, int count) {
        this.name = name;
        this.addr = addr;
        this.tell = tell;
        this.count = count;
    }
}
