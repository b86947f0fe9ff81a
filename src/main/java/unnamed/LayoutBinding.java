package unnamed;

/** Refs to the views of one widget layout, by id. */
public abstract class LayoutBinding {
    private final LayoutWidgetView root;

    /**
     * getRoot hands this root out under its WidgetView type.
     */
    protected LayoutBinding(LayoutWidgetView root) {
        this.root = root;
    }

    public WidgetView getRoot() {
        return root;
    }
}
