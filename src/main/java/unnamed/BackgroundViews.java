package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The background layer that a widget adds into its bg_layout; the two flags are the callers' own. */
public class BackgroundViews extends LayoutWidgetView {
    /**
     * The image view bg_img inside widget_background.
     */
    public final ImageRef background = new ImageRef(this, R.id.bg_img);

    public BackgroundViews(BaseWidget widget, WidgetMeta meta, boolean flag1, boolean flag2) {
        super(widget, R.layout.widget_background);
    }
}
