/*
 * Runs a timed mock exam over questions that QuestionDao loads for the chapter passed in and the
 * course held by MyApp. onCreate loads the questions, fills userAnswers with one empty string per
 * question and adds the first page to the MockExamViewFlipper. The flipper then asks this activity
 * for neighbouring pages through getNextView and getPreviousView, which move currentIndex and
 * rebuild the page with createQuestionView. ConfirmExitListener scores userAnswers against each
 * question's "answer" value and hands the score, the question count and the distinct chapters to
 * MockExamResultActivity. A Timer started in onResume and cancelled in onPause runs a
 * CountdownTask every five seconds while the screen is in front.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.QuestionDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public class MockExamPractiseActivity extends Activity implements PageViewProvider {

	// 布局管理器
	private LayoutInflater inflater = null;
	// 容纳试题总的视图
	private MockExamViewFlipper viewFlipper = null;

	private ScrollView scrollView = null;

	// 习题数据库访问对象
	QuestionDao examDatabase = null;

	// 题干对象
	private TextView questionText = null;

	// 选项对象(A,B,C,D,E)
	private RadioGroup optionGroup = null;
	private RadioButton optionA = null;
	private RadioButton optionB = null;
	private RadioButton optionC = null;
	private RadioButton optionD = null;
	private RadioButton optionE = null;
	// 上面显示的本次习题总数
	TextView titleLabel = null;

	// 底部按键(返回, 上一题, 下一题)
	private Button backButton = null;
	private Button previousButton = null;
	private Button nextButton = null;

	// 顶部用时标签和完成按钮
	TextView timeText = null;
	private Button finishButton = null;

	// 难易度星级对象
	private ImageView difficultyStar0 = null;
	private ImageView difficultyStar1 = null;
	private ImageView difficultyStar2 = null;
	private ImageView difficultyStar3 = null;

	int currentIndex = 0;
	int answeredCount = 0;

	/**
	 * One map per question, read by the keys "question", "option1" to "option5", "answer",
	 * "questionclass", "questionnumber" and "itemnumber". When it is null or empty, no page is
	 * built and userAnswers stays null.
	 */
	ArrayList<HashMap> questions = null;
	/**
	 * Parallel to questions. Entry i is "" until a choice is recorded, then the chosen option's
	 * one-based position as a string, e.g. "3" for C.
	 */
	ArrayList userAnswers = null;
	/**
	 * Filled with one "0" per question in onCreate.
	 */
	ArrayList answerFlags = null;
	int timeUsed = 0;
	int correctCount = 0;
	int chapterId = 0;
	Timer timer;
	/**
	 * After onCreate this holds 90 * 60 = 5400. It is sent as the "time" extra to the result
	 * screen.
	 */
	int timeLimit;

	/**
	 * Built with this activity. TimeTickTask posts its messages here.
	 */
	Handler handler = new PractiseTimerHandler(this);

	/**
	 * Inflates a fresh question_panel on every call and repoints the shared widget fields
	 * (optionGroup, optionA to optionE, the stars) at that new page, so the fields always refer to
	 * the newest page. Every caller passes currentIndex, so reading userAnswers by currentIndex
	 * matches the question at index.
	 */
	private View createQuestionView(int index) {
		// 使用LayoutInflater读入XML定义的试题面板
		inflater = LayoutInflater.from(this);
		scrollView = (ScrollView) inflater.inflate(R.layout.question_panel, null);

		// 从XML布局文件中获取输入的组件
		optionGroup = (RadioGroup) scrollView.findViewById(R.id.radiogroup);
		optionA = (RadioButton) scrollView.findViewById(R.id.radio1);
		optionB = (RadioButton) scrollView.findViewById(R.id.radio2);
		optionC = (RadioButton) scrollView.findViewById(R.id.radio3);
		optionD = (RadioButton) scrollView.findViewById(R.id.radio4);
		optionE = (RadioButton) scrollView.findViewById(R.id.radio5);

		questionText = (TextView) scrollView.findViewById(R.id.question_content);
		HashMap question = questions.get(index);

		// 取出用户选过的答案
		if (userAnswers.get(currentIndex) != "") {
			int selectedOption = Integer.valueOf((String) userAnswers.get(currentIndex)) - 1;
			RadioButton selectedOptionObj = (RadioButton) optionGroup.getChildAt(selectedOption);
			selectedOptionObj.setChecked(true);
		}

		optionA.setText("A、 " + question.get("option1").toString());
		optionB.setText("B、 " + question.get("option2").toString());
		optionC.setText("C、 " + question.get("option3").toString());
		optionD.setText("D、 " + question.get("option4").toString());
		optionE.setText("E、 " + question.get("option5").toString());

		// The numbering is one-based: index 0 shows as "1.".
		questionText.setText(String.valueOf(currentIndex + 1) + "." + question.get("question").toString());

		// 获取难易度星级对象
		difficultyStar0 = (ImageView) scrollView.findViewById(R.id.question_star0);
		difficultyStar1 = (ImageView) scrollView.findViewById(R.id.question_star1);
		difficultyStar2 = (ImageView) scrollView.findViewById(R.id.question_star2);
		difficultyStar3 = (ImageView) scrollView.findViewById(R.id.question_star3);

		// 按照习题的难易度显示相应的星级
		switch ((Integer) questions.get(index).get("questionclass")) {
		case 4:
			difficultyStar3.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 3:
			difficultyStar2.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 2:
			difficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 1:
			difficultyStar0.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
			break;
		default:
			break;
		}

		optionGroup.setOnCheckedChangeListener(new AnswerRadioCheckListener(this));
		return scrollView;
	}

	// 答案选中事件监听部分
	class AnswerCheckListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Turns the checked button's position in the group into the same one-based string form
			// that ConfirmExitListener compares, e.g. the third button gives "3".
			int index = group.indexOfChild(group.findViewById(checkedId));
			index++;
			userAnswers.set(currentIndex, "" + index);
		}

	}

	// 完成考试事件监听部分
	class FinishClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MockExamPractiseActivity.this);
			// Because the dialog is not cancelable, the back key cannot dismiss it and only its
			// two buttons close it.
			builder.setCancelable(false);
			builder.setIcon(R.drawable.nurse);
			builder.setTitle("确认信息");
			builder.setMessage("您还有" + (questions.size() - answeredCount) + "题没有回答，确认退出本次考核?");
			builder.setPositiveButton("确定", new ConfirmExitListener());
			builder.setNegativeButton("取消", new CancelExitListener());
			builder.create().show();
		}

	}

	// 确认退出本次考试事件监听部分
	class ConfirmExitListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Counts exact string matches between each question's "answer" and the stored choice.
			// For example, answers "2" and "4" with stored "2" and "" give a score of 1.
			int markNumber = 0;
			for (int i = 0; i < questions.size(); i++) {
				if (questions.get(i).get("answer").equals(userAnswers.get(i))) {
					markNumber++;
				}
			}
			Intent listIntent = new Intent();
			// 剩余时间
			listIntent.putExtra("time", timeLimit);
			listIntent.putExtra("number", questions.size());
			listIntent.putExtra("score", markNumber);
			listIntent.putExtra("chapterId", chapterId);
			// Collects the distinct chapters of all questions in first-seen order. The
			// contains check drops duplicates.
			ArrayList chapterList = new ArrayList<String>();
			// The database is opened once around the loop rather than once per question, and it is
			// closed before the next screen starts.
			examDatabase.open();
			for (int i = 0; i < questions.size(); i++) {
				int questionId = Integer.valueOf(questions.get(i).get("questionnumber").toString());
				int itemNumber = Integer.valueOf(questions.get(i).get("itemnumber").toString());
				String chapter = examDatabase.loadChapterOfQuestion(questionId, itemNumber);
				if (!chapterList.contains(chapter)) {
					chapterList.add(chapter);
				}
			}
			examDatabase.close();
			listIntent.putStringArrayListExtra("list", chapterList);
			// The extras are copied into a new Intent aimed at the result class. This activity
			// then finishes, so the back key does not return to the exam.
			MockExamPractiseActivity.this.startActivity(new Intent(listIntent).setClass(MockExamPractiseActivity.this, MockExamResultActivity.class));
			MockExamPractiseActivity.this.finish();
		}

	}

	// 取消退出本次考试事件监听部分
	class CancelExitListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}

	}

	// 上一题事件监听部分
	class PreviousClickListener implements View.OnClickListener {
		/**
		 * This must be set through setFlipper before the first click, or onClick has no flipper to
		 * use.
		 */
		MockExamViewFlipper flipper;

		@Override
		public void onClick(View v) {
			// The right-push animations are loaded before showPrevious, so this backward move
			// slides the opposite way from NextClickListener.
			flipper.setInAnimation(AnimationUtils.loadAnimation(MockExamPractiseActivity.this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(MockExamPractiseActivity.this, R.anim.push_right_out));
			flipper.showPrevious();
		}

		void setFlipper(MockExamViewFlipper flipper) {
			this.flipper = flipper;
		}

	}

	// 下一题事件监听部分
	class NextClickListener implements View.OnClickListener {
		MockExamViewFlipper flipper;

		@Override
		public void onClick(View v) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(MockExamPractiseActivity.this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(MockExamPractiseActivity.this, R.anim.push_left_out));
			flipper.showNext();
		}

		void setFlipper(MockExamViewFlipper flipper) {
			this.flipper = flipper;
		}

	}

	// 返回按钮
	class MockBackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// This builds the same kind of non-cancelable dialog as the back key. Its positive
			// button hands off to SubmitExamDialogClickListener with this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(MockExamPractiseActivity.this);
			builder.setCancelable(false);
			builder.setIcon(R.drawable.nurse);
			builder.setTitle("退出确认");
			builder.setMessage("您还有" + (questions.size() - answeredCount) + "题没有回答，确认退出本次模拟考试?");
			builder.setPositiveButton("确定", new SubmitExamDialogClickListener(MockExamPractiseActivity.this));
			builder.setNegativeButton("取消", new CancelExitListener());
			builder.create().show();
		}
	}

	// 下一题
	@Override
	public final View getNextView() {
		// This moves forward. It is clamped at the last index, so on the last question the same
		// page is rebuilt.
		currentIndex = (currentIndex == questions.size() - 1) ? currentIndex : currentIndex + 1;
		return createQuestionView(currentIndex);
	}

	// 上一题
	@Override
	public final View getPreviousView() {
		// This moves back. It is clamped at 0, so the first page is rebuilt when already there.
		currentIndex = (currentIndex == 0) ? 0 : currentIndex - 1;
		return createQuestionView(currentIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置本窗口视图
		setContentView(R.layout.mock_exam_practice_top_bottom);

		titleLabel = (TextView) findViewById(R.id.txt_label);
		// 读取上个窗口传来的参数, 转换为int型
		Intent intent = getIntent();
		// The chapter defaults to 0 when the extra is missing.
		this.chapterId = intent.getIntExtra("chapter", 0);
		timeLimit = intent.getIntExtra("time", 0);
		timeLimit = 90 * 60;

		// 从数据库读取全部题目
		examDatabase = new QuestionDao(MockExamPractiseActivity.this);
		examDatabase.open();
		// The course number comes from the application-wide MyApp, so the question set depends on
		// both the chapter and that course.
		questions = examDatabase.loadQuestions(chapterId, ((MyApp) getApplicationContext()).getCourse());
		examDatabase.close();

		// 初始化单选题答案改变标识列表和单选题答案列表
		if (questions != null && !questions.isEmpty()) {
			titleLabel.setText(String.valueOf(currentIndex + 1) + "/" + Integer.toString(questions.size()));
			userAnswers = new ArrayList();
			answerFlags = new ArrayList();
			for (int i = 0; i < questions.size(); i++) {
				userAnswers.add("");
				answerFlags.add("0");
			}
		}

		// 获取底部操作提示子窗口底部的返回,上一题和下一题按钮
		backButton = (Button) findViewById(R.id.top_back);
		// 获取顶部操作提示子窗口中用时提示标签和完成按钮
		timeText = (TextView) findViewById(R.id.top_time);
		previousButton = (Button) findViewById(R.id.btn_previous);
		nextButton = (Button) findViewById(R.id.btn_next);
		finishButton = (Button) findViewById(R.id.btn_finish);
		// 获取底部显示题量的标签
		titleLabel = (TextView) findViewById(R.id.txt_label);

		viewFlipper = (MockExamViewFlipper) findViewById(R.id.exercise_main_panel);
		// This activity is registered as the page provider before the first page is added to the
		// flipper.
		viewFlipper.setPageProvider(MockExamPractiseActivity.this);

		if (questions != null && !questions.isEmpty()) {
			// 初始化题目视图
			viewFlipper.addView(createQuestionView(currentIndex));
		}

		backButton.setOnClickListener(new MockBackClickListener());
		// Both navigation listeners receive this activity and are given viewFlipper through
		// setListener before they are attached to their buttons.
		MockExamPractisePrevClickListener previousClickListener = new MockExamPractisePrevClickListener(this);
		previousClickListener.setListener(viewFlipper);
		MockExamPractiseNextClickListener nextClickListener = new MockExamPractiseNextClickListener(this);
		nextClickListener.setListener(viewFlipper);
		// 为上一题和下一题和完成按钮添加事件监听器
		previousButton.setOnClickListener(previousClickListener);
		nextButton.setOnClickListener(nextClickListener);
		// The finish button is wired to SubmitConfirmClickListener, not to FinishClickListener.
		finishButton.setOnClickListener(new SubmitConfirmClickListener(this));

	}

	// 处理键按下
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 means a held back key shows the dialog once. The key is
		// consumed there, so the dialog's buttons decide whether the exam ends.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// 返回键处理部分
			AlertDialog.Builder builder = new AlertDialog.Builder(MockExamPractiseActivity.this);
			builder.setCancelable(false);
			builder.setIcon(R.drawable.nurse);
			builder.setTitle("确认信息");
			builder.setMessage("您还有" + (questions.size() - answeredCount) + "题没有回答，确认退出本次考核?");
			builder.setPositiveButton("确定", new SubmitExamDialogClickListener(MockExamPractiseActivity.this));
			builder.setNegativeButton("取消", new CancelExitListener());
			AlertDialog dialog = builder.create();
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 定时向处理器发送消息
	class TimeTickTask extends java.util.TimerTask {
		/**
		 * This runs on the Timer's own thread. Posting a message moves the work onto the handler's
		 * thread.
		 */
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}

	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so onResume always creates a new one.
	 * Cancelling here keeps ticks from running while the screen is paused.
	 */
	protected void onPause() {
		super.onPause();
		try {
			if (timer != null) {
				timer.cancel();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void onResume() {
		super.onResume();
		timer = new Timer(); // 定时器
		// The first run is immediate (new Date()), and later runs follow at a fixed rate of 5000
		// ms. Together with the cancel in onPause, one timer is live per resumed period.
		timer.scheduleAtFixedRate(new CountdownTask(this), new Date(), 5000);
	}

}
