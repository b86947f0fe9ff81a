/*
 * Builds a default placeholder widget: a background image with tip text that opens
 * WidgetChooseActivity when tapped. Outside a collection, the tap fires a PendingIntent built
 * here, carrying this slot's ids, size, resize flags and origin. Inside a collection, a blank
 * fill-in intent routes the tap to onItemClick, which starts the chooser with only the ids, size
 * and resize extras.
 */
package com.jalnezo.widget.config;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetChooseActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.SDKDefaultWidget;

import java.util.HashMap;
import java.util.Objects;

import unnamed.AppWidgetConfig;
import unnamed.GroupRef;
import unnamed.ImageRef;
import unnamed.LayoutWidgetView;
import unnamed.TextColorStyle;
import unnamed.TextRef;
import unnamed.ViewRef;
import unnamed.ViewRefs;
import unnamed.WidgetMeta;
import unnamed.WidgetView;

@AppWidgetConfig(widgetId = -2,
        searchId = 0,
        widgetName = "默认微件",
        widgetDescription = "默认微件")
public class ConfigWidget extends SDKDefaultWidget {
    public ConfigWidget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
    }

    @Override
    public WidgetView createWidgetView(WidgetMeta pWidgetMeta) {
        // The text colour falls back to the given default, with alpha 255, when the style sets
        // none.
        int txtColor = TextColorStyle.get(pWidgetMeta.style, 0x263238, 255);
        LayoutWidgetView pView = new LayoutWidgetView(this, R.layout.widget_config_default_view);
        // The map collects view refs by id; ViewRefs.addImageAndText gets the map and the
        // background ref and returns the ref for tip_tv.
        HashMap<Integer, ViewRef> map = new HashMap<>();
        ViewRef pParent = new GroupRef(pView, R.id.parent_layout);
        map.put(R.id.parent_layout, pParent);
        ImageRef pImgBg = new ImageRef(pView, R.id.bg_img);
        TextRef pTipTv = ViewRefs.addImageAndText(R.id.bg_img, map, pImgBg, pView, R.id.tip_tv);
        map.put(R.id.tip_tv, pTipTv);
        pImgBg.applyBackground(pWidgetMeta);
        pTipTv.setTextColor(txtColor);

        if (isCollectionItem()) {
            Intent intent = new Intent();
            pParent.views.setOnClickFillInIntent(pParent.viewId, intent);
        } else {
            Intent intent = new Intent();
            // This throws NullPointerException when no host is attached, before any intent is
            // built.
            Objects.requireNonNull(host);
            intent.setClass(UsageStatsUtils.getContext(), WidgetChooseActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("_system_widget_id", systemWidgetId);
            intent.putExtra("_need_width", needWidth);
            intent.putExtra("_need_height", needHeight);
            intent.putExtra("_can_ver_resize", canVerResize);
            intent.putExtra("_can_hor_resize", canHorResize);
            intent.putExtra("_serial_id", serialId);
            intent.putExtra("_widget_id", getAppWidgetConfig().widgetId());
            intent.putExtra("_from", "PendingIntent");

            // From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_MUTABLE
            // is added there; older releases use FLAG_UPDATE_CURRENT alone.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = flag | PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pendingInt = PendingIntent.getActivity(pWidgetMeta.context, UsageStatsUtils.nextRequestCode(), intent, flag);
            pParent.setOnClickPendingIntent(pendingInt);
        }
        return pView;
    }

    @Override
    public void onItemClick(Context pContext, Intent pIntent, int viewId) {
        switch (viewId) {
            case R.id.parent_layout:
                // This path sends fewer extras than the PendingIntent path: no serial id, widget
                // id or origin marker.
                Objects.requireNonNull(host);
                Intent intent = new Intent(pContext, WidgetChooseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("_system_widget_id", systemWidgetId);
                intent.putExtra("_need_width", needWidth);
                intent.putExtra("_need_height", needHeight);
                intent.putExtra("_can_ver_resize", canVerResize);
                intent.putExtra("_can_hor_resize", canHorResize);
                pContext.startActivity(intent);
                break;
        }
    }
}
