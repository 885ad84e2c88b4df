/*
 * Robolectric tests for the on-screen azkar screen and what it drives. Ticking its box sets a
 * repeating AlarmManager alarm aimed at Notification_receiver. Depending on the stored shape, that
 * receiver shows a phrase as a notification, with an optional sound clip, or as an overlay window.
 * A boot broadcast starts MyService, which sets the alarm again, and back presses go through a
 * rate dialog. Settings live in several preference files (check, size, activeSound, zakrshape,
 * show, saverate) that the screen writes and the receiver and service read. The tests therefore
 * check stored values as well as what is visible.
 */
package com.raltelin.salyonmohamed.azkaryonscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainAzkaryOnScreenActivityTest {
    private static final String TILE = "أذكاري على الشاشة";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    /**
     * Holds the shadow of every MediaPlayer created during a test, in creation order. The newest
     * entry is the clip for the latest alarm.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void knowTheClips() {
        // Every data source reports a 1000 ms duration and no preparation delay. A started clip
        // therefore completes once the looper advances past one second.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private MainAzkaryOnScreenActivity open() {
        return MainScreen.open(MainAzkaryOnScreenActivity.class, TILE);
    }

    /**
     * Clicking the anchor opens a PopupMenu. The choice is made by calling the popup's item
     * listener through its shadow with the chosen item.
     */
    private static void choose(View anchor, int item) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Fails unless exactly one alarm is scheduled and its PendingIntent targets
     * Notification_receiver, so a leftover or duplicate alarm fails the test.
     */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(Notification_receiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    /**
     * -1 means the key was never written, which the shape checks rely on.
     */
    private int stored(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void activatingSetsTheRepeatingAlarmAndDeactivatingCancelsIt() {
        MainAzkaryOnScreenActivity screen = open();
        ((CheckBox) screen.findViewById(R.id.checkyes)).performClick();
        // The default repeat is five minutes, 5 × 60000 = 300000 ms.
        assertEquals(5 * 60000, onlyAlarm().interval);
        assertEquals("تم تفعيل التنبيهات", ShadowToast.getTextOfLatestToast());

        ((CheckBox) screen.findViewById(R.id.checkyes)).performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Unticking cancels the alarm and also stores false in check/checkForMe.
        assertFalse(app.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checkForMe", true));
    }

    @Test
    public void theChosenRepeatIsKeptWhenActivatingAfterwards() {
        MainAzkaryOnScreenActivity screen = open();
        choose(screen.findViewById(R.id.repeatLayout), R.id.ten);
        // Choosing a repeat while the box is unticked schedules nothing. The choice is still kept,
        // so ticking afterwards uses ten minutes, 600000 ms.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals("يتكرر كل ١٠ دقائق", ((TextView) screen.findViewById(R.id.repeatTimeTxt)).getText().toString());

        ((CheckBox) screen.findViewById(R.id.checkyes)).performClick();
        assertEquals(10 * 60000, onlyAlarm().interval);
    }

    @Test
    public void anAlarmShowsAPhraseAsANotificationAndPlaysItsClip() {
        MainAzkaryOnScreenActivity screen = open();
        ((CheckBox) screen.findViewById(R.id.checkActivateSound)).performClick();
        ((CheckBox) screen.findViewById(R.id.checkyes)).performClick();
        // Firing the alarm runs the receiver, and idling the looper runs its posted work.
        shadowOf(alarms).fireAlarm(onlyAlarm());
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        String phrase = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // randomZakr, a static field on the receiver, holds the phrase it picked, and the test
        // compares it with the notification text.
        assertEquals(Notification_receiver.randomZakr, phrase);
        assertEquals(MainAzkaryOnScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Each shown phrase raises show/shownumber. The count is 1 here, and the screen later
        // displays it.
        assertEquals(1, stored("show", "shownumber"));

        // The clip is the one paired with the phrase shown.
        int index = Arrays.asList(new Notification_receiver().azkarList).indexOf(phrase);
        ShadowMediaPlayer clip = players.get(players.size() - 1);
        assertEquals(Notification_receiver.azkarMp3[index], clip.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, clip.getState());
        // With the 1000 ms duration, advancing two seconds lets the clip finish and reach END.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, clip.getState());

        assertEquals("1", ((TextView) open().findViewById(R.id.showNumber)).getText().toString());
    }

    @Test
    public void optionsStoreSizeSoundAndShapeAskingForTheOverlayFirst() {
        MainAzkaryOnScreenActivity screen = open();
        screen.findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.minus).performClick();
        // Two plus clicks and one minus leave the shown size at 15, and the same value is written
        // to size/textSize.
        assertEquals("15", ((TextView) screen.findViewById(R.id.textSize)).getText().toString());
        assertEquals(15, stored("size", "textSize"));
        ((CheckBox) screen.findViewById(R.id.checkActivateSound)).performClick();
        assertTrue(app.getSharedPreferences("activeSound", Context.MODE_PRIVATE).getBoolean("sound", false));

        choose(screen.findViewById(R.id.zakrShape), R.id.two);
        // Shape two needs the overlay permission. Choosing it without that permission launches the
        // overlay settings screen for a result and stores nothing yet.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals(-1, stored("zakrshape", "shape"));
        // Coming back without the permission keeps the shape and asks no more.
        shadowOf(screen).clearNextStartedActivities();
        // Coming back cancelled, with the permission still denied, stores nothing and starts no
        // further request.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(-1, stored("zakrshape", "shape"));
        choose(screen.findViewById(R.id.zakrShape), R.id.two);
        ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Granting the permission before the result arrives lets the pending choice be stored as
        // 2.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(2, stored("zakrshape", "shape"));

        // Shape one needs no permission and is stored at once.
        choose(screen.findViewById(R.id.zakrShape), R.id.one);
        assertEquals(1, stored("zakrshape", "shape"));
    }

    @Test
    public void shapeTwoShowsTheOverlayThatCopiesOnLongPressAndClosesOnTap() {
        // The permission is granted up front, so choosing shape two needs no settings round trip.
        ShadowSettings.setCanDrawOverlays(true);
        MainAzkaryOnScreenActivity screen = open();
        screen.findViewById(R.id.plus).performClick();
        choose(screen.findViewById(R.id.zakrShape), R.id.two);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();

        // The broadcast reaches the receiver directly, without an alarm. Under shape two it adds
        // one window view, posts no notification and creates no MediaPlayer, so players stays
        // empty.
        app.sendBroadcast(new Intent(app, Notification_receiver.class));
        ShadowLooper.idleMainLooper();
        List<View> views = windows.getViews();
        assertEquals(before + 1, views.size());
        TextView text = views.get(views.size() - 1).findViewById(R.id.azkarText);
        assertEquals(Notification_receiver.randomZakr, text.getText().toString());
        // One plus step from the default gives the stored size 15, and the overlay text uses it.
        // Dividing pixels by scaledDensity gives back sp.
        assertEquals(15f, text.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertTrue(players.isEmpty());

        // A long press copies the phrase to the clipboard. A tap removes the overlay, bringing the
        // window view count back to its value before the broadcast.
        text.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Notification_receiver.randomZakr, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        text.performClick();
        assertEquals(before, windows.getViews().size());
    }

    /**
     * The boot broadcast must start MyService. Started services are only recorded, so
     * onHandleIntent is called here on a service built with Robolectric.
     */
    private void reboot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        Robolectric.setupService(MyService.class).onHandleIntent(started);
    }

    @Test
    public void aRebootSetsTheAlarmAgainOnlyWhileOnAndUntickingThenClearsIt() {
        MainAzkaryOnScreenActivity screen = open();
        reboot();
        // While the box is unticked, the service schedules nothing.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        ((CheckBox) screen.findViewById(R.id.checkyes)).performClick();
        // All alarms are cleared after ticking, so any alarm found after the reboot was set by the
        // service.
        alarms.cancelAll();
        long now = System.currentTimeMillis();
        reboot();
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        assertEquals(5 * 60000, alarm.interval);
        // The restored alarm keeps the five-minute interval, and its first trigger is at least one
        // interval after the time taken before the reboot.
        assertTrue(alarm.triggerAtTime >= now + 5 * 60000);

        ((CheckBox) screen.findViewById(R.id.checkyes)).performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void backShowsTheRateDialogUntilItIsAnswered() {
        MainAzkaryOnScreenActivity screen = open();
        // The first back press shows the rate dialog instead of finishing, and the negative button
        // then lets the screen finish.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        screen = open();
        screen.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button starts ACTION_VIEW on the store details link for this package and
        // stores saverate/ratevalue = 1.
        assertEquals("market://details?id=com.raltelin.salyonmohamed", store.getDataString());
        assertEquals(1, stored("saverate", "ratevalue"));

        // Once rated, back finishes at once and no new dialog is built, so the latest dialog is
        // still the same object.
        Dialog shown = ShadowDialog.getLatestDialog();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
