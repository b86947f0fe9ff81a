/*
 * Draws the time as three square cards from createBitmap side by side. Each draw schedules the
 * next one at the following second boundary, so the view keeps redrawing while it is attached.
 * createBitmap is static and also usable without a view.
 */
package com.jalnezo.widget.clock.flipclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/** The current time as flip cards (hours, minutes, seconds), redrawn each second while shown. */
public class FlipClockView extends View {
    public FlipClockView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cards are squares, three across; a 900×400 view gives size 300.
        int size = Math.min(getWidth() / 3, getHeight());
        for (int kind = 2; kind >= 0; kind--) {
            // kind 2, 1, 0 land left to right at offsets 0, size and 2·size, centred. With 900×400
            // and size 300 that is x 0, 300, 600 and y 50.
            canvas.drawBitmap(createBitmap(size, kind), (getWidth() - 3 * size) / 2f + (2 - kind) * size, (getHeight() - size) / 2f, null);
        }
        // Waits until the next whole second, e.g. 750 ms when drawn at .250, so the seconds card
        // changes on the tick.
        postInvalidateDelayed(1000 - System.currentTimeMillis() % 1000);
    }

    /** A size × size card of now: kind 2 hours, 3 hours without the fold line, 1 minutes, 0 seconds. */
    public static Bitmap createBitmap(int size, int kind) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One twentieth of the card: for size 300 a 15 px margin, 30 px corner radius and a 7.5 px
        // fold line.
        float gap = size / 20f;
        paint.setColor(0xff303030);
        canvas.drawRoundRect(gap, gap, size - gap, size - gap, 2 * gap, 2 * gap, paint);
        Calendar now = Calendar.getInstance();
        // Any kind other than 1 or 0, including 3, reads HOUR_OF_DAY, giving 0–23.
        int value = now.get(kind == 1 ? Calendar.MINUTE : kind == 0 ? Calendar.SECOND : Calendar.HOUR_OF_DAY);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.55f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so this baseline puts the text's middle at the card's middle; "%02d"
        // with Locale.ROOT gives e.g. "07" with ASCII digits.
        canvas.drawText(String.format(Locale.ROOT, "%02d", value), size / 2f, (size - paint.ascent() - paint.descent()) / 2, paint);
        if (kind != 3) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(gap / 2);
            canvas.drawLine(gap, size / 2f, size - gap, size / 2f, paint);
        }
        return bitmap;
    }
}
