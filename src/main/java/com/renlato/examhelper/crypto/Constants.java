/*
 * Holds shared server addresses, progress and UI texts, and preference keys; every URL is built
 * from baseUrl, which a system property can override when the class loads.
 */
package com.renlato.examhelper.crypto;

public final class Constants {
	/**
	 * Read once during class initialization; assigning baseUrl later does not change the URLs
	 * derived from it below.
	 */
	public static String baseUrl = System.getProperty("examhelper.baseUrl", "http://203.0.113.10:8081");
	public static String loginUrl = baseUrl + "/nurse/Login";
	public static String loginMessage = "正在登录……";
	/**
	 * Registration posts to the same path as login.
	 */
	public static String registerUrl = baseUrl + "/nurse/Login";
	public static String registerMessage = "正在提交注册信息……";
	/**
	 * The telephone, imei, deviceNo, start and end keys are the preference names SettingsStore
	 * reads and writes.
	 */
	public static String telephoneKey = "telephone";
	public static String imeiKey = "imei";
	public static String deviceNoKey = "deviceNo";
	public static String startTimeKey = "starttime";
	public static String endTimeKey = "endtime";
	public static String codeKey = "code";
	public static String buyHint = "购买后您可以看冲刺题";
	public static String wxPayUrl = baseUrl + "/nurse/Wxpay";
	public static String wxPayMessage = "正在向微信请求支付……";
	public static String wxAppId = "YOUR_WX_APP_ID";
	public static String emptyValue = "";
	public static String queryUrl = baseUrl + "/nurse/Query";
	public static String getCodeUrl = baseUrl + "/nurse/Getcode";
	public static String warningTitle = "温馨提示";
	public static String checkInfoMessage = "请检查您填写的信息！";
	public static String requestFailedMessage = "请求失败，请稍后重试";
	public static String okButton = "确定";
	public static int delayShort = 1000;
	public static int delayLong = 10000;
}
