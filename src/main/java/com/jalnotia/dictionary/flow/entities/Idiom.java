/*
 * Data holder for one idiom: its id, text, meaning, example and type as strings, plus an int
 * favourite field. The empty constructor leaves every string null and the int at 0.
 */
package com.jalnotia.dictionary.flow.entities;

public class Idiom {
    private String idiomId;

    private String idiomText;

    private String idiomMean;

    private String idiomExample;

    private String idiomType;

    /**
     * Filled from the constructor's idiomFavorite argument, which is named differently from this
     * field.
     */
    private int idiomTypeFavorite;

    public Idiom() {
    }

    /**
     * Arguments are taken in field order, and every field is assigned directly without checks.
     */
    public Idiom(String idiomId, String idiomText, String idiomMean, String idiomExample, String idiomType, int idiomFavorite) {
        this.idiomId = idiomId;
        this.idiomText = idiomText;
        this.idiomMean = idiomMean;
        this.idiomExample = idiomExample;
        this.idiomType = idiomType;
        this.idiomTypeFavorite = idiomFavorite;
    }

    public String getIdiomId() {
        return idiomId;
    }

    public void setIdiomId(String idiomId) {
        this.idiomId = idiomId;
    }

    public String getIdiomText() {
        return idiomText;
    }

    public void setIdiomText(String idiomText) {
        this.idiomText = idiomText;
    }

    public String getIdiomMean() {
        return idiomMean;
    }

    public void setIdiomMean(String idiomMean) {
        this.idiomMean = idiomMean;
    }

    public String getIdiomExample() {
        return idiomExample;
    }

    public void setIdiomExample(String idiomExample) {
        this.idiomExample = idiomExample;
    }

    public String getIdiomType() {
        return idiomType;
    }

    public void setIdiomType(String idiomType) {
        this.idiomType = idiomType;
    }

    public int getIdiomTypeFavorite() {
        return idiomTypeFavorite;
    }

    public void setIdiomTypeFavorite(int idiomTypeFavorite) {
        this.idiomTypeFavorite = idiomTypeFavorite;
    }
}
