// Stand-in for Realm Java (io.realm.DynamicRealm): the realm a migration is given.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
