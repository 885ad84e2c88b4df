/*
 * Exercises the prayer-bead counter. A tap anywhere on the layout raises the visible count, the
 * progress bar and a running total for the chosen phrase. Each phrase keeps its total under its
 * own preferences file and key. A popup picks the phrase and resets the visible count. The
 * statistics menu lists every total, and its positive button clears them.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class SabhaActivityTest {

    private static void tap(SabhaActivity sabha, int times) {
        for (int i = 0; i < times; i++) {
            sabha.findViewById(R.id.all_layout).performClick();
        }
    }

    private static String count(SabhaActivity sabha) {
        return ((TextView) sabha.findViewById(R.id.txt)).getText().toString();
    }

    private static int progress(SabhaActivity sabha) {
        return ((ProgressBar) sabha.findViewById(R.id.Progress)).getProgress();
    }

    private static int total(String file, String key) {
        // Reads one phrase's stored total, or 0 if it was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    @Test
    public void tapsCountForThePhraseChosenInThePopupAndTheStatisticsReset() {
        SabhaActivity sabha = MainScreen.open(SabhaActivity.class, "السبحة الألكترونية");
        tap(sabha, 2);
        // The default phrase stores its total in file savesaly under key zakrofsaly.
        assertEquals(2, total("savesaly", "zakrofsaly"));

        sabha.findViewById(R.id.select_on_click).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never drawn, so its listener is called directly with the item R.id.two.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.two));
        assertEquals("سبحان الله وبحمده", ((TextView) sabha.findViewById(R.id.select_zakr)).getText().toString());
        assertEquals("0", count(sabha));
        tap(sabha, 3);
        assertEquals("3", count(sabha));
        assertEquals(3, progress(sabha));
        assertEquals(3, total("savesbhan", "zakrofsbhan"));
        // Changing the phrase leaves the earlier phrase's total at 2.
        assertEquals(2, total("savesaly", "zakrofsaly"));

        shadowOf(sabha).clickMenuItem(R.id.storage);
        AlertDialog stats = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(stats).getMessage().toString();
        assertTrue(message, message.contains(" سبحان الله وبحمده ♥️ 3"));
        assertTrue(message, message.contains(" اللهم صل علي محمد ♥️ 2"));
        stats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click queued on the main thread run before the totals are read
        // back.
        ShadowLooper.idleMainLooper();
        assertEquals(0, total("savesbhan", "zakrofsbhan"));
        assertEquals(0, total("savesaly", "zakrofsaly"));
    }

    @Test
    public void theTapAfterAHundredStartsANewRoundWithoutCounting() {
        SabhaActivity sabha = MainScreen.open(SabhaActivity.class, "السبحة الألكترونية");
        // 100 taps show 100 and full progress. The 101st shows 0 and empty progress without
        // raising the stored total past 100. The 102nd counts again, giving 1 on screen and 101
        // stored.
        tap(sabha, 100);
        assertEquals("100", count(sabha));
        assertEquals(100, progress(sabha));
        tap(sabha, 1);
        assertEquals("0", count(sabha));
        assertEquals(0, progress(sabha));
        assertEquals(100, total("savesaly", "zakrofsaly"));
        tap(sabha, 1);
        assertEquals("1", count(sabha));
        assertEquals(101, total("savesaly", "zakrofsaly"));
    }
}
