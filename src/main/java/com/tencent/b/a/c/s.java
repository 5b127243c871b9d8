/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 19; a(Bundle) also copies the launch extra
 * message into e.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class s extends com.tencent.b.a.b.b {
	
	public s() {}
	
	public s(Bundle bundle) {
		a(bundle);
	}
	
	@Override
	public int a() {
		return 19;
	}
	
	@Override
	public void a(Bundle bundle) {
		super.a(bundle);
		e = bundle.getString("_launch_wxminiprogram_ext_msg");
	}
	
	public String e;
}
