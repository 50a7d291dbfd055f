// Stand-in for Realm (in-memory store): marker interface of the classes a Realm stores.
package io.realm;

public interface RealmModel {
}
