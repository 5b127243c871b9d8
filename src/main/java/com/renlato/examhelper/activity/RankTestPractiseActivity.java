/*
 * Runs star-level practice over questions that StatDao filters by star class, chapter and course.
 * As in the mock exam, a MockExamViewFlipper pulls pages through getNextView and getPreviousView,
 * and createQuestionView builds each page fresh for currentIndex. Unlike the mock exam, an answer
 * gives feedback at once: when userAnswers holds a choice, the page shows the correct letter and
 * explanation, marks the chosen option with a right or wrong icon, and locks the options.
 * titleLabel shows correctCount over the number of questions.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.StatDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class RankTestPractiseActivity extends Activity implements PageViewProvider {
	private LayoutInflater inflater = null;
	private MockExamViewFlipper viewFlipper = null;
	private ScrollView scrollView = null;
	StatDao rankDatabase = null;

	private TextView questionText = null;
	private TextView multiLabel = null;

	RadioGroup optionGroup = null;
	RadioButton optionA = null;
	RadioButton optionB = null;
	RadioButton optionC = null;
	RadioButton optionD = null;
	RadioButton optionE = null;

	TextView titleLabel = null;

	private Button backButton = null;
	private Button previousButton = null;
	private Button nextButton = null;
	private Button favorButton = null;

	LinearLayout explainPanel = null;
	private TextView explainContent = null;

	private ImageView difficultyStar0 = null;
	private ImageView difficultyStar1 = null;
	private ImageView difficultyStar2 = null;
	private ImageView difficultyStar3 = null;

	int chapterId;
	int currentIndex = 0;
	int answeredCount = 0;

	/**
	 * One map per question, read by the keys "item1", "question", "option1" to "option5",
	 * "questionclass", "answer" and "explain".
	 */
	ArrayList questions = null;
	/**
	 * Entry i is "" until a choice is recorded, then the one-based option as a string. It is
	 * created only when questions is non-empty.
	 */
	ArrayList userAnswers = null;
	/**
	 * Number of questions answered correctly so far, shown in titleLabel over the total.
	 */
	int correctCount = 0;

	/**
	 * Each call inflates a new rank_test_question_panel and repoints the shared widget fields at
	 * it. AnswerListener works through those fields, so it acts on the most recently built page.
	 */
	private View createQuestionView(int index) {
		// 使用LayoutInflater读入XML定义的试题面板
		inflater = LayoutInflater.from(this);
		scrollView = (ScrollView) inflater.inflate(
				R.layout.rank_test_question_panel, null);
		TextView practice = (TextView) scrollView
				.findViewById(R.id.question_multi_label);
		// The same label view is set again a few lines below with the bracketed "item1" text, e.g.
		// "X" shows as "【X】", and that text is what remains.
		practice.setText("星级测试");
		// 从XML布局文件中获取输入的组件
		optionGroup = (RadioGroup) scrollView.findViewById(R.id.radiogroup);
		optionA = (RadioButton) scrollView.findViewById(R.id.radio1);
		optionB = (RadioButton) scrollView.findViewById(R.id.radio2);
		optionC = (RadioButton) scrollView.findViewById(R.id.radio3);
		optionD = (RadioButton) scrollView.findViewById(R.id.radio4);
		optionE = (RadioButton) scrollView.findViewById(R.id.radio5);

		questionText = (TextView) scrollView.findViewById(R.id.question_content);
		multiLabel = (TextView) scrollView
				.findViewById(R.id.question_multi_label);
		HashMap question = (HashMap) questions.get(index);
		String typeString = ((HashMap) questions.get(index)).get("item1")
				.toString().trim();

		multiLabel.setText("【" + typeString + "】");

		// 取出用户选过的答案
		if (userAnswers.get(currentIndex) != "") {
			int selectedOption = Integer.valueOf((String) userAnswers
					.get(currentIndex)) - 1;
			RadioButton selectedOptionObj = (RadioButton) optionGroup
					.getChildAt(selectedOption);
			selectedOptionObj.setChecked(true);
		}

		optionA.setText("A、 " + question.get("option1").toString());
		optionB.setText("B、 " + question.get("option2").toString());
		optionC.setText("C、 " + question.get("option3").toString());
		optionD.setText("D、 " + question.get("option4").toString());
		optionE.setText("E、 " + question.get("option5").toString());

		questionText.setText(String.valueOf(currentIndex + 1) + "."
				+ question.get("question").toString());

		explainPanel = (LinearLayout) scrollView
				.findViewById(R.id.explain_real_panel);

		// 获取难易度星级对象
		difficultyStar0 = (ImageView) scrollView
				.findViewById(R.id.question_star0);
		difficultyStar1 = (ImageView) scrollView
				.findViewById(R.id.question_star1);
		difficultyStar2 = (ImageView) scrollView
				.findViewById(R.id.question_star2);
		difficultyStar3 = (ImageView) scrollView
				.findViewById(R.id.question_star3);

		// 按照习题的难易度显示相应的星级
		switch (Integer.parseInt(((HashMap) questions.get(index)).get(
				"questionclass").toString())) {
		case 3:
			difficultyStar3.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		case 2:
			difficultyStar2.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		case 1:
			difficultyStar1.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		case 0:
			difficultyStar0.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
			break;
		default:
			break;
		}

		explainContent = (TextView) scrollView.findViewById(R.id.explain_content);
		String explainAnswer = "";
		// The answer values "1" to "5" map to the letters A to E. Any other number falls to the
		// default text.
		switch (Integer.valueOf((String)((HashMap) questions.get(index)).get("answer"))) {
		case 1:
			explainAnswer = "\n答案是：" + "A \n";
			break;
		case 2:
			explainAnswer = "\n答案是：" + "B \n";
			break;
		case 3:
			explainAnswer = "\n答案是：" +"C \n";
			break;
		case 4:
			explainAnswer = "\n答案是：" + "D \n";
			break;
		case 5:
			explainAnswer = "\n答案是：" + "E \n";
			break;
		default:
			explainAnswer = "\n答案是：" +"这个真木有  \n";
			break;
		}
		
		String explain = (String) ((HashMap) questions.get(index)).get("explain") + "\n";
		explainContent.setText(explainAnswer + explain);

		// For a question that is already answered, the chosen option gets exercise_option_t when
		// it equals "answer" and exercise_option_f otherwise. For example, with answer "2" and
		// choice "4", option D gets the f icon. The options are then made unclickable and the
		// listener is removed, so the choice cannot change.
		if (userAnswers.get(index) != "") {
			explainPanel.setVisibility(View.VISIBLE);
			int selectedOption = Integer.valueOf((String) userAnswers.get(index)) - 1;
			if (!((HashMap) questions.get(index)).get("answer").equals((String) userAnswers.get(index))) {
				RadioButton selectedOptionObj = (RadioButton) optionGroup.getChildAt(selectedOption);
				Drawable optionFlag = getResources().getDrawable(R.drawable.exercise_option_f);
				selectedOptionObj.setCompoundDrawablesWithIntrinsicBounds(optionFlag, null, null, null);
			} else {
				RadioButton selectedOptionObj = (RadioButton) optionGroup.getChildAt(selectedOption);
				Drawable optionFlag = getResources().getDrawable(R.drawable.exercise_option_t);
				selectedOptionObj.setCompoundDrawablesWithIntrinsicBounds(optionFlag, null, null, null);
			}
			optionA.setClickable(false);
			optionB.setClickable(false);
			optionC.setClickable(false);
			optionD.setClickable(false);
			optionE.setClickable(false);
			optionGroup.setOnCheckedChangeListener(null);
		} else {
			// Only unanswered pages get an answer listener, and it is built with this activity.
			optionGroup.setOnCheckedChangeListener(new RankTestPractiseAnswerListener(this));
		}

		return scrollView;

	}

	// 收藏按钮
	class PractiseFavorListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

		}

	}

	// 返回按钮
	class PractiseBackListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// 关闭可能打开的数据对象
			rankDatabase.close();
			intent.setClass(RankTestPractiseActivity.this, RankTestActivity.class);
			RankTestPractiseActivity.this.startActivity(intent);
			RankTestPractiseActivity.this.finish();
		}

	}

	// 上一题按钮
	class PractisePreviousListener implements View.OnClickListener {
		/**
		 * This must be set through setFlipper before the first click.
		 */
		MockExamViewFlipper flipper;

		@Override
		public void onClick(View v) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(
					RankTestPractiseActivity.this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(
					RankTestPractiseActivity.this, R.anim.push_right_out));
			flipper.showPrevious();

		}

		void setFlipper(MockExamViewFlipper flipper) {
			this.flipper = flipper;
		}
	}

	// 下一题按钮
	class PractiseNextListener implements View.OnClickListener {
		MockExamViewFlipper flipper;

		@Override
		public void onClick(View v) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(
					RankTestPractiseActivity.this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(
					RankTestPractiseActivity.this, R.anim.push_left_out));
			flipper.showNext();

		}

		void setFlipper(MockExamViewFlipper flipper) {
			this.flipper = flipper;
		}
	}

	// 选中答案事件监听部分
	class AnswerListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// The index is taken from the current page's optionGroup and then made one-based, e.g.
			// the second button gives "2".
			int index = optionGroup.indexOfChild(group.findViewById(checkedId));
			index++;

			// Increments correctCount only on a question's first answer.
			if (userAnswers.get(currentIndex) == "") {
				// This rises on the first pick whether or not the pick matches "answer". For
				// example, two questions answered out of 20 shows 2/20.
				correctCount++;
				titleLabel.setText(String.valueOf(correctCount) + "/"
						+ Integer.toString(questions.size()));
			}
			// The choice is stored only after the first-answer test, which is why that test sees
			// "" just once per question.
			userAnswers.set(currentIndex, "" + index);

			explainPanel.setVisibility(View.VISIBLE);
			int selectOption = Integer.valueOf((String) userAnswers
					.get(currentIndex)) - 1;

			// This uses the same comparison and icons as createQuestionView, so revisiting the
			// page shows the same marker.
			if (!((HashMap) questions.get(currentIndex)).get("answer").equals(
					(String) userAnswers.get(currentIndex))) {
				RadioButton selectedOptionObj = (RadioButton) optionGroup
						.getChildAt(selectOption);
				Drawable optionFlag = getResources().getDrawable(
						R.drawable.exercise_option_f);
				selectedOptionObj.setCompoundDrawablesWithIntrinsicBounds(
						optionFlag, null, null, null);
			} else {
				RadioButton selectedOptionObj = (RadioButton) optionGroup
						.getChildAt(selectOption);
				Drawable optionFlag = getResources().getDrawable(
						R.drawable.exercise_option_t);
				selectedOptionObj.setCompoundDrawablesWithIntrinsicBounds(
						optionFlag, null, null, null);
			}

			optionA.setClickable(false);
			optionB.setClickable(false);
			optionC.setClickable(false);
			optionD.setClickable(false);
			optionE.setClickable(false);

			// With the listener detached, later check changes on this page record nothing.
			optionGroup.setOnCheckedChangeListener(null);
		}
	}

	// 下一题
	@Override
	public final View getNextView() {
		// The index is clamped at the last question. With 10 questions, index 9 stays 9 and that
		// page is rebuilt.
		currentIndex = (currentIndex == questions.size() - 1) ? currentIndex
				: currentIndex + 1;
		return createQuestionView(currentIndex);
	}

	// 上一题
	@Override
	public final View getPreviousView() {
		currentIndex = (currentIndex == 0) ? 0 : currentIndex - 1;
		return createQuestionView(currentIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置本窗口视图
		setContentView(R.layout.rank_test_practice_top_bottom);

		titleLabel = (TextView) findViewById(R.id.txt_label);

		Intent intent = getIntent();
		this.chapterId = intent.getIntExtra("chapter", 0);
		// The star class defaults to 1 here when the extra is missing, while the chapter list
		// screen defaults to 0.
		int rankclass = intent.getIntExtra("rankclass", 1);

		// 从数据库读取题目
		rankDatabase = new StatDao(RankTestPractiseActivity.this);
		// Closed right after loading: the answer and favourite listeners open and close it again
		// each time they use it.
		rankDatabase.open();
		questions = rankDatabase.loadQuestions(rankclass, this.chapterId,
				((MyApp) this.getApplicationContext()).getCourse());
		rankDatabase.close();

		// 初始化单选题答案改变标识列表和单选题答案列表
		if (questions != null && !questions.isEmpty()) {
			titleLabel.setText(String.valueOf(correctCount) + "/"
					+ Integer.toString(questions.size()));
			userAnswers = new ArrayList();
			for (int i = 0; i < questions.size(); i++) {
				userAnswers.add("");
			}
		}

		// 获取底部操作提示子窗口底部的返回按钮
		backButton = (Button) findViewById(R.id.top_back);
		previousButton = (Button) findViewById(R.id.btn_previous);
		favorButton = (Button) findViewById(R.id.btn_favor);
		nextButton = (Button) findViewById(R.id.btn_next);

		viewFlipper = (MockExamViewFlipper) findViewById(R.id.exercise_main_panel);
		viewFlipper.setPageProvider(RankTestPractiseActivity.this);

		if (questions != null && !questions.isEmpty()) {
			// 初始化题目视图
			viewFlipper.addView(createQuestionView(currentIndex));
		}

		// Both navigation listeners receive this activity and are given viewFlipper through
		// setListener before they are attached to their buttons.
		RankTestPractisePrevListener previousClickListener = new RankTestPractisePrevListener(this);
		previousClickListener.setListener(viewFlipper);
		RankTestPractiseNextListener nextClickListener = new RankTestPractiseNextListener(this);
		nextClickListener.setListener(viewFlipper);
		// 为上一题和下一题按钮添加事件监听器
		previousButton.setOnClickListener(previousClickListener);
		nextButton.setOnClickListener(nextClickListener);
		backButton.setOnClickListener(new PractiseBackListener());
		// The favourite button uses RankTestFavoriteListener with this activity, not
		// PractiseFavorListener.
		favorButton.setOnClickListener(new RankTestFavoriteListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// 返回键处理部分
			Intent intent = new Intent();
			intent.setClass(RankTestPractiseActivity.this, RankTestActivity.class);

			// The database was closed after loading in onCreate, so this is a second close on it.
			rankDatabase.close();

			RankTestPractiseActivity.this.startActivity(intent);
			RankTestPractiseActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
