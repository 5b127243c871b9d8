/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 17 and which reads nothing beyond the
 * superclass's a.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class i extends com.tencent.b.a.b.b {

    public i() {
    }

    public i(Bundle bundle) {
        super.a(bundle);
    }

    @Override
    public int a() {
        return 17;
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
    }
}
