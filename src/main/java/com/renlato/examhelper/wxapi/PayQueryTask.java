/*
 * Background job that queries the payment result and records it on the waiting activity. It posts
 * the prepared XML to the query URL, parses the reply as JSON, copies each top-level key into the
 * activity's resultMap, and saves the user fields from the reply. The results go into
 * package-private fields of WXPayEntryActivity, which PayResultDisplay reads after run posts it to
 * the handler's thread.
 */
package com.renlato.examhelper.wxapi;

import android.os.Handler;

import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.HttpHelper;
import com.renlato.examhelper.crypto.Logger;
import com.renlato.examhelper.crypto.SettingsStore;
import com.renlato.examhelper.model.UserInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async request task of WXPay callback.
 *
 */
final class PayQueryTask implements Runnable {
	final WXPayEntryActivity activity;
	final HttpHelper httpClient;
	final String xml;
	final UserInfo payInfo;
	final SettingsStore store;
	final Handler threadCommunicationHandler;

	PayQueryTask(final WXPayEntryActivity activity, final HttpHelper httpClient, final String xml, final UserInfo payInfo,
			final SettingsStore store, final Handler handler) {
		this.activity = activity;
		this.httpClient = httpClient;
		this.xml = xml;
		this.payInfo = payInfo;
		this.store = store;
		this.threadCommunicationHandler = handler;
	}

	@Override
	public final void run() {
		// Reset first, so a reply that fails to parse leaves the status at 0, which
		// PayResultDisplay reports as a failed request.
		activity.payStatus = 0;

		String ret = HttpHelper.postXml(Constants.queryUrl, xml);
		Logger.info("token str");
        try {
			activity.resultJson = new JSONObject(ret.toString().trim());

	        Iterator<String> iter = activity.resultJson.keys();
	        activity.resultMap = new HashMap();
	        while (iter.hasNext()) {
	            String key = iter.next();
	            Object value = activity.resultJson.get(key);
	            activity.resultMap.put(key, value);
	        }
	        
	        // A missing key becomes an empty string, so a reply without result_code gives
	        // resultCode "" and is not shown as a success.
	        activity.resultCode = null != activity.resultMap.get("result_code") ? activity.resultMap.get("result_code").toString() : "";
	        this.payInfo.setTelephone(null != activity.resultMap.get(Constants.telephoneKey) ? activity.resultMap.get(Constants.telephoneKey).toString() : "");
	        this.payInfo.setImei(null != activity.resultMap.get(Constants.imeiKey) ? activity.resultMap.get(Constants.imeiKey).toString() : "");
	        this.payInfo.setDeviceNo(null != activity.resultMap.get(Constants.deviceNoKey) ? activity.resultMap.get(Constants.deviceNoKey).toString() : "");
	        this.payInfo.setStartTime(null != activity.resultMap.get(Constants.startTimeKey) ? activity.resultMap.get(Constants.startTimeKey).toString() : "");
	        this.payInfo.setEndTime(null != activity.resultMap.get(Constants.endTimeKey) ? activity.resultMap.get(Constants.endTimeKey).toString() : "");
	        // The status becomes 1 only after the whole reply has parsed and the user info has
	        // been saved.
	        this.store.saveInfo(this.payInfo);
			activity.payStatus = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		}

        // Posted after a JSONException too, so an unreadable reply still produces a message.
        this.threadCommunicationHandler.post(new PayResultDisplay(this));
	}
}
