/*
 * Copies Realm lists of collections, comic items, pages and grids into new RealmList instances.
 * Each method walks its input in order and adds a new object built by that type's constructor
 * taking an instance of itself. The result therefore holds new objects rather than the input's
 * elements, and an empty input gives an empty list.
 */
package com.cynerel.app.common.utils;

import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.api.model.ComicGrid;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.ComicPage;

import io.realm.RealmList;

import java.util.List;

/**
 * Class helps as util to save the proxy realm collections to
 * the local realm database
 *
 */

public class RealmUtil {
    /**
     *
     * @param realmCollections list of realm collections
     * @return new instance of realm list
     */
    public static RealmList<Collection> getCollectionFromProxyCollections(RealmList<Collection> realmCollections) {
        // A RealmList made with new is unmanaged, so it is not tied to a Realm instance until it
        // is saved.
        RealmList<Collection> collectionArrayList = new RealmList<>();

        for (Collection item : realmCollections) {
            collectionArrayList.add(new Collection(item));
        }
        return collectionArrayList;
    }

    public static RealmList<ComicItem> getComicItemFromProxyCollections(RealmList<ComicItem> comicItemRealmList) {
        RealmList<ComicItem> comicItemArrayList = new RealmList<>();
        for (ComicItem item : comicItemRealmList) {
            comicItemArrayList.add(new ComicItem(item));
        }
        return comicItemArrayList;
    }

    public static RealmList<ComicPage> getComicPageFromProxyCollections(RealmList<ComicPage> pageRealmList) {
        RealmList<ComicPage> comicPageArrayList = new RealmList<>();
        for (ComicPage item : pageRealmList) {
            comicPageArrayList.add(new ComicPage(item));
        }
        return comicPageArrayList;
    }

    /**
     * Accepts any List of grids, not only a RealmList, and still returns a RealmList of new
     * ComicGrid objects.
     */
    public static RealmList<ComicGrid> getComicGridFromProxyCollections(List<ComicGrid> gridRealmList) {
        RealmList<ComicGrid> comicGridArrayList = new RealmList<>();
        for (ComicGrid item : gridRealmList) {
            comicGridArrayList.add(new ComicGrid(item));
        }
        return comicGridArrayList;
    }
}
