/*
 * Runs a timed multiple-choice quiz in a RecyclerView, one question per item, with four answer
 * texts taken from a JSONArray per question. A tap compares the tapped text with the expected
 * answer, plays a sound, updates the points stored in the "points" preferences file, and either
 * scrolls to the next item or ends the level. Ending a level shows a dialog when fewer than 7
 * answers were right; otherwise it marks the next level complete in the category's stored JSON and
 * finishes the activity. A once-a-second countdown shows TimeOverDialog at zero, and two
 * interstitial ads add points or restart the countdown when closed. State is shared through static
 * fields here and in quizshow, which the dialogs read and write.
 */
package com.raltelin.salyonmohamed.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raltelin.salyonmohamed.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyHolder> {
    private String TAG = "MainActivity";
    /**
     * One JSONArray per question, read at indexes 0 to 3 as the four answer texts; it is indexed
     * by the same position as questionTxt and correctAnswer.
     */
    private final List<JSONArray> answerOptions;
    /**
     * Static so the static ad loaders and their callbacks can reach it; it is cast to Activity to
     * show ads and to finish, so it must be an Activity.
     */
    public static Context context;
    /**
     * Expected answer text per position, compared by exact string equality with the tapped
     * option's text.
     */
    public static List<String> correctAnswer;
    public static List<String> questionTxt;
    /**
     * Index of the question the dialogs read. It is overwritten by onCreateViewHolder and
     * onBindViewHolder, so it holds whichever position was created or bound last, until an answer
     * tap sets it to the tapped question.
     */
    public static int num;
    ImageView imageView;
    TextView textView;
    TextView currentQuest;
    /**
     * Shared with the dialogs and ad callbacks; every onCreateViewHolder call replaces these
     * references with the newest holder's views, and onBindViewHolder writes into them.
     */
    public static TextView answer1, answer2, answer3, answer4;
    LinearLayout needHelp;
    LinearLayout getPointsFromAds;
    /**
     * Points label, updated here, by the reward ad's dismiss callback and by TimeOverDialog when
     * points are spent.
     */
    public static TextView pointsShow;
    MediaPlayer mediaPlayer;
    public static TextView gameTimer;
    /**
     * The running countdown; answers cancel it, and the time-over ad callback and TimeOverDialog
     * replace it with a new one.
     */
    public static Timer timer;
    /**
     * Seconds left, decremented on the Timer thread and shown on the main thread.
     */
    public static int timerOfGame;
    /**
     * Supplies rewardFromRightAnswer, rewardFromAds and timerNum.
     */
    public static settingOfApp setApp = new settingOfApp();
    /**
     * Incremented once per right answer and compared with 7 when the last question is answered.
     */
    public static int numOfRightAnswer = 0;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Reward ad and time-over ad; each is null until its load succeeds and is set back to null
     * once shown or after a failed load.
     */
    public static InterstitialAd mInterstitialAd, mInterstitialAdTimeOver;

    /**
     * Keeps the item root as container so a tap anywhere on the item can be forwarded with its
     * adapter position.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public View container;
        ImageView imageView;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.flag);
            textView = itemView.findViewById(R.id.txt);
        }
    }

    /**
     * Stores the context and both string lists in static fields so the dialogs and static ad
     * loaders can read them; all three lists are looked up by the same position.
     */
    public RecyclerViewAdapter(Context context, List<String> questionTxt, List<JSONArray> answerOptions, List<String> correctAnswer, OnItemClickListener onItemClickListener) {
        RecyclerViewAdapter.context = context;
        this.mOnItemClickListener = onItemClickListener;
        this.answerOptions = answerOptions;
        RecyclerViewAdapter.correctAnswer = correctAnswer;
        RecyclerViewAdapter.questionTxt = questionTxt;
    }

    @Override
    public RecyclerViewAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // No getItemViewType override exists here, so itemType is the default 0 and num starts at
        // 0.
        num = itemType;
        // Each holder creation starts both ad loads; whichever load finishes last replaces the
        // stored ad.
        loadAd();
        loadAdsTimeOver();
        View view = LayoutInflater.from(context).inflate(R.layout.recycleitem, parent, false);
        MyHolder viewHolder = new MyHolder(view);
        // These adapter fields now point at this holder's views, so a later bind fills whichever
        // holder was created most recently.
        imageView = view.findViewById(R.id.flag);
        textView = view.findViewById(R.id.txt);
        answer1 = view.findViewById(R.id.answer1);
        answer2 = view.findViewById(R.id.answer2);
        answer3 = view.findViewById(R.id.answer3);
        answer4 = view.findViewById(R.id.answer4);
        needHelp = view.findViewById(R.id.needhelp);
        pointsShow = view.findViewById(R.id.points);
        currentQuest = view.findViewById(R.id.currentquestion);
        gameTimer = view.findViewById(R.id.Gametimer);
        getPointsFromAds = view.findViewById(R.id.getpointfromAds);

//--------------------------------------------------------
        getPointsFromAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show((Activity) context);
                } else {
                    loadAd();
                    Toast.makeText(context, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
                }
            }
        });
