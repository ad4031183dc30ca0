/*
 * Shows one image full screen with zoom. onCreate reads the "url" extra and loads it at high
 * priority into full_imageview through ImageLoadManager. It then attaches a PhotoViewAttacher for
 * pinch and pan gestures.
 */
package com.cynerel.app.home.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.LoggerUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * ComicPreviewImageActivity for showing a full-size zoomable image.
 */

public class ComicPreviewImageActivity extends BaseActivity {

    ImageView imageView;
    String imageURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_preview_image);

        imageView = bindView(R.id.full_imageview);
        // getExtras() is dereferenced directly, so the starting intent must carry extras; a
        // missing "url" key yields null.
        imageURL = getIntent().getExtras().getString("url");

        LoggerUtil.printError("preview url= " + imageURL);

        ImageLoadManager.getInstance().loadImageViewHighPriority(Glide.with(ComicPreviewImageActivity.this)
                , imageView, imageURL);


        // The attacher is created after the load is requested, and update() below makes it re-read
        // the view's drawable and bounds.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);


        try {
            Thread.sleep(150);
            imageView.invalidate();
            photoViewAttacher.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
