package com.renlato.examhelper.model;

public final class IntHolder {
	private int valueA;
	private int valueB;
	private int valueC;

	/**
	 * @return the valueC
	 */
	public final int getValueC() {
		return valueC;
	}

	/**
	 * @param valueC
	 *            the valueC to set
	 */
	public final void setValueC(final int valueC) {
		this.valueC = valueC;
	}

	/**
	 * @return the valueB
	 */
	public final int getValueB() {
		return valueB;
	}

	/**
	 * @param valueB
	 *            the valueB to set
	 */
	public final void setValueB(final int valueB) {
		this.valueB = valueB;
	}

	/**
	 * @return the valueA
	 */
	public final int getValueA() {
		return valueA;
	}

	/**
	 * @param valueA
	 *            the valueA to set
	 */
	public final void setValueA(final int valueA) {
		this.valueA = valueA;
	}
}
