/*
 * Pairs a RemoteViews with one view id, so callers can set that view's visibility, click and
 * children without repeating the id.
 */
package unnamed;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/** One view of a widget's remote views. */
public class ViewRef {
    /**
     * Other refs of the same layout can share this object. Each setter only records an action in
     * it, and nothing changes on screen until the views are sent to the host.
     */
    public final RemoteViews views;
    public final int viewId;

    public ViewRef(RemoteViews views, int viewId) {
        this.views = views;
        this.viewId = viewId;
    }

    public void setOnClickPendingIntent(PendingIntent pendingIntent) {
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }

    public void setVisibility(int visibility) {
        views.setViewVisibility(viewId, visibility);
    }

    public void removeAllViews() {
        views.removeAllViews(viewId);
    }

    public void addView(RemoteViews child) {
        // addView appends to the children already there, so call removeAllViews first to replace
        // them.
        views.addView(viewId, child);
    }
}
