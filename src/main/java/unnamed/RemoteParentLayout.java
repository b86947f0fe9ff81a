/*
 * Passes a value to the parent view's setAlpha through the layout's remote views.
 */
package unnamed;

public class RemoteParentLayout extends RemoteView {
    public RemoteParentLayout(LayoutRemoteViews root, int viewId) {
        super(root, viewId);
    }

    public void setBgAlpha(int alpha) {
        root.setFloat(viewId, "setAlpha", alpha);
    }
}
