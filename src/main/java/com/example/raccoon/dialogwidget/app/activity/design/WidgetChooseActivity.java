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

import java.util.ArrayList;
import java.util.List;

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
        slot = getIntent().getIntExtra("_system_widget_id", getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, slot));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int bound = BaseWidget.prefs(this).getInt("widget_" + slot, -2);
        for (Class<? extends BaseWidget> type : WidgetProvider.WIDGETS) {
            BaseWidget widget = WidgetProvider.create(type, this, slot);
            AppWidgetConfig config = widget.getAppWidgetConfig();
            if (config.widgetId() < 0) {
                continue;
            }
            TextView name = new TextView(this);
            name.setText(config.widgetName());
            Point size = new Point((int) BaseWidget.cellsToPx(this, config.previewWidth()), (int) BaseWidget.cellsToPx(this, config.previewHeight()));
            View preview = widget.createPreviewView(new WidgetMeta(this, size, widget.getStyle()));
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(0, 24, 0, 24);
            item.addView(name);
            item.addView(preview, size.x, size.y);
            item.setOnClickListener(v -> pick(widget));
            list.addView(item);
            if (config.widgetId() == bound) {
                pick(widget);
            }
        }
        list.addView(form);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** Shows the widget's style keys as text fields, filled from the slot's style. */
    private void pick(BaseWidget widget) {
        form.removeAllViews();
        StyleConfig style = widget.getStyle();
        List<EditText> fields = new ArrayList<>();
        for (Enum<?> key : widget.getClass().getAnnotation(WidgetDesign.class).value().getEnumConstants()) {
            EditText field = new EditText(this);
            field.setHint(key.name());
            field.setTag(key.name());
            JsonElement value = style.json.get(key.name());
            field.setText(value == null ? "" : value.getAsString());
            form.addView(field);
            fields.add(field);
        }
        Button apply = new Button(this);
        apply.setText(R.string.apply);
        apply.setOnClickListener(v -> apply(widget, style, fields));
        form.addView(apply);
    }

    /** Saves the style (an empty field keeps the default) and the binding, then shows the slot. */
    private void apply(BaseWidget widget, StyleConfig style, List<EditText> fields) {
        for (EditText field : fields) {
            String key = (String) field.getTag();
            String text = field.getText().toString().trim();
            if (text.isEmpty()) {
                style.json.remove(key);
            } else {
                style.json.addProperty(key, text);
            }
        }
        SharedPreferences prefs = BaseWidget.prefs(this);
        int widgetId = widget.getAppWidgetConfig().widgetId();
        SharedPreferences.Editor editor = prefs.edit().putString("style_" + slot, style.json.toString());
        if (prefs.getInt("widget_" + slot, -2) != widgetId) {
            editor.putInt("widget_" + slot, widgetId).putLong("serial_" + slot, System.currentTimeMillis());
        }
        editor.apply();
        WidgetProvider.restyle(this, slot);
        finish();
    }
}
