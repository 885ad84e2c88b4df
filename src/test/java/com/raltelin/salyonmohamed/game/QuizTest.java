/*
 * Robolectric tests for the religious-question quiz. They cover the level list with its locks, the
 * quizshow activity with one question on screen, and the dialogs for wrong answers, help, time
 * over and the level result. Points are kept in the "points" preferences under "getpoints". A
 * right answer adds 10; help costs 20, 40 or 10, and more time costs 10, each refused with a toast
 * when the balance is short. Much state is static (quizshow's layoutManager, recyclerView and
 * context, and RecyclerViewAdapter's timer, timerOfGame and correctAnswer), so the helpers read it
 * directly and each test's quiz is destroyed afterwards. The question clock runs on a
 * java.util.Timer, so clock tests sleep in real time and then idle the main looper.
 */
package com.raltelin.salyonmohamed.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.MainScreen;
import com.raltelin.salyonmohamed.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The four answer views of a question, in layout order.
     */
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
    private static final String NO_POINTS = "ليس لديك نقاط كافية";
    private ActivityController<quizshow> quiz;

    @Before
    public void knowTheSounds() {
        // Every sound source gets a 1000 ms duration and no prepare delay, so the answer sounds
        // can play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void leaveTheQuiz() {
        // onDestroy stops the question timer and clears the shared right-answer count.
        if (quiz != null) {
            quiz.destroy();
        }
    }

    /**
     * Opens the level list from the main-screen tile with this label.
     */
    private static QuestionListActivity levels() {
        return MainScreen.open(QuestionListActivity.class, "أسئلة دينية");
    }

    /**
     * Clicks the level row by child index, which matches the adapter position because both rows
     * are on screen. The quiz is then built from the intent the list started.
     */
    private quizshow play(QuestionListActivity levels, int level) {
        ((RecyclerView) levels.findViewById(R.id.rv)).getChildAt(level).performClick();
        quiz = Robolectric.buildActivity(quizshow.class, shadowOf(levels).getNextStartedActivity()).setup();
        return quiz.get();
    }

    private quizshow playWithPoints(int points) {
        QuestionListActivity levels = levels();
        // commit() writes synchronously, so the balance is in place before the quiz reads it.
        levels.getSharedPreferences("points", Context.MODE_PRIVATE).edit().putInt("getpoints", points).commit();
        return play(levels, 0);
    }

    private static int shown() {
        // The last visible position is taken as the question on screen.
        return quizshow.layoutManager.findLastVisibleItemPosition();
    }

    private static View item() {
        return quizshow.layoutManager.findViewByPosition(shown());
    }

    private static String text(int id) {
        return ((TextView) item().findViewById(id)).getText().toString();
    }

    private static TextView answer(boolean right) {
        // Returns the first answer view whose text equals (right) or differs from (wrong) the
        // stored correct answer for the shown question.
        String correct = RecyclerViewAdapter.correctAnswer.get(shown());
        for (int id : ANSWERS) {
            TextView answer = item().findViewById(id);
            if (answer.getText().toString().equals(correct) == right) {
                return answer;
            }
        }
        throw new AssertionError("no such answer");
    }

    private static int points() {
        return quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by this many milliseconds and runs the tasks due by
        // then; 0 runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The clock shows a fresh 60 seconds, give or take what a slow machine took since. */
    private static void assertFreshClock() {
        int left = Integer.parseInt(text(R.id.Gametimer));
        // Accepts 46 to 60.
        assertTrue("clock " + left, left > 45 && left <= 60);
    }

    private static Dialog tapIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the click's posted work, so the latest dialog returned is either one the tap opened
        // or the same dialog.
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog help(int option) {
        item().findViewById(R.id.needhelp).performClick();
        return tapIn(ShadowDialog.getLatestDialog(), option);
    }

    /** Lets the question's clock run out and returns the dialog that then opens. */
    private static Dialog runOutOfTime() throws InterruptedException {
        // Leaves 2 seconds on the clock, then polls up to 100 times at 100 ms, about 10 s of real
        // time. Each round idles the looper so the timer's posted work runs. The latest dialog is
        // returned even if it is not a TimeOverDialog.
        RecyclerViewAdapter.timerOfGame = 2;
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof TimeOverDialog); i++) {
            Thread.sleep(100);
            idle(0);
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void answerRight() {
        answer(true).performClick();
        // 300 ms lets the delayed move to the next question run.
        idle(300);
    }

    private static void answerWrong() {
        answer(false).performClick();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the wrong-answer dialog is passed with its next-question button; any other dialog,
        // such as the level result, is left open.
        if (dialog instanceof wrongAnswerDialog) {
            tapIn(dialog, R.id.nextquestion);
        }
    }

    /** Answers the level's ten questions: the first ones wrong, the others right. */
    private static void answerLevel(int wrong) {
        // For example, wrong = 3 answers questions 0 to 2 wrong and 3 to 9 right, scoring 7 of 10.
        for (int question = 0; question < 10; question++) {
            if (question < wrong) {
                answerWrong();
            } else {
                answerRight();
            }
        }
    }

    @Test
    public void levelsShowTheirLocksAndOnlyAnOpenLevelStartsTheQuiz() {
        QuestionListActivity levels = levels();
        RecyclerView rv = levels.findViewById(R.id.rv);
        // Two levels: the first is open and the second locked.
        assertEquals(2, rv.getAdapter().getItemCount());
        ImageView open = rv.getChildAt(0).findViewById(R.id.flag);
        ImageView locked = rv.getChildAt(1).findViewById(R.id.flag);
        assertEquals(R.drawable.ic_lock_open_black_24dp, shadowOf(open.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_baseline_lock_24, shadowOf(locked.getDrawable()).getCreatedFromResId());

        // A locked level only shows a toast and starts nothing.
        rv.getChildAt(1).performClick();
        assertEquals("هذا المستوي مغلق", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());

        rv.getChildAt(0).performClick();
        Intent started = shadowOf(levels).getNextStartedActivity();
        assertEquals(quizshow.class.getName(), started.getComponent().getClassName());
        // The open level's intent carries its index, 0, and the number of levels, 2.
        assertEquals(0, started.getIntExtra("levelNumber", -1));
        assertEquals(2, started.getIntExtra("levelSize", 0));
    }

    @Test
    public void aLevelRowBoundAgainKeepsTheOtherRowsNameAndLock() {
        RecyclerView rv = levels().findViewById(R.id.rv);
        // A payload rebinds row 0 alone; row 1 must keep the name and lock it already had.
        rv.getAdapter().notifyItemChanged(0, "again");
        assertEquals("المستوى الأول", ((TextView) MainScreen.row(rv, 0).findViewById(R.id.txt)).getText().toString());
        assertEquals("المستوى الثاني", ((TextView) rv.getChildAt(1).findViewById(R.id.txt)).getText().toString());
        ImageView locked = rv.getChildAt(1).findViewById(R.id.flag);
        assertEquals(R.drawable.ic_baseline_lock_24, shadowOf(locked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCategoryWithNoSavedLevelsOpensEmptyAndGoesBack() {
        // As on a fresh start: no question has run a clock yet.
        RecyclerViewAdapter.timer = null;
        // "none.json" gives no levels, so no adapter is set, and back finishes the activity.
        quiz = Robolectric.buildActivity(quizshow.class, new Intent().putExtra("jsonName", "none.json")).setup();
        assertNull(quizshow.recyclerView.getAdapter());
        quiz.get().onBackPressed();
        assertTrue(quiz.get().isFinishing());
    }

    @Test
    public void anAnswerIsCheckedAgainstItsOwnQuestionWhileTheNextOneIsMadeAhead() {
        play(levels(), 0);
        answerRight();
        Timer clock = RecyclerViewAdapter.timer;
        // The list may create and bind a later question before the shown one is answered.
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) quizshow.recyclerView.getAdapter();
        // Binds a fresh holder to position 2 before question 2 is answered. The answer must still
        // be checked against question 2's own correct answer, which gives 20 points and moves to
        // 3/10.
        adapter.bindViewHolder(adapter.createViewHolder(quizshow.recyclerView, 0), 2);
        answerRight();
        clock.cancel();
        assertEquals(20, points());
        assertEquals("3/10", text(R.id.currentquestion));
    }

    @Test
    public void aRightAnswerGivesTenPointsPlaysItsSoundAndMovesOn() {
        quizshow screen = play(levels(), 0);
        assertEquals("1/10", text(R.id.currentquestion));
        assertEquals("كم عدد أركان الإسلام؟", text(R.id.txt));
        assertFreshClock();

        // Points rise to 10 and the right-answer sound starts at once, before the 300 ms move to
        // question 2.
        answer(true).performClick();
        assertEquals(10, points());
        assertTrue(screen.myAdapter.mediaPlayer.isPlaying());
        idle(300);
        assertEquals(1, shown());
        assertEquals("2/10", text(R.id.currentquestion));
        assertEquals("10", text(R.id.points));
    }

    @Test
    public void aWrongAnswerPlaysItsSoundAndItsDialogShowsTheRightAnswerThenTheNextQuestion() {
        quizshow screen = play(levels(), 0);
        // A wrong answer gives no points, and question 0 stays on screen with its dialog open.
        answer(false).performClick();
        idle(0);
        assertTrue(screen.myAdapter.mediaPlayer.isPlaying());
        assertEquals(0, points());
        assertEquals(0, shown());

        // knowrightanswer opens a dialog with the correct text. Its next-question button closes it
        // and moves to 2/10.
        Dialog right = tapIn(ShadowDialog.getLatestDialog(), R.id.knowrightanswer);
        assertTrue(right instanceof rightAnswerDialog);
        assertEquals("خمسة", ((TextView) right.findViewById(R.id.rightanswer)).getText().toString());
        tapIn(right, R.id.nextquestion);
        assertFalse(right.isShowing());
        assertEquals("2/10", text(R.id.currentquestion));
    }

    @Test
    public void sevenRightOfTenPassesAndOpensTheNextLevel() {
        quizshow screen = play(levels(), 0);
        // 3 wrong and 7 right passes: a toast appears, the quiz finishes, and level 1 then opens
        // on its first question.
        answerLevel(3);
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Destroyed here because the next play() replaces the controller held in quiz.
        quiz.destroy();

        play(levels(), 1);
        assertEquals("من هو أول الخلفاء الراشدين؟", text(R.id.txt));
    }

    @Test
    public void sixRightOfTenFailsAndTheLevelCanBeReplayedOrClosed() {
        quizshow screen = play(levels(), 0);
        // 4 wrong gives 6 of 10, one short of the 7 that passed, so the result dialog opens and
        // the quiz stays.
        answerLevel(4);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof IsCompleteDialog);
        assertEquals("لقد حلصت علي 6 من 10 ", ((TextView) result.findViewById(R.id.result)).getText().toString());
        assertFalse(screen.isFinishing());

        // Play again restarts at 1/10. All ten wrong then give 0 of 10, and close finishes the
        // quiz.
        tapIn(result, R.id.playagain_level);
        assertEquals("1/10", text(R.id.currentquestion));
        answerLevel(10);
        result = ShadowDialog.getLatestDialog();
        assertEquals("لقد حلصت علي 0 من 10 ", ((TextView) result.findViewById(R.id.result)).getText().toString());
        tapIn(result, R.id.close_level);
        assertTrue(screen.isFinishing());

        ((RecyclerView) levels().findViewById(R.id.rv)).getChildAt(1).performClick();
        // Failed runs leave level 1 locked.
        assertEquals("هذا المستوي مغلق", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdButtonWithoutAnAdAsksToRetryAndGivesNoPoints() {
        play(levels(), 0);
        // With no ad loaded, the ad button only asks to retry.
        item().findViewById(R.id.getpointfromAds).performClick();
        assertEquals("تأكد من اتصالك بالانترنت، واعد المحاولة", ShadowToast.getTextOfLatestToast());
        assertEquals(0, points());
    }

    @Test
    public void removingTwoAnswersCostsTwentyAndHidesTwoWrongOnes() {
        playWithPoints(25);
        // Removing two answers costs 20: 25 leaves 5, also shown in the points label.
        help(R.id.removetwoanswer);
        assertEquals(5, points());
        assertEquals("5", text(R.id.points));
        int hidden = 0;
        for (int id : ANSWERS) {
            hidden += item().findViewById(id).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        // The correct answer stays visible.
        assertEquals(View.VISIBLE, answer(true).getVisibility());
    }

    @Test
    public void stoppingTheTimerCostsFortyAndTheClockStands() throws InterruptedException {
        playWithPoints(40);
        // Stopping the timer costs 40: 40 leaves 0, and 1.5 s of real time later timerOfGame has
        // not moved.
        help(R.id.stoptimer);
        assertEquals(0, points());
        int left = RecyclerViewAdapter.timerOfGame;
        Thread.sleep(1500);
        idle(0);
        assertEquals(left, RecyclerViewAdapter.timerOfGame);
    }

    @Test
    public void askingAFriendCostsTenAndSharesAScreenshotToAnAppOrTheChooser() {
        // The screenshot is saved under external storage's "download" folder, so the folder is
        // made first.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        quizshow screen = playWithPoints(20);
        View panel = screen.findViewById(R.id.layoutofshare);

        // Asking a friend costs 10 (20 leaves 10), writes a non-empty screenshot and shows the
        // share panel.
        help(R.id.helpfriend);
        assertEquals(10, points());
        assertTrue(quizshow.imageFile.length() > 0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // This button sends the screenshot to one fixed package as a content Uri under the app's
        // provider authority, and hides the panel.
        screen.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.raltelin.salyonmohamed.provider", image.getAuthority());
        assertEquals(View.GONE, panel.getVisibility());

        // A second request spends the last 10. The general share button wraps the send intent in a
        // chooser.
        help(R.id.helpfriend);
        assertEquals(0, points());
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void helpAndMoreTimeWithTooFewPointsOnlySayThereAreNotEnough() throws InterruptedException {
        // 5 points is below the cost of every option.
        playWithPoints(5);
        for (int option : new int[]{R.id.removetwoanswer, R.id.stoptimer, R.id.helpfriend}) {
            // Reset so each check sees only this option's toast.
            ShadowToast.reset();
            help(option);
            assertEquals(NO_POINTS, ShadowToast.getTextOfLatestToast());
        }
        Dialog timeOver = runOutOfTime();
        ShadowToast.reset();
        // More time is refused too: the dialog stays open, the balance stays at 5, and no answer
        // was hidden.
        tapIn(timeOver, R.id.minusPoints);
        assertEquals(NO_POINTS, ShadowToast.getTextOfLatestToast());
        assertTrue(timeOver.isShowing());
        assertEquals(5, points());
        for (int id : ANSWERS) {
            assertEquals(View.VISIBLE, item().findViewById(id).getVisibility());
        }
    }

    @Test
    public void whenTimeRunsOutPlayAgainWaitsForAnAdAndNextQuestionMovesOn() throws InterruptedException {
        play(levels(), 0);
        Dialog timeOver = runOutOfTime();
        assertTrue(timeOver instanceof TimeOverDialog);
        // When time runs out, the clock label reads 0.
        assertEquals("0", text(R.id.Gametimer));

        // Play again needs an ad; without one it asks to retry and the dialog stays open.
        tapIn(timeOver, R.id.playagain);
        assertEquals("تأكد من اتصالك بالانترنت، واعد المحاولة", ShadowToast.getTextOfLatestToast());
        assertTrue(timeOver.isShowing());

        // Next question closes the dialog, moves to 2/10 and restarts the clock.
        tapIn(timeOver, R.id.nextquestion);
        assertFalse(timeOver.isShowing());
        assertEquals("2/10", text(R.id.currentquestion));
        assertFreshClock();
    }

    @Test
    public void skippingTheLastQuestionWhenTimeRunsOutEndsTheLevel() throws InterruptedException {
        quizshow screen = play(levels(), 0);
        // Nine right answers reach question 10, then its clock runs out; skipping it ends the
        // level as passed with 9 of 10.
        for (int question = 0; question < 9; question++) {
            answerRight();
        }
        tapIn(runOutOfTime(), R.id.nextquestion);
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreTimeCostsTenPointsAndRestartsTheClock() throws InterruptedException {
        playWithPoints(10);
        Dialog timeOver = runOutOfTime();
        // More time costs 10 (10 leaves 0) and closes the dialog.
        tapIn(timeOver, R.id.minusPoints);
        assertFalse(timeOver.isShowing());
        assertEquals(0, points());
        assertEquals("0", text(R.id.points));
        // After 1.5 s of real time the clock is fresh but below 60, so it is running again.
        Thread.sleep(1500);
        idle(0);
        assertFreshClock();
        assertTrue(Integer.parseInt(text(R.id.Gametimer)) < 60);
    }

    @Test
    public void aDeniedStoragePermissionSaysFriendHelpNeedsIt() {
        quizshow screen = playWithPoints(10);
        // A denied storage permission only shows a toast; the 10 points stay.
        screen.onRequestPermissionsResult(52, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("لن تستطيع استخدام مساعدة صديق بدون هذا الأذن", ShadowToast.getTextOfLatestToast());
        assertEquals(10, points());
    }
}
