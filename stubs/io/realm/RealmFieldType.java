// Stand-in for Realm (in-memory store): the column types the stored classes use.
package io.realm;

public enum RealmFieldType {
    INTEGER, STRING, DATE
}
