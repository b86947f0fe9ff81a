/*
 * Full-screen activity whose whole content is one FlipClockView.
 */
package com.jalnezo.widget.clock.flipclock;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/** The flip clock full screen. */
public class FlipClockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the clock cards use the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(new FlipClockView(this));
    }
}
