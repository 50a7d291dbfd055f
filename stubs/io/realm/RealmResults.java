// Stand-in for Realm (in-memory store): live results; size() and get() run the query again, so
// they follow every change to the store.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public int size() {
        return query.find(sortField, sortOrder).size();
    }

    @Override
    public E get(int location) {
        return query.get(query.find(sortField, sortOrder).get(location));
    }

    /**
     * New results sorted by the field; these results keep their order.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(query, fieldName, sortOrder);
    }
}
