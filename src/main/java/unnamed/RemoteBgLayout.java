/*
 * A background view of a layout, with only the calls that RemoteView and ViewRef give.
 */
package unnamed;

public class RemoteBgLayout extends RemoteView {
    public RemoteBgLayout(LayoutRemoteViews root, int viewId) {
        super(root, viewId);
    }
}
