/*
 * Robolectric tests for the Ramadan songs list, opened through the Ramadan screen's button. A
 * row's play button starts the player activity and stores the list and row in preferences. A row's
 * share button enqueues that song with the DownloadManager, and the button is hidden once the file
 * exists in the public Downloads folder. open() and row() are also used by the player tests in
 * this package.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.Interstitials;
import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RamadanMusicActivityTest {

    /** Opens the songs from the Ramadan screen's button, as reached from its tile. */
    static RamadanMusicActivity open() {
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, RamadanActivityTest.TILE);
        return Robolectric.buildActivity(RamadanMusicActivity.class, RamadanActivityTest.tap(ramadan, "أغاني رمضان")).setup().get();
    }

    /**
     * Returns the row view at an adapter position. Only laid-out rows have a holder, so a position
     * that is not on screen makes this throw a NullPointerException.
     */
    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playOpensThePlayerOnTheTappedSong() {
        RamadanMusicActivity songs = open();
        RecyclerView rv = songs.findViewById(R.id.rv);
        // 19 songs, so positions 0 to 18 are valid.
        assertEquals(19, rv.getAdapter().getItemCount());
        row(rv, 3).findViewById(R.id.playMusic).performClick();
        Intent intent = shadowOf(songs).getNextStartedActivity();
        assertEquals(musicplayramadanactivity.class.getName(), intent.getComponent().getClassName());
        // The list writes 0 into "ramadanorazkar" and the tapped row, 3, into "savedMusic", both
        // under the key "num".
        assertEquals(0, RamadanActivityTest.prefs("ramadanorazkar").getInt("num", -1));
        assertEquals(3, RamadanActivityTest.prefs("savedMusic").getInt("num", -1));
    }

    @Test
    public void downloadEnqueuesTheSongOnceAndHidesItsIcon() throws Exception {
        RamadanMusicActivity songs = open();
        // The share button downloads: tapping row 2 enqueues exactly one request, for urlArray[2].
        row((RecyclerView) songs.findViewById(R.id.rv), 2).findViewById(R.id.share).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) songs.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(songs.urlArray[2]), shadowOf(downloads.getRequest(0)).getUri());
        // The destination name is built from the row index, so row 2 saves as
        // file_ramadan_music_2.mp3 in the public Downloads folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file_ramadan_music_2.mp3");
        assertEquals(Uri.fromFile(saved), shadowOf(downloads.getRequest(0)).getDestination());
        assertEquals("جاري التنزيل", ShadowToast.getTextOfLatestToast());

        // With that file present, a freshly opened list hides row 2's button and keeps row 1's
        // visible.
        saved.createNewFile();
        RamadanMusicActivity again = open();
        RecyclerView rv = again.findViewById(R.id.rv);
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.share).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.share).getVisibility());
        // performClick still runs on the invisible button, and it only shows a toast, so the
        // request count stays at 1.
        row(rv, 2).findViewById(R.id.share).performClick();
        assertEquals("تم التنزيل بالفعل", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    @Config(shadows = Interstitials.class)
    public void anAdThatFailsToShowStillLetsEachDownloadStart() {
        RamadanMusicActivity songs = open();
        Interstitials.Ad ad = Interstitials.deliver(true);
        RecyclerView rv = songs.findViewById(R.id.rv);
        row(rv, 2).findViewById(R.id.share).performClick();
        row(rv, 1).findViewById(R.id.share).performClick();
        assertEquals(1, ad.shows);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) songs.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        assertEquals(Uri.parse(songs.urlArray[1]), shadowOf(downloads.getRequest(1)).getUri());
    }
}
