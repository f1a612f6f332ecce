package unnamed;

/** Drops a tap that comes within half a second of the previous one (the rating's route and service). */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean isFastClick() {
        return ThingDoubleClickGuard.isDoubleClick();
    }
}
