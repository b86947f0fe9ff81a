/*
 * Base of every widget class: one instance serves one slot and reads its limits and name from its
 * AppWidgetConfig annotation. The slot's style JSON sits in the shared "widgets" prefs.
 * updateWidget works out a size in px, asks the subclass for views through createWidgetView and
 * hands them to the AppWidgetManager. WidgetProvider drives the lifecycle hooks, which do nothing
 * here.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/** One widget shown in one slot (a system widget id) of the host. */
public abstract class BaseWidget {
    public final Context mContext;
    public final int systemWidgetId;
    /**
     * The AppWidgetManager that receives the built views for this slot.
     */
    public final AppWidgetManager host;
    /**
     * Fallback size in cells from the annotation, used when the host reports no size.
     */
    public final int needWidth;
    public final int needHeight;
    public boolean canVerResize = true;
    public boolean canHorResize = true;
    /**
     * Set by WidgetProvider from the "serial_" pref before onCreate; 0 when none was saved.
     */
    public long serialId;

    public BaseWidget(Context context, int systemWidgetId) {
        mContext = context;
        this.systemWidgetId = systemWidgetId;
        host = AppWidgetManager.getInstance(context);
        // The constructor reads the annotation, so every concrete subclass must carry
        // AppWidgetConfig or construction fails.
        needWidth = getAppWidgetConfig().needWidth();
        needHeight = getAppWidgetConfig().needHeight();
    }

    /** Per slot: "widget_", "serial_" and "style_" with its id; "consent"; "weather_url". */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("widgets", Context.MODE_PRIVATE);
    }

    /** A widget's size in px from its size in cells. */
    public static float cellsToPx(Context context, int cells) {
        // 70 dp per cell minus 30: 2 cells → 110 dp, which is 220 px at density 2.
        return DisplayUtils.dpToPx(context, 70 * cells - 30);
    }

    public AppWidgetConfig getAppWidgetConfig() {
        // Read from the runtime class, so a subclass's own annotation is what counts.
        return getClass().getAnnotation(AppWidgetConfig.class);
    }

    public WidgetStyle getStyle() {
        // Re-read on each call, so an Apply in the chooser is seen by the next build; "{}" when
        // the slot has no saved style.
        return new WidgetStyle(prefs(mContext).getString("style_" + systemWidgetId, "{}"));
    }

    public boolean isCollectionItem() {
        return false;
    }

    public PendingIntent createPendingIntent(Intent intent) {
        // A fresh request code per call keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
        // never rewrites another button's extras.
        return PendingIntent.getActivity(mContext, UsageStatsUtils.nextRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void onCreate(WidgetStyle style) {
    }

    public void onStyleChange(Object config) {
    }

    public void onItemClick(Context context, Intent intent, int viewId) {
    }

    public void onVisibleChanged(boolean show) {
    }

    public void onDestroy() {
    }

    public View createPreviewView(WidgetMeta meta) {
        return null;
    }

    public abstract WidgetView createWidgetView(WidgetMeta meta);

    /** Builds the views for the slot's size (the host's options, else the needed cells) and style. */
    public void updateWidget() {
        Bundle options = host.getAppWidgetOptions(systemWidgetId);
        // Uses the host's minimum width and maximum height, converted from dp to px.
        Point size = new Point(
                (int) DisplayUtils.dpToPx(mContext, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)),
                (int) DisplayUtils.dpToPx(mContext, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)));
        // A host that has not reported options yet gives 0; 2×2 needed cells then become 110×110
        // dp.
        if (size.x == 0 || size.y == 0) {
            size.set((int) cellsToPx(mContext, needWidth), (int) cellsToPx(mContext, needHeight));
        }
        // The subclass builds the views with the size and a freshly read style, and the manager
        // replaces the slot's views.
        host.updateAppWidget(systemWidgetId, createWidgetView(new WidgetMeta(mContext, size, getStyle())));
    }
}
