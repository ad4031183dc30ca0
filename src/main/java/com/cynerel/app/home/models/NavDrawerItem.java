package com.cynerel.app.home.models;

/**
 * One row of the navigation drawer: its label, icon and whether it is the selected row.
 */
public class NavDrawerItem {

    private String title;
    private int iconId;
    private boolean active;

    public NavDrawerItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
