package com.cynerel.app.common.api.comics.wishlist;

import com.cynerel.app.common.api.model.ComicItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry of the wish list or the download list, wrapping the comic. Stored by Realm with id as
 * primary key, so the comic it links is kept for offline My Books.
 */
public class WishListItem extends RealmObject {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;

    @SerializedName("comic")
    @Expose
    private ComicItem comicItem;

    public ComicItem getComicItem() {
        return comicItem;
    }
}
