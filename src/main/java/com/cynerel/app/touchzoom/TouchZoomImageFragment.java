/*
 * Shows one comic page. It reads the page, title, language flag and theme flag from arguments set
 * by TouchZoomActivity, and derives colour resource ids from the theme. Glide then loads the page
 * image as a bitmap into a SubsamplingScaleImageView for pan and zoom. Tapping the image asks the
 * hosting activity to toggle its option bars, so this fragment must be hosted by
 * TouchZoomActivity.
 */
package com.cynerel.app.touchzoom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cynerel.app.R;
import com.cynerel.app.common.api.model.ComicPage;
import com.cynerel.app.common.utils.LoggerUtil;

public class TouchZoomImageFragment extends Fragment {
    /**
     * Bundle keys that TouchZoomActivity fills for every page fragment.
     */
    public static String ARG_KEY_COMIC_PAGE = "comicPage";
    public static String ARG_KEY_TITLE = "pageTitle";
    public static String ARG_KEY_BG_COLOR = "bgColor";
    public static String ARG_KEY_LANG_URDU = "urduLang";
SubsamplingScaleImageView imageView ;

    String pageTitle ="";

    boolean isUrdu=false,isDarkTheme=false;

    int bgColorResID = R.color.colorBlack;
    int btnTextColorResIDViewFullPage = R.color.colorRedTr;
    private View mRootView;


    public ComicPage currComicPage = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mRootView = inflater.inflate(R.layout.fragment_touch_zoom_view, container, false);

        // Arguments must be set before the view is created, since every field here is read from
        // them.
        currComicPage = (ComicPage) getArguments().getSerializable(ARG_KEY_COMIC_PAGE);
        pageTitle = getArguments().getString(ARG_KEY_TITLE);
        isUrdu = getArguments().getBoolean(ARG_KEY_LANG_URDU);
        isDarkTheme = getArguments().getBoolean(ARG_KEY_BG_COLOR);

        // Dark theme pairs a black background with the grey button colour, and light theme pairs
        // white with the red one.
        bgColorResID = isDarkTheme == true ? R.color.colorBlack : R.color.colorWhite;
        btnTextColorResIDViewFullPage = isDarkTheme == true ? R.color.colorGreyTr: R.color.colorRedTr;

        initDependencies();


        return mRootView;
    }

    /**
     * Views are bound before loading, because loadImage uses imageView.
     */
    private void initDependencies() {

        bindViews();

        loadImage();

    }


    private void bindViews(){

       imageView  = bindView(R.id.base_imageview);

    }

    /**
     * Clears the old background and looks the view up again from the root before loading the same
     * page anew.
     */
    private void reloadImage(){

        imageView.setBackground(null);
        imageView = null ;

        imageView  = bindView(R.id.base_imageview);



        loadImage();

    }


    private void loadImage() {

        LoggerUtil.printError("aw image url " + currComicPage.getImage());

        // Glide decodes the page with the 700x1080 override and hands the bitmap to the
        // subsampling view. That view, not Glide, then provides the pan and zoom. The request
        // follows this fragment's lifecycle, so it stops with the page and starts again with it.
        Glide.with(this)
                .asBitmap()
                .load(currComicPage.getImage())
                .apply(new RequestOptions().override(700,1080))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.e("aw"," glide image size w="+resource.getWidth() + " ,h="+resource.getHeight());


                        // The subsampling view takes over the decoded bitmap, which lets the user
                        // zoom beyond what a plain ImageView would allow.
                        imageView.setImage(ImageSource.bitmap(resource));

                    }
                });

        // Pauses the thread running onCreateView for 150 ms and then requests a redraw. An
        // interruption is only printed.
        try {
            Thread.sleep(150);
            imageView.invalidate();
        }catch (Exception e ){
            e.printStackTrace();
        }

        // The cast throws ClassCastException if the hosting activity is not TouchZoomActivity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoggerUtil.printError("aw image tapped");

                ((TouchZoomActivity) getActivity()).toggleHeaderOption();
            }
        });



    }

    /**
     * Returns null until onCreateView has inflated the root view.
     */
    public <V extends View> V bindView(int resID) {

        if (mRootView != null) {

            return mRootView.findViewById(resID);
        } else {
            return null;
        }
    }

}
