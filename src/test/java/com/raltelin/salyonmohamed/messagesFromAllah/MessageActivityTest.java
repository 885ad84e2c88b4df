/*
 * Robolectric tests for the feature that shows a verse on unlock. Each test opens MessageActivity
 * through MainScreen, picks a spinner entry, then fakes an unlock broadcast and looks for the
 * verse window among the views added to the window manager. The window is told apart from other
 * added views by containing titleText. The position to show next is kept in the "aya" preferences
 * under "ayanumber". Across the tests it is set by closing the window and reset by choosing a juz.
 * Overlay permission and a secure keyguard are both needed before any window appears.
 */
package com.raltelin.salyonmohamed.messagesFromAllah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.quransearch.MusicManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    Application app;
    String[] ayat;

    @Before
    public void setUp() {
        // The receiver is kept for the app's life; each test starts a new app.
        MessageActivity.receiver = null;
        // Overlays are allowed by default so opening the screen starts the feature; the permission
        // test turns this off itself.
        ShadowSettings.setCanDrawOverlays(true);
        app = RuntimeEnvironment.getApplication();
        // Tests compare the shown text with entries of this array, whose indexes count verses
        // across the whole Quran.
        ayat = app.getResources().getStringArray(R.array.quran_ayat);
    }

    /**
     * Selects the first-to-last spinner entry whose text equals choice exactly; with no match the
     * selection is left as it was. The looper is idled so work queued on the main thread by the
     * selection has run before the caller checks services or preferences.
     */
    MessageActivity openAndChoose(String choice) {
        MessageActivity screen = MainScreen.open(MessageActivity.class, "رسالة من الله");
        Spinner spinner = screen.findViewById(R.id.spinner);
        // The loop does not stop at a match, so if two entries had the same text the last one
        // would be selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(choice)) {
                spinner.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Unlocks the phone and returns the verse window that it opened, or null. */
    View unlock(boolean secure) {
        // The secure flag decides whether the keyguard reports a secure lock; with false, no
        // window is expected.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(secure);
        // ACTION_USER_PRESENT is the broadcast sent when the user unlocks; idling delivers it to
        // the registered receiver before the window is looked up.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        return window();
    }

    /**
     * Returns the first added view holding a titleText view, or null, so after the window is
     * closed this gives null.
     */
    View window() {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (view.findViewById(R.id.titleText) != null) {
                return view;
            }
        }
        return null;
    }

    static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down at fromX and an up at toX 100 ms later, both at y = 50. Equal x values make a
     * tap, and different ones make a horizontal drag; the first test shows 100 to 300 moving
     * forward and 300 to 100 moving back.
     */
    static void touch(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    int savedPosition() {
        // Returns -1 when nothing has been stored yet.
        return app.getSharedPreferences("aya", Context.MODE_PRIVATE).getInt("ayanumber", -1);
    }

    @Test
    public void unlockShowsTheChosenSurahVerseToSwipeCopyAndClose() {
        openAndChoose("البقرة");
        // Making a choice is what starts ForegroundService.
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        View window = unlock(true);
        // Index 7 in the whole array is shown with the verse number "1", which is its number
        // inside the surah.
        assertEquals(ayat[7], text(window, R.id.titleText));
        assertEquals("1", text(window, R.id.ayanumber));
        assertEquals("البقرة", text(window, R.id.souraname));
        assertEquals("الجزء الأول", text(window, R.id.gozaa));
        assertEquals(app.getResources().getStringArray(R.array.quran_tafseer)[7], text(window, R.id.tafseer));

        View verse = window.findViewById(R.id.titleText);
        touch(verse, 100, 300);
        assertEquals(ayat[8], text(window, R.id.titleText));
        touch(verse, 300, 100);
        assertEquals(ayat[7], text(window, R.id.titleText));
        // A tap without horizontal movement copies the verse on screen, here ayat[7] after swiping
        // back.
        touch(verse, 100, 100);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(ayat[7], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        window.findViewById(R.id.tafseerclick).performClick();
        // The tafseer was shown with its text above, and the click hides it.
        assertEquals(View.GONE, window.findViewById(R.id.tafseer).getVisibility());

        window.findViewById(R.id.window_close).performClick();
        assertNull(window());
        // The stored 1 is a position within the chosen surah's verses, not the whole array. It is
        // the verse the next unlock shows, ayat[8], one past the verse that was on screen at
        // close.
        assertEquals(1, savedPosition());
        assertEquals(ayat[8], text(unlock(true), R.id.titleText));
    }

    @Test
    public void playStreamsTheShownVerseFromItsUrl() {
        final List<DataSource> handed = new ArrayList<>();
        // Records every data source handed to a player; MediaInfo(1000, 0) reports a one-second
        // track with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            handed.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        openAndChoose("البقرة");
        View window = unlock(true);
        window.findViewById(R.id.playQuran).performClick();
        // Idling lets the queued prepare and start steps run before the handed sources are
        // checked.
        ShadowLooper.idleMainLooper();
        // Al-Baqarah 1 is the Quran's eighth verse.
        assertEquals(Arrays.asList(DataSource.toDataSource(new MusicManger().musicUrl(7))), handed);

        // Pause, then play again: the paused player is let go for the new one.
        List<MediaPlayer> players = new ArrayList<>();
        // Only players created from here on are captured. The first click pauses the current
        // player and the second creates players[0], which is running once the looper idles.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        window.findViewById(R.id.playQuran).performClick();
        window.findViewById(R.id.playQuran).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        window.findViewById(R.id.playQuran).performClick();
        window.findViewById(R.id.playQuran).performClick();
        // Pausing players[0] and then playing again leaves it in END, meaning it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void aJuzChoiceFiltersByJuzFromItsFirstVerse() {
        // A saved position of 3 is seeded so the test can see that choosing a juz resets it to 0.
        app.getSharedPreferences("aya", Context.MODE_PRIVATE).edit().putInt("ayanumber", 3).commit();
        openAndChoose("الجزء الأول");
        // getBoolean defaults to true here, so the assertion passes only if a false value was
        // actually stored for a juz choice.
        assertFalse(app.getSharedPreferences("Soura_Gozaa", Context.MODE_PRIVATE).getBoolean("soura", true));
        assertEquals(0, savedPosition());
        assertEquals(ayat[0], text(unlock(true), R.id.titleText));
    }

    @Test
    public void withoutASecureLockAnUnlockShowsNothing() {
        openAndChoose("الفاتحة");
        // With a non-secure keyguard the unlock broadcast adds no window.
        assertNull(unlock(false));
    }

    @Test
    public void theFeatureStartsOnlyOnceOverlaysAreAllowed() {
        ShadowSettings.setCanDrawOverlays(false);
        MessageActivity screen = MainScreen.open(MessageActivity.class, "رسالة من الله");
        // Without overlay permission, opening the screen starts the settings activity instead of
        // the service.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(unlock(true));

        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered with the permission now granted, and that alone is enough for
        // the service to start and for unlocks to show the window.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(unlock(true) != null);
    }
}
