/*
 * Robolectric test of the counted azkar list. Each tap on a row's count lowers it by one, and the
 * row stays in the list at zero. One more tap shows the repetitions-finished toast and removes the
 * row, and that removal only appears after the looper is idled. Starting from 3, three taps reach
 * "0" with six rows still present, and the fourth tap leaves five.
 */
package com.raltelin.salyonmohamed.azkar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowOneActivityTest {

    @Test
    public void tappingTheCountCountsDownAndTheRowGoesAtZero() {
        ShowOneActivity screen = MainScreen.open(ShowOneActivity.class, "أذكار بعد الصلاة");
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        TextView count = rv.getChildAt(0).findViewById(R.id.repeatTime);
        assertEquals("3", count.getText().toString());

        count.performClick();
        count.performClick();
        count.performClick();
        assertEquals("0", count.getText().toString());
        assertEquals(6, rv.getAdapter().getItemCount());

        count.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("انتهت مرات التكرار", ShadowToast.getTextOfLatestToast());
        assertEquals(5, rv.getAdapter().getItemCount());
        // Reading adapter position 0 after the removal checks that the next item moved up with its
        // own text and its own count of 1.
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(screen.zakr.get(0), ((TextView) first.findViewById(R.id.txt)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.repeatTime)).getText().toString());
    }
}
