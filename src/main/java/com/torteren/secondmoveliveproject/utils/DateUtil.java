package com.torteren.secondmoveliveproject.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates for the birthday picker, in the form "yyyy-MM-dd".
 */
public class DateUtil {

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** The current year. */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Splits "yyyy-MM-dd" into [year, month, day], the month counted from 1. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }
}
