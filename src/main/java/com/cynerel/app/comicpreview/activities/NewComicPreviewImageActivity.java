package com.cynerel.app.comicpreview.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.ImagesURLUtils;

import java.util.ArrayList;

/**
 * Shows the comic's preview pages full screen, one per swipe, starting at the tapped one.
 * Extras: COMIC_PREVIEW_LIST (the pages' image paths as the server gives them) and POSITION.
 */
public class NewComicPreviewImageActivity extends BaseActivity {

    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comic_preview_image);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getStringArrayList(IConstants.IComicPreview.COMIC_PREVIEW_LIST) != null) {
            images = extras.getStringArrayList(IConstants.IComicPreview.COMIC_PREVIEW_LIST);
        }
        ViewPager pager = bindView(R.id.preview_pager);
        pager.setAdapter(new PreviewPagerAdapter());
        if (extras != null) {
            pager.setCurrentItem(extras.getInt(IConstants.IComicPreview.COMIC_PREVIEW_SELECTED_POSITION), false);
        }
    }

    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadManager.getInstance().loadImageViewHighPriority(Glide.with(NewComicPreviewImageActivity.this),
                    imageView, ImagesURLUtils.filterURLwithBaseConfig(images.get(position)));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
