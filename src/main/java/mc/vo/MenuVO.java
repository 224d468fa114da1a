/*
 * Pairs a drawable resource id with a title for one menu grid cell.
 */
package mc.vo;

/**
 * An entry of the hub's menu grid: icon drawable and title.
 */
public class MenuVO {
    public int icon;
    public String title;

    public MenuVO(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
