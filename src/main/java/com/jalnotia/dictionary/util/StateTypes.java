/*
 * Three states, each carrying a fixed int value that getValue returns.
 */
package com.jalnotia.dictionary.util;

public enum StateTypes {

    NEW(0), MARTERED(1), LEARNING(2);

    private final int value;

    StateTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
