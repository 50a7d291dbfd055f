/*
 * Declares paired Realm-style get/set accessors, one pair per field, for a word record:
 * identifiers, language type, the word with its synonyms, meaning and descriptions, a type code, a
 * search count, and creation and update times.
 */
package io.realm;

import java.util.Date;

public interface WordRealmProxyInterface {
    public String realmGet$Id();
    public void realmSet$Id(String value);
    public int realmGet$WordLanguageType();
    public void realmSet$WordLanguageType(int value);
    public String realmGet$WordId();
    public void realmSet$WordId(String value);
    public String realmGet$Word();
    public void realmSet$Word(String value);
    public String realmGet$Synonymous();
    public void realmSet$Synonymous(String value);
    public String realmGet$MeanWord();
    public void realmSet$MeanWord(String value);
    public String realmGet$DescribeWord();
    public void realmSet$DescribeWord(String value);
    public String realmGet$SpecializedWord();
    public void realmSet$SpecializedWord(String value);
    public int realmGet$Type();
    public void realmSet$Type(int value);
    public String realmGet$WordToWord();
    public void realmSet$WordToWord(String value);
    /**
     * The search count and the language and type codes are plain ints, so unlike the String and
     * Date fields they can never hold null.
     */
    public int realmGet$CountSearch();
    public void realmSet$CountSearch(int value);
    public Date realmGet$TimeCreate();
    public void realmSet$TimeCreate(Date value);
    public Date realmGet$TimeUpdate();
    public void realmSet$TimeUpdate(Date value);
}
