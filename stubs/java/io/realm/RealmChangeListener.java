// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
