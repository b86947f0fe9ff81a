package unnamed;

/** WidgetMeta under the names that the weather widgets use. */
public class WidgetParams extends WidgetMeta {
    public final StyleConfig config;

    public WidgetParams(WidgetMeta meta) {
        super(meta.context, meta.size, meta.style);
        // config and style are one object, so both see the same values.
        config = meta.style;
    }
}
