/*
 * Shows the correct answer to the current question. Its button moves the quiz list to the next
 * page, or finishes the quiz activity after the last question.
 */
package com.raltelin.salyonmohamed.game;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltelin.salyonmohamed.R;

public class rightAnswerDialog extends android.app.Dialog implements
        android.view.View.OnClickListener{

    public Activity c;
    public Dialog d;
    public TextView nextQuestion, rightAnswer;
    settingOfApp setApp=new settingOfApp();



    public rightAnswerDialog(Activity a) {
        super(a);
        this.c = a;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.knowrightanswer_dialog);
        rightAnswer=(TextView)findViewById(R.id.rightanswer);
        nextQuestion = (TextView) findViewById(R.id.nextquestion);
        nextQuestion.setOnClickListener(this);
        // Reads the answer through the adapter's static num, so num must still point at the
        // question just played.
        rightAnswer.setText(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextquestion:
                // move to the next question, or close the quiz after the last one
                quizshow.recyclerView.suppressLayout(false);
                // The last visible position is the current page. For example, on the third of five
                // questions (position 2), next_position is 3; it equals the question count only
                // after the last question.
                int next_position=quizshow.layoutManager.findLastVisibleItemPosition()+1;
                if(next_position==RecyclerViewAdapter.questionTxt.size()){
                    c.finish();
                }else {
                    quizshow.layoutManager.scrollToPosition(next_position);

                    quizshow.recyclerView.suppressLayout(true);
                }
                dismiss();
                break;



            default:
                break;
        }
        dismiss();
    }
}
