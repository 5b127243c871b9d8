/*
 * Background job that posts the token and password through HttpHelper.postXml, parses the reply as
 * JSON and copies every key into a map. For actions other than PAY, a "success" result fills and
 * saves the user info, and the reply's message is kept in payText. For PAY, the map fills the
 * activity's payment request fields. Results reach the UI through activity fields, and after the
 * try block a RequestDoneRunnable is posted to the activity's handler, also after a JSONException.
 */
package com.renlato.examhelper.activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.HttpHelper;
import com.renlato.examhelper.crypto.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class NetworkRequestRunnable implements Runnable {
	final CheckPasswordActivity activity;
	final String action;
	final String password;
	final String token;

	NetworkRequestRunnable(CheckPasswordActivity activity, String token,
			String password, String action) {
		this.activity = activity;
		this.token = token;
		this.password = password;
		this.action = action;
	}

	public final void run() {
		// Both flags start at 0, so a reply that fails to parse leaves timeoutSeconds at 0 and
		// RequestDoneRunnable skips result handling.
		activity.timeoutSeconds = 0;
		activity.countdown = 0;
		String jsonString = HttpHelper.postXml(token, password);
		Logger.info("获取token str");

		try {
			activity.responseJson = new JSONObject(jsonString.toString()
					.trim());
			Iterator<String> it = activity.responseJson.keys();
			Map<String, Object> map = new HashMap<String, Object>();
			String key;
			Object value;
			// The loop update logs each key after its value is copied into the map.
			for (; it.hasNext(); Logger.info((new StringBuilder("map   key="))
					.append(key).toString())) {
				key = it.next();
				value = activity.responseJson.get(key);
				map.put(key, value);
			}

			if (!"PAY".equals(action)) {
				if ("success".equals(map.get("result"))) {
					// Telephone and IMEI are read unconditionally, while device number, start time
					// and end time below are copied only when present.
					activity.userInfo.setTelephone(map.get(Constants.telephoneKey)
							.toString());
					activity.userInfo
							.setImei(map.get(Constants.imeiKey).toString());

					if (map.get(Constants.deviceNoKey) != null) {
						activity.userInfo.setDeviceNo(map.get(
								Constants.deviceNoKey).toString());
					}

					if (map.get(Constants.startTimeKey) != null) {
						activity.userInfo.setStartTime(map.get(
								Constants.startTimeKey).toString());
					}

					if (map.get(Constants.endTimeKey) != null) {
						activity.userInfo.setEndTime(map.get(
								Constants.endTimeKey).toString());
					}
					activity.userStore.saveInfo(activity.userInfo);
					// countdown becomes 1 only when the result is "success" and the user info has
					// been saved.
					activity.countdown = 1;
				}
				activity.payText = map.get("message").toString();
			} else {
				activity.payRequest.appId = map.get("appid")
						.toString();
				activity.payRequest.partnerId = map.get("partnerid")
						.toString();
				activity.payRequest.prepayId = map.get("prepayid")
						.toString();
				activity.payRequest.packageValue = map.get(
						"package").toString();
				activity.payRequest.nonceStr = map.get("noncestr")
						.toString();
				activity.payRequest.timestamp = map.get("timestamp")
						.toString();
				activity.payRequest.sign = map.get("sign").toString();
				Constants.emptyValue = "";
				
				// The prepay id is also kept in the shared static Constants.emptyValue, where
				// other classes can read it.
				Constants.emptyValue = activity.responseJson.getString("prepayid");
				Logger.info("开始支付接收参数");
			}
			// Reached only when parsing and field copying finish; RequestDoneRunnable acts only
			// when this value is 1.
			activity.timeoutSeconds = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.handler.post(new RequestDoneRunnable(this));
	}
}
