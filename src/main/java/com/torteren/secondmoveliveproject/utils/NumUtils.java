package com.torteren.secondmoveliveproject.utils;

/**
 * Number formatting for amounts the server sends as decimal strings.
 */
public class NumUtils {

    /**
     * Drops the zeros after the decimal point that change nothing, and the point itself when
     * nothing is left after it: "10.00" gives "10", "1.50" gives "1.5". A value without a point
     * (null too) is returned as it is.
     */
    public static String remorePointUnuseZero(String number) {
        if (number != null && number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "");
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }
}
