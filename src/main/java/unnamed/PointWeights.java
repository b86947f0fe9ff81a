/*
 * Holds eleven spacer layouts whose index equals their layout_weight, so LAYOUTS[w] picks the
 * spacer for a weight w from 0 to 10. Any other index throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public final class PointWeights {
    /** Index i: a spacer of layout_weight i. */
    public static final int[] LAYOUTS = {
            R.layout.appwidget_weather_point_weight_0, R.layout.appwidget_weather_point_weight_1,
            R.layout.appwidget_weather_point_weight_2, R.layout.appwidget_weather_point_weight_3,
            R.layout.appwidget_weather_point_weight_4, R.layout.appwidget_weather_point_weight_5,
            R.layout.appwidget_weather_point_weight_6, R.layout.appwidget_weather_point_weight_7,
            R.layout.appwidget_weather_point_weight_8, R.layout.appwidget_weather_point_weight_9,
            R.layout.appwidget_weather_point_weight_10,
    };
}
