/*
 * Robolectric tests for the reminder alarm. Setup stores a ring choice, opens the
 * notification-activation screen through its main-screen tile and clicks its switch, which
 * schedules the alarm. Each test then changes shared preferences or audio state and calls fire().
 * fire() triggers the next scheduled alarm, drains the main looper and reports whether
 * notification id 1 was posted. The played list is the state shared between the media-player hook
 * and the assertions on which sound ran.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * Filled by the media info provider with every data source a player is given. It is cleared
     * after setup and on each fire(), so it holds only the sounds of the latest firing.
     */
    final List<DataSource> played = new ArrayList<>();
    Context context;
    ShadowAlarmManager alarms;
    NotificationManager notifications;

    /**
     * Builds the raw-resource URI under the app package, in the same form the shadow media player
     * records for a sound resource.
     */
    static DataSource ring(int id) {
        return DataSource.toDataSource("android.resource://com.raltelin.salyonmohamed/" + id);
    }

    @Before
    public void switchTheReminderOn() {
        // Answers for any data source with a 1000 ms duration and no preparation delay, recording
        // the source on the way. It must be installed before the receiver creates a player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        context = RuntimeEnvironment.getApplication();
        // Stored before the switch is clicked, so the first firing already sees it; the first test
        // expects the value 2 to select R.raw.ring_3.
        context.getSharedPreferences("ring", Context.MODE_PRIVATE).edit().putInt("name", 2).commit();
        ActivateNotificationActivity screen = MainScreen.open(ActivateNotificationActivity.class, ActivateNotificationActivityTest.TILE);
        // This click is what schedules the alarm that fire() later triggers.
        screen.switchCompat.performClick();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Discards toasts and sounds produced during setup, so assertions see only what a firing
        // causes.
        ShadowToast.reset();
        played.clear();
    }

    /** Fires the alarm the switch scheduled; returns whether the reminder came. */
    boolean fire() {
        // Without clearing, a notification left by an earlier firing would make a silenced firing
        // still return true.
        notifications.cancelAll();
        played.clear();
        // Tests call fire() several times in a row, and each call triggers whichever alarm is next
        // in the shadow alarm manager.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Runs the broadcast and any work it posted before notification 1 is checked.
        ShadowLooper.idleMainLooper();
        return shadowOf(notifications).getNotification(1) != null;
    }

    @Test
    public void alarmPostsTheNotificationPlaysTheRingAndWakesTheScreen() {
        assertEquals(true, fire());
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("صلى على محمد", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(ring(R.raw.ring_3), played.get(played.size() - 1));
        assertEquals("اللهم صل وسلم علي سيدنا محمد", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        // The lock must exist and already be released once the looper is idle, so the firing
        // acquires it and lets it go again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        ShadowPowerManager.clearWakeLocks();
        // Clearing earlier locks first lets the null check below prove that no lock was taken with
        // "onoff" set to false.
        context.getSharedPreferences("screen", Context.MODE_PRIVATE).edit().putBoolean("onoff", false).commit();
        assertEquals(true, fire());
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    @Test
    public void quietHoursSilenceTheReminderOnlyInsideTheRange() {
        // Quiet hours take effect only while this flag is on.
        context.getSharedPreferences("stop", Context.MODE_PRIVATE).edit().putBoolean("fromTo", true).commit();
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Range from the next hour round to this one: the present hour is outside it.
        setQuietHours((now + 1) % 24, now);
        assertEquals(true, fire());
        // Range from the hour before to the hour after (past midnight at 0 and 23): inside it.
        setQuietHours((now + 23) % 24, (now + 1) % 24);
        assertEquals(false, fire());
        // A silenced firing plays no sound either, not just no notification.
        assertEquals(0, played.size());
    }

    /**
     * Each hour goes into its own preference file as a decimal string, e.g. 7 becomes "7".
     */
    void setQuietHours(int from, int to) {
        context.getSharedPreferences("from_hour", Context.MODE_PRIVATE).edit().putString("from", from + "").commit();
        context.getSharedPreferences("to_hour", Context.MODE_PRIVATE).edit().putString("to", to + "").commit();
    }

    @Test
    public void duringKeepsItSilentInACallOrInSilentModeUntilTurnedOff() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each of three conditions is tried alone and must block the reminder: a call, music
        // playing, then vibrate mode.
        audio.setMode(AudioManager.MODE_IN_CALL);
        assertEquals(false, fire());
        audio.setMode(AudioManager.MODE_NORMAL);
        shadowOf(audio).setIsMusicActive(true);
        assertEquals(false, fire());
        shadowOf(audio).setIsMusicActive(false);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(false, fire());
        assertEquals(0, played.size());

        // With "during" turned off, the same vibrate mode no longer blocks the reminder.
        context.getSharedPreferences("stop", Context.MODE_PRIVATE).edit().putBoolean("during", false).commit();
        assertEquals(true, fire());
    }
}
