package com.jalnezo.comm.widget.sdk;

import android.content.Context;

import unnamed.BaseWidget;

/** Base of the app's own widgets that no user picks: the default widget and the privacy tip. */
public abstract class SDKDefaultWidget extends BaseWidget {
    /**
     * Adds nothing to BaseWidget; the slot id passes straight through.
     */
    public SDKDefaultWidget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
    }
}
