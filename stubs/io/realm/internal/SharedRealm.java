// Stand-in for Realm (in-memory store): one store per Realm file path, shared by every Realm
// instance and thread. It holds the tables of classes with a proxy (Word), the stored objects of
// classes without one (Language), and the write lock a thread holds from begin to commit.
package io.realm.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedRealm {
    private static final Map<String, SharedRealm> STORES = new HashMap<String, SharedRealm>();

    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    private final Map<Class<?>, List<Object>> objects = new HashMap<Class<?>, List<Object>>();
    private final ReentrantLock writeLock = new ReentrantLock();

    private SharedRealm(String path) {
        this.path = path;
    }

    public static synchronized SharedRealm getInstance(String path) {
        SharedRealm sharedRealm = STORES.get(path);
        if (sharedRealm == null) {
            sharedRealm = new SharedRealm(path);
            STORES.put(path, sharedRealm);
        }
        return sharedRealm;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Creates the table when it does not exist yet.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    /**
     * The live list of stored objects of a class without a proxy.
     */
    public synchronized List<Object> getObjects(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new CopyOnWriteArrayList<Object>();
            objects.put(clazz, list);
        }
        return list;
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
    }

    public void commitTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed: no write transaction is open.");
        }
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Throws unless this thread holds the write transaction.
     */
    public void checkIfInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
