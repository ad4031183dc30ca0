/*
 * Robolectric tests of the guided comic readers, run on StubServerTestBase. Each test fetches or
 * builds a comic, opens a reader activity and drives it with synthetic touches from tap,
 * doubleTap, swipe and pinch. Each of those ends in settle, so animations and pager scrolls finish
 * before the checks run. assertShown works out a panel's on-screen rectangle from the image
 * matrix, displayedScale and the view's own scale and position, then compares it with the four
 * mask views. loaded waits until a pager page and its neighbours have images before a test touches
 * them.
 */
package com.brinono.comicdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.common.api.comics.detail.ComicDetailAPIService;
import com.cynerel.app.common.api.comics.detail.IComicDetailApiListener;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.ComicsUtils;
import com.cynerel.app.common.utils.DataHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.time.Duration;

public class GuidedReaderTest extends StubServerTestBase {

    @Test
    public void guidedViewStepsPanelByPanelAndTurnsThePage() {
        ComicGuideViewActivityOld activity = openGuided(fetchComic(101), 1);
        assertEquals("The Lantern Keeper", text(activity, R.id.page_title));
        assertEquals("1 out of 3", text(activity, R.id.pages_count));
        ComicGuideViewFragment page = loaded(activity, 0);
        View screen = activity.getWindow().getDecorView();

        // Unzoomed, a left swipe pages the pager; page 2's back button then returns to index 0.
        swipe(screen, -200, 0);
        assertEquals("2 out of 3", text(activity, R.id.pages_count));
        loaded(activity, 1).back.performClick();
        settle(screen);
        assertEquals(0, activity.mViewPager.getCurrentItem());

        // The double tap enters panel mode on the first panel; from here horizontal swipes step
        // panels instead of pages.
        doubleTap(screen);
        assertShown(page.getView(), page.currComicPage.getChildList().get(0));
        swipe(screen, -200, 0);
        assertShown(page.getView(), page.currComicPage.getChildList().get(1));
        swipe(screen, 200, 0);
        assertShown(page.getView(), page.currComicPage.getChildList().get(0));
        swipe(screen, -200, 0);
        swipe(screen, -200, 0);
        assertShown(page.getView(), page.currComicPage.getChildList().get(2));
        // A swipe past the third and last panel turns to the next page.
        swipe(screen, -200, 0);
        assertEquals("2 out of 3", text(activity, R.id.pages_count));

        ComicGuideViewFragment second = loaded(activity, 1);
        doubleTap(screen);
        assertShown(second.getView(), second.currComicPage.getChildList().get(0));
        // A second double tap leaves panel mode: the view returns to scale 1 with no offset, so
        // the next swipe pages again.
        doubleTap(screen);
        assertEquals(1f, second.imageView.getScaleX(), 0.01f);
        assertEquals(0f, second.imageView.getX(), 0.01f);
        swipe(screen, -200, 0);
        assertEquals("3 out of 3", text(activity, R.id.pages_count));
    }

    @Test
    public void urduRunsRightToLeft() {
        ComicGuideViewActivityOld activity = openGuided(fetchComic(101), 2);
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals("1 out of 3", text(activity, R.id.pages_count));
        ComicGuideViewFragment page = loaded(activity, 2);
        View screen = activity.getWindow().getDecorView();

        doubleTap(screen);
        swipe(screen, 200, 0);
        assertShown(page.getView(), page.currComicPage.getChildList().get(1));
        swipe(screen, 200, 0);
        assertEquals("2 out of 3", text(activity, R.id.pages_count));
        loaded(activity, 1);
        swipe(screen, 200, 0);
        // The third page is pager index 0.
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals("3 out of 3", text(activity, R.id.pages_count));
    }

