/*
 * Holds package, class, content, flags and bundle fields; flags start at -1, and toString prints
 * all five.
 */
package com.tencent.b.a.a;

import android.os.Bundle;

public final class b{
	public String a;
	public String b;
	public String c;
	public Bundle e;

	public int d = -1;

	@Override
	public final String toString() {
		return "targetPkgName:" + a + ", targetClassName:" + b
				+ ", content:" + c + ", flags:" + d + ", bundle:" + e;
	}
}
