// Stand-in (host, not project code): the WeChat OpenSDK response base, as the app's code names it
// (com.tencent.b.a.b.b). Written from how our code calls it; only the called members.
package com.tencent.b.a.b;

import android.os.Bundle;

public abstract class b {
	/** Error code of the response: 0 means success (paid), anything else means not paid. */
	public int a;

	/** Response type (the pay response is 5). */
	public abstract int a();

	/** Subclasses read their own fields from the bundle; the base carries nothing from it. */
	public void a(Bundle bundle) {
	}
}