    @Test
    public void pagesGridResetAndPinchLeaveAZoomedPageWhole() {
        ComicGuideViewActivityOld activity = openGuided(fetchComic(102), 1);
        ComicGuideViewFragment page = loaded(activity, 0);
        View screen = activity.getWindow().getDecorView();
        doubleTap(screen);
        swipe(screen, -200, 0);
        pinch(page.imageView);
        assertTrue(page.imageView.isImagePinched);
        // The pinch pushes the top mask above the screen's top edge.
        assertTrue(page.getView().findViewById(R.id.area_top).getY() < 0);
        page.reset.performClick();
        assertFalse(page.imageView.isImagePinched);
        // the page reloads, and once loaded shows whole again
        waitUntil(() -> {
            idle(100);
            return page.imageView.getScaleX() == 1f;
        });

        doubleTap(screen); // zoomed: paging is off
        activity.findViewById(R.id.pages_icon).performClick();
        idle(0);
        RecyclerView grid = activity.findViewById(R.id.pages_recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Choosing grid position 2 shows it as the third of three and closes the grid box.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.comic_imageview).performClick();
        assertEquals("3 out of 3", text(activity, R.id.pages_count));
        assertEquals(View.GONE, activity.findViewById(R.id.option_pages_box).getVisibility());
        settle(screen);
        // the page the grid opened resets once loaded, so a swipe turns the page again
        loaded(activity, 2);
        swipe(screen, 200, 0);
        assertEquals("2 out of 3", text(activity, R.id.pages_count));
    }

    @Test
    public void guidedDemoStepsThroughTheBundledComic() {
        AwGuidedViewPage demo = Robolectric.buildActivity(AwGuidedViewPage.class).setup().get();
        waitUntil(() -> demo.imageView.getDrawable() != null);
        View screen = demo.getWindow().getDecorView();
        // Each upward swipe frames the next panel of the first page, in list order.
        for (ComicChild panel : demo.comic1.getComic_pages().get(0).getChildList()) {
            swipe(screen, 0, -200);
            assertShown(screen, panel);
        }
        demo.next.performClick();
        assertEquals(demo.comic1.getComic_pages().get(1), demo.currComicPage);
        waitUntil(() -> demo.imageView.getDrawable() != null);
        // Gives the new page's image time to load and its move animation time to run before the
        // next click.
        idle(500);
        demo.next.performClick();
        idle(500);
        assertShown(screen, demo.currComicPage.getChildList().get(0));
        demo.back.performClick();
        assertEquals(demo.comic1.getComic_pages().get(0), demo.currComicPage);

        // ComicGuideViewActivity reads the comic from the "comic" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicGuideViewActivity.class).putExtra("comic", demo.comic1);
        ComicGuideViewActivity same = Robolectric.buildActivity(ComicGuideViewActivity.class, intent).setup().get();
        waitUntil(() -> same.imageView.getDrawable() != null);
        same.next.performClick();
        idle(500);
        assertShown(same.getWindow().getDecorView(), same.currComicPage.getChildList().get(0));
    }

    @Test
    public void guidedDemoShowsThePassedComicAndAPageWithoutPanelsWhole() {
        Comic comic = fetchComic(101);
        comic.getComicPages().get(1).getComicGrids().clear();
        // Converted as openGuided does, with isDay false and language 1.
        VDAWComic passed = ComicsUtils.filterData(comic, false, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicGuideViewActivity.class).putExtra("comic", passed);
        ComicGuideViewActivity demo = Robolectric.buildActivity(ComicGuideViewActivity.class, intent).setup().get();
        assertEquals(passed.getComic_pages().get(0).getUrl(), demo.currComicPage.getUrl());
        waitUntil(() -> demo.imageView.getDrawable() != null);
        View screen = demo.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) { // its three panels, then the page without any
            demo.next.performClick();
            idle(500);
        }
        assertEquals(passed.getComic_pages().get(1).getUrl(), demo.currComicPage.getUrl());
        // A tap on a page without panels zooms nothing, so the scale stays 1.
        tap(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        assertEquals(1f, demo.imageView.getScaleX(), 0.01f);
    }

    @Test
    public void swipingBackOnAPageWithoutPanelsTurnsBack() {
        Comic comic = fetchComic(101);
        comic.getComicPages().get(2).getComicGrids().clear();
        ComicGuideViewActivityOld activity = openGuided(comic, 1);
        View screen = activity.getWindow().getDecorView();
        loaded(activity, 0);
        swipe(screen, -200, 0);
        loaded(activity, 1);
        doubleTap(screen);
        for (int i = 0; i < 3; i++) { // its three panels, then the last page, which has none
            swipe(screen, -200, 0);
        }
        assertEquals("3 out of 3", text(activity, R.id.pages_count));
        swipe(screen, 200, 0);
        assertEquals("2 out of 3", text(activity, R.id.pages_count));
    }

