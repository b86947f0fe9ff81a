/*
 * Runs the app as a launcher would under Robolectric and saves PNG screenshots. These are a new
 * slot showing the privacy tip, the main screen after agreeing, the same slot afterwards, and
 * three more slots, each given a chosen widget. Host places, taps, chooses and draws the slots.
 * save attaches a view that has no parent to a new activity, then draws it at a size given in dp.
 */
package com.example.raccoon.dialogwidget;

import static com.example.raccoon.dialogwidget.Host.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/** The start: the launcher, and a person's taps, under Robolectric; draws to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class HomeScreen {
    @Test
    public void start() throws Exception {
        // mkdirs makes the output folder that FileOutputStream in save needs; if the folder
        // already exists it just returns false.
        new java.io.File("target/screens").mkdirs();
        int first = place(250, 80);
        save("privacy-tip", view(first), 250, 80);
        // Before consent, tapping the slot opens MainActivity, and screen builds that activity
        // from the started intent.
        View main = screen(MainActivity.class, tap(view(first).findViewById(R.id.parent_layout)));
        find(main, "同意").performClick();
        save("main", main, 320, 400);
        save("default-widget", view(first), 250, 80);
        String[] names = {"翻页时钟", "天气#5", "天气#6"};
        int[][] sizes = {{250, 110}, {180, 180}, {320, 180}};
        for (int i = 0; i < names.length; i++) {
            int slot = place(sizes[i][0], sizes[i][1]);
            choose(slot, names[i]);
            // Only the two weather widgets (i = 1 and 2) wait, until their update time leaves
            // "----", so their shots show fetched data.
            if (i > 0) {
                waitFor(() -> !text(slot, R.id.update_time_tv).equals("----"));
            }
            save("slot-" + slot, view(slot), sizes[i][0], sizes[i][1]);
        }
    }

    private static void save(String name, View view, int widthDp, int heightDp) throws Exception {
        // A view without a parent is first put into a new activity, so it is attached to a window
        // when drawn.
        if (view.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        }
        // Sizes are in dp; at xhdpi the density is 2, so 250 × 80 dp becomes a 500 × 160 px image.
        float density = view.getResources().getDisplayMetrics().density;
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            draw(view, (int) (widthDp * density), (int) (heightDp * density)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drew target/screens/" + name + ".png");
    }
}
