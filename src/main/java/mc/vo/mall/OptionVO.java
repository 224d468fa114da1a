/*
 * Holds one option row in four shapes chosen by constructor, each filling a different set of ids.
 * Java serialization can carry a row whole, since every field is a primitive, a string or a
 * boolean.
 */
package mc.vo.mall;

import java.io.Serializable;

/**
 * A product option: one the buyer selects, a cart row (checked, basket, supplier company), a row
 * to buy, or an ordered item.
 */
public class OptionVO implements Serializable {
    public int basket;
    public int mp;
    public int cp;
    public int company;
    public int options;
    public int optionNo;
    public int price;
    public int point;
    public int quantity;
    public String title;
    public String optionTitle;
    public String name;
    public String optionName;
    public String image;
    public boolean checked;

    /**
     * Selected-option shape: optionNo also fills options, while mp, cp and basket stay 0.
     */
    public OptionVO(int optionNo, int price, int point, int quantity, String title) {
        this.optionNo = this.options = optionNo;
        this.price = price;
        this.point = point;
        this.quantity = quantity;
        this.title = title;
    }

    /**
     * Ordered-item shape: carries name and optionName rather than title and optionTitle, and no
     * option number.
     */
    public OptionVO(int mp, String name, String optionName, int price, int point, int quantity,
            String image) {
        this.mp = mp;
        this.name = name;
        this.optionName = optionName;
        this.price = price;
        this.point = point;
        this.quantity = quantity;
        this.image = image;
    }

    /**
     * Buy shape: options is set directly, leaving optionNo at 0, and company stays 0.
     */
    public OptionVO(int mp, int cp, int options, int price, int point, int quantity, String title,
            String optionTitle, String image) {
        this.mp = mp;
        this.cp = cp;
        this.options = options;
        this.price = price;
        this.point = point;
        this.quantity = quantity;
        this.title = title;
        this.optionTitle = optionTitle;
        this.image = image;
    }

    /**
     * Cart shape: the only one that sets basket and company, with cp and company sharing one
     * value.
     */
    public OptionVO(int basket, int mp, int cp, int options, int price, int point, int quantity,
            String title, String optionTitle, String image) {
        this.basket = basket;
        this.mp = mp;
        this.cp = this.company = cp;
        this.options = options;
        this.price = price;
        this.point = point;
        this.quantity = quantity;
        this.title = title;
        this.optionTitle = optionTitle;
        this.image = image;
        // Cart rows start checked, like the cart's select-all switch.
        this.checked = true;
    }
}
