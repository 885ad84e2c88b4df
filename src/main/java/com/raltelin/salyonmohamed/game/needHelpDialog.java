/*
 * Shows a dialog of paid helps for the current quiz question: removing two wrong answers, saving a
 * screenshot to share with a friend, or stopping the question timer. Each help reads the balance
 * stored under "getpoints" in the "points" preferences and compares it with the cost from
 * settingOfApp. If the balance is too low it shows a toast; otherwise it stores the reduced
 * balance and refreshes the score text. The helps act on static views and state in
 * RecyclerViewAdapter and quizshow, so the quiz screen must be created and bound before this
 * dialog opens. Every click ends by dismissing the dialog.
 */
package com.raltelin.salyonmohamed.game;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltelin.salyonmohamed.R;

public class needHelpDialog extends Dialog implements
        android.view.View.OnClickListener{

    /**
     * Activity given to the constructor; used as the context for the toasts.
     */
    public Activity c;
    public Dialog d;
    public TextView removeTwoAnswer, helpFriend, stoptime;
    ImageView close;
    /**
     * Its own settingOfApp instance, read only for the point cost of each help.
     */
    settingOfApp setApp=new settingOfApp();

    public needHelpDialog(Activity a) {
        super(a);
        this.c = a;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so the title bar
        // is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.needhelp_dialog);
        removeTwoAnswer = (TextView) findViewById(R.id.removetwoanswer);
        helpFriend = (TextView) findViewById(R.id.helpfriend);
        stoptime= findViewById(R.id.stoptimer);
        close=(ImageView) findViewById(R.id.closeHelp);
        // All four controls share one listener, and onClick tells them apart by view id.
        removeTwoAnswer.setOnClickListener(this);
        helpFriend.setOnClickListener(this);
        stoptime.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.removetwoanswer:
                // The balance defaults to 0 when nothing has been stored yet, so a new player
                // cannot buy this help.
                final int points1=quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                if(points1 >= setApp.need_help_remove_answer){
                SharedPreferences.Editor editor=quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                editor.putInt("getpoints", points1 - setApp.need_help_remove_answer);
                // commit writes synchronously. The number shown next is computed locally rather
                // than read back from storage.
                editor.commit();
                int remainingPoints=points1-setApp.need_help_remove_answer;
                RecyclerViewAdapter.pointsShow.setText(""+remainingPoints);
                // Each answer text is compared with the correct answer at the adapter's current
                // index num, and two other answers are hidden. For example, if answer2 is correct,
                // answer1 and answer4 are hidden, leaving answer2 and answer3. If no text matches,
                // the points are still spent and nothing is hidden.
                if (RecyclerViewAdapter.answer1.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {
                    RecyclerViewAdapter.answer2.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer4.setVisibility(View.INVISIBLE);
                } else if (RecyclerViewAdapter.answer2.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {
                    RecyclerViewAdapter.answer1.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer4.setVisibility(View.INVISIBLE);
                } else if (RecyclerViewAdapter.answer3.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {
                    RecyclerViewAdapter.answer2.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer4.setVisibility(View.INVISIBLE);
                } else if (RecyclerViewAdapter.answer4.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {
                    RecyclerViewAdapter.answer1.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer3.setVisibility(View.INVISIBLE);
                }
                quizshow.isAppPause = false;
            }else{
                    quizshow.isAppPause=false;
                Toast.makeText(c, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();}
                break;
            case R.id.helpfriend:
                // From API 33 the screenshot is taken with no runtime request. From API 23 to 32,
                // WRITE_EXTERNAL_STORAGE is requested first. Below API 23 the help runs directly.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    final int points2=quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                    if(points2>= setApp.need_help_friend) {
                        SharedPreferences.Editor editor = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                        editor.putInt("getpoints", points2 - setApp.need_help_friend);
                        editor.commit();
                        int remainingPoints=points2- setApp.need_help_friend;
                        RecyclerViewAdapter.pointsShow.setText(""+remainingPoints);
                        // Saves the current screen to a file and shows quizshow's share bar so the
                        // image can be sent.
                        quizshow.takeScreenshot();
                        quizshow.isAppPause = false;
                    }else{
                        quizshow.isAppPause=false;
                        Toast.makeText(c, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();}

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 52 is matched in quizshow.onRequestPermissionsResult, which
                    // charges the points and takes the screenshot only if the permission is
                    // granted. Nothing is charged here.
                    quizshow.act.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
                } else {
                    final int points3=quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                    if(points3>= setApp.need_help_friend) {
                        SharedPreferences.Editor editor = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                        editor.putInt("getpoints", points3 - setApp.need_help_friend);
                        editor.commit();
                        int remainingPoints=points3- setApp.need_help_friend;
                        RecyclerViewAdapter.pointsShow.setText(""+remainingPoints);
                        quizshow.takeScreenshot();
                        quizshow.isAppPause = false;
                    }else{
                        quizshow.isAppPause=false;
                        Toast.makeText(c, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();}
                }
                break;
            case R.id.stoptimer:
                final int points4=quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                if(points4>= setApp.need_help_stop_timer) {
                    SharedPreferences.Editor editor = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                    editor.putInt("getpoints", points4 - setApp.need_help_stop_timer);
                    editor.commit();
                    int remainingPoints=points4- setApp.need_help_stop_timer;
                    RecyclerViewAdapter.pointsShow.setText(""+remainingPoints);
                    // Cancels the countdown held in RecyclerViewAdapter.timer.
                    RecyclerViewAdapter.timer.cancel();
                }else{
                    quizshow.isAppPause=false;
                    Toast.makeText(c, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();}
                break;
            case R.id.closeHelp:
                // Closing without using a help only clears the pause flag.
                quizshow.isAppPause=false;
                break;
            default:
                break;
        }
        dismiss();
    }
}