    @Test
    public void panelTestPageZoomsOnTheTappedPanelAndSteps() {
        AwComicPage test = Robolectric.buildActivity(AwComicPage.class).setup().get();
        waitUntil(() -> test.imageView.getDrawable() != null);
        test.demo5.performClick();
        // Waiting for this width, not just for any drawable, keeps the image shown before demo5
        // from passing the check.
        waitUntil(() -> test.imageView.getDrawable() != null && test.imageView.getDrawable().getIntrinsicWidth() == 658);
        idle(500);
        View screen = test.getWindow().getDecorView();
        ComicChild panel = test.currComicPage.getChildList().get(2);
        float[] m = new float[9];
        test.imageView.getImageMatrix().getValues(m);
        float scale = test.imageView.displayedScale;
        // Screen position of the panel's centre: image coordinates times displayedScale, plus the
        // matrix translation. Example: translation (0, 100), scale 2 and a panel spanning x 10 to
        // 30 and y 40 to 60 give a tap at (40, 200).
        tap(screen, m[Matrix.MTRANS_X] + (panel.getStartX() + panel.getEndX()) / 2f * scale,
                m[Matrix.MTRANS_Y] + (panel.getStartY() + panel.getEndY()) / 2f * scale);
        assertShown(screen, panel);
        test.next.performClick();
        idle(500);
        assertShown(screen, test.currComicPage.getChildList().get(3));
        // A right swipe steps back to panel 2.
        swipe(screen, 200, 0);
        assertShown(screen, panel);
        test.reset.performClick();
        idle(500);
        assertEquals(1f, test.imageView.getScaleX(), 0.01f);

        // a full-width panel of a page narrower than the screen stays at zoom 1, centred
        test.demo2.performClick();
        waitUntil(() -> test.imageView.getDrawable() != null && test.imageView.getDrawable().getIntrinsicWidth() == 540);
        idle(500);
        for (int i = 0; i < 4; i++) {
            test.next.performClick();
            idle(500);
        }
        assertShown(screen, test.currComicPage.getChildList().get(3));
    }

    // The panel must lie centred on screen with the masks up to its edges on one axis and clear of it on the other.
    static void assertShown(View root, ComicChild panel) {
        AwComicImage image = root.findViewById(R.id.base_imageview);
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // s is the view's own scale, and d is applied to panel coordinates before the matrix
        // translation.
        float s = image.getScaleX(), d = image.displayedScale;
        // the view scales about its pivot
        float x = image.getX() + image.getPivotX() * (1 - s), y = image.getY() + image.getPivotY() * (1 - s);
        // A view point p lands at x + s·p on screen, where x is the view's left edge after scaling
        // about its pivot. Example: getX 0, pivot 540 and s 2 give x = 540·(1−2) = −540, so view
        // point 300 shows at −540 + 600 = 60.
        RectF r = new RectF(x + s * (m[Matrix.MTRANS_X] + panel.getStartX() * d),
                y + s * (m[Matrix.MTRANS_Y] + panel.getStartY() * d),
                x + s * (m[Matrix.MTRANS_X] + panel.getEndX() * d),
                y + s * (m[Matrix.MTRANS_Y] + panel.getEndY() * d));
        View top = root.findViewById(R.id.area_top), bottom = root.findViewById(R.id.area_bottom);
        View left = root.findViewById(R.id.area_left), right = root.findViewById(R.id.area_right);
        float topEdge = top.getY() + top.getHeight(), leftEdge = left.getX() + left.getWidth();
        String where = r + " masks " + topEdge + "," + bottom.getY() + "," + leftEdge + "," + right.getX();
        // The panel must lie inside the screen, with 1.5 px of slack for rounding.
        assertTrue(where, r.left > -1.5f && r.top > -1.5f
                && r.right < Utils.getScreenWidth() + 1.5f && r.bottom < Utils.getScreenHeight() + 1.5f);
        // the masks on the other axis stay 5 px in from the screen's edges
        assertTrue(where, topEdge < r.top + 6 && bottom.getY() > r.bottom - 6
                && leftEdge < r.left + 6 && right.getX() > r.right - 6);
        // On at least one axis both masks must meet the panel's edges within 1.5 px, so the panel
        // is framed tightly on that axis.
        assertTrue(where, Math.abs(topEdge - r.top) < 1.5f && Math.abs(bottom.getY() - r.bottom) < 1.5f
                || Math.abs(leftEdge - r.left) < 1.5f && Math.abs(right.getX() - r.right) < 1.5f);
        // The panel's centre must also be the screen's centre, within 1.5 px.
        assertEquals(where, Utils.getScreenWidth() / 2, r.centerX(), 1.5f);
        assertEquals(where, Utils.getScreenHeight() / 2, r.centerY(), 1.5f);
    }

