/*
 * Handles an option choice while re-practising wrong questions by storing "1" to "5" in listAnswer
 * for the current question. It updates the remaining counter, and on a question's first answer
 * shows the explanation, marks the chosen option right or wrong and locks the options. Unlike the
 * rank test listener it keeps no score and writes nothing to a database.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renlato.examhelper.R;

import java.util.Map;

final class WrongRecordsPractiseAnswerListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final WrongRecordsPractiseActivity activity;

	WrongRecordsPractiseAnswerListener(
			WrongRecordsPractiseActivity wrongRecordsPractiseActivity) {
		activity = wrongRecordsPractiseActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The group's current checked id is used rather than checkedId. With nothing checked it is
		// -1, which takes the default case and changes nothing.
		int selectedId = group.getCheckedRadioButtonId();
		int previousCount = activity.answeredCount;
		// the counter only grows when a question gets its first answer
		switch (selectedId) {
		default:
			break;
		case R.id.radio1:
			if (activity.listAnswer.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.listAnswer.set(activity.currentIndex, "1");
			break;
		case R.id.radio2:
			if (activity.listAnswer.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.listAnswer.set(activity.currentIndex, "2");
			break;
		case R.id.radio3:
			if (activity.listAnswer.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.listAnswer.set(activity.currentIndex, "3");
			break;
		case R.id.radio4:
			if (activity.listAnswer.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.listAnswer.set(activity.currentIndex, "4");
			break;
		case R.id.radio5:
			if (activity.listAnswer.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.listAnswer.set(activity.currentIndex, "5");
		}
		// The label shows unanswered over total questions; for example, 10 questions with 3
		// answered gives "7/10". It is refreshed on every call.
		activity.labelText.setText(activity.listQuestion.size()
				- activity.answeredCount + "/" + activity.listQuestion.size());
		// Only a first answer passes this test; a new choice on an answered question just
		// overwrites its entry in listAnswer.
		if (previousCount != activity.answeredCount) {
			// Answers are stored as "1" to "5", so optionIndex is the chosen button's child index.
			int optionIndex = Integer.valueOf((String) activity.listAnswer
					.get(activity.currentIndex)) - 1;
			if (((String) activity.listAnswer.get(activity.currentIndex))
					.equals(((Map) activity.listQuestion
							.get(activity.currentIndex)).get("answer"))) {
				activity.explainLayout.setVisibility(View.VISIBLE);
				((RadioButton) activity.optionGroup.getChildAt(optionIndex))
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.exercise_option_t), null, null,
								null);
			} else {
				activity.explainLayout.setVisibility(View.VISIBLE);
				((RadioButton) activity.optionGroup.getChildAt(optionIndex))
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.exercise_option_f), null, null,
								null);
			}
			// All five options are made unclickable and the listener is detached, so this
			// question's result cannot be changed by further checks.
			activity.optionA.setClickable(false);
			activity.optionB.setClickable(false);
			activity.optionC.setClickable(false);
			activity.optionD.setClickable(false);
			activity.optionE.setClickable(false);
			activity.optionGroup.setOnCheckedChangeListener(null);
		}
	}
}
