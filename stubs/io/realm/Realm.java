// Stand-in for Realm Java (io.realm.Realm), whose native library runs only on Android:
// an in-memory store per configuration that keeps copies of the objects given to it.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static boolean initialized;

    private static final Map<RealmConfiguration, Realm> instances = new HashMap<>();

    /** Stored copies by model class, each keyed by its primary key value in insertion order. */
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();

    private Realm() {
    }

    /**
     * Only sets a flag in this stub, unlike Realm, whose init also loads its native library and
     * sets up the default configuration.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration);
        if (realm == null) {
            realm = new Realm();
            instances.put(configuration, realm);
        }
        return realm;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Runs the block directly, unlike Realm, which rolls back the transaction's writes when the
     * block throws; here whatever was stored before the exception stays.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * Gives back a detached copy, unlike Realm, which returns a managed object whose later changes
     * inside a transaction are saved; nor does this stub throw when called outside a write
     * transaction, as Realm does.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        E stored = copy(object);
        table(object.getClass()).put(read(key, stored), stored);
        storeLinks(stored);
        return copy(stored);
    }

    /** Linked models that have a primary key are kept in their own tables too, as Realm does. */
    private void storeLinks(Object stored) {
        // Linked objects without a primary key are not stored on their own here, unlike Realm,
        // which copies them in as rows of their own as well.
        for (Class<?> c = stored.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = read(field, stored);
                for (Object item : value instanceof RealmList ? (List<?>) value : Collections.singletonList(value)) {
                    Field itemKey = item instanceof RealmModel ? primaryKey(item.getClass()) : null;
                    if (itemKey != null) {
                        table(item.getClass()).put(read(itemKey, item), item);
                        storeLinks(item);
                    }
                }
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    LinkedHashMap<Object, Object> table(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new instance made with the no-argument constructor, with every field copied; models and lists inside are copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            Class<?> clazz = object.getClass();
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, copyValue(field.get(object)));
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof RealmModel) {
            return copy(value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<Object>) value) {
                list.add(copyValue(item));
            }
            return list;
        }
        return value;
    }
}
