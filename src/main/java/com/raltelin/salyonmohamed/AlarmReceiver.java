/*
 * Reacts to an alarm broadcast by deciding from stored preferences whether to remind now. If it
 * does, it raises the stream volume, posts a notification, plays a stored ring and shows a toast.
 * onReceive first applies the optional quiet-hours window, then codeOfAlarm applies the optional
 * skip rules for calls, music and silent modes before calling showNotification and playMusic.
 * onReceive keeps the receiver context in the static mContext, and codeOfAlarm reads preferences
 * through it, so codeOfAlarm relies on onReceive having run first. The current player lives in the
 * static mediaPlayerNotify, shared across broadcasts so that a new alarm can stop one still
 * playing.
 */
package com.raltelin.salyonmohamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The same id is used to create the channel and to build the notification; the two must match
     * for the notification to land in the channel created on API 26 and above.
     */
    String NOTIFICATION_CHANNEL_ID = "001";
    private static Context mContext;
    private static MediaPlayer mediaPlayerNotify;

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;

        // fromTo, default false, turns the quiet-hours window on; when it is off, every broadcast
        // goes straight to codeOfAlarm.
        boolean fromTo = context.getSharedPreferences("stop", Context.MODE_PRIVATE).getBoolean("fromTo", false);

        if (fromTo){
            String fromHour = mContext.getSharedPreferences("from_hour", Context.MODE_PRIVATE).getString("from","20");
            String toHour = mContext.getSharedPreferences("to_hour", Context.MODE_PRIVATE).getString("to","8");
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // Pattern "H" parses a bare hour of 0 to 23, so both stored strings and the current
            // hour are compared as hours of the same day.
            SimpleDateFormat parseFormat = new SimpleDateFormat("H");
            try {
                Date fromDate = parseFormat.parse(fromHour);
                Date toDate = parseFormat.parse(toHour);
                Date nowDate = parseFormat.parse(hour+"");
                // the alarm only runs when the current hour falls outside the range from (included)
                // to (excluded), which wraps past midnight when from is later than to (20 -> 8)
                if (fromDate.getHours() <= toDate.getHours() ? nowDate.getHours() < fromDate.getHours() || nowDate.getHours() >= toDate.getHours()
                        : nowDate.getHours() < fromDate.getHours() && nowDate.getHours() >= toDate.getHours()){
                    // Worked example with the defaults 20 and 8: from is later than to, so the
                    // wrap-around branch runs; at 14 the test is 14 < 20 and 14 >= 8, so the
                    // reminder plays, while at 22 and at 3 one side fails and nothing plays.
                    codeOfAlarm(context);
                }
            }catch (Exception er){

            }
        }else {
            codeOfAlarm(context);
        }


    }


    public void codeOfAlarm(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The stored level, default 100, is passed unchanged as the STREAM_MUSIC volume index, the
        // stream a MediaPlayer uses by default; flag 0 shows no volume UI.
        int soundLevel =  mContext.getSharedPreferences("sound", Context.MODE_PRIVATE).getInt("level", 100);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, soundLevel, 0);

        // during, default true, enables the skip rules: an active call, music already playing, or
        // a silent or vibrate ringer each suppresses the reminder, checked in that order, and only
        // the matching case is logged.
        boolean during = context.getSharedPreferences("stop", Context.MODE_PRIVATE).getBoolean("during",true);

        if (during) {

            if (isCallActive(context)) {
                Log.d("inCall", "yes");
            }else if (audioManager.isMusicActive()) {
                Log.d("playingMusic", "yes");
            } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                Log.d("silent mode", "yes");
            } else {

                boolean screenOnOrOff = context.getSharedPreferences("screen", Context.MODE_PRIVATE).getBoolean("onoff",true);
                // When the screen option is on, acquire is paired with the release after the
                // toast; the ring keeps playing past that release because start returns without
                // waiting for playback to end.
                if (screenOnOrOff) {
                    WakeLocker.acquire(context);
                }

                showNotification(mContext);
                playMusic(mContext);

                Toast.makeText(context, "اللهم صل وسلم علي سيدنا محمد", Toast.LENGTH_SHORT).show();

                if (screenOnOrOff) {
                    WakeLocker.release();
                }
            }
        } else {


            // This branch runs the same steps as the non-skipped path above, but without any skip
            // checks.
            boolean screenOnOrOff = context.getSharedPreferences("screen", Context.MODE_PRIVATE).getBoolean("onoff",true);
            if (screenOnOrOff) {
                WakeLocker.acquire(context);
            }

            showNotification(mContext);
            playMusic(mContext);

            Toast.makeText(context, "اللهم صل وسلم علي سيدنا محمد", Toast.LENGTH_SHORT).show();

            if (screenOnOrOff) {
                WakeLocker.release();
            }
        }
    }


    public void showNotification(Context context){

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notifyIntent = new Intent(context, MainActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        // FLAG_IMMUTABLE is added only from API 23, where the constant exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 100, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else {
            contentIntent = PendingIntent.getActivity(context, 100, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", importance);
            mChannel.setDescription("Channel description");
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(false);
            // Sound and vibration are off on the channel and again on the builder, so the only
            // audio for a reminder comes from playMusic.
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            nm.createNotificationChannel(mChannel);
        }


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        mBuilder
                .setAutoCancel(true)
                .setSound(null)
                .setDefaults(0)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.mohamed)
                .setTicker("السلام عليكم")
                .setContentTitle("صلى على محمد")
                .setContentText("اللهم صلى و سلم على سيدنا محمد")
                .setContentInfo("Info");

        // The id is fixed at 1 and the PendingIntent request code at 100, so each alarm replaces
        // the previous notification and updates its intent rather than adding another.
        nm.notify(1, mBuilder.build());
    }


    public boolean isCallActive(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only MODE_IN_CALL counts as a call; any other audio mode returns false.
        return manager.getMode() == AudioManager.MODE_IN_CALL;
    }


    public static void playMusic(Context context) {
        // The stored ring index, default 0, selects from these nine resources, so only 0 through 8
        // are valid; R.raw.ring_17 sits at index 8.
        int ring [] = {R.raw.ring_1,R.raw.ring_2,R.raw.ring_3,R.raw.ring_4 ,
                R.raw.ring_5,R.raw.ring_6,R.raw.ring_7,R.raw.ring_8,R.raw.ring_17};
        // A player that is still playing is stopped and released before being replaced; one that
        // played to its end was released and cleared on completion.
        if (mediaPlayerNotify != null && mediaPlayerNotify.isPlaying()) {
            mediaPlayerNotify.stop();
            mediaPlayerNotify.reset();
            mediaPlayerNotify.release();
        }
        mediaPlayerNotify = MediaPlayer.create(context, ring[context.getSharedPreferences("ring", Context.MODE_PRIVATE).getInt("name",0)]);

        mediaPlayerNotify.setVolume(1f, 1f);
        mediaPlayerNotify.start();


        // The listener is set after start; on completion it releases the player and clears the
        // static, so the next playMusic call skips the isPlaying check on a released player.
        mediaPlayerNotify.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                    mediaPlayerNotify = null;
                }
            }
        });

    }

}
