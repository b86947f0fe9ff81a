/*
 * Sets the text, the colour and the size of one text view through the layout's remote views.
 */
package unnamed;

import android.util.TypedValue;

public class RemoteTextView extends RemoteView {
    public RemoteTextView(LayoutRemoteViews root, int viewId) {
        super(root, viewId);
    }

    public void setText(CharSequence text) {
        root.setTextViewText(viewId, text);
    }

    public void setTextColor(int color) {
        root.setTextColor(viewId, color);
    }

    public void setTextSize(int sp) {
        // The size is in sp, so it follows the user's font scale, and 14 means 14sp at any
        // density.
        root.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
