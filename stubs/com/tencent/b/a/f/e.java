// Stand-in (host, not project code): the WeChat OpenSDK API factory, as the app's code names it
// (com.tencent.b.a.f.e).
package com.tencent.b.a.f;

import android.content.Context;

/**
 * Ignores context and appId and returns a fresh object, unlike the SDK factory, which builds its
 * API from both.
 */
public final class e {
	private e() {
	}

	/** Creates the API for the given app id. */
	public static a a(Context context, String appId) {
		return new a();
	}
}
