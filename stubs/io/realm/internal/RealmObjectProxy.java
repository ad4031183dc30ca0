// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy): the interface of Realm's
// generated managed classes. The in-memory store has no managed classes, so no model
// implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