//--------------------------------------------------------
        needHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpme();
            }
        });
//---------------------------------------
        answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the tapped answer's text with the expected answer for this holder's
                // question, which may differ from the item created or bound last.
                num = viewHolder.getAdapterPosition();
                // Equality is exact, so a trailing space or different letter case counts as wrong,
                // e.g. "Rome " against "Rome".
                if (((TextView) view).getText().toString().equals(correctAnswer.get(num))) {
                    // The chosen option is coloured before rightAnswer or wrongAnswer runs, so it
                    // stays coloured while the next item scrolls in or a dialog opens.
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_right));
                    rightAnswer();
                } else {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_wrong));
                    wrongAnswer();
                }
            }
        });

//---------------------------------------
        answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = viewHolder.getAdapterPosition();
                if (((TextView) view).getText().toString().equals(correctAnswer.get(num))) {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_right));
                    rightAnswer();
                } else {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_wrong));
                    wrongAnswer();
                }
            }
        });
//---------------------------------------
        answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = viewHolder.getAdapterPosition();
                if (((TextView) view).getText().toString().equals(correctAnswer.get(num))) {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_right));
                    rightAnswer();
                } else {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_wrong));
                    wrongAnswer();
                }
            }
        });
//---------------------------------------
        answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = viewHolder.getAdapterPosition();
                if (((TextView) view).getText().toString().equals(correctAnswer.get(num))) {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_right));
                    rightAnswer();
                } else {
                    view.setBackground(context.getResources().getDrawable(R.drawable.answer_shape_wrong));
                    wrongAnswer();
                }
            }
        });
