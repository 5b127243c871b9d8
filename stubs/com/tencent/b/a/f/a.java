// Stand-in (host, not project code): the WeChat OpenSDK API, as the app's code names it
// (com.tencent.b.a.f.a). Billing answers unpaid: no WeChat is installed on this device, nothing is
// sent, and a pay callback carries a not-paid result unless a test calls setPayResult.
package com.tencent.b.a.f;

import android.content.Intent;

public class a {
	private static final int NOT_PAID = -1;

	private static int payResult = NOT_PAID;

	/** Test hook, for tests only: the error code the next pay callback carries (one callback). */
	public static synchronized void setPayResult(int errCode) {
		payResult = errCode;
	}

	private static synchronized int takePayResult() {
		int result = payResult;
		payResult = NOT_PAID;
		return result;
	}

	a() {
	}

	/** Registers the app with WeChat: not installed, so it fails. */
	public boolean a(String appId) {
		return false;
	}

	/** Whether WeChat is installed: it is not. */
	public boolean a() {
		return false;
	}

	/** Sends the pay request: nothing is installed to send it to. */
	public boolean a(com.tencent.b.a.e.a req) {
		return false;
	}

	/** Handles the intent WeChat starts the callback with: hands the handler a pay response. */
	public boolean a(Intent intent, b handler) {
		// This ignores the intent, unlike the WeChat SDK, which reads the response from it.
		com.tencent.b.a.b.b resp = new com.tencent.b.a.b.b() {
			@Override
			public int a() {
				return 5;
			}
		};
		resp.a = takePayResult();
		handler.a(resp);
		return true;
	}
}
