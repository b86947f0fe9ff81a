package unnamed;

/** The style under the name that the widgets' lifecycle uses. */
public class WidgetStyle extends StyleConfig {
    public WidgetStyle(String json) {
        // Adds nothing. StyleConfig's JSON rules apply unchanged.
        super(json);
    }
}
