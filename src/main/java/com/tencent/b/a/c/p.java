/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 18. a(Bundle) calls the superclass's a, then
 * copies the subscribe-message template id, scene, action and reserved values into e, f, g and h;
 * a missing scene reads as 0, missing strings as null.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class p extends com.tencent.b.a.b.b {

	@Override
    public final int a() {
        return 18;
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        this.e = bundle.getString("_wxapi_subscribemessage_resp_templateid");
        this.f = bundle.getInt("_wxapi_subscribemessage_resp_scene");
        this.g = bundle.getString("_wxapi_subscribemessage_resp_action");
        this.h = bundle.getString("_wxapi_subscribemessage_resp_reserved");
    }

    public String e;
    public int f;
    public String g;
    public String h;
}
