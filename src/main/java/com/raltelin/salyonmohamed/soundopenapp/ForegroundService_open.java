package com.raltelin.salyonmohamed.soundopenapp;

import android.content.Intent;
import android.content.IntentFilter;

import com.raltelin.salyonmohamed.ForegroundServiceForAdan;

/**
 * Keeps the reminder on unlock working after the app is closed: it runs in the foreground with
 * the reminder services' notification of ForegroundServiceForAdan, and holds its own
 * PhoneUnlockedReceiver_open for ACTION_USER_PRESENT while it runs.
 */
public class ForegroundService_open extends ForegroundServiceForAdan {

    PhoneUnlockedReceiver_open receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new PhoneUnlockedReceiver_open();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
