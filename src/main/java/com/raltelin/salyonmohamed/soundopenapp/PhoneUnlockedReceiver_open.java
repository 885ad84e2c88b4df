package com.raltelin.salyonmohamed.soundopenapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltelin.salyonmohamed.AlarmReceiver;

/**
 * Registered for ACTION_USER_PRESENT: when the phone is unlocked it plays the chosen salawat
 * ring, the same sound that AlarmReceiver plays.
 */
public class PhoneUnlockedReceiver_open extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmReceiver.playMusic(context);
    }
}
