// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;

/** A list field of a stored class. Unmanaged it is a plain list; a Realm copies it with the object that holds it. */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        Collections.addAll(this, objects);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @Override
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E element : new ArrayList<>(this)) {
            if (store != null && element instanceof RealmModel) {
                store.delete(element);
            }
        }
        clear();
        return any;
    }

    @Override
    public void deleteFromRealm(int location) {
        E element = remove(location);
        if (store != null && element instanceof RealmModel) {
            store.delete(element);
        }
    }
}
