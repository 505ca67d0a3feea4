// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm.internal;

/** Implemented by Realm's generated proxies; none exist in memory, so nothing implements it here. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
