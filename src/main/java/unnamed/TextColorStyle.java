package unnamed;

import android.graphics.Color;

public final class TextColorStyle {
    /** The style's "text_color" ("#rrggbb"), else rgb, with the given alpha. */
    public static int get(StyleConfig style, int rgb, int alpha) {
        String color = style.get("text_color", String.class, null);
        // A malformed text_color makes Color.parseColor throw IllegalArgumentException.
        return ColorHelper.withAlpha(color == null ? rgb : Color.parseColor(color), alpha);
    }
}
