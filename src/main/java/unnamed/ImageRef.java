package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

public class ImageRef extends ViewRef {
    public ImageRef(RemoteViews views, int viewId) {
        super(views, viewId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        views.setImageViewBitmap(viewId, bitmap);
    }

    /** The style's "bg_color" ("#rrggbb"), white by default. */
    public void applyBackground(WidgetMeta meta) {
        // Color.parseColor throws IllegalArgumentException on a malformed bg_color. Alpha 255
        // makes the background opaque.
        apply(meta, Color.parseColor(meta.style.get("bg_color", String.class, "#ffffff")), 255, BackgroundMode.NORMAL);
    }

    /** Fills the view with colour at alpha (0 to 255); there is one mode. */
    public void apply(WidgetMeta meta, int colour, int alpha, BackgroundMode mode) {
        // RemoteViews calls View.setBackgroundColor(int) by name on the view in the host.
        views.setInt(viewId, "setBackgroundColor", ColorHelper.withAlpha(colour, alpha));
    }

    /**
     * Same as apply, with params as the meta.
     */
    public void setBgColor(WidgetParams params, int colour, int alpha, BgStyle style, boolean flag) {
        apply(params, colour, alpha, BackgroundMode.NORMAL);
    }
}
