// Stand-in (host, not project code): the WeChat OpenSDK pay request, as the app's code names it
// (com.tencent.b.a.e.a). The fields NetworkRequestRunnable fills and CheckPasswordActivity logs.
package com.tencent.b.a.e;

public class a {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timestamp;
	public String packageValue;
	public String sign;
}
