/*
 * Fires the adhan alarms that AdanActivity schedules and checks what AdanReceiver does. It checks
 * the notification it posts with id 1 and the sound chosen from adan_sound and adan_sound_method.
 * It also checks that it does nothing during a call and sets the same prayer again. Before each
 * test six times are saved and the screen is opened so the alarms exist. The media info provider
 * records every data source the receiver plays.
 */
package com.raltelin.salyonmohamed.azan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import com.raltelin.salyonmohamed.MainActivity;
import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdanReceiverTest {
    /**
     * Every data source the shadow player was asked about, in order. It is cleared on each fire,
     * so index 0 is that alarm's first sound.
     */
    final List<DataSource> played = new ArrayList<>();
    NotificationManager notifications;

    @Before
    public void scheduleTheAdhanFromTheScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        AdanActivityTest.prefs("adanTime").edit().putString("fajr", "4:30").putString("sunrise", "5:50")
                .putString("dahr", "12:05").putString("asr", "15:30").putString("maghrib", "18:10")
                .putString("isha", "19:40").putBoolean("exists", true).commit();
        MainScreen.open(AdanActivity.class, AdanActivityTest.TILE);
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Fires the prayer's alarm; returns the adhan notification it posted, or null. */
    Notification fire(int prayer) {
        // Cancelling and clearing first means a null result shows this alarm posted nothing.
        notifications.cancelAll();
        played.clear();
        AdanActivityTest.alarms().fireAlarm(AdanActivityTest.alarm(prayer));
        // Runs the work the receiver queued on the main thread.
        ShadowLooper.idleMainLooper();
        return shadowOf(notifications).getNotification(1);
    }

    static DataSource sound(int id) {
        // Builds a resource URI from the package name and a numeric raw id.
        return DataSource.toDataSource("android.resource://com.raltelin.salyonmohamed/" + id);
    }

    @Test
    public void alarmPostsThePrayersNotificationAndPlaysTheChosenAdhan() {
        Notification fajr = fire(0);
        assertEquals("اقم صلاتك", fajr.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("حان الآن موعد آذان الفجر", fajr.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(fajr.contentIntent).getSavedIntent().getComponent().getClassName());
        // With no sound chosen, fajr plays azan_hjaj_fajr, and the static player is started.
        assertEquals(sound(R.raw.azan_hjaj_fajr), played.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AdanReceiver.mediaPlayerAdan).getState());

        // With adan_sound set to 1, asr plays azan_mashary, while sunrise (index 1) plays birds.
        AdanActivityTest.prefs("adan_sound").edit().putInt("num", 1).commit();
        assertEquals("حان الآن موعد آذان العصر", fire(3).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(sound(R.raw.azan_mashary), played.get(0));
        fire(1);
        assertEquals(sound(R.raw.birds), played.get(0));
    }

    @Test
    public void ringtoneOutputPlaysTheAdhanAsARingtone() {
        // Output method 3 plays the sound without the static player. That player stays null, and
        // the sound is named by its raw path rather than by id.
        AdanActivityTest.prefs("adan_sound_method").edit().putInt("method", 3).commit();
        // Cleared so the null check below reflects only this fire.
        AdanReceiver.mediaPlayerAdan = null;
        assertEquals("حان الآن موعد آذان الظهر", fire(2).extras.getString(Notification.EXTRA_TEXT));
        assertNull(AdanReceiver.mediaPlayerAdan);
        assertEquals(DataSource.toDataSource("android.resource://com.raltelin.salyonmohamed/raw/azan_hjaj"), played.get(0));
    }

    @Test
    public void nothingDuringACall() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        // During a call the alarm posts no notification and plays nothing.
        assertNull(fire(4));
        assertEquals(0, played.size());
    }

    @Test
    public void aFiredAdhanIsSetExactlyAgainAtItsSavedTime() {
        // After firing, fajr has an exact alarm again at its saved 4:30, later than now.
        fire(0);
        ShadowAlarmManager.ScheduledAlarm next = AdanActivityTest.alarm(0);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, next.getWindowLengthMs());
        assertEquals("4:30", AdanActivityTest.hourMinute(next.getTriggerAtMs()));
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());
    }
}
