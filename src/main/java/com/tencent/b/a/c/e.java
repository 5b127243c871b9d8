/*
 * Subclass of com.tencent.b.a.b.b whose a() returns 16. a(Bundle) calls the superclass's a, then
 * stores the card list string in e only when it is non-empty, otherwise logging and leaving e
 * unchanged.
 */
package com.tencent.b.a.c;

import android.os.Bundle;

public final class e extends com.tencent.b.a.b.b {
	
	public e() {}
	
	public e(Bundle bundle) {
		a(bundle);
	}
	
	@Override
	public int a() {
		return 16;
	}
	
	@Override
	public void a(Bundle bundle) {
        super.a(bundle);
        String cardList = bundle.getString("_wxapi_choose_card_from_wx_card_list");
        if (cardList != null && cardList.length() > 0) {
            this.e = cardList;
        }
        else {
            com.tencent.b.a.g.b.b("MicroMsg.ChooseCardFromWXCardPackage", "cardItemList is empty!");
        }
    }

    public String e;

}
