/*
 * Runs the app's home screen: a category tab pager with an image slider on top, plus internal
 * pages (search, my books, wish list, contact, settings, subscription) that are swapped into a
 * frame container over the home content. onCreate binds the views and sets up the toolbar, search
 * bar and drawer, then loadData requests categories behind a spinner. The success callback builds
 * one tab per category and stores the categories through RealmManager, while the failure callback
 * rebuilds the tabs from stored categories. Building the tabs records the first category in
 * currFeatureCategory and then requests slider images, whose callbacks fall back to stored comics
 * or to that category's first collection. The spinner opened in loadData is closed by the category
 * failure callback, the slider callbacks, or, when no user is logged in, the default-credential
 * login.
 */
package com.cynerel.app.home.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.api.category.CategoryAPIService;
import com.cynerel.app.common.api.category.ICategoryApiListener;
import com.cynerel.app.common.api.comics.sliderimg.ISliderImgApiListener;
import com.cynerel.app.common.api.comics.sliderimg.SliderImgAPIService;
import com.cynerel.app.common.api.model.CategoryItem;
import com.cynerel.app.common.api.model.CategoryResponse;
import com.cynerel.app.common.api.model.Collection;
import com.cynerel.app.common.api.model.ComicItem;
import com.cynerel.app.common.api.model.ComicsListResponse;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.fragments.FragmentListener;
import com.cynerel.app.common.listener.OnRecyclerViewItemClick;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.managers.RequestManager;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.common.utils.UiUtils;
import com.cynerel.app.contact.us.fragments.ContactUsFragment;
import com.cynerel.app.home.adaptors.ComicsImageSliderAdapter;
import com.cynerel.app.home.adaptors.SliderTimer;
import com.cynerel.app.home.adaptors.TabsPagerAdapter;
import com.cynerel.app.home.fragments.FeaturedComicsFragment;
import com.cynerel.app.home.fragments.FragmentDrawer;
import com.cynerel.app.home.models.HorizontalComicModel;
import com.cynerel.app.home.models.NavDrawerItem;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.login.api.call.LoginAPIService;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.login.listener.ILoginListener;
import com.cynerel.app.mybooks.MyBooksFragment;
import com.cynerel.app.mywishlist.MyWishListFragment;
import com.cynerel.app.search.SearchFragment;
import com.cynerel.app.settings.fragments.NewSettingFragment;
import com.cynerel.app.settings.helpers.UserService;
import com.cynerel.app.subscription.activities.SubscriptionFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.helper.utils.AnimationUtil;
import com.helper.utils.ContextUtil;
import com.helper.utils.ToastUtil;
import com.helper.widgets.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as the listener for drawer item selection, both API services, and item clicks from the
 * comic lists, which open ComicDetailActivity. Internal pages reach it through the
 * FragmentListener calls to change the toolbar title, swap the left icon between back and drawer,
 * or return to the home screen.
 */
