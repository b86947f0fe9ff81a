/*
 * Receives the host's widget broadcasts and keeps one live BaseWidget per slot, keyed by the
 * slot's system widget id, in a static map tied to the current application context. Updates,
 * resizes and clicks all go through show. show picks the class in WIDGETS whose AppWidgetConfig
 * widgetId matches the slot's binding in the shared prefs, builds it by reflection, destroys any
 * widget it replaces and pushes fresh views. Deleting a slot destroys its widget and drops its
 * prefs keys, and screen on/off broadcasts reach every live widget through onVisibleChanged.
 */
package com.example.raccoon.dialogwidget.app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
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
    /**
     * Action of the click broadcasts that onReceive routes to the slot's live widget, with the
     * slot and clicked view id in the two extras below.
     */
    public static final String ACTION_CLICK = "com.example.raccoon.dialogwidget.action.CLICK";
    public static final String EXTRA_SLOT = "slot";
    public static final String EXTRA_VIEW = "view_id";
    /**
     * show scans all of these without stopping at a match, so if two classes carried the same
     * widgetId the later one in this list would win.
     */
    public static final List<Class<? extends BaseWidget>> WIDGETS = Arrays.asList(ConfigWidget.class,
            PrivacyPolicyTipWidget.class, FlipClockWidget.class, WeatherStyle1Widget.class, WeatherStyle2Widget.class);
    /**
     * Shared by show, onDeleted, onReceive and the screen receiver. It is static, so it only lives
     * as long as the process and is rebuilt lazily through live.
     */
    private static final Map<Integer, BaseWidget> LIVE = new HashMap<>();
    private static Context liveApp;

    /** The live widget of each slot; a new application starts with none and hears screen off/on. */
    private static Map<Integer, BaseWidget> live(Context context) {
        Context app = context.getApplicationContext();
        // A different application context means a fresh start. The map is emptied and one receiver
        // is registered for that context, so a context that was already seen never registers
        // twice.
        if (liveApp != app) {
            liveApp = app;
            LIVE.clear();
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    for (BaseWidget widget : LIVE.values()) {
                        // true for screen on and false for screen off, sent to every widget that
                        // is live when the broadcast arrives.
                        widget.onVisibleChanged(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
                    }
                }
            }, filter, Context.RECEIVER_EXPORTED);
        }
        return LIVE;
    }

    /**
     * Needs a public (Context, int) constructor on the class; a missing or throwing one surfaces
     * as IllegalStateException wrapping the reflective error.
     */
    public static BaseWidget create(Class<? extends BaseWidget> type, Context context, int slot) {
        try {
            return type.getConstructor(Context.class, int.class).newInstance(context, slot);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the privacy tip until consent, else the slot's bound widget, which replaces another. */
    public static BaseWidget show(Context context, int slot, boolean restyled) {
        SharedPreferences prefs = BaseWidget.prefs(context);
        // Before consent every slot resolves to -3. After it, the slot's saved binding is used, or
        // -2 when none is saved; the result is matched against each class's widgetId.
        int widgetId = prefs.getBoolean("consent", false) ? prefs.getInt("widget_" + slot, -2) : -3;
        BaseWidget widget = live(context).get(slot);
        // Rebuilds when the slot has no live widget or its binding changed. For example, a slot
        // shown at -3 before consent gets a new widget once consent flips and its saved id is
        // read.
        if (widget == null || widget.getAppWidgetConfig().widgetId() != widgetId) {
            if (widget != null) {
                // The replaced widget is told first so it can let go of whatever it holds before
                // the new one takes the slot.
                widget.onDestroy();
            }
            for (Class<? extends BaseWidget> type : WIDGETS) {
                if (type.getAnnotation(AppWidgetConfig.class).widgetId() == widgetId) {
                    widget = create(type, context.getApplicationContext(), slot);
                }
            }
            // The serial saved with the binding, 0 when none was written.
            widget.serialId = prefs.getLong("serial_" + slot, 0);
            LIVE.put(slot, widget);
            // The widget is in the map before onCreate runs, so any call that looks the slot up
            // during creation finds it.
            widget.onCreate(widget.getStyle());
        } else if (restyled) {
            // Only a style edit on the same widget reaches here; a rebuilt widget already got the
            // style through onCreate.
            widget.onStyleChange(widget.getStyle());
        }
        // Runs on every path, so each call to show pushes freshly built views to the host.
        widget.updateWidget();
        return widget;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        for (int id : ids) {
            // Passes restyled false: the style is unchanged, only the views are redrawn or the
            // widget created.
            show(context, id, false);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int id, Bundle options) {
        // A resize changes the size that updateWidget reads from the host's options, so the views
        // are rebuilt.
        show(context, id, false);
    }

    @Override
    public void onDeleted(Context context, int[] ids) {
        for (int id : ids) {
            // Removing from the map first stops the screen receiver from reaching a deleted
            // widget.
            BaseWidget widget = live(context).remove(id);
            if (widget != null) {
                widget.onDestroy();
            }
            // Clears the binding, serial and style, so a later slot given the same id starts
            // unbound at -2.
            BaseWidget.prefs(context).edit().remove("widget_" + id).remove("serial_" + id).remove("style_" + id).apply();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions go to the framework, which dispatches them to onUpdate, onDeleted and the
        // other callbacks.
        if (ACTION_CLICK.equals(intent.getAction())) {
            int slot = intent.getIntExtra(EXTRA_SLOT, 0);
            // A click can arrive after the process restarted with an empty map; show then rebuilds
            // the slot's widget before it handles the click.
            BaseWidget widget = live(context).get(slot);
            (widget != null ? widget : show(context, slot, false)).onItemClick(context, intent, intent.getIntExtra(EXTRA_VIEW, 0));
        } else {
            super.onReceive(context, intent);
        }
    }
}
