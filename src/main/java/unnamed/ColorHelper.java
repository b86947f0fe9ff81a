/*
 * Replaces a colour's alpha byte while keeping its RGB bits.
 */
package unnamed;

public final class ColorHelper {
    public static int withAlpha(int color, int alpha) {
        // alpha must be 0–255: 0xff112233 with 0x80 gives 0x80112233.
        return (color & 0xffffff) | (alpha << 24);
    }
}
