/*
 * A container view of a layout; ViewRef's removeAllViews and addView change its children.
 */
package unnamed;

public class RemoteViewGroup extends RemoteView {
    public RemoteViewGroup(LayoutRemoteViews root, int viewId) {
        super(root, viewId);
    }
}
