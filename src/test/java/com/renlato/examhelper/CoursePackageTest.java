/*
 * Opens the course package panel from the main screen's left button and checks that only course 1
 * can be chosen while the app is unregistered. Each test reads the choice in two places, the
 * Setting preferences' COURSE key and the application's course, through assertCourseOne.
 */
package com.renlato.examhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.renlato.examhelper.activity.ChapterTricksActivity;
import com.renlato.examhelper.activity.ClassifyExerciseActivity;
import com.renlato.examhelper.activity.LessonExerciseActivity;
import com.renlato.examhelper.activity.MockExamListActivity;
import com.renlato.examhelper.activity.RankTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The course package panel (main screen's left button): course 1 only while unregistered. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageTest {
	private Activity main;

	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
		main = Host.launch();
		main.findViewById(R.id.main_left).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void assertCourseOne() {
		// The default of 1 in getInt means an absent key also passes, which is why the
		// application's own value is checked alongside.
		assertEquals(1, main.getSharedPreferences("Setting", 0).getInt("COURSE", 1));
		assertEquals(1, ((MyApp) main.getApplicationContext()).getCourse());
	}

	@Test
	public void courseOneIsChosenAndStartReturnsToTheWorkingIndex() {
		assertTrue(((RadioButton) main.findViewById(R.id.radio1)).isChecked());
		// Course 2 is clicked first so that clicking course 1, already checked at start, becomes a
		// fresh selection that can raise the default-pack toast.
		main.findViewById(R.id.radio2).performClick();
		main.findViewById(R.id.radio1).performClick();
		assertEquals("练习包设置为默认选包", ShadowToast.getTextOfLatestToast());
		assertCourseOne();
		main.findViewById(R.id.course_start).performClick();
		// Parallel arrays: the button at index i must open screens[i], and after start these
		// practice buttons are reachable on the main screen.
		int[] buttons = { R.id.btn_mnks, R.id.btn_xjcs, R.id.btn_zjgg, R.id.btn_sjlx, R.id.btn_fllx };
		Class<?>[] screens = { MockExamListActivity.class, RankTestActivity.class, ChapterTricksActivity.class,
				LessonExerciseActivity.class, ClassifyExerciseActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void coursesTwoAndThreeAreRefusedWhileUnregistered() {
		for (int radio : new int[] { R.id.radio2, R.id.radio3 }) {
			// Reset for each radio so each refusal toast is checked on its own rather than left
			// over from the previous click.
			ShadowToast.reset();
			main.findViewById(radio).performClick();
			assertEquals("未注册，只能使用练习包", ShadowToast.getTextOfLatestToast());
			assertCourseOne();
		}
	}
}
