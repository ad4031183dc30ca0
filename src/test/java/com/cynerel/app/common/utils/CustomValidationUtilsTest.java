/*
 * Checks that the sign-up and password-reset validators return the string resource of the first
 * rule broken, or CustomValidationUtils.NO_ERROR when the input passes.
 */
package com.cynerel.app.common.utils;

import static org.junit.Assert.assertEquals;

import com.cynerel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomValidationUtilsTest {

    @Test
    public void signUpChecksEmailThenNameThenPasswords() {
        // Each call breaks one field; "ann@" fails as an email even though the other fields are
        // valid.
        assertEquals(R.string.invalid_email, CustomValidationUtils.validateSignUpData("Ann", "ann@", "secret", "secret"));
        assertEquals(R.string.invalid_userName, CustomValidationUtils.validateSignUpData("", "ann@mail.example", "secret", "secret"));
        assertEquals(R.string.invalid_password_match, CustomValidationUtils.validateSignUpData("Ann", "ann@mail.example", "secret", "other"));
        // Empty passwords fail with the match error even though they are equal.
        assertEquals(R.string.invalid_password_match, CustomValidationUtils.validateSignUpData("Ann", "ann@mail.example", "", ""));
        assertEquals(CustomValidationUtils.NO_ERROR, CustomValidationUtils.validateSignUpData("Ann", "ann@mail.example", "secret", "secret"));
    }

    @Test
    public void resetPasswordNeedsAFiveDigitCode() {
        // A four-digit code is rejected while the six-digit one passes.
        assertEquals(R.string.invalid_code, CustomValidationUtils.validateResetPassword("1234", "ann@mail.example", "secret", "secret"));
        assertEquals(CustomValidationUtils.NO_ERROR, CustomValidationUtils.validateResetPassword("123456", "ann@mail.example", "secret", "secret"));
    }
}
