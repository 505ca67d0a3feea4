// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/** The objects of one database file, per class in insertion order, and the live results that listen to them. */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Every object a store ever held, to the store; a deleted one maps to null. */
    private static final Map<Object, RealmStore> MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = Collections.synchronizedMap(new HashMap<>());

    final ReentrantLock writeLock = new ReentrantLock();
    final List<RealmResults<?>> listening = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private Map<Class<?>, List<Object>> snapshot;
    volatile long version;

    static synchronized RealmStore forPath(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    static RealmStore storeOf(Object object) {
        return MANAGED.get(object);
    }

    static boolean isDeleted(Object object) {
        return MANAGED.containsKey(object) && MANAGED.get(object) == null;
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? Collections.emptyList() : new ArrayList<>(table);
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized void begin() {
        snapshot = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        version++;
    }

    /** Puts back which objects each class held when the transaction began (field values stay as they are). */
    synchronized void rollBack() {
        // Realm's cancelTransaction also discards the field changes made during the transaction.
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                MANAGED.put(o, null);
            }
        }
        tables.clear();
        if (snapshot != null) {
            tables.putAll(snapshot);
            for (List<Object> table : tables.values()) {
                for (Object o : table) {
                    MANAGED.put(o, this);
                }
            }
        }
        snapshot = null;
        version++;
    }

    synchronized void end() {
        snapshot = null;
        version++;
    }

    void notifyListeners() {
        for (RealmResults<?> results : listening) {
            results.dispatchIfChanged();
        }
    }

    synchronized Object create(Class<?> clazz, boolean withKey, Object key) {
        checkWrite();
        Field pk = primaryKey(clazz);
        if (withKey && pk != null && find(clazz, pk, key) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        Object object = newInstance(clazz);
        if (object == null) {
            throw new IllegalArgumentException(clazz + " has no constructor without arguments");
        }
        if (withKey && pk != null) {
            set(pk, object, key);
        }
        table(clazz).add(object);
        MANAGED.put(object, this);
        version++;
        return object;
    }

    /** Copies an object and the objects it links to into this store; with update, a stored object with the same primary key takes the values. */
    synchronized Object copy(Object source, boolean update, Map<Object, Object> done) {
        checkWrite();
        if (source == null) {
            return null;
        }
        if (MANAGED.get(source) == this) {
            return source;
        }
        if (done.containsKey(source)) {
            return done.get(source);
        }
        Class<?> clazz = source.getClass();
        Field pk = primaryKey(clazz);
        Object target = null;
        if (pk != null) {
            Object key = get(pk, source);
            target = find(clazz, pk, key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
            if (target == null) {
                // A class without a no-argument constructor has the source object itself stored
                // and returned as managed, unlike Realm, whose copy is always a new managed object
                // distinct from the unmanaged source.
                target = source;
            }
        }
        done.put(source, target);
        for (Field f : fields(clazz)) {
            set(f, target, copyValue(get(f, source), update, done));
        }
        if (isNew) {
            table(clazz).add(target);
            MANAGED.put(target, this);
        }
        version++;
        return target;
    }

    private Object copyValue(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, update, done));
            }
            list.store = this;
            return list;
        }
        return value;
    }

    synchronized void delete(Object object) {
        checkWrite();
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        // Fields and lists of other stored objects that point at the deleted object keep pointing
        // at it in this stub, whereas in Realm such a link reads as null and the object leaves
        // every RealmList.
        MANAGED.put(object, null);
        version++;
    }

    synchronized void deleteAll(Class<?> clazz) {
        checkWrite();
        for (Object o : table(clazz)) {
            MANAGED.put(o, null);
        }
        table(clazz).clear();
        version++;
    }

    private Object find(Class<?> clazz, Field pk, Object key) {
        for (Object o : table(clazz)) {
            if (sameValue(get(pk, o), key)) {
                return o;
            }
        }
        return null;
    }

    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Transient fields are stored and copied here, while Realm leaves static and
                    // transient fields out of its schema.
                    if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
