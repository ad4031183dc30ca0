/*
 * Holds the display data for one comic as a mutable bean: two int image values, plus name, issue,
 * description, page count, genre, publisher and author as text. Every field is set by the single
 * constructor and can be read or replaced through its getter and setter. It implements
 * Serializable, so a whole instance can be put into a Bundle or Intent extra.
 */
package com.cynerel.app.home.models;

import java.io.Serializable;

public class HorizontalComicModel implements Serializable {

    /**
     * Stored as an int rather than text, like coverPhoto, so it is read and written only through
     * the int getter and setter.
     */
    private int imgSource;
    private String comicName;
    private String comicIssue;
    private String comicDescription;
    /**
     * Kept as a String, so no numeric check happens here and any text, including null, is stored
     * as given.
     */
    private String numberOfPages;
    private String genre;
    private String publisher;
    private String author;
    private int coverPhoto;

    /**
     * The argument order differs from the field order: coverPhoto comes second, right after
     * imgSource, so swapping the two int arguments still compiles but stores the values in the
     * wrong fields.
     */
    public HorizontalComicModel(int imgSource, int coverPhoto, String comicName, String comicIssue, String comicDescription, String numberOfPages, String genre, String publisher, String author) {
        this.imgSource = imgSource;
        this.coverPhoto = coverPhoto;
        this.comicName = comicName;
        this.comicIssue = comicIssue;
        this.comicDescription = comicDescription;
        this.numberOfPages = numberOfPages;
        this.genre = genre;
        this.publisher = publisher;
        this.author = author;
    }

    public String getComicName() {
        return comicName;
    }

    public void setComicName(String comicName) {
        this.comicName = comicName;
    }

    public String getComicIssue() {
        return comicIssue;
    }

    public void setComicIssue(String comicIssue) {
        this.comicIssue = comicIssue;
    }

    public int getImgSource() {
        return imgSource;
    }

    public void setImgSource(int imgSource) {
        this.imgSource = imgSource;
    }

    public String getComicDescription() {
        return comicDescription;
    }

    public void setComicDescription(String comicDescription) {
        this.comicDescription = comicDescription;
    }

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(String numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(int coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