    // The page, once it and the pages beside it have loaded (each load resets paging).
    static ComicGuideViewFragment loaded(ComicGuideViewActivityOld activity, int index) {
        ComicPagerAdapter pages = (ComicPagerAdapter) activity.mViewPager.getAdapter();
        waitUntil(() -> {
            // Checks the page and its neighbours, clamped to the pager's range: index 0 of 3
            // checks 0 and 1, and index 2 checks 1 and 2.
            for (int i = Math.max(0, index - 1); i <= Math.min(pages.getCount() - 1, index + 1); i++) {
                AwComicImage image = ((ComicGuideViewFragment) pages.getItem(i)).imageView;
                if (image == null || image.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // Settles after the loads, because each load resets paging and may move the pager.
        settle(activity.mViewPager);
        return (ComicGuideViewFragment) pages.getItem(index);
    }

    // As ComicDetailActivity.moveToGuidedView starts the guided reader.
    static ComicGuideViewActivityOld openGuided(Comic comic, int language) {
        // filterData receives isDay true exactly when the stored theme is 0.
        boolean isDay = PrivateSharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getCurrentTheme() == 0;
        // Set before the activity is built, so onCreate during setup already finds it.
        DataHolder.getInstance().setCurrentComic(comic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicGuideViewActivityOld.class)
                .putExtra("isRobin", false).putExtra("LANGUAGE_TYPE", language)
                .putExtra("comic", ComicsUtils.filterData(comic, isDay, language));
        return Robolectric.buildActivity(ComicGuideViewActivityOld.class, intent).setup().get();
    }

    public static Comic fetchComic(int id) {
        // One-slot array so the anonymous listener can store the result in an effectively final
        // local.
        Comic[] comic = new Comic[1];
        new ComicDetailAPIService(new WeakReference<>(RuntimeEnvironment.getApplication()), new IComicDetailApiListener() {
            @Override
            public void onSuccessFetchComicDetail(ComicResponse response) {
                comic[0] = response.getData();
            }

            @Override
            public void onFailureFetchComicDetail(String message) {
                // A failed fetch fails the test with the message the listener receives.
                throw new AssertionError(message);
            }
        }).loadComicDetail(id);
        // Waits until the success callback has stored the comic.
        waitUntil(() -> comic[0] != null);
        return comic[0];
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs whatever falls due, so posted
        // work and animations move on; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Lets animations and scrolls run out; drawing the screen is what moves a ViewPager's scroll along.
    public static void settle(View view) {
        View root = view.getRootView();
        for (int i = 0; i < 3; i++) {
            idle(500);
            // Needs a laid-out root, because Bitmap.createBitmap rejects a zero width or height.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 30 ms apart at the same point, so it reads as a tap rather than a move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        settle(view);
    }

    // The reader takes no double tap within 750 ms (wall clock) of its last move.
    static void doubleTap(View view) {
        try {
            // Thread.sleep moves the wall clock forward; idling the looper would not.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Two taps at the centre that start 100 ms apart and last 30 ms each.
        for (long start : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 30, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle(view);
    }

    public static void swipe(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five evenly spaced moves 10 ms apart cover the distance; dx −200 gives moves at −40,
        // −80, …, −200 from the centre, followed by the up at 60 ms.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle(view);
    }

    // Two fingers moving apart across the middle of the view.
    public static void pinch(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Two pointers, with ids 0 and 1.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i <= 6; i++) {
            // Each step moves the fingers 15 px further from the centre: 80 px apart at step 0 and
            // 260 px at step 6.
            float half = 40 + i * 15;
            at[0].x = x - half;
            at[1].x = x + half;
            at[0].y = at[1].y = y;
            // Step 0 puts the first finger down, step 1 adds the second at index 1, steps 2 to 5
            // move both, and step 6 lifts index 1.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == 6 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // The pointer count is 1 for the first down and 2 from then on.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, i == 0 ? 1 : 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The first finger lifts last, at the spot the final step left it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, at[0].x, y, 0));
        settle(view);
    }
}



