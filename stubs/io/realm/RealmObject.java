// Stand-in for Realm Java (io.realm.RealmObject): the superclass of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
