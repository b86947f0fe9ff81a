/*
 * Sets the text colour of one view in a widget's remote views, by its id.
 */
package unnamed;

import android.widget.RemoteViews;

public class TextRef extends ViewRef {
    public TextRef(RemoteViews views, int viewId) {
        super(views, viewId);
    }

    public void setTextColor(int color) {
        views.setTextColor(viewId, color);
    }
}
