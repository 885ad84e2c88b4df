/*
 * Drives the ringtone list under Robolectric. The play button on a row starts, pauses or switches
 * one static player held by RingsAdapter and swaps its own icon, and pressing back stops whatever
 * is playing. The save button copies a raw tone into the public Downloads folder once. Each test
 * resets media info and that static player first, so a player left by an earlier test cannot be
 * read as this test's.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.RingsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingsActivityTest {

    @Before
    public void knowTheTones() {
        // ShadowMediaPlayer can prepare a data source only if it has media info for it; here every
        // source gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The player is a static field, so it outlives an activity. Clearing it makes the first
        // click in each test build a new one.
        RingsAdapter.mediaPlayer = null;
    }

    static View row(RingsActivity rings, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works for rows already bound on screen, such as 3 and 5.
        return ((RecyclerView) rings.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int icon(ImageView view) {
        // Returns the drawable's source resource id, so icon state can be compared with R.drawable
        // ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playStopsSwitchesAndBackStopsTheTone() {
        RingsActivity rings = MainScreen.open(RingsActivity.class, "رنات إسلامية");
        assertEquals(14, ((RecyclerView) rings.findViewById(R.id.rv)).getAdapter().getItemCount());
        ImageView play3 = row(rings, 3).findViewById(R.id.playMusic);

        play3.performClick();
        MediaPlayer first = RingsAdapter.mediaPlayer;
        assertTrue(first.isPlaying());
        // Position 3 plays file_4, so a row's tone is raw file_(position + 1).
        assertEquals(R.raw.file_4, shadowOf(first).getSourceResId());
        assertEquals(R.drawable.ic_media_pause, icon(play3));

        play3.performClick();
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.ic_media_play, icon(play3));

        // The third click starts a new player, kept as second, which the click on row 5 must then
        // stop.
        play3.performClick();
        MediaPlayer second = RingsAdapter.mediaPlayer;
        row(rings, 5).findViewById(R.id.playMusic).performClick();
        assertFalse(second.isPlaying());
        // Row 5 plays file_6, following the same position + 1 rule.
        assertEquals(R.raw.file_6, shadowOf(RingsAdapter.mediaPlayer).getSourceResId());
        assertTrue(RingsAdapter.mediaPlayer.isPlaying());

        rings.onBackPressed();
        assertFalse(RingsAdapter.mediaPlayer.isPlaying());
        assertTrue(rings.isFinishing());
    }

    @Test
    public void saveCopiesTheToneToDownloadsOnce() throws Exception {
        RingsActivity rings = MainScreen.open(RingsActivity.class, "رنات إسلامية");
        // The saved file is named after the position (file_2), while its bytes must equal raw
        // file_3.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file_2.mp3");
        View save = row(rings, 2).findViewById(R.id.share);

        save.performClick();
        try (InputStream tone = rings.getResources().openRawResource(R.raw.file_3)) {
            assertArrayEquals(tone.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        assertEquals("تم حفظ النغمة في التنزيلات، اذهب إلي إعدادات هاتفك وضعها كنغمة", shadowOf(info).getMessage().toString());

        // A second tap on the same row copies nothing and shows an already-downloaded toast.
        save.performClick();
        assertEquals("تم التنزيل بالفعل", ShadowToast.getTextOfLatestToast());

        // On a fresh screen the save button is hidden for row 2, whose file now exists, and still
        // visible for row 1.
        RingsActivity again = MainScreen.open(RingsActivity.class, "رنات إسلامية");
        assertEquals(View.GONE, row(again, 2).findViewById(R.id.share).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.share).getVisibility());
    }
}
