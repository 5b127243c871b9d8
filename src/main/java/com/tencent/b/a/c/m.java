/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 12; a(Bundle) also copies the open-webview
 * result string into e.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class m extends com.tencent.b.a.b.b {
	
	public m() {}
	
	public m(Bundle bundle) {
		a(bundle);
	}
	
	@Override
	public int a() {
		return 12;
	}

	@Override
	public void a(Bundle bundle) {
		super.a(bundle);
		e = bundle.getString("_wxapi_open_webview_result");
	}
	
	public String e;
}
