/*
 * Reads the style's boolean "no_flip" and falls back to def when the key is absent.
 */
package unnamed;

public final class NoFlipStyle {
    public static boolean get(StyleConfig style, boolean def) {
        return style.get("no_flip", Boolean.class, def);
    }
}
