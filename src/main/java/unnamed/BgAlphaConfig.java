package unnamed;

public final class BgAlphaConfig {
    /** The widget's opacity, 0 (hidden) to 1 (opaque). */
    public static int getAlpha(StyleConfig config, int def) {
        // Read from "bg_alpha"; def when the style has none.
        return config.get("bg_alpha", Integer.class, def);
    }
}
