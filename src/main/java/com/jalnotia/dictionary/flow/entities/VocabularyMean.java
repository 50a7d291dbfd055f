package com.jalnotia.dictionary.flow.entities;

/**
 * One entry of a vocabulary word's meaning, read by Gson from the JSON list in the meaning column:
 * the part of speech, its meaning, and its antonyms and synonyms.
 */
public class VocabularyMean {
    private String type;
    private String mean;
    private String antonym;
    private String synonym;

    public String getType() {
        return type;
    }

    public String getMean() {
        return mean;
    }

    public String getAntonym() {
        return antonym;
    }

    public String getSynonym() {
        return synonym;
    }
}
