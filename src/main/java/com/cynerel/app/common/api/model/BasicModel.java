package com.cynerel.app.common.api.model;

/**
 * A spinner row: the text shown and the index it stands for.
 */
public class BasicModel {

    private String text;
    private int count;

    public BasicModel(String text, int count) {
        this.text = text;
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    /**
     * The drop-down writes an item's toString() into the field when it is picked.
     */
    @Override
    public String toString() {
        return text;
    }
}
