package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A widget's design: an enum whose constants are the style keys that the widget reads. */
@Retention(RetentionPolicy.RUNTIME)
public @interface WidgetDesign {
    /**
     * RUNTIME retention lets this be read by reflection. The value's constants name the style
     * keys.
     */
    Class<? extends Enum<?>> value();
}
