/*
 * Records and grades the option picked for the current practice question, writing the choice into
 * the activity's answers list and answered counter. On the first answer to a question, it shows
 * the explanation panel and marks the picked option with a right or wrong drawable. Wrong answers
 * are also saved in the activity's database. It then makes every option unclickable and detaches
 * itself from the option group, so the choice cannot be changed.
 */
package com.renlato.examhelper.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renlato.examhelper.R;
import com.renlato.examhelper.model.IntHolder;

final class ChapterAnswerListener implements RadioGroup.OnCheckedChangeListener {
	final ChapterTricksPractiseActivity activity;
	
	ChapterAnswerListener(ChapterTricksPractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The incoming id is replaced by the group's current checked id, which is -1 when nothing
		// is checked and then falls to the default branch.
		checkedId = group.getCheckedRadioButtonId();
		int previousCount = activity.answeredCount;
		switch (checkedId) {
		case R.id.radio1:
			// The counter rises only while the stored answer is the empty-string literal. For
			// example, picking option 1 on an unanswered question stores "1" and adds one.
			if(activity.answers.get(activity.currentIndex)=="")  activity.answeredCount++;
			activity.answers.set(activity.currentIndex, "1");
			break;
		case R.id.radio2:
			if(activity.answers.get(activity.currentIndex)=="")  activity.answeredCount++;
			activity.answers.set(activity.currentIndex, "2");
			break;
		case R.id.radio3:
			if(activity.answers.get(activity.currentIndex)=="")  activity.answeredCount++;
			activity.answers.set(activity.currentIndex, "3");
			break;
		case R.id.radio4:
			if(activity.answers.get(activity.currentIndex)=="")  activity.answeredCount++;
			activity.answers.set(activity.currentIndex, "4");
			break;
		case R.id.radio5:
			if(activity.answers.get(activity.currentIndex)=="")  activity.answeredCount++;
			activity.answers.set(activity.currentIndex, "5");
			break;
		default:break;
		}
		// The title shows remaining over total; for example, 10 questions with 3 answered gives
		// "7/10".
		activity.titleLabel
				.setText(activity.questions.size()- activity.answeredCount + "/"
						+ activity.questions.size());
		// Grading runs only when this change answered a new question; a re-check of an already
		// answered one leaves the count equal and skips it.
		if(previousCount != activity.answeredCount) {
			// Answers "1" to "5" map to child indexes 0 to 4; for example, "3" selects the third
			// radio button.
			int optionIndex = Integer.valueOf( activity.answers.get(activity.currentIndex)) - 1;
			if (activity.answers.get(activity.currentIndex).equals(
					( activity.questions.get(activity.currentIndex)).get("answer"))) {
				activity.explainPanel.setVisibility(View.VISIBLE);
				((RadioButton) activity.optionGroup.getChildAt(optionIndex))
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.exercise_option_t),
								null, null, null);
			} else {
				activity.explainPanel.setVisibility(View.VISIBLE);
				((RadioButton) activity.optionGroup.getChildAt(optionIndex))
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.exercise_option_f),
								null, null, null);

				// A wrong answer is stored by question id, chapter and course type.
				IntHolder ih = new IntHolder();
				ih.setChapterId(activity.chapterId);
				ih.setQuestionId((Integer) ( activity.questions.get(activity.currentIndex)).get(
						"questionid"));
				ih.setCourseId(activity.courseType);
				// 将自己的问题保存到数据库里
				// Checking first keeps one row per question even when it is answered wrongly
				// again.
				if (!activity.database.isWrong(ih)) {
					activity.database.addWrong(ih);
				}
			}
			// 设置所有的按钮为不可选
			activity.optionA.setClickable(false);
			activity.optionB.setClickable(false);
			activity.optionC.setClickable(false);
			activity.optionD.setClickable(false);
			activity.optionE.setClickable(false);
			// 释放按下事件
			activity.optionGroup.setOnCheckedChangeListener(null);
		}
	}
}
