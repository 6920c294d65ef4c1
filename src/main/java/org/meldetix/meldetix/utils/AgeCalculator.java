package org.meldetix.meldetix.utils;

import java.util.Calendar;

public class AgeCalculator {

    /**
     * Whole years from the birth date, given in seconds since the epoch, to today.
     */
    public static int getAge(String seconds) {
        Calendar birth = Calendar.getInstance();
        // Seconds become milliseconds, read in the default time zone. A null or non-numeric string
        // throws NumberFormatException.
        birth.setTimeInMillis(Long.parseLong(seconds) * 1000);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // If this year's birthday is still ahead, one year is subtracted. Born June 15, asked on
        // March 1, 54 years apart, the age is 53.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
