/*
 * Realm entity for one saved word that can also pass between screens as a Parcelable.
 * Constructors, getters and setters all go through the realmGet$/realmSet$ pairs rather than the
 * fields. writeToParcel and the Parcel constructor handle the same thirteen values in the same
 * order and types. Dates travel as a tagged Long or null, so a missing date stays missing.
 */
package com.jalnotia.dictionary.flow.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.WordRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a looked-up word, kept as history and/or favorite. The field names serve as
 * column names. WordId is Id + "|" + language number, Type holds a WordSaveTypes value and
 * WordLanguageType a LanguageTypes value. Every accessor goes through realmGet$/realmSet$, which
 * the managed WordRealmProxy overrides to read and write its row.
 */
public class Word extends RealmObject implements WordRealmProxyInterface, Parcelable {
    /**
     * Primary key, so there is one row per WordId. Among the constructors only the Parcel one sets
     * it; other callers set it through setWordId.
     */
    @PrimaryKey
    private String WordId;
    private String Word;
    private int WordLanguageType;
    private String MeanWord;
    private String DescribeWord;
    private String WordToWord;
    private String SpecializedWord;
    private String Id;
    private int CountSearch;
    /**
     * May be null, as may TimeUpdate. writeDate and readDate carry null through the parcel
     * unchanged.
     */
    private Date TimeCreate;
    private Date TimeUpdate;
    private int Type;
    private String Synonymous;

    public Word() {
        // Only a managed proxy instance runs this; a plain Word skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Word(String id, String word, String describeWord) {
        // Chains to the no-arg constructor first, so the proxy hook runs before any realmSet$
        // call.
        this();
        realmSet$Id(id);
        realmSet$Word(word);
        realmSet$DescribeWord(describeWord);
    }

    public Word(String id, String word, String meanWord, String specializedWord, String describeWord, String wordToWord, String synonymous) {
        // WordId, WordLanguageType, CountSearch, both dates and Type stay null or zero here.
        this(id, word, describeWord);
        realmSet$MeanWord(meanWord);
        realmSet$SpecializedWord(specializedWord);
        realmSet$WordToWord(wordToWord);
        realmSet$Synonymous(synonymous);
    }

    private Word(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Swapping two lines would shift every
        // later value, for example reading a string where an int was written.
        this();
        realmSet$WordId(in.readString());
        realmSet$Word(in.readString());
        realmSet$WordLanguageType(in.readInt());
        realmSet$MeanWord(in.readString());
        realmSet$DescribeWord(in.readString());
        realmSet$WordToWord(in.readString());
        realmSet$SpecializedWord(in.readString());
        realmSet$Id(in.readString());
        realmSet$CountSearch(in.readInt());
        // readDate consumes one tagged value, either a Long or null.
        realmSet$TimeCreate(readDate(in));
        realmSet$TimeUpdate(readDate(in));
        realmSet$Type(in.readInt());
        realmSet$Synonymous(in.readString());
    }

    public String getId() {
        return realmGet$Id();
    }

    public String getWordId() {
        return realmGet$WordId();
    }

    public void setWordId(String wordId) {
        realmSet$WordId(wordId);
    }

    public String getWord() {
        return realmGet$Word();
    }

    public void setWord(String word) {
        realmSet$Word(word);
    }

    public int getWordLanguageType() {
        return realmGet$WordLanguageType();
    }

    public void setWordLanguageType(int wordLanguageType) {
        realmSet$WordLanguageType(wordLanguageType);
    }

    public String getMeanWord() {
        return realmGet$MeanWord();
    }

    public void setMeanWord(String meanWord) {
        realmSet$MeanWord(meanWord);
    }

    public String getDescribeWord() {
        return realmGet$DescribeWord();
    }

    public String getSpecializedWord() {
        return realmGet$SpecializedWord();
    }

    public String getSynonymous() {
        return realmGet$Synonymous();
    }

    public String getWordToWord() {
        return realmGet$WordToWord();
    }

    public int getType() {
        return realmGet$Type();
    }

    public void setType(int type) {
        realmSet$Type(type);
    }

    public int getCountSearch() {
        return realmGet$CountSearch();
    }

