// Stand-in for Realm (in-memory store): conditions on field values, run again on every use.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    /**
     * Each condition is {field name, operator ('=', '!' not equal, '^' begins with), value}.
     */
    private final List<Object[]> conditions = new ArrayList<Object[]>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Conditions are stored unchecked: this stub finds an unknown field only when the query runs
     * and never checks the value's type, unlike Realm, which throws IllegalArgumentException for
     * an unknown field or a wrong type as the condition is added.
     */
    private RealmQuery<E> add(String fieldName, char operator, Object value) {
        conditions.add(new Object[]{fieldName, operator, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, '=', value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, '=', value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, '=', value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, '!', value);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, '^', value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(this, null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(this, fieldName, sortOrder);
    }

    public E findFirst() {
        List<Object> found = find(null, Sort.ASCENDING);
        return found.isEmpty() ? null : get(found.get(0));
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private boolean matches(Object handle) {
        for (Object[] condition : conditions) {
            Object value = realm.value(clazz, handle, (String) condition[0]);
            char operator = (Character) condition[1];
            boolean match = operator == '^'
                    ? value instanceof String && ((String) value).startsWith((String) condition[2])
                    : same(value, condition[2]) == (operator == '=');
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * The matching handles now, in store order or sorted by a field (nulls first when ascending).
     */
    List<Object> find(final String sortField, final Sort sortOrder) {
        List<Object> found = new ArrayList<Object>();
        for (Object handle : realm.handles(clazz)) {
            if (matches(handle)) {
                found.add(handle);
            }
        }
        if (sortField != null) {
            Collections.sort(found, new Comparator<Object>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(Object a, Object b) {
                    Comparable x = (Comparable) realm.value(clazz, a, sortField);
                    Comparable y = (Comparable) realm.value(clazz, b, sortField);
                    int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                    return sortOrder == Sort.DESCENDING ? -result : result;
                }
            });
        }
        return found;
    }

    E get(Object handle) {
        return realm.get(clazz, handle);
    }
}
