/*
 * Records the option a student picks on the current mock-exam question into lists shared with the
 * activity. On each check change it reads the group's checked button and writes "1" to "5" into
 * userAnswers at currentIndex. It raises answeredCount the first time a slot gets an answer,
 * refreshes the position title, and recomputes answerFlags for that slot against the question's
 * "answer" value. The submit and time-up handlers later read these same lists to score the exam.
 */
package com.renlato.examhelper.activity;

import android.widget.RadioGroup;

import com.renlato.examhelper.R;

final class AnswerRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MockExamPractiseActivity activity;

	AnswerRadioCheckListener(MockExamPractiseActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int changedId) {
		// Reads the group's current selection rather than changedId. When nothing is checked, the
		// id matches none of the five buttons, so only the flag step at the end runs.
		int checkedId = group.getCheckedRadioButtonId();
		if (checkedId == R.id.radio1 || checkedId == R.id.radio2
				|| checkedId == R.id.radio3 || checkedId == R.id.radio4
				|| checkedId == R.id.radio5) {
			switch (checkedId) {
			case R.id.radio1: {
				// Counting only while the slot still holds "" keeps a changed choice from counting
				// the same question twice.
				if (activity.userAnswers.get(activity.currentIndex) == "") {
					activity.answeredCount++;
				}
				activity.userAnswers.set(activity.currentIndex, "1");
			}
				break;
			case R.id.radio2: {
				if (activity.userAnswers.get(activity.currentIndex) == "") {
					activity.answeredCount++;
				}
				activity.userAnswers.set(activity.currentIndex, "2");
			}
				break;
			case R.id.radio3: {
				if (activity.userAnswers.get(activity.currentIndex) == "") {
					activity.answeredCount++;
				}
				activity.userAnswers.set(activity.currentIndex, "3");
			}
				break;
			case R.id.radio4: {
				if (activity.userAnswers.get(activity.currentIndex) == "") {
					activity.answeredCount++;
				}
				activity.userAnswers.set(activity.currentIndex, "4");
			}
				break;
			case R.id.radio5: {
				if (activity.userAnswers.get(activity.currentIndex) == "") {
					activity.answeredCount++;
				}
				activity.userAnswers.set(activity.currentIndex, "5");
			}
				break;
			}

			// Shows the 1-based position, e.g. currentIndex 4 of 20 questions gives "5/20".
			activity.titleLabel.setText(activity.currentIndex + 1 + "/"
					+ activity.questions.size());
		}
		// The flag follows the latest answer: 1 when it is right, 0 otherwise.
		if (activity.userAnswers.get(activity.currentIndex) != ""
				&& activity.userAnswers.get(activity.currentIndex).equals(
						activity.questions.get(activity.currentIndex).get("answer"))) {
			activity.answerFlags.set(activity.currentIndex, "1");
		} else {
			activity.answerFlags.set(activity.currentIndex, "0");
		}
	}

}
