/*
 * Shows one comic page image and steps a guided, panel-by-panel zoom through the page's child
 * panels, with four overlay views that slide in to mask the screen around the current panel.
 * Arguments supply the page, title, reading direction and theme, and Glide loads the page bitmap;
 * each successful load returns the view to the full page. Swipes and double taps move cordIndex
 * through the children via getCordIndex. moveChild or zoomOut then set the zoom flag, lock the
 * host's pager while zoomed and call resetSpaces, which leads to moveChildNew computing a
 * translation and scale and animating image and overlays together. Page-fit measurements
 * (awScaleX, extraX, extraY) are refreshed by setCordIndex4DoubleTap before each step and read by
 * moveChildNew.
 */
package com.brinono.comicdemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.helper.utils.ToastUtil;

/**
 * Must be hosted by ComicGuideViewActivityOld: the listeners and zoom methods cast getActivity()
 * to it to change pages, toggle the header and lock its ViewPager, so any other host fails with a
 * ClassCastException.
 */
public class ComicGuideViewFragment extends Fragment {


    /**
     * Argument keys read in onCreateView; the page arrives as a Serializable VDAWComicPage. The
     * keys are static but not final, so reassigning one changes what every instance reads.
     */
    public static String ARG_KEY_COMIC_PAGE="comicPage";
    public static String ARG_KEY_TITLE="pageTitle";
    public static String ARG_KEY_LANG_URDU="urduLang";
    /**
     * Despite the name, this key carries a boolean, and true selects the dark colours.
     */
    public static String ARG_KEY_BG_COLOR="bgColor";

    private View mRootView;
    AwComicImage imageView;
    ImageButton next,back;
    Button reset;
    /**
     * Overlays that slide in around the zoomed panel to mask the rest of the page; they are placed
     * by animating their x/y, not by layout.
     */
    ImageView top,right,left,bottom;
    /**
     * Index into currComicPage's child list of the panel on screen; -1 means the whole page.
     */
    int cordIndex=-1;
    public VDAWComicPage currComicPage=null;
    float extraX=0,extraY=0;
    /**
     * True while a panel is shown; double tap and the pager's paging both depend on it.
     */
    boolean isImageZoomed=false;
    boolean guidedViewInProcess=false;
    /**
     * Last zoom chosen by moveChildNew, stored with lastSpaceX/lastSpaceY.
     */
    double zoomedScale =0;


    /**
     * Snapshot of cordIndex and lastX/lastY, taken by onPinchingStart.
     */
    int lastIndex=-1;
    double lastLastX=-1;
    double lastLastY=-1;

    double lastSpaceX=-1;
    double lastSpaceY=-1;

    /**
     * Fit scale of the page inside the image view, read from its image matrix by
     * setCordIndex4DoubleTap.
     */
    float awScaleX=0,awScaleY=0;
    /**
     * Reused buffer for Matrix.getValues, which fills nine entries.
     */
    float[] matrixValues = new float[9];

    String pageTitle="";
    boolean isUrdu=false;
    boolean isDarkTheme=false;
    int bgColorResID=R.color.colorBlack_vdaw;
    int btnTextColorResIDViewFullPage=R.color.colorRedTr_vdaw;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, because bindViews inside initDependencies finds views through mRootView.
        mRootView = inflater.inflate(R.layout.fragment_comic_guide_view, container, false);
        // The creator must set arguments; with none, getArguments() returns null and this line
        // throws.
        currComicPage=(VDAWComicPage) getArguments().getSerializable(ARG_KEY_COMIC_PAGE);
        pageTitle=getArguments().getString(ARG_KEY_TITLE);
        isUrdu=getArguments().getBoolean(ARG_KEY_LANG_URDU);
        isDarkTheme=getArguments().getBoolean(ARG_KEY_BG_COLOR);
        // Both colour choices must be made before initDependencies, because bindViews applies
        // them.
        bgColorResID=(isDarkTheme ? R.color.colorBlack_vdaw : R.color.colorWhite_vdaw);
        btnTextColorResIDViewFullPage =(isDarkTheme ? R.color.color_Grey_Tr : R.color.colorRedTr_vdaw);
        initDependencies();

