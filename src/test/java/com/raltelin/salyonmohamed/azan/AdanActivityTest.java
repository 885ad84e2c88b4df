/*
 * Tests the prayer-times screen. Once a GPS fix arrives, the screen requests today's timings from
 * the base URL in adan_api. It applies each prayer's minute offset, saves the times as H:mm
 * strings in adanTime with an exists flag, and shows them. It also sets an exact alarm for each of
 * the six prayers, aimed at AdanReceiver. The static helpers for preferences, location, alarms and
 * time formatting are shared with AdanReceiverTest and AdanSettingActivityTest. Further tests
 * cover the offset arithmetic, the dialogs for location off or permission refused, the per-prayer
 * switches and a reply that is not JSON.
 */
package com.raltelin.salyonmohamed.azan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.raltelin.salyonmohamed.ForegroundServiceForAdan;
import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.commonMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import aladhan.AladhanServer;

@RunWith(RobolectricTestRunner.class)
public class AdanActivityTest {
    /**
     * Title of the main-screen tile that opens this screen, shared with the other adhan tests.
     */
    static final String TILE = "مواقيت الصلاة والآذان";

    /**
     * Set only by the test that starts a local AladhanServer; for other tests it stays null, which
     * stopServer allows.
     */
    AladhanServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static LocationManager location() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The adhan alarm scheduled for this prayer (0 fajr .. 5 isha), or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(int prayer) {
        // An alarm matches when its PendingIntent targets AdanReceiver and carries pendingID equal
        // to the prayer index. The -1 default means an intent without that extra never matches 0
        // to 5.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (AdanReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())
                    && shadowOf(alarm.operation).getSavedIntent().getIntExtra("pendingID", -1) == prayer) {
                return alarm;
            }
        }
        return null;
    }

    static String hourMinute(long millis) {
        // H gives an unpadded hour, matching saved strings such as 4:30, in the default time zone.
        return new SimpleDateFormat("H:mm").format(new Date(millis));
    }

    static String shifted(Date time, int minutes) {
        // Shifts by minutes × 60000 ms, so an offset of 10 adds 600000 ms.
        return hourMinute(time.getTime() + minutes * 60000L);
    }

    @Test
    @Config(qualifiers = "ar")
    public void fetchesTodaysTimesForTheLocationAppliesTheOffsetsAndSchedulesTheAdhan() throws Exception {
        server = new AladhanServer();
        // Points the screen's timings request at the local server.
        prefs("adan_api").edit().putString("base", server.base()).commit();
        prefs("adan_method").edit().putInt("num", 4).commit();
        // The fajr offset of 10 is added, but dhuhr's 5 is subtracted because its switcher entry
        // is false, as the -5 below shows.
        prefs("increase_decrease_value").edit().putInt("fajr", 10).putInt("duhr", 5).commit();
        prefs("switcher").edit().putBoolean("duhr", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        AdanActivity screen = MainScreen.open(AdanActivity.class, TILE);
        Location mecca = new Location(LocationManager.GPS_PROVIDER);
        mecca.setLatitude(21.4225);
        mecca.setLongitude(39.8262);
        mecca.setTime(System.currentTimeMillis());
        shadowOf(location()).simulateLocation(mecca);
        // Polls for up to 1500 × 10 ms, idling the main looper so that results delivered there are
        // handled, until the exists flag is saved.
        for (int i = 0; i < 1500 && !prefs("adanTime").getBoolean("exists", false); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // Today's times computed locally for the same coordinates with the adhan library's Umm
        // al-Qura parameters; the server's answer for method 4 must agree with them.
        PrayerTimes expected = new PrayerTimes(new Coordinates(21.4225, 39.8262),
                DateComponents.from(new Date()), CalculationMethod.UMM_AL_QURA.getParameters());
        SharedPreferences times = prefs("adanTime");
        assertEquals(shifted(expected.fajr, 10), times.getString("fajr", null));
        assertEquals(shifted(expected.sunrise, 0), times.getString("sunrise", null));
        // Dhuhr is saved under the key dahr.
        assertEquals(shifted(expected.dhuhr, -5), times.getString("dahr", null));
        assertEquals(shifted(expected.isha, 0), times.getString("isha", null));
        // The labels show the saved strings after convertDateToArabic.
        assertEquals(new commonMethods().convertDateToArabic(shifted(expected.fajr, 10)), screen.fajrTv.getText().toString());
        assertEquals(new commonMethods().convertDateToArabic(shifted(expected.isha, 0)), screen.ishaTv.getText().toString());

        // All six indices, sunrise included, get an alarm with an exact window.
        for (int prayer = 0; prayer < 6; prayer++) {
            assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm(prayer).getWindowLengthMs());
        }
        assertEquals(times.getString("fajr", null), hourMinute(alarm(0).getTriggerAtMs()));
        // Even when fajr has passed today, its trigger lies in the future.
        assertTrue(alarm(0).getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(ForegroundServiceForAdan.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void fetchedTimesMoveLaterOrEarlierByTheOffsetAndWrapPastMidnight() {
        // The activity is only built, not created; adanTimeAfterSettings is called as a plain
        // method. Adding 15 to 04:50 gives 5:05. Subtracting 20 from 00:10 wraps to 23:50, and
        // adding 10 to 23:55 wraps to 0:05.
        AdanActivity screen = Robolectric.buildActivity(AdanActivity.class).get();
        assertEquals("5:05", screen.adanTimeAfterSettings(15, "04:50", true));
        assertEquals("4:35", screen.adanTimeAfterSettings(15, "04:50", false));
        assertEquals("23:50", screen.adanTimeAfterSettings(20, "00:10", false));
        assertEquals("0:05", screen.adanTimeAfterSettings(10, "23:55", true));
    }

    @Test
    public void locationOffOrPermissionRefusedShowsItsDialog() {
        // With GPS off, opening the screen shows the attention dialog.
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainScreen.open(AdanActivity.class, TILE);
        assertEquals("انتباه!", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AdanActivity screen = MainScreen.open(AdanActivity.class, TILE);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // A refusal is simulated by calling the result callback directly with PERMISSION_DENIED.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog refused = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("أذن الوصول إلى الموقع", shadowOf(refused).getTitle().toString());
        // No times are saved after a refusal.
        assertFalse(prefs("adanTime").getBoolean("exists", false));
    }

    @Test
    public void prayerSwitchesTurnTheirAdhanOffAndBackOnAtTheSavedTime() {
        // Saved times with exists true let the screen set alarms on open without any request.
        prefs("adanTime").edit().putString("fajr", "4:30").putString("sunrise", "5:50").putString("dahr", "12:05")
                .putString("asr", "15:30").putString("maghrib", "18:10").putString("isha", "19:40")
                .putBoolean("exists", true).commit();
        AdanActivity screen = MainScreen.open(AdanActivity.class, TILE);
        assertEquals("12:05", hourMinute(alarm(2).getTriggerAtMs()));

        // Switching dhuhr off cancels alarm 2 and stores dahrAC false, while maghrib's alarm at
        // 18:10 stays.
        screen.dahrST.performClick();
        assertNull(alarm(2));
        assertFalse(prefs("adanSwitch").getBoolean("dahrAC", true));
        assertEquals("18:10", hourMinute(alarm(4).getTriggerAtMs()));

        // Switching it back on sets dhuhr again at the saved 12:05, in the future.
        screen.dahrST.performClick();
        assertTrue(prefs("adanSwitch").getBoolean("dahrAC", false));
        assertEquals("12:05", hourMinute(alarm(2).getTriggerAtMs()));
        assertTrue(alarm(2).getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void aSwitchTurnedOnBeforeAnyTimeIsSavedSetsNoAdhanThenItsOwn() {
        AdanActivity screen = MainScreen.open(AdanActivity.class, TILE);
        screen.fajrST.performClick();
        screen.fajrST.performClick();
        // With no saved time, turning the fajr switch off and on sets no alarm.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // After fajr's time is saved, the same off-and-on cycle sets fajr's alarm at 4:30.
        prefs("adanTime").edit().putString("fajr", "4:30").commit();
        screen.fajrST.performClick();
        screen.fajrST.performClick();
        assertEquals("4:30", hourMinute(alarm(0).getTriggerAtMs()));
    }

    @Test
    @Config(qualifiers = "ar")
    public void aReplyThatIsNotJsonSavesNothing() throws Exception {
        // Port 0 takes a free loopback port. The handler replies 200 with an HTML page and records
        // that it answered.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicBoolean answered = new AtomicBoolean();
        page.createContext("/", exchange -> {
            byte[] body = "<html>sign in to this network</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.set(true);
        });
        page.start();
        prefs("adan_api").edit().putString("base", "http://127.0.0.1:" + page.getAddress().getPort() + "/v1/timings/").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MainScreen.open(AdanActivity.class, TILE);
        Location mecca = new Location(LocationManager.GPS_PROVIDER);
        mecca.setLatitude(21.4225);
        mecca.setLongitude(39.8262);
        mecca.setTime(System.currentTimeMillis());
        shadowOf(location()).simulateLocation(mecca);
        // The first loop waits for the request to be served. The second gives about 50 more rounds
        // for the reply's handling to reach the main thread before the test checks that nothing
        // happened.
        for (int i = 0; i < 1500 && !answered.get(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        page.stop(0);

        assertTrue(answered.get());
        assertFalse(prefs("adanTime").getBoolean("exists", false));
        // No data-loaded toast appears either.
        assertFalse(ShadowToast.showedToast("تم تحميل البيانات"));
    }
}
