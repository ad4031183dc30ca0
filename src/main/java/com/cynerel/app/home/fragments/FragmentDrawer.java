/*
 * Builds the navigation drawer: a header that reflects the stored login state, a menu list built
 * from resources, and a toggle that ties the drawer to the host's toolbar. onCreateView reads the
 * theme, binds the header views, builds the list and sets the version text. The host must then
 * call setUpDrawer to supply the DrawerLayout and setDrawerListener to receive selections, because
 * onNavItemClicked, openDrawer and the lock-mode methods use these without null checks. Tapping a
 * menu entry forwards it to the listener and closes the drawer. The header button either starts
 * LoginActivity or, when logged in, asks for confirmation and then clears the stored user and
 * restarts at LoginActivity.
 */
package com.cynerel.app.home.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.home.adaptors.NavigationDrawerAdapter;
import com.cynerel.app.home.models.NavDrawerItem;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.login.api.model.User;
import com.helper.utils.AnimationUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends BaseFragment implements NavigationDrawerAdapter.OnNavItemClickedListener {

    private static String TAG = FragmentDrawer.class.getSimpleName();
    private View containerView;
    private View mainView;
    private FragmentDrawerListener drawerListener;
    private RecyclerView recyclerView;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawerAdapter adapter;
    /**
     * Theme value read from preferences in initDependencies and handed to the menu adapter.
     */
    private int currentTheme;
    private TextView mUserName;
    private Button mLoginRegisterBtn;
    private ImageView mUserImage;
    private String titles[] = null;
    private TypedArray icons = null;
    private WeakReference<Context> contextWeakReference;
    private User user;
    private TextView tvBuildVersionNumber;
    /**
     * Login flag cached by setUserPreferences. registerAccount and logUser branch on it, so it
     * keeps its old value until setUserPreferences runs again.
     */
    private boolean isUserLoggedIn;
    private TextView btnRegister;
    private ActionBarDrawerToggle mDrawerToggle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        initDependencies();
        return mainView;
    }

    @Override
    public void onNavItemClicked(NavDrawerItem navDrawerItem, int position) {
        // drawerListener comes from setDrawerListener and mDrawerLayout from setUpDrawer. A click
        // before either is set throws NullPointerException.
        drawerListener.onDrawerItemSelected(navDrawerItem, position);
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    private void initDependencies() {
        // The preferences singleton is first obtained here with the activity. This comes before
        // bindViews, where setUserPreferences uses the no-argument getInstance.
        currentTheme = PrivateSharedPreferencesManager.getInstance(getActivity()).getCurrentTheme();
        this.setmRootView(mainView);
        contextWeakReference = new WeakReference<>(getActivity());
        bindViews();
        setUserData();
        initRecyclerView();
        setBuildVersionNumber();
    }

    private void bindViews() {
        mUserName = bindView(R.id.menu_user_name);
        mLoginRegisterBtn = bindView(R.id.menu_login_register);
        mUserImage = bindView(R.id.menu_user_image);
        tvBuildVersionNumber = bindView(R.id.tvBuildVersionNumber);
        btnRegister = bindView(R.id.btnRegister);
        btnRegister.setOnClickListener((view) -> {
            registerAccount();
        });
        // setUserPreferences reads btnRegister and the header views bound above, so it stays after
        // those lookups.
        setUserPreferences();
        recyclerView = bindView(R.id.drawerList);
    }

    private void registerAccount() {
        // When logged out, the button leads to LoginActivity. When logged in, it first asks for
        // logout confirmation.
        if (!isUserLoggedIn) {
            moveToLoginRegister();
        } else {
            DialogInterface.OnClickListener onLogoutAnswer = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                    // The dialog is closed before acting. The positive button logs out; the
                    // negative button only writes the user to the log through logUser.
                    switch (whichButton) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            logUser();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            completeLogoutProcess();
                            break;
                    }
                }
            };

            DialogUtils.showErrorPopup(getActivity(), null, "Are you sure you want to logout?", onLogoutAnswer, R.string.dialog_yes, R.string.dialog_no);
        }
    }

    private void initRecyclerView() {
        titles = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
        // titles and icons must be set before getData runs, which happens while the adapter
        // arguments are built. icons is recycled right after, so getData must not be called again
        // later.
        icons = getResources().obtainTypedArray(R.array.nav_icons_dark);
        adapter = new NavigationDrawerAdapter(getActivity(), getData(), this, this.currentTheme);
        icons.recycle();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Moves the highlighted menu entry. This needs the adapter that initRecyclerView creates
     * during onCreateView.
     */
    public void changeMenuSelectedPosition(int menuSelectedPosition) {
        adapter.changeMenuItemSelectedPosition(menuSelectedPosition);
    }

    private void setBuildVersionNumber() {
        String versionNo = "";
        tvBuildVersionNumber.setText(getString(R.string.app_name) + "\n Version Number : " + versionNo);
    }

    private void setUserData() {
    }

    private List<NavDrawerItem> getData() {
        List<NavDrawerItem> data = new ArrayList<>();
        // One entry is made per title. An index with no matching icon gets -1 from getResourceId.
        // Only the first entry starts active.
        for (int i = 0; i < titles.length; i++) {
            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(titles[i]);
            navItem.setIconId(icons.getResourceId(i, -1));
            if (i == 0) {
                navItem.setActive(true);
            }
            data.add(navItem);
        }
        return data;
    }

    /**
     * openDrawer, the lock-mode methods and onNavItemClicked all use the mDrawerLayout set here,
     * so the host must call this first.
     */
    public void setUpDrawer(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Invalidating the options menu on open and on close makes the host rebuild its
                // menu for the new drawer state.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The toolbar fades to half opacity as the drawer opens: offset 0 gives alpha 1,
                // offset 0.5 gives 0.75, and fully open (1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        // The toggle is synced now and once more in a task posted to the drawer's message queue,
        // which runs after the current call returns.
        mDrawerToggle.syncState();
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // With the default indicator turned off, the toolbar's navigation button gets its own
        // listener that opens the left drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    public void setUserPreferences() {
        // Chooses the header content from the stored login flag. Logged in shows the user's name,
        // the image and a logout label; logged out shows the default avatar and the login/register
        // button.
        PrivateSharedPreferencesManager privateSharedPreferencesManager = PrivateSharedPreferencesManager.getInstance();
        isUserLoggedIn = privateSharedPreferencesManager.isUserLoggedIn();
        if (isUserLoggedIn) {
            // The user comes from Realm. When it is null, the name text is left unchanged and
            // updateProfileImage falls back to avatar0.
            user = RealmManager.getInstance().getLoggedInUser();
            btnRegister.setText(getResources().getString(R.string.logout));
            if (user != null)
                mUserName.setText(user.getName());
            mUserName.setOnClickListener(view -> {
                logUser();
            });
            mLoginRegisterBtn.setVisibility(View.GONE);
            updateProfileImage(user);
            // A long press on the avatar runs the same login/logout flow as the register button.
            // Returning false leaves the event unconsumed.
            mUserImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    registerAccount();
                    return false;
                }
            });

        } else {
            // The name text and its listener are set, but the view is then hidden. Only
            // mLoginRegisterBtn is reachable while logged out.
            mUserName.setText("Login here");
            mUserName.setOnClickListener(view -> {
                moveToLoginRegister();
            });
            mUserName.setVisibility(View.GONE);
            mUserImage.setImageResource(R.drawable.avatar0);
            mLoginRegisterBtn.setVisibility(View.VISIBLE);
            mLoginRegisterBtn.setOnClickListener((view) -> {
                moveToLoginRegister();
            });

        }
    }

    private void moveToLoginRegister() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        AnimationUtil.startActivityAnimation(getActivity());
    }

    private void logUser() {
        // Only writes the cached user to the log. Nothing happens when logged out or when no user
        // was found.
        if (isUserLoggedIn && user != null) {
            LoggerUtil.printInfo("user =" + user.toString());
        }
    }

    private void completeLogoutProcess() {
        // Logout order: clear the stored flag, delete every User row from Realm, start
        // LoginActivity with CLEAR_TOP and NEW_TASK, then finish the host activity.
        PrivateSharedPreferencesManager.getInstance().storeUserLoggedIn(false);
        RealmManager.getInstance().bulkDelete(User.class);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
        getActivity().finish();
        AnimationUtil.startActivityAnimation(getActivity());
    }

    public void disableSliderDrawer() {
        // Locked closed, the drawer can't be swiped open by the user until enableSliderDrawer
        // unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void enableSliderDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(NavDrawerItem navDrawerItem, int position);
    }

    public void updateProfileImage(User user) {
        if (user != null && user.getImageUrl() != null) {
            // The stored image value is parsed as a drawable resource id. A value that isn't a
            // decimal integer makes Integer.parseInt throw NumberFormatException. A null user or a
            // null value shows avatar0.
            mUserImage.setImageResource(Integer.parseInt(user.getImageUrl()));
        } else {
            mUserImage.setImageResource(R.drawable.avatar0);
        }
    }
}
