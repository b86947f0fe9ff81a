package unnamed;

/** A TextClock: it keeps the time itself. */
public class RemoteTextClock extends RemoteTextView {
    /**
     * Adds nothing, so only the inherited setters apply.
     */
    public RemoteTextClock(LayoutRemoteViews root, int viewId) {
        super(root, viewId);
    }
}
