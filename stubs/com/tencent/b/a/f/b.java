// Stand-in (host, not project code): the WeChat OpenSDK callback handler, as the app's code names it
// (com.tencent.b.a.f.b); WXPayEntryActivity implements it.
package com.tencent.b.a.f;

public interface b {
	/** Receives a response (the pay result). */
	void a(com.tencent.b.a.b.b resp);
}
