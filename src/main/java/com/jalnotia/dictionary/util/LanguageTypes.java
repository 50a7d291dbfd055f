/*
 * Tags language types with ints 0 to 4, EE first and OTHER last.
 */
package com.jalnotia.dictionary.util;

public enum LanguageTypes {

	EE(0), EV(1), VE(2), API(3), OTHER(4);

	private final int value;

	LanguageTypes(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
