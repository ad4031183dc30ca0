/*
 * Builds Glide image loads behind a lazily created singleton that keeps no state of its own. Each
 * method takes a RequestManager from the caller and loads either a URL string or a drawable
 * resource into the given ImageView. Some methods add a request listener, a high priority, full
 * disk caching or a fixed 300-pixel size along the way.
 */
package com.cynerel.app.common.managers;

import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadManager {

    private ImageLoadManager() { }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class LazyImageLoader {
        private static final ImageLoadManager INSTANCE = new ImageLoadManager();
    }

    public static ImageLoadManager getInstance() {
        return ImageLoadManager.LazyImageLoader.INSTANCE;
    }

    /**
     * Load Image ImageView  operation
     *
     * @param mImageView   ImageView to set the Image
     * @param path         Url of the image to download
     */
    public void loadImageView(RequestManager requestManager, ImageView mImageView, String path) {
        requestManager.load(path)
                .into(mImageView);
    }

    /*
     * To set an Image to ImageView from a resource
     */
    public void loadImageViewFromResource(RequestManager requestManager, ImageView mImageView, int drawableRes) {
        requestManager.load(drawableRes)
                .into(mImageView);
    }

    /*
     * Glide Load
     */
    public void loadImageWithListenerViaGlide(RequestManager requestManager, ImageView itemImageView,
                                              String path, RequestListener requestListener) {
        // With no listener the request is built plainly, so callers may pass null when they do not
        // need load callbacks.
        if (requestListener != null) {
            requestManager.load(path)
                    .listener(requestListener)
                    .into(itemImageView);
        } else {
            requestManager.load(path)
                    .into(itemImageView);
        }
    }

    /*
     * Glide Load High priority
     */

    public void loadImageViewHighPriority(RequestManager requestManager,
                                          ImageView mImageView, String path) {

        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk, and
        // HIGH priority moves this load ahead of normal-priority ones.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        requestManager.load(path)
                .apply(options)
                .into(mImageView);
    }

    public void loadImageThumb(RequestManager requestManager, ImageView mImageView, String path) {
        // override(300) sets the target to 300 by 300 pixels instead of the view's measured size,
        // giving a small thumbnail decode.
        requestManager.load(path)
                .apply(new RequestOptions().override(300))
                .into(mImageView);
    }

    public void loadImageThumbHighPriority(RequestManager requestManager,
                                           ImageView mImageView, String path) {
        // Same 300-pixel thumbnail as loadImageThumb with HIGH priority added; disk caching stays
        // at Glide's default.
        requestManager.load(path)
                .apply(new RequestOptions().priority(Priority.HIGH).override(300))
                .into(mImageView);
    }
}
