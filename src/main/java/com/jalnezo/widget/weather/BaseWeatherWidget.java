/*
 * Base of the weather widgets. It fetches the weather JSON for the style's city on a background
 * thread at most once per 30 minutes unless forced, keeps it in a per-slot preferences file, then
 * posts updateWidget to the main thread. createWidgetView reads that cache back and passes it to
 * the subclass's buildRemoteViews. Subclasses supply the click, preview and views hooks and can
 * use the colour lookups.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.xxxlin.core.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import unnamed.BaseRemoteViews;
import unnamed.BaseWidget;
import unnamed.Logger;
import unnamed.StyleConfig;
import unnamed.WidgetMeta;
import unnamed.WidgetParams;
import unnamed.WidgetStyle;
import unnamed.WidgetView;

/** A widget that shows the weather of its style's "city", cached in {@link #store}. */
public abstract class BaseWeatherWidget extends BaseWidget {
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms.
     */
    private static final long CACHE_MILLIS = 30 * 60 * 1000L;
    /** "weather" (JSON) and "weather_data_update" (when). */
    public final SharedPreferences store;

    public BaseWeatherWidget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
        // One file per slot, so two weather widgets with different cities keep separate caches.
        store = context.getSharedPreferences("weather_" + systemWidgetId, Context.MODE_PRIVATE);
    }

    public abstract void onClick(Context context, Intent intent, int viewId);

    public abstract View createPreview(WidgetParams params);

    public abstract BaseRemoteViews buildRemoteViews(WidgetParams params, Weather weather, String weatherTheme);

    public StyleConfig getStyleConfig() {
        return getStyle();
    }

    @Override
    public void onCreate(WidgetStyle style) {
        // Not forced: a widget rebuilt within 30 minutes of the last successful fetch reuses the
        // cache.
        updateWeather(style, false);
    }

    @Override
    public void onItemClick(Context context, Intent intent, int viewId) {
        onClick(context, intent, viewId);
    }

    @Override
    public View createPreviewView(WidgetMeta meta) {
        return createPreview(new WidgetParams(meta));
    }

    @Override
    public WidgetView createWidgetView(WidgetMeta meta) {
        String json = store.getString("weather", null);
        // Passes null weather until a first fetch has succeeded; the theme is always "def" here.
        return buildRemoteViews(new WidgetParams(meta), json == null ? null : new Gson().fromJson(json, Weather.class), "def");
    }

    /** Unless forced or the cache is 30 minutes old, nothing; a failed fetch keeps the cache. */
    public void updateWeather(StyleConfig config, boolean force) {
        // Last update 10 minutes ago → 600,000 < 1,800,000 → return. Never fetched → the stamp is
        // 0 → fetch.
        if (!force && System.currentTimeMillis() - store.getLong("weather_data_update", 0L) < CACHE_MILLIS) {
            return;
        }
        // Read before the thread starts, so the request uses the style as it was at call time.
        String city = config.get("city", String.class, null);
        // A "weather_url" in the shared prefs overrides the address from resources.
        String address = prefs(mContext).getString("weather_url", mContext.getString(R.string.weather_url));
        // The network call runs off the main thread; nothing stops two overlapping calls from both
        // fetching.
        new Thread(() -> {
            try {
                // Without a city the bare address is queried; otherwise the city is form-encoded,
                // so "New York" becomes "New+York".
                URL url = new URL(city == null ? address : address + "?city=" + URLEncoder.encode(city, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // A non-200 answer is thrown and caught below, so the cache and its timestamp stay
                // as they were.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
                }
                String json;
                try (InputStream in = connection.getInputStream()) {
                    // "\\A" as delimiter makes next() return the whole body; an empty body throws,
                    // which the catch below also absorbs.
                    json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                }
                // The timestamp is only written on success, so a failed fetch is retried on the
                // next call.
                store.edit().putString("weather", json).putLong("weather_data_update", System.currentTimeMillis()).apply();
                // The widget is redrawn on the main looper after the new JSON is stored.
                BaseApplication.handler.post(this::updateWidget);
            } catch (Exception e) {
                // Every failure, network, HTTP or parsing, ends here: logged as a warning, never
                // rethrown.
                Logger.log("BaseWeatherWidget", Log.WARN, "weather update failed: " + e);
            }
        }).start();
    }

    /** "#rrggbb" of a weather code, grey for an unknown one. */
    public String getWeatherBgColor(String code) {
        // String.valueOf maps null to "null", which falls through to the default grey.
        switch (String.valueOf(code)) {
            case "qing": return "#1e88e5";
            case "yun": return "#5c8dbf";
            case "yin": return "#607d8b";
            case "yu": return "#3f51b5";
            case "xue": return "#78909c";
            case "lei": return "#4a148c";
            case "bingbao": return "#00695c";
            case "wu": return "#8d8d8d";
            case "shachen": return "#a1887f";
            default: return "#616161";
        }
    }

    /** "#rrggbb" of an air quality level, grey for an unknown one. */
    public String getAirLevelColor(String level) {
        // Same null handling as above: an unmatched or null level gives "#9e9e9e".
        switch (String.valueOf(level)) {
            case "优": return "#43a047";
            case "良": return "#fdd835";
            case "轻度污染": return "#fb8c00";
            case "中度污染": return "#e53935";
            case "重度污染": return "#8e24aa";
            case "严重污染": return "#6d1b1b";
            default: return "#9e9e9e";
        }
    }
}
