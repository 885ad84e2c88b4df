/*
 * Tests the main screen: it shows one tile per entry in titles, and tapping the dua tile starts
 * DoaaActivity.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsATileForEachScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv);
        assertEquals(main.titles.length, rv.getAdapter().getItemCount());
        // Child 0 is adapter position 0 because the freshly set up list is at the top.
        TextView firstTitle = rv.getChildAt(0).findViewById(R.id.txt);
        assertEquals(main.titles[0], firstTitle.getText().toString());
    }

    @Test
    public void aTileOpensItsScreen() {
        assertEquals(DoaaActivity.class.getName(), MainScreen.tapTile("أدعية النبي").getComponent().getClassName());
    }
}
