/*
 * Robolectric tests for the Ramadan screen. An imsak switch sets an alarm ten minutes before the
 * stored fajr time. A fasting reminder switch sets two weekly alarms, a handler drives a
 * countdown, and buttons open the question lists and the songs screen. Alarms are told apart by
 * the pendingID extra on intents aimed at AdanReceiver: 6 for imsak, 7 and 8 for the reminders.
 * Switch states live in the imsakSwitch preferences and the fajr time in adanTime. The tap helper
 * is also used by FastingQShowActivityTest.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.azan.AdanReceiver;
import com.raltelin.salyonmohamed.commonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RamadanActivityTest {
    static final String TILE = "رمضان والصيام";

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Taps the view that shows this text and returns the screen that the tap started. */
    static Intent tap(Activity activity, String text) {
        // Finds views by their visible text and clicks the first match, so the text should be
        // unique on screen. get(0) throws if nothing matches.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The alarm for AdanReceiver with this pendingID, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(int id) {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Scans every scheduled alarm, since other receivers may be scheduled too. Only
        // AdanReceiver alarms whose pendingID matches count, and null means none.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (AdanReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getIntExtra("pendingID", -1) == id) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void imsakSwitchArmsAlarmSixTenMinutesBeforeFajr() {
        // A fajr time of 4:30 gives imsak 4:20. The label is compared with the commonMethods
        // formatting of "4:20".
        prefs("adanTime").edit().putString("fajr", "4:30").commit();
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, TILE);
        assertEquals(new commonMethods().convertDateToArabic("4:20"), ((TextView) ramadan.findViewById(R.id.imsakTime)).getText().toString());

        ramadan.findViewById(R.id.imsakSwitch).performClick();
        assertTrue(prefs("imsakSwitch").getBoolean("imsakAC", false));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm(6).triggerAtTime);
        assertEquals(4, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(20, at.get(Calendar.MINUTE));
        // Whatever the current time, the trigger must keep the clock time 4:20 and still lie in
        // the future.
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());

        ramadan.findViewById(R.id.imsakSwitch).performClick();
        assertNull(alarm(6));
        assertFalse(prefs("imsakSwitch").getBoolean("imsakAC", true));
    }

    @Test
    public void imsakSwitchWithoutFajrGoesBackOff() {
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, TILE);
        SwitchCompat imsak = ramadan.findViewById(R.id.imsakSwitch);
        // With no stored fajr time, the switch flips back off, sets no alarm and shows the toast
        // asking the user to go to the adhan section first. A reopened screen also shows the
        // switch off.
        imsak.performClick();
        assertFalse(imsak.isChecked());
        assertNull(alarm(6));
        assertEquals("قم بالدخول إلي قسم الآذان للتفعيل أولاً", ShadowToast.getTextOfLatestToast());
        RamadanActivity again = MainScreen.open(RamadanActivity.class, TILE);
        assertFalse(((SwitchCompat) again.findViewById(R.id.imsakSwitch)).isChecked());
    }

    @Test
    public void fastingReminderSwitchSetsWeeklyAlarmsSevenAndEight() {
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, TILE);
        ramadan.findViewById(R.id.mondayTuesdayFastingSwitch).performClick();
        assertTrue(prefs("imsakSwitch").getBoolean("mondayTuesdayAC", false));
        int[] days = {Calendar.SUNDAY, Calendar.WEDNESDAY};
        for (int i = 0; i < 2; i++) {
            ShadowAlarmManager.ScheduledAlarm alarm = alarm(7 + i);
            // Each reminder repeats every INTERVAL_DAY × 7, at hour 18 on Sunday (id 7) and
            // Wednesday (id 8). The first trigger lies ahead but within one week.
            assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(days[i], at.get(Calendar.DAY_OF_WEEK));
            assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY * 7);
        }

        ramadan.findViewById(R.id.mondayTuesdayFastingSwitch).performClick();
        assertNull(alarm(7));
        assertNull(alarm(8));
    }

    @Test
    public void countdownEndsWithTheGreetingOnceTheDateHasPassed() {
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, TILE);
        // With the real clock, after one second of looper time the countdown layout is hidden and
        // the greeting text is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, ramadan.findViewById(R.id.layoutOfTimeRemain).getVisibility());
        assertEquals("كل عام وأنتم بخير", ((TextView) ramadan.findViewById(R.id.remaingTxt)).getText().toString());
    }

    /** The screen's clock is the test's, and the phone is at UTC+3. */
    @Test
    @Config(instrumentedPackages = "com.raltelin.salyonmohamed.fasting_ramadan.RamadanActivity")
    public void countdownShowsTheTimeLeftToMidnightOfTheFirstOfMarch() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
        try {
            Calendar now = Calendar.getInstance();
            now.clear();
            now.set(2025, Calendar.FEBRUARY, 27, 21, 30, 0);
            SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
            RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, TILE);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // From 21:30, the target midnight two days later is 1 day 2 hours 30 minutes away.
            // After the one second the looper advances, 1 day 2 hours 29 minutes 59 seconds
            // remain, so the fields read 1, 2 and 29.
            String[] left = {"1", "2", "29"};
            int[] ids = {R.id.remainDay, R.id.remainHour, R.id.remainMinute};
            for (int i = 0; i < 3; i++) {
                assertEquals(left[i], ((TextView) ramadan.findViewById(ids[i])).getText().toString());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void closingTheScreenStopsTheCountdown() {
        Intent intent = MainScreen.tapTile(TILE);
        ActivityController<RamadanActivity> screen = Robolectric.buildActivity(RamadanActivity.class, intent).setup();
        RamadanActivity ramadan = screen.get();
        screen.pause().stop().destroy();
        // After destroy, no pending r callback may remain on handler, or the countdown would keep
        // ticking for a screen that is gone.
        assertFalse(ramadan.handler.hasCallbacks(ramadan.r));
    }

    @Test
    public void buttonsOpenTheThreeListsAndTheSongs() {
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, TILE);
        String[] titles = {"فتاوي الصيام", "أدعية في رمضان", "أحاديث عن الصيام"};
        for (int i = 0; i < 3; i++) {
            Intent intent = tap(ramadan, titles[i]);
            assertEquals(FastingQShowActivity.class.getName(), intent.getComponent().getClassName());
            // Each button passes its index and title as the fasting_num and fasting_title extras.
            assertEquals(i, intent.getIntExtra("fasting_num", -1));
            assertEquals(titles[i], intent.getStringExtra("fasting_title"));
        }
        // The songs button starts RamadanMusicActivity.
        assertEquals(RamadanMusicActivity.class.getName(), tap(ramadan, "أغاني رمضان").getComponent().getClassName());
    }
}
