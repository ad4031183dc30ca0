/*
 * Local database access built on BaseRealmManager: a shared instance opens a Realm with the base
 * configuration and answers queries for categories, comics, collections, downloads and the
 * logged-in user. Lookups wrap each Realm result in a new object made by that type's constructor
 * from the result. If opening Realm fails, the message is printed and realm stays null.
 */
package com.cynerel.app.common.managers;

import com.cynerel.app.common.api.model.CategoryItem;
import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.DownloadedComics;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.login.api.model.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A class to manage all DB operations for the app's local DB
 */
public class RealmManager extends BaseRealmManager {

    /**
     * Shared instance, assigned inside the class lock in getInstance.
     */
    private static RealmManager instance;

    /**
     * Public, so callers can also build separate instances, each opening its own Realm handle.
     */
    public RealmManager() {
        try {
            // Realm.getInstance can throw IllegalStateException, for example before Realm.init has
            // run in ApplicationStateManager.setContext; realm then stays null.
            realm = Realm.getInstance(getRealmConfiguration());
        } catch (IllegalStateException illegalStateException) {
            System.out.println(illegalStateException.getMessage());
        }
    }

    public static RealmManager getInstance() {
        // The lock is taken only while instance is null, and the check is repeated inside it, so
        // concurrent first calls all get the one instance created there.
        RealmManager result = instance;
        if (result == null) {
            synchronized (RealmManager.class) {
                if (instance == null) {
                    instance = new RealmManager();
                }
                result = instance;
            }
        }
        return result;
    }

    public Realm getRealm() {
        return realm;
    }

    public List<CategoryItem> getCategoriesFromDb() {
        List<CategoryItem> categoryItems = new ArrayList<>();
        try {
            // getAllObjects returns null when its query throws, and this null check turns that
            // case into an empty list.
            RealmResults realmResults = getAllObjects(CategoryItem.class);
            if (realmResults != null && realmResults.size() > 0) {
                for (Object object : realmResults) {
                    // RealmResults is used raw here, so the instanceof check keeps only
                    // CategoryItem entries.
                    if (object instanceof CategoryItem) {
                        CategoryItem categoryItem = (CategoryItem) object;
                        categoryItems.add(new CategoryItem(categoryItem));
                    }
                }
            }
        } catch (IllegalStateException illegalStateException) {
            // The error is logged, and the items gathered before it are returned.
            LoggerUtil.printError(illegalStateException.getMessage());
        }

        return categoryItems;
    }

    public CategoryItem getCategoryItem(int categoryId) {
        try {
            // findFirst gives null when no category has this id; that case and a logged
            // IllegalStateException both end in a null return.
            CategoryItem categoryItem = realm.where(CategoryItem.class).equalTo("id", categoryId).findFirst();
            if (categoryItem != null) {
                return new CategoryItem(categoryItem);
            }
        } catch (IllegalStateException illegalStateException) {
            LoggerUtil.printError(illegalStateException.getMessage());
        }
        return null;
    }

    public Comic getComicById(int comicId) {
        // Unlike the category lookups, this has no IllegalStateException handling, so such errors
        // reach the caller.
        Comic comic = realm.where(Comic.class).equalTo("id", comicId).findFirst();
        if (comic != null) {
            return new Comic(comic);
        }
        return null;
    }

    public Collection getCollectionById(int collectionId) {
        Collection collection = realm.where(Collection.class).equalTo("id", collectionId).findFirst();
        if (collection != null) {
            return new Collection(collection);
        }
        return null;
    }

    public List<ComicItem> getMyBooks() {
        List<ComicItem> comicItems = new ArrayList<>();
        // Selects ComicItem rows whose myBook flag is true; no match yields an empty list.
        RealmResults realmResults = realm.where(ComicItem.class).equalTo("myBook", true).findAll();
        if (realmResults != null && realmResults.size() > 0) {
            for (Object object : realmResults) {
                if (object instanceof ComicItem) {
                    ComicItem comicItem = (ComicItem) object;
                    comicItems.add(new ComicItem(comicItem));
                }
            }
        }
        return comicItems;
    }

    public List<ComicItem> getComicItems(int categoryId) {
        List<ComicItem> comicItems = new ArrayList<>();
        try {
            // Rows are matched on categoryId, so getComicItems(3) returns new ComicItem objects
            // built from every row whose categoryId is 3.
            RealmResults realmResults = realm.where(ComicItem.class).equalTo("categoryId", categoryId).findAll();
            if (realmResults != null && realmResults.size() > 0) {
                for (Object object : realmResults) {
                    if (object instanceof ComicItem) {
                        ComicItem comicItem = (ComicItem) object;
                        comicItems.add(new ComicItem(comicItem));
                    }
                }
            }
        } catch (IllegalStateException illegalStateException) {
            LoggerUtil.printError(illegalStateException.getMessage());
        }

        return comicItems;
    }

    public boolean checkComicDownloaded(int comicId) {
        // A comic counts as downloaded when at least one DownloadedComics row carries its id.
        RealmResults realmResults = realm.where(DownloadedComics.class).equalTo("id", comicId).findAll();
        return realmResults != null && realmResults.size() > 0;
    }


    public User getLoggedInUser() {
        // Returns the first stored User with no filter applied, wrapped in a new User.
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            return new User(user);
        }
        return null;
    }

    public void saveUser(@Nullable User user) {
        // The base insert runs copyToRealmOrUpdate in a transaction, and only when realm is not
        // null.
        insert(user);
    }
}
