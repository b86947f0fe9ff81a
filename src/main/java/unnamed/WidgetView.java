package unnamed;

import android.widget.RemoteViews;

/** The views that a widget hands to its host. */
public class WidgetView extends RemoteViews {
    public WidgetView(String packageName, int layoutId) {
        // packageName decides where the host looks up layoutId.
        super(packageName, layoutId);
    }
}
