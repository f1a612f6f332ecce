package unnamed;

/** The clock the share pages compare share end times with. */
public final class DateDefaults {
    private DateDefaults() {
    }

    /** The current time, in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static int getCurrentYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getCurrentMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }
}
