/*
 * String helpers for random strings, capitalisation, blank checks and tag separators.
 */
package com.helper.utils;

import java.util.Arrays;
import java.util.Random;

public class StringUtil {

    /**
     * Get Random String Of System
     */
    public static String getRandomString() {
        Random random = new Random();
        char[] data = new char[16];

        for (int x = 0; x < data.length; x++) {
            // Each of the 16 slots takes a letter from the 52-letter list at an index from
            // getRangeRandom(0, 51).
            data[x] = HelperUtil.getRandomAlphabetList()[HelperUtil.getRangeRandom(0, HelperUtil.getRandomAlphabetList().length - 1)];
        }
        // Arrays.toString returns the chars as a bracketed, comma-separated list, such as "[q, W,
        // ...]", not the bare 16 letters.
        return Arrays.toString(data);
    }

    /**
     * Get First Letter Of String Capital
     */
    public static String getFirstCharacterCapital(final String strTxt) {

        if (strTxt != null && strTxt.length() > 0) {

            // Only the first char is upper-cased and the rest is kept as is, so "abc" gives "Abc".
            return strTxt.substring(0, 1).toUpperCase() + strTxt.substring(1, strTxt.length());

        }
        return "";
    }

    /**
     * Get String like java& Android of capitalizing first letter of each word string
     */
    public static String toCamelCase(String str) {
        if (str == null || str.equalsIgnoreCase("")) {
            return "";
        }

        String strFinal = str;
        boolean first = false;
        // The input is lower-cased first. Then the first letter at the start, or after a space,
        // '.', '\'', '-', '/' or ',', is upper-cased. So "java& android" gives "Java& Android" and
        // "o'neil" gives "O'Neil".
        final char[] strarray = str.toLowerCase().toCharArray();

        for (int i = 0; i < strarray.length; i++) {
            if (!first && Character.isLetter(strarray[i])) {
                strarray[i] = Character.toUpperCase(strarray[i]);
                first = true;
            } else if (Character.isWhitespace(strarray[i]) || strarray[i] == '.' || strarray[i] == '\'' || strarray[i] == '-' || strarray[i] == '/' || strarray[i] == ',') {
                strarray[i] = Character.toUpperCase(strarray[i]);
                first = false;
            }

            strFinal = String.valueOf(strarray);
        }

        return strFinal;
    }

    public static boolean isEmpty(String str) {
        // Strings of only whitespace also count as empty.
        return str == null || str.length() == 0 || str.matches("^\\s*$");
    }

    public static String filterTags(String tags) {
        if (tags.contains(",")) {
            // Each comma becomes " | ", so "a,b" gives "a | b".
            tags = tags.replaceAll(",", " | ");
        }
        return tags;
    }


}
