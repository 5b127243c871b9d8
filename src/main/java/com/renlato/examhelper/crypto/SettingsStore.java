/*
 * Persists registration info in the private "Setting" shared preferences and decides whether the
 * stored registration covers the current time. saveInfo writes the five UserInfo fields under keys
 * from Constants, loadInfo reads them back, and isRegistered checks that a telephone is stored and
 * that now lies between the stored start and end dates. loadInfo and isRegistered reuse one
 * UserInfo, so the object loadInfo returns changes on later calls to the same store.
 */
package com.renlato.examhelper.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.renlato.examhelper.model.UserInfo;

public final class SettingsStore {
	SharedPreferences preferences;
	SimpleDateFormat dateFormat;
	/**
	 * The single instance loadInfo returns; isRegistered also overwrites its telephone.
	 */
	UserInfo registerInfo;
	private Logger logger;

	public SettingsStore(final Context context) {
		preferences = context.getSharedPreferences("Setting",
				Context.MODE_PRIVATE);
		registerInfo = new UserInfo();
		logger = new Logger("UserInfo");
	}

	/**
	 * Parses a yyyy-MM-dd date.
	 * 
	 * @param s
	 *            the date text
	 * @return the date, or null if empty or unparsable
	 */
	private Date parseDate(final String s) {
		Date date = null;
		Logger.info("String2Date-------------------s=" + s);
		// A date parses to the start of that day in the local zone, so registration counts up to
		// the moment the end date begins, not through that day. Text after a valid date is ignored
		// by parse.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		if (s != null && !"".equals(s)) {
			try {
				date = dateFormat.parse(s);
			} catch (ParseException e) {
				// Unparsable text is only printed and leaves the result null, which isRegistered
				// treats as not registered.
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * @return whether a telephone is stored and today lies within the stored
	 *         start and end dates
	 */
	public final Boolean isRegistered() {
		Logger.info("isRegister-----------------");
		registerInfo.setTelephone(preferences.getString(
				Constants.telephoneKey, ""));
		Logger.info("isRegister-----------------1=");
		// Empty start or end strings pass this test but are turned away below, because parseDate
		// returns null for them.
		if (!"".equals(registerInfo.getTelephone())
				&& preferences.getString(Constants.startTimeKey, "") != null
				&& preferences.getString(Constants.endTimeKey, "") != null) {
			Date now = new Date();// 现在的时间
			Logger.info("isRegister---------11112222333="
					+ preferences.getString(Constants.startTimeKey, ""));
			Date startTime = this.parseDate(preferences.getString(
					Constants.startTimeKey, ""));
			Logger.info("isRegister-----------------12=");
			Date endTime = this.parseDate(preferences.getString(
					Constants.endTimeKey, ""));
			Logger.info("isRegister-----------------123=");
			if (startTime != null && endTime != null) {
				// Both bounds are inclusive in milliseconds; with today stored as the start date,
				// any time after midnight passes the first comparison.
				if (now.getTime() >= startTime.getTime()
						&& now.getTime() <= endTime.getTime()) {
					Logger.info("isRegister-----------------1234444=");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Stores the registration info in the preferences.
	 * 
	 * @param ainfo
	 *            the info to store; ignored if null
	 */
	public final void saveInfo(final UserInfo ainfo) {
		Logger.info("setInfo---------");
		if (ainfo != null) {
			Logger.info("setInfo---------111");
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(Constants.telephoneKey, ainfo.getTelephone());
			editor.putString(Constants.imeiKey, ainfo.getImei());
			editor.putString(Constants.deviceNoKey, ainfo.getDeviceNo());
			// Null start and end times are stored as empty strings, which parseDate later maps to
			// null; telephone, imei and deviceNo are stored as given.
			String startTime = "";
			if (ainfo.getStartTime() != null) {
				startTime = ainfo.getStartTime();
			}
			editor.putString(Constants.startTimeKey, startTime);
			String endTime = "";
			if (ainfo.getEndTime() != null) {
				endTime = ainfo.getEndTime();
			}
			editor.putString(Constants.endTimeKey, endTime);
			Logger.info("setInfo---------2222");
			// commit writes synchronously and returns whether it succeeded, a result ignored here.
			editor.commit();
		}
	}

	/**
	 * @return the registration info read from the preferences
	 */
	public final UserInfo loadInfo() {
		Logger.info("getInfo--------------");
		// Missing keys come back as empty strings.
		registerInfo.setTelephone(preferences.getString(
				Constants.telephoneKey, ""));
		Logger.info("getInfo--------------");
		registerInfo.setImei(preferences.getString(Constants.imeiKey, ""));
		registerInfo.setDeviceNo(preferences.getString(Constants.deviceNoKey,
				""));
		registerInfo.setStartTime(preferences.getString(
				Constants.startTimeKey, ""));
		registerInfo.setEndTime(preferences.getString(Constants.endTimeKey, ""));
		return registerInfo;
	}
}
