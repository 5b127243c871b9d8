/*
 * Follows mock exams from the main screen's mock exam button through the practise screen to the
 * result and review screens, on the sample question bank in question.db. examIntent launches the
 * app, opens the list and returns the intent a row would start, so each test then starts the exam
 * itself with Host.start or with a controller it can pause. Helpers pick options on the shown
 * page, read the question text, confirm the latest dialog, and query or change the database
 * directly. Tests that end without leaving the exam cancel its timer.
 */
package com.renlato.examhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlato.examhelper.Host;
import com.renlato.examhelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MockExamTest {
	/**
	 * Question texts as shown with their number prefix: the first and second questions of the
	 * first exam.
	 */
	static final String Q1 = "1.示例题：成人安静时正常脉搏为每分钟多少次？";
	static final String Q2 = "2.示例题：患者张某，测口温前刚喝过热水，护士应如何处理？";

	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
	}

	/** From the main screen's mock exam button to the list, with the intent of the exam at row. */
	static Intent examIntent(int row) {
		Activity main = Host.launch();
		main.findViewById(R.id.btn_mnks).performClick();
		Activity list = Host.follow(main);
		// The list must show all three chapter exams before a row is clicked.
		assertTrue(Host.texts(list).containsAll(Arrays.asList("第1章", "第2章", "第3章")));
		ListView lv = (ListView) list.findViewById(R.id.mock_exam_list);
		// The row view is built from the adapter so the click carries a real view, with position
		// and id both equal to row.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		return shadowOf(list).getNextStartedActivity();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Checks option n (1..5) on the page shown. */
	static void answer(MockExamPractiseActivity exam, int n) {
		// Child index n - 1 holds option n, so n outside 1..5 has no button to click.
		RadioGroup group = (RadioGroup) exam.findViewById(R.id.exercise_main_panel).findViewById(R.id.radiogroup);
		group.getChildAt(n - 1).performClick();
	}

	static String question(Activity exam) {
		return ((TextView) exam.findViewById(R.id.exercise_main_panel).findViewById(R.id.question_content)).getText().toString();
	}

	static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int count(Activity a, String sql) {
		// Opens a separate connection with flag 0, read-write, and returns the first column of the
		// first row, so sql is expected to be a single count.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("question.db").getPath(), null, 0);
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	static void exec(Activity a, String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("question.db").getPath(), null, 0);
		db.execSQL(sql);
		db.close();
	}

	static void tick() throws InterruptedException {
		// Used after starting an exam so its timer's first update has run before the clock text is
		// read.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void examFromListToResultShowsScoreAndTimeUsed() throws Exception {
		MockExamPractiseActivity exam = Host.start(examIntent(0));
		tick();
		// After one tick the clock reads five seconds into a 90-minute limit, and the result later
		// reports the same 0:05 as time used.
		assertEquals("89:55", text(exam, R.id.top_time));
		assertEquals(Q1, question(exam));
		answer(exam, 1);
		click(exam, R.id.btn_next);
		assertEquals(Q2, question(exam));
		answer(exam, 1);
		// The label is the current page over the total: page 2 of 5.
		assertEquals("2/5", text(exam, R.id.txt_label));
		click(exam, R.id.btn_previous);
		assertEquals(Q1, question(exam));
		click(exam, R.id.btn_finish);
		// Two of the five were answered, so the message counts three left.
		assertEquals("您还有3题没有回答，确认退出本次考核?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		MockExamResultActivity result = Host.follow(exam);
		// Both answers were option 1 and only the first question's is right, so the mark is 1 of
		// 5, below the pass line, giving the failed background.
		assertEquals("1", text(result, R.id.exam_result_mark));
		assertEquals("0:05", text(result, R.id.exam_result_time));
		assertEquals(R.drawable.failed_exam, shadowOf(result.findViewById(R.id.exam_result_bg).getBackground()).getCreatedFromResId());
		// Host gives every media source a 300 ms duration, which lets the result screen's player
		// start.
		assertTrue(result.player.isPlaying());
		// Four of five are recorded as wrong under course 1 chapter 1: the one wrong answer and
		// the three left unanswered.
		assertEquals(4, count(result, "select count(*) from wrongrecord where courseid = 1 and chapterid = 1"));
	}

	@Test
	public void gridShowsRightAndWrongAndACellOpensTheReview() throws Exception {
		MockExamPractiseActivity exam = Host.start(examIntent(0));
		answer(exam, 1);
		click(exam, R.id.btn_next);
		answer(exam, 1);
		click(exam, R.id.btn_finish);
		confirm();
		MockExamResultActivity result = Host.follow(exam);
		click(result, R.id.btn_view_answer);
		assertTrue(result.popup.isShowing());
		GridView grid = (GridView) result.popup.getContentView().findViewById(R.id.mock_exam_summary_grid);
		int[] colours = new int[5];
		for (int i = 0; i < 5; i++) {
			colours[i] = ((ColorDrawable) grid.getAdapter().getView(i, null, grid).getBackground()).getColor();
		}
		// Green for the one right answer and red for the other four, whether answered wrongly or
		// left blank.
		assertEquals(Arrays.toString(new int[] {0xFF00FF00, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000}), Arrays.toString(colours));
		// Back closes the popup first and stays on the result.
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(result.popup.isShowing());
		assertFalse(result.isFinishing());
		click(result, R.id.btn_view_answer);
		grid = (GridView) result.popup.getContentView().findViewById(R.id.mock_exam_summary_grid);
		// Grid position 1 opens the review at the second question.
		grid.performItemClick(null, 1, 1);
		MockExamAnswerActivity review = Host.follow(result);
		assertEquals(Q2, question(review));
		View panel = review.findViewById(R.id.exercise_main_panel);
		assertEquals(View.VISIBLE, panel.findViewById(R.id.explain_real_panel).getVisibility());
		// The second question's answer is B, shown in the explanation panel the review makes
		// visible.
		assertTrue(((TextView) panel.findViewById(R.id.explain_content)).getText().toString().contains("答案是：B"));
		click(review, R.id.btn_next);
		assertTrue(question(review).startsWith("3.示例题：鼻饲"));
		click(review, R.id.btn_previous);
		assertEquals(Q2, question(review));
		click(review, R.id.btn_favor);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count(review, "select count(*) from collectrecord where questionid = 1102 and chapterid = 1 and courseid = 1"));
		click(review, R.id.top_back);
		// The review's top back starts the exam list rather than returning to the result.
		assertEquals(MockExamListActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startScreenListsExamsAndStartsTheChosenOne() {
		Host.launch();
		// Launch first so the bank is in place, then start the start screen directly.
		Activity start = Host.start(new Intent(RuntimeEnvironment.getApplication(), MockExamActivity.class));
		Spinner spinner = (Spinner) start.findViewById(R.id.spinner);
		// Three exams, matching the three chapter rows the list shows.
		assertEquals(3, spinner.getCount());
		assertTrue(Host.texts(start).containsAll(Arrays.asList("第1章", "5题", "2分钟")));
		// Index 1 selects the second exam, whose first question differs from Q1.
		spinner.setSelection(1);
		ShadowLooper.idleMainLooper();
		click(start, R.id.exam_start);
		MockExamPractiseActivity exam = Host.follow(start);
		assertTrue(question(exam).startsWith("1.示例题：患者李某患糖尿病"));
		// Cancelled so the exam's countdown does not keep running after the test.
		exam.timer.cancel();
	}

	@Test
	public void timeUpLeadsToTheResult() throws Exception {
		// A controller is kept so the activity can be paused and resumed after the limit is
		// changed.
		ActivityController<MockExamPractiseActivity> c = Robolectric.buildActivity(MockExamPractiseActivity.class, examIntent(0)).setup();
		MockExamPractiseActivity exam = c.get();
		answer(exam, 1);
		tick();
		exam.timeLimit = 5;
		c.pause().resume();
		tick();
		assertEquals("0:00", text(exam, R.id.top_time));
		assertEquals("考核时间到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		MockExamResultActivity result = Host.follow(exam);
		assertEquals("1", text(result, R.id.exam_result_mark));
		// Time used is 0:10 and the mark 1 comes from the single right answer given before time
		// ran out.
		assertEquals("0:10", text(result, R.id.exam_result_time));
	}

	@Test
	public void passThresholdIsSixtyPercent() {
		MockExamPractiseActivity exam = Host.start(examIntent(0));
		for (int n = 1; n <= 3; n++) {
			answer(exam, n);
			click(exam, R.id.btn_next);
		}
		click(exam, R.id.btn_finish);
		confirm();
		MockExamResultActivity result = Host.follow(exam);
		assertEquals("3", text(result, R.id.exam_result_mark));
		assertEquals(R.drawable.passed_exam, shadowOf(result.findViewById(R.id.exam_result_bg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void flagFollowsTheLatestAnswerAndCountsOnce() {
		MockExamPractiseActivity exam = Host.start(examIntent(0));
		answer(exam, 1);
		// Flag "1" marks a right answer and "0" a wrong or blank one; answering the same question
		// again replaces its flag, while answeredCount rises only for the first answer.
		assertEquals("1", exam.answerFlags.get(0));
		answer(exam, 2);
		assertEquals(Arrays.asList("0", "0", "0", "0", "0"), exam.answerFlags);
		assertEquals(1, exam.answeredCount);
		exam.timer.cancel();
	}

	@Test
	public void wrongAnswersAreRecordedOnce() {
		// Leaving by the top back button, then by the Back key: both score and record.
		MockExamPractiseActivity exam = Host.start(examIntent(1));
		click(exam, R.id.top_back);
		confirm();
		exam = Host.start(examIntent(1));
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		confirm();
		assertEquals(MockExamResultActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, count(exam, "select count(*) from wrongrecord where chapterid = 2"));
		assertEquals(5, count(exam, "select count(distinct questionid) from wrongrecord"));
	}

	@Test
	public void backKeyWaitsForTheConfirmDialog() {
		MockExamPractiseActivity exam = Host.start(examIntent(0));
		// Down and up are dispatched as the system would deliver them; the dialog's negative
		// button keeps the exam running.
		exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(exam.isFinishing());
		exam.timer.cancel();
	}

	@Test
	public void startScreenOfACourseWithoutExamsOpens() {
		// With every course 1 question removed the start screen has no exams, and pressing start
		// must leave it open.
		exec(Host.launch(), "delete from question where course = 1");
		Activity start = Host.start(new Intent(RuntimeEnvironment.getApplication(), MockExamActivity.class));
		assertEquals(0, ((Spinner) start.findViewById(R.id.spinner)).getCount());
		click(start, R.id.exam_start);
		assertFalse(start.isFinishing());
	}

	@Test
	public void reviewShowsAnAnswerCodeOutsideOneToFiveAndClosesItsDatabase() throws Exception {
		// Answer code 6 lies outside options A to E, so the review must fall back to its own text
		// for it.
		exec(Host.launch(), "update question set answer = '6' where questionid = 1101");
		// Started directly with chapter 1, so question 1101 is the first shown.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamAnswerActivity.class).putExtra("chapter", 1);
		ActivityController<MockExamAnswerActivity> c = Robolectric.buildActivity(MockExamAnswerActivity.class, intent).setup();
		MockExamAnswerActivity review = c.get();
		assertTrue(((TextView) review.findViewById(R.id.explain_content)).getText().toString().contains("这个真木有"));
		// Destroyed by the system, not left through its buttons.
		c.pause().stop().destroy();
		// The helper's private db field is read by reflection to reach the same connection the
		// screen held.
		Field db = review.dbHelper.getClass().getDeclaredField("db");
		db.setAccessible(true);
		assertFalse(((SQLiteDatabase) db.get(review.dbHelper)).isOpen());
	}
}
