/*
 * Runs a paged quiz over the collected questions of one chapter in the current course. onCreate
 * requires a non-negative "chapterId" extra and loads the questions through
 * CollectDao.loadCollectedQuestions. It keeps the DAO open for the life of the screen, closing it
 * on the back key and again in onDestroy. As in the classified practice screen, the flipper gets
 * this activity as its PageViewProvider, and each page is rebuilt by buildQuestionView from
 * questions and the parallel answers list. The answer, navigation, back and favour listeners all
 * receive this activity and can reach its package-visible fields.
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
import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.CollectDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectRecordsPractiseActivity extends Activity implements PageViewProvider
{
    private LayoutInflater inflater = null;
    private MockExamViewFlipper flipper = null;
    private ScrollView questionPanel = null;
    CollectDao dbHelper = null;
    
    private TextView questionContent = null;
    RadioGroup optionGroup = null;
    private TextView multiLabel = null;
    RadioButton optionA = null;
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
    
    /**
     * Only getNextView and getPreviousView move this index in this class.
     */
    int currentIndex = 0;
    /**
     * In this class answeredCount is never changed, only read for the progress label.
     */
    int answeredCount = 0;//已回答试题数
    /**
     * Each question Map needs item1, option1 to option5, question, an Integer questionclass, a
     * String answer and explain. answers holds "" for an unanswered question and otherwise a
     * 1-based option number in String form.
     */
    List<Map> questions = null;
    List<String> answers = null;
       
    
    
    // 刷新当前试题视图
    private View buildQuestionView(int position)
    {
        // Each call inflates a new collect_record_question_panel and rebinds the option and star
        // fields to it.
        inflater = LayoutInflater.from(this);
        questionPanel = (ScrollView) inflater.inflate(R.layout.collect_record_question_panel, null);
        
        optionGroup = (RadioGroup) questionPanel.findViewById(R.id.radiogroup);
        optionA = (RadioButton) questionPanel.findViewById(R.id.radio1);
        optionB = (RadioButton) questionPanel.findViewById(R.id.radio2);
        optionC = (RadioButton) questionPanel.findViewById(R.id.radio3);
        optionD = (RadioButton) questionPanel.findViewById(R.id.radio4);
        optionE = (RadioButton) questionPanel.findViewById(R.id.radio5);
        questionContent = (TextView) questionPanel.findViewById(R.id.question_content);
        multiLabel=(TextView)questionPanel.findViewById(R.id.question_multi_label);
        
        String questionType=((Map) questions.get(position)).get("item1").toString().trim();
        multiLabel.setText("【"+questionType+"】");
        
        Map qMap = (Map) questions.get(position);
        
        optionA.setText("A、" + qMap.get("option1").toString());
        optionB.setText("B、" + qMap.get("option2").toString());
        optionC.setText("C、" + qMap.get("option3").toString());
        optionD.setText("D、" + qMap.get("option4").toString());
        optionE.setText("E、" + qMap.get("option5").toString());
        // Numbering uses currentIndex + 1, which equals position + 1 for every caller here.
        questionContent.setText((currentIndex+1)+"." + qMap.get("question").toString());
      
        // 设置难度
        explainPanel = (LinearLayout) questionPanel.findViewById(R.id.explain_real_panel);
        difficultyStar0 = (ImageView) questionPanel.findViewById(R.id.question_star0);
        difficultyStar1 = (ImageView) questionPanel.findViewById(R.id.question_star1);
        difficultyStar2 = (ImageView) questionPanel.findViewById(R.id.question_star2);
        difficultyStar3 = (ImageView) questionPanel.findViewById(R.id.question_star3);
        // Unlike the classified screen, questionclass is cast to Integer rather than parsed, so a
        // String stored there throws ClassCastException.
        switch (((Integer)((Map) questions.get(position)).get("questionclass")).intValue()) 
        {
        // The cases fall through. 3 sets star2, star1 and star0, 4 sets all four, and 1 sets only
        // star0; 0 or any other value sets none.
        case 4:
            difficultyStar3.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
        case 3:
            difficultyStar2.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
        case 2:
            difficultyStar1.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
        case 1:
            difficultyStar0.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
        default:
            break;
        }
        this.explainContent = (TextView) questionPanel.findViewById(R.id.explain_content);
        	 
        
        String curAnswer ="";
        // For example, an answer of "5" shows E; a value outside 1 to 5 shows the fallback text.
        switch (Integer.valueOf((String)((Map) questions.get(position)).get("answer"))) {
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
        
        String point =(String)((Map) questions.get(position)).get("explain")+"\n";
        this.explainContent.setText(curAnswer +point);
 
        // An answered page shows the explanation and marks the chosen option against answer. It
        // then locks all options and removes the listener so the choice cannot change.
        if(answers.get(position)!= "")
        {
        	explainPanel.setVisibility(View.VISIBLE);
        	int optionIndex;
        	
        	// A stored "1" becomes group child 0.
        	optionIndex=Integer.valueOf(answers.get(position))-1;
        	
        	if (!(((Map) questions.get(position)).get("answer")).equals(answers.get(position)))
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
        	// Unanswered pages take the user's choice through
        	// CollectRecordsPractiseCheckedListener.
        	optionGroup.setOnCheckedChangeListener(new CollectRecordsPractiseCheckedListener(this));
        }
        
        return questionPanel;
    }
    
    @Override
    public View getNextView()
    {
        // The index is clamped at the end. With 10 questions, index 9 stays 9 and that question is
        // rebuilt.
        currentIndex = (currentIndex == (questions.size() - 1)) ? (currentIndex)
                                                             : (currentIndex + 1);
        
        return buildQuestionView(currentIndex);
    }
    
    @Override
    public View getPreviousView()
    {
        // The index is clamped at 0, so the first question is rebuilt.
        currentIndex = (currentIndex == 0) ? 0
                                                             : (currentIndex - 1);
        return buildQuestionView(currentIndex);
    }
  
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_record_practice_top_bottom);
        
        progressLabel = (TextView) findViewById(R.id.txt_label);
        
        //检查并获取章节ID
        int chapterId = this.getIntent().getIntExtra("chapterId", -1);
       
        if(chapterId < 0)
        {
            Log.d("error","章节选择出错");
            Toast.makeText(this, "未知错误请联系客服", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, NurseExamHelperActivity.class));
            finish();
            // Returning here leaves dbHelper null, which is why onDestroy checks it before
            // closing.
            return;
        }
        
        this.dbHelper = new CollectDao(this);
        this.dbHelper.open();
        //尝试加载问题 数据
        questions = this.dbHelper.loadCollectedQuestions(String.valueOf(chapterId),((MyApp)this.getApplicationContext()).getCourse());
        
        if (!(questions == null || questions.isEmpty()))
        {
             // The label shows remaining over total; with 10 questions and answeredCount 0 it
             // reads "10/10".
             progressLabel.setText((questions.size()-answeredCount)+"/" + questions.size());

             answers = new ArrayList ();
             for(int i=0;i<questions.size();i++)
             {
            	 answers.add("");
             }
        }
        
        
        //获取界面元素
        backButton = (Button)findViewById(R.id.top_back);
        previousButton = (Button) findViewById(R.id.btn_previous);
        nextButton = (Button) findViewById(R.id.btn_next);
        favorButton = (Button) findViewById(R.id.btn_favor);
        // This looks up the same R.id.txt_label view that was found before the data load.
        progressLabel = (TextView) findViewById(R.id.txt_label);
        flipper = (MockExamViewFlipper) findViewById(R.id.exercise_main_panel);
        flipper.setPageProvider(this);
        // A null or empty result leaves answers null and the flipper without a page.
        if (!(questions == null || questions.isEmpty()))
        {
            flipper.addView(buildQuestionView(currentIndex));
        }
        
        //创建事件处理器
        backButton.setOnClickListener(new CollectRecordsPractiseBackListener(this));
        PractiseNextClickListener nextListener = new PractiseNextClickListener(this);
        nextListener.setListener(flipper);
        PractisePrevClickListener previousListener = new PractisePrevClickListener(this);
        previousListener.setListener(flipper);
        // The favour button here removes favourites instead of adding them.
        previousButton.setOnClickListener(previousListener);
        nextButton.setOnClickListener(nextListener);
         favorButton.setOnClickListener(new CollectRecordsPractiseCancelListener(this));
        
       
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Intent  intent = new Intent(this, CollectRecordsActivity.class);
            // The helper opened in onCreate is closed before leaving.
            dbHelper.close();
            startActivity(intent);
            finish();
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
		// dbHelper is null when onCreate left early on a bad chapterId. Otherwise the DAO opened
		// in onCreate is closed here, even if the back key already closed it.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
}
