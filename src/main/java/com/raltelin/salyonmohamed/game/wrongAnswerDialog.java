package com.raltelin.salyonmohamed.game;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltelin.salyonmohamed.R;

/**
 * Shown after a wrong answer that is not the level's last: the player either sees the right
 * answer (rightAnswerDialog, which then moves on) or goes straight to the next question, whose
 * binding starts a new timer.
 */
public class wrongAnswerDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public TextView knowRightAnswer, nextQuestion;

    public wrongAnswerDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wronganswer_dialog);
        knowRightAnswer = (TextView) findViewById(R.id.knowrightanswer);
        nextQuestion = (TextView) findViewById(R.id.nextquestion);
        knowRightAnswer.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.knowrightanswer) {
            rightAnswerDialog rightAnswerDialog = new rightAnswerDialog(c);
            rightAnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rightAnswerDialog.setCancelable(false);
            rightAnswerDialog.show();
        } else if (id == R.id.nextquestion) {
            quizshow.recyclerView.suppressLayout(false);
            quizshow.layoutManager.scrollToPosition(quizshow.layoutManager.findLastVisibleItemPosition() + 1);
            quizshow.recyclerView.suppressLayout(true);
        }
        dismiss();
    }
}
