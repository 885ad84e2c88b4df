/*
 * Robolectric tests for the player activity, started from the songs list or the audio azkar list.
 * The player streams the chosen URL, or plays a local copy when that track's file is in the
 * download folder. Its controls are play/pause, a seek bar counted in seconds, 5-second skips and
 * next/previous with wrap-around, and repeat, shuffle and play-next modes apply when a track
 * completes. Every track reports 125 s with no prepare delay, so times, seek ranges and completion
 * come out in exact numbers. Idling the main looper lets the asynchronous prepare and posted UI
 * updates run.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.azkar.AzkarMusicActivity;
import com.raltelin.salyonmohamed.azkar.AzkarMusicActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class musicplayramadanactivityTest {
    /**
     * The three audio azkar URLs in list order; row i of the azkar list is expected to stream
     * AZKAR[i].
     */
    static final String[] AZKAR = {"https://www.dropbox.com/s/s2raeotkkgn1gu5/file_morning.mp3?raw=1",
            "https://www.dropbox.com/s/syd5wnvp0e5bkic/file_evening.mp3?raw=1",
            "https://www.dropbox.com/s/tylkicmcwj6pvta/file_roqia.mp3?raw=1"};

    /**
     * Runs before each test: any data source gets a 125000 ms duration and a prepare delay of 0.
     */
    @Before
    public void tracksLastTwoMinutesFive() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    /** Taps play on this row of the songs (or audio azkar) list, reached from its tile, and starts the player. */
    static musicplayramadanactivity play(boolean azkar, int row) {
        // The player is built from the intent the list started, so it receives the same launch
        // data as a real tap.
        Activity list = azkar ? MainScreen.open(AzkarMusicActivity.class, AzkarMusicActivityTest.TILE) : RamadanMusicActivityTest.open();
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.playMusic).performClick();
        musicplayramadanactivity player = Robolectric.buildActivity(musicplayramadanactivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Runs the prepare completion posted by the shadow player; after it, playback has started
        // and the total time is shown.
        ShadowLooper.idleMainLooper();
        return player;
    }

    static DataSource source(musicplayramadanactivity player) {
        // Reads the player's current MediaPlayer field. A track change can replace that object
        // (see the downloaded-track test), so call this again after each change.
        return shadowOf(player.mediaPlayer).getDataSource();
    }

    static String text(musicplayramadanactivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    static int icon(musicplayramadanactivity player, int id) {
        // getCreatedFromResId tells which drawable resource the view shows, which is how the
        // toggle icons are checked.
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void streamsTheSongWithPlayPauseSeekAndTimes() {
        musicplayramadanactivity player = play(false, 3);
        // Row 3 streams urlArray[3], and the action bar takes that song's title.
        assertEquals(DataSource.toDataSource(player.urlArray[3]), source(player));
        assertEquals("محمد فوزى - هاتوا الفوانيس", player.getSupportActionBar().getTitle());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.pleaseWait).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.nointernet).getVisibility());
        // The duration is shown as minutes and unpadded seconds: 125000 ms is 2 min 5 s, so "2:5".
        assertEquals("2:5", text(player, R.id.totaltime));
        assertEquals(R.drawable.pause_play, icon(player, R.id.playandstop));

        player.findViewById(R.id.playandstop).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_arrow, icon(player, R.id.playandstop));
        SeekBar bar = player.findViewById(R.id.seekbarmusic);
        // The bar counts seconds: max 125 for a 125 s track, and progress 60 seeks to 60000 ms.
        assertEquals(125, bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60, true);
        ShadowLooper.idleMainLooper();
        assertEquals(60000, player.mediaPlayer.getCurrentPosition());
        // btnBackward moves ahead: 60000 + 5000 = 65000 ms.
        player.findViewById(R.id.btnBackward).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(65000, player.mediaPlayer.getCurrentPosition());
        // Each btnForward tap goes back 5 s: 65000 to 60000, then to 55000 ms.
        player.findViewById(R.id.btnForward).performClick();
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.btnForward).performClick();
        // Idling a second lets the posted update copy the paused position into the label and bar:
        // 55000 ms gives "0:55" and progress 55.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(55000, player.mediaPlayer.getCurrentPosition());
        assertEquals("0:55", text(player, R.id.seektothis));
        assertEquals(55, bar.getProgress());

        player.findViewById(R.id.playandstop).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        musicplayramadanactivity player = play(false, 0);
        // btnNext from track 0 lands on 18, the last of the 19 songs, so it steps down and wraps.
        player.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(player.urlArray[18]), source(player));
        assertEquals("حسين الجسمي - رمضان في مصر حاجة تانية", player.getSupportActionBar().getTitle());
        assertTrue(player.mediaPlayer.isPlaying());
        // Two btnPrevious taps step up and wrap: 18 to 0, then 0 to 1.
        player.findViewById(R.id.btnPrevious).performClick();
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(DataSource.toDataSource(player.urlArray[1]), source(player));
        assertEquals("عبد العزيز محمود - مرحب شهر الصوم", player.getSupportActionBar().getTitle());
    }

    @Test
    public void completionFollowsRepeatShuffleAndPlayNext() {
        musicplayramadanactivity player = play(true, 2);
        assertEquals(DataSource.toDataSource(AZKAR[2]), source(player));

        // Repeat on: completion restarts the same track, here AZKAR[2].
        player.findViewById(R.id.loopmusic).performClick();
        assertEquals(R.drawable.btn_repeat_focused, icon(player, R.id.loopmusic));
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(AZKAR[2]), source(player));
        assertTrue(player.mediaPlayer.isPlaying());

        // Shuffle on switches repeat off, as the repeat icon shows. Completion then picks a random
        // track, so the checks read currentTrack instead of a fixed index.
        player.findViewById(R.id.btnShuffle).performClick();
        assertEquals(R.drawable.btn_shuffle_focused, icon(player, R.id.btnShuffle));
        assertEquals(R.drawable.repeat, icon(player, R.id.loopmusic));
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(AZKAR[player.currentTrack]), source(player));
        assertEquals(player.azkarMusic.get(player.currentTrack), player.getSupportActionBar().getTitle());

        // Play-next on. currentTrack is then set to 2, so the wrap from the last of the three
        // tracks back to the first is tested from a known place.
        player.findViewById(R.id.btnNextPlay).performClick();
        player.currentTrack = 2;
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(AZKAR[0]), source(player));
        assertEquals("أذكار الصباح", player.getSupportActionBar().getTitle());
        // Checked without idling: the next source, AZKAR[1], is already set when the completion
        // callback returns.
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        assertEquals(DataSource.toDataSource(AZKAR[1]), source(player));

        // With no mode on, the track plays to its end, and play starts it again.
        player.findViewById(R.id.btnNextPlay).performClick();
        // 130 s of looper time passes the 125 s end, so with no mode on, playback completes and
        // the button shows play again.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player.mediaPlayer).getState());
        assertEquals(R.drawable.play_arrow, icon(player, R.id.playandstop));
        player.findViewById(R.id.playandstop).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(AZKAR[1]), source(player));
    }

    @Test
    public void aDownloadedTrackPlaysFromTheDownloadFolderAndKeepsTheRules() throws Exception {
        // Only track 1 has a saved file, so track 0 still streams.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file_azkar_music_1.mp3");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // The source expected for the saved track is this path string under external storage's
        // "download" folder.
        String copy = Environment.getExternalStorageDirectory().getPath() + "/download/file_azkar_music_1.mp3";
        musicplayramadanactivity player = play(true, 0);
        assertEquals(DataSource.toDataSource(AZKAR[0]), source(player));

        player.findViewById(R.id.loopmusic).performClick();
        MediaPlayer streaming = player.mediaPlayer;
        // From track 0, btnPrevious moves to track 1. The streaming player is released (state
        // END), and a new one plays the local path.
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(streaming).getState());
        assertEquals(DataSource.toDataSource(copy), source(player));
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("2:5", text(player, R.id.totaltime));
        // Repeat was turned on before the switch and still applies to the new player: completion
        // replays the local file.
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        assertEquals(DataSource.toDataSource(copy), source(player));
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void offlineShowsTheNoInternetPanel() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the Wi-Fi and the mobile network info leaves no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // A -1 prepare delay keeps the prepare from finishing, so the panels checked below come
        // from the offline path alone.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(125000, -1));
        musicplayramadanactivity player = play(true, 0);
        assertEquals(View.VISIBLE, player.findViewById(R.id.nointernet).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.pleaseWait).getVisibility());
    }
}
