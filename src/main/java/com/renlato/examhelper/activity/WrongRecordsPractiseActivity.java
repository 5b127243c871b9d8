/*
 * Runs a practice round over the wrong questions recorded for one chapter and the current course.
 * onCreate reads chapterId from the intent, opens WrongDao, loads listQuestion, and gives
 * listAnswer one empty slot per question. It then builds the first page into a MockExamViewFlipper
 * that takes this activity as page provider. The DAO stays open until the back key or onDestroy.
 * createQuestionView builds each page from listQuestion, listAnswer and currentIndex, and
 * getNextView and getPreviousView move currentIndex before building. Package fields such as
 * optionGroup, listAnswer, currentIndex and dbHelper are shared with the listener classes wired in
 * onCreate.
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
import com.renlato.examhelper.database.WrongDao;
import com.renlato.examhelper.listener.MockExamViewFlipper;
import com.renlato.examhelper.listener.PageViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 错题练习
 */
public class WrongRecordsPractiseActivity extends Activity implements
		PageViewProvider {

	// 变量定义
	private LayoutInflater inflater = null;
	private MockExamViewFlipper viewFlipper = null;
	private ScrollView paperPanel = null;
	/**
	 * Opened in onCreate and closed on back or in onDestroy; null when onCreate returned early.
	 */
	WrongDao dbHelper = null;
	private TextView questionText = null;
	private TextView multiLabel = null;

	// 答案选项
	RadioGroup optionGroup = null;
	RadioButton optionA = null;
	RadioButton optionB = null;
	RadioButton optionC = null;
	RadioButton optionD = null;
	RadioButton optionE = null;

	TextView labelText = null;
	private Button backBtn = null;
	private Button prevButton = null;
	private Button nextButton = null;
	private Button removeButton = null;
	private TextView lblTitle;

	// 解答内容
	LinearLayout explainLayout = null;
	private TextView explainText = null;

	// 难度星
	private ImageView starimg = null;
	private ImageView starimg1 = null;
	private ImageView starimg2 = null;
	private ImageView starimg3 = null;

	/**
	 * Index into listQuestion of the page last built, moved by getNextView and getPreviousView.
	 */
	int currentIndex = 0;
	/**
	 * Starts at 0; onCreate shows size minus answeredCount over size, e.g. 12/12 for twelve
	 * questions.
	 */
	int answeredCount = 0;
	
	// 问题列表
	List listQuestion = null;

	// 用户答案
	List listAnswer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.collect_record_practice_top_bottom);

		labelText = (TextView) findViewById(R.id.txt_label);
		
		// title
        lblTitle = (TextView) findViewById(R.id.top_title);
		lblTitle.setText("我的错题");

		// 获取章节ID
		int chapterId = getIntent().getIntExtra("chapterId", -1);
		// A missing extra gives -1, so the screen logs, toasts, returns to WrongRecordsActivity
		// and stops before the DAO is created, leaving dbHelper null.
		if (chapterId < 0) {
			Log.d("error", "章节选择出错");
			Toast.makeText(this, "未知错误请联系客服", Toast.LENGTH_SHORT).show();
			Intent evt = new Intent(WrongRecordsPractiseActivity.this,
					WrongRecordsActivity.class);
			startActivity(evt);
			finish();
			return;
		}

		// 打开错题数据库
		dbHelper = new WrongDao(this);
		dbHelper.open();

		// 读取试题
		listQuestion = dbHelper.loadWrongQuestions(String.valueOf(chapterId),
				((MyApp) getApplicationContext()).getCourse());
		// With a null or empty list no label is set, listAnswer stays null and no page is added,
		// but the buttons below are still wired.
		if (listQuestion != null && !listQuestion.isEmpty()) {
			// 初期表示
			labelText.setText((listQuestion.size() - answeredCount) + "/"
					+ listQuestion.size());

			// 存储答案内容的容器
			listAnswer = new ArrayList();
			// Each slot holds the "" literal; createQuestionView tests for it by reference, which
			// works because equal string literals are interned to one object.
			for (int i = 0; i < listQuestion.size(); i++) {
				listAnswer.add("");
			}
		}

		// 题目内容表示位置
		backBtn = (Button) findViewById(R.id.top_back);
		prevButton = (Button) findViewById(R.id.btn_previous);
		nextButton = (Button) findViewById(R.id.btn_next);
		removeButton = (Button) findViewById(R.id.btn_favor);
		labelText = (TextView) findViewById(R.id.txt_label);
		viewFlipper = (MockExamViewFlipper) findViewById(R.id.exercise_main_panel);
		// The flipper gets this activity as its PageViewProvider, and the previous and next
		// listeners below get the flipper as their FlipCallback.
		viewFlipper.setPageProvider(this);

		if (listQuestion != null && !listQuestion.isEmpty()) {
			// 选项内容
			viewFlipper.addView(createQuestionView(currentIndex));
		}

		// event for the back, previous, next and remove buttons
		backBtn.setOnClickListener(new WrongRecordsPractiseExitListener(this));
		WrongRecordsPractisePrevListener previousListener = new WrongRecordsPractisePrevListener(this);
		previousListener.setListener(viewFlipper);
		WrongRecordsPractiseNextListener nextListener = new WrongRecordsPractiseNextListener(this);
		nextListener.setListener(viewFlipper);
		prevButton.setOnClickListener(previousListener);
		nextButton.setOnClickListener(nextListener);
		removeButton.setOnClickListener(new WrongRecordsPractiseRemoveListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check covers the early return in onCreate, where no DAO was created.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent it = new Intent(WrongRecordsPractiseActivity.this,
					WrongRecordsActivity.class);
			// The database is closed before leaving for the list screen.
			dbHelper.close();
			startActivity(it);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/* 选项内容表示功能 */
	@SuppressWarnings({ "unchecked", "unused" })
	private View createQuestionView(int index) {

		// Every call inflates a new panel and reassigns the view fields, so they always refer to
		// the most recently built page.
		inflater = LayoutInflater.from(this);
		// 获取控件
		paperPanel = (ScrollView) inflater.inflate(
				R.layout.collect_record_question_panel, null);
		optionGroup = (RadioGroup) paperPanel.findViewById(R.id.radiogroup);
		optionA = (RadioButton) paperPanel.findViewById(R.id.radio1);
		optionB = (RadioButton) paperPanel.findViewById(R.id.radio2);
		optionC = (RadioButton) paperPanel.findViewById(R.id.radio3);
		optionD = (RadioButton) paperPanel.findViewById(R.id.radio4);
		optionE = (RadioButton) paperPanel.findViewById(R.id.radio5);
		questionText = (TextView) paperPanel.findViewById(R.id.question_content);
		multiLabel = (TextView) paperPanel
				.findViewById(R.id.question_multi_label);

		// A question map missing item1, option1 to option5 or question throws NullPointerException
		// on toString.
		multiLabel.setText("【"
				+ (((Map) listQuestion.get(index)).get("item1")).toString()
						.trim() + "】");
		Map questionMap = (Map) listQuestion.get(index);
		optionA.setText("A、" + questionMap.get("option1").toString());
		optionB.setText("B、" + questionMap.get("option2").toString());
		optionC.setText("C、" + questionMap.get("option3").toString());
		optionD.setText("D、" + questionMap.get("option4").toString());
		optionE.setText("E、" + questionMap.get("option5").toString());
		// The number shown is currentIndex + 1, not index. The two are equal only because both
		// callers pass currentIndex.
		questionText.setText(currentIndex + 1 + "."
				+ questionMap.get("question").toString());

		// 解答内容
		explainLayout = (LinearLayout) paperPanel
				.findViewById(R.id.explain_real_panel);

		// 难度星
		starimg = (ImageView) paperPanel.findViewById(R.id.question_star0);
		starimg1 = (ImageView) paperPanel.findViewById(R.id.question_star1);
		starimg2 = (ImageView) paperPanel.findViewById(R.id.question_star2);
		starimg3 = (ImageView) paperPanel.findViewById(R.id.question_star3);

		// 根据难度显配对星
		int star = (Integer) ((Map) listQuestion.get(index))
				.get("questionclass");
		// Cases fall through, so difficulty n fills the first n stars: 3 fills starimg, starimg1
		// and starimg2. A value outside 1 to 4 fills none, and a missing value throws when
		// unboxed.
		switch (star) {
		case 4:
			starimg3
					.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_difficulty_star_n));

		case 3:
			starimg2
					.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_difficulty_star_n));

		case 2:
			starimg1
					.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_difficulty_star_n));

		case 1:
			starimg
					.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_difficulty_star_n));
			break;
		default:
			break;
		}

		// 解答内容表示
		explainText = (TextView) paperPanel.findViewById(R.id.explain_content);
		StringBuffer explanation = new StringBuffer();

		// 正确答案
		switch (Integer.valueOf((String) ((Map) listQuestion.get(index))
				.get("answer"))) {
		// The stored answer is parsed as an integer, so 3 gives C. A number outside 1 to 5 gets
		// the default text, and a non-numeric string throws NumberFormatException.
		case 1:
			explanation.append("\n答案是：").append("A ").append("\n");
			break;
		case 2:
			explanation.append("\n答案是：").append("B ").append("\n");
			break;
		case 3:
			explanation.append("\n答案是：").append("C ").append("\n");
			break;
		case 4:
			explanation.append("\n答案是：").append("D ").append("\n");
			break;
		case 5:
			explanation.append("\n答案是：").append("E ").append("\n");
			break;
		default:
			explanation.append("\n答案是：").append("这个真木有  ").append("\n");
			break;
		}
		// 为了调出解答
		explanation.append((String) ((Map) listQuestion.get(index)).get("explain"))
				.append("\n");
		// An explain value of null is appended as the text null by StringBuffer.
		explainText.setText(explanation.toString());

		// 如果问题已经回答了
		if (listAnswer.get(index) != "") {
			// An answered page shows the explanation, marks the stored choice and locks the
			// options. E.g. stored 2 against answer 4 marks child 1 with the wrong drawable. An
			// unanswered page gets a fresh answer listener instead.
			explainLayout.setVisibility(View.VISIBLE);
			// 如果所选择的回答有区别的话
			int indexResult = Integer.valueOf((String) listAnswer.get(index)) - 1;
			if (!((Map) listQuestion.get(index)).get("answer").equals(
					listAnswer.get(index))) {
				((RadioButton) optionGroup.getChildAt(indexResult))
						.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.exercise_option_f), null,
								null, null);
			} else {
				((RadioButton) optionGroup.getChildAt(indexResult))
						.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.exercise_option_t), null,
								null, null);
			}

			optionA.setClickable(false);
			optionB.setClickable(false);
			optionC.setClickable(false);
			optionD.setClickable(false);
			optionE.setClickable(false);

			optionGroup.setOnCheckedChangeListener(null);

		} else {
			// 答案改变了事件处理
			optionGroup
					.setOnCheckedChangeListener(new WrongRecordsPractiseAnswerListener(this));
		}

		return paperPanel;
	}

	@Override
	public final View getNextView() {
		// At the last question the index stays put and that page is rebuilt; e.g. with five
		// questions, index 4 stays 4. This needs a non-null, non-empty listQuestion, because an
		// empty list passes the check and get then fails.
		currentIndex = (currentIndex == listQuestion.size() - 1) ? currentIndex
				: ++currentIndex;
		return createQuestionView(currentIndex);
	}

	@Override
	public final View getPreviousView() {
		// At the first question the index stays 0 and that page is rebuilt.
		currentIndex = (currentIndex == 0) ? 0 : --currentIndex;
		return createQuestionView(currentIndex);
	}
}
