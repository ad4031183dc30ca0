package com.cynerel.app.common.fragments;

/**
 * Implemented by the activity hosting the inner pages, which the pages call to adjust its toolbar
 * and drawer.
 */
public interface FragmentListener {
    void changeToolbarTitle(String title);

    void showBackIcon();

    void showDrawer();

    void backToHomeScreen();

    void onUpdateProfileImage();

    void replaceFragment();
}
