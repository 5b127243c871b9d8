/*
 * Checks the first start and a repeat start of the app. The first start must copy the question
 * bank to question.db, land on the main screen and toast the unregistered notice; the second must
 * keep a bank it already finds, shown by a wrongrecord row written between the two launches still
 * being there afterwards.
 */
package com.renlato.examhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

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
		// A length above zero shows the bank file was written at the app's database path.
		assertTrue(main.getDatabasePath("question.db").length() > 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未注册版本"));
		assertTrue(Host.texts(main).contains("模拟考试"));
	}

	@Test
	public void aSecondStartKeepsTheBankItFound() {
		Activity main = Host.launch();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("question.db").getPath(), null, 0);
		ContentValues row = new ContentValues();
		row.put("questionid", 1101);
		row.put("chapterid", 1);
		row.put("courseid", 1);
		// This row is what shows the second launch kept the existing file instead of replacing it.
		db.insert("wrongrecord", null, row);
		db.close();

		main = Host.launch();
		db = SQLiteDatabase.openDatabase(main.getDatabasePath("question.db").getPath(), null, 0);
		assertFalse(db.rawQuery("select * from wrongrecord", null).getCount() == 0);
		db.close();
	}
}
