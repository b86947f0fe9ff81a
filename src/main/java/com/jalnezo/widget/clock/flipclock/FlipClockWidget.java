/*
 * Draws a flip-clock app widget and refreshes it with a Runnable that reposts itself on the shared
 * application handler. The style's mode value picks the layout and the refresh rate: mode 1 uses
 * the three-image second layout and a one-second ticker, and any other mode uses the two-image
 * minute layout and a one-minute ticker. onCreate and onStyleChange store that choice in
 * tickEnabled and start the matching ticker, onVisibleChanged stops both tickers while hidden and
 * restarts from tickEnabled when shown, and onDestroy removes both. Each tick queues the next one,
 * aligned to the next whole second or minute, before calling updateWidget.
 */
package com.jalnezo.widget.clock.flipclock;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.BaseApplication;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import unnamed.AppWidgetConfig;
import unnamed.BackgroundMode;
import unnamed.BackgroundViews;
import unnamed.BaseWidget;
import unnamed.CornerRadiusStyle;
import unnamed.DisplayUtils;
import unnamed.FlipClockDesign;
import unnamed.FlipClockMinuteBinding;
import unnamed.FlipClockMode;
import unnamed.FlipClockSecondBinding;
import unnamed.LayoutBinding;
import unnamed.LayoutWidgetView;
import unnamed.Logger;
import unnamed.NoFlipStyle;
import unnamed.ViewRef;
import unnamed.WidgetDesign;
import unnamed.WidgetMeta;
import unnamed.WidgetStyle;
import unnamed.WidgetView;

// 翻页时钟
@AppWidgetConfig(widgetId = 118,
        previewWidth = 4,
        previewHeight = 2,
        needWidth = 4,
        needHeight = 2,
        searchId = 1118,
        widgetName = "翻页时钟",
        widgetDescription = "")
