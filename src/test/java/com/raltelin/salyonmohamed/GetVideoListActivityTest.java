/*
 * Tests the episode list and the player screen it opens. open() reaches the list through its tile,
 * row() finds a laid-out row, and watch() taps a row, checks that the started intent targets
 * ShowVideoActivity and builds that screen. download() plants a media file where the screens look
 * for a finished download, so tests can choose between streaming and local playback. playUntil()
 * polls real time and the main looper while the player works. Later tests drive the ad countdown,
 * lifecycle release and download requests.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GetVideoListActivityTest {

    static GetVideoListActivity open() {
        return MainScreen.open(GetVideoListActivity.class, "السيرة النبوية");
    }

    static View row(GetVideoListActivity list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // positions used here must be visible without scrolling.
        return ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    static ShowVideoActivity watch(GetVideoListActivity list, int position) {
        row(list, position).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowVideoActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen already has its player.
        return Robolectric.buildActivity(ShowVideoActivity.class, intent).setup().get();
    }

    /**
     * Puts a short local media file where the screens look for a finished download of the episode
     * (the "download" folder, which a phone's storage does not tell from "Download").
     */
    static File download(GetVideoListActivity list, int position) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        folder.mkdirs();
        // The file is named by the last path segment of the episode URL; a URL ending in
        // "/ep2.mp4" would give "ep2.mp4".
        File file = new File(folder, Uri.parse(list.videoUrl.get(position)).getLastPathSegment());
        try (InputStream media = list.getResources().openRawResource(R.raw.file_1)) {
            Files.write(file.toPath(), media.readAllBytes());
        }
        return file;
    }

    /** Plays until the player has reached this state (the short file may already have ended). */
    static void playUntil(ShowVideoActivity show, int state) throws Exception {
        // Up to 200 rounds of a 20 ms sleep and 10 ms of looper time, about 4 s of wall time in
        // all. Sleeping lets the player's own thread progress, and idling delivers its events to
        // the main thread. The comparison works because ExoPlayer's states are ordered: IDLE,
        // BUFFERING, READY, ENDED.
        for (int i = 0; i < 200 && show.player.getPlaybackState() < state; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(show.player.getPlaybackState() >= state);
    }

    @Test
    public void anEpisodeStreamsItsUrlWithTheProgressBarAndWarnsOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is disconnected and WiFi is absent, so the screen sees no connection.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, off);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        GetVideoListActivity list = open();
        // The list shows 30 episodes.
        assertEquals(30, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("الحلقة الثالثة", ((TextView) row(list, 2).findViewById(R.id.txt)).getText().toString());

        ShowVideoActivity show = watch(list, 2);
        // Without a local file, the player is given the episode URL itself.
        assertEquals(Uri.parse(list.videoUrl.get(2)), show.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(View.VISIBLE, show.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("لا يتوفر اتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        show.onBackPressed();
    }

    @Test
    public void aDownloadedEpisodePlaysFromDownloads() throws Exception {
        GetVideoListActivity list = open();
        File local = download(list, 1);
        ShowVideoActivity show = watch(list, 1);
        // Only the paths are compared, because the player holds a file URI for the local copy.
        assertEquals(local.getPath(), show.player.getCurrentMediaItem().localConfiguration.uri.getPath());
        playUntil(show, Player.STATE_READY);
        assertEquals(View.GONE, show.findViewById(R.id.progress_bar).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        show.onBackPressed();

        // A freshly opened list hides the download button for an episode whose file already
        // exists.
        assertEquals(View.GONE, row(open(), 1).findViewById(R.id.downVideo).getVisibility());
    }

    @Test
    public void theAdCountdownCountsPlayingSecondsAndRestartsWithoutAnAd() throws Exception {
        GetVideoListActivity list = open();
        download(list, 0);
        ShowVideoActivity show = watch(list, 0);
        // The short file has ended, so after 10 s of looper time the counter still reads 60; it
        // does not count down until isStarted is set.
        playUntil(show, Player.STATE_ENDED);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(60, show.counter);

        // The player reports playing: from then on each second counts down.
        show.isStarted = true;
        ShadowLooper.idleMainLooper(55, TimeUnit.SECONDS);
        // 60 minus 55 is 5; the range down to 1 allows for timer ticks that fall on the edges of
        // the idled interval.
        assertTrue(show.counter >= 1 && show.counter <= 5);
        assertEquals(View.VISIBLE, show.findViewById(R.id.showAdsLayout).getVisibility());
        assertEquals("سوف يظهر إعلان بعد " + show.counter + " ثواني", ((TextView) show.findViewById(R.id.txtCounter)).getText().toString());
        // Six more seconds pass zero. The overlay hides, the counter restarts near 60 and playback
        // resumes, though no ad was delivered in this test.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, show.findViewById(R.id.showAdsLayout).getVisibility());
        assertTrue(show.counter >= 59);
        assertTrue(show.player.getPlayWhenReady());
        show.onBackPressed();
    }

    @Test
    @Config(shadows = Interstitials.class)
    public void theAdComesBackEverySixtyPlayingSeconds() throws Exception {
        GetVideoListActivity list = open();
        download(list, 0);
        ShowVideoActivity show = watch(list, 0);
        playUntil(show, Player.STATE_ENDED);
        show.isStarted = true;
        for (int ads = 1; ads <= 2; ads++) {
            // A fresh ad each round makes its shows count reflect only that round's 61 seconds.
            Interstitials.Ad ad = Interstitials.deliver(false);
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            assertEquals(1, ad.shows);
            assertTrue(show.player.getPlayWhenReady());
        }
        show.onBackPressed();
    }

    @Test
    public void leavingPausesTheEpisodeAndClosingReleasesIt() throws Exception {
        GetVideoListActivity list = open();
        download(list, 0);
        row(list, 0).performClick();
        // The controller is kept so the test can drive the screen's later lifecycle steps itself.
        ActivityController<ShowVideoActivity> screen = Robolectric.buildActivity(ShowVideoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ShowVideoActivity show = screen.get();
        // Going to the background must clear playWhenReady.
        screen.pause().stop();
        assertFalse(show.player.getPlayWhenReady());
        // Coming back must set it again.
        screen.restart().resume();
        assertTrue(show.player.getPlayWhenReady());
        screen.pause().stop().destroy();
        // After destroy the player is back in IDLE and the countdown callback is no longer queued.
        assertEquals(Player.STATE_IDLE, show.player.getPlaybackState());
        assertFalse(show.timerHandler.hasCallbacks(show.timerRunnable));
    }

    @Test
    public void downloadAsksForStorageThenEnqueuesTheEpisodeOnce() throws Exception {
        GetVideoListActivity list = open();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The first tap asks for storage permission rather than downloading.
        row(list, 3).findViewById(R.id.downVideo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertArrayEquals(storage, asked.requestedPermissions);

        // The permission result is fed in directly; a denial only shows a toast and enqueues
        // nothing.
        list.onRequestPermissionsResult(asked.requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("لا يمكن التنزيل بدون هذا الاذن", ShadowToast.getTextOfLatestToast());
        list.onRequestPermissionsResult(asked.requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDownloadManager downloads = shadowOf((DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE));
        // Granting enqueues exactly one request, for the episode's URL.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(list.videoUrl.get(3)), shadowOf(downloads.getRequest(0)).getUri());
        assertEquals("جاري التنزيل", ShadowToast.getTextOfLatestToast());

        download(list, 3);
        row(list, 3).findViewById(R.id.downVideo).performClick();
        // Once the file exists, a granted result shows the already-downloaded toast and the
        // request count stays at 1.
        list.onRequestPermissionsResult(asked.requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads.getRequestCount());
        assertEquals("تم التنزيل بالفعل", ShadowToast.getTextOfLatestToast());
    }
}
