/*
 * Reads the style's "border" key as a Boolean, with def as default.
 */
package unnamed;

public final class BorderConfig {
    public static boolean isEnabled(StyleConfig config, boolean def) {
        return config.get("border", Boolean.class, def);
    }
}
