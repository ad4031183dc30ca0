/*
 * Holds one comic page that Gson fills from JSON and Realm stores under an integer primary key.
 * Each page has a size, a parent comic id, a title, status, image, order, timestamps, language and
 * a list of grid entries. Every public getter and setter goes through the matching realmGet$ or
 * realmSet$ method, and those read and write the plain fields. The copy constructor builds a new
 * page from another one and passes the source's grids through RealmUtil. describeContents reports
 * no special Parcelable contents.
 */
package com.cynerel.app.common.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynerel.app.common.utils.RealmUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_cynerel_app_common_api_model_ComicPageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ComicPage extends RealmObject implements Serializable, Parcelable,
        com_cynerel_app_common_api_model_ComicPageRealmProxyInterface {

    /**
     * This is the Realm primary key, so it must be unique among stored pages; it is read from the
     * JSON key id.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("comicId")
    @Expose
    private Integer comicId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * The grid list starts as null in both constructors. It stays null until JSON parsing,
     * setComicGrids or the copy constructor assigns a list.
     */
    @SerializedName("comicGrids")
    @Expose
    private RealmList<ComicGrid> comicGrids;

    @SerializedName("language")
    @Expose
    private Integer language;

    /**
     * Realm needs a public no-argument constructor to create instances. For a proxy, it binds the
     * object context before any field is touched, then clears the grid list.
     */
    public ComicPage() {
        // Only proxy subclasses carry a Realm context, so a plain instance skips the injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$comicGrids(null);
    }

    /**
     * Copies all twelve fields through comicPage's getters, so a managed source gives its current
     * stored values. A null comicPage throws NullPointerException at the first getter call.
     */
    public ComicPage(ComicPage comicPage) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The grid list is set to null here and replaced further down, once the other fields are
        // copied.
        realmSet$comicGrids(null);
        this.realmSet$id(comicPage.getId());
        this.realmSet$width(comicPage.getWidth());
        this.realmSet$height(comicPage.getHeight());
        this.realmSet$comicId(comicPage.getComicId());
        this.realmSet$title(comicPage.getTitle());
        this.realmSet$status(comicPage.getStatus());
        this.realmSet$image(comicPage.getImage());
        this.realmSet$order(comicPage.getOrder());
        this.realmSet$createdAt(comicPage.getCreatedAt());
        this.realmSet$updatedAt(comicPage.getUpdatedAt());
        // The source's grid list is not assigned directly. It goes through
        // RealmUtil.getComicGridFromProxyCollections, and whatever that returns becomes this
        // page's list.
        this.realmSet$comicGrids(RealmUtil.getComicGridFromProxyCollections(comicPage.getComicGrids()));

        this.realmSet$language(comicPage.getLanguage());
    }

    public Integer getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(Integer language) {
        realmSet$language(language);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public Integer getHeight() {
        return realmGet$height();
    }

    public void setHeight(Integer height) {
        realmSet$height(height);
    }

    public Integer getWidth() {
        return realmGet$width();
    }

    public void setWidth(Integer width) {
        realmSet$width(width);
    }

    public Integer getComicId() {
        return realmGet$comicId();
    }

    public void setComicId(Integer comicId) {
        realmSet$comicId(comicId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public Integer getOrder() {
        return realmGet$order();
    }

    public void setOrder(Integer order) {
        realmSet$order(order);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public RealmList<ComicGrid> getComicGrids() {
        return realmGet$comicGrids();
    }

    public void setComicGrids(RealmList<ComicGrid> comicGrids) {
        realmSet$comicGrids(comicGrids);
    }

    @Override
    public String toString() {
        // Includes the id, parent comic id, text fields, order, timestamps and grids. Width,
        // height and language are not part of the string.
        return "VDAWComicPage{" +
                "id=" + realmGet$id() +
                ", comicId=" + realmGet$comicId() +
                ", title='" + realmGet$title() + '\'' +
                ", status='" + realmGet$status() + '\'' +
                ", image='" + realmGet$image() + '\'' +
                ", order=" + realmGet$order() +
                ", createdAt='" + realmGet$createdAt() + '\'' +
                ", updatedAt='" + realmGet$updatedAt() + '\'' +
                ", comicGrids=" + realmGet$comicGrids() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The realmGet$ and realmSet$ methods from here down meet the Realm proxy interface by reading
     * and writing the backing fields with no checks or conversion.
     */
    @Override
    public RealmList realmGet$comicGrids() {
        return comicGrids;
    }

    @Override
    public Integer realmGet$comicId() {
        return comicId;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Integer realmGet$height() {
        return height;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public Integer realmGet$language() {
        return language;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public Integer realmGet$width() {
        return width;
    }

    /**
     * Takes a raw RealmList, so any element type is accepted here, while setComicGrids limits
     * callers to ComicGrid lists.
     */
    @Override
    public void realmSet$comicGrids(RealmList comicGrids) {
        this.comicGrids = comicGrids;
    }

    @Override
    public void realmSet$comicId(Integer comicId) {
        this.comicId = comicId;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$height(Integer height) {
        this.height = height;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$language(Integer language) {
        this.language = language;
    }

    @Override
    public void realmSet$order(Integer order) {
        this.order = order;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$width(Integer width) {
        this.width = width;
    }
}
