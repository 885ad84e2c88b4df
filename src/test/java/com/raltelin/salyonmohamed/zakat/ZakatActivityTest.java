/*
 * Tests for the zakat section. Rows 0 to 2 of its menu open ZakatQShowActivity with "zakat_num"
 * set to the row, and row 3 opens the calculator. In a question list, a search keeps each question
 * paired with its answer and source for copy, share and info. A menu item enlarges the text. The
 * calculator shows 2.5 percent of the amount and asks again for empty or non-numeric input.
 */
package com.raltelin.salyonmohamed.zakat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
public class ZakatActivityTest {

    /** Opens the zakat menu from its tile and taps the row at this position. */
    private static Intent tapRow(int position) {
        // Each call opens a fresh menu, so the started intent read back is the one from this tap.
        ZakatActivity menu = MainScreen.open(ZakatActivity.class, "الزكاة");
        ((RecyclerView) menu.findViewById(R.id.rv)).getChildAt(position).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static View row(RecyclerView rv, int position) {
        // Measures with unspecified specs, then lays out at 1080 by 1920 so the list creates its
        // child views.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void menuRowsOpenTheThreeSetsAndTheCalculator() {
        for (int set = 0; set < 3; set++) {
            Intent intent = tapRow(set);
            assertEquals(ZakatQShowActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(set, intent.getIntExtra("zakat_num", -1));
        }
        assertEquals(ZakatCalcMainActivity.class.getName(), tapRow(3).getComponent().getClassName());
        // Set 1 is built from a real tap so it receives the same extras as in the app, and it
        // lists three questions.
        ZakatQShowActivity amounts = Robolectric.buildActivity(ZakatQShowActivity.class, tapRow(1)).setup().get();
        RecyclerView rv = amounts.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("مقدار زكاة المال؟", text(row(rv, 0), R.id.q));
    }

    @Test
    public void searchKeepsEachQuestionWithItsAnswerForCopyShareAndSource() {
        ZakatQShowActivity qa = Robolectric.buildActivity(ZakatQShowActivity.class, tapRow(0)).setup().get();
        ActionBarMenu.search(qa, "أقوال");
        RecyclerView rv = qa.findViewById(R.id.rv);
        // The search leaves one row, taken from entry 1 of the full lists.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        // Copy and share both give the question, a blank line, then the answer of that same entry.
        String shown = qa.questions.get(1) + "\n\n" + qa.answers.get(1);
        assertEquals(qa.questions.get(1), text(row, R.id.q));

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) qa.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.share).performClick();
        // Sharing goes through a chooser, and the text is on the wrapped intent under
        // EXTRA_INTENT.
        Intent send = shadowOf(qa).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.info).performClick();
        // The info button shows entry 1's source as the message of an alert dialog.
        assertEquals(qa.resource.get(1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void textSizeMenuGrowsTheRows() {
        ZakatQShowActivity qa = Robolectric.buildActivity(ZakatQShowActivity.class, tapRow(2)).setup().get();
        shadowOf(qa).clickMenuItem(R.id.plusSize);
        RecyclerView rv = qa.findViewById(R.id.rv);
        View row = row(rv, 0);
        float density = qa.getResources().getDisplayMetrics().scaledDensity;
        // After plusSize, both the answer and question text are 19 sp, which is 19 times
        // scaledDensity in pixels, within 0.01.
        assertEquals(19 * density, ((TextView) row.findViewById(R.id.txt)).getTextSize(), 0.01);
        assertEquals(19 * density, ((TextView) row.findViewById(R.id.q)).getTextSize(), 0.01);
    }

    /**
     * Builds a new calculator from a menu tap for every amount, so no earlier input or result
     * carries over.
     */
    private static String calculate(String amount) {
        ZakatCalcMainActivity calc = Robolectric.buildActivity(ZakatCalcMainActivity.class, tapRow(3)).setup().get();
        ((EditText) calc.findViewById(R.id.getValue)).setText(amount);
        calc.findViewById(R.id.getresult_btn).performClick();
        return ((TextView) calc.findViewById(R.id.txt_result)).getText().toString();
    }

    @Test
    public void calculatorShowsTwoAndAHalfPercent() {
        // 10000 times 2.5 percent is 250, printed as a double with ".0" after a leading space and
        // the label.
        assertEquals(" مقدار زكاة مالك هو 250.0", calculate("10000"));
    }

    @Test
    public void calculatorAsksAgainForEmptyOrBadInput() {
        // Empty text and text that is not a number give the same prompt instead of a result.
        assertEquals("ادخل قيمة صحيحة من فضلك أولاً", calculate(""));
        assertEquals("ادخل قيمة صحيحة من فضلك أولاً", calculate("abc"));
    }
}
