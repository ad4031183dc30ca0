package com.cynerel.app.common.api.model;

import com.cynerel.app.common.utils.RealmUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A home tab: a named category holding collections of comics, stored by Realm with id as primary
 * key.
 */
public class CategoryItem extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("collections")
    @Expose
    private RealmList<Collection> collections;

    public CategoryItem() {
    }

    /**
     * Deep copy: the collections, and the comics in them, are copied into new lists.
     */
    public CategoryItem(CategoryItem categoryItem) {
        this.id = categoryItem.getId();
        this.name = categoryItem.getName();
        if (categoryItem.getCollections() != null) {
            this.collections = RealmUtil.getCollectionFromProxyCollections(categoryItem.getCollections());
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<Collection> getCollections() {
        return collections;
    }
}
