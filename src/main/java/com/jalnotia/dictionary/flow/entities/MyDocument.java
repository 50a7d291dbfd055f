package com.jalnotia.dictionary.flow.entities;

import org.jsoup.select.Elements;

/**
 * Pairs jsoup Elements with an int type. The constructor stores both as given, without copying.
 */
public class MyDocument {
    private Elements elements;
    private int type;

    public MyDocument(Elements elements, int type){
        this.elements = elements;
        this.type = type;
    }

    public Elements getElemetns() {
        return elements;
    }

    public void setElemetns(Elements elemetns) {
        this.elements = elemetns;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
