package com.raltelin.salyonmohamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Opens a feature screen the way a user does: starts the app and taps the screen's tile. */
public class MainScreen {

    /** Taps the tile with this title and returns the intent that the tap started. */
    public static Intent tapTile(String title) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The title must match exactly; -1 means no such tile.
        int position = Arrays.asList(main.titles).indexOf(title);
        if (position < 0) {
            throw new AssertionError("no tile " + title);
        }
        row(main.findViewById(R.id.rv), position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Scrolls the list to this position, lays it out again and returns that row's view. */
    public static View row(RecyclerView rv, int position) {
        // Scrolling alone creates no holder until the next layout, so the list is measured at its
        // current size and laid out here.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getWidth(), rv.getHeight());
        // Runs work the layout posted, so the holder is bound before it is looked up.
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tile with this title and starts the screen that it opened. */
    public static <T extends Activity> T open(Class<T> screen, String title) {
        Intent intent = tapTile(title);
        // A tile that opens a different screen fails here rather than as a cast error.
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError(title + " opened " + intent.getComponent().getClassName());
        }
        // setup() runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
