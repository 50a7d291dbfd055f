// Stand-in for Realm (in-memory store): sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
