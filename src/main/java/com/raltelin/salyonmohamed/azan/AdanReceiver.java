/*
 * Handles scheduled alarm broadcasts for the five prayers, sunrise, imsak and the Monday and
 * Thursday fasting reminders, then shows a notification and plays a sound. onReceive holds a wake
 * lock and reads the alarm index from the "pendingID" extra. For daily alarms it sets the next
 * day's alarm through commonMethods. Unless a phone call is active, it posts a silent notification
 * and, depending on the saved sound method, starts the adhan through a static MediaPlayer or a
 * Ringtone. The same index selects the notification text and the sound to play.
 */
package com.raltelin.salyonmohamed.azan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.raltelin.salyonmohamed.MainActivity;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.WakeLocker;
import com.raltelin.salyonmohamed.commonMethods;

public class AdanReceiver extends BroadcastReceiver {


    /**
     * Set on every onReceive and passed on to showNotification and the sound methods.
     */
    private static Context mContext;

    /**
     * Static so it outlives this receiver instance. playMusic stops it if it is still playing, and
     * the completion listener releases it and sets it back to null.
     */
    public static MediaPlayer mediaPlayerAdan;
    /**
     * Holds the ringtone last started by ringMusic; each call replaces it.
     */
    public static Ringtone ringtone;

    /**
     * Read from "adan_sound_method", default 1. A value of 1 plays through MediaPlayer and 3
     * through Ringtone; any other value shows the notification with no sound.
     */
    int methodSound;

    /**
     * The channel created in showNotification and the builder must use the same ID, or the
     * notification goes to a channel that was never created.
     */
    String NOTIFICATION_CHANNEL_ID = "001";
    /**
     * Indexed by pendingID: 0 to 5 are fajr, sunrise, dhuhr, asr, maghrib and isha, 6 is imsak, 7
     * and 8 are the Monday and Thursday fasting reminders. An index above 8 throws
     * ArrayIndexOutOfBoundsException in showNotification.
     */
    String[] title = new String[]{"اقم صلاتك", "اقم صلاتك", "اقم صلاتك", "اقم صلاتك", "اقم صلاتك", "اقم صلاتك", "الصيام", "الصيام", "الصيام"};
    String[] txt = new String[]{"حان الآن موعد آذان الفجر", "صلاة الشروق", "حان الآن موعد آذان الظهر", "حان الآن موعد آذان العصر", "حان الآن موعد آذان المغرب", "حان الآن موعد آذان العشاء", "امسك الآن عن الطعام لقد حان وقت الامساك", "تذكير بصيام يوم الاثنين", "تذكير بصيام يوم الخميس"};

    @Override
    public void onReceive(Context context, Intent intent) {

        WakeLocker.acquire(context);

        mContext = context;

        SharedPreferences sharedPreferencesSO = context.getSharedPreferences("adan_sound_method", Context.MODE_PRIVATE);

        methodSound = sharedPreferencesSO.getInt("method", 1);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flag 0 changes the music stream volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);

        Bundle extras = intent.getExtras();
        // With no extras at all, the index defaults to 1 (sunrise). If extras exist but lack the
        // key, Bundle.getInt returns 0, which is fajr.
        int pendingID = 1;
        if (extras != null) {
            pendingID = extras.getInt("pendingID");
        }

        // The adhan alarms (0 to 5) and imsak (6, ten minutes before fajr) fire once, so each is
        // set again here for the next day from the saved time.
        if (pendingID <= 6) {
            // Maps the index to its saved time key; index 6 reads the fajr time. A missing key
            // yields "".
            String time = context.getSharedPreferences("adanTime", Context.MODE_PRIVATE).getString(new String[]{"fajr", "sunrise", "dahr", "asr", "maghrib", "isha", "fajr"}[pendingID], "");
            new commonMethods().setAdan(pendingID, pendingID == 6 ? new commonMethods().adanTimeAfterSettings(10, time, false) : time, context);
        }

        // Rescheduling already ran above, so an alarm that arrives during a call is skipped today
        // but still comes back tomorrow.
        if (!isCallActive(context)) {

            showNotification(mContext, pendingID);

            if (methodSound == 1) {
                playMusic(mContext, pendingID);
            } else if (methodSound == 3) {
                ringMusic(mContext, pendingID);
            }

        }

