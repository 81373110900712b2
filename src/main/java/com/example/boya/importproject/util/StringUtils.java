package com.example.boya.importproject.util;

public class StringUtils {
    /** Whether the text ends in an even digit. */
    public static boolean isEvenNumber(String text) {
        if (text == null || text.isEmpty() || !Character.isDigit(text.charAt(text.length() - 1))) {
            return false;
        }
        return (text.charAt(text.length() - 1) - '0') % 2 == 0;
    }
}
