package unnamed;

/** WidgetView under the name that the weather widgets use. */
public class BaseRemoteViews extends WidgetView {
    /**
     * Package and layout pass unchanged to WidgetView.
     */
    public BaseRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }
}
