/*
 * Drives the app through Robolectric to check the wrong-records and favourites tabs end to end.
 * Each test first calls record, which answers lesson questions wrongly and favourites them so both
 * record tables hold rows. It then opens a tab from the main screen, picks a chapter and practises
 * its records, checking page text, option marks, toasts and the database rows. Helpers find views
 * by id and idle the main looper after each click, so posted work and started activities settle
 * before anything is asserted.
 */
package com.renlato.examhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.renlato.examhelper.Host;
import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: the wrong records and favourites tabs, over records made on the lesson exercise screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTabsTest {
	/**
	 * The current main screen, reassigned whenever a test navigates or relaunches back to it.
	 */
	private Activity main;
	/** The questions answered wrongly and favourited, in the order they were recorded. */
	private final List<Map> recorded = new ArrayList<Map>();

	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
		main = Host.launch();
	}

	@Test
	public void wrongRecordsTabPractisesTheWrongAnswersAndRemovesThem() {
		// Records the first two questions of course 1 chapter 1, so both record tables hold two
		// rows for that chapter.
		record(2);
		Activity list = tab(R.id.radio_wrong);
		assertEquals(WrongRecordsActivity.class, list.getClass());
		assertTrue(Host.texts(list).containsAll(List.of("我的错题", "第一章 基础护理（示例）",
				"第二章 内科护理（示例）", "第三章 外科护理（示例）")));
		Activity practise = open(list, 0);
		assertEquals(WrongRecordsPractiseActivity.class, practise.getClass());
		assertTrue(Host.texts(practise).containsAll(List.of("我的错题", "2/2", "1." + recorded.get(0).get("question"))));

		answer(practise, answerOf(recorded.get(0)));
		// The recorded correct option is marked with the right-answer drawable, the explanation
		// shows and the option is locked.
		assertMarked(current(practise), answerOf(recorded.get(0)), R.drawable.exercise_option_t);
		assertTrue(Host.texts(practise).contains("1/2"));
		click(practise, R.id.btn_next);
		assertTrue(Host.texts(practise).contains("2." + recorded.get(1).get("question")));
		// Returning to the answered page must keep its mark, so answered state survives paging.
		click(practise, R.id.btn_previous);
		assertTrue(Host.texts(practise).contains("1." + recorded.get(0).get("question")));
		assertMarked(current(practise), answerOf(recorded.get(0)), R.drawable.exercise_option_t);

		// On this screen the favour button removes only the current question's wrong record; the
		// favourite row made by record stays.
		click(practise, R.id.btn_favor);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("wrongrecord", recorded.get(0)));
		assertEquals(1, count("wrongrecord", recorded.get(1)));
		assertEquals(1, count("collectrecord", recorded.get(0)));
		click(practise, R.id.top_back);
		assertEquals(WrongRecordsActivity.class, Host.follow(practise).getClass());
		assertTrue(practise.isFinishing());
	}

	@Test
	public void favouritesTabPractisesTheFavouritesAndRemovesThem() {
		record(2);
		Activity list = tab(R.id.radio_save);
		assertEquals(CollectRecordsActivity.class, list.getClass());
		assertTrue(Host.texts(list).containsAll(List.of("我的收藏", "第一章 基础护理（示例）",
				"第二章 内科护理（示例）", "第三章 外科护理（示例）")));
		Activity practise = open(list, 0);
		assertEquals(CollectRecordsPractiseActivity.class, practise.getClass());
		assertTrue(Host.texts(practise).containsAll(List.of("2/2", "1." + recorded.get(0).get("question"))));

		// Picks an option other than the right one, wrapping 5 to 1: answer 3 gives 4, answer 5
		// gives 1.
		int wrong = answerOf(recorded.get(0)) % 5 + 1;
		answer(practise, wrong);
		assertMarked(current(practise), wrong, R.drawable.exercise_option_f);
		assertTrue(Host.texts(practise).contains("1/2"));
		click(practise, R.id.btn_next);
		assertTrue(Host.texts(practise).contains("2." + recorded.get(1).get("question")));
		click(practise, R.id.btn_favor);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("collectrecord", recorded.get(1)));
		assertEquals(1, count("collectrecord", recorded.get(0)));
		assertEquals(1, count("wrongrecord", recorded.get(1)));
		click(practise, R.id.btn_previous);
		assertTrue(Host.texts(practise).contains("1." + recorded.get(0).get("question")));
		assertMarked(current(practise), wrong, R.drawable.exercise_option_f);

		// Sends the back key straight to the activity instead of pressing the top back view.
		practise.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CollectRecordsActivity.class, Host.follow(practise).getClass());
	}

	@Test
	public void aChapterWithoutRecordsShowsTheNoticeAndTheListReturnsHome() {
		record(1);
		// Runs the same checks on both tabs, relaunching the main screen each pass rather than
		// using the one the previous pass left.
		for (int tab : new int[] {R.id.radio_wrong, R.id.radio_save}) {
			main = Host.launch();
			Activity list = tab(tab);
			// Position 1 is the second chapter, which has no records because record(1) touched
			// only chapter 1.
			list(list).performItemClick(null, 1, 1);
			ShadowLooper.idleMainLooper();
			assertEquals("该章没有收藏记录", ShadowToast.getTextOfLatestToast());
			// Choosing an empty chapter must start no screen and leave the list open.
			assertNull(shadowOf(list).getNextStartedActivity());
			assertFalse(list.isFinishing());
			click(list, R.id.top_back);
			assertEquals(NurseExamHelperActivity.class, Host.follow(list).getClass());
		}
	}

	@Test
	public void removingTheLastRecordOfAChapterLeavesItWithoutRecords() {
		record(1);
		for (int tab : new int[] {R.id.radio_wrong, R.id.radio_save}) {
			main = Host.launch();
			Activity practise = open(tab(tab), 0);
			// The first press removes the record; the second finds nothing left and shows the
			// failure toast.
			click(practise, R.id.btn_favor);
			assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
			click(practise, R.id.btn_favor);
			assertEquals("取消失败", ShadowToast.getTextOfLatestToast());
			click(practise, R.id.top_back);
			Activity list = Host.follow(practise);
			list(list).performItemClick(null, 0, 0);
			ShadowLooper.idleMainLooper();
			assertEquals("该章没有收藏记录", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(list).getNextStartedActivity());
		}
		// After both passes the wrong tab has removed the wrong record and the favourites tab the
		// favourite, so neither table keeps a row.
		assertEquals(0, count("wrongrecord", recorded.get(0)) + count("collectrecord", recorded.get(0)));
	}

	/** Answers the first n questions of chapter 1's lesson exercise wrongly, favourites them, and returns to the main screen. */
	private void record(int n) {
		// Opens the lesson exercise list and its first entry, course 1 chapter 1, the chapter
		// count checks.
		click(main, R.id.btn_sjlx);
		Activity lesson = Host.follow(main);
		list(lesson).performItemClick(null, 0, 0);
		LessonExercisePractiseActivity practise = Host.follow(lesson);
		for (int i = 0; i < n; i++) {
			if (i > 0) {
				click(practise, R.id.btn_next);
			}
			Map question = practise.questions.get(i);
			// Each wrong answer should add exactly one wrongrecord row, which the check two lines
			// down asserts before the favourite is counted on.
			answer(practise, answerOf(question) % 5 + 1);
			click(practise, R.id.btn_favor);
			assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
			assertEquals(1, count("wrongrecord", question));
			recorded.add(question);
		}
		click(practise, R.id.top_back);
		// Leaving the exercise raises a confirmation dialog; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		lesson = Host.follow(practise);
		click(lesson, R.id.top_back);
		main = Host.follow(lesson);
		assertEquals(NurseExamHelperActivity.class, main.getClass());
	}

	private Activity tab(int id) {
		click(main, id);
		return Host.follow(main);
	}

	private static Activity open(Activity list, int position) {
		list(list).performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		return Host.follow(list);
	}

	private static ListView list(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.collect_record_list);
		// Record screens and the lesson list use different list ids, so one helper serves both.
		return list != null ? list : (ListView) activity.findViewById(R.id.lesson_exercise_list);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static View current(Activity activity) {
		// The page shown is the ViewFlipper's current child; options and marks are looked up on
		// it.
		return ((ViewFlipper) activity.findViewById(R.id.exercise_main_panel)).getCurrentView();
	}

	/** Picks option 1..5 on the page shown. */
	private static void answer(Activity activity, int option) {
		((RadioButton) ((RadioGroup) current(activity).findViewById(R.id.radiogroup)).getChildAt(option - 1)).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void assertMarked(View page, int option, int mark) {
		RadioButton chosen = (RadioButton) ((RadioGroup) page.findViewById(R.id.radiogroup)).getChildAt(option - 1);
		// The option's left compound drawable must come from the given resource, right or wrong
		// mark.
		assertEquals(mark, shadowOf(chosen.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(View.VISIBLE, page.findViewById(R.id.explain_real_panel).getVisibility());
		assertFalse(chosen.isClickable());
	}

	private static int answerOf(Map question) {
		// The bank stores answer as a digit string from 1 to 5.
		return Integer.parseInt((String) question.get("answer"));
	}

	private int count(String table, Map question) {
		// Opens the app's copy of question.db read-only, so counts see the rows the screens wrote.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("question.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// Counts only course 1 chapter 1 rows for the question, the chapter record fills.
		Cursor c = db.rawQuery("select count(*) from " + table + " where questionid = ? and chapterid = 1 and courseid = 1",
				new String[] {String.valueOf(question.get("questionid"))});
		c.moveToNext();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}
}
