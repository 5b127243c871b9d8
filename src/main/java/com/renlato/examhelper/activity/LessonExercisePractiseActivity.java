/*
 * Runs a practice session over one chapter. onCreate reads chapterId from the intent, loads a
 * random question set through PracticeDao for the current course, and fills a parallel answers
 * list with one empty string per question. loadQuestion builds the page for a position. The
 * flipper calls getNextView and getPreviousView, which move the shared index and rebuild the page,
 * so index names the question on screen. An empty entry in answers means unanswered; a filled one
 * puts that page into review mode with its explanation shown. The back key asks for confirmation,
 * and onDestroy closes the DAO.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.PracticeDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LessonExercisePractiseActivity extends Activity implements
		PageViewProvider {
	private MyApp app;
	private LayoutInflater inflater = null;

	int courseType;

	private MockExamViewFlipper flipper = null;
	private ScrollView scrollView = null;

	PracticeDao dbHelper = null;

	private TextView questionText = null;
	private TextView multiLabelText = null;

	RadioGroup optionGroup = null;
	RadioButton radioA = null;
	RadioButton radioB = null;
	RadioButton radioC = null;
	RadioButton radioD = null;
	RadioButton radioE = null;
	TextView labelText = null;
	private Button backButton = null;
	private Button previousButton = null;

	private Button nextButton = null;
	private Button favorButton = null;

	LinearLayout explainPanel = null;
	private TextView explainText = null;
	private ImageView starImage0 = null;
	private ImageView starImage1 = null;
	private ImageView starImage2 = null;
	private ImageView starImage3 = null;

	/**
	 * Position of the question on screen; the question number and the stored-answer lookup in
	 * loadQuestion read it. It is package-visible, like the lists below, so other classes in this
	 * package can reach it.
	 */
	int index = 0;
	int doneCount = 0;
	List<Map> questions = null;
	/**
	 * Parallel to questions: entry i is "" until question i is answered, and otherwise holds an
	 * option code that, minus one, is the radio child index.
	 */
	List<String> answers = null;
	int correctCount = 0;
	int chapterId = 0;

	/**
	 * Each call inflates a fresh page and rebinds every view field to it, so the fields refer to
	 * the latest page built and not to an earlier one still held by the flipper.
	 */
	private View loadQuestion(int position) {
		inflater = LayoutInflater.from(this);

		scrollView = (ScrollView) inflater.inflate(
				R.layout.chapter_tricks_question_panel, null);

		optionGroup = (RadioGroup) scrollView.findViewById(R.id.radiogroup);
		radioA = (RadioButton) scrollView.findViewById(R.id.radio1);
		radioB = (RadioButton) scrollView.findViewById(R.id.radio2);
		radioC = (RadioButton) scrollView.findViewById(R.id.radio3);
		radioD = (RadioButton) scrollView.findViewById(R.id.radio4);
		radioE = (RadioButton) scrollView.findViewById(R.id.radio5);

		questionText = (TextView) scrollView.findViewById(R.id.question_content);
		multiLabelText = (TextView) scrollView.findViewById(R.id.question_multi_label);
		
		String multiLabel = ((Map) questions.get(position)).get("item1").toString().trim(); 
		
		multiLabelText.setText("【"+multiLabel+"】");
		
		Map map = (Map) questions.get(position);
		
		// A stored code selects its radio, e.g. code "2" gives child 1, option B.
		if (answers.get(index)!="") {
			int optionIndex = (Integer.valueOf(answers.get(index))-1);
			RadioButton answer = (RadioButton) optionGroup.getChildAt(optionIndex);
			answer.setChecked(true);
		}
		radioA.setText("A、" + map.get("option1").toString());
		radioB.setText("B、" + map.get("option2").toString());
		radioC.setText("C、" + map.get("option3").toString());
		radioD.setText("D、" + map.get("option4").toString());
		radioE.setText("E、" + map.get("option5").toString());
		questionText.setText(String.valueOf(index + 1) + "."
				+ map.get("question").toString());

		explainPanel = (LinearLayout) scrollView
				.findViewById(R.id.explain_real_panel);

		starImage0 = (ImageView) scrollView.findViewById(R.id.question_star0);
		starImage1 = (ImageView) scrollView.findViewById(R.id.question_star1);
		starImage2 = (ImageView) scrollView.findViewById(R.id.question_star2);
		starImage3 = (ImageView) scrollView.findViewById(R.id.question_star3);

		// Without breaks the cases fall through, so a questionclass of 3 sets the star_n image on
		// stars 2, 1 and 0, three in all; values outside 1 to 4 change none.
		switch ((Integer) ((Map) questions.get(position)).get("questionclass")) {
		case 4:
			starImage3.setImageDrawable(this.getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		case 3:
			starImage2.setImageDrawable(this.getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		case 2:
			starImage1.setImageDrawable(this.getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		case 1:
			starImage0.setImageDrawable(this.getResources().getDrawable(
					R.drawable.icon_difficulty_star_n));
		default:
			break;
		}

		explainText = (TextView) scrollView.findViewById(R.id.explain_content);
		String answerText = "";

		// The answer code is stored as a string in the map; 1 to 5 map to letters A to E, and any
		// other number gives the fallback text.
		switch (Integer.valueOf((String) ((Map) questions.get(position)).get("answer"))) {
		case 1:
			answerText += "\n答案是：" + "A \n";
			break;
		case 2:
			answerText += "\n答案是：" + "B \n";
			break;
		case 3:
			answerText += "\n答案是：" + "C \n";
			break;
		case 4:
			answerText += "\n答案是：" + "D \n";
			break;
		case 5:
			answerText += "\n答案是：" + "E \n";
			break;
		default:
			answerText += "\n答案是：" + "这个真木有" + "  \n";
			break;
		}

		String explanation = (String) ((Map) questions.get(position)).get("explain")
				+ "\n";

		explainText.setText(answerText + explanation);

		// Answered questions open in review mode. The explanation shows, and the chosen radio gets
		// the true or false drawable by comparing its code with the question's answer. Every
		// option also stops taking clicks and the checked listener is removed, so a revisit cannot
		// change the answer. Unanswered questions get a LessonExercisePractiseCheckedListener
		// instead.
		if (answers.get(position)!="") {
			explainPanel.setVisibility(View.VISIBLE);
			int optionIndex = (Integer.valueOf(answers.get(position))-1);
			RadioButton answer = (RadioButton) optionGroup.getChildAt(optionIndex);
			if (!((Map) questions.get(position)).get("answer").equals(answers.get(position))) {
				answer.setCompoundDrawablesWithIntrinsicBounds(
	    	    		getResources().getDrawable(R.drawable.exercise_option_f), null, null, null);   
			} else {
				answer.setCompoundDrawablesWithIntrinsicBounds(
	    	    		getResources().getDrawable(R.drawable.exercise_option_t), null, null, null);   
			}
			
			radioA.setClickable(false);
			radioB.setClickable(false);
			radioC.setClickable(false);
			radioD.setClickable(false);
			radioE.setClickable(false);

			optionGroup.setOnCheckedChangeListener(null);
		} else {
			optionGroup.setOnCheckedChangeListener(new LessonExercisePractiseCheckedListener(this));
		}
		return scrollView;
	}

	@Override
	public final View getNextView() {
		// Moves forward, stopping at the last question.
		index = index == (questions.size() - 1) ? index : (index + 1);
		// At the last question the same page is rebuilt, e.g. with 10 questions and index 9 the
		// flipper gets question 9 again.
		return loadQuestion(index);
	}

	@Override
	public final View getPreviousView() {
		// Clamped at zero, so paging back from the first question rebuilds that first page.
		index = index == 0 ? 0 : (index - 1);
		return loadQuestion(index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_exercise_top_bottom);

		labelText = (TextView) this.findViewById(R.id.txt_label);
		
		app = (MyApp)getApplicationContext();
    	courseType = app.getCourse();
    	TextView top_course = (TextView) findViewById(R.id.top_course);
    	if(courseType == 1) {
    		top_course.setText("练习包");
    	} else if(courseType == 2) {
    		top_course.setText("冲刺包");
    	} else if (courseType == 3){
    		top_course.setText("押题包");
    	}
		Intent intent = this.getIntent();
		// A missing chapterId yields -1, which sends the user back to the exercise list and stops
		// here.
		chapterId = intent.getIntExtra("chapterId", -1);
		if (chapterId < 0) {
			Log.d("error", "章节选择出错");
			Toast.makeText(LessonExercisePractiseActivity.this, "未知错误请联系客服",
					Toast.LENGTH_SHORT).show();
			Intent listIntent = new Intent(
					LessonExercisePractiseActivity.this,
					LessonExerciseActivity.class);

			LessonExercisePractiseActivity.this.startActivity(listIntent);
			LessonExercisePractiseActivity.this.finish();
			return;
		}

		dbHelper = new PracticeDao(this);
		dbHelper.open();
		// loadRandomQuestions gets the chapter id as a string plus the course type; the result is
		// checked for null and for being empty before use.
		questions = dbHelper
				.loadRandomQuestions(String.valueOf(chapterId), ((MyApp)getApplicationContext()).getCourse());
		
		if(questions != null && !questions.isEmpty()) {
			// doneCount is still 0 here, so the label starts at the full count, e.g. 20/20.
			labelText.setText((questions.size() - doneCount) + "/"
					+ questions.size());

			answers = new ArrayList();
			for (int i = 0; i < questions.size(); i++) {
				answers.add("");
			}
		}
		
		backButton = (Button) this.findViewById(R.id.top_back);
		previousButton = (Button) this.findViewById(R.id.btn_previous);
		nextButton = (Button) this.findViewById(R.id.btn_next);
		favorButton = (Button) this.findViewById(R.id.btn_favor);
		labelText = (TextView) this.findViewById(R.id.txt_label);

		// The flipper is given this activity as its page provider, so its paging goes through
		// getNextView and getPreviousView. The first page is added only when questions exist,
		// because loadQuestion needs an entry at index.
		flipper = (MockExamViewFlipper) this
				.findViewById(R.id.exercise_main_panel);
		flipper.setPageProvider(this);
		if(questions != null&&!questions.isEmpty()) {
			flipper.addView(loadQuestion(index));
		}
		backButton.setOnClickListener(new LessonExercisePractiseExitClickListener(this));

		// Both navigation listeners are handed the same flipper that holds this activity as page
		// provider.
		LessonExercisePractiseNextListener nextListener = new LessonExercisePractiseNextListener(this);
		nextListener.setListener(flipper);
		LessonExercisePractisePrevListener prevListener = new LessonExercisePractisePrevListener(this);
		prevListener.setListener(flipper);

		previousButton.setOnClickListener(prevListener);
		nextButton.setOnClickListener(nextListener);

		favorButton.setOnClickListener(new LessonExercisePractiseFavorListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the activity stays open until the user picks a
		// button in the non-cancelable dialog, whose choices go to the confirm and cancel
		// listeners.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 是否触发按键为back键

			// / 弹出对话框
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setIcon(R.drawable.nurse);
			alertDialogBuilder.setTitle("确认信息");
			alertDialogBuilder.setMessage("确认退出本次考核?");
			alertDialogBuilder.setPositiveButton("确定",
					new LessonExercisePractiseExitConfirmListener(this));
			alertDialogBuilder.setNegativeButton("取消",
					new LessonExercisePractiseExitCancelListener(this));
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dbHelper stays null when onCreate returned early for a missing chapterId, hence the
		// check.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
}
