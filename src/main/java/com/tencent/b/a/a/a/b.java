/*
 * Plain data holder: three strings, a long and a Bundle, all public.
 */
package com.tencent.b.a.a.a;

import android.os.Bundle;

public final class b {
public String a ;
public String b ;
public String c ;
public long d ;
public Bundle e ;
}