@WidgetDesign(FlipClockDesign.class)
public class FlipClockWidget extends BaseWidget {
    public FlipClockWidget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
    }

    /**
     * True selects the one-second ticker and false the one-minute ticker; onVisibleChanged reads
     * it to restart the right one, and it stays true until a style is read.
     */
    public boolean tickEnabled = true;

    @Override
    public void onStyleChange(Object config) {
        // scheduleTicker removes both tickers before posting one, so switching mode never leaves
        // the old ticker running alongside the new one.
        tickEnabled = (FlipClockMode.get(getStyle()) == 1);
        scheduleTicker(tickEnabled);
    }

    @Override
    public void onItemClick(Context pContext, Intent pIntent, int viewId) {
        switch (viewId) {
            // A tap on the background view opens FlipClockActivity.
            case android.R.id.background: {
                Intent intent = new Intent(pContext, FlipClockActivity.class);
                pContext.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(WidgetStyle style) {
        Logger.log("FlipClockWidget", Log.DEBUG, "onCreate");
        // This is the same derivation as onStyleChange, so the ticker matches the style from the
        // first frame.
        tickEnabled = (FlipClockMode.get(style) == 1);
        scheduleTicker(tickEnabled);
    }

    @Override
    public void onVisibleChanged(boolean show) {
        super.onVisibleChanged(show);
        if (show) {
            scheduleTicker(tickEnabled);
        } else {
            // Removing both callbacks stops all refreshes while the widget is hidden, because each
            // ticker only continues by reposting itself.
            BaseApplication.handler.removeCallbacks(secondTicker);
            BaseApplication.handler.removeCallbacks(minuteTicker);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("FlipClockWidget", Log.DEBUG, "onDestroy");
        // Either ticker may be pending, so both are removed; otherwise the handler would keep
        // calling updateWidget on this destroyed widget.
        BaseApplication.handler.removeCallbacks(secondTicker);
        BaseApplication.handler.removeCallbacks(minuteTicker);
    }

    // 对齐到整秒，每隔1秒刷新1次
    public final Runnable secondTicker = new Runnable() {
        @Override
        public void run() {
            // The delay runs to the next whole second: at 1234 ms past a second boundary the
            // remainder is 234, so the delay is 766 ms, and on an exact boundary it is a full 1000
            // ms, never 0.
            long nextTime = DateUtils.SECOND_IN_MILLIS - System.currentTimeMillis() % DateUtils.SECOND_IN_MILLIS;
            BaseApplication.postDelayed(secondTicker, nextTime);
            updateWidget();
        }
    };

    // 对齐到整分，每隔60秒刷新1次
    public final Runnable minuteTicker = new Runnable() {
        @Override
        public void run() {
            // The delay runs to the next whole minute: at 125000 ms the remainder is 5000, so the
            // next tick comes 55000 ms later.
            long nextTime = DateUtils.MINUTE_IN_MILLIS - System.currentTimeMillis() % DateUtils.MINUTE_IN_MILLIS;
            BaseApplication.postDelayed(minuteTicker, nextTime);
            updateWidget();
        }
    };

    /**
     * 创建自定义预览图
     */
    @Override
    public View createPreviewView(WidgetMeta pWidgetMeta) {
        // The preview is a fixed image, centre-cropped, rather than a live clock.
        ScalableImageView view = new ScalableImageView(pWidgetMeta.context);
        view.setScalableType(ScalableType.CENTER_CROP);
        view.setImageResource(R.drawable.appwidget_clock_img_preview_flip);
        return view;
    }

    //  创建小部件视图
    @Override
    public WidgetView createWidgetView(WidgetMeta pAppWidgetMeta) {
        // Mode 1 builds the second layout; any other value builds the minute layout.
        int mode = FlipClockMode.get(pAppWidgetMeta.style);
        tickEnabled = (mode == 1);
        // NoFlipStyle defaults to false and only changes the variant of the first bitmap, 3
        // instead of 2.
        boolean isNoFlip = NoFlipStyle.get(pAppWidgetMeta.style, false);
        // The corner radius comes from the style in dp, defaults to 16, and is converted to pixels
        // for clipLayout.
        int radius = (int) DisplayUtils.dpToPx(pAppWidgetMeta.context, CornerRadiusStyle.get(pAppWidgetMeta.style, 16));
        Intent intent = new Intent(UsageStatsUtils.getContext(), FlipClockActivity.class);
        PendingIntent pendingInt = createPendingIntent(intent);

        LayoutBinding binding;
        if (mode == 1) {
            LayoutWidgetView pView = new LayoutWidgetView(this, R.layout.appwidget_clock_flip_second);
            FlipClockSecondBinding h = new FlipClockSecondBinding(pView);
            binding = h;
            BackgroundViews holder = new BackgroundViews(this, pAppWidgetMeta, false, true);
            holder.background.apply(pAppWidgetMeta, 0, 255, BackgroundMode.NORMAL);
            // Clearing bgLayout first leaves the new background as its only child.
            h.bgLayout.removeAllViews();
            ViewRef bgRef = h.bgLayout;
            bgRef.views.addView(bgRef.viewId, holder);
            h.clipLayout.setRadius(radius);

            final Point size = pAppWidgetMeta.size;
            // Three images share the width, so the size is the smaller of a third of the width and
            // the height: 900x300 gives min(300, 300) = 300, and 600x300 gives min(200, 300) =
            // 200.
            int minSize = Math.min(size.x / 3, size.y);
            Bitmap bmpNum1 = FlipClockView.createBitmap(minSize, isNoFlip ? 3 : 2);
            Bitmap bmpNum2 = FlipClockView.createBitmap(minSize, 1);
            Bitmap bmpEmpty = FlipClockView.createBitmap(minSize, 0);
            h.firstImg.setImageBitmap(bmpNum1);
            h.secondImg.setImageBitmap(bmpNum2);
            h.thirdImg.setImageBitmap(bmpEmpty);

            // Views inside a collection cannot take their own PendingIntent, so they get a blank
            // fill-in intent and the tap reaches onItemClick.
            if (isCollectionItem()) {
                ViewRef parentRef = h.parentLayout;
                parentRef.views.setOnClickFillInIntent(parentRef.viewId, new Intent());
            } else {
                h.parentLayout.setOnClickPendingIntent(pendingInt);
            }
        } else {
            LayoutWidgetView pView = new LayoutWidgetView(this, R.layout.appwidget_clock_flip_minute);
            FlipClockMinuteBinding h = new FlipClockMinuteBinding(pView);
            binding = h;
            BackgroundViews holder = new BackgroundViews(this, pAppWidgetMeta, false, true);
            holder.background.apply(pAppWidgetMeta, 0, 255, BackgroundMode.NORMAL);
            h.bgLayout.removeAllViews();
            ViewRef bgRef = h.bgLayout;
            bgRef.views.addView(bgRef.viewId, holder);
            h.clipLayout.setRadius(radius);

            final Point size = pAppWidgetMeta.size;
            // Two images share the width here: 600x400 gives min(300, 400) = 300.
            int minSize = Math.min(size.x / 2, size.y);
            Bitmap bmpNum1 = FlipClockView.createBitmap(minSize, isNoFlip ? 3 : 2);
            Bitmap bmpNum2 = FlipClockView.createBitmap(minSize, 1);
            h.firstImg.setImageBitmap(bmpNum1);
            h.secondImg.setImageBitmap(bmpNum2);

            if (isCollectionItem()) {
                ViewRef parentRef = h.parentLayout;
                parentRef.views.setOnClickFillInIntent(parentRef.viewId, new Intent());
            } else {
                h.parentLayout.setOnClickPendingIntent(pendingInt);
            }
        }

        return binding.getRoot();
    }

    /**
     * Both tickers are removed before posting, so repeated calls never build two chains. The
     * immediate post updates the widget at once, and the ticker then aligns itself to the
     * boundary.
     */
    public final void scheduleTicker(boolean tickEnabled) {
        if (tickEnabled) {
            BaseApplication.handler.removeCallbacks(minuteTicker);
            BaseApplication.handler.removeCallbacks(secondTicker);
            BaseApplication.handler.post(secondTicker);
        } else {
            BaseApplication.handler.removeCallbacks(secondTicker);
            BaseApplication.handler.removeCallbacks(minuteTicker);
            BaseApplication.handler.post(minuteTicker);
        }
    }
}
