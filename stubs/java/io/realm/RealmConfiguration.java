// Stand-in for Realm (io.realm), whose native library can't load on a JVM: an in-memory database with
// only the members this app calls.
package io.realm;

import java.io.File;

/** Names one in-memory database: objects live as long as the process, per directory and file name. */
public class RealmConfiguration {
    final String path;
    final long schemaVersion;

    RealmConfiguration(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Nothing is kept between runs, so there is never a migration to skip. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            File dir = Realm.filesDir;
            return new RealmConfiguration(dir == null ? name : new File(dir, name).getPath(), schemaVersion);
        }
    }
}
