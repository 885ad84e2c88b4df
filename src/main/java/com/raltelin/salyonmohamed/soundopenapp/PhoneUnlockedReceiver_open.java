package com.raltelin.salyonmohamed.soundopenapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltelin.salyonmohamed.AlarmReceiver;

/**
 * Registered for ACTION_USER_PRESENT: when the phone is unlocked it sounds the salawat reminder,
 * handing the broadcast to AlarmReceiver with its quiet hours, volume, "during" rule,
 * notification and ring.
 */
public class PhoneUnlockedReceiver_open extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new AlarmReceiver().onReceive(context, intent);
    }
}