//---------------------------------------
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapter.MyHolder myViewHolder, int position) {
        // With recycling off, a holder is never reused for another position, so each item scrolled
        // in goes through onCreateViewHolder and gets fresh listeners.
        myViewHolder.setIsRecyclable(false);
        loadAd();
        loadAdsTimeOver();
        // Each bind restarts the countdown from timerNum read from a new settingOfApp, not from
        // setApp.
        timerOfGame = new settingOfApp().timerNum;
        gameTimer.setText(timerOfGame + "");
        num = position;
        textView.setText(questionTxt.get(position));
        // JSONArray.get throws JSONException for a missing index, so with fewer than four options
        // the earlier labels stay set and the exception is printed; each entry must be a string
        // for the CharSequence cast.
        try {
            answer1.setText((CharSequence) answerOptions.get(position).get(0));
            answer2.setText((CharSequence) answerOptions.get(position).get(1));
            answer3.setText((CharSequence) answerOptions.get(position).get(2));
            answer4.setText((CharSequence) answerOptions.get(position).get(3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Points live in the "points" preferences file under "getpoints", defaulting to 0 when
        // never stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("points", Context.MODE_PRIVATE);
        int points = sharedPreferences.getInt("getpoints", 0);
        pointsShow.setText(points + "");
        // Shows a one-based counter, e.g. position 2 of 10 questions gives "3/10".
        currentQuest.setText((position + 1) + "/" + questionTxt.size());
        // Timer
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // While isAppPause is set, for example during help, ticks pass without counting
                // down.
                if (!quizshow.isAppPause) {
                    timerOfGame--;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            gameTimer.setText(timerOfGame + "");
                        }
                    });
                    if (timerOfGame == 0) {
                        timer.cancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                timerDelay();
                            }
                        });
                    }
                }
            }
        }, 1000, 1000); //end tiemr
    }//end onBindView

    @Override
    public int getItemCount() {
        return questionTxt.size();
    }

    // استجابة لاختيار الاجابة الصحيحة
    public void rightAnswer() {
        // Stops the countdown and clears the pause flag before the reward and scroll, so no tick
        // can fire a time-over dialog for a question already answered.
        timer.cancel();
        quizshow.isAppPause = false;
        playTestMusic(R.raw.rightanswer);
        SharedPreferences sharedPreferences = context.getSharedPreferences("points", Context.MODE_PRIVATE);
        int points = sharedPreferences.getInt("getpoints", 0);
        SharedPreferences sharedPreferencePoints = context.getSharedPreferences("points", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencePoints.edit();
        // commit writes synchronously, so the new total is already stored when any later read
        // runs, e.g. 40 points plus a reward of 5 stores 45.
        editor.putInt("getpoints", points + setApp.rewardFromRightAnswer).commit();

        // Layout is unsuppressed so the layout manager can scroll, and the answers are disabled
        // until the delayed scroll re-enables them, which blocks extra taps in between.
        quizshow.recyclerView.suppressLayout(false);
        answer1.setClickable(false);
        answer2.setClickable(false);
        answer3.setClickable(false);
        answer4.setClickable(false);
        // The position after the last visible item; e.g. with 10 questions and item 9 visible this
        // gives 10, which equals the size, so the level ends.
        int lastVisible = quizshow.layoutManager.findLastVisibleItemPosition();
        lastVisible = lastVisible + 1;
        numOfRightAnswer = numOfRightAnswer + 1;
        if (lastVisible == questionTxt.size()) {
            // A level passes with at least 7 right answers; fewer shows IsCompleteDialog, which
            // cannot be cancelled.
            if (numOfRightAnswer < 7) {
                IsCompleteDialog isCompleteDialog = new IsCompleteDialog(quizshow.act);
                isCompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                isCompleteDialog.setCancelable(false);
                isCompleteDialog.show();
            } else {
                // levelNum is zero-based here: with levelSize 5 and levelNum 4 this was the last
                // level, so the activity just finishes without unlocking anything.
                if (quizshow.levelSize == (quizshow.levelNum + 1)) {
                    Toast.makeText(context, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();
                } else {
                    try {
                        // Unlocks the next level by reading the JSON stored under "levels" in the
                        // preferences file named by the category id, setting "isComplete" to
                        // "true" in levelquest at the next index, and writing the JSON back.
                        int nextlevelnumber = quizshow.levelNum + 1;
                        String categoryid = quizshow.categoryJson;
                        SharedPreferences sharedPreferences2 = context.getSharedPreferences(categoryid, Context.MODE_PRIVATE);
                        String cate = sharedPreferences2.getString("levels", null);
                        JSONObject categorys = new JSONObject(cate);

                        JSONArray json = categorys.getJSONArray("levelquest");
                        JSONObject jsonobj = json.getJSONObject(nextlevelnumber);
                        jsonobj.put("isComplete", "true");
                        cate = categorys.toString();
                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                        editor2.putString("levels", cate);
                        editor2.apply();

                        Toast.makeText(context, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            int finalLastVisible = lastVisible;
            // The Handler uses the current thread's looper, which is the main thread for a click;
            // after 300 ms it scrolls to the next item, suppresses layout again so the list cannot
            // be scrolled by hand, and re-enables the answers.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    quizshow.layoutManager.scrollToPosition(finalLastVisible);
                    quizshow.recyclerView.suppressLayout(true);
                    answer1.setClickable(true);
                    answer2.setClickable(true);
                    answer3.setClickable(true);
                    answer4.setClickable(true);
                }
            }, 300);
        }
    }

    // استجابة لاختيار الاجابة الخاطئة
    public void wrongAnswer() {
        // Mirrors rightAnswer's level-end checks, but changes no points and no right-answer count;
        // before the last question it shows wrongAnswerDialog instead of scrolling.
        timer.cancel();
        quizshow.isAppPause = false;
        playTestMusic(R.raw.wronganswer);
        int lastVisible = quizshow.layoutManager.findLastVisibleItemPosition();
        ++lastVisible;
        // TimeOverDialog also calls this method when skipping past the last question, so that path
        // ends the level the same way.
        if (lastVisible == questionTxt.size()) {
            if (numOfRightAnswer < 7) {
                IsCompleteDialog isCompleteDialog = new IsCompleteDialog(quizshow.act);
                isCompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                isCompleteDialog.setCancelable(false);
                isCompleteDialog.show();
            } else {
                if (quizshow.levelSize == (quizshow.levelNum + 1)) {
                    Toast.makeText(context, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();
                } else {
                    try {
                        int nextlevelnumber = quizshow.levelNum + 1;
                        String categoryid = quizshow.categoryJson;
                        SharedPreferences sharedPreferences2 = context.getSharedPreferences(categoryid, Context.MODE_PRIVATE);
                        String cate = sharedPreferences2.getString("levels", null);
                        JSONObject categorys = new JSONObject(cate);

                        JSONArray json = categorys.getJSONArray("levelquest");
                        JSONObject jsonobj = json.getJSONObject(nextlevelnumber);
                        jsonobj.put("isComplete", "true");
                        cate = categorys.toString();
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        editor.putString("levels", cate);
                        editor.apply();

                        Toast.makeText(context, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            wrongAnswerDialog wrongAnswerDialog = new wrongAnswerDialog(quizshow.act);
            wrongAnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wrongAnswerDialog.setCancelable(false);
            wrongAnswerDialog.show();
        }
    }

    // مطلوب مساعدة
    public void helpme() {
        // The countdown stays frozen until isAppPause is cleared again, for example by the next
        // answer.
        quizshow.isAppPause = true;
        needHelpDialog newNeedHelpDialog = new needHelpDialog(quizshow.act);
        newNeedHelpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        newNeedHelpDialog.setCancelable(false);
        newNeedHelpDialog.show();
    }

    // انتاء الوقت
    public void timerDelay() {
        // Called on the main thread through a posted Runnable; the dialog cannot be cancelled, so
        // the player must choose one of its options.
        TimeOverDialog newTimeOverDialog = new TimeOverDialog(quizshow.act);
        newTimeOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        newTimeOverDialog.setCancelable(false);
        newTimeOverDialog.show();
    }

    // load Ads that reward points
    public static void loadAd() {
        // Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs; callers
        // check for null before showing.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("points", Context.MODE_PRIVATE);
                        int points = sharedPreferences.getInt("getpoints", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("getpoints", points + setApp.rewardFromAds).commit();
                        pointsShow.setText((points + setApp.rewardFromAds) + "");
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    // load Ads on TimeOver
    public static void loadAdsTimeOver() {
        // The countdown this ad restarts continues from timerOfGame, which TimeOverDialog's
        // play-again choice resets to timerNum before showing the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAdTimeOver reference will be null until
                // an ad is loaded.
                mInterstitialAdTimeOver = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                mInterstitialAdTimeOver.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        quizshow.isAppPause = false;
                        // Like the bind-time countdown it skips ticks while paused, but at zero it
                        // opens TimeOverDialog directly instead of calling timerDelay.
                        timer = new Timer();
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                if (!quizshow.isAppPause) {
                                    timerOfGame--;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameTimer.setText(timerOfGame + "");
                                        }
                                    });
                                    if (timerOfGame == 0) {
                                        timer.cancel();
                                        // Resets the seconds before the dialog appears, so any
                                        // timer started from the dialog begins from timerNum.
                                        timerOfGame = setApp.timerNum;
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
                            }
                        }, 1000, 1000); //end tiemr
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAdTimeOver = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAdTimeOver = null;
            }
        });

    }

    //------------------------------------------------------
    // الأصوات Play Method !--
    //------------------------------------------------------
    public void playTestMusic(int sound) {
        // A new player is created for each sound and releases itself when playback completes; the
        // field only refers to the most recent one.
        mediaPlayer = MediaPlayer.create(context, sound);
        mediaPlayer.setVolume(1.0F, 1.0F);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mPlayer) {
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer.reset();
                    mPlayer.release();
                }
            }
        });
    }

    public static void timeSet(){

    }

    /**
     * Receives taps on a whole item together with its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
