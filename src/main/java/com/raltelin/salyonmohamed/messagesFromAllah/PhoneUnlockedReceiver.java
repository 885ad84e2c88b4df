package com.raltelin.salyonmohamed.messagesFromAllah;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Broadcast receiver that triggers the Messages From Allah feature when a broadcast is received.
 * <p>
 * On a secured device it opens the WindowLayout component to display a Quranic verse.
 * </p>
 */
public class PhoneUnlockedReceiver extends BroadcastReceiver {
    /** Context received in onReceive */
    Context mcontext;

    /**
     * Called when a broadcast is received.
     * <p>
     * This method checks if the device is secured (has a lock screen) and, if so,
     * creates and opens a WindowLayout to display a Quranic verse.
     * </p>
     * 
     * @param context The Context in which the receiver is running
     * @param intent The Intent being received, containing the broadcast information
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is kept so that startService can use it; startService therefore only works
        // after onReceive has run.
        mcontext = context;
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // The overlay opens only when a secure lock screen is set; devices with no lock or
        // swipe-only locks get nothing.
        if (myKM.isKeyguardSecure()) {
            WindowLayout windowLayout = new WindowLayout(context);
            windowLayout.open();
        }
    }

    /**
     * Starts the foreground service if overlay permission is granted.
     * <p>
     * This method checks if the app has permission to draw over other apps
     * and starts the ForegroundService if permission is granted.
     * </p>
     * 
     * @param serviceIntent Not used; the ForegroundService is always started
     */
    public void startService(Intent serviceIntent) {

        // Before Android 6.0 overlay permission is granted at install, so the service starts
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission the service is not started at all, because its window
            // could not be added.
            if (Settings.canDrawOverlays(mcontext)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8.0 a background start needs startForegroundService, and the
                    // service must then call startForeground.
                    startForegroundService(new Intent(mcontext, ForegroundService.class));
                } else {
                    mcontext.startService(new Intent(mcontext, ForegroundService.class));
                }
            }
        } else {
            mcontext.startService(new Intent(mcontext, ForegroundService.class));
        }
    }

    /**
     * Helper method to start the ForegroundService as a foreground service.
     * 
     * @param serviceIntent Not used; the ForegroundService is always started
     */
    private void startForegroundService(Intent serviceIntent) {
        mcontext.startForegroundService(new Intent(mcontext, ForegroundService.class));
    }
}
