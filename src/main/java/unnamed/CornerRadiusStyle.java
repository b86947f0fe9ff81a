package unnamed;

public final class CornerRadiusStyle {
    /** The corner radius in dp. */
    public static int get(StyleConfig style, int def) {
        // Read from "corner_radius"; def when unset.
        return style.get("corner_radius", Integer.class, def);
    }
}
