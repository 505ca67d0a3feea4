// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Conditions on a class's fields (all must hold) and an order, run against the stored objects of that class. */
public class RealmQuery<E> {
    final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();
    private final List<Object[]> order = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> query = new RealmQuery<>(realm, clazz);
        query.conditions.addAll(conditions);
        query.order.addAll(order);
        return query;
    }

    /** Groups only matter next to or(), which the app never uses: all conditions are joined with and. */
    public RealmQuery<E> beginGroup() {
        return this;
    }

    public RealmQuery<E> endGroup() {
        return this;
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        conditions.add(new Object[]{RealmStore.field(clazz, fieldName), value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order.add(new Object[]{RealmStore.field(clazz, fieldName), sortOrder});
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object o : realm.store.rows(clazz)) {
            boolean matches = true;
            for (Object[] c : conditions) {
                matches &= RealmStore.sameValue(RealmStore.get((Field) c[0], o), c[1]);
            }
            if (matches) {
                rows.add((E) o);
            }
        }
        if (!order.isEmpty()) {
            Collections.sort(rows, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    for (Object[] o : order) {
                        Comparable x = (Comparable) RealmStore.get((Field) o[0], a);
                        Comparable y = (Comparable) RealmStore.get((Field) o[0], b);
                        int result = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                        if (result != 0) {
                            return o[1] == Sort.DESCENDING ? -result : result;
                        }
                    }
                    return 0;
                }
            });
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this, true);
    }

    /** The results load on this thread's looper after the call returns, and then tell their listeners. */
    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        return new RealmResults<>(realm, this, false);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkOpen();
        return run().size();
    }
}
