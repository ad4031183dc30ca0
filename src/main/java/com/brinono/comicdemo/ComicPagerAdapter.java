/*
 * Gives a ViewPager a ready-made list of fragments, one per position, plus a title for each
 * position from a parallel list.
 */
package com.brinono.comicdemo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ComicPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentsList;
    private List<String> tabtitles;
    private Context context;

    /**
     * Keeps the given list references; the title list must be at least as long as the fragment
     * list.
     */
    public ComicPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabtitles, Context context) {
        super(fm);
        this.fragmentsList = fragments;
        this.context = context;
        this.tabtitles = tabtitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance, and FragmentPagerAdapter asks for it only when it holds
        // no fragment for that position.
        return this.fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return this.fragmentsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return this.tabtitles.get(position);

    }

}
