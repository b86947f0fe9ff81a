/*
 * A view ref for a view group that can also round its corners.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.RemoteViews;

public class GroupRef extends ViewRef {
    public GroupRef(RemoteViews views, int viewId) {
        super(views, viewId);
    }

    /** Clips the group to a rounded outline. */
    public void setRadius(int px) {
        // Radius given in px; the outline only shapes the view once clipping is turned on below.
        views.setViewOutlinePreferredRadius(viewId, px, TypedValue.COMPLEX_UNIT_PX);
        views.setBoolean(viewId, "setClipToOutline", true);
    }
}
