/*
 * Checks the main screen's tabs, its practice buttons and its Back handling after a plain launch.
 * opened clicks a view, drains the main looper and starts whatever the main screen started last,
 * returning its class; tab only clicks and drains. The info tab swaps its panel in place, while
 * the wrong, save and about tabs each start a screen that the test follows.
 */
package com.renlato.examhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.renlato.examhelper.activity.ChapterTricksActivity;
import com.renlato.examhelper.activity.ClassifyExerciseActivity;
import com.renlato.examhelper.activity.CollectRecordsActivity;
import com.renlato.examhelper.activity.LessonExerciseActivity;
import com.renlato.examhelper.activity.MockExamListActivity;
import com.renlato.examhelper.activity.RankTestActivity;
import com.renlato.examhelper.activity.RegisterInfoActivity;
import com.renlato.examhelper.activity.WrongRecordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private Activity main;

	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
		main = Host.launch();
	}

	private Class<?> opened(int viewId) {
		main.findViewById(viewId).performClick();
		// Draining the looper first lets any work the click posted run before the started intent
		// is read.
		ShadowLooper.idleMainLooper();
		return Host.follow(main).getClass();
	}

	private void tab(int radioId) {
		main.findViewById(radioId).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void tabsOpenTheirScreensAndTheAboutPanelShowsInPlace() {
		tab(R.id.radio_info);
		// The info tab fills the panel list with a single child holding the about view instead of
		// starting an activity, so the main screen stays open.
		assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.main_panel_list)).getChildCount());
		assertTrue(main.findViewById(R.id.main_about) != null);
		assertFalse(main.isFinishing());

		tab(R.id.radio_wrong);
		assertEquals(WrongRecordsActivity.class, Host.follow(main).getClass());
		tab(R.id.radio_save);
		assertEquals(CollectRecordsActivity.class, Host.follow(main).getClass());
		tab(R.id.radio_about);
		Activity info = Host.follow(main);
		assertEquals(RegisterInfoActivity.class, info.getClass());

		// The register-info screen's top back starts the main screen again and finishes itself.
		info.findViewById(R.id.top_back).performClick();
		assertEquals(NurseExamHelperActivity.class, Host.follow(info).getClass());
		assertTrue(info.isFinishing());
	}

	@Test
	public void everyPracticeButtonWorksAfterSwitchingTabs() {
		// Showing another tab's panel first and then returning to practice checks the buttons
		// still respond after the switch.
		tab(R.id.radio_info);
		tab(R.id.radio_practice);
		assertEquals(LessonExerciseActivity.class, opened(R.id.btn_sjlx));
		assertEquals(ChapterTricksActivity.class, opened(R.id.btn_zjgg));
		assertEquals(ClassifyExerciseActivity.class, opened(R.id.btn_fllx));
		assertEquals(RankTestActivity.class, opened(R.id.btn_xjcs));
		assertEquals(MockExamListActivity.class, opened(R.id.btn_mnks));
	}

	@Test
	public void backOnceWarnsAndBackTwiceLeaves() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first Back only shows the exit warning toast; a second Back, with no looper time
		// passed in between, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}
}
