/*
 * Checks the two log-out routes of HomeActivity, the drawer button and the Settings page, and both
 * must end with the session cleared and LoginActivity started. loggedInHome seeds a user in
 * RealmManager and the logged-in flag in PrivateSharedPreferencesManager before it builds
 * HomeActivity, so no server call is needed to reach the logged-in state. assertLoggedOutToLogin
 * holds the end checks that both routes share.
 */
package com.cynerel.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.login.api.model.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends StubServerTestBase {

    private HomeActivity home;

    /** The state a log-in leaves (LoginAPIService.onSuccessLogin), then the home screen. */
    @Before
    public void loggedInHome() {
        // A minimal user with only id, name and e-mail is stored, and no token is set.
        User user = new User();
        user.setUserId(1);
        user.setName("Default User");
        user.setEmail("default.user@mail.example");
        RealmManager.getInstance().insert(user);
        PrivateSharedPreferencesManager.getInstance().storeUserLoggedIn(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void logOutFromDrawer() {
        home.findViewById(R.id.btnRegister).performClick();
        // The drawer button opens a confirmation alert, and its positive button carries out the
        // log-out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the assertions read the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertLoggedOutToLogin();
    }

    @Test
    public void logOutFromSettings() {
        // The drawer list lays out its rows on the looper; without idling,
        // findViewHolderForAdapterPosition finds no holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drawerList = home.findViewById(R.id.drawerList);
        // Position 4 is the drawer's Settings entry.
        drawerList.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tvLogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The Settings log-out uses a custom dialog, so its button is found by id instead of
        // through getButton.
        dialog.findViewById(R.id.btnPositive).performClick();
        // Confirming must close the dialog as well as log out.
        assertFalse(dialog.isShowing());

        assertLoggedOutToLogin();
    }

    private void assertLoggedOutToLogin() {
        assertFalse(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
        assertNull(RealmManager.getInstance().getLoggedInUser());
        // The logged-out home must both start LoginActivity and finish, so that going back does
        // not return to it.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
