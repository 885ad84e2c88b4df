package com.raltelin.salyonmohamed.messagesFromAllah;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.raltelin.salyonmohamed.R;

/**
 * Foreground service for the Messages From Allah feature.
 * <p>
 * It creates and displays a persistent notification and opens the
 * WindowLayout component that shows the messages.
 * </p>
 * <p>
 * The service handles the notification channel requirement introduced in Android 8.0 (Oreo).
 * </p>
 */
public class ForegroundService extends Service {
    /**
     * Binds this service to another component.
     * <p>
     * This implementation does not support binding and throws UnsupportedOperationException.
     * </p>
     * 
     * @param intent The Intent that was used to bind to this service
     * @return Never returns; throws exception
     * @throws UnsupportedOperationException Always thrown as binding is not supported
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Throwing here means any bindService call fails; the service is meant only to be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Called when the service is first created.
     * <p>
     * This method is responsible for:
     * <ul>
     *   <li>Starting the service as a foreground service with a notification</li>
     *   <li>Opening the WindowLayout component that displays the messages</li>
     * </ul>
     * </p>
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The service must enter the foreground before anything else; on Android 8.0 and later, a
        // service started with startForegroundService that does not call startForeground soon
        // enough is stopped by the system.
        startMyOwnForeground();
        // The window is opened with the application context because the overlay outlives any
        // activity.
        new WindowLayout(getApplicationContext()).open();
    }

    /**
     * Called each time a client requests that the service be started.
     * 
     * @param intent The Intent supplied to startService(Intent), as given
     * @param flags Additional data about this start request
     * @param startId A unique integer representing this specific request to start
     * @return The return value indicates what semantics the system should use for the service's current started state
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts the service in the foreground with a notification.
     * <p>
     * The notification asks the user to open the app again to re-enable the
     * service if the notification disappears.
     * </p>
     * <p>
     * The method handles different Android versions:
     * <ul>
     *   <li>For Android 8.0 (Oreo) and above, it creates a notification channel</li>
     *   <li>For Android 13 and above, it passes a foreground service type to startForeground()</li>
     * </ul>
     * </p>
     */
    private void startMyOwnForeground() {
        // The channel id must match the one given to the builder below, or the notification is
        // posted to a channel that does not exist on Android 8.0 and later.
        String NOTIFICATION_CHANNEL_ID = "example.permanence";
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Background Service";
            // Minimum importance keeps the channel quiet; the channel's importance overrides the
            // PRIORITY_HIGH set on the builder on these versions.
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is harmless, so this can run on every
            // onCreate.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        String bigText = "الرجاء إذا اختفى هذا الإشعار الدخول إلي التطبيق مرة آخري لتفعيل الخدمة";
        // Ongoing keeps the user from swiping the notification away while the service runs.
        Notification notification = notificationBuilder.setOngoing(true)
                .setContentTitle("رسالة من الله")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // From Android 14 the type must be passed and must match the foregroundServiceType
        // declared in the manifest, otherwise startForeground throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // Id 3 must be nonzero; startForeground rejects an id of 0.
            startForeground(3, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);

        }else {
            startForeground(3, notification);

        }

    }
}
