/*
 * Sends activity.signedParams to Constants.getCodeUrl, reads the reply as a JSON object and stores
 * its message in activity.payText. It sets activity.countdown to 1 only when result is the string
 * success, then hands a CheckPasswordToast to activity.handler to show payText.
 */
package com.renlato.examhelper.activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.HttpHelper;
import com.renlato.examhelper.crypto.Logger;

final class CheckPasswordRequest implements Runnable {
	final CheckPasswordActivity activity;
	
	CheckPasswordRequest(CheckPasswordActivity iActivity) {
		activity = iActivity;
	}
	public final void run() {
		String strCode = HttpHelper.postXml(Constants.getCodeUrl, activity.signedParams);
		Logger.info("@@@@@@@@@########strCode");
		
		try {
			
			activity.responseJson = new JSONObject(strCode.toString().trim());
			// 将key组装到map中
			Iterator<String> iteratorKeys = activity.responseJson.keys();
			//初始化map
			Map<String, Object> map = new HashMap<String, Object>();
			while(iteratorKeys.hasNext()){
				String key = iteratorKeys.next();
				Object value = activity.responseJson.get(key);
				map.put(key, value);
				Logger.info("map   key="+key);
			}
			
			activity.payText = map.get("message").toString();
			
			// equals is called on the literal, so a missing or non-string result just leaves
			// countdown unchanged.
			if("success".equals(map.get("result"))){
				activity.countdown = 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.payText = Constants.requestFailedMessage;
		}
		// The toast is posted even after a JSON failure, and then shows the failure message.
		activity.handler.post(new CheckPasswordToast(this));
	}
}
