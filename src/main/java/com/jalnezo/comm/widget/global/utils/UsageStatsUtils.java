/*
 * Process-wide helpers: the running Application taken from BaseApplication, and a counter of
 * request codes for PendingIntents.
 */
package com.jalnezo.comm.widget.global.utils;

import android.app.Application;
import android.content.Context;

import com.xxxlin.core.BaseApplication;

import java.util.concurrent.atomic.AtomicInteger;

public final class UsageStatsUtils {
    /**
     * Starts at 0, so the first code handed out is 1; it resets whenever the process restarts.
     */
    private static final AtomicInteger REQUEST_CODE = new AtomicInteger();

    public static Application getApp() {
        // Null until BaseApplication.onCreate has run.
        return BaseApplication.instance;
    }

    public static Context getContext() {
        return getApp();
    }

    /** A request code no PendingIntent of this process has had. */
    public static int nextRequestCode() {
        return REQUEST_CODE.incrementAndGet();
    }
}
