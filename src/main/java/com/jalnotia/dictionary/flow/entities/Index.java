package com.jalnotia.dictionary.flow.entities;

/**
 * First and last row id of the words that share a prefix, both inclusive.
 */
public class Index {
    private int indexStart;
    private int indexEnd;

    public Index(int indexStart, int indexEnd) {
        this.indexStart = indexStart;
        this.indexEnd = indexEnd;
    }

    public int getIndexStart() {
        return indexStart;
    }

    public int getIndexEnd() {
        return indexEnd;
    }
}
