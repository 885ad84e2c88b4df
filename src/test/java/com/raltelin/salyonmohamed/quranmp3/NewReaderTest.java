/*
 * Tests for the reader screen, opened from a MainScreen tile, whose list rows come from a
 * ReaderArrayLists table. In each table row [i], [i][0] is the title shown and [i][1] is the audio
 * URL. A row click opens musicplayactivity with "intnumber" set to the table row, and the tests
 * check this still holds after a search narrows the list. The download button queues one
 * DownloadManager request into the public Downloads folder. Once the file exists, a second tap
 * only shows a toast.
 */
package com.raltelin.salyonmohamed.quranmp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NewReaderTest {
    /**
     * These tile titles are also used by musicplayactivityTest to open each reader.
     */
    static final String KHALED = "القارئ خالد الجليل";
    static final String ISLAM = "القارئ إسلام صبحي";
    /**
     * Expected titles and URLs are read from a fresh copy of the same tables the screen uses.
     */
    NewReader.ReaderArrayLists tables = new NewReader.ReaderArrayLists();

    /** Lays the list out and returns the row view at this position. */
    static View row(NewReader reader, int position) {
        return MainScreen.row(reader.findViewById(R.id.recycler_view), position);
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void eachTileListsItsReadersSurahs() {
        // The reader extra identifies the table, and tapping this tile sends 1.
        assertEquals(1, MainScreen.tapTile(KHALED).getIntExtra("reader", 0));
        NewReader reader = MainScreen.open(NewReader.class, ISLAM);
        RecyclerView rv = reader.findViewById(R.id.recycler_view);
        assertEquals(tables.islam_sobhy.length, rv.getAdapter().getItemCount());
        // Row 1 must show the title column of table row 1, so rows follow the table order.
        assertEquals(tables.islam_sobhy[1][0], text(row(reader, 1)));
    }

    @Test
    public void tappingASurahOpensThePlayerAtItsRow() {
        NewReader reader = MainScreen.open(NewReader.class, KHALED);
        row(reader, 2).performClick();
        Intent play = shadowOf(reader).getNextStartedActivity();
        assertEquals(musicplayactivity.class.getName(), play.getComponent().getClassName());
        // With no filter, the adapter position sent as "intnumber" equals the table row.
        assertEquals(2, play.getIntExtra("intnumber", -1));
    }

    @Test
    public void searchKeepsTheTableRowOfTheFoundSurah() {
        NewReader reader = MainScreen.open(NewReader.class, ISLAM);
        // The looper is idled so work queued while opening has run before the search action is
        // clicked.
        ShadowLooper.idleMainLooper();
        reader.getWindow().getDecorView().findViewById(R.id.search).performClick();
        // The SearchView is found by walking the decor view tree rather than by id.
        SearchView search = find(reader.getWindow().getDecorView());
        search.setQuery("مريم", false);
        RecyclerView rv = reader.findViewById(R.id.recycler_view);
        // Filtering finishes off the main thread and publishes through the looper, so this polls
        // up to 500 times at 10 ms each until one row remains.
        for (int i = 0; i < 500 && rv.getAdapter().getItemCount() != 1; i++) {
            sleep();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, rv.getAdapter().getItemCount());
        row(reader, 0).performClick();
        int index = shadowOf(reader).getNextStartedActivity().getIntExtra("intnumber", -1);
        // The found row sits at filtered position 0, so this passes only if the index sent is its
        // row in the full table, whose URL ends in /019.mp3.
        assertTrue(tables.islam_sobhy[index][1].endsWith("/019.mp3"));
    }

    @Test
    public void downloadSavesToDownloadsOnce() throws Exception {
        NewReader reader = MainScreen.open(NewReader.class, KHALED);
        row(reader, 0).findViewById(R.id.button).performClick();
        DownloadManager manager = (DownloadManager) reader.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // The request URL is the table URL of row 0, and the destination is a file in the public
        // Downloads directory.
        assertEquals(tables.khaled_aljaleel[0][1], shadowOf(request).getUri().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "khaled_aljaleel001.mp3").getPath(),
                shadowOf(request).getDestination().getPath());
        assertEquals("جاري التنزيل", ShadowToast.getTextOfLatestToast());

        // Creating the file under external storage's download folder makes the second tap find it
        // already present, so no second request is added.
        File saved = new File(Environment.getExternalStorageDirectory().getPath() + "/download/khaled_aljaleel001.mp3");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        row(reader, 0).findViewById(R.id.button).performClick();
        assertEquals("تم التنزيل بالفعل", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }

    /**
     * Depth-first search that returns the first SearchView reached, or null if the tree has none.
     */
    static SearchView find(View v) {
        if (v instanceof SearchView) return (SearchView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SearchView s = find(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    static void sleep() {
        // An interruption becomes an AssertionError, so callers need not declare
        // InterruptedException.
        try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
}
