/*
 * Adapts a comic list to a RecyclerView that holds exactly one row, and that row uses the same
 * slider layout as SliderImagesFragment. Binding the row builds its pager, tab indicator and page
 * timer from the full list, and recycling cancels that timer. The click listener is handed on to
 * ComicsImageSliderAdapter.
 */
package com.cynerel.app.home.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.home.adaptors.ComicsImageSliderAdapter;
import com.cynerel.app.home.adaptors.SliderTimer;
import com.google.android.material.tabs.TabLayout;
import com.helper.widgets.CustomViewPager;

import java.util.List;
import java.util.Timer;

public class SliderImagesFragmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnRecyclerViewItemClick itemClickListener;
    Activity activity;
    List<ComicItem> dataList;

    /**
     * The list and the listener are held by reference and read again on every bind.
     */
    public SliderImagesFragmentItemAdapter(Activity activity, List<ComicItem> dataList, OnRecyclerViewItemClick itemClickListener) {
        this.dataList = dataList;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the full slider layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_images_fragment, parent, false);
        return new ComicItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is ignored: the single row always shows the whole list.
        setComicItemsSlider((ComicItemViewHolder) holder, dataList);

    }

    private void setComicItemsSlider(ComicItemViewHolder viewHolder, List<ComicItem> comicItemList) {
        // A fresh pager adapter is built on each bind, and setupWithViewPager rebuilds the tabs to
        // match it.
        viewHolder.imagesPager.setAdapter(new ComicsImageSliderAdapter(activity, comicItemList, itemClickListener));
        viewHolder.flipperTabLayout.setupWithViewPager(viewHolder.imagesPager, true);

        // The first page change comes after 2000 ms, then one every 4000 ms for
        // comicItemList.size() pages. A rebind replaces the row's timer; recycling cancels it.
        if (viewHolder.timer != null) {
            viewHolder.timer.cancel();
        }
        viewHolder.timer = new Timer();
        viewHolder.timer.scheduleAtFixedRate(new SliderTimer(activity, viewHolder.imagesPager, comicItemList.size()), 2000, 4000);
        //Set Margin
        ViewGroup vg = (ViewGroup) viewHolder.flipperTabLayout.getChildAt(0);

        // Every tab but the last in the indicator's tab strip gets a 20 px right margin, leaving
        // none after the final tab.
        for (int i = 0; i < vg.getChildCount() - 1; i++) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vg.getChildAt(i).getLayoutParams();
            layoutParams.rightMargin = 20;
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the row's page changes once RecyclerView recycles it. The next bind starts a new
        // timer.
        if (((ComicItemViewHolder) holder).timer != null) {
            ((ComicItemViewHolder) holder).timer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list length, since that one slider shows every comic.
        return 1;
    }

    /**
     * Holds the row's views and the Timer that advances its pager, so bind and recycle reach the
     * same timer.
     */
    class ComicItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView no_data_tv;
        private TabLayout flipperTabLayout;
        private CustomViewPager imagesPager;
        private Timer timer;


        public ComicItemViewHolder(View itemView) {
            super(itemView);

            imagesPager = itemView.findViewById(R.id.images_slide_flip_pager);
            flipperTabLayout = itemView.findViewById(R.id.flipper_indicator);
            no_data_tv = itemView.findViewById(R.id.no_data_tv);
            this.itemView = itemView;
        }
    }


}