public class HomeActivity extends BaseActivity
        implements FragmentDrawer.FragmentDrawerListener, ICategoryApiListener,
        ISliderImgApiListener, OnRecyclerViewItemClick, FragmentListener {

    private Toolbar mToolBar;
    private ViewPager mViewPager;
    private TabLayout tablayout;
    private ImageView mMenuIcon;
    private ImageView mMenuIcon2;
    private TextView mMenuTitle;
    private ImageView mMenuIconRight;
    private ImageView mMenuIconLogo;
    private MaterialSearchView searchBar;
    private View searchShadowView;
    private DrawerLayout drawerLayout;
    private RelativeLayout homeContent, backpressArea;
    private CoordinatorLayout cordinatorLayout;
    private FrameLayout internalPagesFragment;
    private CustomViewPager imagesPager;
    private CircleIndicator flipperIndicator;
    private AppBarLayout appBarLayout;

    /**
     * Kept as fields so onDestroy can dispose the category and login services; each is created
     * only when its request is started.
     */
    private CategoryAPIService iCatogoryAPIService = null;
    private LoginAPIService loginAPIService = null;
    private SliderImgAPIService iFeatureAPIService = null;

    /**
     * Each holds the internal page last put in the container, or null. A show method builds a new
     * instance only when its field is null or the held fragment is not visible, so choosing the
     * page that is already showing does nothing. displayView nulls the fields of the other pages,
     * so choosing them later builds fresh instances.
     */
    private SearchFragment searchFragment;
    private NewSettingFragment settingsFragment;
    private ContactUsFragment contactUsFragment;
    private MyBooksFragment myBooksFragment;
    private MyWishListFragment myWishListFragment;
    private SubscriptionFragment subscriptionFragment;

    /**
     * Last query submitted from the search bar; it starts empty and is overwritten on every
     * submit, including empty ones.
     */
    private String lastSearchText = "";
    /**
     * Read once in initDependencies; populateTabsAndData compares it with IConstants.THEME_DARK
     * and THEME_LIGHT to pick the tab text colors.
     */
    private int currentTheme;

    /**
     * Same object as this, set in initDependencies so anonymous Runnables and listeners can pass
     * the activity as a Context.
     */
    private HomeActivity activity;
    /**
     * First category of the last list given to populateTabsAndData. requestComicSlider needs it
     * with a positive id, and the slider fallbacks read its id and its first collection. It stays
     * null until a category list has been shown.
     */
    private CategoryItem currFeatureCategory = null;

    FragmentDrawer mDrawerFragment;
    int backPressCount = 0;
    /**
     * True from loadData until either category callback runs; reloadCategories checks it so that
     * no second request starts while one is pending.
     */
    boolean categoryLoading = false;
    /**
     * Turns the slider's pages; cancelled when a new slider is set and in onDestroy.
     */
    private Timer sliderTimer;

    /**
     * The layout must be set before initDependencies binds views. initDependencies must finish
     * before loadData, because the category callbacks fill the tab layout and the view pager bound
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_new);
        initDependencies();
        loadData();

    }

    /**
     * Cancelling the timer stops its background thread from turning the slider pager after the
     * activity is gone. The category and login services are disposed only if their requests were
     * started.
     */
    @Override
    protected void onDestroy() {
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        if (iCatogoryAPIService != null) {
            iCatogoryAPIService.dispose();
        }
        if (loginAPIService != null) {
            loginAPIService.dispose();
        }
        super.onDestroy();
    }

    /**
     * Drawer positions map straight onto the cases of displayView; the item itself is not used.
     */
    @Override
    public void onDrawerItemSelected(NavDrawerItem navItem, int position) {
        displayView(position);


    }

    private void initDependencies() {

        PrivateSharedPreferencesManager prefers = PrivateSharedPreferencesManager.getInstance(this);
        currentTheme = prefers.getCurrentTheme();

        activity = this;

        // bindViews has to come first: setupToolbar calls resetToolBar, which reads
        // searchBar.isOpen(), and setUpSearchBar configures that same view.
        bindViews();
        setupToolbar();
        setUpSearchBar();
        setUpDrawerMenu();
    }

    /**
     * Looks up the views of activity_home_new. The toolbar's child views are looked up separately
     * in setupToolbar, once the toolbar is bound.
     */
    private void bindViews() {
        tablayout = bindView(R.id.tablayout);
        mViewPager = bindView(R.id.vp);
        drawerLayout = bindView(R.id.drawer_layout);
        mToolBar = bindView(R.id.toolbar);

        searchBar = bindView(R.id.searchBar);
        searchShadowView = bindView(R.id.search_shadowview);

        homeContent = bindView(R.id.home_content);
        internalPagesFragment = bindView(R.id.internal_pages_fragment_container);
        imagesPager = bindView(R.id.images_slide_flip_pager);
        flipperIndicator = bindView(R.id.flipper_indicator);

        appBarLayout = bindView(R.id.htab_appbar);
        cordinatorLayout = bindView(R.id.cordinatorLayout);

    }

    /**
     * Turns off the action bar's own title and home/up buttons, so the toolbar's custom views
     * (title, two left icons, logo, right search icon) are the only controls.
     */
    public void setupToolbar() {
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mMenuTitle = mToolBar.findViewById(R.id.titleToolbar);
        mMenuTitle.setText(bindString(R.string.discover));
        mMenuIcon = mToolBar.findViewById(R.id.menuLeftIcon);
        mMenuIcon2 = mToolBar.findViewById(R.id.menuLeftIcon2);
        mMenuIconLogo = mToolBar.findViewById(R.id.menuLogoIcon);
        mMenuIconRight = mToolBar.findViewById(R.id.menuRightIcon);

        // The right icon opens search. It clears the other page fields but keeps searchFragment;
        // showSearchBar still passes an empty query, so showSearchFragment builds a new search
        // page either way.
        mMenuIconRight.setOnClickListener(view -> {
            settingsFragment = null;
            contactUsFragment = null;
            myBooksFragment = null;
            myWishListFragment = null;

            showSearchBar();
        });

        // Both left icons lead to onNavigationClick, which closes an open search or opens the
        // drawer; showBackIcon and showDrawer later replace the first icon's listener.
        mMenuIcon.setOnClickListener(view -> {
            onNavigationClick();
        });

        mMenuIcon2.setOnClickListener(view -> {
            onNavigationClick();
        });

        // Starts in the home layout: logo and search icon shown, title hidden.
        resetToolBar(true);
    }

    private void setUpSearchBar() {
        // The voice and back icons are given a transparent color resource. While the search is
        // open, going back is done through the toolbar's left chevron, which onNavigationClick
        // maps to closeSearch.
        searchBar.setVoiceIcon(R.color.transparent);
        searchBar.setHint(bindString(R.string.search_bg_text));
        searchBar.setSearchBarHeight(getResources().getDimensionPixelSize(R.dimen.unit_36));
        searchBar.setBackIcon(R.color.transparent);
        searchBar.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query shows a toast, but the method still stores it and calls
                // continueSearch; with an empty string, showSearchFragment replaces the page with
                // a fresh search. Returning true marks the submit as handled.
                if (query.isEmpty())
                    ToastUtil.showToastMsgShort(HomeActivity.this, "Enter some text to search");
                lastSearchText = query;
                continueSearch(lastSearchText);
                searchBar.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the view's default handling; searches run only
                // on submit.
                return false;
            }
        });
        searchBar.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                // Closing the search view, from onBackPressed or from onNavigationClick, hides the
                // bar and its shadow and returns to Discover, which pops every internal page off
                // the back stack.
                hideSearchBar();
                displayView(0); //Home Screen
            }

            @Override
            public void onSearchViewOpened() {
            }
        });
        // The bar starts hidden; showSearchBar makes it visible again.
        hideSearchBar();
    }

    /**
     * Sets the toolbar to one of three layouts. An open search bar wins over the home flag and
     * gives a back chevron plus the second left icon, with no title, logo or search icon.
     * Otherwise home shows the list icon, logo and search icon, and an internal page shows the
     * list icon and title. For example, showSearchBar opens the search and then reaches
     * resetToolBar(false) through showSearchFragment, which still gives the search layout.
     */
    private void resetToolBar(boolean home) {
        if (searchBar.isOpen()) {
            mMenuTitle.setVisibility(View.GONE);
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon2.setVisibility(View.VISIBLE);
            mMenuIconLogo.setVisibility(View.GONE);
            mMenuIconRight.setVisibility(View.GONE);
            mMenuIcon.setImageResource(R.drawable.round_chevron_left_white_24);
        } else if (home) {
            mMenuTitle.setVisibility(View.GONE);
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon2.setVisibility(View.GONE);
            mMenuIconLogo.setVisibility(View.VISIBLE);
            mMenuIconRight.setVisibility(View.VISIBLE);
            mMenuIcon.setImageResource(R.drawable.round_view_list_white_24);
        } else {
            mMenuTitle.setVisibility(View.VISIBLE);
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon2.setVisibility(View.GONE);
            mMenuIconLogo.setVisibility(View.GONE);
            mMenuIconRight.setVisibility(View.GONE);
            mMenuIcon.setImageResource(R.drawable.round_view_list_white_24);

        }
    }

    /**
     * With the search open, back only closes it, and the close listener then returns to Discover.
     * Otherwise the default handling pops the top back stack entry or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (searchBar.isOpen()) {
            searchBar.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the search view before showSearchFragment runs, so the toolbar reset inside it sees
     * the search as open. The keyboard is requested at once, and an empty search page is put in
     * the container.
     */
    private void showSearchBar() {
        searchBar.setVisibility(View.VISIBLE);
        searchShadowView.setVisibility(View.VISIBLE);
        searchBar.openSearch();
        ContextUtil.showKeyboard(searchBar);
        searchBar.performClick();
        showSearchFragment("");
    }

    /**
     * Hides the bar and its shadow without closing the search view; callers that need it closed
     * call closeSearch themselves.
     */
    private void hideSearchBar() {
        searchBar.setVisibility(View.GONE);
        searchShadowView.setVisibility(View.GONE);
    }

    /**
     * Action if Navigation button is clicked
     */
    private void onNavigationClick() {
        // The same icon serves both roles: while the search is open it shows a back chevron and
        // closes the search, otherwise it opens the drawer.
        if (searchBar.isOpen()) {
            searchBar.closeSearch();
        } else {
            mDrawerFragment.openDrawer();

        }

    }

    /**
     * Here we are using this function to set Drawer menu
     */
    private void setUpDrawerMenu() {
        // The drawer fragment comes from the layout, so it exists once setContentView has run.
        // Registering this activity routes taps on drawer items to onDrawerItemSelected.
        mDrawerFragment = (FragmentDrawer) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);
        mDrawerFragment.setUpDrawer(R.id.fragment_navigation_drawer,
                findViewById(R.id.drawer_layout), mToolBar);
        mDrawerFragment.setDrawerListener(this);
    }

    /**
     * Shows the spinner, then after the delay hides it, opens LoginActivity and finishes this
     * activity. The Handler is bound to the calling thread's looper, so the Runnable runs on that
     * thread.
     */
    private void closeHomeScreen() {
        ProgressBarUtil.showSpinnerProgressDialog(activity);
        Handler h = new Handler();
        // Keep the progress dialog for 3000 millis before opening the login screen
        h.postDelayed(new Runnable() {
            public void run() {
                ProgressBarUtil.hideSpinnerProgressDialog();
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
                AnimationUtil.closeActivityAnimation(activity);
            }
        }, 3000);


    }

    /**
     * Show fragment based on user's request
     *
     * @param position selected drawer position
     */
    public void displayView(int position) {
        // update the main content by replacing fragments depending upon POSITION
        switch (position) {
            // Each case clears the fields of other pages and keeps its own, so the show method it
            // calls can skip work when that page is already visible. Discover instead goes back to
            // the tabs: hideInternalPageFragment clears every page field and the whole back stack.
            case 0: //DISCOVER
                settingsFragment = null;
                searchFragment = null;
                myWishListFragment = null;
                myBooksFragment = null;
                contactUsFragment = null;
                hideInternalPageFragment();
                break;
            case 1: //MY BOOKS
                // My books needs a logged-in user; without one an error dialog is shown and the
                // current page stays as it is.
                if (PrivateSharedPreferencesManager.getInstance(this).isUserLoggedIn()) {
                    settingsFragment = null;
                    searchFragment = null;
                    myWishListFragment = null;
                    contactUsFragment = null;

                    showMyBooksFragment();
                } else {
                    DialogUtils.showError(this, "We're sorry but to use this feature you need to Login/Sign-up.");
                }
                break;
            case 2: //SEARCH COMIC
                settingsFragment = null;
                myBooksFragment = null;
                myWishListFragment = null;
                contactUsFragment = null;
                // Search keeps searchFragment and goes through showSearchBar, which sets the
                // toolbar and puts in an empty search page.
                showSearchBar();
                break;
            case 3: //CONTACT US
                settingsFragment = null;
                searchFragment = null;
                myBooksFragment = null;
                myWishListFragment = null;
                showContactUsFragment();
                break;
            case 4: //SETTINGS
                searchFragment = null;
                myBooksFragment = null;
                myWishListFragment = null;
                contactUsFragment = null;
                showSettingFragment();
                break;
            case 5: //MY SUBSCRIPTION
                searchFragment = null;
                myBooksFragment = null;
                myWishListFragment = null;
                contactUsFragment = null;
                showSubscriptionFragment();
                break;
            case 6: //MY WISH LIST
                settingsFragment = null;
                searchFragment = null;
                myBooksFragment = null;
                contactUsFragment = null;
                showMyWishListFragment();
                break;
            default:
                break;
        }
    }


    public void showContactUsFragment() {
        // Skipped when the contact page is already visible. Otherwise a new instance replaces
        // whatever is in the container, and the transaction is pushed on the back stack so that
        // back returns to the previous page.
        if (contactUsFragment == null || !contactUsFragment.isVisible()) {
            resetToolBar(false);
            mMenuTitle.setText(bindString(R.string.contact_us));
            internalPagesFragment.setVisibility(View.VISIBLE);
            this.contactUsFragment = ContactUsFragment.Companion.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), contactUsFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Starts a call intent for the fixed number. It asks the PackageManager which activities can
     * handle the intent and, if one comes from the package com.android.phone, makes it the
     * explicit target; otherwise the system resolves the intent.
     */
    public void contactViaPhone() {
        String phone_number = "+10000000000";
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + phone_number));
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(phoneIntent, 0);
        // The loop keeps going after a match, so when several entries match, the last one becomes
        // the target.
        for (final ResolveInfo app : activities) {
            String packageName = app.activityInfo.packageName;
            if (packageName.toLowerCase().equals("com.android.phone")) {
                phoneIntent.setClassName(packageName, app.activityInfo.name);
            }
        }
        // If the start throws ActivityNotFoundException, a chooser is tried; if that also fails,
        // an error dialog is shown.
        try {
            startActivity(phoneIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                startActivity(Intent.createChooser(phoneIntent, "Select app to contact?"));
            } catch (android.content.ActivityNotFoundException anfe) {
                DialogUtils.showError(this, "Couldn't send email! Try Later.");
            }
        }
    }

    /**
     * Builds a plain-text send intent with a fixed recipient array, subject and body.
     */
    public void contactViaEmail() {
        final String[] mailTo = {"info@contact.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, mailTo);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contacting via GR Comic application!");
        emailIntent
                .putExtra(Intent.EXTRA_TEXT, "An email from your app! I want to contact your team regarding...");

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // Takes the last handler whose package name ends with ".gm" or whose lower-cased class
        // name contains the checked substring, and makes it the explicit target. With no such
        // handler the intent stays implicit.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        // Same fallback as contactViaPhone: a chooser on ActivityNotFoundException, then an error
        // dialog.
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                startActivity(Intent.createChooser(emailIntent, "Select app to contact?"));
            } catch (android.content.ActivityNotFoundException anfe) {
                DialogUtils.showError(this, "Couldn't send email! Try Later.");
            }
        }
    }

    /**
     * Returns to the tab screen: home toolbar layout, drawer selection moved back to its first
     * item, home content shown.
     */
    public void hideInternalPageFragment() {
        resetToolBar(true);
        mDrawerFragment.changeMenuSelectedPosition(0);
        homeContent.setVisibility(View.VISIBLE);

        if (settingsFragment != null){
            settingsFragment = null;
        }
        if (searchFragment != null){
            searchFragment = null;
        }
        if (myBooksFragment != null){
            myBooksFragment = null;
        }
        if (myWishListFragment != null){
            myWishListFragment = null;
        }
        if (contactUsFragment != null){
            contactUsFragment = null;
        }

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, removing each page the show
        // methods pushed. The FragmentManager queues this pop instead of running it at once, while
        // the container is hidden right away.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        internalPagesFragment.setVisibility(View.GONE);
    }

    private void showSettingFragment() {
        // Same replace-and-push pattern as showContactUsFragment, without setting a toolbar title.
        if (settingsFragment == null || !settingsFragment.isVisible()) {
            resetToolBar(false);
            internalPagesFragment.setVisibility(View.VISIBLE);
            this.settingsFragment = NewSettingFragment.Companion.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), settingsFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void showSubscriptionFragment() {
        // Same pattern, with the title from R.string.title_subscription.
        if (subscriptionFragment == null || !subscriptionFragment.isVisible()) {
            resetToolBar(false);
            mMenuTitle.setText(bindString(R.string.title_subscription));
            internalPagesFragment.setVisibility(View.VISIBLE);
            this.subscriptionFragment = SubscriptionFragment.Companion.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), subscriptionFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Has three branches. With no page yet, a new one is built. A visible page with a non-empty
     * query is reused through searchComics, with no transaction. Any other case (page hidden, or
     * query empty) builds a new page with the query. For example, submitting "abc" while the
     * search page shows only reruns the search, while opening search from the icon passes "" and
     * always builds a fresh page.
     */
    private void showSearchFragment(String query) {
        resetToolBar(false);
        // Unlike the contact, settings and subscription pages, search hides the tab content under
        // the container.
        homeContent.setVisibility(View.GONE);
        internalPagesFragment.setVisibility(View.VISIBLE);
        if (searchFragment == null) {
            this.searchFragment = SearchFragment.newInstance(query);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), searchFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else if (searchFragment.isVisible() && !query.isEmpty()) {
            searchFragment.searchComics(query);
        } else {
            this.searchFragment = SearchFragment.newInstance(query);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), searchFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void showMyBooksFragment() {
        // Same pattern as the other pages; this one also hides the home content and sets the
        // my-books title.
        if (myBooksFragment == null || !myBooksFragment.isVisible()) {
            resetToolBar(false);
            homeContent.setVisibility(View.GONE);
            internalPagesFragment.setVisibility(View.VISIBLE);
            mMenuTitle.setText(bindString(R.string.mybooks));
            this.myBooksFragment = MyBooksFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), myBooksFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void showMyWishListFragment() {
        // Mirrors showMyBooksFragment for the wish list page.
        if (myWishListFragment == null || !myWishListFragment.isVisible()) {
            resetToolBar(false);
            homeContent.setVisibility(View.GONE);
            internalPagesFragment.setVisibility(View.VISIBLE);
            mMenuTitle.setText(bindString(R.string.wishlist));
            this.myWishListFragment = MyWishListFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(internalPagesFragment.getId(), myWishListFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }


    /**
     * Creates a new CategoryAPIService on each call, holding this activity in a WeakReference and
     * as its listener. The spinner shown here stays up until one of the later callbacks hides it.
     */
    private void loadData() {
        iCatogoryAPIService = new CategoryAPIService(new WeakReference<>(this), this);
        ProgressBarUtil.showSpinnerProgressDialog(this);
        iCatogoryAPIService.loadCategories();
        categoryLoading = true;
    }

    /**
     * Clears the loading flag first, so a reload is allowed again. A non-empty list builds and
     * saves the tabs; an empty response only shows a toast, which leaves the tabs as they were and
     * skips the slider request.
     */
    @Override
    public void onSuccessCategoryApi(CategoryResponse categoryResponse) {
        categoryLoading = false;
        Log.e("aw", "onSuccessCategoryApi ->" + categoryResponse);
        if (categoryResponse != null && !categoryResponse.getDataList().isEmpty()) {
            populateTabsAndData(categoryResponse.getDataList(), true);
        } else {
            ToastUtil.showToastMsgShort(this, "No Category data available!!!");
        }

        // With no logged-in user, the spinner stays up through the default login, whose callbacks
        // hide it; otherwise it is hidden here. The slider callbacks hide it as well.
        if (!PrivateSharedPreferencesManager.getInstance().isUserLoggedIn()) {
            loginUserWithDefaultCredentials();
        } else {
            ProgressBarUtil.hideSpinnerProgressDialog();
        }

    }

    /**
     * Logs in with a fixed request built by RequestManager.getLoginRequest. Success and failure
     * both only close the spinner, and the response is not read here; the service is kept in a
     * field so onDestroy can dispose it.
     */
    private void loginUserWithDefaultCredentials() {
        loginAPIService = new LoginAPIService(new WeakReference<>(this), new ILoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse loginResponse) {
                ProgressBarUtil.hideSpinnerProgressDialog();
            }

            @Override
            public void onLoginFailure(String error) {
                ProgressBarUtil.hideSpinnerProgressDialog();
            }
        });
        loginAPIService.loginUserWithDefaultCredentials(RequestManager
                .getLoginRequest("default.user@mail.example", "YOUR_DEFAULT_PASSWORD"));
    }

    /**
     * Closes the spinner at once and rebuilds the tabs from categories stored by earlier
     * successful loads, without saving them again. With none stored, a short message is shown
     * through ToastUtil. Any exception from the database read or the rebuild is printed and
     * dropped. No default login is attempted on this path.
     */
    @Override
    public void onFailureCategoryApi(String error) {
        categoryLoading = false;
        ProgressBarUtil.hideSpinnerProgressDialog();
        try {
            List<CategoryItem> all = RealmManager.getInstance().getCategoriesFromDb();
            if (all.size() > 0) {
                populateTabsAndData(all, false);
            } else {
                ToastUtil.showMsgShort(this, tablayout, "Reloading Issue to look into");
            }
            Log.e("aw", "onFailureCategoryApi ->" + error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new load only when the device is online and no load is pending. In every other
     * case, including online with a load still pending, a dialog offers retry, which calls
     * UiUtils.reloadApp, or later, which just closes the dialog.
     */
    private void reloadCategories() {
        if (NetworkUtil.isConnectedToNet(this) && !categoryLoading) {
            loadData();
            categoryLoading = true;
        } else
            DialogUtils.showErrorPopup(this, null, "Please get connected with Internet for first launch", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            UiUtils.reloadApp(HomeActivity.this);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            }, R.string.dialog_retry, R.string.dialog_later);

    }

    /**
     * Builds one FeaturedComicsFragment and one title per category in list order, so tab i shows
     * category i. When saveCategoryInDB is true, each category and each of its collections is
     * inserted through RealmManager on the calling thread, before the adapter work is handed to
     * the main thread.
     */
    private void populateTabsAndData(List<CategoryItem> all, boolean saveCategoryInDB) {

        final List<Fragment> frgs = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        // The first category becomes the feature category used by the slider; an empty list leaves
        // the earlier one in place.
        if (all != null && all.size() > 0) {
            currFeatureCategory = all.get(0);
        }

        for (CategoryItem category : all) {
            frgs.add(FeaturedComicsFragment.newInstance(category));
            titles.add(category.getName());

            if (saveCategoryInDB) {
                RealmManager.getInstance().insert(category);
                for (Collection collection : category.getCollections()) {
                    RealmManager.getInstance().insert(collection);
                }
            }
        }

        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it there, so the views are only touched on the main thread even if a callback arrives on
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new adapter replaces any earlier one, as happens when a later load succeeds.
                TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), frgs, titles, activity);
                mViewPager.setAdapter(pagerAdapter);
                tablayout.setupWithViewPager(mViewPager);
                tablayout.setSelectedTabIndicatorHeight(10);
                tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The app bar holding the slider shows only on the first tab.
                        appBarLayout.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);

                        // On other tabs the scrolling behavior is removed, so the coordinator no
                        // longer places the pager below the hidden app bar, and a layout pass is
                        // requested. The first tab gets a new AppBarLayout.ScrollingViewBehavior
                        // back. Example: moving from tab 0 to tab 2 hides the bar and drops the
                        // behavior, and returning to tab 0 restores both.
                        CoordinatorLayout.LayoutParams params =
                                (CoordinatorLayout.LayoutParams) mViewPager.getLayoutParams();
                        if (tab.getPosition() != 0) {
                            params.setBehavior(null);
                            mViewPager.requestLayout();
                        } else {
                            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                        }

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                // Dark uses white for both normal and selected tab text, light uses black for
                // both; any other theme keeps the layout's colors.
                if (currentTheme == IConstants.THEME_DARK) {
                    tablayout.setTabTextColors(ContextCompat.getColor(activity, R.color.colorWhite),
                            ContextCompat.getColor(activity, R.color.white));
                } else if (currentTheme == IConstants.THEME_LIGHT) {
                    tablayout.setTabTextColors(ContextCompat.getColor(activity, R.color.colorBlack),
                            ContextCompat.getColor(activity, R.color.colorBlack));
                }

                // Slider images are requested only after the tabs exist and currFeatureCategory
                // has been set.
                requestComicSlider();
            }
        });
    }

    /**
     * Searches only when online. Offline, a dialog offers retry, which calls this method again
     * with the same query, or later, which drops the query.
     */
    private void continueSearch(final String query) {
        if (NetworkUtil.isConnectedToNet(this)) {
            showSearchFragment(query);
        } else
            DialogUtils.showErrorPopup(this, null, "Not connected to Internet?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            continueSearch(query);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:

                            break;
                    }
                }
            }, R.string.dialog_retry, R.string.dialog_later);
    }


    /**
     * Shows the given comics in the top pager and binds the circle indicator to it. The timer's
     * task runs on the Timer's own background thread, not on the main thread.
     */
    private void setComicItemsSlider(List<ComicItem> sliderImgs) {
        imagesPager.setAdapter(new ComicsImageSliderAdapter(activity, sliderImgs, null));
        flipperIndicator.setViewPager(imagesPager);

        imagesPager.setAdapter(new ComicsImageSliderAdapter(activity, sliderImgs, null));
        // The first slide change comes after 2000 ms, then every 4000 ms, so the page turns at 2
        // s, 6 s, 10 s and so on. Each call replaces the previous Timer; onDestroy cancels it.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        sliderTimer = new Timer();
        sliderTimer.scheduleAtFixedRate(new SliderTimer(activity, imagesPager, sliderImgs.size()), 2000, 4000);


    }

    /**
     * Opens the detail screen for a tapped comic. The object goes under the "comic_object" extra
     * whether it is a HorizontalComicModel or a ComicItem; any other type sends only the
     * IS_MY_COMIC_BOOK flag. The position is not used.
     */
    @Override
    public void onItemClick(int position, Object object, boolean isMyComicBook) {
        Intent comicDetailActivity = new Intent(activity, ComicDetailActivity.class);
        comicDetailActivity.putExtra("IS_MY_COMIC_BOOK", isMyComicBook);
        if (object instanceof HorizontalComicModel) {
            comicDetailActivity.putExtra("comic_object", (HorizontalComicModel) object);
        }
        if (object instanceof ComicItem) {
            comicDetailActivity.putExtra("comic_object", (ComicItem) object);
        }
        startActivity(comicDetailActivity);
        AnimationUtil.startActivityAnimation(activity);
    }

    /**
     * Closes the spinner. A non-empty list fills the slider and is stored in bulk through
     * RealmManager; an empty response falls back to the feature category's first collection.
     */
    @Override
    public void onSliderImgListSuccess(ComicsListResponse comicsListResponse) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onSuccessFeaturedList ->" + comicsListResponse);
        if (comicsListResponse != null && !comicsListResponse.getDataList().isEmpty()) {
            setComicItemsSlider(comicsListResponse.getDataList());
            RealmManager.getInstance().bulkListItemInsert(comicsListResponse.getDataList());
        } else {
            displayComicItemSliderViaCategoryFeature();
        }

    }

    /**
     * Closes the spinner, then tries the comics stored for the feature category's id, using 8 when
     * no feature category is set, and after that the first-collection fallback. Exceptions from
     * the read are printed and dropped, which leaves the slider unchanged.
     */
    @Override
    public void onSliderImgListFailure(String error) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Log.e("aw", "onFailureFeaturedList ->" + error);
        try {
            int categoryId = 8;
            if (currFeatureCategory != null) {
                categoryId = currFeatureCategory.getId();
            }
            List<ComicItem> all = RealmManager.getInstance().getComicItems(categoryId);
            if (all != null && all.size() > 0) {
                setComicItemsSlider(all);
            } else {
                displayComicItemSliderViaCategoryFeature();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fetch call is not given the category: its id only gates the request here and picks the
     * stored comics in onSliderImgListFailure.
     */
    private void requestComicSlider() {
        if (currFeatureCategory != null && currFeatureCategory.getId() > 0) {
            iFeatureAPIService = new SliderImgAPIService(new WeakReference<>(this), this);
            iFeatureAPIService.fetchSliderImages();
        }
    }

    /**
     * Falls back to the comics of the feature category's first collection. Nothing happens when
     * there is no feature category, no collections, a null first collection or a first collection
     * with no comics, so the slider keeps its previous content or stays empty.
     */
    private void displayComicItemSliderViaCategoryFeature() {
        //For backup if banner api doesnt return any
        if (currFeatureCategory != null) {
            if (currFeatureCategory.getCollections() != null &&
                    !currFeatureCategory.getCollections().isEmpty() &&
                    currFeatureCategory.getCollections().get(0) != null &&
                    currFeatureCategory.getCollections().get(0).getComics().size() > 0) {
                setComicItemsSlider(currFeatureCategory.getCollections().get(0).getComics());
            }
        }
    }

    /**
     * Called by internal pages to set their own toolbar title; it does not change which toolbar
     * views are visible.
     */
    @Override
    public void changeToolbarTitle(String title) {
        mMenuTitle.setText(title);
    }

    /**
     * Calls disableSliderDrawer on the drawer fragment and turns the left icon into a back
     * chevron. Until showDrawer restores the listener, a click calls the superclass back handling
     * directly, which skips the open-search check in this class's onBackPressed.
     */
    @Override
    public void showBackIcon() {
        mDrawerFragment.disableSliderDrawer();
        mMenuIcon.setImageResource(R.drawable.round_chevron_left_white_24);
        mMenuIcon.setOnClickListener(view -> {
            super.onBackPressed();
        });
    }

    /**
     * Undoes showBackIcon: calls enableSliderDrawer, restores the list icon and points the left
     * icon back at onNavigationClick.
     */
    @Override
    public void showDrawer() {
        mDrawerFragment.enableSliderDrawer();
        mMenuIcon.setImageResource(R.drawable.round_view_list_white_24);
        mMenuIcon.setOnClickListener(view -> {
            onNavigationClick();
        });
    }

    /**
     * Lets an internal page return to the tab screen, which clears all page fields and the whole
     * back stack.
     */
    @Override
    public void backToHomeScreen() {
        hideInternalPageFragment();
    }


    /**
     * Forwards to setUserPreferences on the drawer fragment after a page changes the profile
     * image.
     */
    @Override
    public void onUpdateProfileImage() {
        mDrawerFragment.setUserPreferences();
    }

    /**
     * Required by FragmentListener; it does nothing in this activity.
     */
    @Override
    public void replaceFragment() {

    }
}
