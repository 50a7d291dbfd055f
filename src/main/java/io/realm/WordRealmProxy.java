/*
 * Maps the Word model onto a Realm table named "class_Word" with 13 columns, through a proxy
 * subclass whose getters and setters read and write the bound table row instead of Java fields.
 * WordColumnInfo resolves each column's index once, and every accessor then uses those indexes
 * together with the row and Realm held in proxyState. Static methods cover the rest of the
 * object's life: declaring and validating the schema, building objects from JSON, copying or
 * upserting unmanaged objects into a Realm, bulk inserts through native table calls, and detaching
 * managed objects into plain copies. A proxy must have realm$injectObjectContext run before its
 * constructor body, and setter behaviour depends on whether construction has finished.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.jalnotia.dictionary.flow.entities.Word;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for Word whenever a Word is backed by a Realm row, so every realmGet$/realmSet$ call
 * on an instance goes to the database rather than to the superclass fields; equality and hashing
 * follow the row, not the field values.
 */
public class WordRealmProxy extends Word
        implements RealmObjectProxy, WordRealmProxyInterface {

    /**
     * Holds the column index of each of the 13 Word columns, looked up by name in one table, so
     * the accessors never search for a column by name at run time.
     */
    static final class WordColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each index field holds the position of its same-named column in the "class_Word" table;
         * the accessors, the insert methods and validateTable all rely on these being set before
         * any row access.
         */
        public long WordIdIndex;
        public long WordIndex;
        public long WordLanguageTypeIndex;
        public long MeanWordIndex;
        public long DescribeWordIndex;
        public long WordToWordIndex;
        public long SpecializedWordIndex;
        public long IdIndex;
        public long CountSearchIndex;
        public long TimeCreateIndex;
        public long TimeUpdateIndex;
        public long TypeIndex;
        public long SynonymousIndex;

        /**
         * Looks up each column by name, in the same order as FIELD_NAMES, and keeps each index
         * both in its own field and in a name-to-index map for lookups by name; if
         * getValidColumnIndex rejects a name, construction fails before the map is stored.
         */
        WordColumnInfo(String path, Table table) {
            // The map is sized for the 13 columns it will hold.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.WordIdIndex = getValidColumnIndex(path, table, "Word", "WordId");
            indicesMap.put("WordId", this.WordIdIndex);
            this.WordIndex = getValidColumnIndex(path, table, "Word", "Word");
            indicesMap.put("Word", this.WordIndex);
            this.WordLanguageTypeIndex = getValidColumnIndex(path, table, "Word", "WordLanguageType");
            indicesMap.put("WordLanguageType", this.WordLanguageTypeIndex);
            this.MeanWordIndex = getValidColumnIndex(path, table, "Word", "MeanWord");
            indicesMap.put("MeanWord", this.MeanWordIndex);
            this.DescribeWordIndex = getValidColumnIndex(path, table, "Word", "DescribeWord");
            indicesMap.put("DescribeWord", this.DescribeWordIndex);
            this.WordToWordIndex = getValidColumnIndex(path, table, "Word", "WordToWord");
            indicesMap.put("WordToWord", this.WordToWordIndex);
            this.SpecializedWordIndex = getValidColumnIndex(path, table, "Word", "SpecializedWord");
            indicesMap.put("SpecializedWord", this.SpecializedWordIndex);
            this.IdIndex = getValidColumnIndex(path, table, "Word", "Id");
            indicesMap.put("Id", this.IdIndex);
            this.CountSearchIndex = getValidColumnIndex(path, table, "Word", "CountSearch");
            indicesMap.put("CountSearch", this.CountSearchIndex);
            this.TimeCreateIndex = getValidColumnIndex(path, table, "Word", "TimeCreate");
            indicesMap.put("TimeCreate", this.TimeCreateIndex);
            this.TimeUpdateIndex = getValidColumnIndex(path, table, "Word", "TimeUpdate");
            indicesMap.put("TimeUpdate", this.TimeUpdateIndex);
            this.TypeIndex = getValidColumnIndex(path, table, "Word", "Type");
            indicesMap.put("Type", this.TypeIndex);
            this.SynonymousIndex = getValidColumnIndex(path, table, "Word", "Synonymous");
            indicesMap.put("Synonymous", this.SynonymousIndex);

            // The map is registered only after all 13 lookups succeed, so a half-filled map is
            // never stored.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with those of another WordColumnInfo, so an instance that is
         * already referenced can take new indexes in place; passing any other ColumnInfo subclass
         * fails with ClassCastException at the cast.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final WordColumnInfo otherInfo = (WordColumnInfo) other;
            this.WordIdIndex = otherInfo.WordIdIndex;
            this.WordIndex = otherInfo.WordIndex;
            this.WordLanguageTypeIndex = otherInfo.WordLanguageTypeIndex;
            this.MeanWordIndex = otherInfo.MeanWordIndex;
            this.DescribeWordIndex = otherInfo.DescribeWordIndex;
            this.WordToWordIndex = otherInfo.WordToWordIndex;
            this.SpecializedWordIndex = otherInfo.SpecializedWordIndex;
            this.IdIndex = otherInfo.IdIndex;
            this.CountSearchIndex = otherInfo.CountSearchIndex;
            this.TimeCreateIndex = otherInfo.TimeCreateIndex;
            this.TimeUpdateIndex = otherInfo.TimeUpdateIndex;
            this.TypeIndex = otherInfo.TypeIndex;
            this.SynonymousIndex = otherInfo.SynonymousIndex;

            // The indices map is taken from the other object as well, so lookups by name agree
            // with the copied index fields.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Relies on Object.clone through the Cloneable marker; all index fields are primitive
         * longs, so the clone holds its own copies of them.
         */
        @Override
        public final WordColumnInfo clone() {
            return (WordColumnInfo) super.clone();
        }

    }
    /**
     * Set only by realm$injectObjectContext; every accessor reads its column indexes from here.
     */
    private WordColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the Realm, the row, the
     * default-value flag and the excluded fields for this proxy.
     */
    private ProxyState<Word> proxyState;
    /**
     * Lists the 13 field names in column order; getFieldNames hands out this list, and wrapping it
     * as unmodifiable keeps callers from changing the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("WordId");
        fieldNames.add("Word");
        fieldNames.add("WordLanguageType");
        fieldNames.add("MeanWord");
        fieldNames.add("DescribeWord");
        fieldNames.add("WordToWord");
        fieldNames.add("SpecializedWord");
        fieldNames.add("Id");
        fieldNames.add("CountSearch");
        fieldNames.add("TimeCreate");
        fieldNames.add("TimeUpdate");
        fieldNames.add("Type");
        fieldNames.add("Synonymous");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Flips proxyState out of its construction phase, after which setters write directly to the
     * row and the WordId setter starts refusing changes.
     */
    WordRealmProxy() {
        // proxyState must already be set here, by realm$injectObjectContext, or this line throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info that the caller placed in
     * BaseRealm.objectContext just before creating the object; createOrUpdateUsingJsonObject and
     * copyOrUpdate show that pattern, setting the context, constructing the proxy, then clearing
     * it in a finally block.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early on a second call, so the state bound the first time is never replaced.
        if (this.proxyState != null) {
            return;
        }
        // Read the context once; it must have been filled by set(...) beforehand, since all five
        // values below come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with the column info for Word, as the callers in
        // this class do through realm.schema.getColumnInfo(Word.class).
        this.columnInfo = (WordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Word>(this);
        // Copies the Realm and row from the context, plus the flags that control default values
        // and excluded fields during construction.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads WordId straight from the row; checkIfValid runs first so that a closed Realm or a call
     * from the wrong thread fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$WordId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WordIdIndex);
    }

    /**
     * WordId is the primary key, so it can only be given when the row is created; after
     * construction every call throws, even when the new value matches the old one.
     */
    public void realmSet$WordId(String value) {
        // During construction the argument is dropped, because the key was already set when the
        // row was created with it.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }

        // The validity check runs before the exception, so a closed Realm reports that problem
        // rather than the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'WordId' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null, since the column is nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$Word() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WordIndex);
    }

    /**
     * Writes take one of two paths: while the proxy is still being built, the value goes through
     * the table and carries the final true flag; afterwards it goes through the row after a
     * validity check.
     */
    public void realmSet$Word(String value) {
        if (proxyState.isUnderConstruction()) {
            // During construction a value is written only if the context allowed default values;
            // otherwise the call is ignored and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writing through the table with the row's index is the form used while the object is
            // still under construction.
            Row row = proxyState.getRow$realm();
            // A null is stored as an explicit null, which the nullable Word column accepts.
            if (value == null) {
                row.getTable().setNull(columnInfo.WordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.WordIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction every write first checks that the Realm is still open and used on
        // its own thread.
        proxyState.getRealm$realm().checkIfValid();
        // Nulls need setNull, because setString is given only non-null values here.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.WordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.WordIndex, value);
    }

    /**
     * The column stores a long and the value is narrowed to int, so a stored value of 2147483648
     * would come back as -2147483648.
     */
    public int realmGet$WordLanguageType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.WordLanguageTypeIndex);
    }

    /**
     * An int column has no null case, so there is a single write in each branch.
     */
    public void realmSet$WordLanguageType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int widens to long on its way into the table.
            row.getTable().setLong(columnInfo.WordLanguageTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.WordLanguageTypeIndex, (long) value);
    }

    /**
     * Same read pattern as Word: a validity check, then a direct string read that may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$MeanWord() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.MeanWordIndex);
    }

    /**
     * Follows the same construction and null rules as the Word setter, against the MeanWord
     * column.
     */
    public void realmSet$MeanWord(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.MeanWordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.MeanWordIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.MeanWordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.MeanWordIndex, value);
    }

    /**
     * Returns the DescribeWord string, or null when the row holds none.
     */
    @SuppressWarnings("cast")
    public String realmGet$DescribeWord() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DescribeWordIndex);
    }

    /**
     * While under construction, writes go through the table only when default values are accepted;
     * afterwards they go straight to the row.
     */
    public void realmSet$DescribeWord(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DescribeWordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.DescribeWordIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DescribeWordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.DescribeWordIndex, value);
    }

    /**
     * Reads the WordToWord string, which is null when unset because the column is nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$WordToWord() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WordToWordIndex);
    }

    /**
     * Stores WordToWord, writing null explicitly so that a cleared value is not left as an empty
     * string.
     */
    public void realmSet$WordToWord(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.WordToWordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.WordToWordIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.WordToWordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.WordToWordIndex, value);
    }

    /**
     * Reads the SpecializedWord column after the usual validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$SpecializedWord() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SpecializedWordIndex);
    }

    /**
     * Stores SpecializedWord through the table during construction or through the row afterwards,
     * with null handled by setNull.
     */
    public void realmSet$SpecializedWord(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SpecializedWordIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SpecializedWordIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SpecializedWordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.SpecializedWordIndex, value);
    }

    /**
     * Reads Id, an ordinary nullable string column that has no primary-key role; WordId is the
     * key.
     */
    @SuppressWarnings("cast")
    public String realmGet$Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IdIndex);
    }

    /**
     * Unlike WordId, Id can be changed at any time, since nothing here treats it as a key.
     */
    public void realmSet$Id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.IdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.IdIndex, value);
    }

    /**
     * CountSearch is held as a long and narrowed to int on read, so values outside the int range
     * wrap around.
     */
    public int realmGet$CountSearch() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CountSearchIndex);
    }

    /**
     * Writes the search count; a negative int is stored as is, since nothing here checks the
     * range.
     */
    public void realmSet$CountSearch(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.CountSearchIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CountSearchIndex, (long) value);
    }

    /**
     * The null check must come first, because a nullable date column yields null only when tested
     * with isNull.
     */
    @SuppressWarnings("cast")
    public Date realmGet$TimeCreate() {
        proxyState.getRealm$realm().checkIfValid();
        // A row with no TimeCreate value returns null instead of a Date.
        if (proxyState.getRow$realm().isNull(columnInfo.TimeCreateIndex)) {
            return null;
        }

        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.TimeCreateIndex);
    }

    /**
     * Dates are stored through setDate, and null through setNull, in both the construction and the
     * normal path.
     */
    public void realmSet$TimeCreate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TimeCreateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.TimeCreateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TimeCreateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.TimeCreateIndex, value);
    }

    /**
     * Reads TimeUpdate with the same null-first check as TimeCreate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$TimeUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.TimeUpdateIndex)) {
            return null;
        }

        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.TimeUpdateIndex);
    }

    /**
     * Stores TimeUpdate, or clears it when given null.
     */
    public void realmSet$TimeUpdate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TimeUpdateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.TimeUpdateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TimeUpdateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.TimeUpdateIndex, value);
    }

    /**
     * Type is narrowed from long to int in the same way as the other integer columns.
     */
    public int realmGet$Type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TypeIndex);
    }

    /**
     * Writes Type as a non-null integer, through the table while under construction and through
     * the row afterwards.
     */
    public void realmSet$Type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.TypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TypeIndex, (long) value);
    }

    /**
     * Reads Synonymous, a nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$Synonymous() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SynonymousIndex);
    }

    /**
     * Writes Synonymous under the same construction and null rules as the other string setters.
     */
    public void realmSet$Synonymous(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SynonymousIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SynonymousIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SynonymousIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.SynonymousIndex, value);
    }

    /**
     * Declares the Word class on the schema only if it is absent; an existing definition is
     * returned unchanged, so calling this twice is harmless.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Word")) {
            realmObjectSchema = realmSchema.create("Word");
            // flags: primary key, indexed, required
            realmObjectSchema.add("WordId", RealmFieldType.STRING, true, true, false);
            // All string and date columns pass false as the last flag, so they accept null; only
            // the three int columns pass true, because a primitive int cannot hold null.
            realmObjectSchema.add("Word", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("WordLanguageType", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("MeanWord", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("DescribeWord", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("WordToWord", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("SpecializedWord", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Id", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CountSearch", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("TimeCreate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("TimeUpdate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("Type", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("Synonymous", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        // The existing definition is returned as is, without checking it against the columns
        // listed above.
        return realmSchema.get("Word");
    }

    /**
     * Checks an existing table against the Word model before use, failing with
     * RealmMigrationNeededException at the first mismatch, and returns the resolved column indexes
     * that the accessors will use.
     */
    public static WordColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name is the class name prefixed with "class_", matching getTableName.
        if (!sharedRealm.hasTable("class_Word")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Word' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Word");
        // The column count is checked before the per-field checks, so a table with too few columns
        // fails early with a count message.
        final long columnCount = table.getColumnCount();
        // Only an exact match of 13 skips this block; for example 12 columns always throws, while
        // 14 columns passes with a debug log only when extra columns are allowed.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Builds a name-to-type map over all columns, including any extra ones, so the checks
        // below can find each expected field by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indexes are resolved before the primary-key check, since that check compares the
        // key column with WordIdIndex.
        final WordColumnInfo columnInfo = new WordColumnInfo(sharedRealm.getPath(), table);

        // The table must already define a primary key, and it must be the WordId column; the error
        // names the column currently used as key.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'WordId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.WordIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field WordId");
            }
        }

        // Each field goes through the same checks in turn: the column exists, its type matches,
        // and its nullability matches the field, with string and date columns nullable and the int
        // columns not.
        if (!columnTypes.containsKey("WordId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WordId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WordId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WordId' in existing Realm file.");
        }
        // WordId must be nullable in the file, in line with the schema declaration above that
        // passes false for the last flag.
        if (!table.isColumnNullable(columnInfo.WordIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'WordId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The key column must also carry a search index, matching the indexed flag given when the
        // schema is created.
        if (!table.hasSearchIndex(table.getColumnIndex("WordId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'WordId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("Word")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Word' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Word") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Word' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.WordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Word' is required. Either set @Required to field 'Word' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("WordLanguageType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WordLanguageType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WordLanguageType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'WordLanguageType' in existing Realm file.");
        }
        // The check is inverted for int fields: a nullable column is rejected, because a primitive
        // int field has no null to map it to.
        if (table.isColumnNullable(columnInfo.WordLanguageTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WordLanguageType' does support null values in the existing Realm file. Use corresponding boxed type for field 'WordLanguageType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("MeanWord")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'MeanWord' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MeanWord") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'MeanWord' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MeanWordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'MeanWord' is required. Either set @Required to field 'MeanWord' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("DescribeWord")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'DescribeWord' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("DescribeWord") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'DescribeWord' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.DescribeWordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'DescribeWord' is required. Either set @Required to field 'DescribeWord' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("WordToWord")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WordToWord' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WordToWord") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WordToWord' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.WordToWordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WordToWord' is required. Either set @Required to field 'WordToWord' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SpecializedWord")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SpecializedWord' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SpecializedWord") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SpecializedWord' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SpecializedWordIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SpecializedWord' is required. Either set @Required to field 'SpecializedWord' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.IdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Id' is required. Either set @Required to field 'Id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("CountSearch")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CountSearch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CountSearch") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'CountSearch' in existing Realm file.");
        }
        // CountSearch gets the same non-null rule as the other int fields.
        if (table.isColumnNullable(columnInfo.CountSearchIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CountSearch' does support null values in the existing Realm file. Use corresponding boxed type for field 'CountSearch' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("TimeCreate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'TimeCreate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("TimeCreate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'TimeCreate' in existing Realm file.");
        }
        // Date columns must allow null, since realmGet$TimeCreate returns null for an unset date.
        if (!table.isColumnNullable(columnInfo.TimeCreateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'TimeCreate' is required. Either set @Required to field 'TimeCreate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("TimeUpdate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'TimeUpdate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("TimeUpdate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'TimeUpdate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.TimeUpdateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'TimeUpdate' is required. Either set @Required to field 'TimeUpdate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Type")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'Type' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.TypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Type' does support null values in the existing Realm file. Use corresponding boxed type for field 'Type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Synonymous")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Synonymous' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Synonymous") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Synonymous' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SynonymousIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Synonymous' is required. Either set @Required to field 'Synonymous' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only after all 13 fields pass every check.
        return columnInfo;
    }

    /**
     * The name must match the one validateTable looks up.
     */
    public static String getTableName() {
        return "class_Word";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a JSONObject into a managed Word: with update true it first looks for a row whose
     * WordId matches the JSON and writes into it; otherwise, or when no row matches, it creates a
     * new row keyed by that WordId. Only keys present in the JSON are written, so absent fields
     * keep their current or default value.
     */
    @SuppressWarnings("cast")
    public static Word createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list means no field is skipped when a new object is created.
        final List<String> excludeFields = Collections.emptyList();
        WordRealmProxy obj = null;
        // Looking up an existing row is done only in update mode; without it a duplicate key
        // reaches createObjectInternal.
        if (update) {
            Table table = realm.getTable(Word.class);
            // The key column is read from the table rather than from WordColumnInfo.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so a JSON object without
            // WordId searches for the row whose key is null.
            if (json.isNull("WordId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("WordId"));
            }
            // Found rows are wrapped by filling the shared object context, constructing the proxy,
            // and clearing the context in finally so that it is never left pointing at this row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false passed here disables default values, so field initialisers in Word
                    // do not overwrite the existing row while the proxy is built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Word.class), false, Collections.<String> emptyList());
                    obj = new io.realm.WordRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when not updating or when no row matched; a new row is created from the WordId
        // value.
        if (obj == null) {
            // has() is false only for a missing key, so an explicit JSON null still passes here
            // and creates a row whose key is null.
            if (!json.has("WordId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'WordId'.");
            }
            if (json.isNull("WordId")) {
                obj = (io.realm.WordRealmProxy) realm.createObjectInternal(Word.class, null, true, excludeFields);
            } else {
                obj = (io.realm.WordRealmProxy) realm.createObjectInternal(Word.class, json.getString("WordId"), true, excludeFields);
            }
        }
        // Each field is set only when the key is present; a JSON null clears a nullable field, and
        // setting this way runs through the proxy setters, so the validity checks apply.
        if (json.has("Word")) {
            if (json.isNull("Word")) {
                ((WordRealmProxyInterface) obj).realmSet$Word(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$Word((String) json.getString("Word"));
            }
        }
        // The int fields have no null form: a JSON null throws IllegalArgumentException, and any
        // fields set before it stay written to the row.
        if (json.has("WordLanguageType")) {
            if (json.isNull("WordLanguageType")) {
                // The error is raised only for an explicit null; a missing key leaves the field as
                // it is.
                throw new IllegalArgumentException("Trying to set non-nullable field 'WordLanguageType' to null.");
            } else {
                ((WordRealmProxyInterface) obj).realmSet$WordLanguageType((int) json.getInt("WordLanguageType"));
            }
        }
        if (json.has("MeanWord")) {
            if (json.isNull("MeanWord")) {
                ((WordRealmProxyInterface) obj).realmSet$MeanWord(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$MeanWord((String) json.getString("MeanWord"));
            }
        }
        if (json.has("DescribeWord")) {
            if (json.isNull("DescribeWord")) {
                ((WordRealmProxyInterface) obj).realmSet$DescribeWord(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$DescribeWord((String) json.getString("DescribeWord"));
            }
        }
        if (json.has("WordToWord")) {
            if (json.isNull("WordToWord")) {
                ((WordRealmProxyInterface) obj).realmSet$WordToWord(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$WordToWord((String) json.getString("WordToWord"));
            }
        }
        if (json.has("SpecializedWord")) {
            if (json.isNull("SpecializedWord")) {
                ((WordRealmProxyInterface) obj).realmSet$SpecializedWord(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$SpecializedWord((String) json.getString("SpecializedWord"));
            }
        }
        if (json.has("Id")) {
            if (json.isNull("Id")) {
                ((WordRealmProxyInterface) obj).realmSet$Id(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$Id((String) json.getString("Id"));
            }
        }
        if (json.has("CountSearch")) {
            if (json.isNull("CountSearch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CountSearch' to null.");
            } else {
                ((WordRealmProxyInterface) obj).realmSet$CountSearch((int) json.getInt("CountSearch"));
            }
        }
        // A date may arrive as a JSON string, parsed by JsonUtils.stringToDate, or as a number
        // read as milliseconds since the epoch.
        if (json.has("TimeCreate")) {
            if (json.isNull("TimeCreate")) {
                ((WordRealmProxyInterface) obj).realmSet$TimeCreate(null);
            } else {
                // The raw value is fetched first so that its type can choose between the two
                // parsing paths.
                Object timestamp = json.get("TimeCreate");
                // Any non-string value goes to getLong, so a value that cannot be read as a long
                // makes JSONObject throw JSONException.
                if (timestamp instanceof String) {
                    ((WordRealmProxyInterface) obj).realmSet$TimeCreate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$TimeCreate(new Date(json.getLong("TimeCreate")));
                }
            }
        }
        if (json.has("TimeUpdate")) {
            if (json.isNull("TimeUpdate")) {
                ((WordRealmProxyInterface) obj).realmSet$TimeUpdate(null);
            } else {
                Object timestamp = json.get("TimeUpdate");
                if (timestamp instanceof String) {
                    ((WordRealmProxyInterface) obj).realmSet$TimeUpdate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$TimeUpdate(new Date(json.getLong("TimeUpdate")));
                }
            }
        }
        if (json.has("Type")) {
            if (json.isNull("Type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Type' to null.");
            } else {
                ((WordRealmProxyInterface) obj).realmSet$Type((int) json.getInt("Type"));
            }
        }
        if (json.has("Synonymous")) {
            if (json.isNull("Synonymous")) {
                ((WordRealmProxyInterface) obj).realmSet$Synonymous(null);
            } else {
                ((WordRealmProxyInterface) obj).realmSet$Synonymous((String) json.getString("Synonymous"));
            }
        }
        // The returned object is the managed proxy, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain Word, then copies it into the Realm; unlike
     * the JSONObject path this always creates a new managed object and never updates an existing
     * row.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Word createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Word is filled first because the key is known only once the stream reaches it,
        // and a managed row cannot be created without its key.
        final Word obj = new Word();
        // The reader must be positioned at the start of an object; each field is then consumed in
        // whatever order the stream gives.
        reader.beginObject();
        // Tracks whether WordId appeared at all, since a stream that never names the key cannot be
        // copied in.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch must consume exactly one value, the null branches through skipValue, so
            // the reader stays aligned with the next name.
            if (name.equals("WordId")) {
                // A JSON null for the key is allowed and yields a null WordId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$WordId(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$WordId((String) reader.nextString());
                }
                // Set whether the key was null or a string, so only a missing key fails the later
                // check.
                jsonHasPrimaryKey = true;
            } else if (name.equals("Word")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$Word(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$Word((String) reader.nextString());
                }
            } else if (name.equals("WordLanguageType")) {
                // Null on an int field is consumed first and then rejected, so the error comes
                // with the reader past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'WordLanguageType' to null.");
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$WordLanguageType((int) reader.nextInt());
                }
            } else if (name.equals("MeanWord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$MeanWord(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$MeanWord((String) reader.nextString());
                }
            } else if (name.equals("DescribeWord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$DescribeWord(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$DescribeWord((String) reader.nextString());
                }
            } else if (name.equals("WordToWord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$WordToWord(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$WordToWord((String) reader.nextString());
                }
            } else if (name.equals("SpecializedWord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$SpecializedWord(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$SpecializedWord((String) reader.nextString());
                }
            } else if (name.equals("Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$Id(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$Id((String) reader.nextString());
                }
            } else if (name.equals("CountSearch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CountSearch' to null.");
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$CountSearch((int) reader.nextInt());
                }
            } else if (name.equals("TimeCreate")) {
                // Dates come in three forms: null clears the field, a number is read as
                // milliseconds since the epoch, and any other token is read as a string and parsed
                // by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$TimeCreate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong reads the numeric token whole, so an epoch value beyond the int
                    // range is kept.
                    long timestamp = reader.nextLong();
                    // Only zero or positive numbers are applied; a value such as -5 is consumed
                    // but ignored, leaving the field as it was.
                    if (timestamp > -1) {
                        ((WordRealmProxyInterface) obj).realmSet$TimeCreate(new Date(timestamp));
                    }
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$TimeCreate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("TimeUpdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$TimeUpdate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same numeric rule for TimeUpdate: negative values are read and then skipped.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((WordRealmProxyInterface) obj).realmSet$TimeUpdate(new Date(timestamp));
                    }
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$TimeUpdate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("Type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Type' to null.");
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$Type((int) reader.nextInt());
                }
            } else if (name.equals("Synonymous")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WordRealmProxyInterface) obj).realmSet$Synonymous(null);
                } else {
                    ((WordRealmProxyInterface) obj).realmSet$Synonymous((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped, so extra keys in the input do not break
                // parsing.
                reader.skipValue();
            }
        }
        // Closes the object before the key check, so the reader has passed the whole object even
        // when it then throws.
        reader.endObject();
        // A missing WordId is fatal here, because copyToRealm needs the key to create the row.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'WordId'.");
        }
        // copyToRealm returns the managed object; the plain obj is not bound to the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns a Word into one managed by this Realm: objects from another thread are rejected,
     * objects already in this Realm come back unchanged, and the rest are either merged into the
     * row with the same WordId (when update is true and such a row exists) or copied into a new
     * row.
     */
    public static Word copyOrUpdate(Realm realm, Word object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Both conditions needed: the object is a proxy and is bound to a Realm; a plain Word
        // skips this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Realms are compared by file path, so an object already stored in the same file is
        // returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The context is fetched here but filled only when a row matching the key is found.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so an object met again
        // during one copy gives back the same result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Word) cachedRealmObject;
        } else {
            Word realmObject = null;
            // Starts from the caller's choice and falls back to plain copying when no row matches.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Word.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                // The key is read from the source object; a null key looks for the row whose key
                // is null.
                String value = ((WordRealmProxyInterface) object).realmGet$WordId();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // A match is wrapped in a proxy through the object context, with default values
                // off so the existing row is not overwritten during construction.
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Word.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.WordRealmProxy();
                        // The match is cached before its fields are updated, so any later lookup
                        // of the same source object gets this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the object is created as new rather than updated.
                    canUpdate = false;
                }
            }

            // update overwrites every non-key field of the found row; copy creates a fresh row.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the object's WordId and copies the other twelve fields into it
     * through the proxy setters, reusing a cached result if the source was already copied.
     */
    public static Word copy(Realm realm, Word newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checking the cache first means one source object never produces two rows in one
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Word) cachedRealmObject;
        } else {
            // The key is given when the row is created, because the WordId setter refuses changes
            // after construction; false turns off default values, so only the copied values reach
            // the row.
            Word realmObject = realm.createObjectInternal(Word.class, ((WordRealmProxyInterface) newObject).realmGet$WordId(), false, Collections.<String>emptyList());
            // Cached right after creation and before the fields are copied, so that the mapping
            // already exists while they are filled in.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((WordRealmProxyInterface) realmObject).realmSet$Word(((WordRealmProxyInterface) newObject).realmGet$Word());
            ((WordRealmProxyInterface) realmObject).realmSet$WordLanguageType(((WordRealmProxyInterface) newObject).realmGet$WordLanguageType());
            ((WordRealmProxyInterface) realmObject).realmSet$MeanWord(((WordRealmProxyInterface) newObject).realmGet$MeanWord());
            ((WordRealmProxyInterface) realmObject).realmSet$DescribeWord(((WordRealmProxyInterface) newObject).realmGet$DescribeWord());
            ((WordRealmProxyInterface) realmObject).realmSet$WordToWord(((WordRealmProxyInterface) newObject).realmGet$WordToWord());
            ((WordRealmProxyInterface) realmObject).realmSet$SpecializedWord(((WordRealmProxyInterface) newObject).realmGet$SpecializedWord());
            ((WordRealmProxyInterface) realmObject).realmSet$Id(((WordRealmProxyInterface) newObject).realmGet$Id());
            ((WordRealmProxyInterface) realmObject).realmSet$CountSearch(((WordRealmProxyInterface) newObject).realmGet$CountSearch());
            ((WordRealmProxyInterface) realmObject).realmSet$TimeCreate(((WordRealmProxyInterface) newObject).realmGet$TimeCreate());
            ((WordRealmProxyInterface) realmObject).realmSet$TimeUpdate(((WordRealmProxyInterface) newObject).realmGet$TimeUpdate());
            ((WordRealmProxyInterface) realmObject).realmSet$Type(((WordRealmProxyInterface) newObject).realmGet$Type());
            ((WordRealmProxyInterface) realmObject).realmSet$Synonymous(((WordRealmProxyInterface) newObject).realmGet$Synonymous());
            // The managed copy is returned; the source object is left untouched.
            return realmObject;
        }
    }

    /**
     * Writes a Word straight into the table with native calls, without building a proxy, and
     * returns the row index; the new row takes WordId as its key, and an existing row with the
     * same key is an error.
     */
    public static long insert(Realm realm, Word object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm is not written again; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Word.class);
        // The native pointer is fetched once and reused for every field write below.
        long tableNativePtr = table.getNativeTablePointer();
        WordColumnInfo columnInfo = (WordColumnInfo) realm.schema.getColumnInfo(Word.class);
        // The key column index is read from the table, while the other columns use WordColumnInfo.
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((WordRealmProxyInterface) object).realmGet$WordId();
        // A null key searches for the row whose key is null, so at most one null-keyed row can be
        // inserted.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key leads to a new row; a found key throws through
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields are written, keyed by the source object.
        cache.put(object, rowIndex);
        // Null strings and dates are skipped here, so such columns keep whatever value a fresh row
        // starts with.
        String realmGet$Word = ((WordRealmProxyInterface)object).realmGet$Word();
        if (realmGet$Word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WordIndex, rowIndex, realmGet$Word, false);
        }
        // Int fields have no null case and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.WordLanguageTypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$WordLanguageType(), false);
        String realmGet$MeanWord = ((WordRealmProxyInterface)object).realmGet$MeanWord();
        if (realmGet$MeanWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MeanWordIndex, rowIndex, realmGet$MeanWord, false);
        }
        String realmGet$DescribeWord = ((WordRealmProxyInterface)object).realmGet$DescribeWord();
        if (realmGet$DescribeWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DescribeWordIndex, rowIndex, realmGet$DescribeWord, false);
        }
        String realmGet$WordToWord = ((WordRealmProxyInterface)object).realmGet$WordToWord();
        if (realmGet$WordToWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WordToWordIndex, rowIndex, realmGet$WordToWord, false);
        }
        String realmGet$SpecializedWord = ((WordRealmProxyInterface)object).realmGet$SpecializedWord();
        if (realmGet$SpecializedWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SpecializedWordIndex, rowIndex, realmGet$SpecializedWord, false);
        }
        String realmGet$Id = ((WordRealmProxyInterface)object).realmGet$Id();
        if (realmGet$Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IdIndex, rowIndex, realmGet$Id, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.CountSearchIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$CountSearch(), false);
        // Dates are stored as milliseconds from getTime().
        Date realmGet$TimeCreate = ((WordRealmProxyInterface)object).realmGet$TimeCreate();
        if (realmGet$TimeCreate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeCreateIndex, rowIndex, realmGet$TimeCreate.getTime(), false);
        }
        Date realmGet$TimeUpdate = ((WordRealmProxyInterface)object).realmGet$TimeUpdate();
        if (realmGet$TimeUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeUpdateIndex, rowIndex, realmGet$TimeUpdate.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$Type(), false);
        String realmGet$Synonymous = ((WordRealmProxyInterface)object).realmGet$Synonymous();
        if (realmGet$Synonymous != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SynonymousIndex, rowIndex, realmGet$Synonymous, false);
        }
        // The returned index is the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insert: all Words come from one iterator and share a single table lookup and
     * native pointer; objects already in the cache are skipped, so each is written at most once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Word.class);
        long tableNativePtr = table.getNativeTablePointer();
        WordColumnInfo columnInfo = (WordColumnInfo) realm.schema.getColumnInfo(Word.class);
        long pkColumnIndex = table.getPrimaryKey();
        Word object = null;
        // Each element is cast to Word, so an iterator holding any other model type fails with
        // ClassCastException.
        while (objects.hasNext()) {
            object = (Word) objects.next();
            // Cached objects were written earlier in the operation and are passed over.
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm only have their existing row index cached.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Same key rule as the single insert: a new row for an unknown key, an exception
                // for a known one, which stops the loop with earlier rows already written.
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((WordRealmProxyInterface) object).realmGet$WordId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The object is cached as soon as its row exists, so a repeat in the same iterator
                // is skipped.
                cache.put(object, rowIndex);
                String realmGet$Word = ((WordRealmProxyInterface)object).realmGet$Word();
                if (realmGet$Word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WordIndex, rowIndex, realmGet$Word, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.WordLanguageTypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$WordLanguageType(), false);
                String realmGet$MeanWord = ((WordRealmProxyInterface)object).realmGet$MeanWord();
                if (realmGet$MeanWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MeanWordIndex, rowIndex, realmGet$MeanWord, false);
                }
                String realmGet$DescribeWord = ((WordRealmProxyInterface)object).realmGet$DescribeWord();
                if (realmGet$DescribeWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DescribeWordIndex, rowIndex, realmGet$DescribeWord, false);
                }
                String realmGet$WordToWord = ((WordRealmProxyInterface)object).realmGet$WordToWord();
                if (realmGet$WordToWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WordToWordIndex, rowIndex, realmGet$WordToWord, false);
                }
                String realmGet$SpecializedWord = ((WordRealmProxyInterface)object).realmGet$SpecializedWord();
                if (realmGet$SpecializedWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SpecializedWordIndex, rowIndex, realmGet$SpecializedWord, false);
                }
                String realmGet$Id = ((WordRealmProxyInterface)object).realmGet$Id();
                if (realmGet$Id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IdIndex, rowIndex, realmGet$Id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.CountSearchIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$CountSearch(), false);
                Date realmGet$TimeCreate = ((WordRealmProxyInterface)object).realmGet$TimeCreate();
                if (realmGet$TimeCreate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeCreateIndex, rowIndex, realmGet$TimeCreate.getTime(), false);
                }
                Date realmGet$TimeUpdate = ((WordRealmProxyInterface)object).realmGet$TimeUpdate();
                if (realmGet$TimeUpdate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeUpdateIndex, rowIndex, realmGet$TimeUpdate.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$Type(), false);
                String realmGet$Synonymous = ((WordRealmProxyInterface)object).realmGet$Synonymous();
                if (realmGet$Synonymous != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SynonymousIndex, rowIndex, realmGet$Synonymous, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same WordId is reused and overwritten instead of
     * raising an error, so the call works as an upsert and returns the row index.
     */
    public static long insertOrUpdate(Realm realm, Word object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Word.class);
        long tableNativePtr = table.getNativeTablePointer();
        WordColumnInfo columnInfo = (WordColumnInfo) realm.schema.getColumnInfo(Word.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((WordRealmProxyInterface) object).realmGet$WordId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is added only when the key is absent; otherwise the found row is written in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } 
        // The object is cached with whichever row was chosen.
        cache.put(object, rowIndex);
        String realmGet$Word = ((WordRealmProxyInterface)object).realmGet$Word();
        if (realmGet$Word != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WordIndex, rowIndex, realmGet$Word, false);
        } else {
            // Null is written explicitly here, unlike insert, because a reused row may hold an old
            // value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.WordIndex, rowIndex, false);
        }
        // The int fields are always overwritten with the object's values.
        Table.nativeSetLong(tableNativePtr, columnInfo.WordLanguageTypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$WordLanguageType(), false);
        String realmGet$MeanWord = ((WordRealmProxyInterface)object).realmGet$MeanWord();
        if (realmGet$MeanWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MeanWordIndex, rowIndex, realmGet$MeanWord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.MeanWordIndex, rowIndex, false);
        }
        String realmGet$DescribeWord = ((WordRealmProxyInterface)object).realmGet$DescribeWord();
        if (realmGet$DescribeWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DescribeWordIndex, rowIndex, realmGet$DescribeWord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DescribeWordIndex, rowIndex, false);
        }
        String realmGet$WordToWord = ((WordRealmProxyInterface)object).realmGet$WordToWord();
        if (realmGet$WordToWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WordToWordIndex, rowIndex, realmGet$WordToWord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WordToWordIndex, rowIndex, false);
        }
        String realmGet$SpecializedWord = ((WordRealmProxyInterface)object).realmGet$SpecializedWord();
        if (realmGet$SpecializedWord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SpecializedWordIndex, rowIndex, realmGet$SpecializedWord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SpecializedWordIndex, rowIndex, false);
        }
        String realmGet$Id = ((WordRealmProxyInterface)object).realmGet$Id();
        if (realmGet$Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IdIndex, rowIndex, realmGet$Id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.CountSearchIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$CountSearch(), false);
        Date realmGet$TimeCreate = ((WordRealmProxyInterface)object).realmGet$TimeCreate();
        if (realmGet$TimeCreate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeCreateIndex, rowIndex, realmGet$TimeCreate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TimeCreateIndex, rowIndex, false);
        }
        Date realmGet$TimeUpdate = ((WordRealmProxyInterface)object).realmGet$TimeUpdate();
        if (realmGet$TimeUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeUpdateIndex, rowIndex, realmGet$TimeUpdate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TimeUpdateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$Type(), false);
        String realmGet$Synonymous = ((WordRealmProxyInterface)object).realmGet$Synonymous();
        if (realmGet$Synonymous != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SynonymousIndex, rowIndex, realmGet$Synonymous, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SynonymousIndex, rowIndex, false);
        }
        // Returns the index of the row that now holds the object's values.
        return rowIndex;
    }

    /**
     * Bulk upsert over an iterator, writing each object once with the same overwrite-and-clear
     * rules as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Word.class);
        long tableNativePtr = table.getNativeTablePointer();
        WordColumnInfo columnInfo = (WordColumnInfo) realm.schema.getColumnInfo(Word.class);
        long pkColumnIndex = table.getPrimaryKey();
        Word object = null;
        while (objects.hasNext()) {
            object = (Word) objects.next();
            // Objects already in the cache have been handled in this operation and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((WordRealmProxyInterface) object).realmGet$WordId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A key that already exists reuses its row without error, so later objects with
                // the same key overwrite earlier ones.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } 
                cache.put(object, rowIndex);
                String realmGet$Word = ((WordRealmProxyInterface)object).realmGet$Word();
                if (realmGet$Word != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WordIndex, rowIndex, realmGet$Word, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WordIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.WordLanguageTypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$WordLanguageType(), false);
                String realmGet$MeanWord = ((WordRealmProxyInterface)object).realmGet$MeanWord();
                if (realmGet$MeanWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MeanWordIndex, rowIndex, realmGet$MeanWord, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.MeanWordIndex, rowIndex, false);
                }
                String realmGet$DescribeWord = ((WordRealmProxyInterface)object).realmGet$DescribeWord();
                if (realmGet$DescribeWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DescribeWordIndex, rowIndex, realmGet$DescribeWord, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DescribeWordIndex, rowIndex, false);
                }
                String realmGet$WordToWord = ((WordRealmProxyInterface)object).realmGet$WordToWord();
                if (realmGet$WordToWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WordToWordIndex, rowIndex, realmGet$WordToWord, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WordToWordIndex, rowIndex, false);
                }
                String realmGet$SpecializedWord = ((WordRealmProxyInterface)object).realmGet$SpecializedWord();
                if (realmGet$SpecializedWord != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SpecializedWordIndex, rowIndex, realmGet$SpecializedWord, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SpecializedWordIndex, rowIndex, false);
                }
                String realmGet$Id = ((WordRealmProxyInterface)object).realmGet$Id();
                if (realmGet$Id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IdIndex, rowIndex, realmGet$Id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.CountSearchIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$CountSearch(), false);
                Date realmGet$TimeCreate = ((WordRealmProxyInterface)object).realmGet$TimeCreate();
                if (realmGet$TimeCreate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeCreateIndex, rowIndex, realmGet$TimeCreate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.TimeCreateIndex, rowIndex, false);
                }
                Date realmGet$TimeUpdate = ((WordRealmProxyInterface)object).realmGet$TimeUpdate();
                if (realmGet$TimeUpdate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.TimeUpdateIndex, rowIndex, realmGet$TimeUpdate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.TimeUpdateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TypeIndex, rowIndex, ((WordRealmProxyInterface)object).realmGet$Type(), false);
                String realmGet$Synonymous = ((WordRealmProxyInterface)object).realmGet$Synonymous();
                if (realmGet$Synonymous != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SynonymousIndex, rowIndex, realmGet$Synonymous, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SynonymousIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes a plain, Realm-free Word holding the managed object's values; depth and the cache let
     * shared objects be copied once, and null is returned past maxDepth or for a null input.
     */
    public static Word createDetachedCopy(Word realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a top-level call at depth 0 is copied, while a call at
        // depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Word unmanagedObject;
        // A cached copy is reused as is when met again at the same or a deeper level; met at a
        // shallower level, its fields are filled again and minDepth is lowered.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy cached at minDepth 1 and met again at depth 2 is returned
                // without being refilled.
                return (Word)cachedObject.object;
            } else {
                unmanagedObject = (Word)cachedObject.object;
                // Lowering minDepth records that this copy has now been reached at a shallower
                // depth.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new Word();
            // The new plain object is cached before its fields are filled, so repeated references
            // resolve to the same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((WordRealmProxyInterface) unmanagedObject).realmSet$WordId(((WordRealmProxyInterface) realmObject).realmGet$WordId());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$Word(((WordRealmProxyInterface) realmObject).realmGet$Word());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$WordLanguageType(((WordRealmProxyInterface) realmObject).realmGet$WordLanguageType());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$MeanWord(((WordRealmProxyInterface) realmObject).realmGet$MeanWord());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$DescribeWord(((WordRealmProxyInterface) realmObject).realmGet$DescribeWord());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$WordToWord(((WordRealmProxyInterface) realmObject).realmGet$WordToWord());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$SpecializedWord(((WordRealmProxyInterface) realmObject).realmGet$SpecializedWord());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$Id(((WordRealmProxyInterface) realmObject).realmGet$Id());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$CountSearch(((WordRealmProxyInterface) realmObject).realmGet$CountSearch());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$TimeCreate(((WordRealmProxyInterface) realmObject).realmGet$TimeCreate());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$TimeUpdate(((WordRealmProxyInterface) realmObject).realmGet$TimeUpdate());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$Type(((WordRealmProxyInterface) realmObject).realmGet$Type());
        ((WordRealmProxyInterface) unmanagedObject).realmSet$Synonymous(((WordRealmProxyInterface) realmObject).realmGet$Synonymous());
        // The detached copy holds values only and is not bound to any Realm.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except WordId on an already managed object with the values of another
     * Word; the key is left alone because it matched and the key setter refuses changes.
     */
    static Word update(Realm realm, Word realmObject, Word newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((WordRealmProxyInterface) realmObject).realmSet$Word(((WordRealmProxyInterface) newObject).realmGet$Word());
        ((WordRealmProxyInterface) realmObject).realmSet$WordLanguageType(((WordRealmProxyInterface) newObject).realmGet$WordLanguageType());
        ((WordRealmProxyInterface) realmObject).realmSet$MeanWord(((WordRealmProxyInterface) newObject).realmGet$MeanWord());
        ((WordRealmProxyInterface) realmObject).realmSet$DescribeWord(((WordRealmProxyInterface) newObject).realmGet$DescribeWord());
        ((WordRealmProxyInterface) realmObject).realmSet$WordToWord(((WordRealmProxyInterface) newObject).realmGet$WordToWord());
        ((WordRealmProxyInterface) realmObject).realmSet$SpecializedWord(((WordRealmProxyInterface) newObject).realmGet$SpecializedWord());
        ((WordRealmProxyInterface) realmObject).realmSet$Id(((WordRealmProxyInterface) newObject).realmGet$Id());
        ((WordRealmProxyInterface) realmObject).realmSet$CountSearch(((WordRealmProxyInterface) newObject).realmGet$CountSearch());
        ((WordRealmProxyInterface) realmObject).realmSet$TimeCreate(((WordRealmProxyInterface) newObject).realmGet$TimeCreate());
        ((WordRealmProxyInterface) realmObject).realmSet$TimeUpdate(((WordRealmProxyInterface) newObject).realmGet$TimeUpdate());
        ((WordRealmProxyInterface) realmObject).realmSet$Type(((WordRealmProxyInterface) newObject).realmGet$Type());
        ((WordRealmProxyInterface) realmObject).realmSet$Synonymous(((WordRealmProxyInterface) newObject).realmGet$Synonymous());
        // Returns the managed object it was given, now holding the new values.
        return realmObject;
    }

    /**
     * Formats the object as "Word = [" followed by a "{Name:value}" entry per field, separated by
     * commas, then "]"; a null string or date is shown as null, so an unset Word gives
     * "{Word:null}".
     */
    @Override
    public String toString() {
        // The check comes first, so a deleted object or a closed Realm prints "Invalid object"
        // rather than failing inside a getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields appear in the same order as FIELD_NAMES.
        StringBuilder stringBuilder = new StringBuilder("Word = [");
        stringBuilder.append("{WordId:");
        stringBuilder.append(realmGet$WordId() != null ? realmGet$WordId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Word:");
        stringBuilder.append(realmGet$Word() != null ? realmGet$Word() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{WordLanguageType:");
        // Int fields are appended directly, since they cannot be null.
        stringBuilder.append(realmGet$WordLanguageType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MeanWord:");
        stringBuilder.append(realmGet$MeanWord() != null ? realmGet$MeanWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DescribeWord:");
        stringBuilder.append(realmGet$DescribeWord() != null ? realmGet$DescribeWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{WordToWord:");
        stringBuilder.append(realmGet$WordToWord() != null ? realmGet$WordToWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SpecializedWord:");
        stringBuilder.append(realmGet$SpecializedWord() != null ? realmGet$SpecializedWord() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Id:");
        stringBuilder.append(realmGet$Id() != null ? realmGet$Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CountSearch:");
        stringBuilder.append(realmGet$CountSearch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TimeCreate:");
        stringBuilder.append(realmGet$TimeCreate() != null ? realmGet$TimeCreate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TimeUpdate:");
        stringBuilder.append(realmGet$TimeUpdate() != null ? realmGet$TimeUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Type:");
        stringBuilder.append(realmGet$Type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Synonymous:");
        stringBuilder.append(realmGet$Synonymous() != null ? realmGet$Synonymous() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the framework the proxy's state; copyOrUpdate and the insert methods call this to tell
     * which Realm and row an object belongs to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, built from the Realm path, table name and row index, so two
     * proxies for the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combined in the usual 17 and 31 pattern, with a null path or table name adding 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; for example an index of 4294967297 gives 4294967296
        // after the XOR, and the int cast then leaves 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same row of the same table in the same Realm
     * file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain Word is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        WordRealmProxy aWord = (WordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWord.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWord.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last of all the row indexes must match, after the path and table name checks have
        // passed.
        if (proxyState.getRow$realm().getIndex() != aWord.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
