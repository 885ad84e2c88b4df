/*
 * Tests the Forty Hadith screen, opened through its tile. A search narrows the list to one hadith
 * whose copy, share and info buttons are checked against the hadith and resource lists. Other
 * tests cover where the info dialog is shown and how the text-size menu affects rows.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NawawiActivityTest {

    /**
     * Filtering or resizing changes the adapter without a layout pass. Measuring with unspecified
     * specs and laying out at a fixed 1080×1920 makes the current rows exist as children.
     */
    private static View firstRow(NawawiActivity nawawi) {
        RecyclerView rv = nawawi.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }

    @Test
    public void searchFindsAHadithToCopyShareAndReadItsNote() {
        NawawiActivity nawawi = MainScreen.open(NawawiActivity.class, "الأربعون النووية");
        RecyclerView rv = nawawi.findViewById(R.id.rv);
        assertEquals(nawawi.hadith.size(), rv.getAdapter().getItemCount());
        int last = nawawi.hadith.size() - 1;

        // This query leaves one row, and it is the last hadith in the list.
        ActionBarMenu.search(nawawi, "أوصني");
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = firstRow(nawawi);
        assertEquals(nawawi.hadith.get(last), ((TextView) row.findViewById(R.id.txt)).getText().toString());

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) nawawi.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(nawawi.hadith.get(last), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.share).performClick();
        Intent send = shadowOf(nawawi).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(nawawi.hadith.get(last), send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.info).performClick();
        // The info dialog shows the resource entry at the same index as the hadith.
        assertEquals(nawawi.resource.get(last), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theNoteOpensOnItsOwnScreenAfterASecondOneCloses() {
        NawawiActivity nawawi = MainScreen.open(NawawiActivity.class, "الأربعون النووية");
        // A second instance is opened and finished first, and the dialog must still belong to the
        // first screen.
        MainScreen.open(NawawiActivity.class, "الأربعون النووية").finish();
        firstRow(nawawi).findViewById(R.id.info).performClick();
        // The dialog's context is a wrapper whose base context must be the first activity itself.
        assertSame(nawawi, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
    }

    @Test
    public void textSizeMenuChangesTheRows() {
        NawawiActivity nawawi = MainScreen.open(NawawiActivity.class, "الأربعون النووية");
        // scaledDensity converts sp to pixels. Two increases give 20 sp and one decrease 19 sp, so
        // each step is 1 sp; if increases and decreases move by the same amount, the rows start at
        // 18 sp.
        float density = nawawi.getResources().getDisplayMetrics().scaledDensity;
        shadowOf(nawawi).clickMenuItem(R.id.plusSize);
        shadowOf(nawawi).clickMenuItem(R.id.plusSize);
        assertEquals(20 * density, ((TextView) firstRow(nawawi).findViewById(R.id.txt)).getTextSize(), 0.01);
        shadowOf(nawawi).clickMenuItem(R.id.minusSize);
        assertEquals(19 * density, ((TextView) firstRow(nawawi).findViewById(R.id.txt)).getTextSize(), 0.01);
    }
}