        return mRootView;
    }

    private void initDependencies()
    {
        bindViews();
        // With scroll false resetSpaces does nothing, so the first placement comes from hideSpaces
        // and the load callback.
        resetSpaces(false,0,false);
        hideSpaces();
        loadImage();

        addListeners();

    }

    /**
     * Called by resetSpaces after a pinch: it rebinds the same view id and reloads, and the load
     * callback then returns to the full page at index -1.
     */
    private void  reloadImage()
    {
        imageView.setBackground(null);
        imageView=null;
        imageView=bindView(R.id.base_imageview);
        loadImage();


    }

    /**
     * Binds the views and applies the theme colours chosen in onCreateView; the four overlays all
     * take the same background colour.
     */
    private void bindViews()
    {

        imageView=bindView(R.id.base_imageview);
        next=bindView(R.id.next);
        back=bindView(R.id.back);

        next.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        reset=bindView(R.id.reset);
        top=bindView(R.id.area_top);
        right=bindView(R.id.area_right);
        left=bindView(R.id.area_left);
        bottom=bindView(R.id.area_bottom);


        top.setBackgroundColor(getResources().getColor(bgColorResID));
        right.setBackgroundColor(getResources().getColor(bgColorResID));
        left.setBackgroundColor(getResources().getColor(bgColorResID));
        bottom.setBackgroundColor(getResources().getColor(bgColorResID));

        reset.setTextColor(getResources().getColor(btnTextColorResIDViewFullPage));

        top.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);

    }

    private void loadImage()
    {
        // Both callbacks return false, so Glide still completes normally and delivers the bitmap
        // to the target below.
        final RequestListener loader = new RequestListener() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                ToastUtil.showMsgShort(getContext(), imageView,pageTitle+" Load Failed !!!");
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // A successful load always starts on the full page: index -1, fit scale and
                // margins re-read, then moveChild(-1) clears the zoom and re-enables paging.
                cordIndex=-1;

                resetSpaces(false,cordIndex,false);
                setCordIndex4DoubleTap(cordIndex);

                moveChild(cordIndex);
                ToastUtil.showMsgShort(getContext(), imageView,pageTitle+" Image loaded");


                return false;
            }


        };






        // asBitmap lets the target receive a Bitmap it sets directly on the custom image view.
        Glide.with(getActivity()).asBitmap()
                .load(currComicPage.getUrl()).listener(loader).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Log.e("aw"," glide image size w="+resource.getWidth()+" ,h="+resource.getHeight());

                imageView.setImageBitmap(resource);

            }
        });


    }

    private void addListeners()
    {

        imageView.setAwComicImageListener(new AwComicImageListener() {
            @Override
            public void onSwipeRight(MotionEvent e) {
                // For left-to-right pages a right swipe steps back a panel; for Urdu it steps
                // forward, following the reversed reading order. onSwipeLeft is the mirror of
                // this.
                moveChild(getCordIndex(isUrdu));

            }

            @Override
            public void onSwipeLeft(MotionEvent e) {
                moveChild(getCordIndex(!isUrdu));

            }

            @Override
            public void onSwipeTop(MotionEvent e) {

            }

            @Override
            public void onSwipeBottom(MotionEvent e) {

            }

            @Override
            public void onSingleTap(MotionEvent e) {

            }

            @Override
            public void onClick(MotionEvent e) {
                ((ComicGuideViewActivityOld)getActivity()).toggleHeaderOption();

            }

            // From the full page a double tap steps to the next panel, or turns the page when
            // there are at most one panel; while zoomed it returns to the full page.
            @Override
            public void onDoubleTap(MotionEvent e) {
                ((ComicGuideViewActivityOld)getActivity()).handleReadingViewToggle();
                ((ComicGuideViewActivityOld)getActivity()).hideHeaderOption();
                Log.e("aw","event "+e.getX()+","+e.getY());
                if (!isImageZoomed)
                {
                    if (currComicPage.getChildList().size()==0 || currComicPage.getChildList().size()==1)
                    {
                        cordIndex=-1;
                        ((ComicGuideViewActivityOld)getActivity()).moveNextPage();

                    }
                    else
                    {   if ((System.currentTimeMillis()-movingStartTime)>750){
                        // Only steps when more than 750 ms have passed since moveChild last ran;
                        // otherwise the tap only logs. zoomOut zeroes movingStartTime, so the
                        // first tap after returning to the full page always passes.
                        cordIndex=getCordIndex(true);
                        moveChild(cordIndex);
                    }
                    else
                    {
                        Log.e("aw","moveChild else");


                    }
                        
                    }
                }
                else
                {
                    // Same reset as the reset button: clear the stored offset and scale, then
                    // zoomOut(-1) unlocks paging and animates back to the full page.
                    lastX=0;
                    lastY=0;
                    awScaleX=1.0f;
                    awScaleY=1.0f;
                    cordIndex=-1;
                    zoomOut(cordIndex);

                }
            }

            @Override
            public void onPinchingStart() {
                // Records the panel and offset before the pinch moves the image, and hides the
                // overlays so they do not mask the pinched page.
                lastIndex=cordIndex;
                lastLastX=lastX;
                lastLastY=lastY;
                hideSpaces();

            }
        });



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComicGuideViewActivityOld)getActivity()).movePreviosPage();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComicGuideViewActivityOld)getActivity()).moveNextPage();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset button performs the same full-page return as a double tap while zoomed.
                lastX=0;
                lastY=0;
                awScaleX=1.0f;
                awScaleY=1.0f;
                cordIndex=-1;
                zoomOut(cordIndex);
            }
        });

        // The overlay listeners only log, but setting a click listener makes each overlay
        // clickable, so taps on masked areas are consumed there instead of reaching the image
        // below.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });

        // overlay boundries

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
            }
        });


    }

    public void doNothing()
    {
        Log.e("aw","awdonothing");
    }


    /**
     * Time of the last moveChild; onDoubleTap compares the elapsed time against 750 ms.
     */
    long movingStartTime=0;
    public void moveChild(int cordIndex)
    {
        movingStartTime=System.currentTimeMillis();
        // Any index other than -1 counts as zoomed; paging is disabled while zoomed and re-enabled
        // on the full page.
        isImageZoomed=(cordIndex!=-1);
        ((ComicGuideViewActivityOld) getActivity()).mViewPager.setPagingEnabled(!isImageZoomed);
        // Passing scroll true is what makes resetSpaces act.
        resetSpaces(false,cordIndex,true);

    }

    public void zoomOut(int cordIndex)
    {
        // Zeroing the timestamp lifts the double-tap wait right after returning to the full page.
        movingStartTime=0;
        isImageZoomed=(cordIndex!=-1);
        ((ComicGuideViewActivityOld) getActivity()).mViewPager.setPagingEnabled(!isImageZoomed);
        resetSpaces(false,cordIndex,true);
    }

    /**
     * Like moveChild, but leaves movingStartTime untouched, so the double-tap wait is not started.
     */
    public void moveChildViaPinch(int cordIndex)
    {
        isImageZoomed=(cordIndex!=-1);
        ((ComicGuideViewActivityOld) getActivity()).mViewPager.setPagingEnabled(!isImageZoomed);
        resetSpaces(false,cordIndex,true);

    }

    /**
     * Moves cordIndex one step and returns it. When it steps past either end, the page change is
     * requested and the index is held at the last or first panel. For Urdu the page direction is
     * reversed. With an empty child list, either step sets the index to -1.
     */
    private int getCordIndex(boolean forward)
    {
        // Example: three panels, cordIndex 2, forward: 3 is not below 3, so the next page is
        // requested (previous for Urdu) and the index stays at 2.
        if (forward) {
            cordIndex++; //increase

            if (cordIndex >= currComicPage.getChildList().size())
            {

                if (isUrdu)
                    ((ComicGuideViewActivityOld) getActivity()).movePreviosPage();
                else
                    ((ComicGuideViewActivityOld) getActivity()).moveNextPage();
                cordIndex = currComicPage.getChildList().size()-1;

            }



        } else {

            cordIndex--; //decrease
            if (cordIndex<0) {
                if (isUrdu)
                    ((ComicGuideViewActivityOld) getActivity()).moveNextPage();
                else
                    ((ComicGuideViewActivityOld) getActivity()).movePreviosPage();
                cordIndex=Math.min(0, currComicPage.getChildList().size()-1);

            }
        }
        // Re-reads the fit scale and margins before the caller hands the index to moveChild.
        setCordIndex4DoubleTap(cordIndex);
            return cordIndex;
    }


    /**
     * Reads the current fit scale from the image matrix and derives extraX/extraY, the screen
     * space the fitted page leaves free, which moveChildNew uses to centre panels. Example:
     * 1080x1920 screen, 720x1000 page, scale 1.5 gives extraX 0 and extraY 1920-1500 = 420. The
     * height is scaled by awScaleX, as in moveChildNew.
     */
    private void setCordIndex4DoubleTap(int cordIndex)
    {
        imageView.getImageMatrix().getValues(matrixValues);
        awScaleX = matrixValues[Matrix.MSCALE_X];
        awScaleY = matrixValues[Matrix.MSCALE_Y];
        extraX= Utils.getScreenWidth()- (currComicPage.getSizeX()*awScaleX);
        extraY= Utils.getScreenHeight()-(currComicPage.getSizeY()*awScaleX);
        this.cordIndex = cordIndex;
        Log.e("aw", "setCordIndex4DoubleTap : cordiInext="+this.cordIndex + "extraX"+extraX+"extraY"+extraY);

    }


    double lastX=0;
    double lastY=0;
    boolean shouldExpandX = false;

    /**
     * Computes where to place the image view and how far to scale it so the panel at cordIndex
     * fills the screen, then animates image and overlays there. Index -1 returns to offset 0 and
     * scale 1. Otherwise the panel's fit factor is the smaller screen-to-panel ratio on top of
     * awScaleX, and spaceX/spaceY, the screen left around the scaled panel, become the overlay
     * insets.
     */
    private void moveChildNew(int cordIndex)
    {

        Log.e("aw","curr cordIndex : "+cordIndex);

        Log.e("aw"," scaleX="+awScaleX+" ,scaleY="+awScaleY);








        double spaceX=0,spaceY=0;
        double zoomScale=1;

        ComicChild currChild=null;


        if (cordIndex==-1)
        {
            lastX=0;
            lastY=0;

            awScaleX=1.0f;
            awScaleY=1.0f;

            zoomScale=awScaleX;

        }
        else
        {
            currChild=currComicPage.getChildList().get(cordIndex);

            // Example: 1080x1920 screen, awScaleX 1.5, panel 360x400: tempScaleX = 1080/540 = 2
            // and tempScaleY = 1920/600 = 3.2, so possibleScale is 2 and width is the limit.
            double tempScaleX = Utils.getScreenWidth() / (currChild.getSizeX() * awScaleX);
            double tempScaleY = Utils.getScreenHeight() / (currChild.getSizeY() * awScaleX);
            Log.e("aw"," tempScaleX = " + tempScaleX);
            Log.e("aw"," tempScaleY = " + tempScaleY);


            double possibleScale = Math.min(tempScaleX, tempScaleY);

            // Records which axis limits the fit; moveSpacesWithImageScale then masks only the
            // other axis, using spaceY for a width-limited panel.
            shouldExpandX = (possibleScale == tempScaleX);


            Log.e("aw"," shouldExpandX = " + shouldExpandX);




            Log.e("aw"," possibleScale = "+possibleScale);


            // A panel as tall or as wide as the page is not scaled, so its spare space is measured
            // at page scale.
            if (currChild.getSizeY()==currComicPage.getSizeY() || currChild.getSizeX()==currComicPage.getSizeX()) {
                    spaceX = Utils.getScreenWidth() - (currChild.getSizeX() * awScaleX);

            }
             else {
                    // In the example spaceX = 1080 - 360*1.5*2 = 0, and spaceY below gives 1920 -
                    // 400*1.5*2 = 720.
                    spaceX = Utils.getScreenWidth()- (currChild.getSizeX()*awScaleX*possibleScale);
            }

            // Same page-spanning test as for spaceX, with the two checks in swapped order.
            if (currChild.getSizeX()==currComicPage.getSizeX() || currChild.getSizeY()==currComicPage.getSizeY()) {
                spaceY = Utils.getScreenHeight() - (currChild.getSizeY() * awScaleX);

            }
            else
            {
                spaceY = Utils.getScreenHeight()- ((currChild.getSizeY()*awScaleX)*possibleScale);
            }




            // The pivot is moved to the top-left only when the first panel is shown; a view keeps
            // its pivot, so later panels scale from that corner too, which the -start*scale
            // offsets below match.
            if (cordIndex==0)
            {
                imageView.setPivotX(0);
                imageView.setPivotY(0);
            }







            // A full-width panel needs only vertical movement and no extra zoom, and a full-height
            // panel only horizontal; any other panel is scaled by possibleScale so its start
            // corner moves to the origin.
            if (currChild.getSizeX()==currComicPage.getSizeX() )
            {
                lastX=0;
                lastY=-(currChild.getStartY()*awScaleX);
                zoomScale=1;
            }
            else {


                if (currChild.getSizeY() == currComicPage.getSizeY()) {
                    lastX = -(currChild.getStartX() * awScaleX);
                    lastY = 0;
                    zoomScale=1;
                } else {
                    lastX = -(currChild.getStartX() * awScaleX * possibleScale);
                    lastY = -(currChild.getStartY() * awScaleX * possibleScale);

                    zoomScale=possibleScale;

                }

            }

            // Shifts back by the page's own free margin at the new zoom, then forward by half the
            // leftover space to centre the panel. With startX 100, startY 200, extraX 0, extraY
            // 420: lastX = -300 + 0 = -300, lastY = -600 - 420 + 360 = -660.
            lastY-=(extraY*zoomScale)/2;
            lastY+=(spaceY)/2;

            lastX-=(extraX*zoomScale)/2;
            lastX+=(spaceX)/2;


        }



        if (currChild!=null)
        {
            Log.e("aw","curr Child : "+currChild.toString());

        }


        Log.e("aw","curr lastX : "+lastX+ " lastY : "+lastY);

        Log.e("aw","spaceX : "+spaceX+ ", spaceY : "+spaceY);
        Log.e("aw","awScaleX="+awScaleX);



        // Kept in fields for later reads; the animation below uses the local values.
        zoomedScale=zoomScale;
        lastSpaceX=spaceX;
        lastSpaceY=spaceY;



        moveSpacesWithImageScale((float) spaceX,(float) spaceY,(float) lastX,(float) lastY, zoomScale);







    }


    /**
     * Acts only when scroll is true. After a pinch the image is reloaded instead of moved, so the
     * requested cordIndex is dropped and the load callback ends on the full page.
     */
    public void resetSpaces(boolean force, int cordIndex, boolean scroll) {

        if (scroll) {
            // The flag is cleared before reloading so that the moveChild(-1) from the load
            // callback takes the moveChildNew branch.
            if (imageView.isImagePinched) {
                imageView.isImagePinched = false;
                reloadImage();
            } else
                moveChildNew(cordIndex);
        }
    }






    /**
     * Animates image and overlays to the given offset, scale and spaces in the same way as
     * moveSpacesWithImageScale, then recomputes the panel at index through moveChildNew when the
     * right overlay's animation ends.
     */
    public void revertPinch(final int index  , float spX, float spY, float x, float y, double scl ) {
        float spaceX = 5, spaceY = 5;


        // Only the axis opposite the limiting one is masked by half its space; the other keeps a 5
        // px inset.
        if (shouldExpandX)
            spaceY=spY/2;
        else
            spaceX = spX / 2;
        // Top sits 400dp above spaceY and left 200dp left of spaceX, while bottom and right start
        // spaceY and spaceX in from the far edges; spaceY 360 puts the bottom overlay at screen
        // height minus 360.
        ObjectAnimator translationTop = ObjectAnimator.ofFloat(top, "y", spaceY - (Utils.convertDpToPixel(400)));
        ObjectAnimator translationBottom = ObjectAnimator.ofFloat(bottom, "y",Utils.getScreenHeight()- spaceY);
        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(left, "x", spaceX - (Utils.convertDpToPixel(200)));
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth()- spaceX);


        translationTop.setDuration(400);
        translationBottom.setDuration(400);
        translationLeft.setDuration(400);
        translationRight.setDuration(400);


        translationRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                moveChildNew(index);
            }
        });



        ObjectAnimator translationImageViewX = ObjectAnimator.ofFloat(this.imageView, "x",x);
        ObjectAnimator translationImageViewY = ObjectAnimator.ofFloat(this.imageView, "y",y);
        ObjectAnimator scaleImageViewX = ObjectAnimator.ofFloat(this.imageView, "scaleX", (float) scl);
        ObjectAnimator scaleImageViewY = ObjectAnimator.ofFloat(this.imageView, "scaleY", (float) scl);

        translationImageViewX.setDuration(400);
        translationImageViewY.setDuration(400);
        scaleImageViewX.setDuration(400);
        scaleImageViewY.setDuration(400);



        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationTop,translationBottom,translationLeft,translationRight,translationImageViewX,translationImageViewY,scaleImageViewX,scaleImageViewY);
        animatorSet.start();

    }




    /**
     * Animates only the four overlays to the insets spaceX/spaceY over 400 ms and leaves the image
     * alone.
     */
    private void moveSpaces(float spaceX,float spaceY)
    {


                ObjectAnimator animationTop = ObjectAnimator.ofFloat(top, "y", spaceY-(Utils.convertDpToPixel(400)));
                ObjectAnimator animationBottom = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight()-spaceY);
                ObjectAnimator animationLeft = ObjectAnimator.ofFloat(left, "x", spaceX-(Utils.convertDpToPixel(200)));
                ObjectAnimator animationRight = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth()-spaceX);


                animationTop.setDuration(400);
                animationBottom.setDuration(400);
                animationLeft.setDuration(400);
                animationRight.setDuration(400);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animationTop,animationBottom,animationLeft,animationRight);
                animatorSet.start();




    }


    /**
     * Slides every overlay past the screen edges; the end listener then sets the same final
     * positions directly with setX/setY.
     */
    public void hideSpaces()
    {
        ObjectAnimator animationTop = ObjectAnimator.ofFloat(top, "y", -(Utils.convertDpToPixel(400)));
        ObjectAnimator animationBottom = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight());
        ObjectAnimator animationLeft = ObjectAnimator.ofFloat(left, "x", -(Utils.convertDpToPixel(200)));
        ObjectAnimator animationRight = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth());


        animationTop.setDuration(400);
        animationBottom.setDuration(400);
        animationLeft.setDuration(400);
        animationRight.setDuration(400);
        animationRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                top.setY(-(Utils.convertDpToPixel(400)));
                bottom.setY(Utils.getScreenHeight());
                left.setX(-(Utils.convertDpToPixel(200)));
                right.setX( Utils.getScreenWidth());

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationTop,animationBottom,animationLeft,animationRight);
        animatorSet.start();

    }


    /**
     * Runs the overlays and the image as one 400 ms set, so the mask and the zoomed panel arrive
     * together; x/y are the view's position, and scale is applied to both axes about the current
     * pivot.
     */
    private void moveSpacesWithImageScale(float spX,float spY,float x,float y,double scale)
    {

        float spaceX = 5, spaceY = 5;


        if (shouldExpandX)
            spaceY=spY/2;
        else
            spaceX = spX / 2;

        ObjectAnimator animationTop = ObjectAnimator.ofFloat(top, "y", spaceY-(Utils.convertDpToPixel(400)));
        ObjectAnimator animationBottom = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight()-spaceY);
        ObjectAnimator animationLeft = ObjectAnimator.ofFloat(left, "x", spaceX-(Utils.convertDpToPixel(200)));
        ObjectAnimator animationRight = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth()-spaceX);


        animationTop.setDuration(400);
        animationBottom.setDuration(400);
        animationLeft.setDuration(400);
        animationRight.setDuration(400);




        ObjectAnimator translationImageViewX = ObjectAnimator.ofFloat(this.imageView, "x",x);
        ObjectAnimator translationImageViewY = ObjectAnimator.ofFloat(this.imageView, "y",y);
        ObjectAnimator scaleImageViewX = ObjectAnimator.ofFloat(this.imageView, "scaleX", (float) scale);
        ObjectAnimator scaleImageViewY = ObjectAnimator.ofFloat(this.imageView, "scaleY", (float) scale);

        translationImageViewX.setDuration(400);
        translationImageViewY.setDuration(400);
        scaleImageViewX.setDuration(400);
        scaleImageViewY.setDuration(400);

        scaleImageViewY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationTop,animationBottom,animationLeft,animationRight,
                translationImageViewX,translationImageViewY,scaleImageViewX,scaleImageViewY);
        animatorSet.start();


    }



    /**
     * Moves the image view to x,y in 10 ms and leaves its scale unchanged.
     */
    public void moveViaPinching(float x,float y)
    {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, "x",x);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "y",y);
        translationX.setDuration(10);
        translationY.setDuration(10);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX,translationY);
        animatorSet.start();
    }


    /**
     * Returns the first child whose bounds, scaled by the view's displayedScale, strictly contain
     * the touch point, so a point on an edge does not match. With no match or no children it
     * returns 0, the same result as a hit on the first panel.
     */
    public int detechChildClickIndex(VDAWComicPage page, MotionEvent event)
    {
        Log.e("aw","x:"+event.getX()+" , y:"+event.getY());
        int index=0;
        for (int i = 0; i < page.getChildList().size(); i++) {
            ComicChild tempChild = page.getChildList().get(i);
            if (event.getX()>tempChild.getStartX()*imageView.displayedScale &&  event.getX()<tempChild.getEndX()*imageView.displayedScale  &&  event.getY()>tempChild.getStartY()*imageView.displayedScale && event.getY()<tempChild.getEndY()*imageView.displayedScale)
            {
                index=i;
                break;
            }
        }
        return index;
    }


    /**
     * Returns null before the layout is inflated. The unchecked result type fails at the caller's
     * assignment if the view type does not match.
     */
    public <V extends View> V bindView(int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }




}
