/*
 * Robolectric tests for the question-and-answer list screen. It is reached by tapping one of three
 * buttons on the Ramadan screen and building the activity from the intent that tap started. Each
 * button picks a list with its own title, row count and first question. The activity's questions
 * and answers lists hold the data shown as question and answer in each row. Search filters rows
 * but keeps each question paired with its own answer, and the menu steps the text size between 14
 * and 40.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.ActionBarMenu;
import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FastingQShowActivityTest {
    /**
     * The index matches the fasting_num extra that the Ramadan screen sends for each button.
     */
    static final String[] BUTTONS = {"فتاوي الصيام", "أدعية في رمضان", "أحاديث عن الصيام"};

    /** Opens the Ramadan screen from its tile and the list behind this button. */
    static FastingQShowActivity open(int list) {
        RamadanActivity ramadan = MainScreen.open(RamadanActivity.class, RamadanActivityTest.TILE);
        Intent intent = RamadanActivityTest.tap(ramadan, BUTTONS[list]);
        // The tap only records the started intent, so the activity is built from that intent here.
        return Robolectric.buildActivity(FastingQShowActivity.class, intent).setup().get();
    }

    static View row(FastingQShowActivity qa, int position) {
        RecyclerView rv = qa.findViewById(R.id.rv);
        // Measuring and laying out the list on a 1080 × 1920 frame makes it create rows, so
        // getChildAt can find them. Zero measure specs are UNSPECIFIED.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachButtonShowsItsListUnderItsTitle() {
        int[] cards = {8, 6, 7};
        String[] first = {" فتاوي متنوعة", "ما يقال عند الفطر", "فضل صيام رمضان"};
        for (int list = 0; list < 3; list++) {
            FastingQShowActivity qa = open(list);
            assertEquals(BUTTONS[list], qa.getSupportActionBar().getTitle());
            assertEquals(cards[list], ((RecyclerView) qa.findViewById(R.id.rv)).getAdapter().getItemCount());
            assertEquals(first[list], text(row(qa, 0), R.id.q));
            assertEquals(qa.answers.get(0), text(row(qa, 0), R.id.txt));
        }
    }

    @Test
    public void searchKeepsEachQuestionWithItsAnswerForShareAndSource() {
        FastingQShowActivity qa = open(0);
        // The search leaves only the question at index 7. Its share text joins that question and
        // its answer with a blank line, showing the filter kept the two lists in step. The info
        // dialog then shows that entry's source.
        ActionBarMenu.search(qa, "الخبرة");
        assertEquals(1, ((RecyclerView) qa.findViewById(R.id.rv)).getAdapter().getItemCount());
        View row = row(qa, 0);
        assertEquals(qa.questions.get(7), text(row, R.id.q));
        row.findViewById(R.id.share).performClick();
        Intent send = shadowOf(qa).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(qa.questions.get(7) + "\n\n" + qa.answers.get(7), send.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.info).performClick();
        assertEquals("فتاوى مجلة الدعوة.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void textSizeMenuStepsWithinFourteenToForty() {
        FastingQShowActivity qa = open(2);
        float density = qa.getResources().getDisplayMetrics().scaledDensity;
        shadowOf(qa).clickMenuItem(R.id.plusSize);
        // One plus step reaches 19 sp. Ten minus steps would reach 9 but stop at 14, and both the
        // answer and the question views take the size.
        assertEquals(19 * density, ((TextView) row(qa, 0).findViewById(R.id.txt)).getTextSize(), 0.01);
        for (int i = 0; i < 10; i++) {
            shadowOf(qa).clickMenuItem(R.id.minusSize);
        }
        assertEquals(14 * density, ((TextView) row(qa, 0).findViewById(R.id.q)).getTextSize(), 0.01);
    }
}
