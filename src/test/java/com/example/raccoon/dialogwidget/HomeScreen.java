package com.example.raccoon.dialogwidget;

import static com.example.raccoon.dialogwidget.Host.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: plays the launcher (and the taps of a person) under Robolectric. Places widgets of the
 * provider, agrees to the privacy policy, picks each widget in its slot and draws every slot and
 * screen to target/screens/*.png. The weather comes from the stand-in of stubs/weather.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class HomeScreen {
    @Test
    public void start() throws Exception {
        new java.io.File("target/screens").mkdirs();
        int first = place(250, 80);
        save("1-privacy-tip", view(first), 250, 80);
        View main = screen(MainActivity.class, tap(view(first).findViewById(R.id.parent_layout)));
        find(main, "同意").performClick();
        save("2-main", main, 320, 470);
        save("3-default-widget", view(first), 250, 80);
        String[] names = {"翻页时钟", "天气#5", "天气#6"};
        int[][] sizes = {{250, 110}, {180, 180}, {320, 180}};
        for (int i = 0; i < names.length; i++) {
            int slot = place(sizes[i][0], sizes[i][1]);
            Intent chooser = tap(view(slot).findViewById(R.id.parent_layout));
            View screen = screen(WidgetChooseActivity.class, chooser);
            ((View) find(screen, names[i]).getParent()).performClick();
            save("4-chooser-" + i, screen, 320, 1000);
            find(screen, "应用").performClick();
            if (i > 0) {
                waitFor(() -> !text(slot, R.id.update_time_tv).equals("----"));
            }
            save("5-slot-" + slot, view(slot), sizes[i][0], sizes[i][1]);
        }
        save("6-flip-clock", screen(com.jalnezo.widget.clock.flipclock.FlipClockActivity.class, new Intent()), 470, 320);
    }

    private static void save(String name, View view, int widthDp, int heightDp) throws IOException {
        float density = view.getResources().getDisplayMetrics().density;
        Bitmap bitmap = draw(view, (int) (widthDp * density), (int) (heightDp * density));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drew target/screens/" + name + ".png");
    }
}
