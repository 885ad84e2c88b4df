package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.raltelin.salyonmohamed.soundopenapp.ForegroundService_open;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivateNotificationActivityTest {
    static final String TILE = "تذكير الصلاة على النبي";

    ShadowApplication app;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Opens the screen from its tile with the main switch already on, so the cards show. */
    static ActivateNotificationActivity openSwitchedOn() {
        prefs("switch").edit().putBoolean("status", true).commit();
        return MainScreen.open(ActivateNotificationActivity.class, TILE);
    }

    static void tap(View screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static int playingRing(ActivateNotificationActivity screen) {
        ShadowMediaPlayer player = shadowOf(screen.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getSourceResId();
    }

    @Test
    public void mainSwitchSchedulesTheReminderAndStartsTheService() {
        ActivateNotificationActivity screen = MainScreen.open(ActivateNotificationActivity.class, TILE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        assertEquals(View.GONE, screen.layout_1.getVisibility());
        app.getNextStoppedService();

        screen.switchCompat.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(5 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs("switch").getBoolean("status", false));
        assertEquals(View.VISIBLE, screen.layout_6.getVisibility());
        Intent service = app.getNextStartedService();
        assertEquals(ForegroundServiceForAdan.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ForegroundServiceForAdan.class, service).create();
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("خدمات التذكير مفعلة", shadowOf(nm).getNotification(2).extras.getString(Notification.EXTRA_TITLE));

        screen.switchCompat.performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(prefs("switch").getBoolean("status", true));
        assertEquals(View.GONE, screen.layout_1.getVisibility());
        assertEquals(ForegroundServiceForAdan.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void intervalButtonsRescheduleWithAFloorOfFive() {
        ActivateNotificationActivity screen = openSwitchedOn();
        ViewGroup row = (ViewGroup) screen.txtShowRepeat.getParent();
        View minus = row.getChildAt(1), plus = row.getChildAt(3);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));

        plus.performClick();
        assertEquals("6", screen.txtShowRepeat.getText().toString());
        assertEquals(6, prefs("time").getInt("repeatAmount", 0));
        assertEquals(6 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());

        minus.performClick();
        minus.performClick();
        assertEquals("5", screen.txtShowRepeat.getText().toString());
        assertEquals(5, prefs("time").getInt("repeatAmount", 0));
        assertEquals(5 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void volumeButtonsStayBetweenTwoAndTwentyAndPreviewTheRing() {
        ActivateNotificationActivity screen = openSwitchedOn();
        ViewGroup row = (ViewGroup) screen.txtShowSoundLevel.getParent();
        View minus = row.getChildAt(1), plus = row.getChildAt(3);

        plus.performClick();
        assertEquals("20", screen.txtShowSoundLevel.getText().toString());
        assertNull(screen.mediaPlayer);

        minus.performClick();
        assertEquals("18", screen.txtShowSoundLevel.getText().toString());
        assertEquals(18, prefs("sound").getInt("level", 0));
        assertEquals(R.raw.ring_1, playingRing(screen));

        prefs("sound").edit().putInt("level", 2).commit();
        minus.performClick();
        assertEquals(2, prefs("sound").getInt("level", 0));
    }

    @Test
    public void ringButtonSavesItsIndexAndPreviewsIt() {
        ActivateNotificationActivity screen = openSwitchedOn();
        tap(screen.getWindow().getDecorView(), "نغمة 9");
        assertEquals(8, prefs("ring").getInt("name", 0));
        assertEquals(R.raw.ring_17, playingRing(screen));

        // A ring that plays to its end is let go, and the next button plays afresh.
        MediaPlayer first = screen.mediaPlayer;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        tap(screen.getWindow().getDecorView(), "نغمة 1");
        assertEquals(R.raw.ring_1, playingRing(screen));
    }

    @Test
    public void quietHoursSwitchAndPickersSaveTheHours() {
        ActivateNotificationActivity screen = openSwitchedOn();
        assertEquals(View.GONE, screen.stopAlarmFromTo_Layout.getVisibility());
        screen.switchCompatStopAlarmFromTo.performClick();
        assertTrue(prefs("stop").getBoolean("fromTo", false));
        assertEquals(View.VISIBLE, screen.stopAlarmFromTo_Layout.getVisibility());
        assertEquals("20", screen.fromTxt.getText().toString());

        screen.fromTxt.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("21", screen.fromTxt.getText().toString());
        assertEquals("21", prefs("from_hour").getString("from", null));

        screen.toTxt.performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("6", prefs("to_hour").getString("to", null));
    }

    @Test
    public void unlockSwitchSoundsTheReminderWhenThePhoneIsUnlocked() {
        ActivateNotificationActivity screen = MainScreen.open(ActivateNotificationActivity.class, TILE);
        prefs("ring").edit().putInt("name", 3).commit();
        app.getNextStoppedService();
        screen.switchCompatPhoneOpen.performClick();
        assertTrue(prefs("open").getBoolean("phone", false));
        assertEquals(ForegroundService_open.class.getName(), app.getNextStartedService().getComponent().getClassName());

        ArrayList<Object> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        screen.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertEquals(AlarmReceiverTest.ring(R.raw.ring_4), played.get(played.size() - 1));

        screen.switchCompatPhoneOpen.performClick();
        assertFalse(prefs("open").getBoolean("phone", true));
        assertEquals("تم إلغاء التفعيل", ShadowToast.getTextOfLatestToast());
        assertEquals(ForegroundService_open.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // Off, an unlock sounds nothing; on again, it sounds once.
        played.clear();
        screen.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertEquals(0, played.size());
        screen.switchCompatPhoneOpen.performClick();
        screen.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertEquals(1, played.size());
    }
}
