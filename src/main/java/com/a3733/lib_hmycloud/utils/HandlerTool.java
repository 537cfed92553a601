/*
 * A lazily created singleton that wraps one Handler on the main looper, so any thread can queue a
 * Runnable for the main thread through post.
 */
package com.a3733.lib_hmycloud.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class HandlerTool {

    private static volatile HandlerTool sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private HandlerTool() {
    }

    public static HandlerTool instance() {
        // This is double-checked locking: the volatile field makes the instance built inside the
        // lock visible to threads that skip the lock.
        if (sInstance == null) {
            synchronized (HandlerTool.class) {
                if (sInstance == null) {
                    sInstance = new HandlerTool();
                }
            }
        }
        return sInstance;
    }

    public boolean post(Runnable runnable) {
        // Returns false when the main looper does not accept the message.
        return handler.post(runnable);
    }
}
