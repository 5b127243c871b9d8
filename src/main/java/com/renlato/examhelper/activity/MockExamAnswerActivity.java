/*
 * Shows a finished mock exam in review mode. onCreate reads the chapter and start index from the
 * intent, loads the questions through QuestionDao for the current course, and hands this activity
 * to the flipper as its page provider. Each page built by loadQuestion shows the question, its
 * options with clicks disabled, the difficulty stars, and a visible explanation with the correct
 * option marked. getNextView and getPreviousView move the shared index within the list bounds and
 * rebuild the page. The header back button and the back key lead to the exam list.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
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
import com.renlato.examhelper.database.QuestionDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MockExamAnswerActivity extends Activity implements
		PageViewProvider {

	private LayoutInflater inflater = null;

	private MockExamViewFlipper flipper = null;
	private ScrollView scrollView = null;

	QuestionDao dbHelper = null;

	private TextView questionText = null;

	private RadioGroup optionGroup = null;
	private RadioButton radioA = null;
	private RadioButton radioB = null;
	private RadioButton radioC = null;
	private RadioButton radioD = null;
	private RadioButton radioE = null;

	private Button backButton = null;
	private Button previousButton = null;

	private Button nextButton = null;
	private Button favorButton = null;

	private LinearLayout explainPanel = null;
	private TextView explainText = null;

	private ImageView starImage0 = null;
	private ImageView starImage1 = null;
	private ImageView starImage2 = null;
	private ImageView starImage3 = null;

	/**
	 * Position of the current question, set first from the "index" extra and then moved by the
	 * paging methods.
	 */
	int index = 0;
	ArrayList<HashMap> questions = null;
	int chapterId = 0;
	
	private MyApp app ;

    private int courseType;
	/**
	 * Builds the review page for the question at the given position.
	 */
	private View loadQuestion(int position) {
		// Each call inflates a new page and rebinds all view fields to it, so they refer only to
		// the latest page.
		inflater = LayoutInflater.from(this);

		scrollView = (ScrollView) inflater.inflate(R.layout.question_panel,
				null);

		optionGroup = (RadioGroup) scrollView.findViewById(R.id.radiogroup);
		radioA = (RadioButton) scrollView.findViewById(R.id.radio1);
		radioB = (RadioButton) scrollView.findViewById(R.id.radio2);
		radioC = (RadioButton) scrollView.findViewById(R.id.radio3);
		radioD = (RadioButton) scrollView.findViewById(R.id.radio4);
		radioE = (RadioButton) scrollView.findViewById(R.id.radio5);
		
		// Options never take clicks here, so the page is read-only; no checked listener is added,
		// and the one set to null below leaves the group without any.
		radioA.setClickable(false);
		radioB.setClickable(false);
		radioC.setClickable(false);
		radioD.setClickable(false);
		radioE.setClickable(false);

		questionText = (TextView) scrollView.findViewById(R.id.question_content);

		Map map = questions.get(position);

		radioA.setText("A、" + map.get("option1").toString());
		radioB.setText("B、" + map.get("option2").toString());
		radioC.setText("C、" + map.get("option3").toString());
		radioD.setText("D、" + map.get("option4").toString());
		radioE.setText("E、" + map.get("option5").toString());

		// 题干
		questionText.setText(String.valueOf(index + 1) + "."
				+ map.get("question").toString());

		explainPanel = (LinearLayout) scrollView
				.findViewById(R.id.explain_real_panel);

		starImage0 = (ImageView) scrollView.findViewById(R.id.question_star0);
		starImage1 = (ImageView) scrollView.findViewById(R.id.question_star1);
		starImage2 = (ImageView) scrollView.findViewById(R.id.question_star2);
		starImage3 = (ImageView) scrollView.findViewById(R.id.question_star3);

		// The cases fall through, so questionclass n sets the star_n image on the first n stars,
		// e.g. 2 sets stars 1 and 0; values outside 1 to 4 leave every star as the layout has it.
		switch ((Integer) questions.get(position)
				.get("questionclass")) {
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
		
		// The answer code is stored as a string; 1 to 5 become letters A to E, and any other
		// number gives the fallback line.
		switch (Integer.valueOf((String) questions.get(position).
				get("answer"))) {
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

		String explanation = (String) questions.get(position).get("explain")
				+"\n";
		
		explainText.setText(answerText + explanation);
			
			// The explanation is shown for every question, with no dependence on any answer the
			// user gave.
			explainPanel.setVisibility(View.VISIBLE);
			
			// The correct answer code minus one is the radio child index, e.g. "5" gives child 4
			// (option E), which gets the true marker; a code outside 1 to 5 marks none.
			int answerIndex = (Integer.valueOf((String) questions.get(position).get("answer"))-1);
			RadioButton answer = (RadioButton) optionGroup.getChildAt(answerIndex);
			
			if (answer != null) {
				answer.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.exercise_option_t), null, null, null);
			}
					

			optionGroup.setOnCheckedChangeListener(null);

		return scrollView;
	}

	@Override
	public final View getNextView() {
		// Moves forward and stops at the last question.
		index = index == (questions.size() - 1) ? index : (index + 1);

		// With index at the last question, e.g. 29 of 30, the same question is rebuilt.
		return loadQuestion(index);
	}

	@Override
	public final View getPreviousView() {

		// Clamped at zero, so paging back from the first question rebuilds it.
		index = index == 0 ? 0 : (index - 1);
		return loadQuestion(index);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mock_exam_answer_top_bottom);

		Intent intent = this.getIntent();
		// The chapter comes from the "chapter" extra, -1 when absent, and the starting question
		// from "index", 0 when absent.
		chapterId = intent.getIntExtra("chapter", -1);
		index = intent.getIntExtra("index", 0);

		// A negative chapter shows an error toast, opens the exam list and finishes this activity.
		if (chapterId < 0) {
			Log.d("error", "章节选择出错");
			Toast.makeText(MockExamAnswerActivity.this, "未知错误请联系客服",
					Toast.LENGTH_SHORT).show();
			Intent listIntent = new Intent(MockExamAnswerActivity.this,
					MockExamListActivity.class);

			MockExamAnswerActivity.this.startActivity(listIntent);
			MockExamAnswerActivity.this.finish();
		}

		dbHelper = new QuestionDao(this);
		dbHelper.open();
		// loadQuestions takes the chapter id and the course type read from the application object.
		questions = dbHelper.loadQuestions(chapterId, ((MyApp)getApplicationContext()).getCourse());

		backButton = (Button) this.findViewById(R.id.top_back);
		previousButton = (Button) this.findViewById(R.id.btn_previous);
		nextButton = (Button) this.findViewById(R.id.btn_next);
		favorButton = (Button) this.findViewById(R.id.btn_favor);

		flipper = (MockExamViewFlipper) this
				.findViewById(R.id.exercise_main_panel);
		flipper.setPageProvider(this);
		// The first page is added only for a non-empty result, since loadQuestion reads the entry
		// at index.
		if (questions != null && !questions.isEmpty()) {
			flipper.addView(loadQuestion(index));
		}

		// The header back button goes through ReturnToExamListClickListener, while the hardware
		// key is handled in onKeyDown.
		backButton.setOnClickListener(new ReturnToExamListClickListener(this));

		MockExamAnswerNextClickListener nextListener = new MockExamAnswerNextClickListener(this);
		nextListener.setListener(flipper);
		MockExamAnswerPrevClickListener prevListener = new MockExamAnswerPrevClickListener(this);
		prevListener.setListener(flipper);

		previousButton.setOnClickListener(prevListener);
		nextButton.setOnClickListener(nextListener);

		favorButton.setOnClickListener(new FavorClickListener(this));
		app = (MyApp)getApplicationContext();
    	courseType = app.getCourse();
    	// Types 1, 2 and 3 set the header label; other values leave the layout's text.
    	TextView top_course = (TextView) findViewById(R.id.top_course);
    	if(courseType == 1) {
    		top_course.setText("练习包");
    	} else if(courseType == 2) {
    		top_course.setText("冲刺包");
    	} else if (courseType == 3){
    		top_course.setText("押题包");
    	}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back event closes the DAO, opens the exam list and finishes this activity
		// before passing the event on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 是否触发按键为back键

			Intent intent = new Intent(this, MockExamListActivity.class);

			dbHelper.close();
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dbHelper is null if onCreate never reached the DAO.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
}
