/*
 * Plain mutable holder for one picker entry, built once from an id and a name.
 */
package mc.vo;

/**
 * A choice of a picker list (category, region, breed): its number (also read as no), its name, and
 * whether it is picked (TradeFilterDialog calls the flag checked, the other screens selected).
 */
public class CateVO {
    public int id;
    public int no;
    public String name;
    public boolean selected;
    public boolean checked;

    public CateVO(int id, String name) {
        // Both number fields start equal, and both pick flags start false.
        this.id = this.no = id;
        this.name = name;
    }
}
