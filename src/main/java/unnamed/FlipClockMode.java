package unnamed;

public final class FlipClockMode {
    /** 1 shows seconds, anything else hours and minutes. */
    public static int get(StyleConfig style) {
        // Absent key → 0, which shows hours and minutes.
        return style.get("flip_mode", Integer.class, 0);
    }
}
