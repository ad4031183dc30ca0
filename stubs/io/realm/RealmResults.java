// Stand-in for Realm Java (io.realm.RealmResults): the copies a query found, and the removal
// of their stored originals.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

/**
 * deleteAllFromRealm needs no write transaction here, unlike Realm Java, which throws
 * IllegalStateException outside one.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Map<Object, Object> table;
    private final List<Object> keys;
    private final List<E> items;

    RealmResults(Map<Object, Object> table, List<Object> keys, List<E> items) {
        this.table = table;
        this.keys = keys;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        for (Object key : keys) {
            table.remove(key);
        }
        keys.clear();
        items.clear();
        return true;
    }
}
