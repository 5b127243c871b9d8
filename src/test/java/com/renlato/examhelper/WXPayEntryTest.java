/*
 * Builds the pay callback activity directly from an explicit intent and checks both outcomes. With
 * no pay result set, the screen toasts its notice, finishes and posts nothing; with a result of 0
 * it posts a query to the licence server, toasts the refusal, starts the account screen and leaves
 * the app unregistered. setUp clears recorded requests so lastBody sees only this test's query.
 */
package com.renlato.examhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renlato.examhelper.activity.CheckPasswordActivity;
import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.SettingsStore;
import com.renlato.examhelper.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The WeChat pay callback screen, started as WeChat would start it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {
	@Before
	public void setUp() throws Exception {
		Host.setUpDevice();
		Host.licenceServer.clear();
	}

	private static Activity callback() {
		// An explicit component intent with no extras, as an outside caller would send it.
		Intent intent = new Intent().setClassName("com.renlato.examhelper", WXPayEntryActivity.class.getName());
		Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void anUnpaidCallbackShowsItsNoticeAndFinishes() throws Exception {
		Activity activity = callback();
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Gives any background request time to arrive before checking that no query was recorded.
		Thread.sleep(300);
		assertNull(Host.licenceServer.lastBody("/nurse/Query"));
	}

	@Test
	public void aPaidCallbackQueriesTheServerWhichRefuses() throws Exception {
		// Unlike the test above, which sets no result and sees no query posted, this one sets the
		// result before the screen is built.
		com.tencent.b.a.f.a.setPayResult(0);
		Activity activity = callback();
		assertTrue(activity.isFinishing());
		// The query runs off the main thread, so the refusal toast is awaited with the account
		// test's poller.
		AccountTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("未查询到支付记录", ShadowToast.getTextOfLatestToast());
		assertEquals("<xml><telephone></telephone><imei></imei><deviceNo></deviceNo><prepayId></prepayId></xml>",
				Host.licenceServer.lastBody("/nurse/Query"));
		// After the refusal the callback screen starts the account screen.
		assertEquals(CheckPasswordActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(new SettingsStore(activity).isRegistered());
	}

	@Test
	public void aQueryReplyThatIsNotJsonShowsTheFailure() throws Exception {
		String queryUrl = Constants.queryUrl;
		// As in the account test, a path with no handler gives a non-JSON reply; the static URL is
		// restored in finally for later tests.
		Constants.queryUrl = Constants.baseUrl + "/nurse/Missing";
		try {
			com.tencent.b.a.f.a.setPayResult(0);
			callback();
			AccountTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		} finally {
			Constants.queryUrl = queryUrl;
		}
	}
}
