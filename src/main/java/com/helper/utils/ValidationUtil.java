/*
 * Checks for form input: regex and email matching, password equality, and null or empty tests.
 */
package com.helper.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationUtil {
    static final int NO_ERROR = -1;

    public static boolean isFieldValid(CharSequence enterField, String regex) {

        // The regex is compiled on each call and must match the whole input, not just part of it.
        return Pattern.compile(regex)
                .matcher(enterField)
                .matches();
    }

    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    public static boolean comparePassword(String password1, String password2) {
        // password1 must be non-null; a null password2 just gives false.
        return password1.equals(password2);
    }
    public static boolean isStringEmpty(String value) {
        // Unlike StringUtil.isEmpty, this does not treat a whitespace-only string as empty.
        return value == null || value.isEmpty();
    }
    public static boolean isObjectNotNull(Object obj) {
        return obj != null;
    }
    public static boolean isObjectNull(Object obj) {
        return obj == null;
    }
}
