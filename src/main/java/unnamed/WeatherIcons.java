/*
 * Maps a weather code string to the drawable of its icon. The set and theme arguments don't change
 * the result.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public final class WeatherIcons {
    /** The icon of a weather code; there is one icon set and theme. */
    public static int getIconRes(String set, String theme, String code) {
        // Switching on a null String throws NullPointerException. String.valueOf turns a null code
        // into "null", which falls to the default icon instead.
        switch (String.valueOf(code)) {
            case "yun": return R.drawable.appwidget_weather_ic_weather_1_2x;
            case "yin": return R.drawable.appwidget_weather_ic_weather_2_2x;
            case "yu": return R.drawable.appwidget_weather_ic_weather_3_2x;
            case "xue": return R.drawable.appwidget_weather_ic_weather_4_2x;
            case "lei": return R.drawable.appwidget_weather_ic_weather_5_2x;
            case "bingbao": return R.drawable.appwidget_weather_ic_weather_6_2x;
            case "wu": return R.drawable.appwidget_weather_ic_weather_7_2x;
            case "qing": return R.drawable.appwidget_weather_ic_weather_8_2x;
            case "shachen": return R.drawable.appwidget_weather_ic_weather_9_2x;
            // Any code not listed above, including an empty one, gets the weather_0 icon.
            default: return R.drawable.appwidget_weather_ic_weather_0_2x;
        }
    }
}
