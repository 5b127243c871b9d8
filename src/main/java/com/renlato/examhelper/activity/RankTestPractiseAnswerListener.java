/*
 * Handles an option choice in rank test practice by recording the answer for the current question
 * in userAnswers. On a question's first answer it also marks the choice right or wrong, shows the
 * explanation and stores a wrong question in the rank database. It then locks the options for that
 * question. answeredCount and correctCount live on the activity and are changed only here in the
 * shown code; the title always shows correctCount over the question count.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.model.IntHolder;

import java.util.HashMap;

final class RankTestPractiseAnswerListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final RankTestPractiseActivity activity;

	RankTestPractiseAnswerListener(
			RankTestPractiseActivity rankTestPractiseActivity) {
		activity = rankTestPractiseActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The group's checked id is read instead of the checkedId argument. When nothing is
		// checked it is -1, which falls to the default case and leaves every counter and answer
		// unchanged.
		int selectedId = group.getCheckedRadioButtonId();
		// This snapshot lets the code below tell a first answer, where the count went up, from a
		// choice on a question that already had one.
		int previousCount = activity.answeredCount;
		// the counter only grows when a question gets its first answer
		switch (selectedId) {
		default:
			break;
		case R.id.radio1:
			if (activity.userAnswers.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.userAnswers.set(activity.currentIndex, "1");
			break;
		case R.id.radio2:
			if (activity.userAnswers.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.userAnswers.set(activity.currentIndex, "2");
			break;
		case R.id.radio3:
			if (activity.userAnswers.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.userAnswers.set(activity.currentIndex, "3");
			break;
		case R.id.radio4:
			if (activity.userAnswers.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.userAnswers.set(activity.currentIndex, "4");
			break;
		case R.id.radio5:
			if (activity.userAnswers.get(activity.currentIndex) == "")
				++activity.answeredCount;
			activity.userAnswers.set(activity.currentIndex, "5");
		}
		// Answers are stored as "1" to "5", so optionIndex is the child index of the chosen button,
		// for example "3" gives 2.
		if (previousCount != activity.answeredCount) {
			int optionIndex = Integer.valueOf((String) activity.userAnswers
					.get(activity.currentIndex)) - 1;
			if (((String) activity.userAnswers.get(activity.currentIndex))
					.equals(((HashMap) activity.questions
							.get(activity.currentIndex)).get("answer"))) {
				activity.correctCount = 1 + activity.correctCount;
				activity.explainPanel.setVisibility(View.VISIBLE);
				((RadioButton) activity.optionGroup.getChildAt(optionIndex))
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.exercise_option_t), null, null,
								null);
			} else {
				activity.explainPanel.setVisibility(View.VISIBLE);
				((RadioButton) activity.optionGroup.getChildAt(optionIndex))
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.exercise_option_f), null, null,
								null);
				// wrong answers are stored so they can be practised again
				IntHolder holder = new IntHolder();
				holder.setChapterId(activity.chapterId);
				holder
						.setQuestionId(Integer.parseInt(((HashMap) activity.questions
								.get(activity.currentIndex)).get("questionid")
								.toString()));
				holder
						.setCourseId(((MyApp) activity.getApplicationContext())
								.getCourse());
				activity.rankDatabase.open();
				// isWrong keeps a question from being stored as wrong more than once.
				if (!activity.rankDatabase.isWrong(holder)) {
					activity.rankDatabase.addWrong(holder);
					Log.i("favor", "__" + holder.getQuestionId());
				}
				activity.rankDatabase.close();
			}
			// After the first answer, all five options become unclickable and the group drops this
			// listener, so later check changes no longer reach this method until a listener is set
			// again.
			activity.optionA.setClickable(false);
			activity.optionB.setClickable(false);
			activity.optionC.setClickable(false);
			activity.optionD.setClickable(false);
			activity.optionE.setClickable(false);
			activity.optionGroup.setOnCheckedChangeListener(null);
		}
		// Refreshed on every call, including changes that were not a first answer; for example, 7
		// right of 30 questions shows "7/30".
		activity.titleLabel.setText(activity.correctCount + "/"
				+ activity.questions.size());
	}
}
