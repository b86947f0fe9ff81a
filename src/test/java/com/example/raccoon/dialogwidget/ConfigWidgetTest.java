package com.example.raccoon.dialogwidget;

import static com.example.raccoon.dialogwidget.Host.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseWidget;

@RunWith(RobolectricTestRunner.class)
public class ConfigWidgetTest {
    @Before
    public void agree() {
        BaseWidget.prefs(RuntimeEnvironment.getApplication()).edit().putBoolean("consent", true).commit();
    }

    @Test
    public void newSlotOpensChooserAndTakesTheChosenWidgetAndDesign() {
        int slot = place(250, 110);
        assertEquals("点击此处，选择一个小部件", text(slot, R.id.tip_tv));
        Intent started = tap(view(slot).findViewById(R.id.parent_layout));
        assertEquals(WidgetChooseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(slot, started.getIntExtra("_system_widget_id", 0));
        assertEquals(2, started.getIntExtra("_need_height", 0));

        choose(slot, "翻页时钟", "flip_mode", "1");
        assertNotNull(view(slot).findViewById(R.id.third_img));
        choose(slot, null, "flip_mode", "0");
        assertNull(view(slot).findViewById(R.id.third_img));
        choose(slot, null, "flip_mode", "1");
        choose(slot, null, "flip_mode", "");
        assertNull(view(slot).findViewById(R.id.third_img));
        assertEquals("{}", BaseWidget.prefs(RuntimeEnvironment.getApplication()).getString("style_" + slot, null));
    }
}
