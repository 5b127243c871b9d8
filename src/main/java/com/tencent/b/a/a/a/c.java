/*
 * Joins prefix (skipped when null), value, suffix and a fixed tail, passes characters 1 to 8 to
 * d.a, and returns its bytes.
 */
package com.tencent.b.a.a.a;

import com.tencent.b.a.g.d;

public final class c {
public static byte[] a(String prefix, int value, String suffix) {
    StringBuffer buffer = new StringBuffer();
    if (prefix != null) {
        buffer.append(prefix);
    }
    return d.a(buffer.append(value).append(suffix).append("mMcShCsTr").toString().substring(1, 9).getBytes()).getBytes();
}
}
