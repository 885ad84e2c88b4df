/*
 * Tests the dua screen, opened through its main-screen tile. Tapping a row's copy or share button
 * must hand that row's entry from the screen's doaa list to the clipboard or to a send intent.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoaaActivityTest {

    @Test
    public void copyPutsTheTappedDuaOnTheClipboard() {
        DoaaActivity doaa = MainScreen.open(DoaaActivity.class, "أدعية النبي");
        // getChildAt counts laid-out children, so index 1 equals adapter position 1 only while the
        // list is scrolled to the top.
        View row = ((RecyclerView) doaa.findViewById(R.id.rv)).getChildAt(1);
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) doaa.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(doaa.doaa.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheDuaText() {
        DoaaActivity doaa = MainScreen.open(DoaaActivity.class, "أدعية النبي");
        View row = ((RecyclerView) doaa.findViewById(R.id.rv)).getChildAt(0);
        row.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(doaa).getNextStartedActivity();
        // Share starts a chooser, and the actual ACTION_SEND intent is carried inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(doaa.doaa.get(0), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
