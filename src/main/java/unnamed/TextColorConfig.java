/*
 * Gives the style's text colour but keeps def's alpha, so def 0x80ffffff with "#000000" yields
 * 0x80000000.
 */
package unnamed;

import android.graphics.Color;

public final class TextColorConfig {
    public static int getColor(StyleConfig config, int def) {
        return TextColorStyle.get(config, def, Color.alpha(def));
    }
}
