// Stand-in for Realm Java (io.realm.RealmModel): marks a class the store can hold.
package io.realm;

public interface RealmModel {
}
