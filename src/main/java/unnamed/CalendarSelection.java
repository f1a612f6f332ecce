package unnamed;

/** A day chosen on the storage panel's playback page, its month counted from 1. */
public final class CalendarSelection {
    private CalendarSelection() {
    }

    public static class Date {
        public final int year;
        public final int month;
        public final int day;

        public Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
}
