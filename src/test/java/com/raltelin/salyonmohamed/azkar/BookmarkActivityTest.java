/*
 * Robolectric tests for the favourites screen. With nothing stored, it shows its emptyList
 * placeholder. The second test adds favourites by tapping favourite buttons on two other screens,
 * a plain list and a list with repeat counts. It then checks that the favourites screen lists both
 * in the order they were added and that each row's copy, share and send buttons carry that row's
 * text. It also checks that deleting a row removes it from the live adapter and from what a newly
 * opened screen loads, so favourites are stored rather than held by one activity.
 */
package com.raltelin.salyonmohamed.azkar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @Test
    public void showsThePlaceholderWhenThereAreNoFavourites() {
        BookmarkActivity screen = MainScreen.open(BookmarkActivity.class, "المفضلات");
        assertEquals("المفضلات", screen.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyList).getVisibility());
    }

    @Test
    public void favouritesCanBeCopiedSharedSentAndDeleted() {
        // The favourites are added from the other screens before the bookmark screen is opened.
        // Row 0 comes from the plain list and row 1 from the counted list.
        ShowVariousAzkarActivity various = MainScreen.open(ShowVariousAzkarActivity.class, "أذكار متنوعة");
        ((RecyclerView) various.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.fav).performClick();
        ShowOneActivity counted = MainScreen.open(ShowOneActivity.class, "أذكار بعد الصلاة");
        ((RecyclerView) counted.findViewById(R.id.rv)).getChildAt(2).findViewById(R.id.favo).performClick();

        BookmarkActivity screen = MainScreen.open(BookmarkActivity.class, "المفضلات");
        assertEquals(View.GONE, screen.findViewById(R.id.emptyList).getVisibility());
        RecyclerView rv = screen.findViewById(R.id.recycler_viewbookmark);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(1);
        // A favourite from the counted list shows its repeat count, 33 for row 2, in numbercount.
        // The one from the plain list shows its whenSaid entry in that same field.
        assertEquals(counted.zakr.get(2), ((TextView) row.findViewById(R.id.txt)).getText().toString());
        assertEquals(" عدد مرات التكرار 33", ((TextView) row.findViewById(R.id.numbercount)).getText().toString());
        assertEquals(various.whenSaid.get(0),
                ((TextView) rv.getChildAt(0).findViewById(R.id.numbercount)).getText().toString());

        row.findViewById(R.id.cop).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(counted.zakr.get(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.shar).performClick();
        // Share goes through a chooser, so the text sits on the wrapped intent under EXTRA_INTENT
        // rather than on the started intent.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(counted.zakr.get(2), send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whats).performClick();
        Intent whats = shadowOf(screen).getNextStartedActivity();
        // The send buttons start an intent for a fixed package directly, with the row text as
        // EXTRA_TEXT and no chooser.
        assertEquals("com.whatsapp", whats.getPackage());
        assertEquals(counted.zakr.get(2), whats.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.messenger).performClick();
        Intent messenger = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(counted.zakr.get(2), messenger.getStringExtra(Intent.EXTRA_TEXT));

        // The delete button is R.id.face on row 0. The adapter count drops only after the main
        // looper is idled. Reopening the screen shows the removal was stored, and the counted
        // favourite is now first.
        rv.getChildAt(0).findViewById(R.id.face).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rv.getAdapter().getItemCount());
        BookmarkActivity again = MainScreen.open(BookmarkActivity.class, "المفضلات");
        RecyclerView left = again.findViewById(R.id.recycler_viewbookmark);
        assertEquals(1, left.getAdapter().getItemCount());
        assertEquals(counted.zakr.get(2), ((TextView) left.getChildAt(0).findViewById(R.id.txt)).getText().toString());
    }
}
