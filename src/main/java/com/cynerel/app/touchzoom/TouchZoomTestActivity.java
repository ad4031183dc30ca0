/*
 * Previews one image: reads its URL from the launching intent and loads it at high priority into a
 * zoomable CustomTouchImageView.
 */
package com.cynerel.app.touchzoom;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cynerel.app.R;
import com.cynerel.app.common.managers.ImageLoadManager;
import com.cynerel.app.common.utils.CustomTouchImageView;
import com.cynerel.app.common.utils.LoggerUtil;

public class TouchZoomTestActivity extends AppCompatActivity {

    String imageURL = "http://203.0.113.10/storage/comic_images/zmPwGszhGsikCfX7EB2ct2Msm1yatgBg0WsMv6aW.jpeg";
    CustomTouchImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_zoom_test);
        // The intent's "url" extra replaces the field's initial value, so whoever starts this
        // activity must supply it.
        imageURL = getIntent().getExtras().getString("url");
        imageView = findViewById(R.id.test_image);
        LoggerUtil.printError("zoom-preview= "+imageURL);
        ImageLoadManager.getInstance().loadImageViewHighPriority(Glide.with(imageView.getContext()),imageView,imageURL);


    }
}
