/*
 * Declares paired Realm-style get/set accessors, one pair per field, for a language record's id,
 * type, names, download flag and size.
 */
package io.realm;

public interface LanguageRealmProxyInterface {
    public String realmGet$LanguageId();
    public void realmSet$LanguageId(String value);
    public int realmGet$LanguageTypeNumber();
    public void realmSet$LanguageTypeNumber(int value);
    public String realmGet$LanguageName();
    public void realmSet$LanguageName(String value);
    public String realmGet$LanguageNameSpinner();
    public void realmSet$LanguageNameSpinner(String value);
    public boolean realmGet$IsDownload();
    public void realmSet$IsDownload(boolean value);
    /**
     * Size is a String here, so no unit or numeric range is enforced.
     */
    public String realmGet$FileSize();
    public void realmSet$FileSize(String value);
}
