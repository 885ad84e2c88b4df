/*
 * Shows a quiz result dialog and lets the player replay or leave. onCreate builds the score text
 * from the static counter in RecyclerViewAdapter. onClick either resets that counter and scrolls
 * the static quiz list in quizshow back to its first item, or finishes quizshow's stored activity.
 * Both of those statics must be set before this dialog is shown.
 */
package com.raltelin.salyonmohamed.game;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltelin.salyonmohamed.R;

public class IsCompleteDialog extends Dialog implements
        android.view.View.OnClickListener {
    settingOfApp set=new settingOfApp();
    public Activity c;
    public Dialog d;
    public TextView playAgain_level, close_level;
    public TextView result;

    public IsCompleteDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.is_complete_dialog);

        playAgain_level = (TextView) findViewById(R.id.playagain_level);
        close_level = (TextView) findViewById(R.id.close_level);
        result=findViewById(R.id.result);
        // The counter is read once, at creation, so the text holds whatever score the quiz had
        // reached when the dialog was first shown.
        result.setText("لقد حلصت علي "+RecyclerViewAdapter.numOfRightAnswer+" من 10 ");
        playAgain_level.setOnClickListener(this);
        close_level.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playagain_level) {
            RecyclerViewAdapter.numOfRightAnswer=0;
            // Layout suppression is lifted only long enough for scrollToPosition to act, then
            // restored so the list stays frozen on the first item.
            quizshow.recyclerView.suppressLayout(false);
            quizshow.layoutManager.scrollToPosition(0);
            quizshow.recyclerView.suppressLayout(true);
            dismiss();
        } else if (id == R.id.close_level) {
            // Finishes the activity kept in quizshow's static field, and then closes this dialog.
            quizshow.act.finish();
            dismiss();
        }
    }
}
