/*
 * Shows comic pages one at a time and steps a guided view through each page's panels. It zooms and
 * pans the page image so the chosen panel fills the screen, while four edge bars slide in to cover
 * what lies outside it. Taps, swipes and the back, next and reset buttons all end in moveChild,
 * which goes through resetSpaces to moveChildNew to compute a scale and offset, and then to
 * moveSpacesWithImageScale to animate image and bars together. getCordIndex walks panels and wraps
 * across pages, loading a new page image when it leaves the current one. moveChildNew reads the
 * matrix scale and margins (awScaleX, extraX, extraY) that setCordIndex4DoubleTap refreshes, so
 * the tap and navigation paths call that method first.
 */
package com.brinono.comicdemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ComicGuideViewActivity extends FragmentActivity {
    AwComicImage imageView;
    ImageButton back, next;
    Button reset;
    VDAWComic comic1 = null;
    /**
     * cordIndex is the panel being shown: -1 means the whole page, otherwise it indexes
     * currComicPage's child list. pageIndex indexes comic1's page list and wraps at both ends in
     * getCordIndex.
     */
    int cordIndex = -1,pageIndex = 0;
    public VDAWComicPage currComicPage = null;
    ImageView top, bottom, left, right;

    /**
     * Screen pixels left over around the page once the ImageView has fitted it, set in
     * setCordIndex4DoubleTap and used to take the fitted margin out when centring a panel.
     */
    float extraX = 0, extraY = 0;
    /**
     * True while a panel rather than the whole page is shown. Only moveChild sets it, from the
     * index it is given, and it decides whether a tap picks a panel or advances.
     */
    boolean isImageZoomed = false;
    double zoomedScale = 0;

    /**
     * Snapshot of cordIndex and the image offset taken when a pinch starts, next to the leftover
     * space last recorded by moveChildNew.
     */
    int lastIndex = -1;
    double lastLastX = -1, lastLastY = -1, lastSpaceX=-1, lastSpaceY=-1;

    /**
     * Scale read from the ImageView's image matrix: screen pixels per page pixel when the whole
     * page is fitted. moveChildNew resets it to 1 when returning to the whole page.
     */
    float awScaleX = 0, awScaleY = 0;
    float[] matrixValues = new float[9];
    /**
     * Target translation of the ImageView last computed by moveChildNew.
     */
    double lastX = 0, lastY = 0;
    /**
     * True when the panel's zoom is limited by the screen width, so the panel fills the width and
     * the bars close in from top and bottom instead of the sides.
     */
    boolean shouldExpandX = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comic_page_test);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The comic arrives through the intent's "comic" extra as a Serializable.
        comic1 =  (VDAWComic) getIntent().getExtras().getSerializable("comic");

        resetSpaces(false, 0, false);
        hideSpaces();

        printData1();

        // Without a comic in the intent, the demo comic built by ComicController is used instead.
        if (comic1 == null)
            comic1 = ComicController.getSheedahDetectivePages(this);

        imageView = bindView(R.id.base_imageview);
        next = bindView(R.id.next);
        back = bindView(R.id.back);
        reset = bindView(R.id.reset);
        top = bindView(R.id.area_top);
        right = bindView(R.id.area_right);
        left = bindView(R.id.area_left);
        bottom = bindView(R.id.area_bottom);

        // Whether the bars are seen depends on their position, which hideSpaces parks beyond the
        // screen edges and moveSpacesWithImageScale brings in.
        top.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);

        // Swiping up or left advances to the next panel, and swiping right or down steps back.
        // Each swipe also shows a toast and logs the touch point.
        imageView.setAwComicImageListener(new AwComicImageListener() {
            @Override
            public void onSwipeTop(MotionEvent e) {
                Toast.makeText(ComicGuideViewActivity.this, "onSwipeTop", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event "+e.getX()+","+e.getY());
                moveChild(getCordIndex(true));

            }

            @Override
            public void onSwipeRight(MotionEvent e) {
                Toast.makeText(ComicGuideViewActivity.this, "onSwipeRight", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event "+e.getX()+","+e.getY());
                moveChild(getCordIndex(false));

            }

            @Override
            public void onSwipeLeft(MotionEvent e) {
                Toast.makeText(ComicGuideViewActivity.this, "onSwipeLeft", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event "+e.getX()+","+e.getY());
                moveChild(getCordIndex(true));
            }

            @Override
            public void onSwipeBottom(MotionEvent e) {
                Toast.makeText(ComicGuideViewActivity.this, "onSwipeBottom", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event "+e.getX()+","+e.getY());
                moveChild(getCordIndex(false));

            }

            @Override
            public void onClick(MotionEvent e) {
            }

            // With the whole page shown, a single tap zooms to the panel under the finger. With a
            // panel already shown, it advances, possibly onto the next page.
            @Override
            public void onSingleTap(MotionEvent e) {
                if (!isImageZoomed)
                    cordIndex = detechChildClickIndex(currComicPage, e);
                else
                    cordIndex = getCordIndex(true);
                setCordIndex4DoubleTap(cordIndex);
                moveChild(cordIndex);
            }

            // Double tap toggles. From the whole page it zooms to the tapped panel, and from a
            // zoomed panel it returns to the whole page (index -1).
            @Override
            public void onDoubleTap(MotionEvent e) {
                Log.e("aw", "event "+e.getX()+","+e.getY());
                if (!isImageZoomed) {
                    cordIndex = detechChildClickIndex(currComicPage, e);
                }
                else
                    cordIndex = -1;
                setCordIndex4DoubleTap(cordIndex);
                moveChild(cordIndex);
            }

            // The pinch takes over the image, so the current panel and offset are saved and the
            // bars slide away.
            @Override
            public void onPinchingStart() {
                lastIndex = cordIndex;
                lastLastX = lastX;
                lastLastY = lastY;
                hideSpaces();
            }
        });

        // Starts on page 0 showing the whole page.
        cordIndex = -1;
        currComicPage = comic1.getComic_pages().get(pageIndex);

        // This request only decodes the bitmap to log its pixel size; the next request is the one
        // that puts the image on screen.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(currComicPage.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        Log.e("aw", " glide image size w="+resource.getWidth()+" ,h="+resource.getHeight());
                    }
                });

        // SIZE_ORIGINAL stops Glide from downsampling, so the drawable keeps the page's pixel
        // size, and child coordinates times the matrix scale land on the right screen points.
        Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveChild(getCordIndex(false));
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveChild(getCordIndex(true));
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the whole page at scale 1 without changing the page.
                awScaleX = 1;awScaleY = 1;cordIndex = -1;
                moveChild(cordIndex);
                printImageData(imageView);
            }
        });
        // Returning false leaves the long press unconsumed.
        reset.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                printImageData(imageView);
                resetSpaces(false, 0, false);
                return false;
            }
        });

        // Tapping any bar slides all four bars away and leaves the image where it is.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSpaces();
            }
        });
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSpaces();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSpaces();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSpaces();
            }
        });


    }
    /**
     * Any index other than -1 counts as zoomed. resetSpaces with isNew true forwards to
     * moveChildNew, which does the maths and starts the animation.
     */
    public void moveChild(int cordIndex){
        isImageZoomed = (cordIndex != -1);
        resetSpaces(false, cordIndex, true);
    }

    /**
     * Steps cordIndex forward or back by one. When it runs off either end of the child list, it
     * switches page with wrap-around, starts loading that page's image and returns -1 so the new
     * page shows whole. Example with three panels: forward from -1 gives 0, the first panel, and
     * forward from 2 gives 3, which is not below 3, so pageIndex goes up (from the last page to
     * 0). Going back from 0 or -1 gives a negative index, so the previous page (the last one, from
     * page 0) is loaded.
     */
    private int getCordIndex(boolean isAdding){
        if (isAdding) {
            cordIndex++;
            if (!(cordIndex < currComicPage.getChildList().size())) {
                pageIndex++;
                if (pageIndex > comic1.getComic_pages().size()-1)
                    pageIndex = 0;
                currComicPage = comic1.getComic_pages().get(pageIndex);
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(currComicPage.getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                Log.e("aw", " glide image size w="+resource.getWidth()+" ,h="+resource.getHeight());
                            }
                        });
                Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);
                cordIndex = -1;
            }
        }else {
            cordIndex--;
            if (!(cordIndex >= 0)) {
                pageIndex--;
                if (pageIndex<0)
                    pageIndex = comic1.getComic_pages().size()-1;
                currComicPage = comic1.getComic_pages().get(pageIndex);
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(currComicPage.getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                Log.e("aw", " glide image size w="+resource.getWidth()+" ,h="+resource.getHeight());
                            }
                        });
                Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);
                cordIndex = -1;
            }
        }
        // Refreshes the scale and margins before the caller hands the index to moveChild.
        setCordIndex4DoubleTap(cordIndex);
        return cordIndex;
    }

    /**
     * Reads the ImageView's current image matrix to refresh awScaleX, awScaleY and the leftover
     * margins, then stores the index. Example: a 2160 x 3000 page fitted to a 1080 x 1920 screen
     * at scale 0.5 gives extraX = 1080 - 1080 = 0 and extraY = 1920 - 1500 = 420.
     */
    private void setCordIndex4DoubleTap(int index){


        imageView.getImageMatrix().getValues(matrixValues);

        awScaleX = matrixValues[Matrix.MSCALE_X];
        awScaleY = matrixValues[Matrix.MSCALE_Y];
        extraX = Utils.getScreenWidth() - currComicPage.getSizeX() * awScaleX;
        extraY = Utils.getScreenHeight() - currComicPage.getSizeY() * awScaleX;

        printImageData(imageView);
        cordIndex = index;
    }

    /**
     * Works out the scale and position that centre panel cordIndex on screen, or the identity for
     * -1. It stores them in lastX, lastY, zoomedScale and the last spaces and passes them to
     * moveSpacesWithImageScale. Panel sizes and starts are in page pixels and are multiplied by
     * awScaleX to get fitted screen pixels.
     */
    private void moveChildNew(int cordIndex){
        Log.e("aw", "curr cordIndex : "+cordIndex);
        ComicChild child = null;

        Log.e("aw", " scaleX="+awScaleX+" ,scaleY="+awScaleY);

        double possibleScale= 0, zoomScale = 0, spaceX = 0, spaceY = 0;
        // Index -1 means no offset and scale 1. awScaleX also becomes 1, and it stays so until
        // setCordIndex4DoubleTap reads the matrix again.
        if (cordIndex == -1) {
            lastX = 0;
            lastY = 0;
            awScaleX = 1;
            awScaleY = 1;
            zoomScale = awScaleX;
        }
        else{
            child = currComicPage.getChildList().get(cordIndex);

            // Each ratio is how far the fitted panel can grow before it meets that screen edge.
            // Example: screen 1080 x 1920, awScaleX 0.5 and a 1000 x 800 panel give 500 x 400 on
            // screen, so 2.16 and 4.8.
            double possibleScaleX = Utils.getScreenWidth() / (child.getSizeX() * awScaleX);
            double possibleScaleY = Utils.getScreenHeight() / (child.getSizeY() * awScaleX);

            Log.e("aw", " tempScaleX = "+possibleScaleX);
            Log.e("aw", " tempScaleY = "+possibleScaleY);

            possibleScale = Math.min(possibleScaleX, possibleScaleY);

            // The smaller ratio keeps the whole panel visible; 2.16 from the example is taken. On
            // a tie shouldExpandX is true.
            shouldExpandX = (possibleScale == possibleScaleX);
            Log.e("aw", " shouldExpandX = "+shouldExpandX);
            Log.e("aw", " possibleScale = "+possibleScale);

            //compute the spaces
            if (child.getSizeY() == currComicPage.getSizeY() || child.getSizeX() == currComicPage.getSizeX())
                spaceX = (Utils.getScreenWidth() - (child.getSizeX() * awScaleX));
            else
                spaceX = (Utils.getScreenWidth() - (child.getSizeX() * awScaleX * possibleScale));
            // A child spanning the full page width or height is not zoomed (zoomScale stays 1), so
            // its leftover space uses the unscaled size.
            if (child.getSizeX() == currComicPage.getSizeX() || child.getSizeY() == currComicPage.getSizeY())
                spaceY = (Utils.getScreenHeight() - (child.getSizeY() * awScaleX));
            else
                spaceY = (Utils.getScreenHeight() - (child.getSizeY() * awScaleX * possibleScale));

            //for the first child, pivot at the top-left corner
            if (cordIndex == 0){
                // A top-left pivot makes scaleX and scaleY grow the image from its own origin,
                // matching offsets computed as start times scale. Nothing here resets the pivot,
                // so it stays for later panels.
                imageView.setPivotX(0);
                imageView.setPivotY(0);
            }

            zoomScale = 1.0;
            if (child.getSizeX() == currComicPage.getSizeX()){
                //the width matches, zoom only according the height portion
                lastX = 0;
                lastY = -(child.getStartY() * awScaleX);
            }else if (child.getSizeY() == currComicPage.getSizeY()){
                //the height matches, zoom only according the width portion
                lastX = -(child.getStartX() * awScaleX);
                lastY = 0;

            }else {
                // For the example panel starting at page pixel (400, 1200), lastX = -(400 * 0.5 *
                // 2.16) = -432 and lastY = -1296, bringing the panel's scaled top-left to the
                // screen origin.
                lastX = -(child.getStartX() * awScaleX * possibleScale);
                lastY = -(child.getStartY() * awScaleX * possibleScale);
                zoomScale = possibleScale;
            }

            // Centring takes away half the fitted margin grown by zoomScale, then adds half the
            // space the panel leaves. With extraY 420, zoomScale 2.16 and spaceY = 1920 - 400 *
            // 2.16 = 1056, lastY goes from -1296 to -1296 - 453.6 + 528 = -1221.6; spaceX is 1080
            // - 500 * 2.16 = 0.
            lastY = lastY - (extraY * zoomScale)/2;
            lastY = lastY + spaceY/2;
            lastX = lastX - (extraX * zoomScale)/2;
            lastX = lastX + spaceX/2;
        }

        if (child!=null)
            Log.e("aw", "curr Child : "+child.toString());
        Log.e("aw", "curr lastX : "+lastX+" lastY : "+lastY);
        Log.e("aw", "spaceX : "+spaceX+", spaceY : "+spaceY);

        Log.e("aw", "awScaleX="+awScaleX);

        printImageData(imageView);

        zoomedScale = zoomScale;
        lastSpaceX = spaceX;
        lastSpaceY = spaceY;
        moveSpacesWithImageScale((float) spaceX, (float) spaceY, (float) lastX, (float) lastY, zoomScale);
    }


    /**
     * Work happens only when isNew is true, which forwards cordIndex to moveChildNew.
     */
    public void resetSpaces(boolean forTest, int cordIndex, boolean isNew){
        if (isNew){
            moveChildNew(cordIndex);
        }
    }

    /**
     * Slides the bars so each covers the full spaceX or spaceY from its edge over 400 ms. The 400
     * dp and 200 dp offsets match those hideSpaces uses to park the top and left bars.
     */
    private void moveSpaces(float spaceX, float spaceY){
        ObjectAnimator topY = ObjectAnimator.ofFloat(top, "y",
                spaceY - Utils.convertDpToPixel(400));
        ObjectAnimator bottomY = ObjectAnimator.ofFloat(bottom, "y",
                Utils.getScreenHeight() - spaceY);
        ObjectAnimator leftX = ObjectAnimator.ofFloat(left, "x",
                spaceX  - Utils.convertDpToPixel(200));
        ObjectAnimator rightX = ObjectAnimator.ofFloat(right, "x",
                Utils.getScreenWidth() - spaceX);

        topY.setDuration(400);
        bottomY.setDuration(400);
        leftX.setDuration(400);
        rightX.setDuration(400);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topY, bottomY, leftX, rightX);
        animSetXY.start();
    }
    /**
     * Slides each bar just past its screen edge over 400 ms: top to -400 dp, left to -200 dp, and
     * bottom and right to the screen height and width.
     */
    public void hideSpaces() {

        ObjectAnimator topY = ObjectAnimator.ofFloat(top, "y",
                -Utils.convertDpToPixel(400));
        ObjectAnimator bottomY = ObjectAnimator.ofFloat(bottom, "y",
                Utils.getScreenHeight());
        ObjectAnimator leftX = ObjectAnimator.ofFloat(left, "x",
                -Utils.convertDpToPixel(200));
        ObjectAnimator rightX = ObjectAnimator.ofFloat(right, "x",
                Utils.getScreenWidth());

        topY.setDuration(400);
        bottomY.setDuration(400);
        leftX.setDuration(400);
        rightX.setDuration(400);

        // The four animations share one duration, so the others are done when the right one ends.
        // The listener then sets the final positions directly, and onAnimationEnd also runs when
        // an animator is cancelled.
        rightX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                top.setY(-Utils.convertDpToPixel(400));
                bottom.setY(Utils.getScreenHeight());
                left.setX(-Utils.convertDpToPixel(200));
                right.setX(Utils.getScreenWidth());
            }
        });
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topY, bottomY, leftX, rightX);
        animSetXY.start();

    }

    /**
     * Animates the four bars and the image's position and scale together over 400 ms, so the panel
     * and its frame arrive at once. Only the axis with leftover space gets its bars moved in by
     * half that space; the other pair stays 5 px inside the screen edges. Example: with
     * shouldExpandX and spaceY 1056, the top bar goes to y = 528 - 400 dp and the bottom bar to
     * 1920 - 528 = 1392.
     */
    private void moveSpacesWithImageScale(float spaceX, float spaceY,
                                          float xPosition, float yPosition, double scale){
        float x = 5, y = 5;
        if(shouldExpandX){
            y = spaceY/2;
        }else {
            x = spaceX/2;
        }

        ObjectAnimator topY = ObjectAnimator.ofFloat(top, "y",
                y - Utils.convertDpToPixel(400));
        ObjectAnimator bottomY = ObjectAnimator.ofFloat(bottom, "y",
                Utils.getScreenHeight() - y);
        ObjectAnimator leftX = ObjectAnimator.ofFloat(left, "x",
                x  - Utils.convertDpToPixel(200));
        ObjectAnimator rightX = ObjectAnimator.ofFloat(right, "x",
                Utils.getScreenWidth() - x);

        topY.setDuration(400);
        bottomY.setDuration(400);
        leftX.setDuration(400);
        rightX.setDuration(400);

        // The x and y properties place the view's layout box, and scaleX and scaleY are then
        // applied around the pivot on top of that.
        ObjectAnimator imageX = ObjectAnimator.ofFloat(imageView, "x",
                xPosition);
        ObjectAnimator imageY = ObjectAnimator.ofFloat(imageView, "y",
                yPosition);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX",
                (float) scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY",
                (float) scale);

        imageX.setDuration(400);
        imageY.setDuration(400);
        scaleX.setDuration(400);
        scaleY.setDuration(400);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topY, bottomY, leftX, rightX, imageX, imageY, scaleX, scaleY);
        animSetXY.start();
    }

    /**
     * Moves the image to an absolute position with a 10 ms animation, close to an immediate jump,
     * leaving its scale as it is.
     */
    public void moveViaPinching(float xPosition, float yPosition){
        ObjectAnimator imageX = ObjectAnimator.ofFloat(imageView, "x",
                xPosition);
        ObjectAnimator imageY = ObjectAnimator.ofFloat(imageView, "y",
                yPosition);
        imageX.setDuration(10);
        imageY.setDuration(10);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(imageX, imageY);
        animSetXY.start();
    }

    /**
     * Logs the screen size in pixels and dp along with the system display density values.
     */
    public void printData1(){
        Log.e("aw", "screen width : "+ Utils.getScreenWidth() + " , screen height : " +
                Utils.getScreenHeight());

        Log.e("aw", "screen width dp:"+ Utils.convertPixelsToDp(Utils.getScreenWidth()));
        Log.e("aw", "screen height dp:"+ Utils.convertPixelsToDp(Utils.getScreenHeight()));

        Log.e("aw", "densityDpi:"+ Resources.getSystem().getDisplayMetrics().densityDpi);
        Log.e("aw", "density:"+ Resources.getSystem().getDisplayMetrics().density);
        Log.e("aw", "scaledDensity:"+ Resources.getSystem().getDisplayMetrics().scaledDensity);

    }
    /**
     * Logs the drawable's intrinsic size beside its size under the image matrix scale, plus extraX
     * and extraY. Example: 2160 x 3000 at scale 0.5 logs [2160,3000] -> [1080,1500].
     */
    public void printImageData(ImageView imageView){
        //image data

        float[] matrixValues = new float[9];
        // This local array shadows the field, so the field's values are left as they were.
        imageView.getImageMatrix().getValues(matrixValues);

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];

        final Drawable d = imageView.getDrawable();
        // Before Glide has set a drawable there is nothing to measure, so nothing is logged.
        if(d == null)
            return;
        int imgWidth = d.getIntrinsicWidth();
        int imgHeight = d.getIntrinsicHeight();

        final int scaledWidth = Math.round(imgWidth * scaleX);
        final int scaledHeight = Math.round(imgHeight * scaleY);

        Log.e("aw", "["+imgWidth+","+imgHeight+"] -> ["+scaledWidth+","+scaledHeight+"]" +
                " & scales: x="+scaleX+" y="+scaleY);

        Log.e("aw", "extraX="+extraX+" ,extraY="+extraY);

    }

    /**
     * Returns the first child in list order whose scaled bounds hold the tap. The comparisons are
     * strict, so a tap exactly on an edge misses. If no child matches, the result is 0, or -1 (the
     * whole page) on a page with no children.
     */
    public int detechChildClickIndex(VDAWComicPage page, MotionEvent event){
        //getting the click point and run through the childs
        Log.e("aw", "x:"+event.getX()+" , y:"+event.getY());

        int myIndex = page.getChildList().isEmpty() ? -1 : 0;
        for (int i=0; i<page.getChildList().size(); i++){

            ComicChild child = page.getChildList().get(i);
            // Child bounds are in page pixels; displayedScale turns them into view coordinates,
            // where getX and getY are measured. Example: startX 200 and endX 600 at scale 0.5
            // accept x strictly between 100 and 300.
            double xMinLimit = child.getStartX() * imageView.displayedScale;
            double xMaxLimit = child.getEndX() * imageView.displayedScale;
            double yMinLimit = child.getStartY() * imageView.displayedScale;
            double yMaxLimit = child.getEndY() * imageView.displayedScale;

            if ((event.getX() > xMinLimit && event.getX() < xMaxLimit) &&
                    (event.getY() > yMinLimit && event.getY() < yMaxLimit)){
                myIndex = i;
                return myIndex;
            }
        }
        return myIndex;
    }

    /**
     * Reloads the image of the page at pageIndex and returns to the whole page at scale 1.
     */
    public void loadDemoImage(int imageIndex){

        currComicPage = comic1.getComic_pages().get(pageIndex);
        Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);

        awScaleX =1;awScaleY =1;cordIndex = -1;
        moveChild(cordIndex);
        printImageData(imageView);
    }

    /**
     * The result type is unchecked, so a view of the wrong type fails with ClassCastException
     * where the result is assigned.
     */
    public <V extends View> V bindView(int id){
        return findViewById(id);
    }
}
