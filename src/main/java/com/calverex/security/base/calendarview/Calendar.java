/*
 * Holds a year, month and day and compares, equates and hashes them through the single number
 * year*10000 + month*100 + day. For example, year 1971, month 1, day 1 gives 19710101, so ordering
 * that number orders the dates.
 */
package com.calverex.security.base.calendarview;

import java.io.Serializable;
import java.util.Locale;

/** A day of the calendar view; its text is yyyyMMdd. */
public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;

    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int compareTo(Calendar other) {
        // With months 1–12 and days 1–31, a later date always yields a larger number.
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        // Zero-padded to eight digits with Locale.US, so the digits stay ASCII in any device
        // locale.
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
