/*
 * Validates sign-up and password-reset input. Each method checks its fields in a fixed order and
 * returns the string resource id of the first failure, or NO_ERROR (-1) when all checks pass.
 */
package com.cynerel.app.common.utils;

import com.cynerel.app.R;
import com.helper.utils.ValidationUtil;

public class CustomValidationUtils {

    static final int NO_ERROR = -1;

    public static int validateSignUpData(String userName, String emailId, String password, String confirmPassword) {
        if (!ValidationUtil.isEmailValid(emailId)) {
            return R.string.invalid_email;
        } else if (userName != null && userName.isEmpty()) {
            return R.string.invalid_userName;
        } else if (!ValidationUtil.comparePassword(password, confirmPassword) || password.isEmpty()) {
            return R.string.invalid_password_match;
        }
        return NO_ERROR;
    }

    public static int validateResetPassword(String code, String emailId, String password, String confirmPassword) {
        if (!ValidationUtil.isEmailValid(emailId)) {
            return R.string.invalid_email;
        } else if (code != null && code.length() < 5 ) {
            return R.string.invalid_code;
        } else if (!ValidationUtil.comparePassword(password, confirmPassword) || password.isEmpty()) {
            return R.string.invalid_password_match;
        }
        return NO_ERROR;
    }
}
