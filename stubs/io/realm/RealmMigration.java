// Stand-in for Realm Java (io.realm.RealmMigration). The in-memory store starts empty, so it
// has no older schema and never calls migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
