/*
 * Sends XML over HTTP POST and reads device identifiers. buildXml turns a list of name/value pairs
 * into a flat <xml> document with escaped element text, and postXml posts such text as UTF-8,
 * returning the body only on status 200. Both are static and log each step through Logger; the
 * instance methods use the Context given to the constructor to reach system services.
 */
package com.renlato.examhelper.crypto;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @text 工具类
 * 
 */
public final class HttpHelper {
	private Context context;
	private Logger logger;

	public HttpHelper(final Context context) {
		this.context = context;
		// The Logger constructor sets a tag shared by all Logger output, so creating this helper
		// relabels lines written from every other class too.
		logger = new Logger("Util");
	}

	/**
	 * Posts the XML text to the url.
	 * 
	 * @param url
	 *            the target address
	 * @param sendXml
	 *            the request body
	 * @return the response body on HTTP 200, otherwise an empty string
	 */
	public static String postXml(final String url, final String sendXml) {
		Logger.info("------url=" + url);

		Logger.info("111111111111111111");
		HttpClient httpClient = new DefaultHttpClient();
		Logger.info("111111111111111111222222222222222222");
		HttpPost httpPost = new HttpPost(url);
		Logger.info("1111111111111111112222222222222222223333333333333");
		// Stays empty when the call throws or the status is not 200, so callers cannot tell a
		// failure from an empty body.
		String result = "";
		Logger.info("1111111111111111112222222222222222223333333333333444444");
		try {
			Logger.info("11111111111111111122222222222222222233333333333334444445555555555");
			StringEntity xmlEntityStr = new StringEntity(sendXml, "utf-8");
			Logger.info("11111111111111111122222222222222222233333333333334444445555555555666666666");
			httpPost.setEntity(xmlEntityStr);
			Logger.info("1111111111111111112222222222222222223333333333333444444555555555566666666677777777");

			Logger.info("111111111111111111222222222222222222333333333333344444455555555556666666667777777788888888");
			HttpResponse httpResponse = httpClient.execute(httpPost);

			Logger.info("111111111111111111222222222222222222333333333333344444455555555556666666667777777788888888999999");
			httpResponse.getEntity();

			Logger.info("11111111111111111122222222222222222233333333333334444445555555555666666666777777778888888899999910101");
			Logger.info("1010101#####httpResponse.getStatusLine().getStatusCode()="
					+ httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
				Logger.info("http请求1111返回");
			}
		} catch (Exception e) {
			// Any exception, from encoding, connection or reading, is printed and swallowed; the
			// method then returns the empty result.
			e.printStackTrace();
		} finally {
			// Runs on every path to release the connections of the client, which is created anew
			// for each call.
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * Only values are escaped; names are written as given. For a pair telephone="a<b" the result
	 * is <xml><telephone>a&lt;b</telephone></xml>. A null or empty list gives an empty string
	 * rather than "<xml></xml>", and a null value is appended as the text null.
	 */
	public static String buildXml(final List lp) {
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		if (lp != null && lp.size() > 0) {
			for (int i = 0; i < lp.size(); i++) {
				sb.append("<" + ((NameValuePair) lp.get(i)).getName() + ">");
				sb.append(escapeXml(((NameValuePair) lp.get(i)).getValue()));
				sb.append("</" + ((NameValuePair) lp.get(i)).getName() + ">");

			}
			sb.append("</xml>");
			Logger.info("转换成xml Robin>>>>");
			return sb.toString();

		} else {
			Logger.info("传入对象有问题无法生成xml");
			return "";
		}

	}

	// Escapes XML markup characters in element text; null stays null.
	private static String escapeXml(final String value) {
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first so the & inside the entities added afterwards is not
		// escaped a second time.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	/**
	 * @return the device id from the telephony service
	 */
	public final String getDeviceId2() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * Reads the Android id but always returns an empty string.
	 * 
	 * @return an empty string
	 */
	public final String getAndroidId() {
		Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return "";
	}
}
