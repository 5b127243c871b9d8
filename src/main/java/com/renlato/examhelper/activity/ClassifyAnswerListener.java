/*
 * Handles an option choice on the current question of ClassifyExercisePractiseActivity by storing
 * the option digit in activity.answers. Only for a first answer does it grade against the
 * question's answer, mark the chosen button right or wrong, show the explanation and record a
 * wrong question in the database. It then locks the options, and on every call it refreshes the
 * correct-count label.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renlato.examhelper.R;
import com.renlato.examhelper.model.IntHolder;

import java.util.HashMap;

final class ClassifyAnswerListener implements RadioGroup.OnCheckedChangeListener
{
    final ClassifyExercisePractiseActivity activity;

    ClassifyAnswerListener(ClassifyExercisePractiseActivity classifyexercisepractiseactivity)
    {
        activity = classifyexercisepractiseactivity;
    }

    public final void onCheckedChanged(RadioGroup group, int changedId)
    {
        // The selected id comes from the group and not from the changedId argument, so the two
        // have the same value.
        int checkedId = group.getCheckedRadioButtonId();
        // answeredCount goes up only when the slot still holds the "" literal, checked by
        // reference. A change means this is the first answer.
        int previousCount = activity.answeredCount;
        switch(checkedId)
        {
        // An id outside radio1 to radio5, such as the -1 the group reports when nothing is
        // checked, leaves answers and answeredCount unchanged, so grading is skipped.
        default:
            break;

        // Each case stores the option digit 1 to 5. A slot already answered is overwritten without
        // raising answeredCount, so it is not graded again.
        case R.id.radio1: 
            if(activity.answers.get(activity.currentIndex) == "")
                activity.answeredCount = 1 + activity.answeredCount;
            activity.answers.set(activity.currentIndex, "1");
            break;

        case R.id.radio2: 
            if(activity.answers.get(activity.currentIndex) == "")
                activity.answeredCount = 1 + activity.answeredCount;
            activity.answers.set(activity.currentIndex, "2");
            break;

        case R.id.radio3: 
            if(activity.answers.get(activity.currentIndex) == "")
                activity.answeredCount = 1 + activity.answeredCount;
            activity.answers.set(activity.currentIndex, "3");
            break;

        case R.id.radio4: 
            if(activity.answers.get(activity.currentIndex) == "")
                activity.answeredCount = 1 + activity.answeredCount;
            activity.answers.set(activity.currentIndex, "4");
            break;

        case R.id.radio5: 
            if(activity.answers.get(activity.currentIndex) == "")
                activity.answeredCount = 1 + activity.answeredCount;
            activity.answers.set(activity.currentIndex, "5");
            break;
        }
        // 首次作答时判定对错，并锁定选项
        if(previousCount != activity.answeredCount)
        {
            // The digit becomes a child index, e.g. answer 3 gives 2; this relies on the five
            // options being the group's first children in order.
            int optionIndex = Integer.valueOf((String)activity.answers.get(activity.currentIndex)).intValue() - 1;
            if(((String)activity.answers.get(activity.currentIndex)).equals(((HashMap)activity.questions.get(activity.currentIndex)).get("answer")))
            {
                activity.correctCount = 1 + activity.correctCount;
                activity.explainPanel.setVisibility(View.VISIBLE);
                ((RadioButton)activity.optionGroup.getChildAt(optionIndex)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.exercise_option_t), null, null, null);
            } else
            {
                activity.explainPanel.setVisibility(View.VISIBLE);
                ((RadioButton)activity.optionGroup.getChildAt(optionIndex)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.exercise_option_f), null, null, null);
                // A wrong answer is keyed by course, chapter and question id, and a non-numeric id
                // throws NumberFormatException. addWrong runs only when isWrong reports false.
                IntHolder intholder = new IntHolder();
                intholder.setCourseId(activity.courseType);
                intholder.setChapterId(activity.chapter);
                intholder.setQuestionId(Integer.parseInt(((HashMap)activity.questions.get(activity.currentIndex)).get("questionid").toString()));
                activity.dbHelper.open();
                if(!activity.dbHelper.isWrong(intholder))
                    activity.dbHelper.addWrong(intholder);
                activity.dbHelper.close();
            }
            activity.optionA.setClickable(false);
            activity.optionB.setClickable(false);
            activity.optionC.setClickable(false);
            activity.optionD.setClickable(false);
            activity.optionE.setClickable(false);
            // With the listener removed, later checks on this page no longer reach this class.
            activity.optionGroup.setOnCheckedChangeListener(null);
        }
        // Runs on every call; e.g. 3 correct of 20 questions shows 3/20.
        activity.progressLabel.setText((new StringBuilder()).append(activity.correctCount).append("/").append(activity.questions.size()).toString());
    }
}
