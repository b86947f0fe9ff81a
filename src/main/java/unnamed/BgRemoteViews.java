package unnamed;

/** BackgroundViews under the names that the weather widgets use. */
public class BgRemoteViews extends BackgroundViews {
    /**
     * The same ImageRef as background, not a second view.
     */
    public final ImageRef bgImg = background;

    public BgRemoteViews(BaseWidget widget, WidgetParams params, boolean flag1, boolean flag2) {
        super(widget, params, flag1, flag2);
    }
}
