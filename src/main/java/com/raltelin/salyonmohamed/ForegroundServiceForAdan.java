/*
 * Runs as a started foreground service whose only work is to post a persistent status notification
 * for the reminders. onCreate calls startMyOwnForeground once per service creation. That method
 * creates the channel on API 26 and above, builds the notification and promotes the service to the
 * foreground. Later start requests reach onStartCommand, which defers to the superclass.
 */
package com.raltelin.salyonmohamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class ForegroundServiceForAdan extends Service {

    public ForegroundServiceForAdan() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startMyOwnForeground();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startMyOwnForeground() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id must match the one given to the builder below, and sound, vibration and
        // lights are all off on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("example.permanence", "Background_Service", importance);
            mChannel.setDescription("Channel description");
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        Notification notification = new NotificationCompat.Builder(this, "example.permanence")
                .setOngoing(false)
                .setContentTitle("خدمات التذكير مفعلة")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("الرجاء إذا اختفي هذا الإشعار، ادخل إلي التطبيق لتفعيله مرة آخري"))
                .setSmallIcon(R.drawable.mohamed)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();

        int ANDROID_VERSION = Build.VERSION.SDK_INT;
        if (ANDROID_VERSION < Build.VERSION_CODES.TIRAMISU) {
            // Notification id 2 differs from the id 1 that AlarmReceiver posts, so an alarm
            // notification never replaces this one.
            startForeground(2, notification);
        }else {
            // From API 33 the special-use foreground service type is passed explicitly.
            startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        }

    }
}
