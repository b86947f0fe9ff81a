package unnamed;

/** ViewRef under the names that the weather widgets use. */
public class RemoteView extends ViewRef {
    public final LayoutRemoteViews root;

    public RemoteView(LayoutRemoteViews root, int viewId) {
        // root is also kept under its own type, so subclasses reach LayoutRemoteViews without a
        // cast.
        super(root, viewId);
        this.root = root;
    }
}
