// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

/** What changed in a collection; the app only passes it along, so this stand-in carries nothing. */
public interface OrderedCollectionChangeSet {
}
