/*
 * Acts as a slot's configuration screen. It builds a throwaway instance of each pickable class in
 * WidgetProvider.WIDGETS to get its name and preview, and one text field per style key of the
 * picked class. Apply writes the edited JSON style into the prefs. When the class differs from the
 * current binding it also rebinds the slot with a new serial, and then WidgetProvider.show redraws
 * the slot at once.
 */
package com.example.raccoon.dialogwidget.app.activity.design;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.WidgetProvider;
import com.google.gson.JsonElement;

import unnamed.AppWidgetConfig;
import unnamed.BaseWidget;
import unnamed.StyleConfig;
import unnamed.WidgetDesign;
import unnamed.WidgetMeta;

/** Lists the widgets a slot can show; picking one shows its design, and Apply binds it to the slot. */
public class WidgetChooseActivity extends Activity {
    private int slot;
    private LinearLayout form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefers the "_system_widget_id" extra, falls back to the standard app widget id and
        // lastly to 0.
        slot = getIntent().getIntExtra("_system_widget_id", getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The OK result with the id is set up front, so leaving without Apply still reports
        // success to the host.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, slot));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // -2 when the slot has never been bound; no pickable class has a negative id, so none is
        // preselected then.
        int bound = BaseWidget.prefs(this).getInt("widget_" + slot, -2);
        for (Class<? extends BaseWidget> type : WidgetProvider.WIDGETS) {
            // Each instance only serves the list and form; it is never put into WidgetProvider's
            // live map.
            BaseWidget widget = WidgetProvider.create(type, this, slot);
            AppWidgetConfig config = widget.getAppWidgetConfig();
            // Classes with a negative widgetId are left out of the list and so cannot be picked
            // here.
            if (config.widgetId() < 0) {
                continue;
            }
            TextView name = new TextView(this);
            name.setText(config.widgetName());
            // Preview in px from the class's preview cells; with the default 2×2 that is 110 dp
            // per side.
            Point size = new Point((int) BaseWidget.cellsToPx(this, config.previewWidth()), (int) BaseWidget.cellsToPx(this, config.previewHeight()));
            View preview = widget.createPreviewView(new WidgetMeta(this, size, widget.getStyle()));
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            item.addView(name);
            item.addView(preview, size.x, size.y);
            // Tapping an item replaces the form below the list with that widget's fields.
            item.setOnClickListener(v -> pick(widget));
            list.addView(item);
            // Preselects the slot's current widget, so its saved style is shown for editing
            // straight away.
            if (config.widgetId() == bound) {
                pick(widget);
            }
        }
        // Added after every item, so the form always sits at the bottom of the list.
        list.addView(form);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** Shows the widget's style keys as text fields, filled from the slot's style. */
    private void pick(BaseWidget widget) {
        form.removeAllViews();
        StyleConfig style = widget.getStyle();
        // WidgetDesign names an enum class; each constant's name is one style key, used as the
        // field's hint and read back in apply.
        for (Enum<?> key : widget.getClass().getAnnotation(WidgetDesign.class).value().getEnumConstants()) {
            EditText field = new EditText(this);
            field.setHint(key.name());
            JsonElement value = style.json.get(key.name());
            // An unset key shows an empty field, which apply treats as "keep the default".
            field.setText(value == null ? "" : value.getAsString());
            form.addView(field);
        }
        Button apply = new Button(this);
        apply.setText(R.string.apply);
        // The same StyleConfig object is captured, so apply edits exactly the JSON it was filled
        // from.
        apply.setOnClickListener(v -> apply(widget, style));
        form.addView(apply);
    }

    /** Saves the style (an empty field keeps the default) and the binding, then shows the slot. */
    private void apply(BaseWidget widget, StyleConfig style) {
        // The last child is the Apply button, hence the -1; every earlier child is a field added
        // by pick.
        for (int i = 0; i < form.getChildCount() - 1; i++) {
            EditText field = (EditText) form.getChildAt(i);
            String key = field.getHint().toString();
            String text = field.getText().toString().trim();
            // Removing the key lets the widget fall back to its own default instead of storing an
            // empty string.
            if (text.isEmpty()) {
                style.json.remove(key);
            } else {
                style.json.addProperty(key, text);
            }
        }
        SharedPreferences prefs = BaseWidget.prefs(this);
        int widgetId = widget.getAppWidgetConfig().widgetId();
        // The style is always saved, even when only the text changed and the binding did not.
        SharedPreferences.Editor editor = prefs.edit().putString("style_" + slot, style.json.toString());
        // The serial is only renewed on a new binding. Re-applying the same widget keeps its
        // serial, while switching classes stamps the current time.
        if (prefs.getInt("widget_" + slot, -2) != widgetId) {
            editor.putInt("widget_" + slot, widgetId).putLong("serial_" + slot, System.currentTimeMillis());
        }
        editor.apply();
        // restyled true makes show call onStyleChange when the same widget stays; a changed
        // binding instead gets a new widget.
        WidgetProvider.show(this, slot, true);
        finish();
    }
}
