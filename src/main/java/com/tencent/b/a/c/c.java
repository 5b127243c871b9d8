/*
 * Plain data holder with two public strings and one public int.
 */
package com.tencent.b.a.c;

public final class c {
	public String a;
	public String b;
	public int c;
}
