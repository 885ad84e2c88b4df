/*
 * Keeps at most one static screen wake lock: acquire releases any lock still held, then creates
 * and acquires a new one that wakes and lights the screen. release drops it and clears the field.
 */
package com.raltelin.salyonmohamed;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;
    public static void acquire(Context context) {
        if (wakeLock != null) wakeLock.release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE,
                "mainActivity");
        wakeLock.acquire();
    }
    public static void release() {
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }
}
