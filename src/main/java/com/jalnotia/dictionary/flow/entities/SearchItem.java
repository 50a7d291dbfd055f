package com.jalnotia.dictionary.flow.entities;

/**
 * One suggestion row: the dictionary row id (or history word id), the word, its language type and
 * whether it comes from the search history (true) or the dictionary (false).
 */
public class SearchItem {
    private String id;
    private String word;
    private int languageType;
    private boolean type;

    public SearchItem(String id, String word, int languageType, boolean type) {
        this.id = id;
        this.word = word;
        this.languageType = languageType;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public int getLanguageType() {
        return languageType;
    }

    public boolean isType() {
        return type;
    }
}
