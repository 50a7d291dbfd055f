// Stand-in for Realm (in-memory store): a table of rows of column values. A row keeps its index
// for life; a removed row leaves an empty slot, so rows bound to other indexes stay right. The
// "native pointer" of a table is its place in a registry of all tables. Rows are added, changed
// and removed only by the thread holding the store's write transaction.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

public class Table {
    public static final long NO_MATCH = -1;
    private static final List<Table> TABLES = new ArrayList<Table>();

    private final SharedRealm sharedRealm;
    private final String name;
    private final long nativePtr;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKey = NO_MATCH;
    private final List<Object[]> rows = new CopyOnWriteArrayList<Object[]>();

    Table(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
        synchronized (TABLES) {
            nativePtr = TABLES.size();
            TABLES.add(this);
        }
    }

    private static Table table(long nativePtr) {
        synchronized (TABLES) {
            return TABLES.get((int) nativePtr);
        }
    }

    public String getName() {
        return name;
    }

    public long getNativeTablePointer() {
        return nativePtr;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        return columnNames.size() - 1;
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public void setPrimaryKey(long columnIndex) {
        primaryKey = columnIndex;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_MATCH;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The cells of a row, or null when the row was removed.
     */
    Object[] cells(long rowIndex) {
        return rowIndex >= 0 && rowIndex < rows.size() ? rows.get((int) rowIndex) : null;
    }

    private Object[] validCells(long rowIndex) {
        Object[] cells = cells(rowIndex);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        return cells;
    }

    public Object getValue(long columnIndex, long rowIndex) {
        return validCells(rowIndex)[(int) columnIndex];
    }

    /**
     * Indexes of the rows not removed, in insertion order.
     */
    public List<Long> getRowIndexes() {
        List<Long> indexes = new ArrayList<Long>();
        int i = 0;
        for (Object[] cells : rows) {
            if (cells != null) {
                indexes.add((long) i);
            }
            i++;
        }
        return indexes;
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    private long findFirst(long columnIndex, Object value) {
        int i = 0;
        for (Object[] cells : rows) {
            if (cells != null && (value == null ? cells[(int) columnIndex] == null : value.equals(cells[(int) columnIndex]))) {
                return i;
            }
            i++;
        }
        return NO_MATCH;
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    /**
     * Adds a row holding the key and the defaults (0 for required integers, null otherwise).
     */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        sharedRealm.checkIfInTransaction();
        if (findFirst(primaryKey, primaryKeyValue) != NO_MATCH) {
            throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        Object[] cells = new Object[columnNames.size()];
        for (int i = 0; i < cells.length; i++) {
            if (columnTypes.get(i) == RealmFieldType.INTEGER && !columnNullable.get(i)) {
                cells[i] = 0L;
            }
        }
        cells[(int) primaryKey] = primaryKeyValue;
        rows.add(cells);
        return rows.size() - 1;
    }

    public void removeRow(long rowIndex) {
        sharedRealm.checkIfInTransaction();
        validCells(rowIndex);
        rows.set((int) rowIndex, null);
    }

    /**
     * Any value goes into any column in this stub, null included, whereas Realm throws
     * IllegalArgumentException for null in a column that is not nullable.
     */
    private void set(long columnIndex, long rowIndex, Object value) {
        sharedRealm.checkIfInTransaction();
        validCells(rowIndex)[(int) columnIndex] = value;
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setDate(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        set(columnIndex, rowIndex, new Date(value.getTime()));
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return table(nativeTablePtr).findFirstNull(columnIndex);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return table(nativeTablePtr).findFirstString(columnIndex, value);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        table(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        table(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        table(nativeTablePtr).setDate(columnIndex, rowIndex, new Date(value), isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        table(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }
}