        WakeLocker.release();
    }


    /**
     * Using pendingID as the request code gives each alarm kind its own PendingIntent.
     * FLAG_IMMUTABLE is added from API 23 on.
     */
    public void showNotification(Context context, int pendingID) {


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pIntent = PendingIntent.getActivity(context, pendingID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(context, pendingID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel has sound and vibration turned off, so the notification stays silent and all
        // audio comes from playMusic or ringMusic. Creating a channel whose ID already exists does
        // not reset the settings it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", importance);
            notificationChannel.setDescription("Channel description");
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.mohamed)
                .setContentTitle(title[pendingID])
                .setContentText(txt[pendingID])
                .setContentInfo("Info");

        // Clears the builder's sound as well, which keeps the notification silent on versions
        // older than API 26 that have no channels.
        notificationBuilder.setSound(null);

        // The fixed ID 1 makes each new alarm replace the notification left by the previous one.
        notificationManager.notify(1, notificationBuilder.build());


    }


    /**
     * Only MODE_IN_CALL counts as a call; a ringing phone or a VoIP session in
     * MODE_IN_COMMUNICATION does not.
     */
    public boolean isCallActive(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getMode() == AudioManager.MODE_IN_CALL;
    }

    public static void playMusic(Context context, int pendingID) {

        // Three sounds per reciter: fajr, sunrise, other prayers
        int[] adanSounds = new int[]{R.raw.azan_hjaj_fajr, R.raw.birds, R.raw.azan_hjaj, R.raw.azan_mashary_fajr, R.raw.birds, R.raw.azan_mashary, R.raw.azan_yaser_fagr, R.raw.birds, R.raw.azan_yaser};

        if (mediaPlayerAdan != null && mediaPlayerAdan.isPlaying()) {
            mediaPlayerAdan.stop();
            mediaPlayerAdan.reset();
            mediaPlayerAdan.release();
            mediaPlayerAdan = null;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("adan_sound", 0);
        int adanOption = sharedPreferences.getInt("num", 0);
        // The reciter option picks a group of three and the index picks the sound within it. For
        // example, option 1 with pendingID 4 (maghrib) takes the else branch and gets
        // adanSounds[5]. Indices 2 to 8 all use the regular adhan, and any option above 1 uses the
        // third group.
        if (adanOption == 0) {
            if (pendingID == 0) {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[0]);
            } else if (pendingID == 1) {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[1]);
            } else {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[2]);
            }
        } else if (adanOption == 1) {
            if (pendingID == 0) {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[3]);
            } else if (pendingID == 1) {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[4]);
            } else {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[5]);
            }
        } else {
            if (pendingID == 0) {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[6]);
            } else if (pendingID == 1) {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[7]);
            } else {
                mediaPlayerAdan = MediaPlayer.create(context, adanSounds[8]);
            }
        }

        mediaPlayerAdan.setVolume(1f, 1f);
        mediaPlayerAdan.start();
        // Releasing the player and nulling the static field on completion means the next playMusic
        // call never touches a released player.
        mediaPlayerAdan.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                    mediaPlayerAdan = null;
                }
            }
        });


    }


    /**
     * Builds an android.resource URI to a raw file by name. Only two reciters are available here,
     * so any option other than 0 uses the second set. Any exception is printed and otherwise
     * ignored.
     */
    public static void ringMusic(Context context, int pendingID) {

        try {

            Uri notification = null;
            SharedPreferences sharedPreferences = context.getSharedPreferences("adan_sound", 0);
            int adanOption = sharedPreferences.getInt("num", 0);
            if (adanOption == 0) {
                if (pendingID == 0) {
                    notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "azan_hjaj_fajr");
                } else if (pendingID == 1) {
                    notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "birds");
                } else {
                    notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "azan_hjaj");
                }

            } else {
                if (pendingID == 0) {
                    notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "azan_mashary_fajr");
                } else if (pendingID == 1) {
                    notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "birds");
                } else {
                    notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "azan_mashary");
                }

            }

            // getRingtone can return null when the URI cannot be resolved, which is why play is
            // guarded.
            ringtone = RingtoneManager.getRingtone(context, notification);

            if (ringtone != null) {
                ringtone.play();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
