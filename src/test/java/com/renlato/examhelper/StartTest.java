package com.renlato.examhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
	}

	@Test
	public void startCopiesTheBankAndLandsOnTheMainScreenUnregistered() {
		Activity main = Host.launch();
		assertEquals(NurseExamHelperActivity.class, main.getClass());
		assertTrue(main.getDatabasePath("question.db").length() > 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未注册版本"));
		assertTrue(Host.texts(main).contains("模拟考试"));
	}
}
