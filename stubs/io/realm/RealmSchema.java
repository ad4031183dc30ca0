// Stand-in for Realm Java (io.realm.RealmSchema): the schema a migration edits; the app's
// migration changes nothing, so it has no members.
package io.realm;

public class RealmSchema {
}
