/*
 * Launches HomeActivity as the manifest's launcher against the stub server and checks what it
 * builds from the server's data: category tabs, the comic slider, collection rows, "View all" and
 * the navigation drawer. launch waits until the five tabs and the slider's adapter are in place,
 * and row finds a category's tab fragment by its ARG_CATEGORY_ITEM argument to reach a collection
 * row. Several tests inspect started intents through Robolectric shadows rather than running the
 * next screen.
 */
package com.cynerel.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.collections.ViewAllCollectionsActivity;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.home.activities.ComicDetailActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.home.fragments.FeaturedComicsFragment;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.login.api.model.User;
import com.cynerel.app.settings.fragments.NewSettingFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen from the launcher: start, category tabs, slider, "View all" and the drawer. */
public class HomeActivityTest extends StubServerTestBase {

    @Test
    public void startSignsTheGuestInAndKeepsTheServersTabs() {
        HomeActivity home = launch();
        assertEquals("Featured", ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(0).getText());
        // The guest token arrives asynchronously, so the test waits until it is stored.
        waitUntil(() -> !PrivateSharedPreferencesManager.getInstance().getToken().isEmpty());
        assertFalse(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
        // The five categories from the server are saved to the local database.
        assertEquals(5, RealmManager.getInstance().getCategoriesFromDb().size());

        // With the server stopped, a new launch still reaches five tabs, so the tabs come from the
        // categories stored by the first launch.
        server.stop();
        HomeActivity offline = launch();
        assertEquals("Best Sellers", ((TabLayout) offline.findViewById(R.id.tablayout)).getTabAt(3).getText());
    }

    @Test
    public void tappingAComicOpensItsDetail() {
        HomeActivity home = launch();
        // In category 8's tab, taps the second comic of the first row, which is comic 102.
        comics(home, 8, 0).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ComicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole ComicItem as a Serializable extra under
        // "comic_object".
        assertEquals(Integer.valueOf(102), ((ComicItem) detail.getSerializableExtra("comic_object")).getId());
    }

    @Test
    public void sliderShowsTheServersComicsAndTurnsByItself() {
        HomeActivity home = launch();
        ViewPager slider = home.findViewById(R.id.images_slide_flip_pager);
        assertEquals(4, slider.getAdapter().getCount());
        // One indicator dot per slider page.
        assertEquals(4, ((android.view.ViewGroup) home.findViewById(R.id.flipper_indicator)).getChildCount());
        View firstPage = null;
        // A ViewPager's children are not in page order, so the page on screen is the one whose
        // left edge is at 0.
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i).getLeft() == 0) {
                firstPage = slider.getChildAt(i);
            }
        }
        assertEquals("The Lantern Keeper", ((TextView) firstPage.findViewById(R.id.item_title)).getText());
        // The slider moves to the second page on its own within waitUntil's 10 seconds.
        waitUntil(() -> slider.getCurrentItem() == 1);
    }

    @Test
    public void closingTheScreenStopsTheSlidersTimer() {
        // Keeps the controller, rather than calling launch, so the test can drive the rest of the
        // lifecycle.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager slider = screen.get().findViewById(R.id.images_slide_flip_pager);
        waitUntil(() -> slider.getAdapter() != null);
        // Counts Timer threads once the slider exists; destroying the screen must end exactly one
        // of them.
        long timers = timerThreads();
        screen.pause().stop().destroy();
        waitUntil(() -> timerThreads() == timers - 1);
    }

    @Test
    public void viewAllListsTheCollectionsComics() {
        HomeActivity home = launch();
        // The first row of category 8 hides "View all", while that of category 23 shows it and
        // passes collection 2.
        assertEquals(View.GONE, row(home, 8, 0).findViewById(R.id.btnViewAll).getVisibility());
        row(home, 23, 0).findViewById(R.id.btnViewAll).performClick();
        Intent viewAll = shadowOf(home).getNextStartedActivity();
        assertEquals(2, viewAll.getIntExtra("collection_id", 0));

        // Starts the collection screen with the very intent the home screen sent.
        ViewAllCollectionsActivity activity = Robolectric.buildActivity(ViewAllCollectionsActivity.class, viewAll).setup().get();
        assertEquals("Star Courier", ((TextView) activity.findViewById(R.id.view_all_title)).getText());
        RecyclerView list = activity.findViewById(R.id.view_all_recyclerview);
        // Collection 2 holds two comics, the first with id 201.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Integer.valueOf(201),
                ((ComicItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("comic_object")).getId());
    }

    @Test
    public void drawerOpensItsPagesAndAsksAGuestToLogIn() {
        HomeActivity home = launch();
        // For a guest the header hides the user's name.
        assertEquals(View.GONE, home.findViewById(R.id.menu_user_name).getVisibility());
        home.findViewById(R.id.menu_login_register).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RecyclerView items = home.findViewById(R.id.drawerList);
        // getChildAt relies on the drawer's items all being laid out; item 1 is "My Books".
        assertEquals("My Books", ((TextView) items.getChildAt(1).findViewById(R.id.menu_item_title)).getText());
        items.getChildAt(1).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("We're sorry but to use this feature you need to Login/Sign-up.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Item 4 loads NewSettingFragment into the internal pages container.
        items.getChildAt(4).performClick();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.internal_pages_fragment_container) instanceof NewSettingFragment);
    }

    @Test
    public void drawerHeaderShowsTheLoggedInUser() {
        // The login flag and the user are stored before launch, so the drawer header can read them
        // when it is built.
        PrivateSharedPreferencesManager.getInstance().storeUserLoggedIn(true);
        User user = new User();
        user.setUserId(7);
        user.setName("Ayesha");
        // The image URL holds a drawable resource id as text; the header's image is expected to be
        // created from that same resource.
        user.setImageUrl(String.valueOf(R.drawable.avatar3));
        RealmManager.getInstance().saveUser(user);

        HomeActivity home = launch();
        assertEquals("Ayesha", ((TextView) home.findViewById(R.id.menu_user_name)).getText());
        assertEquals(View.GONE, home.findViewById(R.id.menu_login_register).getVisibility());
        assertEquals(R.drawable.avatar3,
                shadowOf(((ImageView) home.findViewById(R.id.menu_user_image)).getDrawable()).getCreatedFromResId());
        assertEquals("Logout", ((TextView) home.findViewById(R.id.btnRegister)).getText());
    }

    /** Opens the manifest's launcher and waits for the server's tabs. */
    static HomeActivity launch() {
        // Resolving the launcher intent through the package manager checks that the manifest makes
        // HomeActivity the entry screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayout);
        ViewPager slider = home.findViewById(R.id.images_slide_flip_pager);
        // Tabs and slider fill in only after the server answers, so the test waits for both.
        waitUntil(() -> tabs.getTabCount() == 5 && slider.getAdapter() != null);
        return home;
    }

    /** The collection row at the position in the tab of the category. */
    private static View row(HomeActivity home, int categoryId, int position) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Each category tab is a FeaturedComicsFragment whose argument holds the category id.
            if (fragment instanceof FeaturedComicsFragment && fragment.requireArguments().getInt("ARG_CATEGORY_ITEM") == categoryId) {
                RecyclerView rows = fragment.requireView().findViewById(R.id.collection_recyclerview);
                return rows.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        // Fails the test when no loaded tab matches the category.
        throw new AssertionError("no tab for category " + categoryId);
    }

    private static RecyclerView comics(HomeActivity home, int categoryId, int position) {
        return row(home, categoryId, position).findViewById(R.id.comics_recyclerview);
    }

    /** The live threads of java.util.Timer, such as the slider's. */
    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this counts every
        // live timer in the process, not only the slider's.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }
}
