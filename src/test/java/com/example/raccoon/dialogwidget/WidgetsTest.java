/*
 * Tests the slot lifecycle and the flip clock under Robolectric. Covered are the privacy tip
 * before consent and its orientation by slot height, the chooser opened from a new slot and the
 * style it saves, and the flip clock's drawing, rounded clip and full-screen activity. Also
 * covered are its handler tickers, which must follow the flip mode, the screen state and deletion
 * of the slot.
 */
package com.example.raccoon.dialogwidget;

import static com.example.raccoon.dialogwidget.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.app.WidgetProvider;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.widget.clock.flipclock.FlipClockActivity;
import com.jalnezo.widget.clock.flipclock.FlipClockWidget;
import com.xxxlin.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.BaseWidget;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    @Test
    public void privacyTipUntilAgreedInMainActivity() {
        int low = place(250, 80);
        int tall = place(250, 180);
        // A slot 80 dp high lays out the tip's parent as a row, and one 180 dp high as a column.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) view(low).findViewById(R.id.tip_tv).getParent()).getOrientation());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) view(tall).findViewById(R.id.tip_tv).getParent()).getOrientation());
        // Before consent, a tap opens MainActivity; agreeing there turns the tip into the
        // choose-a-widget prompt.
        Intent started = tap(view(low).findViewById(R.id.parent_layout));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        find(screen(MainActivity.class, started), "同意").performClick();
        assertEquals("点击此处，选择一个小部件", text(low, R.id.tip_tv));
    }

    @Test
    public void newSlotOpensChooserAndTakesTheChosenWidgetAndDesign() {
        // agree(null) stores consent, and putString with null removes any stored weather URL.
        agree(null);
        int slot = place(250, 110);
        Intent started = tap(view(slot).findViewById(R.id.parent_layout));
        assertEquals(WidgetChooseActivity.class.getName(), started.getComponent().getClassName());
        // The chooser receives the slot id and a need-height of 2 for this 250 × 110 dp slot.
        assertEquals(slot, started.getIntExtra("_system_widget_id", 0));
        assertEquals(2, started.getIntExtra("_need_height", 0));
        choose(slot, "翻页时钟", "flip_mode", "1");
        assertNotNull(view(slot).findViewById(R.id.third_img));
        // A null name keeps the bound widget and only changes fields: flip_mode 1 adds third_img,
        // and 0 removes it again.
        choose(slot, null, "flip_mode", "0");
        assertNull(view(slot).findViewById(R.id.third_img));
        choose(slot, null, "flip_mode", "");
        // After flip_mode is emptied, the saved style_<slot> pref must be exactly {}, so an empty
        // field is not stored.
        assertEquals("{}", BaseWidget.prefs(RuntimeEnvironment.getApplication()).getString("style_" + slot, null));
    }

    @Test
    public void flipClockDrawsItsStyleAndOpensTheFullScreenClock() {
        agree(null);
        int slot = place(250, 110);
        // The preview is the second child of the chooser row named 翻页时钟. It must use CENTER_CROP
        // and hold a drawable.
        ImageView preview = (ImageView) ((ViewGroup) find(choose(slot, "翻页时钟"), "翻页时钟").getParent()).getChildAt(1);
        assertEquals(ImageView.ScaleType.CENTER_CROP, preview.getScaleType());
        assertNotNull(preview.getDrawable());
        // Reading foldPixel before and after no_flip and corner_radius checks that the style
        // changes how the hours card is drawn.
        int folded = foldPixel(slot);
        choose(slot, null, "no_flip", "true", "corner_radius", "30");
        assertNotEquals(folded, foldPixel(slot));
        // draw lays the view out at 250 × 110 px first, so the clip layout has a size when its
        // outline is read.
        draw(view(slot), 250, 110);
        View clip = view(slot).findViewById(R.id.clip_layout);
        Outline outline = new Outline();
        clip.getOutlineProvider().getOutline(clip, outline);
        assertEquals(30, outline.getRadius(), 0.5);
        // The tap goes on android.R.id.background and must open FlipClockActivity.
        Intent started = tap(view(slot).findViewById(android.R.id.background));
        assertEquals(FlipClockActivity.class.getName(), started.getComponent().getClassName());
        View clock = ((ViewGroup) screen(FlipClockActivity.class, started)).getChildAt(0);
        assertEquals(0xff303030, draw(clock, 470, 320).getPixel(20, 100));
    }

    /** A pixel of the hours card on its fold line, left of the digits. */
    private static int foldPixel(int slot) {
        // foldPixel expects the two-card layout, so it fails if third_img is present.
        Bitmap hours = ((BitmapDrawable) ((ImageView) view(slot).findViewById(R.id.first_img)).getDrawable()).getBitmap();
        assertNull(view(slot).findViewById(R.id.third_img));
        // Samples a tenth of the width at half the height, so (20, 50) on a 200 × 100 bitmap.
        return hours.getPixel(hours.getWidth() / 10, hours.getHeight() / 2);
    }

    @Test
    public void oneTickerIsPendingAndNoneWhileOffOrAfterDelete() {
        agree(null);
        int slot = place(250, 110);
        choose(slot, "翻页时钟");
        Application app = RuntimeEnvironment.getApplication();
        // WidgetProvider.show gives the slot's FlipClockWidget, whose ticker Runnables are then
        // looked up on the shared handler.
        FlipClockWidget clock = (FlipClockWidget) WidgetProvider.show(app, slot, false);
        // With the default style only the minute ticker is pending; flip_mode 1 swaps it for the
        // second ticker.
        assertTickers(clock, true, false);
        choose(slot, null, "flip_mode", "1");
        assertTickers(clock, false, true);
        // Screen off must leave neither ticker pending; after screen on, the second ticker is back
        // once the looper has run for three seconds.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTickers(clock, false, false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTickers(clock, false, true);
        // Delivers the delete broadcast straight to onReceive; afterwards neither ticker may stay
        // queued.
        new WidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, slot));
        assertTickers(clock, false, false);
    }

    private static void assertTickers(FlipClockWidget clock, boolean minute, boolean second) {
        // hasCallbacks on the app's shared handler tells whether that Runnable is still queued.
        assertEquals(minute, BaseApplication.handler.hasCallbacks(clock.minuteTicker));
        assertEquals(second, BaseApplication.handler.hasCallbacks(clock.secondTicker));
    }
}
