package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** One widget class: its id, its size in cells and its name. */
@Retention(RetentionPolicy.RUNTIME)
public @interface AppWidgetConfig {
    /**
     * Keys the provider's class lookup and the slot's "widget_" binding; only ids of 0 and up are
     * offered to users.
     */
    int widgetId();

    int searchId();

    String widgetName();

    String widgetDescription();

    /**
     * Sizes are in cells; cellsToPx turns 2 into 110 dp.
     */
    int previewWidth() default 2;

    int previewHeight() default 2;

    int needWidth() default 2;

    int needHeight() default 2;
}
