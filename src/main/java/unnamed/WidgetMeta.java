package unnamed;

import android.content.Context;
import android.graphics.Point;

/** What a widget view is built for: a context, the size in px and the slot's style. */
public class WidgetMeta {
    public final Context context;
    public final Point size;
    public final WidgetStyle style;

    /**
     * The Point is stored as given. Point is mutable, so a caller's later changes show here.
     */
    public WidgetMeta(Context context, Point size, WidgetStyle style) {
        this.context = context;
        this.size = size;
        this.style = style;
    }
}
