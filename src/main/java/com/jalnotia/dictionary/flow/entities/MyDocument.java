/*
 * Wraps a jsoup Elements selection with an int type tag. Both are stored as given and can be
 * replaced through setters, with no checks.
 */
package com.jalnotia.dictionary.flow.entities;

import org.jsoup.select.Elements;

public class MyDocument {
    private Elements elements;
    private int type;

    public MyDocument(Elements elements, int type){
        this.elements = elements;
        this.type = type;
    }

    public Elements getElements() {
        return elements;
    }

    public void setElements(Elements elements) {
        this.elements = elements;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
