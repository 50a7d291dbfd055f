package com.jalnotia.dictionary.flow.entities;

import java.util.List;

/**
 * One flashcard word of a vocabulary list (GRE, GMAT, SAT or TOEFL) with its learning state
 * (StateTypes) and how many times in a row it was known.
 */
public class Vocabulary {
    private int id;
    private String word;
    private List<VocabularyMean> meanList;
    private String sentence;
    private String pronun;
    private int state;
    private int count;

    public Vocabulary(int id, String word, List<VocabularyMean> meanList, String sentence, String pronun, int state, int count) {
        this.id = id;
        this.word = word;
        this.meanList = meanList;
        this.sentence = sentence;
        this.pronun = pronun;
        this.state = state;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public List<VocabularyMean> getMeanList() {
        return meanList;
    }

    public String getSentence() {
        return sentence;
    }

    public String getPronun() {
        return pronun;
    }

    public int getState() {
        return state;
    }

    public int getCount() {
        return count;
    }
}
