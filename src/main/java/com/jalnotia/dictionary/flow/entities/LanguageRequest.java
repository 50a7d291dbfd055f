/*
 * Pairs a language id with the URL of its file, both stored as plain strings; the empty
 * constructor leaves both null.
 */
package com.jalnotia.dictionary.flow.entities;

public class LanguageRequest {

    private String LanguageId;
    private String UrlFile;

    public LanguageRequest() {
    }

    public LanguageRequest(String languageId, String urlFile) {
        setLanguageId(languageId);
        setUrlFile(urlFile);
    }

    public String getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(String languageId) {
        LanguageId = languageId;
    }

    public String getUrlFile() {
        return UrlFile;
    }

    public void setUrlFile(String urlFile) {
        UrlFile = urlFile;
    }
}
