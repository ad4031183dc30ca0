package com.cynerel.app.common.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A comic as listed in categories, the slider, search and the user's lists. It travels between
 * screens as the "comic_object" extra and is stored by Realm with id as primary key.
 */
public class ComicItem extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("categoryId")
    @Expose
    private Long categoryId;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("avgRating")
    @Expose
    private Float avgRating;
    /**
     * Local flag for the user's downloaded books; false when the server omits it.
     */
    @SerializedName("myBook")
    @Expose
    private boolean myBook;

    public ComicItem() {
    }

    public ComicItem(ComicItem comicItem) {
        this.id = comicItem.getId();
        this.title = comicItem.getTitle();
        this.description = comicItem.getDescription();
        this.image = comicItem.getImage();
        this.categoryId = comicItem.getCategoryId();
        this.tags = comicItem.getTags();
        this.avgRating = comicItem.getAvgRating();
        this.myBook = comicItem.myBook;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getTags() {
        return tags;
    }

    public Float getAvgRating() {
        return avgRating;
    }

    public void setMyBook(boolean myBook) {
        this.myBook = myBook;
    }
}
