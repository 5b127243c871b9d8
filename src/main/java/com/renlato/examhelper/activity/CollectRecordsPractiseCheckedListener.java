/*
 * Records the choice for the current question, keeps the remaining-question counter current, and
 * on a first answer marks the chosen option right or wrong and locks the question. It shares
 * answers, answeredCount and currentIndex with the activity, which must keep one answers entry per
 * question. Nothing is scored or written to the database here.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renlato.examhelper.R;

/**
 * 答题界面选择选项监听器，记录答案并显示对错
 * 
 */
final class CollectRecordsPractiseCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CollectRecordsPractiseActivity activity;
	CollectRecordsPractiseCheckedListener(CollectRecordsPractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int id = group.getCheckedRadioButtonId();
		// Compared after the switch to tell a first answer from a change of an earlier one.
		int previousCount = activity.answeredCount;
		switch (id) {
		case R.id.radio1:
			// A slot counts as unanswered only while it still holds the "" literal; each case then
			// stores its option number, 1 to 5, as text.
			if (activity.answers.get(activity.currentIndex) == "") {
				activity.answeredCount++;
			}
			activity.answers.set(activity.currentIndex, "1");
			break;
		case R.id.radio2:
			if (activity.answers.get(activity.currentIndex) == "") {
				activity.answeredCount++;
			}
			activity.answers.set(activity.currentIndex, "2");
			break;
		case R.id.radio3:
			if (activity.answers.get(activity.currentIndex) == "") {
				activity.answeredCount++;
			}
			activity.answers.set(activity.currentIndex, "3");
			break;
		case R.id.radio4:
			if (activity.answers.get(activity.currentIndex) == "") {
				activity.answeredCount++;
			}
			activity.answers.set(activity.currentIndex, "4");
			break;
		case R.id.radio5:
			if (activity.answers.get(activity.currentIndex) == "") {
				activity.answeredCount++;
			}
			activity.answers.set(activity.currentIndex, "5");
			break;
		}

		// Shows questions left over the total, e.g. 10 questions with 3 answered gives 7/10.
		activity.progressLabel.setText(activity.questions.size() - activity.answeredCount
				+ "/" + activity.questions.size());
		// An unchanged count means the question was answered before or the id matched no case, so
		// only the label changes.
		if (previousCount == activity.answeredCount) {
			return;
		}
		// The stored number becomes a zero-based child index of the group, e.g. answer "3" marks
		// the button at index 2.
		int optionIndex = Integer.valueOf(activity.answers.get(activity.currentIndex));
		optionIndex--;
		if(activity.answers.get(activity.currentIndex).equals(activity.questions.get(activity.currentIndex).get("answer"))){
			
			activity.explainPanel.setVisibility(View.VISIBLE);
			RadioButton radio= (RadioButton)activity.optionGroup.getChildAt(optionIndex);
			radio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.exercise_option_t), null, null, null);
		}else{
			activity.explainPanel.setVisibility(View.VISIBLE);
			
			RadioButton radio= (RadioButton)activity.optionGroup.getChildAt(optionIndex);
			radio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.exercise_option_f), null, null, null);
		}
		// Unclickable buttons plus the detached listener freeze the question, so its mark cannot
		// change afterwards.
		activity.optionA.setClickable(false);
		activity.optionB.setClickable(false);
		activity.optionC.setClickable(false);
		activity.optionD.setClickable(false);
		activity.optionE.setClickable(false);       
		activity.optionGroup.setOnCheckedChangeListener(null);
    }
}
