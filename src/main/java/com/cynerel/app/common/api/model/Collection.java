package com.cynerel.app.common.api.model;

import com.cynerel.app.common.utils.RealmUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A titled row of comics inside a category, stored by Realm with id as primary key.
 */
public class Collection extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("comics")
    @Expose
    private RealmList<ComicItem> comics;

    public Collection() {
    }

    /**
     * Deep copy: the comics are copied one by one into a new list.
     */
    public Collection(Collection collection) {
        this.id = collection.getId();
        this.title = collection.getTitle();
        if (collection.getComics() != null) {
            this.comics = RealmUtil.getComicItemFromProxyCollections(collection.getComics());
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<ComicItem> getComics() {
        return comics;
    }
}
