/*
 * Bundles a Word, a WordGame and an int functionType into one value. The constructor assigns all
 * three through the setters, and nothing checks which reference is null.
 */
package com.jalnotia.dictionary.flow.entities;

public class Function {
    private int functionType;
    private Word word;
    private WordGame wordGame;

    public Function(Word word, WordGame wordGame, int functionType) {
        setWord(word);
        setFunctionType(functionType);
        setWordGame(wordGame);
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public Word getWord() {
        return word;
    }

    public void setWord(Word word) {
        this.word = word;
    }

    public WordGame getWordGame() {
        return wordGame;
    }

    public void setWordGame(WordGame wordGame) {
        this.wordGame = wordGame;
    }
}
