/*
 * Reports whether a string is null or has length zero; a string of only whitespace counts as
 * non-empty.
 */
package com.mobile.simplilearn.network;

public class StringUtils {
    public static boolean isNullOrEmpty(String string) {
        return (string == null || string.isEmpty());
    }
}
