/*
 * Shows a comic one page at a time and steps through each page's panels by scaling and moving the
 * image view while four mask views slide in around the chosen panel. Gestures, the next/back
 * buttons and the demo buttons each pick a panel index, through getCordIndex or
 * detechChildClickIndex, and hand it to moveChild. moveChild goes through resetSpaces to
 * moveChildNew, which works out the zoom and the offset, and moveSpacesWithImageScale then
 * animates the image and the masks together. The shared state is cordIndex (-1 means the whole
 * page), pageIndex, currComicPage, and the matrix scale and leftover space captured by
 * setCordIndex4DoubleTap. setCordIndex4DoubleTap must run before moveChild, because moveChildNew
 * reads those values.
 */
package com.brinono.comicdemo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class AwGuidedViewPage extends Activity {
    ImageButton back;
    ImageButton next;
    Button reset;
    AwComicImage imageView;
    ImageView top, bottom, right, left;

    TextView demo1, demo2, demo3, demo4, demo5, demo6, demo7;

    /**
     * cordIndex is the panel shown on the current page, with -1 meaning the whole page. pageIndex
     * indexes comic1's page list and wraps around in both directions.
     */
    int cordIndex = -1, pageIndex = 0;

    public VDAWComicPage currComicPage = null;

    public int densityDPI = 0;

    /**
     * Screen space left over beside the whole page at its fitted matrix scale, set by
     * setCordIndex4DoubleTap. moveChildNew subtracts half of it, times the zoom, to centre a
     * panel.
     */
    float extraX = 0, extraY = 0;

    /**
     * True whenever moveChild was last called with an index other than -1. The tap handlers use it
     * to choose between hit-testing the page and stepping or returning.
     */
    boolean isImageZoomed = false;

    /**
     * View scale given by the last panel move. It is 1 for the whole page and for panels that span
     * the full page width or height.
     */
    double zoomedScale = 0;

    VDAWComic comic1 = null;

    int lastIndex = -1;
    /**
     * Image matrix scale factors captured by setCordIndex4DoubleTap and reset to 1 by reset, the
     * demo loads and the whole-page move. moveChildNew uses awScaleX on both axes.
     */
    float awScaleX = 0, awScaleY = 0;
    /**
     * Reused buffer for the nine values of the image view's 3x3 matrix.
     */
    float[] matrixValues = new float[9];

    /**
     * Target view position in pixels from the last moveChildNew. Pinch start moves the view back
     * there.
     */
    double lastX = 0, lastY = 0;

    /**
     * Set by moveChildNew when the width fit is the smaller one, i.e. width limits the panel zoom.
     * It picks which pair of masks closes in on the leftover space.
     */
    boolean shouldExpandX = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comic_page_test);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        resetSpaces(false, 0, false);
        hideSpaces();
        printData1();

        comic1 = ComicController.getSheedahDetectivePages(this);

        imageView = findViewById(R.id.base_imageview);
        next = findViewById(R.id.next);
        back = findViewById(R.id.back);
        reset = findViewById(R.id.reset);
        demo1 = findViewById(R.id.demo1);
        demo2 = findViewById(R.id.demo2);
        demo3 = findViewById(R.id.demo3);
        demo4 = findViewById(R.id.demo4);
        demo5 = findViewById(R.id.demo5);
        demo6 = findViewById(R.id.demo6);
        demo7 = findViewById(R.id.demo7);
        demo1.setVisibility(View.VISIBLE);
        demo2.setVisibility(View.VISIBLE);
        demo3.setVisibility(View.VISIBLE);
        demo4.setVisibility(View.VISIBLE);
        demo5.setVisibility(View.VISIBLE);
        demo6.setVisibility(View.VISIBLE);
        demo7.setVisibility(View.VISIBLE);

        top = findViewById(R.id.area_top);
        right = findViewById(R.id.area_right);
        left = findViewById(R.id.area_left);
        bottom = findViewById(R.id.area_bottom);
        top.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);

        // Top and left swipes advance to the next panel; right and bottom swipes step back.
        imageView.setAwComicImageListener(new AwComicImageListener() {
            @Override public void onClick(MotionEvent event) {
            }

            @Override public void onSwipeTop(MotionEvent event) {
                Toast.makeText(AwGuidedViewPage.this, "onSwipeTop", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(true));
            }

            @Override public void onSwipeRight(MotionEvent event) {
                Toast.makeText(AwGuidedViewPage.this, "onSwipeRight", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(false));
            }

            @Override public void onSwipeLeft(MotionEvent event) {
                Toast.makeText(AwGuidedViewPage.this, "onSwipeLeft", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(true));
            }

            @Override public void onSwipeBottom(MotionEvent event) {
                Toast.makeText(AwGuidedViewPage.this, "onSwipeBottom", Toast.LENGTH_SHORT).show();
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                moveChild(getCordIndex(false));
            }

            @Override public void onSingleTap(MotionEvent event) {
                if (!isImageZoomed) {
                    // On the whole-page view a tap zooms to the panel under the finger; when
                    // already zoomed it advances like next.
                    cordIndex = detechChildClickIndex(currComicPage, event);
                } else {
                    cordIndex = getCordIndex(true);
                }

                // Captures the current matrix scale and leftover space before the move, because
                // moveChildNew reads them.
                setCordIndex4DoubleTap(cordIndex);

                moveChild(cordIndex);
            }

            @Override public void onDoubleTap(MotionEvent event) {
                Log.e("aw", "event " + event.getX() + "," + event.getY());

                if (!isImageZoomed) {
                    cordIndex = detechChildClickIndex(currComicPage, event);
                } else {
                    // A double tap while zoomed returns to the whole page; otherwise it zooms to
                    // the tapped panel.
                    cordIndex = -1;
                }

                setCordIndex4DoubleTap(cordIndex);

                moveChild(cordIndex);
            }

            @Override public void onPinchingStart() {
                // Remembers the current panel, clamps negative offsets to 0, snaps the view back
                // to the last offset and hides the masks.
                lastIndex = cordIndex;

                if (lastX < 0) {
                    lastX = 0;
                }

                if (lastY < 0) {
                    lastY = 0;
                }

                moveViaPinching((float) lastX, (float) lastY);
                hideSpaces();
            }
        });

        // Passed to the demo page builder in loadDemoImage.
        densityDPI = getBaseContext().getResources().getDisplayMetrics().densityDpi;

        cordIndex = -1;
        currComicPage = comic1.getComic_pages().get(pageIndex);

        {
            // This load only logs the bitmap's pixel size; the view itself is filled by the
            // load below.
            Glide.with(getApplicationContext()).asBitmap().load(currComicPage.getUrl()).into(
                    new SimpleTarget<Bitmap>() {
                        @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Log.e("aw", " glide image size w=" + resource.getWidth() + " ,h=" + resource.getHeight());
                        }
                    });
        }

        // Loads the page at its original pixel size rather than the view's size. Panel coordinates
        // are in page pixels, and the matrix scale read later maps them to the screen.
        Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                moveChild(getCordIndex(false));
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                moveChild(getCordIndex(true));
            }
        });

        demo1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(1);
            }
        });
        demo2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(2);
            }
        });
        demo3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(3);
            }
        });
        demo4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(4);
            }
        });
        demo5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(5);
            }
        });
        demo6.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(6);
            }
        });
        demo7.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadDemoImage(7);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Shows the whole page at scale 1 and logs the resulting image size.
                awScaleX = 1;
                awScaleY = 1;
                cordIndex = -1;
                moveChild(cordIndex);

                printImageData(imageView);
            }
        });

        reset.setOnLongClickListener(new View.OnLongClickListener() {
            // Only logs; the resetSpaces call passes moveToIndex false, so nothing moves.
            // Returning false leaves the long press unconsumed, so the click handler can also run
            // on release.
            @Override public boolean onLongClick(View v) {
                printImageData(imageView);
                resetSpaces(false, 0, false);
                return false;
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            // Tapping any mask slides all four off screen.
            @Override public void onClick(View v) {
                hideSpaces();
            }
        });

        bottom.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideSpaces();
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideSpaces();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideSpaces();
            }
        });
    }

    public void moveChild(int cordIndex) {
        // An index of -1 shows the whole page; any other index zooms to that panel of
        // currComicPage.
        isImageZoomed = cordIndex != -1;
        resetSpaces(false, cordIndex, true);
    }

    /**
     * Moves cordIndex one step and changes page when it runs off either end; a new page always
     * starts at -1, the whole page. Example: a page with 3 panels at index 2 going forward gives 3
     * >= 3, so pageIndex advances (wrapping from the last page to 0) and cordIndex becomes -1.
     * Going back from -1 gives -2 < 0, so the previous page opens on its whole-page view, not its
     * last panel.
     */
    private int getCordIndex(boolean forward) {
        if (forward) {
            cordIndex++;
            if (cordIndex >= currComicPage.getChildList().size()) {
                pageIndex++;
                if (pageIndex > comic1.getComic_pages().size() - 1) {
                    pageIndex = 0;
                }

                currComicPage = comic1.getComic_pages().get(pageIndex);

                {
                    // Logs the new page's bitmap size only; the view is filled by the load on the
                    // next line.
                    Glide.with(getApplicationContext()).asBitmap().load(currComicPage.getUrl()).into(
                            new SimpleTarget<Bitmap>() {
                                @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Log.e("aw", " glide image size w=" + resource.getWidth() + " ,h=" + resource.getHeight());
                                }
                            });
                }

                Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);
                // Reset after the page switch so the new page opens on its whole-page view.
                cordIndex = -1;
            }
        } else {
            cordIndex--;
            if (cordIndex < 0) {
                pageIndex--;
                if (pageIndex < 0) {
                    pageIndex = comic1.getComic_pages().size() - 1;
                }

                currComicPage = comic1.getComic_pages().get(pageIndex);

                {
                    Glide.with(getApplicationContext()).asBitmap().load(currComicPage.getUrl()).into(
                            new SimpleTarget<Bitmap>() {
                                @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Log.e("aw", " glide image size w=" + resource.getWidth() + " ,h=" + resource.getHeight());
                                }
                            });
                }

                Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);
                cordIndex = -1;
            }
        }


        // Recaptures scale and leftover space, and also stores the returned index in the field.
        setCordIndex4DoubleTap(cordIndex);

        return cordIndex;
    }

    private void setCordIndex4DoubleTap(int cordIndex) {
        // Reads the scale the image view's matrix applies to the drawable. Panel sizes in page
        // pixels times this scale give their on-screen size.
        imageView.getImageMatrix().getValues(matrixValues);
        awScaleX = matrixValues[Matrix.MSCALE_X];
        awScaleY = matrixValues[Matrix.MSCALE_Y];

        // Example: a 1080-pixel-wide screen and a 2160-pixel page at scale 0.5 give extraX = 1080
        // - 1080 = 0. A 3000-pixel-tall page on a 1920-pixel screen gives extraY = 1920 - 1500 =
        // 420.
        extraX = Utils.getScreenWidth() - currComicPage.getSizeX() * awScaleX;
        extraY = Utils.getScreenHeight() - currComicPage.getSizeY() * awScaleX;
        printImageData(imageView);

        // The parameter shadows the field, so this. is needed to store it.
        this.cordIndex = cordIndex;
    }

    private void moveChildNew(int cordIndex) {
        Log.e("aw", "curr cordIndex : " + cordIndex);
        Log.e("aw", " scaleX=" + awScaleX + " ,scaleY=" + awScaleY);


        double spaceX = 0;
        double spaceY = 0;
        double possibleScale = 1;
        double zoomScale;

        ComicChild currChild = null;

        // The whole page goes back to position 0,0 at scale 1 with no leftover space, so the masks
        // close to their 5-pixel edges.
        if (cordIndex == -1) {
            lastX = 0;
            lastY = 0;

            awScaleX = 1;
            awScaleY = 1;
            zoomScale = awScaleX;
        } else {
            // cordIndex must be a valid index into the child list here, since -1 was handled
            // above.
            currChild = currComicPage.getChildList().get(cordIndex);

            // Each ratio is how much the panel, at its current on-screen size, could grow to fill
            // that screen axis. Example: with scale 0.5, a 1080x1080 panel on a 1080x1920 screen
            // gives tempScaleX = 1080/540 = 2 and tempScaleY = 1920/540 ≈ 3.56.
            double tempScaleX = Utils.getScreenWidth() / (currChild.getSizeX() * awScaleX);
            double tempScaleY = Utils.getScreenHeight() / (currChild.getSizeY() * awScaleX);

            Log.e("aw", " tempScaleX = " + tempScaleX);
            Log.e("aw", " tempScaleY = " + tempScaleY);

            // The smaller ratio lets the panel fit on both axes. A tie also sets shouldExpandX,
            // since the comparison is with tempScaleX.
            possibleScale = Math.min(tempScaleX, tempScaleY);

            shouldExpandX = possibleScale == tempScaleX;
            Log.e("aw", " shouldExpandX = " + shouldExpandX);

            Log.e("aw", " possibleScale = " + possibleScale);

            // Space is the screen left over beside the panel on each axis. A panel spanning the
            // full page height or width is not zoomed, so both axes use the unzoomed size. In the
            // example, spaceX = 1080 - 540*2 = 0 and spaceY = 1920 - 540*2 = 840.
            if (currChild.getSizeY() == currComicPage.getSizeY()
                    || currChild.getSizeX() == currComicPage.getSizeX()) {
                spaceX = Utils.getScreenWidth() - currChild.getSizeX() * awScaleX;
            } else {
                spaceX = Utils.getScreenWidth() - currChild.getSizeX() * awScaleX * possibleScale;
            }

            if (currChild.getSizeX() == currComicPage.getSizeX()
                    || currChild.getSizeY() == currComicPage.getSizeY()) {
                spaceY = Utils.getScreenHeight() - currChild.getSizeY() * awScaleX;
            } else {
                spaceY = Utils.getScreenHeight() - currChild.getSizeY() * awScaleX * possibleScale;
            }

            // With the pivot at the top-left, scaling grows the view from its origin, so a panel's
            // offset is simply -start × scale. The pivot stays set on the view for later moves.
            if (cordIndex == 0) {
                imageView.setPivotX(0.0f);
                imageView.setPivotY(0.0f);
            }

            // Panels spanning the full page width or height are shown without extra zoom
            zoomScale = 1;
            // A full-width panel only needs a vertical offset and a full-height panel only a
            // horizontal one, both at scale 1. Any other panel is offset and zoomed by
            // possibleScale.
            if (currChild.getSizeX() == currComicPage.getSizeX()) {
                lastX = 0;
                lastY = -currChild.getStartY() * awScaleX;
            } else if (currChild.getSizeY() == currComicPage.getSizeY()) {
                lastX = -currChild.getStartX() * awScaleX;
                lastY = 0;
            } else {
                // Example: a panel starting at 1080,1200 with scale 0.5 and zoom 2 gives lastX =
                // -1080 and lastY = -1200 before centring.
                lastX = -currChild.getStartX() * awScaleX * possibleScale;
                lastY = -currChild.getStartY() * awScaleX * possibleScale;
                zoomScale = possibleScale;
            }

            // Centres the panel by removing half the page's leftover space at this zoom and adding
            // half the panel's own leftover space. Example: with extraY = 420, zoom 2 and spaceY =
            // 840, lastY = -1200 - 420 + 420 = -1200.
            lastY = lastY - ((extraY * zoomScale) / 2);
            lastY = lastY + (spaceY / 2);

            lastX = lastX - ((extraX * zoomScale) / 2);
            lastX = lastX + (spaceX / 2);
        }

        if (currChild != null) {
            Log.e("aw", "curr Child : " + currChild.toString());
        }

        Log.e("aw", "curr lastX : " + lastX + " lastY : " + lastY);
        Log.e("aw", "spaceX : " + spaceX + ", spaceY : " + spaceY);
        Log.e("aw", "awScaleX=" + awScaleX);

        printImageData(imageView);

        zoomedScale = zoomScale;

        moveSpacesWithImageScale((float) spaceX, (float) spaceY, (float) lastX, (float) lastY,
                                 zoomScale);
    }

    public void resetSpaces(boolean enableEdit, int childIndex, boolean moveToIndex) {
        // Moves to childIndex only when moveToIndex is true.
        if (moveToIndex) {
            moveChildNew(childIndex);
        }
    }

    private void moveSpaces(float spaceX, float spaceY) {
        // Subtracting 400 dp and 200 dp places a mask of that height or width so it ends at spaceY
        // or spaceX. The bottom and right masks start spaceY and spaceX in from the far edges.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(top, "y", spaceY - Utils.convertDpToPixel(
                400));
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottom, "y",
                                                           Utils.getScreenHeight() - spaceY);

        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(left, "x", spaceX - Utils.convertDpToPixel(
                200));
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth() - spaceX);

        // All four masks run together for 400 ms.
        topAnim.setDuration(400);
        bottomAnim.setDuration(400);
        leftAnim.setDuration(400);
        rightAnim.setDuration(400);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topAnim, bottomAnim, leftAnim, rightAnim);
        animSetXY.start();
    }

    public void hideSpaces() {
        // Sends each mask its full extent past its own screen edge.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(top, "y",
                                                        -Utils.convertDpToPixel(400));
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight());

        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(left, "x",
                                                         -Utils.convertDpToPixel(200));
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth());

        topAnim.setDuration(400);
        bottomAnim.setDuration(400);
        leftAnim.setDuration(400);

        rightAnim.setDuration(400);

        // When the right mask's animation ends, all four masks are set directly to their
        // off-screen positions.
        rightAnim.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                top.setY(-Utils.convertDpToPixel(400));
                bottom.setY(Utils.getScreenHeight());
                left.setX(-Utils.convertDpToPixel(200));
                right.setX(Utils.getScreenWidth());
            }
        });

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topAnim, bottomAnim, leftAnim, rightAnim);
        animSetXY.start();
    }

    /**
     * Slides the four masks in to cover the space around the panel while the image moves and
     * scales, all over 400 ms.
     */
    private void moveSpacesWithImageScale(float spaceX, float spaceY, float lastX, float lastY,
                                          double imageScale) {
        // When width limits the zoom, the side masks sit 5 pixels in and the top and bottom masks
        // each cover half the vertical leftover; otherwise the roles swap. Example: spaceY = 840
        // puts the top mask's edge at 420 and the bottom mask at 1920 - 420 = 1500, leaving 1080
        // pixels for the panel.
        float space = 5;
        float bottom_space;

        if (shouldExpandX) {
            bottom_space = spaceY / 2;
        } else {
            space = spaceX / 2;
            bottom_space = 5;
        }

        Animator topAnim = ObjectAnimator.ofFloat(top, "y", bottom_space
                - Utils.convertDpToPixel(400));
        Animator bottomAnim = ObjectAnimator.ofFloat(bottom, "y", Utils.getScreenHeight()
                - bottom_space);

        Animator leftAnim = ObjectAnimator.ofFloat(left, "x", space
                - Utils.convertDpToPixel(200));
        Animator rightAnim = ObjectAnimator.ofFloat(right, "x", Utils.getScreenWidth()
                - space);

        topAnim.setDuration(400);
        bottomAnim.setDuration(400);
        leftAnim.setDuration(400);
        rightAnim.setDuration(400);

        // The image moves and scales in the same set as the masks, so both finish together after
        // 400 ms.
        Animator imgMoveX = ObjectAnimator.ofFloat(imageView, "x", lastX);
        Animator imgMoveY = ObjectAnimator.ofFloat(imageView, "y", lastY);
        Animator imgScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", (float) imageScale);
        Animator imgScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", (float) imageScale);

        imgMoveX.setDuration(400);
        imgMoveY.setDuration(400);
        imgScaleX.setDuration(400);
        imgScaleY.setDuration(400);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topAnim, bottomAnim, leftAnim, rightAnim, imgMoveX, imgMoveY, imgScaleX,
                               imgScaleY);

        animSetXY.start();
    }

    public void moveViaPinching(float lastX, float lastY) {
        ObjectAnimator imgMoveX = ObjectAnimator.ofFloat(imageView, "x", lastX);
        ObjectAnimator imgMoveY = ObjectAnimator.ofFloat(imageView, "y", lastY);

        // A 10 ms duration makes the snap back nearly immediate.
        imgMoveX.setDuration(10);
        imgMoveY.setDuration(10);

        AnimatorSet animSetMove = new AnimatorSet();
        animSetMove.playTogether(imgMoveX, imgMoveY);
        animSetMove.start();
    }

    public void printData1() {
        // Logs the screen size in pixels and dp and the system display densities.
        Log.e("aw", "screen width : " + Utils.getScreenWidth() + " , screen height : "
                + Utils.getScreenHeight());
        Log.e("aw", "screen width dp:" + Utils.convertPixelsToDp(Utils.getScreenWidth()));
        Log.e("aw", "screen height dp:" + Utils.convertPixelsToDp(Utils.getScreenHeight()));
        Log.e("aw", "densityDpi:" + Resources.getSystem().getDisplayMetrics().densityDpi);
        Log.e("aw", "density:" + Resources.getSystem().getDisplayMetrics().density);
        Log.e("aw", "scaledDensity:" + Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public void printImageData(ImageView imageView) {
        float[] f = new float[9];
        // The displayed size is the intrinsic size times the matrix scale; e.g. a 2160-pixel-wide
        // drawable at scale 0.5 shows 1080 pixels wide.
        imageView.getImageMatrix().getValues(f);

        final float scaleX = f[Matrix.MSCALE_X];
        final float scaleY = f[Matrix.MSCALE_Y];
        final Drawable d = imageView.getDrawable();
        // Until the drawable has loaded there is nothing to measure, so it returns before logging,
        // including the extra-space line.
        if (d == null) {
            return;
        }
        final int origW = d.getIntrinsicWidth();
        final int origH = d.getIntrinsicHeight();

        // Calculate the actual dimensions
        final int actW = Math.round(origW * scaleX);
        final int actH = Math.round(origH * scaleY);

        Log.e("aw", "[" + origW + "," + origH + "] -> [" + actW + "," + actH + "] "
                + "& scales: x=" + scaleX + " y=" + scaleY);
        Log.e("aw", "extraX=" + extraX + " ,extraY=" + extraY);
    }

    /**
     * Child bounds are in page pixels and are scaled by displayedScale into view coordinates.
     * Bounds are exclusive, the first matching child wins, and a tap on no child gives 0; a page
     * with no children gives -1, the whole page.
     */
    public int detechChildClickIndex(VDAWComicPage currPage, MotionEvent touchEvent) {
        // Touch coordinates are relative to the image view, so the scaled bounds below match only
        // while the view sits at its unzoomed whole-page position. This holds because the tap
        // handlers call this only when not zoomed.
        Log.e("aw", "x:" + touchEvent.getX() + " , y:" + touchEvent.getY());

        int index = currPage.getChildList().isEmpty() ? -1 : 0;

        for (int i = 0; i < currPage.getChildList().size(); i++) {
            ComicChild child = currPage.getChildList().get(i);

            // Example: with displayedScale 0.5, a panel spanning 0 to 1080 page pixels matches
            // taps with x strictly between 0 and 540.
            if (touchEvent.getX() > child.getStartX() * imageView.displayedScale
                    && touchEvent.getX() < child.getEndX() * imageView.displayedScale
                    && touchEvent.getY() > child.getStartY() * imageView.displayedScale
                    && touchEvent.getY() < child.getEndY() * imageView.displayedScale) {
                index = i;
                break;
            }
        }

        return index;
    }

    public void loadDemoImage(int index) {
        // Replaces the page without changing pageIndex or comic1, so stepping past this page's
        // panels goes on from comic1's page at pageIndex.
        currComicPage = ComicController.getTestPage(index, densityDPI);

        Glide.with(this).load(currComicPage.getUrl()).override(Target.SIZE_ORIGINAL).into(imageView);

        // Shows the new page whole at scale 1, as the reset button does.
        awScaleX = 1;
        awScaleY = 1;
        cordIndex = -1;
        moveChild(cordIndex);

        printImageData(imageView);
    }
}