    public void setCountSearch(int countSearch) {
        realmSet$CountSearch(countSearch);
    }

    public void setTimeCreate(Date timeCreate) {
        realmSet$TimeCreate(timeCreate);
    }

    public void setTimeUpdate(Date timeUpdate) {
        realmSet$TimeUpdate(timeUpdate);
    }

    @Override
    public String realmGet$Id() {
        // Plain field access, which is what an unmanaged Word uses.
        return Id;
    }

    @Override
    public void realmSet$Id(String value) {
        Id = value;
    }

    @Override
    public int realmGet$WordLanguageType() {
        return WordLanguageType;
    }

    @Override
    public void realmSet$WordLanguageType(int value) {
        WordLanguageType = value;
    }

    @Override
    public String realmGet$WordId() {
        return WordId;
    }

    @Override
    public void realmSet$WordId(String value) {
        WordId = value;
    }

    @Override
    public String realmGet$Word() {
        return Word;
    }

    @Override
    public void realmSet$Word(String value) {
        Word = value;
    }

    @Override
    public String realmGet$Synonymous() {
        return Synonymous;
    }

    @Override
    public void realmSet$Synonymous(String value) {
        Synonymous = value;
    }

    @Override
    public String realmGet$MeanWord() {
        return MeanWord;
    }

    @Override
    public void realmSet$MeanWord(String value) {
        MeanWord = value;
    }

    @Override
    public String realmGet$DescribeWord() {
        return DescribeWord;
    }

    @Override
    public void realmSet$DescribeWord(String value) {
        DescribeWord = value;
    }

    @Override
    public String realmGet$SpecializedWord() {
        return SpecializedWord;
    }

    @Override
    public void realmSet$SpecializedWord(String value) {
        SpecializedWord = value;
    }

    @Override
    public int realmGet$Type() {
        return Type;
    }

    @Override
    public void realmSet$Type(int value) {
        Type = value;
    }

    @Override
    public String realmGet$WordToWord() {
        return WordToWord;
    }

    @Override
    public void realmSet$WordToWord(String value) {
        WordToWord = value;
    }

    @Override
    public int realmGet$CountSearch() {
        return CountSearch;
    }

    @Override
    public void realmSet$CountSearch(int value) {
        CountSearch = value;
    }

    @Override
    public Date realmGet$TimeCreate() {
        return TimeCreate;
    }

    @Override
    public void realmSet$TimeCreate(Date value) {
        TimeCreate = value;
    }

    @Override
    public Date realmGet$TimeUpdate() {
        return TimeUpdate;
    }

    @Override
    public void realmSet$TimeUpdate(Date value) {
        TimeUpdate = value;
    }

    /**
     * A managed proxy is written through its accessors too; it is read back as a plain Word.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values in all: eight strings, three ints and two tagged dates, matching the
        // Parcel constructor one for one.
        dest.writeString(realmGet$WordId());
        dest.writeString(realmGet$Word());
        dest.writeInt(realmGet$WordLanguageType());
        dest.writeString(realmGet$MeanWord());
        dest.writeString(realmGet$DescribeWord());
        dest.writeString(realmGet$WordToWord());
        dest.writeString(realmGet$SpecializedWord());
        dest.writeString(realmGet$Id());
        dest.writeInt(realmGet$CountSearch());
        writeDate(dest, realmGet$TimeCreate());
        writeDate(dest, realmGet$TimeUpdate());
        dest.writeInt(realmGet$Type());
        dest.writeString(realmGet$Synonymous());
    }

    private static void writeDate(Parcel dest, Date date) {
        // writeValue records the value's type, so null and a number are told apart on reading. For
        // example, a Date at epoch 0 is written as Long 0 and read back as new Date(0), not null.
        dest.writeValue(date != null ? date.getTime() : null);
    }

    private static Date readDate(Parcel in) {
        // Reads the tagged value that writeDate wrote: null stays null, and a Long becomes a Date.
        Long time = (Long) in.readValue(Long.class.getClassLoader());
        return time != null ? new Date(time) : null;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Each parcel becomes a new unmanaged Word through the private constructor.
     */
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
}
