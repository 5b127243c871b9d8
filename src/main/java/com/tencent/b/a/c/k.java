/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 15; a(Bundle) also copies the join-chatroom
 * extra message into e.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class k extends com.tencent.b.a.b.b {
	
	public k() {}
	
	public k(Bundle bundle) {
		a(bundle);
	}
	
	@Override
	public int a() {
		return 15;
	}
	
	@Override
	public void a(Bundle bundle) {
		super.a(bundle);
		e = bundle.getString("_wxapi_join_chatroom_ext_msg");
	}
	
	public String e;
}
