/*
 * Realm-stored record of one dictionary language with display names, file size text and a download
 * flag. Realm needs the public no-argument constructor. The four-argument constructor leaves
 * LanguageTypeNumber at 0 and LanguageNameSpinner null, so callers set those through their
 * setters.
 */
package com.jalnotia.dictionary.flow.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Language extends RealmObject {
    private int LanguageTypeNumber;
    /**
     * Primary key, so each stored Language needs its own LanguageId; Realm treats two objects with
     * the same id as the same record.
     */
    @PrimaryKey
    private String LanguageId;
    private String LanguageName;
    private String LanguageNameSpinner;
    private String FileSize;
    private boolean IsDownload;

    public int getLanguageTypeNumber() {
        return LanguageTypeNumber;
    }

    public void setLanguageTypeNumber(int languageTypeNumber) {
        LanguageTypeNumber = languageTypeNumber;
    }
    public Language() {
    }

    public Language(String languageId, String languageName, String fileSize, boolean isDownload) {
        setLanguageId(languageId);
        setLanguageName(languageName);
        setFileSize(fileSize);
        setIsDownload(isDownload);
    }

    public String getLanguageNameSpinner() {
        return LanguageNameSpinner;
    }

    public void setLanguageNameSpinner(String languageNameSpinner) {
        LanguageNameSpinner = languageNameSpinner;
    }

    public String getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(String languageId) {
        LanguageId = languageId;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    /**
     * Uses a get prefix rather than the usual is form for a boolean.
     */
    public boolean getIsDownload() {
        return IsDownload;
    }

    public void setIsDownload(boolean isDownload) {
        IsDownload = isDownload;
    }
}
