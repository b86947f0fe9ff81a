/*
 * Shows a privacy-policy tip, a title and a body text over a background image, and opens the app's
 * main activity when tapped. A horizontal layout is used when the widget is shorter than 100 dp.
 * onItemClick and onCreate do nothing, and onDestroy only calls the superclass.
 */
package com.jalnezo.widget.config;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.SDKDefaultWidget;

import java.util.HashMap;

import unnamed.AppWidgetConfig;
import unnamed.DisplayUtils;
import unnamed.GroupRef;
import unnamed.ImageRef;
import unnamed.LayoutWidgetView;
import unnamed.TextRef;
import unnamed.ViewRef;
import unnamed.ViewRefs;
import unnamed.WidgetMeta;
import unnamed.WidgetStyle;
import unnamed.WidgetView;

@AppWidgetConfig(widgetId = -3,
        searchId = 0,
        widgetName = "隐私证策提示",
        widgetDescription = "隐私证策提示")
public class PrivacyPolicyTipWidget extends SDKDefaultWidget {
    public PrivacyPolicyTipWidget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
    }

    @Override
    public WidgetView createWidgetView(WidgetMeta pWidgetMeta) {
        Point size = pWidgetMeta.size;
        // 100 dp converted to pixels is compared with the widget height. At density 2 that is 200
        // px, so a 180 px tall widget gets the horizontal layout, while exactly 200 px does not,
        // because the test is strict.
        float px = DisplayUtils.dpToPx(mContext, 100f);
        boolean isShortWidget = px > size.y;
        int layoutId;
        if (isShortWidget) {
            layoutId = R.layout.widget_config_privacy_policy_tip_hor;
        } else {
            layoutId = R.layout.widget_config_privacy_policy_tip;
        }
        LayoutWidgetView pView = new LayoutWidgetView(this, layoutId);
        HashMap<Integer, ViewRef> map = new HashMap<>();
        ViewRef pParent = new GroupRef(pView, R.id.parent_layout);
        map.put(R.id.parent_layout, pParent);
        ImageRef pImgBg = new ImageRef(pView, R.id.bg_img);
        // The title text is registered after the background image and the tip text after the
        // title, each through the same id map.
        TextRef pTitleTv = ViewRefs.addImageAndText(R.id.bg_img, map, pImgBg, pView, R.id.tip_title_tv);
        TextRef pTipTv = ViewRefs.addTextAndText(R.id.tip_title_tv, map, pTitleTv, pView, R.id.tip_tv);
        map.put(R.id.tip_tv, pTipTv);
        // 点击打开主界面
        Intent intent = new Intent();
        // The component names the main activity by its class name inside the widget context's
        // package.
        intent.setComponent(new ComponentName(pWidgetMeta.context,
                "com.example.raccoon.dialogwidget.app.activity.main.MainActivity"));
        PendingIntent pendingInt = createPendingIntent(intent);
        // The PendingIntent goes on parent_layout, so a tap anywhere on the widget opens the main
        // screen.
        pParent.setOnClickPendingIntent(pendingInt);
        return pView;
    }

    @Override
    public void onItemClick(Context pContext, Intent pIntent, int viewId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(WidgetStyle pStyle) {
    }

}
