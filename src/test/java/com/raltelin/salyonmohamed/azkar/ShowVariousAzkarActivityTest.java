/*
 * Robolectric tests for the plain azkar list screen, opened under two tile titles that load
 * different data. Each row's copy, share and info buttons act on that row's entry in the
 * activity's zakr and whenSaid lists. The action bar menu changes a text size stored in the size
 * preferences and held between 14 and 40. The adhan title gives seven rows and hides the search
 * item while keeping the size items.
 */
package com.raltelin.salyonmohamed.azkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShowVariousAzkarActivityTest {

    /** The menu the action bar shows. */
    static Menu menu(ShowVariousAzkarActivity screen) {
        // The looper is idled first so the toolbar's menu is ready when it is read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    static View row(ShowVariousAzkarActivity screen, int i) {
        // getChildAt counts laid-out children, not adapter positions, so the index matches the
        // data only while the list is unscrolled.
        return ((RecyclerView) screen.findViewById(R.id.rv)).getChildAt(i);
    }

    @Test
    public void copyAndShareTheTappedText() {
        ShowVariousAzkarActivity screen = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        assertEquals("أذكار متنوعة", screen.getSupportActionBar().getTitle());
        assertEquals(screen.zakr.size(), ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount());

        row(screen, 1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(screen.zakr.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(screen, 2).findViewById(R.id.share).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.zakr.get(2), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void infoTellsWhenTheTextIsSaid() {
        ShowVariousAzkarActivity screen = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        row(screen, 3).findViewById(R.id.info).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("متي يُقال؟!", shadowOf(dialog).getTitle().toString());
        assertEquals(screen.whenSaid.get(3), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void sizeButtonsResizeTheTextWithin14And40() {
        ShowVariousAzkarActivity screen = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        Menu menu = menu(screen);
        menu.performIdentifierAction(R.id.plusSize, 0);
        ShadowLooper.idleMainLooper();
        TextView txt = row(screen, 0).findViewById(R.id.txt);
        // One plus step from the starting size gives 19 sp. getTextSize returns pixels, hence the
        // scaledDensity factor.
        assertEquals(19 * screen.getResources().getDisplayMetrics().scaledDensity, txt.getTextSize(), 0.01);

        SharedPreferences size = screen.getSharedPreferences("size", Context.MODE_PRIVATE);
        // The stored size is set to each bound with commit, so the menu action reads it at once.
        // Plus at 40 leaves 40, and minus at 14 leaves 14.
        size.edit().putInt("textSize", 40).commit();
        menu.performIdentifierAction(R.id.plusSize, 0);
        assertEquals(40, size.getInt("textSize", 0));
        size.edit().putInt("textSize", 14).commit();
        menu.performIdentifierAction(R.id.minusSize, 0);
        assertEquals(14, size.getInt("textSize", 0));
    }

    @Test
    public void adhanListHasNoSearch() {
        ShowVariousAzkarActivity screen = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار الآذان");
        assertEquals("أذكار الآذان", screen.getSupportActionBar().getTitle());
        assertEquals("صيغة الآذان", screen.whenSaid.get(0));
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertFalse(menu(screen).findItem(R.id.search).isVisible());
        assertTrue(menu(screen).findItem(R.id.plusSize) != null);
    }
}
