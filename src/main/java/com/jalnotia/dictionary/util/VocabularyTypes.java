/*
 * Vocabulary list kinds; each constant carries an int code equal to its ordinal.
 */
package com.jalnotia.dictionary.util;

public enum VocabularyTypes {
	GRE(0),GMAT(1),SAT(2),TOEFL(3);
	
	private final int value;
	
	private VocabularyTypes(int value) {
        this.value = value;
	}

	public int getValue() {
        return value;
    }
	
}
