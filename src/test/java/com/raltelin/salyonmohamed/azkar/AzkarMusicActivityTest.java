/*
 * Robolectric tests for the audio azkar list. Tapping a row's play button must start the music
 * player activity and record values in two preference files. Tapping a row's download button must
 * enqueue one DownloadManager request aimed at a fixed file name in the public Downloads
 * directory. Once that file exists, a newly opened screen must hide the button and refuse to
 * enqueue again. Each test gets its screen from MainScreen.open with the tile title and reaches
 * row views through the row helper.
 */
package com.raltelin.salyonmohamed.azkar;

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
import com.raltelin.salyonmohamed.fasting_ramadan.musicplayramadanactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AzkarMusicActivityTest {
    public static final String TILE = "الأذكار مسموعة";

    /**
     * The position is an adapter position, because the helper uses
     * findViewHolderForAdapterPosition rather than getChildAt. If that row has no bound holder
     * yet, the call returns null and itemView throws a NullPointerException.
     */
    static View row(AzkarMusicActivity azkar, int position) {
        return ((RecyclerView) azkar.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playOpensThePlayerOnTheTappedAzkar() {
        AzkarMusicActivity azkar = MainScreen.open(AzkarMusicActivity.class, TILE);
        assertEquals(3, ((RecyclerView) azkar.findViewById(R.id.rv)).getAdapter().getItemCount());
        row(azkar, 2).findViewById(R.id.playMusic).performClick();
        Intent intent = shadowOf(azkar).getNextStartedActivity();
        assertEquals(musicplayramadanactivity.class.getName(), intent.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // Besides the started intent, the click must leave ramadanorazkar/num at 1 and
        // savedMusic/num at the tapped position, here 2; -1 would mean the key was never written.
        assertEquals(1, app.getSharedPreferences("ramadanorazkar", Context.MODE_PRIVATE).getInt("num", -1));
        assertEquals(2, app.getSharedPreferences("savedMusic", Context.MODE_PRIVATE).getInt("num", -1));
    }

    @Test
    public void downloadEnqueuesTheAzkarOnceAndHidesItsIcon() throws Exception {
        AzkarMusicActivity azkar = MainScreen.open(AzkarMusicActivity.class, TILE);
        row(azkar, 1).findViewById(R.id.share).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) azkar.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(azkar.urlArray[1]), shadowOf(downloads.getRequest(0)).getUri());
        // The destination name comes from the row position, so row 1 saves to
        // file_azkar_music_1.mp3. A newly opened screen checks for this same name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file_azkar_music_1.mp3");
        assertEquals(Uri.fromFile(saved), shadowOf(downloads.getRequest(0)).getDestination());
        assertEquals("جاري التنزيل", ShadowToast.getTextOfLatestToast());

        // An existing file with that name is enough for the next screen to hide row 1's icon and
        // answer a click with a toast instead of a request. Row 0 has no file, so it keeps its
        // icon.
        saved.createNewFile();
        AzkarMusicActivity again = MainScreen.open(AzkarMusicActivity.class, TILE);
        assertEquals(View.INVISIBLE, row(again, 1).findViewById(R.id.share).getVisibility());
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.share).getVisibility());
        row(again, 1).findViewById(R.id.share).performClick();
        assertEquals("تم التنزيل بالفعل", ShadowToast.getTextOfLatestToast());
        // The count read from the first screen's download manager is still 1 after the second
        // click.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    @Config(shadows = Interstitials.class)
    public void downloadAfterTheAdIsDismissedEnqueuesTheAzkar() {
        AzkarMusicActivity azkar = MainScreen.open(AzkarMusicActivity.class, TILE);
        // Interstitials is installed as a shadow for this test. deliver(false) returns the ad
        // object whose shows counter proves the click displayed it once. The request is still
        // enqueued with row 2's URL.
        Interstitials.Ad ad = Interstitials.deliver(false);
        row(azkar, 2).findViewById(R.id.share).performClick();
        assertEquals(1, ad.shows);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) azkar.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse(azkar.urlArray[2]), shadowOf(downloads.getRequest(0)).getUri());
    }
}
