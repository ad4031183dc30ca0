/*
 * Builds one page per ComicItem for a ViewPager, showing the title, description and image.
 * instantiateItem inflates and fills a page, adds it to the container and returns the view itself
 * as the page key. isViewFromObject and destroyItem rely on that key being the view. Image taps go
 * back through OnRecyclerViewItemClick.
 */
package com.cynerel.app.home.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.ImagesURLUtils;

import java.util.List;

/**
 * ComicsImageSliderAdapter class, pager adapter for view pager which shows comic items with description.
 */
public class ComicsImageSliderAdapter extends PagerAdapter {

    private Context context;
    private List<ComicItem> dataList;
    private OnRecyclerViewItemClick onItemClick;

    public ComicsImageSliderAdapter(Context context
            , List<ComicItem> dataList, OnRecyclerViewItemClick onItemClick) {
        this.context = context;
        this.dataList = dataList;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's own layout parameters are not applied; the
        // container supplies its defaults when the view is added.
        View view = inflater.inflate(R.layout.comic_item_viewtype_slider, null);


        TextView itemTitle = view.findViewById(R.id.item_title);
        TextView itemDesc = view.findViewById(R.id.item_desc);

        itemTitle.setText(dataList.get(position).getTitle());
        itemDesc.setText(dataList.get(position).getDescription());


        ImageView itemImageView = view.findViewById(R.id.item_image);

        // Slider images load at high priority, unlike the list rows, and their URLs are passed
        // through ImagesURLUtils.filterURLwithBaseConfig.
        ImageLoadManager.getInstance().loadImageViewHighPriority(Glide.with(context),
                itemImageView, ImagesURLUtils.filterURLwithBaseConfig(dataList.get(position).getImage()));


        itemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClick != null) {
                    // Uses the final position captured when the page was created; the third
                    // argument is always false.
                    onItemClick.onItemClick(position, dataList.get(position), false);
                }

            }
        });


        // The page must be added to the container here because the pager shows only children it
        // has been given; index 0 inserts it before any existing children.
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
