/*
 * Displays a comic page image full screen and moves a zoom through the page's child regions, with
 * index -1 meaning the whole page. Gestures from AwComicImage, the next, back and reset buttons,
 * and the numbered labels all end in moveChild with an index. moveChild passes it through
 * resetSpaces to moveChildNew, which computes a scale and translation for the image and hands them
 * to moveSpacesWithImageScale. That method animates the image together with four edge views that
 * close in around the chosen child. The fields cordIndex, awScaleX, extraX/extraY, lastX/lastY and
 * shouldExpandX carry state between these steps, and setCordIndex4DoubleTap refreshes the scale
 * and extras from the current image matrix before a move.
 */
package com.brinono.comicdemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.Random;

public class AwComicPage extends FragmentActivity {

    /**
     * Custom image view that reports the gestures handled below and exposes displayedScale, which
     * converts page pixels to view pixels when a tap is hit-tested.
     */
    AwComicImage imageView;
    /**
     * Edge views that slide in from the four screen edges to frame the focused child, and slide
     * back off screen when hidden.
     */
    ImageView top, right, left, bottom;
    ImageButton next, back;
    Button reset;
    TextView demo1, demo2, demo3, demo4, demo5, demo6, demo7;

    int pageIndex = 1;
    /**
     * Position in the current page's child list, ranging from -1 to size-1, where -1 stands for
     * the whole page.
     */
    int cordIndex = -1;
    public VDAWComicPage currComicPage = null;
    public int densityDPI = 0;

    /**
     * Screen size minus the page's size times the matrix scale, i.e. the leftover space around the
     * fitted page. Set in setCordIndex4DoubleTap and read when centering a child.
     */
    float extraX = 0, extraY = 0;
    /**
     * True whenever the last moveChild target was a child rather than the whole page.
     */
    boolean isImageZoomed = false;
    /**
     * Scale read from the image matrix, and reset to 1 when the whole page is shown.
     */
    float awScaleX = 0, awScaleY = 0;
    /**
     * Reused buffer for Matrix.getValues, so reading the scale allocates nothing.
     */
    float[] matrixValues = new float[9];

