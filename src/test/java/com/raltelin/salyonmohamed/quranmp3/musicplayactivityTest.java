/*
 * Tests for the audio player screen, started exactly as the app starts it: a reader row is clicked
 * and the resulting intent builds musicplayactivity. ShadowMediaPlayer reports every track as
 * 100000 ms long, which fixes the duration label at 1:40 and makes seek-bar progress a percentage
 * of that. Next and previous move through the reader's table and stop at both ends. When the
 * surah's file already exists in Downloads, that local path is played instead of the URL.
 */
package com.raltelin.salyonmohamed.quranmp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class musicplayactivityTest {
    NewReader.ReaderArrayLists tables = new NewReader.ReaderArrayLists();

    @Before
    public void surahsLastHundredSeconds() {
        // Duration 100000 ms with zero preparation delay, so prepare completes as soon as the
        // looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100000, 0));
    }

    /** Opens the reader from its tile, taps the surah at this row and starts the player it opened. */
    static musicplayactivity play(String tile, int row) {
        NewReader reader = MainScreen.open(NewReader.class, tile);
        NewReaderTest.row(reader, row).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        musicplayactivity player = Robolectric.buildActivity(musicplayactivity.class, intent).setup().get();
        // Idling runs the prepare and start steps, so callers can check isPlaying straight away.
        ShadowLooper.idleMainLooper();
        return player;
    }

    static String text(musicplayactivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    static DataSource source(musicplayactivity player) {
        // Reads the data source last set on the activity's mediaPlayer field.
        return shadowOf(player.mediaPlayer).getDataSource();
    }

    @Test
    public void playsTheChosenSurahWithItsControls() {
        musicplayactivity player = play(NewReaderTest.KHALED, 2);
        assertEquals(DataSource.toDataSource(tables.khaled_aljaleel[2][1]), source(player));
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(tables.khaled_aljaleel[2][0], text(player, R.id.songTitle));
        // 100000 ms is 100 seconds, shown as minutes and two-digit seconds: 1:40.
        assertEquals("1:40", text(player, R.id.songTotalDurationLabel));

        // btnPlay toggles, so this first click pauses the running track.
        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        bar.setProgress(50);
        // setProgress alone does not call the listener, so the end of a drag is fired by hand.
        // Progress 50 of the 100-second track becomes a seek to 50000 ms, shown as 0:50.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
        assertEquals(50000, player.mediaPlayer.getCurrentPosition());
        assertEquals("0:50", text(player, R.id.songCurrentDurationLabel));
        // The second btnPlay click resumes from the sought position.
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void nextAndPreviousStepThroughTheReadersTable() {
        // Reader 2's rows skip surahs, so the row's own URL must be played: النازعات is 079.
        musicplayactivity player = play(NewReaderTest.ISLAM, 38);
        assertEquals("النازعات", text(player, R.id.songTitle));
        assertEquals(DataSource.toDataSource("https://download.tvquran.com/download/recitations/315/223/079.mp3"), source(player));

        player.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        // Next plays table row 39's own URL, not one built from a surah number.
        assertEquals(DataSource.toDataSource(tables.islam_sobhy[39][1]), source(player));
        assertEquals(tables.islam_sobhy[39][0], text(player, R.id.songTitle));
        assertTrue(player.mediaPlayer.isPlaying());

        player.findViewById(R.id.btnPrevious).performClick();
        // Two presses back from row 39 reach row 37, with no idling needed between them.
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(DataSource.toDataSource(tables.islam_sobhy[37][1]), source(player));
    }

    @Test
    public void theEndsOfTheTableStay() {
        musicplayactivity player = play(NewReaderTest.KHALED, 0);
        player.findViewById(R.id.btnPrevious).performClick();
        // Previous on row 0 leaves songIndex at 0 rather than going negative.
        assertEquals(0, player.songIndex);
        player.playSong(113);
        player.findViewById(R.id.btnNext).performClick();
        // Next on row 113 leaves the index unchanged, so 113 is treated as the last row of this
        // table.
        assertEquals(113, player.songIndex);
    }

    @Test
    public void aDownloadedSurahPlaysFromDownloads() throws Exception {
        // This is the same file name and folder that NewReaderTest's download request writes to,
        // so its presence makes row 0 play from disk.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "khaled_aljaleel001.mp3");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        musicplayactivity player = play(NewReaderTest.KHALED, 0);
        assertEquals(DataSource.toDataSource(saved.getPath()), source(player));
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
