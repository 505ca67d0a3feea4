// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live answer to a query: it runs again whenever the database changed since it last ran. Listeners run
 * on the looper of the thread that added them (at once where it has none) after a commit that changed the
 * objects found or their fields.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private volatile boolean loaded;
    private List<E> rows = Collections.emptyList();
    private long rowsVersion = -1;
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();
    private long fingerprint;

    RealmResults(Realm realm, RealmQuery<E> query, boolean loaded) {
        this.realm = realm;
        this.query = query;
        this.loaded = loaded;
        if (!loaded) {
            // An async query on a thread without a looper loads at once in this stub, unlike
            // Realm, which throws IllegalStateException because async queries need a looper
            // thread.
            if (Looper.myLooper() == null) {
                this.loaded = true;
            } else {
                new Handler(Looper.myLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RealmResults.this.loaded = true;
                        fingerprint = fingerprint();
                        deliver();
                    }
                });
            }
        }
    }

    private synchronized List<E> rows() {
        if (!loaded) {
            return Collections.emptyList();
        }
        if (rowsVersion != realm.store.version) {
            rowsVersion = realm.store.version;
            rows = query.run();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean load() {
        loaded = true;
        return true;
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query.copy().sort(fieldName, sortOrder), true);
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return new RealmResults<>(realm, query.copy().sort(fieldName1, sortOrder1, fieldName2, sortOrder2), true);
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        for (E row : rows) {
            realm.store.delete(row);
        }
        return !rows.isEmpty();
    }

    @Override
    public void deleteFromRealm(int location) {
        realm.store.delete(get(location));
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (listeners.isEmpty()) {
            fingerprint = fingerprint();
            realm.store.listening.add(this);
            realm.listened.add(this);
        }
        // A listener added on a thread without a looper is kept with no handler and later called
        // directly on the committing thread, unlike Realm, which throws IllegalStateException when
        // a listener is added on such a thread.
        listeners.add(new Object[]{listener, looper == null ? null : new Handler(looper)});
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    /**
     * A null listener is ignored in this stub, unlike Realm, which throws
     * IllegalArgumentException.
     */
    private void removeListener(Object listener) {
        for (Object[] entry : listeners) {
            if (entry[0] == listener) {
                listeners.remove(entry);
            }
        }
        if (listeners.isEmpty()) {
            removeAllChangeListeners();
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.listening.remove(this);
        realm.listened.remove(this);
    }

    void dispatchIfChanged() {
        if (!loaded) {
            return;
        }
        long now = fingerprint();
        if (now != fingerprint) {
            fingerprint = now;
            deliver();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver() {
        final int size = size();
        for (final Object[] entry : listeners) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    if (!listeners.contains(entry)) {
                        return;
                    }
                    // Ordered listeners get a change set that adds nothing to the type it
                    // implements, while Realm's change set lists the deleted, inserted and changed
                    // index ranges.
                    if (entry[0] instanceof RealmChangeListener) {
                        ((RealmChangeListener<RealmResults<E>>) entry[0]).onChange(RealmResults.this);
                    } else {
                        ((OrderedRealmCollectionChangeListener<RealmResults<E>>) entry[0])
                                .onChange(RealmResults.this, new OrderedCollectionChangeSet() { });
                    }
                }
            };
            if (entry[1] == null) {
                call.run();
            } else {
                ((Handler) entry[1]).post(call);
            }
        }
    }

    /** Which objects are found, in order, and their field values (linked objects and lists by identity). */
    private long fingerprint() {
        long hash = 1;
        for (E row : rows()) {
            hash = 31 * hash + System.identityHashCode(row);
            for (Field f : RealmStore.fields(row.getClass())) {
                Object value = RealmStore.get(f, row);
                int h;
                if (value instanceof RealmModel) {
                    h = System.identityHashCode(value);
                } else if (value instanceof Collection) {
                    h = System.identityHashCode(value) * 31 + ((Collection<?>) value).size();
                } else {
                    h = value == null ? 0 : value.hashCode();
                }
                hash = 31 * hash + h;
            }
        }
        return hash;
    }
}
