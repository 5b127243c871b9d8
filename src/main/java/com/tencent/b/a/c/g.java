/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 14; a(Bundle) also copies the create-chatroom
 * extra message into e, null when absent.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class g extends com.tencent.b.a.b.b {

    public g() {
    }
	
    public g(Bundle bundle) {
        a(bundle);
    }
    
    @Override
    public int a() {
        return 14;
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        this.e = bundle.getString("_wxapi_create_chatroom_ext_msg");
    }

    public String e;
}
