package com.cynerel.app.common.api.model;

import com.cynerel.app.common.utils.RealmUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.helper.config.Constant;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Full detail of a comic with its pages, stored by Realm with id as primary key. The pages carry
 * their language (1 English, 2 Urdu); a comic whose pages use both is bilingual.
 */
public class Comic extends RealmObject {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("issueNumber")
    @Expose
    private String issueNumber;
    @SerializedName("written_by")
    @Expose
    private String writtenBy;
    @SerializedName("art_by")
    @Expose
    private String artBy;
    @SerializedName("translatedBy")
    @Expose
    private String translatedBy;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("published")
    @Expose
    private String published;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("comicPages")
    @Expose
    private RealmList<ComicPage> comicPages;

    public Comic() {
    }

    /**
     * Deep copy: every page (and its grids) is copied, so changing the copy's pages leaves the
     * source whole.
     */
    public Comic(Comic comic) {
        this.id = comic.getId();
        this.title = comic.getTitle();
        this.description = comic.getDescription();
        this.age = comic.getAge();
        this.issueNumber = comic.getIssueNumber();
        this.writtenBy = comic.getWritten_by();
        this.artBy = comic.getArt_by();
        this.translatedBy = comic.getTranslatedBy();
        this.createdAt = comic.getCreatedAt();
        this.published = comic.getPublished();
        this.tags = comic.getTags();
        this.image = comic.getImage();
        if (comic.getComicPages() != null) {
            this.comicPages = RealmUtil.getComicPageFromProxyCollections(comic.getComicPages());
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAge() {
        return age;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public String getWritten_by() {
        return writtenBy;
    }

    public String getArt_by() {
        return artBy;
    }

    public String getTranslatedBy() {
        return translatedBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPublished() {
        return published;
    }

    public String getTags() {
        return tags;
    }

    public String getImage() {
        return image;
    }

    public RealmList<ComicPage> getComicPages() {
        return comicPages;
    }

    public void setComicPages(RealmList<ComicPage> comicPages) {
        this.comicPages = comicPages;
    }

    /**
     * True when the pages use more than one language.
     */
    public boolean isBiLingual() {
        return getLanguages().size() > 1;
    }

    public boolean isBiLingualAW() {
        return isBiLingual();
    }

    /**
     * The language of the pages of a single-language comic (for a bilingual one, the first
     * page's). 1 (English) when no page names a language.
     */
    public int getSingleLanguageFromList() {
        Set<Integer> languages = getLanguages();
        return languages.isEmpty() ? Constant.IS_ENGLISH : languages.iterator().next();
    }

    /**
     * The pages of the given language, in the order of the page list.
     */
    public List<ComicPage> getComicImagesListByLanguage(int language) {
        List<ComicPage> pages = new ArrayList<>();
        if (comicPages != null) {
            for (ComicPage page : comicPages) {
                if (page.getLanguage() != null && page.getLanguage() == language) {
                    pages.add(page);
                }
            }
        }
        return pages;
    }

    private Set<Integer> getLanguages() {
        Set<Integer> languages = new LinkedHashSet<>();
        if (comicPages != null) {
            for (ComicPage page : comicPages) {
                if (page.getLanguage() != null) {
                    languages.add(page.getLanguage());
                }
            }
        }
        return languages;
    }
}
