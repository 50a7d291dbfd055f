package com.jalnotia.dictionary.flow.entities;

/**
 * A question with its answer and answer choices. The word game uses the id, question, answer and
 * choices A and B; the vocabulary test uses the question, the answer letter and choices A to D.
 */
public class WordGame {
    private String id;
    private String question;
    private String answer;
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;

    public WordGame(String id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }

    public WordGame(String question, String answer, String answerA, String answerB, String answerC, String answerD) {
        this.question = question;
        this.answer = answer;
        this.answerA = answerA;
        this.answerB = answerB;
        this.answerC = answerC;
        this.answerD = answerD;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }
}
