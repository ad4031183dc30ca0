/*
 * Drives the forgot-password and reset-password screens against the stub server set up by
 * StubServerTestBase. The reset code is read from what the server prints on standard output, so
 * one test can go from asking for a code, through resetting, to logging in with the new password.
 * The helpers wait for the server's answer dialog and read its message.
 */
package com.cynerel.app.forgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.forgetpassword.views.ForgetPasswordActivity;
import com.cynerel.app.forgetpassword.views.ResetPasswordActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.login.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordResetTest extends StubServerTestBase {

    /**
     * The stub server's default account; StubServerTestBase.logIn uses the same address.
     */
    private static final String EMAIL = "default.user@mail.example";

    @Test
    public void forgotPasswordSendsCodeAndOpensReset() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        requestCode(forget, EMAIL);

        // On success the dialog shows fp_message with the e-mail filled in.
        assertEquals(String.format(forget.getString(R.string.fp_message), EMAIL), latestMessage());
        // Confirming the dialog starts ResetPasswordActivity and finishes the forgot screen;
        // idling the main looper runs the work the click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void resetWithPrintedCodeReturnsToLoginWhereNewPasswordLogsIn() {
        String code = requestCode(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get(), EMAIL);

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        fillReset(reset, code);
        waitForAnswer(reset, null);
        // The success message names the account's holder, "Default User".
        assertEquals(String.format(reset.getString(R.string.reset_message), "Default User"), latestMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edittext)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("newSecret1");
        login.findViewById(R.id.login_button).performClick();
        // Login answers asynchronously, so it waits with peekNextStartedActivity, which leaves the
        // intent in place for the getNextStartedActivity check below.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotAndResetShowServerMessages() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.email_edittext)).setText("nobody@mail.example");
        forget.findViewById(R.id.forget_password_button).performClick();
        waitForAnswer(forget, null);
        // The server's own text for an unknown address is shown unchanged.
        assertEquals("No account with this e-mail", latestMessage());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Remembers the forgot screen's error dialog, so that waitForAnswer does not take it as
        // the reset screen's answer.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The server answers "Wrong reset code" for a code it did not issue.
        fillReset(reset, "000000x");
        waitForAnswer(reset, before);
        assertEquals("Wrong reset code", latestMessage());
    }

    /** Asks for a reset code on the forgot screen and reads it where the server prints it. */
    private static String requestCode(ForgetPasswordActivity forget, String email) {
        ((EditText) forget.findViewById(R.id.email_edittext)).setText(email);
        // Replaces System.out while the request runs so the server's printout of the code can be
        // captured.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each print straight into the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            forget.findViewById(R.id.forget_password_button).performClick();
            waitForAnswer(forget, null);
        } finally {
            // Restores the console even when the wait fails, so later tests print normally.
            System.setOut(console);
        }
        Matcher code = Pattern.compile("code for " + Pattern.quote(email) + ": (\\S+)").matcher(printed.toString());
        // On failure the assertion message shows everything the server printed.
        assertTrue(printed.toString(), code.find());
        return code.group(1);
    }

    private static void fillReset(ResetPasswordActivity reset, String code) {
        ((EditText) reset.findViewById(R.id.email_edittext)).setText(EMAIL);
        ((EditText) reset.findViewById(R.id.verification_code)).setText(code);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("newSecret1");
        ((EditText) reset.findViewById(R.id.et_confirm_pwd)).setText("newSecret1");
        // Only clicks; callers wait for the answer themselves.
        reset.findViewById(R.id.reset_button).performClick();
    }

    /** Waits until the screen shows a dialog other than the spinner and the one given. */
    private static void waitForAnswer(Activity activity, AlertDialog before) {
        // The spinner is skipped because it shows before the server answers, and the given dialog
        // is skipped because it is a stale answer from an earlier request.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    }

    private static String latestMessage() {
        // Reads the message text through Robolectric's shadow of the latest dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
