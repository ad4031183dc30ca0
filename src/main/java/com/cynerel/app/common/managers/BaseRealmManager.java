package com.cynerel.app.common.managers;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.util.List;

/**
 * To manage all common database operations related tasks using Realm Library
 */
public abstract class BaseRealmManager {

    public Realm realm = null;

    /**
     * To insert or update an object in DB
     *
     * @param object object to be inserted
     */
    public void insert(final RealmObject object) {
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(object);
                }
            });
        }
    }

    /**
     * To Store a list of same object
     *
     * @param list Objects to be inserted
     */
    public void bulkListItemInsert(List list) {
        for (Object object : list) {
            if (object instanceof RealmObject) {
                insert((RealmObject) object);
            }
        }
    }

    /**
     * Fetch first object from the result set
     *
     * @param mClass Class to be queried
     * @return Object corresponding to the mClass
     */
    public RealmModel getObject(Class mClass) {
        return realm.where(mClass).findFirst();
    }

    /**
     * To Fetch an object of the parameterized type from DB
     *
     * @param keyName   Key to be queried
     * @param id        id value as int
     * @param mClasss   Class to be queried
     * @return Object corresponding to the mClass
     */
    public RealmModel fetchObject(String keyName, int id, Class mClasss) {
        return realm.where(mClasss).equalTo(keyName, id).findFirst();
    }

    /**
     * To Fetch an object of the parameterized type from DB
     *
     * @param keyName   Key to be queried
     * @param id        id value as string
     * @param mClasss   Class to be queried
     * @return Object corresponding to the mClass
     */
    public RealmModel fetchObject(String keyName, String id, Class mClasss) {
        return realm.where(mClasss).equalTo(keyName, id).findFirst();
    }

    /**
     * To get all saved objects of a class from db
     * This returns us List of RealmObjects
     * @param mClasss Class to query
     * @return Cursor of Type Entities, or null on failure
     */
    public RealmResults getAllObjects(Class mClasss) {
        RealmResults objectList = null;
        try {
            objectList = realm.where(mClasss).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectList;
    }

    /**
     * To Delete a specific RealmObject Set
     * @param fieldName Field name to match
     * @param value Field value
     * @param mClass class name
     */
    public void deleteObject(final String fieldName, final String value, final Class mClass) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> realmObjects = realm.where(mClass).equalTo(fieldName, value).findAll();
                realmObjects.deleteAllFromRealm();
            }
        });
    }

    /**
     * To Delete a specific RealmObject Set
     * @param fieldName Field name to match
     * @param value Field value as int
     * @param mClass class name
     */
    public void deleteObject(final String fieldName, final int value, final Class mClass) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<RealmObject> realmObjects = realm.where(mClass).equalTo(fieldName, value).findAll();
                realmObjects.deleteAllFromRealm();
            }
        });
    }

    /**
     * Deleting all objects corresponding to the mClass
     *
     * @param mClass Class to be queried
     */
    public void bulkDelete(final Class mClass) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final RealmResults objectList = realm.where(mClass).findAll();
                objectList.deleteAllFromRealm();
            }
        });
    }

    /**
     * To fetch the size of DATA
     *
     * @param mClass Class to be queried
     * @return size of data stored
     */
    public int getDataSize(Class mClass) {
        RealmResults objectList = realm.where(mClass).findAll();
        return objectList.size();
    }

    /**
     * Configuring database with Migration and version
     *
     * @return Return database configuration interface
     */
    public RealmConfiguration getRealmConfiguration() {

        long SCHEMA_VERSION = 1;

        return new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new Migration())
                .build();
    }

    /**
     * Getting migration Instance of database
     */
    public class Migration implements RealmMigration {

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.getSchema();
            if (oldVersion == 0) {
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Migration;
        }

        @Override
        public int hashCode() {
            return 37;
        }
    }
}
