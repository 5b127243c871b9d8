package com.renlato.examhelper.model;

import java.io.Serializable;

/**
 * 
 * @text 注册信息
 * 
 */
public final class UserInfo implements Serializable {
	/**
	 * No serialVersionUID is declared, so the id is computed from the class shape, and changing
	 * the fields breaks reading instances serialized earlier.
	 */
	private String telephone;
	private String imei;
	private String deviceNo;
	/**
	 * The start and end times are kept as text. SettingsStore parses them as yyyy-MM-dd and stores
	 * null as "".
	 */
	private String startTime;
	private String endTime;

	/**
	 * @return the telephone
	 */
	public final String getTelephone() {
		return telephone;
	}

	/**
	 * @param telephone
	 *            the telephone to set
	 */
	public final void setTelephone(final String telephone) {
		this.telephone = telephone;
	}

	/**
	 * @return the imei
	 */
	public final String getImei() {
		return imei;
	}

	/**
	 * @param imei
	 *            the imei to set
	 */
	public final void setImei(final String imei) {
		this.imei = imei;
	}

	/**
	 * @return the deviceNo
	 */
	public final String getDeviceNo() {
		return deviceNo;
	}

	/**
	 * @param deviceNo
	 *            the deviceNo to set
	 */
	public final void setDeviceNo(final String deviceNo) {
		this.deviceNo = deviceNo;
	}

	/**
	 * @return the startTime
	 */
	public final String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public final void setStartTime(final String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public final String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public final void setEndTime(final String endTime) {
		this.endTime = endTime;
	}

}
