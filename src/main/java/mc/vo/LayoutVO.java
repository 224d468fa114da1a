/*
 * Bundles an option button's layout and label with its value and group number. The views are held
 * by reference, so changing them through this object changes the screen.
 */
package mc.vo;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One option button of the used-goods form: its layout and label, the value it stands for and the
 * option group (type) it belongs to.
 */
public class LayoutVO {
    public LinearLayout layout;
    public TextView textView;
    public int value;
    public int type;

    public LayoutVO(LinearLayout layout, TextView textView, int value, int type) {
        this.layout = layout;
        this.textView = textView;
        this.value = value;
        this.type = type;
    }
}
