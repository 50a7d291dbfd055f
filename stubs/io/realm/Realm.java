// Stand-in for Realm (in-memory store): one store per configuration path, shared by every
// instance and thread; getInstance keeps one instance per thread. A write transaction is the
// store's lock, held by one thread from begin to commit; writes go straight into the store, so a
// commit keeps them and other threads never wait to read. Word, the one class with a proxy, lives
// in the table "class_Word" and goes through WordRealmProxy as Realm's generated mediator sends
// it; a class without a proxy (Language) is kept as stored instances of its own.
package io.realm;

import android.content.Context;

import com.jalnotia.dictionary.flow.entities.Word;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

public class Realm extends BaseRealm {
    static Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> instances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    private Realm(SharedRealm sharedRealm) {
        super(sharedRealm);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get().get(configuration.getPath());
        if (realm == null) {
            synchronized (Realm.class) {
                SharedRealm sharedRealm = SharedRealm.getInstance(configuration.getPath());
                realm = new Realm(sharedRealm);
                WordRealmProxy.createRealmObjectSchema(realm.schema);
                realm.schema.columnInfos.put(Word.class, WordRealmProxy.validateTable(sharedRealm, false));
            }
            instances.get().put(configuration.getPath(), realm);
        }
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        sharedRealm.commitTransaction();
    }

    /** The in-memory store holds no file or native handle for an instance, so closing frees nothing. */
    public void close() {
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        sharedRealm.checkIfInTransaction();
        if (object instanceof Word) {
            return (E) WordRealmProxy.copyOrUpdate(this, (Word) object, update, new HashMap<RealmModel, RealmObjectProxy>());
        }
        if (((RealmObject) object).sharedRealm != null) {
            return object;
        }
        // Insert a copy, or with update overwrite the stored object that has the same key.
        try {
            List<Object> stored = sharedRealm.getObjects(object.getClass());
            Object target = null;
            for (Field field : object.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    Object key = field.get(object);
                    for (Object storedObject : stored) {
                        if (key == null ? field.get(storedObject) == null : key.equals(field.get(storedObject))) {
                            target = storedObject;
                        }
                    }
                    if (target != null && !update) {
                        Table.throwDuplicatePrimaryKeyException(key);
                    }
                }
            }
            boolean insert = target == null;
            if (insert) {
                target = object.getClass().getDeclaredConstructor().newInstance();
                ((RealmObject) target).sharedRealm = sharedRealm;
            }
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(target, field.get(object));
                }
            }
            if (insert) {
                stored.add(target);
            }
            return (E) target;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot copy " + object.getClass().getSimpleName() + ": " + e);
        }
    }

    /**
     * Word is the one class with a table.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(WordRealmProxy.getTableName());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        long rowIndex = getTable(clazz).addEmptyRowWithPrimaryKey(primaryKeyValue, true);
        return newProxy(clazz, rowIndex, acceptDefaultValue, excludeFields);
    }

    private <E extends RealmModel> E newProxy(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, getTable(clazz).getUncheckedRow(rowIndex), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            return clazz.cast(new WordRealmProxy());
        } finally {
            context.clear();
        }
    }

    /**
     * What a query runs over: row indexes (Long) for Word, the stored objects for other classes.
     */
    List<Object> handles(Class<? extends RealmModel> clazz) {
        if (clazz == Word.class) {
            return new ArrayList<Object>(getTable(clazz).getRowIndexes());
        }
        return new ArrayList<Object>(sharedRealm.getObjects(clazz));
    }

    Object value(Class<? extends RealmModel> clazz, Object handle, String fieldName) {
        if (handle instanceof Long) {
            Table table = getTable(clazz);
            long columnIndex = table.getColumnIndex(fieldName);
            if (columnIndex == Table.NO_MATCH) {
                throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
            }
            return table.getValue(columnIndex, (Long) handle);
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(handle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
    }

    <E extends RealmModel> E get(Class<E> clazz, Object handle) {
        if (handle instanceof Long) {
            return newProxy(clazz, (Long) handle, false, Collections.<String>emptyList());
        }
        return clazz.cast(handle);
    }
}
