/*
 * Runs a practice session over one chapter's questions. onCreate reads the chapter id from the
 * intent, loads that chapter's questions for the current course through ExamDao, and creates one
 * empty answer slot per question. buildQuestionView inflates a fresh page for one question and
 * fills in the options, difficulty stars and explanation; it then either shows the recorded answer
 * or attaches ChapterAnswerListener. As a PageViewProvider it feeds MockExamViewFlipper through
 * getNextView and getPreviousView, which move currentIndex before building. The database stays
 * open until onDestroy.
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
import com.renlato.examhelper.database.ExamDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChapterTricksPractiseActivity extends Activity implements PageViewProvider {
	private LayoutInflater inflater = null;
	
	private MockExamViewFlipper viewFlipper = null;
	
	private ScrollView scrollView = null;
	
	ExamDao database = null;
	
	private TextView questionText = null;
	
	private TextView questionLabel = null;
	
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
	private Button finishButton = null;
	
	LinearLayout explainPanel = null;
	private TextView explainText = null;
	
	private ImageView questionStar0 = null;
	private ImageView questionStar1 = null;
	private ImageView questionStar2 = null;
	private ImageView questionStar3 = null;
	
	/**
	 * Index of the question on screen; both page providers move it, and it supplies the number
	 * shown before the question text.
	 */
	int currentIndex = 0;
	/**
	 * Subtracted from the question total in the title label and in the exit dialog; this class
	 * only reads it.
	 */
	int answeredCount = 0;
	List<Map> questions = null;
	/**
	 * Parallel to questions: "" until a question is answered, then the chosen option number as
	 * text, which buildQuestionView parses and compares with the stored answer.
	 */
	List<String> answers = null;
	
	int correctCount = 0;
	
	int chapterId = 0;
	
	
	private MyApp app;
	
	int courseType ;

	/**
	 * Each call inflates a new page and repoints the shared view fields (options, explainPanel,
	 * explainText, stars) at it, so those fields always refer to the page built most recently.
	 */
	private View buildQuestionView(int index) {

		inflater = LayoutInflater.from(this);
		scrollView = (ScrollView) inflater.inflate(
				R.layout.chapter_tricks_question_panel, null);

		optionGroup = (RadioGroup) scrollView.findViewById(R.id.radiogroup);
		optionA = (RadioButton) scrollView.findViewById(R.id.radio1);
		optionB = (RadioButton) scrollView.findViewById(R.id.radio2);
		optionC = (RadioButton) scrollView.findViewById(R.id.radio3);
		optionD = (RadioButton) scrollView.findViewById(R.id.radio4);
		optionE = (RadioButton) scrollView.findViewById(R.id.radio5);
		questionText = (TextView) scrollView.findViewById(R.id.question_content);
		questionLabel = (TextView) scrollView.findViewById(R.id.question_multi_label);
		
		// Each question map must supply item1, option1 to option5, question, questionclass (an
		// Integer), answer (numeric text) and explain; most of these lookups call toString or
		// unbox without a null check.
		String qlabel = ((Map) questions.get(index)).get("item1").toString().trim();
		questionLabel.setText("【" + qlabel + "】");
		
		Map question = questions.get(index);
		optionA.setText("A、" + question.get("option1").toString());
		optionB.setText("B、" + question.get("option2").toString());
		optionC.setText("C、" + question.get("option3").toString());
		optionD.setText("D、" + question.get("option4").toString());
		optionE.setText("E、" + question.get("option5").toString());
		// The number shown comes from currentIndex, not from index; both callers pass
		// currentIndex, so the two agree.
		questionText.setText(String.valueOf(currentIndex+1) + "." + question.get("question").toString());

		explainPanel = (LinearLayout) scrollView.findViewById(R.id.explain_real_panel);
		
		questionStar0 = (ImageView) scrollView.findViewById(R.id.question_star0);
        questionStar1 = (ImageView) scrollView.findViewById(R.id.question_star1);
        questionStar2 = (ImageView) scrollView.findViewById(R.id.question_star2);
        questionStar3 = (ImageView) scrollView.findViewById(R.id.question_star3);
        
        // The cases fall through on purpose, so the class sets that many stars. A class of 3
        // changes stars 2, 1 and 0. Values outside 1 to 4 change none.
        switch ((Integer) ((Map) questions.get(index)).get("questionclass")) {
          case 4:
            questionStar3.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
          case 3:
            questionStar2.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
          case 2:
            questionStar1.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
          case 1:
            questionStar0.setImageDrawable(getResources().getDrawable(R.drawable.icon_difficulty_star_n));
        }		
		
		explainText = (TextView) scrollView.findViewById(R.id.explain_content);

		/*
		 * Answer explanation start
		 */
		String explain = "";
		// The answer is stored as text and mapped from 1–5 to letters A–E; any other number takes
		// the default text, and non-numeric text throws NumberFormatException.
		switch (Integer.valueOf((String)((Map) questions.get(index)).get("answer"))) {
			case 1:
				explain = "\n答案是：" + "A " + "\n"; 		
				break;
					
			case 2:
				explain = "\n答案是：" + "B " + "\n"; 		
				break;
				
			case 3:
				explain = "\n答案是：" + "C " + "\n"; 		
				break;	
				
			case 4:
				explain = "\n答案是：" + "D " + "\n"; 		
				break;						
			
			case 5:
				explain = "\n答案是：" + "E " + "\n"; 		
				break;						
			
			default:
				explain = "\n答案是：" + "这个真木有  " + "\n"; 
			break;
		}
		
		explain += (String) ((Map) questions.get(index)).get("explain") + "\n";

		explainText.setText(explain);
		/*
		 * Answer explanation end
		 */		
		

		
		if (answers.get(index) != "") {
			explainPanel.setVisibility(View.VISIBLE);
			
			// Turns the stored option number into a child index of optionGroup, for example "3"
			// becomes 2 (option C); this relies on the five radio buttons being the group's first
			// children, in order.
			int userOption = Integer.valueOf((String) answers.get(index)).intValue() - 1;
			
			// Only the chosen option gets an icon: the _t drawable when it matches the stored
			// answer string, the _f drawable otherwise; the correct letter appears in the
			// explanation text.
			if (((Map) questions.get(index)).get("answer").equals(answers.get(index))) {
				((RadioButton) optionGroup.getChildAt(userOption))
						.setCompoundDrawablesWithIntrinsicBounds(getResources()
								.getDrawable(R.drawable.exercise_option_t),
								null, null, null);
			} else {
				((RadioButton) optionGroup.getChildAt(userOption))
						.setCompoundDrawablesWithIntrinsicBounds(getResources()
								.getDrawable(R.drawable.exercise_option_f),
								null, null, null);
			}

			optionA.setClickable(false);
			optionB.setClickable(false);
			optionC.setClickable(false);
			optionD.setClickable(false);
			optionE.setClickable(false);
			// Dropping the listener and disabling the options together keep a reviewed page from
			// recording a second answer.
			optionGroup.setOnCheckedChangeListener(null);
			
		} else {
			
			// An unanswered page gets a new listener each time it is built, because every visit
			// produces a new RadioGroup.
			optionGroup
					.setOnCheckedChangeListener(new ChapterAnswerListener(this));
		}

		return scrollView;
	}
	
	@Override
	public final View getNextView() {
		
		// Moves the index forward, clamped at the last question; getPreviousView moves back,
		// clamped at 0.
		currentIndex = (currentIndex == questions.size() - 1) ? (currentIndex) : (currentIndex + 1);
	
		// At the last question the index stays the same, so the same page is rebuilt rather than
		// running past the end of the list.
		return buildQuestionView(currentIndex);
	}
	
	@Override
	public final View getPreviousView() {
		
		currentIndex = (currentIndex == 0) ? (0) : (currentIndex - 1);
		
		return buildQuestionView(currentIndex);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        setContentView(R.layout.chapter_tricks_practice_top_bottom);
        titleLabel = (TextView) this.findViewById(R.id.txt_label);
  
        app = (MyApp)getApplicationContext();
        courseType = app.getCourse() ;
        TextView courseLabel = (TextView) this.findViewById(R.id.top_course);
        if (courseType == 1) {
	   		courseLabel.setText("练习包");
	   	}else if(courseType == 2){
			 courseLabel.setText("冲刺包");
		}else if (courseType == 3) {
			 courseLabel.setText("押题包");
		}
        
        Intent intent = getIntent();
        // The default of -1 marks a missing extra, and the check below catches it.
        chapterId = intent.getIntExtra("chapterId", -1);
        
        // A missing chapter id sends the user back to the chapter list and stops here.
        if (chapterId < 0) {
			Log.d("error", "章节选择出错");
			Toast.makeText(this, "未知错误请联系客服", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(ChapterTricksPractiseActivity.this, ChapterTricksActivity.class));
			finish();
			return;
		}
        database = new ExamDao(this);
        database.open();
        
        
        // The chapter id goes to the DAO as text, together with the course number from MyApp.
        questions = database.loadQuestions(String.valueOf(chapterId), ((MyApp)getApplicationContext()).getCourse());
        
        
        if (questions != null && !questions.isEmpty()) {
			// Title shows remaining/total, e.g. 20 questions with nothing answered yet reads
			// "20/20"; if loading gave nothing, answers stays null and no page is added below.
			titleLabel.setText((questions.size() - answeredCount) + "/" + questions.size());
			answers = new ArrayList();
			for (int i = 0; i < questions.size(); i++) {
				answers.add("");
			}
		}
        
        backButton = (Button)findViewById(R.id.top_back);
        previousButton = (Button)findViewById(R.id.btn_previous);
        nextButton = (Button)findViewById(R.id.btn_next);
        favorButton = (Button)findViewById(R.id.btn_favor);
        finishButton = (Button)findViewById(R.id.btn_finish);
        titleLabel = (TextView)findViewById(R.id.txt_label);
        
        viewFlipper = (MockExamViewFlipper)findViewById(R.id.exercise_main_panel);
        // The provider must be registered before any paging, because the flipper builds every
        // later page by calling back into getNextView or getPreviousView.
        viewFlipper.setPageProvider(this);
        
        
        if (questions != null && !questions.isEmpty()) {
			// Only the first page is added here; the flipper asks for the others on demand.
			viewFlipper.addView(buildQuestionView(currentIndex));
		}
        
        backButton.setOnClickListener(new ExitConfirmClickListener(this));
		
        // The next and previous listeners get both this activity and the flipper, so they can move
        // the index and switch pages together.
        ChapterTricksPractiseNextListener nextListener = new ChapterTricksPractiseNextListener(this);
		nextListener.setListener(viewFlipper);
		
		ChapterTricksPractisePrevListener prevListener = new ChapterTricksPractisePrevListener(this);
		prevListener.setListener(viewFlipper);
		previousButton.setOnClickListener(prevListener);
		nextButton.setOnClickListener(nextListener);
		
		favorButton.setOnClickListener(new ChapterTricksFavoriteListener(this));
		finishButton.setOnClickListener(new ChapterTricksSubmitListener(this));
       
    }

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0){

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog can't be dismissed by touching outside it, so leaving or staying goes
			// through one of its two listeners.
			builder.setCancelable(false);
			builder.setIcon(R.drawable.nurse);
			builder.setTitle("确认信息");
			// Counts unanswered questions, e.g. 20 questions with 5 answered reads 15; returning
			// true consumes the key so the activity only closes if the OK listener does it.
			builder.setMessage("您还有" + (questions.size() - answeredCount)
					+ "题没有回答，确认退出本次考核?");
			builder.setPositiveButton("确定", new ChapterTricksFinishOkListener(this));
			builder.setNegativeButton("取消", new ChapterTricksFinishCancelListener(this));
			builder.create().show();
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
		// The database is still null when the chapter id was invalid, because onCreate returned
		// before opening it.
		if (database != null) {
			database.close();
		}
	}
}
