/*
 * Serves a fixed list of prebuilt fragments to a ViewPager, taking each page's tab title from a
 * parallel list at the same index.
 */
package com.cynerel.app.touchzoom;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TouchZoomPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentsList;
    private Context context;
    private List<String> tabtitles;

    public TouchZoomPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentsList, List<String> tabTitles, Context context) {
        super(fragmentManager);
        this.fragmentsList = fragmentsList;
        this.context = context;
        this.tabtitles = tabTitles;
    }

    @Override
    public int getCount() {
        return this.fragmentsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragmentsList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabtitles must hold at least as many entries as fragmentsList, since positions run up to
        // getCount() - 1.
        return this.tabtitles.get(position);
    }
}
