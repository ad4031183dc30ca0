/*
 * Drives SignUpActivity against the stub server. A successful sign-up logs the new user in and
 * passes through RegistrationConfirmActivity to home. Other cases check the form before any call
 * is made and the server's refusal of an address that is already taken. signUp fills all four
 * fields and taps register, and latestMessage reads the text of the newest alert.
 */
package com.cynerel.app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.login.activities.RegistrationConfirmActivity;
import com.cynerel.app.login.api.model.User;
import com.cynerel.app.signup.activities.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignUpActivityTest extends StubServerTestBase {

    private SignUpActivity activity;

    @Before
    public void openSignUpScreen() {
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    @Test
    public void signUpLogsInAndConfirmsThenOpensHome() {
        // Matching passwords and an unused address pass every check on the device, so the call
        // goes to the server.
        signUp("Nadia Noor", "nadia@mail.example", "secret1", "secret1");

        // The confirmation intent is started only after the server answers; peek waits for it
        // without taking it from the list.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // Sign-up alone leaves the user logged in and stored, before the confirmation screen has
        // been passed.
        assertTrue(PrivateSharedPreferencesManager.getInstance().isUserLoggedIn());
        User user = RealmManager.getInstance().getLoggedInUser();
        assertEquals("Nadia Noor", user.getName());
        assertEquals("nadia@mail.example", user.getEmail());

        RegistrationConfirmActivity confirmActivity = Robolectric.buildActivity(RegistrationConfirmActivity.class, confirm).setup().get();
        // Continue on the confirmation screen starts HomeActivity.
        confirmActivity.findViewById(R.id.continue_button).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(confirmActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpChecksTheFormAndShowsServerMessageForTakenEmail() {
        // The checks on the device show their alerts synchronously: first the e-mail is tested
        // with a name filled in, then an empty name with a valid e-mail.
        signUp("Nadia Noor", "nadia@", "secret1", "secret1");
        assertEquals(activity.getString(R.string.invalid_email), latestMessage());
        signUp("", "nadia@mail.example", "secret1", "secret1");
        assertEquals(activity.getString(R.string.invalid_userName), latestMessage());
        signUp("Nadia Noor", "nadia@mail.example", "secret1", "secret2");
        // A confirmation that differs, even only in letter case, shows the inline mismatch label
        // instead of an alert.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_password_not_matched).getVisibility());
        signUp("Nadia Noor", "nadia@mail.example", "secret1", "SECRET1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_password_not_matched).getVisibility());
        // None of the refused forms may have started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The last alert from the device checks is kept, so that the wait below ends only on a
        // newer alert that is not a progress dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // This address is already registered on the stub server, which answers with its own
        // message.
        signUp("Nadia Noor", "default.user@mail.example", "secret1", "secret1");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("This e-mail is already registered", latestMessage());
        // Sending matching passwords again hides the mismatch label.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_password_not_matched).getVisibility());
    }

    private void signUp(String name, String email, String password, String confirmPassword) {
        ((EditText) activity.findViewById(R.id.et_uname)).setText(name);
        ((EditText) activity.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirm_pwd)).setText(confirmPassword);
        activity.findViewById(R.id.register_button).performClick();
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
