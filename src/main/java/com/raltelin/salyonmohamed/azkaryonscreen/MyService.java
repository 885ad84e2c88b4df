package com.raltelin.salyonmohamed.azkaryonscreen;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

/**
 * Reschedules the reminder broadcast in the background, using the interval stored by the settings
 * screen.
 */
public class MyService extends IntentService {

    AlarmManager amReboot;
    PendingIntent pendingIntentReboot;//broadcast to Notification_receiver fired by the alarm

    public MyService() {
        super("MyService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("time", Context.MODE_PRIVATE);
        // Same default as the settings screen, which shows 5 minutes until a choice is made.
        int repeatTime = sharedPreferences.getInt("repeat", 5);

        // Only while the reminders are turned on, the flag the settings screen reads too.
        if (getSharedPreferences("check", MODE_PRIVATE).getBoolean("checkForMe", false)) {
            setAlarm(repeatTime);
        }
    }

    /**
     * First trigger is repeatTime minutes from now, not immediately.
     */
    public void setAlarm(int repeatTime) {

        Calendar calendarReboot = Calendar.getInstance();
        calendarReboot.add(Calendar.MINUTE, repeatTime);
        Intent intentReboot = new Intent(this, Notification_receiver.class);
        // Request code 122 is the activity's, so this is the one alarm its cancel clears.
        if (Build.VERSION.SDK_INT >= 23){
            pendingIntentReboot = PendingIntent.getBroadcast(getApplicationContext(), 122, intentReboot, PendingIntent.FLAG_IMMUTABLE);

        }else {
            pendingIntentReboot = PendingIntent.getBroadcast(getApplicationContext(), 122, intentReboot, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        amReboot = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            amReboot.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarReboot.getTimeInMillis(), pendingIntentReboot);
        } else if (Build.VERSION.SDK_INT >= 19) {
            amReboot.setExact(AlarmManager.RTC_WAKEUP, calendarReboot.getTimeInMillis(), pendingIntentReboot);
        } else {
            amReboot.set(AlarmManager.RTC_WAKEUP, calendarReboot.getTimeInMillis(), pendingIntentReboot);
        }
        // Because this uses the same PendingIntent, it replaces the exact alarm set just above, so
        // only the inexact repeating schedule remains.
        amReboot.setRepeating(AlarmManager.RTC_WAKEUP, calendarReboot.getTimeInMillis(), 60000 * repeatTime, pendingIntentReboot);
    }


}
