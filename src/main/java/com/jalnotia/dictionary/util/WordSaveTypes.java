/*
 * Word save categories, each carrying an int code equal to its ordinal.
 */
package com.jalnotia.dictionary.util;

public enum WordSaveTypes {
	FAVORITE(0),HISTORY(1),FAVORITE_HISTORY(2);
	
	private final int value;
	
	private WordSaveTypes(int value) {
        this.value = value;
	}

	public int getValue() {
        return value;
    }
	
}
