/*
 * Sets the image and the colour filter of one image view through the layout's remote views.
 */
package unnamed;

public class RemoteImageView extends RemoteView {
    public RemoteImageView(LayoutRemoteViews root, int viewId) {
        super(root, viewId);
    }

    public void setImageResource(int resId) {
        root.setImageViewResource(viewId, resId);
    }

    public void setTint(int color) {
        // The host calls ImageView.setColorFilter(int), which tints the image with that colour.
        root.setInt(viewId, "setColorFilter", color);
    }
}
