/*
 * Account screen that shows one of three panels, chosen from what SettingsStore holds. A
 * registered user sees the masked phone and validity period. A stored phone with no period gets
 * exit and pay buttons. Anyone else gets a login form with phone, code, login, register and
 * send-code buttons. Listeners all receive this activity; checkLogin, resetAccount and
 * sendPayRequest work on its shared fields. checkLogin builds the request parameters and starts a
 * background thread: either a code request plus a resend timer, or a network request behind a
 * progress dialog.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;
import com.renlato.examhelper.model.UserInfo;
import com.renlato.examhelper.crypto.Constants;
import com.renlato.examhelper.crypto.HttpHelper;
import com.renlato.examhelper.crypto.Logger;
import com.renlato.examhelper.crypto.SettingsStore;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CheckPasswordActivity extends Activity {
	private Logger logger;
	
	String signedParams;
	
	/**
	 * Created on the main thread, so Runnables posted to it from background threads run on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	com.tencent.b.a.f.a wxApi;
	com.tencent.b.a.e.a payRequest;
	private String passwordKey = "userPwd";
	
	private LinearLayout loginLayout, notRegisterLayout, registerLayout;
	private Button backButton, loginButton, registerButton, registerExitButton, notRegisterExitButton, notRegisterPayButton;
	Button loginCodeButton;
	EditText loginPhoneEdit, loginCodeEdit;
	private TextView registerPhoneText, registerTipText,notRegisterPhoneText, notRegisterExplainText;
	
	SettingsStore userStore;
	UserInfo userInfo;
	private HttpHelper httpHelper;
	/**
	 * Reused list: checkLogin clears it before filling, so it holds only one request's parameters
	 * at a time.
	 */
	private List<NameValuePair> requestParams;
	
	int timeoutSeconds;
	int countdown;
	String payText;
	
	String authCode, authState;
	
	ProgressDialog progressDialog;
	
	// 注册应用并在已安装微信时发起支付请求
	static void sendPayRequest(CheckPasswordActivity activity) {
		activity.wxApi.a(Constants.wxAppId);
		if (activity.wxApi.a()) {
			Logger.info("用户安装微信，调起支付");
			Logger.info("开始支付");
			activity.wxApi.a(activity.payRequest);
		} else {
			Toast.makeText(activity, "请安装微信客户端……", Toast.LENGTH_SHORT).show();
			Logger.info("没有安装微信~~~~");
		}
	}
	
	/**
	 * Blanks the stored phone, device ids and start time, saves them, then runs onCreate again so
	 * the panel choice is redone from the cleared data.
	 */
	public final void resetAccount(){
		UserInfo ui = new UserInfo();
		ui.setTelephone("");
		ui.setImei("");
		ui.setDeviceNo("");
		ui.setStartTime("");
		ui.setTelephone("");
		userStore.saveInfo(ui);
		
		this.onCreate(null);
	}
	
	public final void checkLogin(String telephone, String code, String url, String tooltip, String type) {

		Logger.info("loginAndRegisterCheck-----url=" + url + "   tip=" + tooltip + "  type=" + type);
		// Passes when the phone has 11 characters and a code is given, or the phone has 11
		// characters and the type is "Code" (code may be empty), or the type is "PAY" whatever the
		// phone and code; e.g. "12345678901", "", "Code" passes, while a 4-character phone with
		// type "Login" gets the warning dialog.
		if ((11 == telephone.length() && !"".equals(code))
				|| (11 == telephone.length() && "Code".equals(type))
				|| "PAY".equals(type)) {

			requestParams.clear();
			requestParams.add(new BasicNameValuePair(Constants.telephoneKey, telephone));
			requestParams.add(new BasicNameValuePair(Constants.codeKey, code));
			
			String id2 = "";
				
			// Falls back to the phone number when the helper returns null or empty; the same
			// applies to the Android id below, so both device fields are always filled.
			if (httpHelper.getDeviceId2() != null
					&& !"".equals(httpHelper.getDeviceId2())) {
				id2 = httpHelper.getDeviceId2();
			}else {
				id2 = telephone;
			}
			
			requestParams.add(new BasicNameValuePair(Constants.imeiKey, id2));
			
			String id3 = "";
			
			if (httpHelper.getAndroidId() != null
					&& !"".equals(httpHelper.getAndroidId())) {
				id3 = httpHelper.getAndroidId();
			}else {
				id3 = telephone;
			}
			requestParams.add(new BasicNameValuePair(Constants.deviceNoKey, id3));
			
			// The built string is kept in a field; the Code branch hands its runnable only this
			// activity, while the other branch passes it explicitly.
			signedParams = HttpHelper.buildXml(requestParams);

			if ("Code".equals(type)) {
				
				Logger.info("@@@@@@@@@type=" + type);
				// countdown is reset before the code request thread and the resend timer start.
				countdown = 0;
				CheckPasswordRequest request = new CheckPasswordRequest(this);
				new Thread(request).start();
				
				ResendCodeTimer timer = new ResendCodeTimer(this, Constants.delayLong, Constants.delayShort);
				timer.start();
			} else {

				// The dialog is stored in a field and can be cancelled, so it can be closed once
				// the request thread finishes or the user backs out.
				progressDialog = ProgressDialog.show(this, "", tooltip, true);
				progressDialog.setCancelable(true);
		
				Logger.info("onResp()  获取access_token  url by url="+url);
				NetworkRequestRunnable payRequest = new NetworkRequestRunnable(
						this, url, signedParams, type);
				new Thread(payRequest).start();
			}
		} else {

			// Rejected input only shows a warning with a single OK button; no request is built.
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle(Constants.warningTitle)
					.setMessage(Constants.checkInfoMessage)
					.setPositiveButton(Constants.okButton, new DismissDialogListener(this))
					.show();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_input_code);

		loginLayout = (LinearLayout)findViewById(R.id.loginLayout);
		notRegisterLayout = (LinearLayout)findViewById(R.id.notRegisterLayout);
		registerLayout = (LinearLayout)findViewById(R.id.RegisterLayout);
		logger = new Logger("CheckPasswordActivity");
		
	
		httpHelper = new HttpHelper(this);
		requestParams = new LinkedList<NameValuePair>();

		// 返回按钮
		backButton = (Button) this.findViewById(R.id.backBT);
		backButton.setOnClickListener(new NurseHomeClickListener(CheckPasswordActivity.this));

		// 读取用户信息
		userStore = new SettingsStore(this);
		// Registration status takes priority; the stored details decide between the other two
		// panels only when it is false.
		boolean regStatus = userStore.isRegistered();
		userInfo = userStore.loadInfo();

		// 已注册用户
		if (regStatus) {
			registerLayout.setVisibility(View.VISIBLE);
			registerPhoneText = (TextView) this.findViewById(R.id.RegisterTelephoneTV);
			registerTipText = (TextView) this.findViewById(R.id.RegisterTipTV);
			registerExitButton = (Button) this.findViewById(R.id.RegisterOutBT);
			

			if (userInfo != null && userInfo.getTelephone() != null
					&& !"".equals(userInfo.getTelephone())) {
				// Masks the middle digits, e.g. "12345678901" becomes "123****8901"; substring(7)
				// needs at least 7 characters.
				String str1 = userInfo.getTelephone().substring(0, 3);
				String str2 = userInfo.getTelephone().substring(7);
				registerPhoneText.setText(str1 + "****" + str2);
			}
			registerTipText.setText(userInfo.getStartTime() + "-" + userInfo.getEndTime());
			registerExitButton.setOnClickListener(new CheckPasswordClickListener(CheckPasswordActivity.this));

    // 未注册用户
		} else if (!"".equals(userInfo.getTelephone())
				&& "".equals(userInfo.getStartTime())
				&& "".equals(userInfo.getEndTime())) {

			// sendPayRequest uses wxApi and payRequest, and they are assigned only in this branch.
			wxApi = com.tencent.b.a.f.e.a(this, null);
			payRequest = new com.tencent.b.a.e.a();
			notRegisterLayout.setVisibility(View.VISIBLE);
			
			notRegisterExplainText = (TextView) this.findViewById(R.id.notRegisterExplainTV);
			notRegisterPhoneText = (TextView) this.findViewById(R.id.notRegisterTelephoneTV);
			notRegisterExitButton = (Button) this.findViewById(R.id.notRegisterOutBT);
			notRegisterPayButton = (Button) this.findViewById(R.id.notRegisterPayBT);
			
			String tt = userInfo.getTelephone();
			String tt2 = tt.substring(0, 3);
			String tt3 = tt.substring(7);
			notRegisterPhoneText.setText(tt2 + "****" + tt3);
			
			notRegisterExitButton.setOnClickListener(new CheckPasswordAltClickListener(CheckPasswordActivity.this));
			notRegisterPayButton.setOnClickListener(new PayClickListener(CheckPasswordActivity.this));
			
			
		} else {
			// Any other stored state, such as an empty phone, gets the login form.
			loginLayout.setVisibility(View.VISIBLE);
			loginButton = (Button) this.findViewById(R.id.loginLoginBT);
			registerButton = (Button) this.findViewById(R.id.loginRegisterBT);
			loginCodeButton = (Button) this.findViewById(R.id.loginInfoCodeBT);
			loginPhoneEdit = (EditText) this.findViewById(R.id.loginInfoTelephoneET);
			loginCodeEdit = (EditText) this.findViewById(R.id.loginInfoCodeET);

			loginButton.setOnClickListener(new LoginClickListener(CheckPasswordActivity.this));
			registerButton.setOnClickListener(new RegisterClickListener(CheckPasswordActivity.this));
			loginCodeButton.setOnClickListener(new SendCodeClickListener(CheckPasswordActivity.this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press opens the main screen and finishes this one; the event is still
		// passed to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(CheckPasswordActivity.this,
					NurseExamHelperActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	JSONObject responseJson;

	
}
