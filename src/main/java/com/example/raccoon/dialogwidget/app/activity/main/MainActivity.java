/*
 * Shows the privacy policy with an agree button. Agreeing stores "consent" in the shared widget
 * prefs and then asks WidgetProvider.show to redraw every slot of this app's provider. From then
 * on show reads each slot's saved binding instead of the pre-consent -3.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.WidgetProvider;

import unnamed.BaseWidget;

/** The privacy policy and its agree button; agreeing lets every slot show its widget. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy);
        Button agree = new Button(this);
        agree.setText(R.string.agree);
        agree.setOnClickListener(v -> {
            // apply() updates the in-memory prefs at once, so the show calls below already read
            // consent as true.
            BaseWidget.prefs(this).edit().putBoolean("consent", true).apply();
            // Every slot the host holds for this provider is redrawn, since each one's resolved
            // widgetId changes with consent.
            for (int id : AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, WidgetProvider.class))) {
                WidgetProvider.show(this, id, false);
            }
        });
        layout.addView(policy);
        layout.addView(agree);
        setContentView(layout);
    }
}
