/*
 * Tests for the search screen, which lists verses through Quran_Save_Adapter. Its text, surah and
 * juz filters run on another thread and publish on the main one, so every check waits for the row
 * count first. Copy and share both use the verse, a blank line and its tafseer. Play streams
 * musicUrl of the verse's index in the whole Quran. The adapter's player and its two display flags
 * are static, so state set in one test is visible in the next; the flags are reset after each test
 * and the player is cleared where a fresh one is needed.
 */
package com.raltelin.salyonmohamed.quransearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Filter;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SaveQuranActivityTest {
    SaveQuranActivity screen;
    RecyclerView rv;

    @Before
    public void setUp() {
        // Every track lasts one second and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        screen = MainScreen.open(SaveQuranActivity.class, "البحث في القرآن");
        rv = screen.findViewById(R.id.recycler_save_quran);
    }

    @After
    public void tearDown() {
        // The menu test turns both flags off; they are restored here so later tests see tafseer
        // and tools shown.
        Quran_Save_Adapter.isTafseerOpen = true;
        Quran_Save_Adapter.isToolLayoutOpen = true;
    }

    /** Filtering runs on its own thread and publishes on the main one; waits for that. */
    void waitForRows(int rows) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, then asserts. The measure and layout at 480 by 2000
        // create view holders so row() can find them.
        for (int i = 0; i < 500 && rv.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
    }

    View row(int position) {
        // Only positions laid out by waitForRows have a holder; any other position gives null and
        // this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void chooseFromMenu(int item, int choice) {
        // The menu item opens an AlertDialog list, and clicking an item in it applies that choice
        // as a filter.
        shadowOf(screen).clickMenuItem(item);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(choice);
    }

    @Test
    public void aFoundVerseIsCopiedSharedAndPlayed() throws InterruptedException {
        String[] ayat = screen.getResources().getStringArray(R.array.quran_ayat);
        String[] tafseer = screen.getResources().getStringArray(R.array.quran_tafseer);
        // Unfiltered, there is one row per entry of quran_ayat; the other tests count that as 14.
        waitForRows(ayat.length);

        ShadowLooper.idleMainLooper();
        Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        // The query is typed into the search item's action view in the appcompat toolbar, as a
        // user would.
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("يؤمنون", false);
        waitForRows(3);
        search.setQuery("الرحمن الرحيم", false);
        waitForRows(2);
        View verse = row(1);
        // Row 1 of the two matches is array entry 2, so rows keep their own verse index.
        assertEquals(ayat[2], text(verse, R.id.txtQuran));
        assertEquals("الفاتحة", text(verse, R.id.souraname));

        verse.findViewById(R.id.copyAya).performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        // The copied text is the verse, a blank line, then its tafseer.
        assertEquals(ayat[2] + "\n\n" + tafseer[2], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        verse.findViewById(R.id.shar).performClick();
        // Sharing starts a chooser, and the text is on the intent it wraps under EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ayat[2] + "\n\n" + tafseer[2], send.getStringExtra(Intent.EXTRA_TEXT));

        // The second row of the found verses is the Quran's third verse.
        verse.findViewById(R.id.playMusic).performClick();
        ShadowLooper.idleMainLooper();
        // The URL is keyed by the verse's array index 2, not by its filtered position 1.
        assertEquals(DataSource.toDataSource(new MusicManger().musicUrl(2)), shadowOf(Quran_Save_Adapter.mediaPlayer).getDataSource());
        assertTrue(Quran_Save_Adapter.mediaPlayer.isPlaying());
        verse.findViewById(R.id.playMusic).performClick();
        // A second click on the same button pauses the player.
        assertFalse(Quran_Save_Adapter.mediaPlayer.isPlaying());
    }

    @Test
    public void playingAgainReleasesTheFormerPlayer() throws InterruptedException {
        // Clearing the static player makes the first click create a new one instead of reusing one
        // left by an earlier test.
        Quran_Save_Adapter.mediaPlayer = null;
        waitForRows(14);
        View play = row(0).findViewById(R.id.playMusic);
        play.performClick();
        ShadowLooper.idleMainLooper();
        MediaPlayer first = Quran_Save_Adapter.mediaPlayer;
        play.performClick();
        // Pausing and then playing again moves the first player to END, meaning it was released.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void theMenuFiltersBySurahAndJuzAndHidesTafseerAndTools() throws InterruptedException {
        // Surah choice 2 leaves 7 rows, the last of which belongs to Al-Baqarah. Choice 0 brings
        // back all 14 rows, so it works as no filter.
        chooseFromMenu(R.id.soura, 2);
        waitForRows(7);
        assertEquals("البقرة", text(row(6), R.id.souraname));
        chooseFromMenu(R.id.soura, 0);
        waitForRows(14);
        // Juz choice 1 still keeps all 14 rows, each tagged with the first juz.
        chooseFromMenu(R.id.agzaa, 1);
        waitForRows(14);
        assertEquals("الجزء الأول", text(row(0), R.id.gozaa));

        shadowOf(screen).clickMenuItem(R.id.checkTafseer);
        shadowOf(screen).clickMenuItem(R.id.checkTool);
        // Waiting and laying out again rebinds the rows, which picks up both flags turned off by
        // the check items.
        waitForRows(14);
        assertEquals(View.GONE, row(0).findViewById(R.id.txtTafseer).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.layoutTools).getVisibility());
    }

    @Test
    public void theFiltersIgnoreDiacriticsAndMatchOnlyTheirOwnField() throws InterruptedException {
        Quran_Save_Adapter adapter = (Quran_Save_Adapter) rv.getAdapter();
        // The filters can be run on the adapter directly, without the menu or search view.
        adapter.getFilter().filter("اهدنا الصراط المستقيم");
        waitForRows(1);
        // A surah name is not verse text, and the verse text is not a juz.
        adapter.getFilter().filter("الفاتحة");
        waitForRows(0);
        // No loaded verse is tagged with the second juz, so this filter empties the list.
        adapter.getFilterGozaa().filter("الجزء الثاني");
        waitForRows(0);
        adapter.getFilterSoura().filter("الفاتحة");
        waitForRows(7);
        // An empty surah filter lets every row through again.
        adapter.getFilterSoura().filter("");
        waitForRows(14);
    }
}
