/*
 * Follows the four practice paths from the main screen's buttons, lesson exercise, chapter tricks,
 * classify by type and rank by star level, on the sample bank, answering, favouriting, moving
 * between pages and leaving by Back or the top back button. Helpers click and drain the main
 * looper, pick options on the page the flipper shows, click list rows and follow the screen they
 * start, read and answer the latest dialog, and query question.db directly. The last test ends
 * each practice screen through its lifecycle and reads its database by reflection to check it was
 * closed.
 */
package com.renlato.examhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlato.examhelper.Host;
import com.renlato.examhelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 7 to 10: the practice screens, followed from the main screen's buttons on the sample bank. */
@RunWith(RobolectricTestRunner.class)
public class PracticeScreensTest {
	/**
	 * Question texts without the number prefix the screens add; CHAPTER1 lists chapter 1's five in
	 * the order chapter tricks numbers them.
	 */
	static final String Q1101 = "示例题：成人安静时正常脉搏为每分钟多少次？";
	static final String Q1102 = "示例题：患者张某，测口温前刚喝过热水，护士应如何处理？";
	static final String Q1105 = "示例题：下列哪项不属于生命体征？";
	static final List<String> CHAPTER1 = Arrays.asList(Q1101, Q1102, "示例题：鼻饲时每次灌入量不宜超过",
			"示例题：无菌包打开后未用完且未污染，有效期为", Q1105);
	/**
	 * Ids of the five option buttons, indexed by option minus one.
	 */
	static final int[] RADIOS = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5};

	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
	}

	static String shown(Activity a) {
		// Joining with | lets neighbouring labels be matched as one string, such as a chapter
		// title followed by its count and pass state.
		return String.join("|", Host.texts(a));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Picks an option (1..5) on the page the flipper shows. */
	static void pick(Activity a, int option) {
		View page = ((android.widget.ViewFlipper) a.findViewById(R.id.exercise_main_panel)).getCurrentView();
		page.findViewById(RADIOS[option - 1]).performClick();
		ShadowLooper.idleMainLooper();
	}

	static <T extends Activity> T open(Activity from, int button) {
		click(from, button);
		return Host.follow(from);
	}

	static <T extends Activity> T row(Activity list, int listId, int position) {
		// Callers pass 0 as listId for screens that are a ListActivity, where the id is not used.
		ListView lv = list instanceof ListActivity ? ((ListActivity) list).getListView()
				: (ListView) list.findViewById(listId);
		// The row's position doubles as its id.
		lv.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		return Host.follow(list);
	}

	static AlertDialog dialog(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(d).getMessage().toString());
		return d;
	}

	static void answer(AlertDialog d, int which) {
		d.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Presses and releases Back, as the phone delivers it. */
	static void backKey(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	static String query(Activity a, String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("question.db").getPath(), null, 0);
		Cursor c = db.rawQuery(sql, null);
		// Returns the first two columns of the first row as "a,b", or null when no row matches,
		// e.g. "1,1" for chapter 1, course 1.
		String row = c.moveToFirst() ? c.getString(0) + "," + c.getString(1) : null;
		c.close();
		db.close();
		return row;
	}

	static int resId(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** The number of stars a chapter row shows. */
	static int stars(ChapterTricksActivity list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.chapter_tricks_list);
		View row = lv.getAdapter().getView(position, null, lv);
		int n = 0;
		// A star counts only when its image is the filled-star drawable, so the result runs from 0
		// to 5.
		for (int id : new int[] {R.id.question_star0, R.id.question_star1, R.id.question_star2, R.id.question_star3, R.id.question_star4}) {
			ImageView star = (ImageView) row.findViewById(id);
			n += star.getDrawable() != null
					&& shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_difficulty_star_n ? 1 : 0;
		}
		return n;
	}

	@Test
	public void lessonExerciseAnswersFavouritesMovesAndExits() {
		LessonExerciseActivity list = open(Host.launch(), R.id.btn_sjlx);
		assertTrue(shown(list).contains("第一章 基础护理（示例）|共5题"));
		LessonExercisePractiseActivity p = row(list, R.id.lesson_exercise_list, 0);
		Map q0 = p.questions.get(0);
		assertTrue(CHAPTER1.contains(q0.get("question")));
		assertTrue(shown(p).contains("1." + q0.get("question")));
		// The first question is read from the screen's list rather than assumed, and the wrong
		// option is chosen from its answer: 2 when the answer is 1, otherwise 1.
		int wrong = "1".equals(q0.get("answer")) ? 2 : 1;
		pick(p, wrong);
		// The answer code maps to a letter, so "2" gives B.
		assertTrue(shown(p).contains("答案是：" + (char) ('A' + Integer.parseInt((String) q0.get("answer")) - 1)));
		// A wrong pick leaves 0 right of 1 answered.
		assertEquals("0/1", p.labelText.getText().toString());
		assertEquals("1,1", query(p, "select chapterid, courseid from wrongrecord where questionid = " + q0.get("questionid")));
		click(p, R.id.btn_favor);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1,1", query(p, "select chapterid, courseid from collectrecord where questionid = " + q0.get("questionid")));
		click(p, R.id.btn_next);
		assertTrue(shown(p).contains("2." + p.questions.get(1).get("question")));
		click(p, R.id.btn_previous);
		// Two previous clicks from page 2 land back on page 1, whose answer text is still shown.
		click(p, R.id.btn_previous);
		assertTrue(shown(p).contains("1." + q0.get("question")));
		assertTrue(shown(p).contains("答案是："));
		backKey(p);
		// Negative keeps the screen open; the positive answer through the top back returns to the
		// lesson list.
		answer(dialog("确认退出本次考核?"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(p.isFinishing());
		click(p, R.id.top_back);
		answer(dialog("确认退出本次考核?"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(LessonExerciseActivity.class, Host.follow(p).getClass());
	}

	/** Answers chapter tricks' questions in order with the given options (0 skips one). */
	static ChapterTricksPractiseActivity tricks(ChapterTricksActivity list, int row, int... options) {
		ChapterTricksPractiseActivity p = row(list, R.id.chapter_tricks_list, row);
		for (int i = 0; i < options.length; i++) {
			// The first option goes to the page already shown and each later one moves a page
			// first, so options[i] answers page i + 1.
			if (i > 0) {
				click(p, R.id.btn_next);
			}
			if (options[i] > 0) {
				pick(p, options[i]);
			}
		}
		return p;
	}

	@Test
	public void chapterTricksPractisesFinishesAndSavesThePassRate() {
		ChapterTricksActivity list = open(Host.launch(), R.id.btn_zjgg);
		assertTrue(shown(list).contains("第一章 基础护理（示例）|共5题|未通过"));
		// Option 2 on question 1101, whose answer is A, is a wrong answer.
		ChapterTricksPractiseActivity p = tricks(list, 0, 2);
		assertTrue(shown(p).contains("1." + Q1101));
		assertTrue(shown(p).contains("答案是：A \n示例解析：成人安静时脉搏一般为60～100次/分。"));
		assertEquals("4/5", p.titleLabel.getText().toString());
		assertEquals("1,1", query(p, "select chapterid, courseid from wrongrecord where questionid = 1101"));
		click(p, R.id.btn_favor);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1,1", query(p, "select chapterid, courseid from collectrecord where questionid = 1101"));
		click(p, R.id.btn_next);
		assertTrue(shown(p).contains("2." + Q1102));
		// Options 2 to 5 on questions 2 to 5; with 1101 wrong the final score is 4, so these four
		// are all right.
		for (int option = 2; option <= 5; option++) {
			pick(p, option);
			click(p, R.id.btn_next);
		}
		assertTrue(shown(p).contains("5." + Q1105));
		click(p, R.id.btn_previous);
		assertTrue(shown(p).contains("4.示例题：无菌包"));
		// Finishing from page 4 with all five answered asks with zero left.
		click(p, R.id.btn_finish);
		answer(dialog("您还有0题没有回答，确认退出本次考核?"), DialogInterface.BUTTON_POSITIVE);
		ChapterTricksResultActivity r = Host.follow(p);
		assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(r).contains("4"));
		assertEquals(R.drawable.passed_exam, resId(r.findViewById(R.id.exam_result_bg)));
		// ispassed holds the percentage, 4 of 5 giving 80, and chapternumber the question count of
		// 5.
		assertEquals("80,5", query(r, "select ispassed, chapternumber from chapter where courseid = 1 and chapterid = 1"));
		click(r, R.id.btn_exit);
		ChapterTricksActivity back = Host.follow(r);
		assertTrue(shown(back).contains("第一章 基础护理（示例）|共5题|通过"));
		// The stars follow the number right: 4 here, and 3 in the next test.
		assertEquals(4, stars(back, 0));
	}

	@Test
	public void chapterTricksPassesAtSixtyPercentAndFailsBelow() {
		ChapterTricksActivity list = open(Host.launch(), R.id.btn_zjgg);
		// chapter 1 answers 1..5: three right, two unanswered; left by the top back, cancelled once
		ChapterTricksPractiseActivity p = tricks(list, 0, 1, 2, 3);
		click(p, R.id.top_back);
		answer(dialog("您还有2题没有回答，确认退出本次考核?"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(p.isFinishing());
		click(p, R.id.top_back);
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		ChapterTricksResultActivity r = Host.follow(p);
		assertEquals(R.drawable.passed_exam, resId(r.findViewById(R.id.exam_result_bg)));
		backKey(r);
		list = Host.follow(r);
		assertTrue(shown(list).contains("第一章 基础护理（示例）|共5题|通过"));
		assertEquals(3, stars(list, 0));
		// chapter 2 answers 3,5,1,2,4: two right of five, left by the Back key
		p = tricks(list, 1, 3, 5, 2);
		backKey(p);
		// Back alone only opens the confirm dialog; the screen is left once it is accepted.
		assertFalse(p.isFinishing());
		answer(dialog("您还有2题没有回答，确认退出本次考核?"), DialogInterface.BUTTON_POSITIVE);
		r = Host.follow(p);
		assertTrue(shown(r).contains("2"));
		assertEquals(R.drawable.failed_exam, resId(r.findViewById(R.id.exam_result_bg)));
		assertEquals("40,5", query(r, "select ispassed, chapternumber from chapter where courseid = 1 and chapterid = 2"));
	}

	@Test
	public void chapterWithNoQuestionsShowsNoPageAndScoresZero() {
		Activity main = Host.launch();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("question.db").getPath(), null, 0);
		// Emptying chapter 3 gives a practise screen with no pages; finishing still writes a row
		// with 0% and a chapternumber of 5.
		db.execSQL("delete from question where course = 1 and chapter = 3");
		db.close();
		ChapterTricksActivity list = open(main, R.id.btn_zjgg);
		ChapterTricksPractiseActivity p = row(list, R.id.chapter_tricks_list, 2);
		assertEquals(0, ((android.widget.ViewFlipper) p.findViewById(R.id.exercise_main_panel)).getChildCount());
		click(p, R.id.btn_finish);
		answer(dialog("您还有0题没有回答，确认退出本次考核?"), DialogInterface.BUTTON_POSITIVE);
		ChapterTricksResultActivity r = Host.follow(p);
		assertTrue(shown(r).contains("0"));
		assertEquals(R.drawable.failed_exam, resId(r.findViewById(R.id.exam_result_bg)));
		assertEquals("0,5", query(r, "select ispassed, chapternumber from chapter where courseid = 1 and chapterid = 3"));
	}

	@Test
	public void classifyExerciseByTypeThenChapter() {
		ClassifyExerciseActivity types = open(Host.launch(), R.id.btn_fllx);
		// Type 1 holds four questions, two of them in chapter 1: 1101 and then 1105.
		assertTrue(shown(types).contains("题型 1|共有4题"));
		ClassifyExerciseChapterActivity chapters = row(types, 0, 0);
		assertTrue(shown(chapters).contains("第1章|共有2题"));
		ClassifyExercisePractiseActivity p = row(chapters, 0, 0);
		assertTrue(shown(p).contains("1.示例题：成人安静时正常脉搏为每分钟多少次？"));
		// Option 1 is the right answer for 1101.
		pick(p, 1);
		assertTrue(shown(p).contains("答案是：A"));
		assertEquals("1/2", p.progressLabel.getText().toString());
		click(p, R.id.btn_next);
		assertTrue(shown(p).contains("2." + Q1105));
		pick(p, 1);
		// 1105's answer is E, so option 1 is wrong and gets recorded.
		assertTrue(shown(p).contains("答案是：E"));
		assertEquals("1,1", query(p, "select chapterid, courseid from wrongrecord where questionid = 1105"));
		click(p, R.id.btn_favor);
		// A second favourite of the same question is refused with the already-collected toast.
		click(p, R.id.btn_favor);
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
		assertEquals("1,1", query(p, "select chapterid, courseid from collectrecord where questionid = 1105"));
		click(p, R.id.btn_next);
		// Next on the last page stays on it.
		assertTrue(shown(p).contains("2." + Q1105));
		click(p, R.id.btn_previous);
		click(p, R.id.btn_previous);
		assertTrue(shown(p).contains("1." + Q1101));
		backKey(p);
		assertEquals(ClassifyExerciseActivity.class, Host.follow(p).getClass());
	}

	@Test
	public void rankTestByStarLevelThenChapter() {
		RankTestActivity levels = open(Host.launch(), R.id.btn_xjcs);
		assertTrue(shown(levels).contains("星级 2|共有4题"));
		// Row 1 of the levels is star level 2, which holds four questions.
		RankTestChapterActivity chapters = row(levels, 0, 1);
		assertTrue(shown(chapters).contains("第1章|共有2题"));
		RankTestPractiseActivity p = row(chapters, 0, 0);
		assertTrue(shown(p).contains("1." + Q1102));
		pick(p, 1);
		assertTrue(shown(p).contains("答案是：B"));
		// The wrong answer gives 0 of 2; option 5 on 1105 is right and raises it to 1/2.
		assertEquals("0/2", p.titleLabel.getText().toString());
		assertEquals("1,1", query(p, "select chapterid, courseid from wrongrecord where questionid = 1102"));
		click(p, R.id.btn_favor);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1,1", query(p, "select chapterid, courseid from collectrecord where questionid = 1102"));
		click(p, R.id.btn_next);
		assertTrue(shown(p).contains("2." + Q1105));
		pick(p, 5);
		assertEquals("1/2", p.titleLabel.getText().toString());
		click(p, R.id.btn_next);
		assertTrue(shown(p).contains("2." + Q1105));
		click(p, R.id.btn_previous);
		assertTrue(shown(p).contains("1." + Q1102));
		backKey(p);
		assertEquals(RankTestActivity.class, Host.follow(p).getClass());
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Opens a practice screen, lets the system end it, and tells whether its database was closed. */
	static <T extends Activity> boolean closedWhenEnded(Class<T> cls, Intent intent, String dao, String db)
			throws Exception {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		SQLiteDatabase database = (SQLiteDatabase) field(field(c.get(), dao), db);
		c.pause().stop().destroy();
		return !database.isOpen();
	}

	@Test
	public void practiceScreensCloseTheirDatabaseWhenTheSystemEndsThem() throws Exception {
		// Launch only puts the bank in place; each screen is then built straight from an intent.
		Host.launch();
		assertTrue(closedWhenEnded(LessonExercisePractiseActivity.class,
				new Intent().putExtra("chapterId", 1), "dbHelper", "database"));
		assertTrue(closedWhenEnded(ChapterTricksPractiseActivity.class,
				new Intent().putExtra("chapterId", 1), "database", "database"));
		// Rank tests take the chapter and the star level under their own extra names.
		assertTrue(closedWhenEnded(RankTestPractiseActivity.class,
				new Intent().putExtra("chapter", 1).putExtra("rankclass", 2), "rankDatabase", "db"));
	}
}
