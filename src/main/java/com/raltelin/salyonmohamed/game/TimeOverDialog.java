/*
 * Shows the dialog that appears when the quiz countdown reaches zero, offering three choices. The
 * player can restart the countdown through the time-over ad, skip to the next question, or pay 10
 * points to restart it at once. It works through RecyclerViewAdapter's static fields for the
 * seconds, timer, ad and labels, and through quizshow's list and layout manager to move between
 * questions.
 */
package com.raltelin.salyonmohamed.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.raltelin.salyonmohamed.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeOverDialog extends Dialog implements View.OnClickListener{
    public Activity c;
    public Dialog d;
    public TextView playAgain, nextQuestion, minusPoint;
    /**
     * Supplies timerNum, the value that both countdown restarts begin from.
     */
    settingOfApp set = new settingOfApp();

    /**
     * Keeps the Activity because the time-over ad can only be shown from one.
     */
    public TimeOverDialog(Activity activity) {
        super(activity);
        this.c = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.timeover_dialog);
        playAgain = findViewById(R.id.playagain);
        nextQuestion = findViewById(R.id.nextquestion);
        minusPoint = findViewById(R.id.minusPoints);
        // One listener handles all three options and branches on the view id.
        playAgain.setOnClickListener(TimeOverDialog.this);
        nextQuestion.setOnClickListener(TimeOverDialog.this);
        minusPoint.setOnClickListener(TimeOverDialog.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playagain) {
            // The countdown itself restarts in the ad's dismiss callback; without a loaded ad the
            // dialog stays open and a new load is started.
            RecyclerViewAdapter.timerOfGame = set.timerNum;
            if (RecyclerViewAdapter.mInterstitialAdTimeOver != null) {
                RecyclerViewAdapter.mInterstitialAdTimeOver.show(c);
                dismiss();
            } else {
                RecyclerViewAdapter.loadAdsTimeOver();
                Toast.makeText(quizshow.context, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nextquestion) {
            // Layout is unsuppressed only for the programmatic scroll and suppressed again
            // afterwards, which keeps manual scrolling blocked.
            quizshow.recyclerView.suppressLayout(false);
            int lastVisible = quizshow.layoutManager.findLastVisibleItemPosition();
            ++lastVisible;
            // Only moves forward one item. Past the last question this scrolls nowhere, so the
            // level's pass or fail check runs as after a wrong answer.
            if (lastVisible == RecyclerViewAdapter.questionTxt.size()) {
                ((RecyclerViewAdapter) quizshow.recyclerView.getAdapter()).wrongAnswer();
            }
            quizshow.layoutManager.scrollToPosition(lastVisible);
            quizshow.recyclerView.suppressLayout(true);
            dismiss();
        } else if (id == R.id.minusPoints) {
            // The seconds are reset even when there are too few points, so a later restart still
            // begins from timerNum.
            RecyclerViewAdapter.timerOfGame = set.timerNum;
            SharedPreferences sharedPreferences = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE);
            int points = sharedPreferences.getInt("getpoints", 0);
            // At least 10 points are needed, e.g. 25 becomes 15, while 9 only shows a toast and
            // leaves the dialog open.
            if (points >= 10) {
                SharedPreferences.Editor editor = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                editor.putInt("getpoints", points - 10).commit();
                RecyclerViewAdapter.pointsShow.setText((points - 10) + "");
                // Timer
                RecyclerViewAdapter.timer = new Timer();
                RecyclerViewAdapter.timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        RecyclerViewAdapter.timerOfGame--;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerViewAdapter.gameTimer.setText(RecyclerViewAdapter.timerOfGame + "");
                            }
                        });
                        if (RecyclerViewAdapter.timerOfGame == 0) {
                            RecyclerViewAdapter.timer.cancel();
                            // Resets the seconds before the next time-over dialog, so its choices
                            // start the countdown from timerNum.
                            RecyclerViewAdapter.timerOfGame = set.timerNum;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    TimeOverDialog newTimeOverDialog = new TimeOverDialog(quizshow.act);
                                    newTimeOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    newTimeOverDialog.setCancelable(false);
                                    newTimeOverDialog.show();
                                }
                            });
                        }
                    }
                }, 1000, 1000);
                dismiss();
            } else {
                Toast.makeText(quizshow.context, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
