/*
 * Recolours the icons of a menu in place, one item at a time.
 */
package kr.mibemex.offerwall_sdk.util;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

public class MenuTinter {
    /** Tints every item's icon with color; items without an icon are left as they are. */
    public static void tint(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Wrapping lets the tint work on older platforms, and mutate gives this icon its
                // own state, so the tint does not spread to other places that share the same
                // drawable.
                icon = DrawableCompat.wrap(icon).mutate();
                DrawableCompat.setTint(icon, color);
                item.setIcon(icon);
            }
        }
    }
}
