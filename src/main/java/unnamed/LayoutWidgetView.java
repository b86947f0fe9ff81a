package unnamed;

/** The views of one layout of this app, built for a widget. */
public class LayoutWidgetView extends BaseRemoteViews {
    public final BaseWidget widget;

    public LayoutWidgetView(BaseWidget widget, int layoutId) {
        // The host inflates layoutId from this package, so the layout must belong to this app.
        super(widget.mContext.getPackageName(), layoutId);
        this.widget = widget;
    }
}