    /**
     * Image translation chosen by the last moveChildNew, which a pinch start snaps back to.
     */
    double lastX = 0.0, lastY = 0.0;
    /**
     * True when the child's size is limited by the screen width, which decides whether the top and
     * bottom views or the left and right views move in.
     */
    boolean shouldExpandX = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_page_test);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With its last flag false, resetSpaces does nothing here.
        resetSpaces(false, 0, false);
        hideSpaces();
        printData1();

        // nextInt(7) yields 0 to 6, so a page from 1 to 7 is picked at start.
        int pageNumber = new Random().nextInt(7) + 1;

        imageView = findViewById(R.id.base_imageview);
        next = findViewById(R.id.next);
        back = findViewById(R.id.back);
        reset = findViewById(R.id.reset);

        top = findViewById(R.id.area_top);
        right = findViewById(R.id.area_right);
        left = findViewById(R.id.area_left);
        bottom = findViewById(R.id.area_bottom);

        top.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);

        demo1 = findViewById(R.id.demo1);
        demo2 = findViewById(R.id.demo2);
        demo3 = findViewById(R.id.demo3);
        demo4 = findViewById(R.id.demo4);
        demo5 = findViewById(R.id.demo5);
        demo6 = findViewById(R.id.demo6);
        demo7 = findViewById(R.id.demo7);

        // Swipes step through the children: swiping top or left moves forward and swiping right or
        // bottom moves back, wrapping through the whole page.
        imageView.setAwComicImageListener(new AwComicImageListener() {
            @Override
            public void onSwipeTop(MotionEvent event) {

                Toast.makeText(AwComicPage.this, "onSwipeTop", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(true));
            }

            @Override
            public void onSwipeRight(MotionEvent event) {
                Toast.makeText(AwComicPage.this, "onSwipeRight", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(false));
            }

            @Override
            public void onSwipeLeft(MotionEvent event) {
                Toast.makeText(AwComicPage.this, "onSwipeLeft", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(true));
            }

            @Override
            public void onSwipeBottom(MotionEvent event) {
                Toast.makeText(AwComicPage.this, "onSwipeBottom", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(false));
            }

            @Override
            public void onClick(MotionEvent event) {
                Toast.makeText(AwComicPage.this, "onImageClicked do nothing", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());
            }

            // When not zoomed, a single tap zooms to the child under the finger. When zoomed, it
            // advances to the next child and returns to the whole page after the last one.
            @Override
            public void onSingleTap(MotionEvent event) {
                Toast.makeText(AwComicPage.this, "onImageClicked", Toast.LENGTH_SHORT).show();

                if(!isImageZoomed) {
                    cordIndex = detechChildClickIndex(currComicPage, event);
                    setCordIndex4DoubleTap(cordIndex);
                    moveChild(cordIndex);
                } else {
                    moveChild(getCordIndex(true));
                }
            }

            // A double tap toggles between the tapped child and the whole page.
            @Override
            public void onDoubleTap(MotionEvent event) {
                Toast.makeText(AwComicPage.this, "onDoubleTap", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                if(!isImageZoomed) {
                    cordIndex = detechChildClickIndex(currComicPage, event);
                }
                else {
                    cordIndex = -1;
                }

                // Re-reads the current matrix scale and extras before moveChild uses them.
                setCordIndex4DoubleTap(cordIndex);
                moveChild(cordIndex);
            }

            // The translation is clamped to zero or more before snapping. A child translation such
            // as lastX = -180 therefore becomes 0, and the edge views are then hidden.
            @Override
            public void onPinchingStart() {
                if(lastX < 0) lastX = 0;
                if(lastY < 0) lastY = 0;

                moveViaPinching((float) lastX, (float) lastY);

                hideSpaces();
            }
        });


        // The density is passed to ComicController, both here and in loadDemoImage, when choosing
        // the page.
        densityDPI = getBaseContext().getResources().getDisplayMetrics().densityDpi;

        cordIndex = -1;

        currComicPage = ComicController.getTestPage(pageNumber, densityDPI);

        // SIZE_ORIGINAL keeps the drawable at the image's own pixel size instead of shrinking it
        // to the view.
        Glide.with(imageView.getContext()).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveChild(getCordIndex(true));
            }
        });

        // Returns to the whole page at scale 1.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awScaleX = 1;
                awScaleY = 1;
                cordIndex = -1;
                moveChild(cordIndex);
                printImageData(imageView);
            }
        });

        // Only logs and hides the edge views. Returning false leaves the long press unconsumed, so
        // releasing the button still delivers the reset click above.
        reset.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                printImageData(imageView);
                resetSpaces(false, 0, false);
                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveChild(getCordIndex(false));
            }
        });

        // Tapping any edge view slides all four off screen.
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


        demo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(1);
            }
        });
        demo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(2);
            }
        });
        demo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(3);
            }
        });
        demo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(4);
            }
        });
        demo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(5);
            }
        });
        demo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(6);
            }
        });
        demo7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(7);
            }
        });

        // A View holds a single OnClickListener, so these replace the ones set on the same labels
        // above.
        demo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(1);
            }
        });
        demo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(2);
            }
        });
        demo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(3);
            }
        });
        demo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(4);
            }
        });
        demo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(5);
            }
        });
        demo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(6);
            }
        });
        demo7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDemoImage(7);
            }
        });
    }


    /**
     * Records whether a child is targeted and runs the move. Passing true as the last flag makes
     * resetSpaces always call moveChildNew.
     */
    public void moveChild(int cordIndex) {
        isImageZoomed = (cordIndex != -1);
        resetSpaces(false, cordIndex, true);
    }

    /**
     * Steps cordIndex by one with wraparound through -1. With 3 children, forward goes 2 → 3 → -1,
     * and backward goes -1 → -2 → 2. It then refreshes the scale and extras and returns the new
     * field value.
     */
    private int getCordIndex(boolean isIncrement) {
        if(isIncrement) {
            cordIndex++;

            if(cordIndex >= currComicPage.getChildList().size()) {
                cordIndex = -1;
            }
        } else {
            cordIndex--;

            if(cordIndex < -1) {
                cordIndex = currComicPage.getChildList().size() - 1;
            }
        }

        setCordIndex4DoubleTap(cordIndex);

        return cordIndex;
    }

    /**
     * Captures the matrix scale and the page's leftover space. For example, a screen 1080 wide
     * with a page 1200 wide at scale 0.9 gives extraX = 1080 - 1080 = 0.
     */
    private void setCordIndex4DoubleTap(int cordIndex) {
        //get scale X & Y
        imageView.getImageMatrix().getValues(matrixValues);
        awScaleX = matrixValues[Matrix.MSCALE_X];
        awScaleY = matrixValues[Matrix.MSCALE_Y];

        //calculate extra width & height
        extraX = Utils.getScreenWidth() - currComicPage.getSizeX() * awScaleX;
        extraY = Utils.getScreenHeight() - currComicPage.getSizeY() * awScaleX;

        printImageData(imageView);

        // The field is set last, so it always ends equal to the index just prepared.
        this.cordIndex = cordIndex;
    }

    /**
     * Turns a child index into a view scale and translation plus the leftover screen space, then
     * animates to them. Every value is in screen pixels, with child and page sizes multiplied by
     * awScaleX.
     */
    private void moveChildNew(int cordIndex) {
        Log.e("aw", "curr cordIndex : " + cordIndex);
        Log.e("aw", " scaleX=" + awScaleX + " ,scaleY=" + awScaleY);

        ComicChild currComicChild = null;
        double spaceX = 0.0;
        double spaceY = 0.0;
        double possibleScale = 1.0;
        // scale applied to the image view; differs from possibleScale when the child spans the page
        double imageScale = 1.0;

        // The whole page uses zero translation and scale 1.
        if(cordIndex == -1) {
            lastX = 0;
            lastY = 0;
            awScaleX = 1.0f;
            awScaleY = 1.0f;

            imageScale = awScaleX;
        } else {
            currComicChild = currComicPage.getChildList().get(cordIndex);

            // Each ratio is how much the scaled child must grow to fill the screen in that
            // direction, and the smaller ratio is chosen so the child fits both ways. For a
            // 1080x1920 screen, a 600x400 child and scale 0.9: tempScaleX = 1080/540 = 2.0 and
            // tempScaleY = 1920/360 ≈ 5.33, so possibleScale is 2.0 and shouldExpandX is true.
            double tempScaleX = Utils.getScreenWidth() / (currComicChild.getSizeX() * awScaleX);
            double tempScaleY = Utils.getScreenHeight() / (currComicChild.getSizeY() * awScaleX);

            Log.e("aw", " tempScaleX = " + tempScaleX);
            Log.e("aw", " tempScaleY = " + tempScaleY);

            if (tempScaleX <= tempScaleY) {
                possibleScale = tempScaleX;
                shouldExpandX = true;
            } else{
                possibleScale = tempScaleY;
                shouldExpandX = false;
            }

            Log.e("aw", " shouldExpandX = " + shouldExpandX);
            Log.e("aw", " possibleScale = " + possibleScale);

            // A child that spans the full page height or width is not zoomed, so its leftover
            // uses the unscaled size.
            if(currComicChild.getSizeY() == currComicPage.getSizeY() || currComicChild.getSizeX() == currComicPage.getSizeX()) {
                spaceX = Utils.getScreenWidth() - currComicChild.getSizeX() * awScaleX;
            } else {
                //use scale
                spaceX = Utils.getScreenWidth() - currComicChild.getSizeX() * awScaleX * possibleScale;
            }

            // Continuing the example: spaceX = 1080 - 600*0.9*2 = 0 and spaceY = 1920 - 400*0.9*2
            // = 1200.
            if(currComicChild.getSizeX() == currComicPage.getSizeX() || currComicChild.getSizeY() == currComicPage.getSizeY()) {
                spaceY = Utils.getScreenHeight() - currComicChild.getSizeY() * awScaleX;
            } else {
                //use scale
                spaceY = Utils.getScreenHeight() - currComicChild.getSizeY() * awScaleX * possibleScale;
            }

            // Pivots scaling at the view's top-left corner. This is set only when child 0 is
            // shown, and the view keeps that pivot for later moves.
            if(cordIndex == 0) {
                imageView.setPivotX(0);
                imageView.setPivotY(0);
            }

            // A child as wide as the page moves only vertically, and one as tall as the page moves
            // only horizontally, both unscaled. Any other child is offset by its scaled start and
            // zoomed by possibleScale. With startX 100 and startY 300 in the example, lastX = -180
            // and lastY = -540.
            if(currComicChild.getSizeX() == currComicPage.getSizeX()) {
                lastX = 0;
                lastY = -(currComicChild.getStartY() * awScaleX);
            } else if(currComicChild.getSizeY() == currComicPage.getSizeY()) {
                lastX = -(currComicChild.getStartX() * awScaleX);
                lastY = 0;
            } else {
                lastX = -(currComicChild.getStartX() * awScaleX * possibleScale);
                lastY = -(currComicChild.getStartY() * awScaleX * possibleScale);

                imageScale = possibleScale;
            }

            // Removes half the page's scaled leftover and adds half the child's leftover to center
            // it. With a page 1800 tall, extraY = 1920 - 1620 = 300, so lastY = -540 - 300 + 600 =
            // -240. With extraX 0 and spaceX 0, lastX stays -180.
            lastY = (lastY - (extraY * imageScale / 2)) + (spaceY / 2);
            lastX = (lastX - (extraX * imageScale / 2)) + (spaceX / 2);
        }

        if(currComicChild != null)
            Log.e("aw", "curr Child : " + currComicChild.toString());
        Log.e("aw", "curr lastX : " + lastX + " lastY : " + lastY);
        Log.e("aw", "spaceX : " + spaceX + ", spaceY : " + spaceY);
        Log.e("aw", "awScaleX=" + awScaleX);

        printImageData(imageView);

        moveSpacesWithImageScale((float)spaceX, (float)spaceY, (float)lastX, (float)lastY, imageScale);
    }

    public void resetSpaces(boolean isBase, int cordIndex, boolean resetSpaces) {
        if(resetSpaces){
            moveChildNew(cordIndex);
        }
    }
    /**
     * A width-limited child brings the top and bottom views to half of spaceY and leaves the left
     * and right views 5px inside the edges. Otherwise the roles swap. With spaceY 1200, the bottom
     * view goes to y = 1920 - 600 = 1320.
     */
    private void moveSpacesWithImageScale(float spaceX, float spaceY, float lastX, float lastY, double imageScale) {
        ObjectAnimator a1, a2, a3, a4;

        if(shouldExpandX) {
            a1 = ObjectAnimator.ofFloat(top, "y", spaceY / 2 - Utils.convertDpToPixel(400));
            a2 = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight() - spaceY / 2);
            a3 = ObjectAnimator.ofFloat(left, "x", 5 - Utils.convertDpToPixel(200));
            a4 = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth() - 5);
        } else {
            a1 = ObjectAnimator.ofFloat(top, "y", 5 - Utils.convertDpToPixel(400));
            a2 = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight() - 5);
            a3 = ObjectAnimator.ofFloat(left, "x", spaceX / 2  - Utils.convertDpToPixel(200));
            a4 = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth() - spaceX / 2);
        }

        a1.setDuration(400);
        a2.setDuration(400);
        a3.setDuration(400);
        a4.setDuration(400);

        // The image translation and scale run in the same 400ms set as the edge views, so they all
        // arrive together.
        ObjectAnimator ax1 = ObjectAnimator.ofFloat(this.imageView, "x", lastX);
        ObjectAnimator ay1 = ObjectAnimator.ofFloat(this.imageView, "y", lastY);


        ObjectAnimator ax2 = ObjectAnimator.ofFloat(this.imageView, "scaleX", (float) imageScale);
        ObjectAnimator ay2 = ObjectAnimator.ofFloat(this.imageView, "scaleY", (float) imageScale);

        ax1.setDuration(400);
        ay1.setDuration(400);

        ax2.setDuration(400);
        ay2.setDuration(400);


        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(a1, a2, a3, a4, ax1, ay1, ax2, ay2);

        set1.start();
    }

    /**
     * Moves the edge views inward by the full spaceX and spaceY rather than half, and leaves the
     * image untouched.
     */
    private void moveSpaces(float spaceX, float spaceY) {

        ObjectAnimator a1 = ObjectAnimator.ofFloat(top, "y", spaceY - Utils.convertDpToPixel(400));
        ObjectAnimator a2 = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight() - spaceY);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(left, "x", spaceX  - Utils.convertDpToPixel(200));
        ObjectAnimator a4 = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth() - spaceX);

        a1.setDuration(400);
        a2.setDuration(400);
        a3.setDuration(400);
        a4.setDuration(400);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(a1, a2, a3, a4);

        set1.start();
    }

    /**
     * Slides each edge view fully past its screen edge.
     */
    public void hideSpaces() {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(top, "y", -Utils.convertDpToPixel(400));
        ObjectAnimator a2 = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight());
        ObjectAnimator a3 = ObjectAnimator.ofFloat(left, "x", -Utils.convertDpToPixel(200));
        ObjectAnimator a4 = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth());

        a1.setDuration(400);
        a2.setDuration(400);
        a3.setDuration(400);
        a4.setDuration(400);

        // All four animations share one duration, so when the right view finishes, the end
        // positions are set directly on every view.
        a4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                top.setY(-Utils.convertDpToPixel(400));
                bottom.setY(Utils.getScreenHeight());
                left.setX(-Utils.convertDpToPixel(200));
                right.setX(Utils.getScreenWidth());
            }
        });

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(a1, a2, a3, a4);

        set1.start();
    }

    /**
     * Moves the image in 10ms, which is effectively a jump, without changing its scale.
     */
    public void moveViaPinching(float lastX, float lastY) {

        ObjectAnimator ax1 = ObjectAnimator.ofFloat(this.imageView, "x", lastX);
        ObjectAnimator ay1 = ObjectAnimator.ofFloat(this.imageView, "y", lastY);

        ax1.setDuration(10);
        ay1.setDuration(10);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether( ax1, ay1);

        set1.start();
    }


    /**
     * Logs the screen size in pixels and dp, together with the system display metrics.
     */
    public void printData1() {
        Log.e("aw","screen width : " + Utils.getScreenWidth() + " , screen height : " + Utils.getScreenHeight());
        Log.e("aw","screen width dp:" + Utils.convertPixelsToDp(Utils.getScreenWidth()));
        Log.e("aw","screen height dp:" + Utils.convertPixelsToDp(Utils.getScreenHeight()));

        Log.e("aw","densityDpi:" + Resources.getSystem().getDisplayMetrics().densityDpi);
        Log.e("aw","density:" + Resources.getSystem().getDisplayMetrics().density);
        Log.e("aw","scaledDensity:" + Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Logs the drawn size, computed as intrinsic size times matrix scale, for example 1200 × 0.9 =
     * 1080. It returns early while no drawable has been set yet.
     */
    public void printImageData(ImageView imageView) {
        final float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        final float scaleX = values[Matrix.MSCALE_X];
        final float scaleY = values[Matrix.MSCALE_Y];

 /* Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight) */
        final Drawable d = imageView.getDrawable();
        if (d == null) return;
        final int imgoriginalWidth = d.getIntrinsicWidth();
        final int imgoriginalHeight = d.getIntrinsicHeight();

/* Calculate the actual dimensions */
        final int imageWidth = Math.round(imgoriginalWidth * scaleX);
        final int imageHeight = Math.round(imgoriginalHeight * scaleY);

        Log.e("aw", "["+imgoriginalWidth+","+imgoriginalHeight+"] -> [" + imageWidth + "," + imageHeight + "] & scales: x="+scaleX+" y="+scaleY);
        Log.e("aw", "extraX="+extraX+" ,extraY="+extraY);
    }

    /**
     * Returns the first child whose bounds strictly contain the tap, measured in displayed pixels.
     * Points exactly on an edge do not match, and a tap outside every child returns 0, so it zooms
     * to the first child. A page with no children returns -1, the whole page.
     */
    public int detechChildClickIndex(VDAWComicPage page, MotionEvent event) {

        int cordIndex = page.getChildList().isEmpty() ? -1 : 0;

        Log.e("aw", "x:" + event.getX()+ " , y:" + event.getY());


        for(int i = 0 ; i < page.getChildList().size() ; i++) {

            ComicChild child = page.getChildList().get(i);

            // Child bounds are in page pixels, so they are scaled by displayedScale before
            // comparing them with the tap. A child spanning x from 100 to 700 at scale 0.9 matches
            // taps with 90 < x < 630.
            if(event.getX() > (child.getStartX() * imageView.displayedScale) && event.getX() < child.getEndX() * imageView.displayedScale &&
                    event.getY() > (child.getStartY() * imageView.displayedScale) && event.getY() < child.getEndY() * imageView.displayedScale) {
                cordIndex = i;
                break;
            }
        }

        return cordIndex;
    }

    /**
     * Swaps in the chosen page and returns to the whole page at scale 1. Glide loads
     * asynchronously, so the log call at the end can still see the previous drawable, or none at
     * all.
     */
    public void loadDemoImage(int pageNumber) {
        currComicPage = ComicController.getTestPage(pageNumber, densityDPI);

        Glide.with(imageView.getContext()).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);

        awScaleX = 1;
        awScaleY = 1;
        cordIndex = -1;

        moveChild(cordIndex);

        printImageData(imageView);
    }
}
