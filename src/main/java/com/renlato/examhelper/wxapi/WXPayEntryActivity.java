/*
 * Handles a response object in a: on code 0 it starts a background query for the payment result,
 * otherwise it shows a toast and closes. onCreate builds wxApi from the app id and passes it the
 * launch intent with this activity. The four package-private fields at the end are state written
 * by PayQueryTask on its worker thread and read by PayResultDisplay.
 */
package com.renlato.examhelper.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.HttpHelper;
import com.renlato.examhelper.crypto.Logger;
import com.renlato.examhelper.crypto.SettingsStore;
import com.renlato.examhelper.model.UserInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Activity of WXPay callback.
 *
 */
public class WXPayEntryActivity extends Activity implements com.tencent.b.a.f.b {
    private com.tencent.b.a.f.a wxApi;
    private Logger logger;

    @Override
    public final void a(com.tencent.b.a.b.b paramBaseResp) {
    	
        Logger.info("~~~~~errCode="+ paramBaseResp.a);
        // Any nonzero a in the response shows a fixed toast and finishes the activity.
        if(paramBaseResp.a != 0) {
			Toast.makeText(this.getApplicationContext(), "未安装微信", Toast.LENGTH_SHORT).show();
			this.finish();
		}
        //Store user info
        if(paramBaseResp.a == 0) {
        	List<org.apache.http.NameValuePair> nvps = new LinkedList<org.apache.http.NameValuePair>();
        	
        	UserInfo payInfo = null;
        	SettingsStore store = new SettingsStore(this);
        	HttpHelper httpClient = new HttpHelper(this);
        	// The stored telephone, imei and device number are sent with an empty prepayId;
        	// PayQueryTask later updates this same payInfo from the reply and saves it.
        	payInfo = store.loadInfo();
         	nvps.add(new BasicNameValuePair(Constants.telephoneKey, payInfo.getTelephone()));
        	nvps.add(new BasicNameValuePair(Constants.imeiKey, payInfo.getImei()));
        	nvps.add(new BasicNameValuePair(Constants.deviceNoKey, payInfo.getDeviceNo()));
        	nvps.add(new BasicNameValuePair("prepayId", Constants.emptyValue));
        	
        	String xml = HttpHelper.buildXml(nvps);
        	// Bound to the thread running this method, so PayResultDisplay runs back on this
        	// thread once the query ends.
        	Handler threadCommunicationHandler = new Handler();
        	Runnable queryTask = new PayQueryTask(this, httpClient, xml, payInfo, store, threadCommunicationHandler);
        	new Thread(queryTask).start();
        }
        // Finishes before the query returns; the task keeps its own reference to this activity for
        // showing the result.
        finish();
        if (paramBaseResp.a() == 5)
          Logger.debug("onPayFinish,errCode=" + paramBaseResp.a);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wxApi = com.tencent.b.a.f.e.a(this, Constants.wxAppId);
        this.wxApi.a(getIntent(), this);
        this.logger = new Logger("WXPayEntryActivity");
    }

    int payStatus;
    JSONObject resultJson;
	Map resultMap;
	String resultCode;
}
