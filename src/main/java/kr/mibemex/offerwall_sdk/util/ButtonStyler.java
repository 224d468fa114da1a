/*
 * Paints views with a GradientDrawable background. The TextView overload sets the text colour and
 * then delegates to the general one with no stroke and square corners.
 */
package kr.mibemex.offerwall_sdk.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public class ButtonStyler {
    /** Text in textColor on a plain fill of bgColor. */
    public static void style(TextView button, int textColor, int bgColor) {
        button.setTextColor(textColor);
        style(button, bgColor, 0, 0F);
    }

    /** A fill of color with a stroke of the same colour and the given corner radius. */
    public static void style(View view, int color, int strokeSize, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The stroke uses the fill colour, so strokeSize widens the coloured shape with no visible
        // border line. A size of 0 draws no stroke.
        drawable.setStroke(strokeSize, color);
        drawable.setCornerRadius(cornerRadius);
        setBackground(view, drawable);
    }

    public static void setBackground(View view, Drawable background) {
        // The single place that sets backgrounds, used by both overloads.
        view.setBackground(background);
    }
}
