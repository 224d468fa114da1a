/*
 * Holds one picked breed, copying the breed code into three alias fields so that each screen reads
 * its own name.
 */
package mc.vo;

/**
 * A breed picked in the trade filter: species (0 dog, 1 cat, 2 other), breed code and name.
 * Screens read the code as code, joa or value.
 */
public class FilterVO {
    public int type;
    public int code;
    public int joa;
    public int value;
    public String name;

    public FilterVO(int type, int code, String name) {
        this.type = type;
        this.code = this.joa = this.value = code;
        this.name = name;
    }
}
