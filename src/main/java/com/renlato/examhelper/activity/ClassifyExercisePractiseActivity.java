/*
 * Runs a practice session over the questions of one chapter and type in the current course,
 * showing one question per page. onCreate reads the "chapter" and "type" extras, loads the
 * questions through QuestionStatsDao.loadQuestions, and fills answers with one empty string per
 * question. The MockExamViewFlipper gets this activity as its PageViewProvider. getNextView and
 * getPreviousView move currentIndex and rebuild the page through buildQuestionView. The answer,
 * next, previous, back and favour listeners all receive this activity, and the package-visible
 * fields (answers, optionGroup, explainPanel, progressLabel and the counters) are within their
 * reach.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.QuestionStatsDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassifyExercisePractiseActivity extends Activity implements PageViewProvider
{
    private LayoutInflater inflater = null;
    private MockExamViewFlipper flipper = null;
    private ScrollView questionPanel = null;
    QuestionStatsDao dbHelper = null;
    
    private TextView questionContent = null;
    RadioGroup optionGroup = null;
    RadioButton optionA = null;
    private TextView multiLabel = null;
    RadioButton optionB = null;
    RadioButton optionC = null;
    RadioButton optionD = null;
    RadioButton optionE = null;
    TextView progressLabel = null;
    
    private Button backButton= null;
    private Button previousButton = null;
    private Button nextButton = null;
    private Button favorButton = null;
    
    LinearLayout explainPanel = null;
    private TextView explainContent = null;
    private ImageView difficultyStar0 = null;
    private ImageView difficultyStar1 = null;
    private ImageView difficultyStar2 = null;
    private ImageView difficultyStar3 = null;
    
    private TextView titleLabel = null;

    
    /**
     * chapter comes from the "chapter" extra; courseType is used only to pick the title.
     */
    int chapter;
    int courseType;
    int currentIndex = 0; //当前试题
    int answeredCount = 0; //已经回答的试题数

    /**
     * Each question is a HashMap with the keys item1, option1 to option5, question, questionclass,
     * answer and explain. answers runs parallel to questions: each entry starts as "", and any
     * other entry is read as a 1-based option number in String form.
     */
    ArrayList questions = null;
    ArrayList answers = null;
    
    int correctCount = 0; //答对的试题数
    
    private MyApp app;

    /**
     * Each call inflates a fresh panel and rebinds the option, label and star fields to its views,
     * so after a page change those fields refer only to the newest page.
     */
    private View buildQuestionView(int position)
    {
        inflater = LayoutInflater.from(this);
        questionPanel = (ScrollView) inflater.inflate(R.layout.rank_test_question_panel, null);
        
        optionGroup = (RadioGroup) questionPanel.findViewById(R.id.radiogroup);
        optionA = (RadioButton) questionPanel.findViewById(R.id.radio1);
        optionB = (RadioButton) questionPanel.findViewById(R.id.radio2);
        optionC = (RadioButton) questionPanel.findViewById(R.id.radio3);
        optionD = (RadioButton) questionPanel.findViewById(R.id.radio4);
        optionE = (RadioButton) questionPanel.findViewById(R.id.radio5);
        questionContent = (TextView) questionPanel.findViewById(R.id.question_content);
        multiLabel=(TextView)questionPanel.findViewById(R.id.question_multi_label);
        
        String questionType=((HashMap) questions.get(position)).get("item1").toString().trim();
        multiLabel.setText("【"+questionType+"】");
        
        HashMap qMap = (HashMap) questions.get(position);
        // This check and the one below use currentIndex and position respectively; onCreate,
        // getNextView and getPreviousView all pass currentIndex, so the two are equal.
        if(answers.get(currentIndex)!=""){
        	int optionIndex;
        	// A stored "2" becomes child index 1, the second RadioButton in the group.
        	optionIndex=Integer.valueOf((String) answers.get(currentIndex))-1;
        	
        	RadioButton option = (RadioButton) optionGroup.getChildAt(optionIndex);
        	option.setChecked(true);
        }
        optionA.setText("A、 " + qMap.get("option1").toString());
        optionB.setText("B、 " + qMap.get("option2").toString());
        optionC.setText("C、 " + qMap.get("option3").toString());
        optionD.setText("D、 " + qMap.get("option4").toString());
        
        
        
        
        optionE.setText("E、 " + qMap.get("option5").toString());
        // The shown number is currentIndex + 1, so index 0 is displayed as "1.".
        questionContent.setText((currentIndex+1)+"." + qMap.get("question").toString());
        
        
        // 设置难度
        explainPanel = (LinearLayout) questionPanel.findViewById(R.id.explain_real_panel);
        difficultyStar0 = (ImageView) questionPanel.findViewById(R.id.question_star0);
        difficultyStar1 = (ImageView) questionPanel.findViewById(R.id.question_star1);
        difficultyStar2 = (ImageView) questionPanel.findViewById(R.id.question_star2);
        difficultyStar3 = (ImageView) questionPanel.findViewById(R.id.question_star3);
        // The cases fall through. questionclass "2" sets star2, star1 and star0, which is three
        // stars. "0" sets one star and "3" sets all four; any other value sets none.
        switch (Integer.parseInt(((HashMap) questions.get(position)).get("questionclass").toString()))
        {
        case 3:
            difficultyStar3.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
            
        case 2:
            difficultyStar2.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
            
        case 1:
            difficultyStar1.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
            
        case 0:
            difficultyStar0.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
            break;
        }
        this.explainContent = (TextView) questionPanel.findViewById(R.id.explain_content);
        
        
        
        String curAnswer ="";
        // answer is a numeric String such as "3", which maps to C; a value outside 1 to 5 gets the
        // fallback text.
        switch (Integer.valueOf((String)((HashMap) questions.get(position)).get("answer"))) {
		case 1:
			curAnswer = "\n答案是："+"A \n";
			break;
		case 2:
			curAnswer = "\n答案是："+"B \n";
			break;
		case 3:
			curAnswer = "\n答案是："+"C \n";
			break;
		case 4:
			curAnswer = "\n答案是："+"D \n";
			break;
		case 5:
			curAnswer = "\n答案是："+"E \n";
			break;
		default:
			curAnswer = "\n答案是："+"这个真木有  \n";
			break;
		}
        
        String point =(String)((HashMap) questions.get(position)).get("explain")+"\n";
        this.explainContent.setText(curAnswer +point);
        //是否已回答
        if(answers.get(position)!= "")
        {
        	explainPanel.setVisibility(View.VISIBLE);
        	int optionIndex;
        	
        	optionIndex=Integer.valueOf((String) answers.get(position))-1;
        	
        	// The comparison uses String equals, so the stored choice must match the answer text
        	// exactly; "3" against "3" is shown with exercise_option_t, and anything else with
        	// exercise_option_f.
        	if (!(((HashMap) questions.get(position)).get("answer")).equals((String)(answers.get(position))))
            {
        		RadioButton option = (RadioButton) optionGroup.getChildAt(optionIndex);
        		option.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.exercise_option_f), null, null, null);
            }
        	else
            {
        		RadioButton option = (RadioButton) optionGroup.getChildAt(optionIndex);
        		option.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.exercise_option_t), null, null, null);
        	}
        	 optionA.setClickable(false);
             optionB.setClickable(false);
             optionC.setClickable(false);
             optionD.setClickable(false);
             optionE.setClickable(false);
        	optionGroup.setOnCheckedChangeListener(null);
        }else
        {
        	// Only unanswered pages receive a ClassifyAnswerListener.
        	optionGroup.setOnCheckedChangeListener(new ClassifyAnswerListener(this));
        }

        return questionPanel;
    }
    @Override
    public View getNextView()
    {
        // The index is clamped at the last question. With 25 questions, index 24 stays 24 and that
        // question is rebuilt.
        currentIndex = (currentIndex == (questions.size() - 1)) ? (currentIndex)
                                                             : (currentIndex + 1);
        
        return buildQuestionView(currentIndex);
    }
    
    @Override
    public View getPreviousView()
    {
        // The index is clamped at 0, so going back from the first question rebuilds the first
        // question.
        currentIndex = (currentIndex == 0) ? 0
                                                             : (currentIndex - 1);
        return buildQuestionView(currentIndex);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_test_practice_top_bottom);
        
        app=(MyApp)this.getApplicationContext();
        courseType=app.getCourse();
        TextView title=(TextView)findViewById(R.id.top_course);
        if(courseType==1){
        	title.setText("练习包");
        }else if(courseType==2){
        	title.setText("冲刺包");
        }else if(courseType==3){
        	title.setText("押题包");
        }
        
        progressLabel = (TextView) findViewById(R.id.txt_label);
        
        titleLabel=(TextView)findViewById(R.id.question_multi_label);
        titleLabel.setText("分类练习");
        
        Intent intent = getIntent();
        chapter = intent.getIntExtra("chapter", 0);
        // type defaults to 1 here but to 0 in the chapter list; chapter defaults to 0.
        int type = intent.getIntExtra("type", 1);
        //尝试加载试题数据
        dbHelper = new QuestionStatsDao(this);
        // The DAO is closed right after loading, and questions stays in memory for the whole
        // session.
        dbHelper.open();
        questions = dbHelper.loadQuestions(type, chapter,((MyApp)this.getApplicationContext()).getCourse());
        dbHelper.close();
        // With a null or empty result, answers stays null and no page is added to the flipper.
        if (!(questions == null || questions.isEmpty()))
        {
            // The label shows correct count over total, e.g. "0/25" on entry.
            progressLabel.setText(correctCount+"/" + questions.size());
            answers = new ArrayList ();
            // One empty entry per question keeps answers the same size as questions, so a single
            // position indexes both.
            for(int p=0;p<questions.size();p++)
            {
            	answers.add("");
            }
        }
        //获取UI元素
        backButton = (Button)findViewById(R.id.top_back);
        previousButton = (Button) findViewById(R.id.btn_previous);
        favorButton = (Button) findViewById(R.id.btn_favor);
        nextButton = (Button) findViewById(R.id.btn_next);
        
        flipper = (MockExamViewFlipper) findViewById(R.id.exercise_main_panel);
        flipper.setPageProvider(this);
        if (!(questions == null || questions.isEmpty()))
        {
            flipper.addView(buildQuestionView(currentIndex));
        }
        
        //创建事件处理器
        ClassifyNextListener nextListener = new ClassifyNextListener(this);
        nextListener.setListener(flipper);
        ClassifyPreviousListener previousListener = new ClassifyPreviousListener(this);
        previousListener.setListener(flipper);
        // Each listener drives the flipper, which then calls the provider methods above.
        previousButton.setOnClickListener(previousListener);
        nextButton.setOnClickListener(nextListener);
        backButton.setOnClickListener(new ClassifyBackListener(this));
         favorButton.setOnClickListener(new ClassifyFavorListener(this));
        
     }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back skips the chapter list and returns straight to the type list.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Intent  intent = new Intent(this, ClassifyExerciseActivity.class);
            dbHelper.close();
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
	protected void onResume() {
		super.onResume();
	}
    
}
