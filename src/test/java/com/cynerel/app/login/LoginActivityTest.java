/*
 * Drives LoginActivity under Robolectric against the stub server from StubServerTestBase. It
 * covers e-mail log-in, refusals made on the device and by the server, an empty server reply, the
 * HTTPS default base URL, and the Facebook and Google sign-in paths. Each test starts from the
 * LoginActivity built in openLoginScreen and either fills the form through logIn or answers the
 * sign-in screen through answerSignIn. It then checks the session in
 * PrivateSharedPreferencesManager, the user in RealmManager and the next started activity. Server
 * answers arrive asynchronously, so results are awaited with waitUntil before they are asserted.
 */
package com.cynerel.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.login.activities.LoginActivity;
import com.cynerel.app.login.api.model.User;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import signin.StandInAccount;

public class LoginActivityTest extends StubServerTestBase {

    private LoginActivity activity;

    @Before
    public void openLoginScreen() {
        // setup() takes the activity through create, start and resume, so the form views exist
        // before any test touches them.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logInWithEmailStoresSessionAndOpensHomeWithUserInDrawer() {
        logIn("default.user@mail.example", "YOUR_DEFAULT_PASSWORD");

        // The home intent appears only after the stub server has answered, so it is awaited rather
        // than read at once.
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        PrivateSharedPreferencesManager preferences = PrivateSharedPreferencesManager.getInstance();
        assertTrue(preferences.isUserLoggedIn());
        // Only a non-null, non-empty token is required, so the check does not depend on the value
        // the stub server issues.
        assertTrue(preferences.getToken() != null && !preferences.getToken().isEmpty());
        User user = RealmManager.getInstance().getLoggedInUser();
        assertEquals("default.user@mail.example", user.getEmail());
        // Building HomeActivity from the started intent checks that the stored user reaches the
        // drawer header, not only the database.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Default User", ((TextView) homeActivity.findViewById(R.id.menu_user_name)).getText().toString());
    }

    @Test
    public void logInRefusesInvalidEmailBeforeAnyCallAndShowsServerMessageForWrongPassword() {
        // An address with no domain is refused on the device, so the refusal dialog is already
        // showing when performClick returns and no wait is needed.
        logIn("default.user@", "YOUR_DEFAULT_PASSWORD");
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.enter_valid_email),
                ((TextView) refusal.findViewById(R.id.error_dialog_text)).getText().toString());

        logIn("default.user@mail.example", "wrong");
        // The wait skips both the earlier refusal dialog and the ProgressDialog shown during the
        // call, so it ends only on the server's own alert.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != refusal
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Wrong password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused log-in must leave no session behind and start no activity.
        assertFalse(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logInAnsweredWithNeitherTokenNorMessageSaysItFailed() {
        // The canned reply has success false with null data and null error, so the activity gets
        // neither a token nor a server message and has to show its own text.
        server.reply("POST /api/auth/login", JsonParser.parseString("{\"success\":false,\"data\":null,\"error\":null}").getAsJsonObject());
        logIn("default.user@mail.example", "YOUR_DEFAULT_PASSWORD");
        // getLatestAlertDialog stays null until some dialog appears, and the progress dialog is
        // skipped, so the wait ends on the failure alert.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Error occured while login", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
    }

    @Test
    public void withoutAServerUrlSettingTheAppTalksToItsServerOverHttps() {
        // An empty stored server URL counts as no setting, and the client that getClient(null)
        // then builds must have an https base URL.
        PrivateSharedPreferencesManager.getInstance().storeServerUrl("");
        assertTrue(APIClient.getClient(null).baseUrl().isHttps());
    }

    @Test
    public void logInWithFacebookSignsUpSociallyAndOpensHome() {
        // The click starts the sign-in screen, and answerSignIn plays that screen's result back to
        // the activity.
        activity.findViewById(R.id.facebook_login_button).performClick();
        answerSignIn(Activity.RESULT_OK);

        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        User user = RealmManager.getInstance().getLoggedInUser();
        // The register type tells the social sign-ups apart: "fb" here and "gmail" for Google.
        assertEquals("fb", user.getRegisterType());
        // The stored e-mail and name must equal those of the account the sign-in screen handed
        // back, which StandInAccount.load() supplies.
        assertEquals(StandInAccount.load().email, user.getEmail());
        assertEquals(StandInAccount.load().name, user.getName());
    }

    @Test
    public void logInWithGoogleSignsUpSociallyAndOpensHome() {
        activity.findViewById(R.id.google_login_button).performClick();
        answerSignIn(Activity.RESULT_OK);

        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        User user = RealmManager.getInstance().getLoggedInUser();
        assertEquals("gmail", user.getRegisterType());
        assertEquals(StandInAccount.load().email, user.getEmail());
    }

    @Test
    public void cancelledGoogleSignInShowsError() {
        activity.findViewById(R.id.google_login_button).performClick();
        // RESULT_CANCELED comes back with null data, and the activity must report this as a failed
        // Google sign-up with no session.
        answerSignIn(Activity.RESULT_CANCELED);

        assertEquals(activity.getString(R.string.error_google_signup_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
    }

    /**
     * Fills both fields and taps log-in without waiting; each caller waits for any asynchronous
     * outcome itself.
     */
    private void logIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
    }

    /** Plays the sign-in screen: confirming hands back the account it was asked for, backing out hands back nothing. */
    private void answerSignIn(int resultCode) {
        // getNextStartedActivity removes the sign-in intent from the started list, so a later
        // nextStarted sees only the home intent.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // The request intent itself is returned as result data, so the extras the activity put
        // into its request come back unchanged.
        shadowOf(activity).receiveResult(signIn, resultCode, resultCode == Activity.RESULT_OK ? signIn : null);
    }

    private Intent nextStarted() {
        // peek leaves the intent in place for the following get; calling get inside the wait would
        // use up the intent in the loop.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
