/*
 * Serves fragments and tab titles to a FragmentPagerAdapter from two caller-supplied lists matched
 * by index.
 */
package com.cynerel.app.home.adaptors;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabsPagerAdapter class, page adapter for tab fragments with titles.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragmentsList;
    private List<String> tabtitles;

    public TabsPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList, List<String> tabtitles, Context context) {
        super(fm);

        this.fragmentsList = fragmentsList;
        this.context = context;
        this.tabtitles = tabtitles;
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentsList alone, so tabtitles needs at least as many
        // entries or getPageTitle throws for the extra pages.
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the fragment instance held in the list at that index, not a new one.
        return fragmentsList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabtitles.get(position);
    }
}
