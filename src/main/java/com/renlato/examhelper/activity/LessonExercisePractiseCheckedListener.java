/*
 * Handles a choice on a lesson practice question: stores it, and on the first answer marks it
 * right or wrong, updates the score and locks the question. It shares answers, index, doneCount
 * and correctCount with the activity, which must keep one answers entry per question. A wrong
 * first answer is also saved through the activity's dbHelper, keyed by question, chapter and
 * course, so the helper must still be open.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renlato.examhelper.R;
import com.renlato.examhelper.model.IntHolder;

/**
 * 答题界面选择选项监听器，记录答案、显示对错并统计得分
 * 
 */
final class LessonExercisePractiseCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final LessonExercisePractiseActivity activity;
	LessonExercisePractiseCheckedListener(LessonExercisePractiseActivity activity) {
		this.activity = activity;
	}
	@Override
	 public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getCheckedRadioButtonId();
        // Compared after the switch to tell a first answer from a change of an earlier one.
        int previousCount=activity.doneCount;
        switch (id) {
            case R.id.radio1:
            	// Only a slot still holding the "" literal counts as new; each case stores its
            	// option number, 1 to 5, as text.
            	if(activity.answers.get(activity.index) == ""){
            		activity.doneCount++;
            	}
                activity.answers.set(activity.index, "1");
                break;
            case R.id.radio2:
            	if(activity.answers.get(activity.index) == ""){
            		activity.doneCount++;
            	}
                activity.answers.set(activity.index, "2");
                break;
            case R.id.radio3:
            	if(activity.answers.get(activity.index) == ""){
            		activity.doneCount++;
            	}
                activity.answers.set(activity.index, "3");
                break;
            case R.id.radio4:
            	if(activity.answers.get(activity.index) == ""){
            		activity.doneCount++;
            	}
                activity.answers.set(activity.index, "4");
                break;
            case R.id.radio5:
            	if(activity.answers.get(activity.index) == ""){
            		activity.doneCount++;
            	}
                activity.answers.set(activity.index, "5");
                break;
        }
        
        // Nothing new was answered, so only the score label is refreshed; no mark, count or wrong
        // record changes.
        if(previousCount==activity.doneCount){
        	activity.labelText.setText(activity.correctCount+"/"+activity.doneCount);
        	return;
        }
        // The stored number becomes a zero-based child index, e.g. answer "2" marks the button at
        // index 1.
        int optionIndex = Integer.valueOf(activity.answers.get(activity.index));
        optionIndex--;
        // The choice is right when its text equals the question's stored "answer" value.
        if(activity.answers.get(activity.index).equals(activity.questions.get(activity.index).get("answer"))){
        	
        	activity.explainPanel.setVisibility(View.VISIBLE);
        	RadioButton radio= (RadioButton)activity.optionGroup.getChildAt(optionIndex);
        	radio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.exercise_option_t), null, null, null);
        	activity.correctCount++;
        }else{
        	activity.explainPanel.setVisibility(View.VISIBLE);
        	
        	RadioButton radio= (RadioButton)activity.optionGroup.getChildAt(optionIndex);
        	radio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.exercise_option_f), null, null, null);
        	//收藏错题
			IntHolder holder = new IntHolder();
			holder.setChapterId(activity.chapterId);
		    holder.setQuestionId((Integer) activity.questions.get(activity.index).get("questionid"));
			holder.setCourseId(activity.courseType);
			// addWrong runs only when isWrong does not already report this holder, so a question
			// seen again in a later session is not added twice.
			if(!activity.dbHelper.isWrong(holder)){
				activity.dbHelper.addWrong(holder);
				Log.i("favor", "__" + holder.getQuestionId());
			}
        }
        // Unclickable buttons and the detached listener freeze the question once it is scored.
        activity.radioA.setClickable(false);
        activity.radioB.setClickable(false);
        activity.radioC.setClickable(false);
        activity.radioD.setClickable(false);
        activity.radioE.setClickable(false);       
        activity.optionGroup.setOnCheckedChangeListener(null);      
        // Shows correct over answered, e.g. 3 right out of 4 answered gives 3/4.
        activity.labelText.setText(activity.correctCount+"/"+activity.doneCount);
    }
}
