package com.example.raccoon.dialogwidget.app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalnezo.widget.clock.flipclock.FlipClockWidget;
import com.jalnezo.widget.config.ConfigWidget;
import com.jalnezo.widget.config.PrivacyPolicyTipWidget;
import com.jalnezo.widget.weather.WeatherStyle1Widget;
import com.jalnezo.widget.weather.WeatherStyle2Widget;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppWidgetConfig;
import unnamed.BaseWidget;

/** The app's one widget provider: each slot shows one widget class, chosen by its widgetId. */
public class WidgetProvider extends AppWidgetProvider {
    public static final String ACTION_CLICK = "com.example.raccoon.dialogwidget.action.CLICK";
    public static final String EXTRA_SLOT = "slot";
    public static final String EXTRA_VIEW = "view_id";
    public static final List<Class<? extends BaseWidget>> WIDGETS = Arrays.asList(ConfigWidget.class,
            PrivacyPolicyTipWidget.class, FlipClockWidget.class, WeatherStyle1Widget.class, WeatherStyle2Widget.class);
    private static final Map<Integer, BaseWidget> LIVE = new HashMap<>();
    private static Context liveApp;

    /** The live widget of each slot; a new application starts with none and hears screen off/on. */
    private static Map<Integer, BaseWidget> live(Context context) {
        Context app = context.getApplicationContext();
        if (liveApp != app) {
            liveApp = app;
            LIVE.clear();
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            app.registerReceiver(new WidgetProvider(), filter, Context.RECEIVER_EXPORTED);
        }
        return LIVE;
    }

    public static BaseWidget create(Class<? extends BaseWidget> type, Context context, int slot) {
        try {
            return type.getConstructor(Context.class, int.class).newInstance(context, slot);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the privacy tip until consent, then the slot's bound widget; another widget replaces the live one. */
    public static BaseWidget show(Context context, int slot) {
        SharedPreferences prefs = BaseWidget.prefs(context);
        int widgetId = prefs.getBoolean("consent", false) ? prefs.getInt("widget_" + slot, -2) : -3;
        BaseWidget widget = live(context).get(slot);
        if (widget == null || widget.getAppWidgetConfig().widgetId() != widgetId) {
            if (widget != null) {
                widget.onDestroy();
            }
            for (Class<? extends BaseWidget> type : WIDGETS) {
                if (type.getAnnotation(AppWidgetConfig.class).widgetId() == widgetId) {
                    widget = create(type, context.getApplicationContext(), slot);
                }
            }
            widget.serialId = prefs.getLong("serial_" + slot, 0);
            LIVE.put(slot, widget);
            widget.onCreate(widget.getStyle());
        }
        widget.updateWidget();
        return widget;
    }

    /** After the slot's style or binding was saved: the same widget hears of its style, another replaces it. */
    public static void restyle(Context context, int slot) {
        BaseWidget widget = live(context).get(slot);
        if (widget != null && widget.getAppWidgetConfig().widgetId() == BaseWidget.prefs(context).getInt("widget_" + slot, -2)) {
            widget.onStyleChange(widget.getStyle());
            widget.updateWidget();
        } else {
            show(context, slot);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        for (int id : ids) {
            show(context, id);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int id, Bundle options) {
        show(context, id);
    }

    @Override
    public void onDeleted(Context context, int[] ids) {
        for (int id : ids) {
            BaseWidget widget = live(context).remove(id);
            if (widget != null) {
                widget.onDestroy();
            }
            BaseWidget.prefs(context).edit().remove("widget_" + id).remove("serial_" + id).remove("style_" + id).apply();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_SCREEN_OFF:
                for (BaseWidget widget : live(context).values()) {
                    widget.onVisibleChanged(action.equals(Intent.ACTION_SCREEN_ON));
                }
                break;
            case ACTION_CLICK:
                int slot = intent.getIntExtra(EXTRA_SLOT, 0);
                BaseWidget widget = live(context).get(slot);
                (widget != null ? widget : show(context, slot)).onItemClick(context, intent, intent.getIntExtra(EXTRA_VIEW, 0));
                break;
            default:
                super.onReceive(context, intent);
        }
    }
}
