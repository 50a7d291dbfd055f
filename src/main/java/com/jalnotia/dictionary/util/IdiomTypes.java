/*
 * Gives each idiom category an int from 0 to 4, equal to its ordinal in the current order.
 */
package com.jalnotia.dictionary.util;

public enum IdiomTypes {

    ALL(0), IDIOM(1), PHRASE(2), PROVERB(3), HOMONYMS(4);

    private final int value;

    IdiomTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
