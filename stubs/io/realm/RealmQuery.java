// Stand-in for Realm Java (io.realm.RealmQuery): matches the stored copies of one model class
// by field values read through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each equalTo adds one field and value; an object matches only when every pair agrees, and
 * findAll builds a fixed list once, unlike Realm Java's live-updating RealmResults.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<Object> keys = new ArrayList<>();
        List<E> copies = new ArrayList<>();
        for (Map.Entry<Object, Object> entry : realm.table(clazz).entrySet()) {
            if (matches(entry.getValue())) {
                keys.add(entry.getKey());
                copies.add((E) Realm.copy(entry.getValue()));
            }
        }
        return new RealmResults<>(realm.table(clazz), keys, copies);
    }

    private boolean matches(Object object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = Realm.read(fields.get(i), object);
            Object expected = values.get(i);
            // Realm keeps every integer type as a long, so an Integer matches a Long field.
            boolean same = actual instanceof Number && expected instanceof Number
                    ? ((Number) actual).longValue() == ((Number) expected).longValue()
                    : actual == null ? expected == null : actual.equals(expected);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
