/*
 * Reads the style's integer "text_size", or def when the key is absent.
 */
package unnamed;

public final class TextSizeConfig {
    public static int getSize(StyleConfig config, int def) {
        return config.get("text_size", Integer.class, def);
    }
}
