package com.example.raccoon.dialogwidget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.WidgetProvider;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.BaseWidget;

/** The launcher's part, for the tests and the start: places slots, taps and draws them. */
public final class Host {
    public static void agree(String weatherUrl) {
        // commit writes synchronously, so the next update sees consent. A null weatherUrl removes
        // that key.
        BaseWidget.prefs(RuntimeEnvironment.getApplication()).edit().putBoolean("consent", true).putString("weather_url", weatherUrl).commit();
    }

    /** A new slot of the provider, widthDp × heightDp. */
    public static int place(int widthDp, int heightDp) {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int slot = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_config_default_view);
        Bundle options = new Bundle();
        // Only these two options are set. widthDp is the minimum width and heightDp the maximum
        // height.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
        manager.updateAppWidgetOptions(slot, options);
        return slot;
    }

    public static View view(int slot) {
        // The view inflated from the slot's latest RemoteViews.
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(slot);
    }

    public static String text(int slot, int viewId) {
        // Throws if viewId is missing or is not a TextView.
        return ((TextView) view(slot).findViewById(viewId)).getText().toString();
    }

    /** Taps the view and runs what it sends; the activity that it started, if any. */
    public static Intent tap(View view) {
        view.performClick();
        // Runs what the click posted, such as a PendingIntent's broadcast, before reading the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes that intent. It returns null if nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view below root whose text or hint is text. */
    public static View find(View root, String text) {
        // The hint goes through String.valueOf, so a missing hint reads as "null".
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return root;
        }
        View found = null;
        // Searches depth-first with children in order, stopping at the first match. Returns null
        // if none matches.
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    public static View screen(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume. android.R.id.content holds the activity's layout.
        return Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content);
    }

    /** Opens the slot's chooser as the launcher does, picks name (null: the bound widget), fills key, value, … and applies. */
    public static View choose(int slot, String name, String... fields) {
        View screen = screen(WidgetChooseActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, slot));
        // The click goes to the parent of the name's text, its row. A name that is not found
        // throws NullPointerException.
        if (name != null) {
            ((View) find(screen, name).getParent()).performClick();
        }
        // fields come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) find(screen, fields[i])).setText(fields[i + 1]);
        }
        find(screen, "应用").performClick();
        return screen;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make ten seconds. The looper is idled each round so posted results
        // run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** Lays the view out at w × h px and draws it. */
    public static Bitmap draw(View view, int w, int h) {
        // EXACTLY forces w × h whatever size the view wants. Layout must follow measure before
        // draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
