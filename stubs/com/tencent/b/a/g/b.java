// Stand-in (host, not project code): the WeChat OpenSDK log, as the app's code names it
// (com.tencent.b.a.g.b).
package com.tencent.b.a.g;

import android.util.Log;

public final class b {
	private b() {
	}

	/** Logs an error line. */
	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}
}
