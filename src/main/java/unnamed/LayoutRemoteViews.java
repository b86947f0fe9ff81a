/*
 * Builds one widget layout's remote views and sends taps on them back to the widget.
 * setClickIntent turns a caller's intent into a broadcast to the provider that carries the slot
 * and view ids.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.WidgetProvider;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

public class LayoutRemoteViews extends LayoutWidgetView {
    public LayoutRemoteViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    /** A tap on viewId reaches the widget's onItemClick with that id, through the provider. */
    public void setClickIntent(int viewId, Intent intent) {
        // setClass and setAction replace any component and action the caller's intent had, so only
        // its extras survive. The slot and view extras tell the provider which widget and which
        // view was tapped.
        intent.setClass(widget.mContext, WidgetProvider.class).setAction(WidgetProvider.ACTION_CLICK)
                .putExtra(WidgetProvider.EXTRA_SLOT, widget.systemWidgetId).putExtra(WidgetProvider.EXTRA_VIEW, viewId);
        // PendingIntents with the same component and action differ only by request code, since
        // extras don't count when they are matched. FLAG_UPDATE_CURRENT would then overwrite one
        // view's extras with another's, so each call asks for its own request code.
        setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(widget.mContext, UsageStatsUtils.nextRequestCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }
}
