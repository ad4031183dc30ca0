/*
 * Holds a Realm record of a comic with an integer primary key, a category id and a description,
 * filled from JSON or copied from a ComicItem. The public accessors go through realmGet$ and
 * realmSet$ methods that read and write the fields directly. The no-argument constructor sets
 * defaults of id -1, category 0 and an empty description. The ComicItem constructor copies the
 * three values as given.
 */
package com.cynerel.app.common.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_cynerel_app_common_api_model_DownloadedComicsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DownloadedComics extends RealmObject
        implements com_cynerel_app_common_api_model_DownloadedComicsRealmProxyInterface {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;

    @SerializedName("categoryId")
    @Expose
    private Long categoryId;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The defaults leave no field null on a freshly built object. Because id is the primary key,
     * two objects left at the default would share id -1.
     */
    public DownloadedComics() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(-1);
        realmSet$categoryId(0L);
        realmSet$description("");
    }

    /**
     * A null comicItem throws NullPointerException at getId. The id, categoryId and description
     * are copied unchanged, nulls included.
     */
    public DownloadedComics(ComicItem comicItem) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(comicItem.getId());
        this.realmSet$categoryId(comicItem.getCategoryId());
        this.realmSet$description(comicItem.getDescription());
    }

    public Long getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(Long categoryId) {
        realmSet$categoryId(categoryId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    @Override
    public Long realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$categoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }
}
