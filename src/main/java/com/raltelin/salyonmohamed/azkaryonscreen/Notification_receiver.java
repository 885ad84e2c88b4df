/*
 * Each broadcast either starts MyService after a boot or shows one randomly chosen phrase from
 * azkarList. Depending on the saved "shape" preference, the phrase appears as a notification or as
 * a floating WindowLayoutAzkary overlay, optionally followed by its matching audio clip. onReceive
 * picks randNum and randomZakr, stores them in static fields and counts the showing, then calls
 * Notify_Sound or open_widow. Both of those skip everything while a phone call is active. The
 * static mcontext, randNum and randomZakr are how playmusic and the overlay reach the current
 * pick, so onReceive must run before either of them.
 */
package com.raltelin.salyonmohamed.azkaryonscreen;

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
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.raltelin.salyonmohamed.R;

import java.util.Random;

public class Notification_receiver  extends BroadcastReceiver {

    /**
     * Index into both azkarList and azkarMp3. It is static so the static playmusic can read the
     * last pick.
     */
    public static  int randNum;
    String NOTIFICATION_CHANNEL_ID = "002";
    public  static Context mcontext;
    public static String randomZakr;
    private static MediaPlayer mediaPlayerAzkary=null;
    boolean isSoundActivate;
    /**
     * Clip i voices phrase i of azkarList. Both arrays hold nine entries, so any randNum chosen in
     * onReceive is a valid index here.
     */
    public static int[] azkarMp3 = new int[]{R.raw.m1, R.raw.m2, R.raw.m3, R.raw.m4, R.raw.m5, R.raw.m6,R.raw.m7, R.raw.m8, R.raw.m9};
    @Override
    public void onReceive(Context context, Intent intent) {
        this.mcontext=context;

        // Reading the constant through the intent instance still resolves to
        // Intent.ACTION_BOOT_COMPLETED. Every other action falls through to showing a phrase.
        if (intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
            context.startService(new Intent(context, MyService.class));
        }else
         {

        Random r = new Random();
        // nextInt returns 0 to length-1, which is 0 to 8 for the nine phrases.
        randNum = r.nextInt(azkarList.length);
        randomZakr = azkarList[randNum];
        SharedPreferences preferences_sound_activate =context.getSharedPreferences("activeSound", Context.MODE_PRIVATE);
        // Read on every broadcast so both display paths use the current setting. An absent key
        // means silent.
        isSoundActivate = preferences_sound_activate.getBoolean("sound", false);
        SharedPreferences shareCounter = context.getSharedPreferences("show", Context.MODE_PRIVATE);
        // Running count of shown phrases, starting at 0 when the key is absent. Each non-boot
        // broadcast adds one, even if an active call later suppresses the display.
        int n = shareCounter.getInt("shownumber", 0);
        SharedPreferences.Editor editor = context.getSharedPreferences("show", Context.MODE_PRIVATE).edit();
        editor.putInt("shownumber", n + 1);
        editor.apply();
        editor.commit();
        // The default 1 selects the notification style; any other stored value selects the overlay
        // window.
        int shape = mcontext.getSharedPreferences("zakrshape",Context.MODE_PRIVATE).getInt("shape",1);
         if (shape==1){
             Notify_Sound(mcontext,randomZakr);
         }else{
             open_widow(mcontext);
         }

    }

    }

    /**
     * The overlay constructor reads the static randomZakr, so onReceive must set it before this
     * runs. Sound follows only when a window was actually built.
     */
    public void open_widow(Context mcontext){
        if(!isCallActive(mcontext)) {
            WindowLayoutAzkary window = new WindowLayoutAzkary(mcontext);
            window.open();
            if (isSoundActivate) {
                playmusic();
            }
        }
    }
    /**
     * Posts the phrase as a high-priority notification, repeats it as a toast, then plays the
     * matching clip if sound is on.
     */
    public void Notify_Sound(Context mcontext,String randomZakr){

        if(!isCallActive(mcontext)) {

            NotificationManager manager = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(mcontext, MainAzkaryOnScreenActivity.class);
            // Tapping the notification opens MainAzkaryOnScreenActivity. If that activity is
            // already in the task, the activities above it are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 122 with the same intent means every notification shares one
                // PendingIntent.
                pendingIntent = PendingIntent.getActivity(mcontext, 122, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(mcontext, 122, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            }


            NotificationCompat.Builder builder;
            // Notification channels exist only from Android O. Earlier versions rely on the
            // builder's settings alone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Channel description");
                notificationChannel.enableLights(true);
                notificationChannel.setImportance(importance);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(false);
                // The channel itself stays silent; any audio comes from playmusic.
                notificationChannel.setSound(null, null);
                manager.createNotificationChannel(notificationChannel);

            }


            builder = new NotificationCompat.Builder(mcontext, NOTIFICATION_CHANNEL_ID);
            builder.setAutoCancel(true)
                .setSound(null)
                .setDefaults(0)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.mohamed)
                .setTicker("أذكارى")
                .setContentTitle("قولوا")
                .setContentText(randomZakr)
                .setContentInfo("Info");

            // The fixed id 1 makes each new phrase replace the previous notification instead of
            // stacking.
            manager.notify(1, builder.build());
            Toast.makeText(mcontext, randomZakr, Toast.LENGTH_SHORT).show();
            if(isSoundActivate) {
                playmusic();
            }
        }

    }
    /**
     * Only MODE_IN_CALL counts as a call; any other audio mode lets the phrase show.
     */
    public boolean isCallActive(Context context){
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getMode()== AudioManager.MODE_IN_CALL;
    }
    /**
     * Stops and frees a clip that is still playing (one that ended was freed and cleared on
     * completion), then plays the clip matching randNum. Requires
     * mcontext to have been set by onReceive.
     */
    public static void  playmusic(){
            if (mediaPlayerAzkary!=null && mediaPlayerAzkary.isPlaying() ){
                mediaPlayerAzkary.stop();
                mediaPlayerAzkary.reset();
                mediaPlayerAzkary.release();
            }
        // The shared randNum pairs this clip with the phrase just shown.
        mediaPlayerAzkary = MediaPlayer.create(mcontext,azkarMp3[randNum]);
        // The stored volume is a percentage with default 100. For example, 40 becomes 0.4f for
        // both channels.
        int volume=mcontext.getSharedPreferences("soundvlume", Context.MODE_PRIVATE).getInt("sound",100);
        mediaPlayerAzkary.setVolume((float) volume/100,(float) volume/100);
        mediaPlayerAzkary.start();
        // On completion the player is freed and the field is nulled. The next playmusic call then
        // skips the stop branch and simply creates a new player.
        mediaPlayerAzkary.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayerAzkary = null;
                }
            }
        });


    }

    /**
     * Nine phrases, index-aligned with azkarMp3.
     */
    String[] azkarList={
            "لا إله إلا الله",
            "سبحان الله"
            ,"لا حول ولا قوة إلا بالله"
            ,"الحمد لله"
            ,"اللهم صل علي سيدنا محمد وآله"
            ,"سبحان الله وبحمده"
            ,"سبحان الله وبحمده سبحان الله العظيم"
            ,"استغفر الله العظيم"
            ,"اللهم لا إله إلا أنت سبحانك انى كنت من الظالمين"

    };
}
