/*
 * Checks favourites and search on the azkar screens. A heart tap appends a row's text and title to
 * two parallel Gson lists, stored as JSON under links and title in PREFERENCES_NAME. A repeat tap
 * adds nothing, and reopened screens show a filled heart. Deleting on the bookmarks screen removes
 * the same index from both lists. Search narrows the list and the info button reads from the
 * filtered row.
 */
package com.raltelin.salyonmohamed.azkar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AzkarFavouritesAndSearchTest {

    static View row(android.app.Activity screen, int id, int i) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is not scrolled.
        return ((RecyclerView) screen.findViewById(id)).getChildAt(i);
    }

    static int heart(View row, int id) {
        // Returns the heart's drawable resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHeartAddsATextOnceAndShowsItFilledLater() {
        ShowVariousAzkarActivity screen = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        assertEquals(R.drawable.ic_baseline_favorite_border_24, heart(row(screen, R.id.rv, 0), R.id.fav));
        row(screen, R.id.rv, 0).findViewById(R.id.fav).performClick();
        // A second tap on a saved row leaves the stored lists at one entry.
        row(screen, R.id.rv, 0).findViewById(R.id.fav).performClick();
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(row(screen, R.id.rv, 0), R.id.fav));

        SharedPreferences prefs = screen.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Both lists are compared as JSON, so order and count both matter.
        assertEquals(gson.toJson(Arrays.asList(screen.zakr.get(0))), prefs.getString("links", null));
        assertEquals(gson.toJson(Arrays.asList(screen.whenSaid.get(0))), prefs.getString("title", null));

        ShowVariousAzkarActivity again = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(row(again, R.id.rv, 0), R.id.fav));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, heart(row(again, R.id.rv, 1), R.id.fav));
    }

    @Test
    public void deletingAFavouriteKeepsTextsAndTitlesInStep() {
        ShowOneActivity counted = MainScreen.open(ShowOneActivity.class, "أذكار بعد الصلاة");
        // Favourites are added as counted row 2, various row 0, counted row 3. Bookmark row 2 is
        // therefore the third one, and deleting it leaves the first two in both lists.
        row(counted, R.id.rv, 2).findViewById(R.id.favo).performClick();
        ShowVariousAzkarActivity various = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        row(various, R.id.rv, 0).findViewById(R.id.fav).performClick();
        row(counted, R.id.rv, 3).findViewById(R.id.favo).performClick();

        BookmarkActivity bookmarks = MainScreen.open(BookmarkActivity.class, "المفضلات");
        row(bookmarks, R.id.recycler_viewbookmark, 2).findViewById(R.id.face).performClick();

        SharedPreferences prefs = bookmarks.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        assertEquals(gson.toJson(Arrays.asList(counted.zakr.get(2), various.zakr.get(0))), prefs.getString("links", null));
        // A counted zakr's title is its repetition-count text, not a when-said text.
        assertEquals(gson.toJson(Arrays.asList(" عدد مرات التكرار 33", various.whenSaid.get(0))), prefs.getString("title", null));
    }

    @Test
    public void searchIgnoresDiacriticsAndInfoFollowsTheFilteredRow() throws Exception {
        ShowVariousAzkarActivity screen = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        // Idling first lets the toolbar menu holding the search item be built.
        ShadowLooper.idleMainLooper();
        Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.search).getActionView();
        RecyclerView rv = screen.findViewById(R.id.rv);
        int all = screen.zakr.size();

        search.setQuery("أعوذ", false);
        waitForCount(rv, 11);
        assertEquals(11, rv.getAdapter().getItemCount());
        search.setQuery("التوابين", false);
        waitForCount(rv, 1);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The info button on the only filtered row shows that row's when-said text, not the text
        // of the full list's first row.
        rv.getChildAt(0).findViewById(R.id.info).performClick();
        assertEquals("بعد الوضوء", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        search.setQuery("", false);
        // An empty query brings back every row.
        waitForCount(rv, all);
        assertEquals(all, rv.getAdapter().getItemCount());
    }

    /** The filter works on its own thread and hands the result to the main thread. */
    static void waitForCount(RecyclerView rv, int count) throws InterruptedException {
        // Polls for up to 200 × 10 ms until the count matches. It then advances the looper 50 ms
        // so work still queued after the new count can run.
        for (int i = 0; i < 200 && rv.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
