/*
 * Drives the account screen, reached from the main screen's right button, through its phone and
 * code form, and checks what the app posts to the local licence server and what it shows when that
 * server refuses. setUp prepares the device and server, clears recorded requests, launches to the
 * main screen and follows it to the account screen, which every test then shares through the
 * account field. Requests run off the main thread, so tests poll with await, which also drains the
 * main looper so the reply's toast can be posted.
 */
package com.renlato.examhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renlato.examhelper.activity.CheckPasswordActivity;
import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.Logger;
import com.renlato.examhelper.crypto.SettingsStore;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account screen's login form against the licence server stand-in, which refuses. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * A full-length phone number; the validation test uses its first seven digits, which the form
	 * rejects.
	 */
	static final String PHONE = "13812345678";
	/**
	 * The toast text expected whenever the licence server refuses a request.
	 */
	static final String REFUSAL = "服务器拒绝了请求，本机未获授权";

	private Activity account;

	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
		// Host keeps one static server that can outlive a test, so bodies recorded earlier are
		// cleared or lastBody could return an old request.
		Host.licenceServer.clear();
		Activity main = Host.launch();
		// Resets toasts so the unregistered notice shown during launch cannot satisfy await's
		// check for a toast.
		ShadowToast.reset();
		main.findViewById(R.id.main_right).performClick();
		account = Host.follow(main);
		assertEquals(CheckPasswordActivity.class, account.getClass());
	}

	/** Polls (up to 5 s) for the background request to post back, running the main looper. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Idling after each sleep is what lets the background request's posted callback run on
			// the test thread; without it the toast would never appear.
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private void fill(String phone, String code) {
		((EditText) account.findViewById(R.id.loginInfoTelephoneET)).setText(phone);
		((EditText) account.findViewById(R.id.loginInfoCodeET)).setText(code);
	}

	/**
	 * Builds the exact body the app sends: the phone doubles as deviceNo and the IMEI comes from
	 * Host's telephony set-up, so xml("1234") wraps code 1234 between the phone and the IMEI.
	 */
	private static String xml(String code) {
		return "<xml><telephone>" + PHONE + "</telephone><code>" + code + "</code><imei>" + Host.IMEI
				+ "</imei><deviceNo>" + PHONE + "</deviceNo></xml>";
	}

	@Test
	public void getCodePostsThePhoneShowsTheAnswerAndCountsDown() throws Exception {
		fill(PHONE, "");
		Button code = (Button) account.findViewById(R.id.loginInfoCodeBT);
		code.performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(REFUSAL, ShadowToast.getTextOfLatestToast());
		assertEquals(xml(""), Host.licenceServer.lastBody("/nurse/Getcode"));
		// Right after the click the button shows a 10-second countdown and is disabled; idling ten
		// seconds of main-looper time runs it out and restores the original label.
		assertEquals("10秒", code.getText().toString());
		assertFalse(code.isEnabled());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals("获取验证码", code.getText().toString());
		assertTrue(code.isEnabled());
	}

	@Test
	public void loginAndRegisterPostToLoginShowTheRefusalAndLeaveTheAppUnregistered() throws Exception {
		// The log is deleted first so the check at the end sees only what these two submissions
		// wrote.
		File log = new File(Logger.logDir + Logger.logFileName);
		log.delete();
		// Login and register are both expected to post the same body to the same /nurse/Login
		// path.
		for (int button : new int[] { R.id.loginLoginBT, R.id.loginRegisterBT }) {
			Host.licenceServer.clear();
			ShadowToast.reset();
			fill(PHONE, "1234");
			account.findViewById(button).performClick();
			// A dialog shows while the request is in flight and is dismissed once the refusal
			// arrives.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(REFUSAL, ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(xml("1234"), Host.licenceServer.lastBody("/nurse/Login"));
			assertEquals(View.VISIBLE, account.findViewById(R.id.loginLayout).getVisibility());
		}
		SettingsStore store = new SettingsStore(account);
		assertFalse(store.isRegistered());
		assertEquals("", store.loadInfo().getTelephone());
		String logged = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		// Neither the phone number nor the IMEI may appear in the written log.
		assertFalse(logged.contains(PHONE) || logged.contains(Host.IMEI));
	}

	@Test
	public void aReplyThatIsNotJsonShowsTheFailure() throws Exception {
		String getCodeUrl = Constants.getCodeUrl;
		// Pointing the code URL at a path the server has no handler for gives a reply that is not
		// JSON; finally restores the static so later tests in the same JVM use the real path.
		Constants.getCodeUrl = Constants.baseUrl + "/nurse/Missing";
		try {
			fill(PHONE, "");
			account.findViewById(R.id.loginInfoCodeBT).performClick();
			await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		} finally {
			Constants.getCodeUrl = getCodeUrl;
		}
	}

	@Test
	public void aShortPhoneOrAnEmptyCodeWarnsAndPostsNothing() throws Exception {
		// Each case is phone, code, button: a seven-digit phone with login, an empty code with
		// register, and both faults with the get-code button.
		Object[][] cases = { { "1381234", "1234", R.id.loginLoginBT }, { PHONE, "", R.id.loginRegisterBT },
				{ "1381234", "", R.id.loginInfoCodeBT } };
		for (Object[] c : cases) {
			fill((String) c[0], (String) c[1]);
			account.findViewById((Integer) c[2]).performClick();
			ShadowLooper.idleMainLooper();
			AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("请检查您填写的信息！", shadowOf(warning).getMessage().toString());
			warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(warning.isShowing());
		}
		// Gives any background post time to reach the server before checking that nothing was
		// recorded.
		Thread.sleep(300);
		assertNull(Host.licenceServer.lastBody("/nurse/Login"));
		assertNull(Host.licenceServer.lastBody("/nurse/Getcode"));
	}

	@Test
	public void theBackKeyAndTheBackButtonReturnToTheMainScreen() {
		account.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(NurseExamHelperActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		account.findViewById(R.id.backBT).performClick();
		assertEquals(NurseExamHelperActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertTrue(account.isFinishing());
	}
}
