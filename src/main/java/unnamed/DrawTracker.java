/*
 * Gives each drawing-page action an event named "rangefinder_draw_" plus a suffix and sends it to
 * EventTracker with no properties. Only trackSave adds one, which says whether the drawing sits on
 * a photo.
 */
package unnamed;

import java.util.Collections;

/** The range finder drawing page's events, handed on to the app's EventTracker. */
public final class DrawTracker {
    private DrawTracker() {
    }

    private static void track(String event) {
        EventTracker.trackEvent("rangefinder_draw_" + event, null);
    }

    public static void trackPageOpen() { track("open"); }

    public static void trackLineShape() { track("line"); }

    public static void trackRectShape() { track("rect"); }

    public static void trackClear() { track("clear"); }

    public static void trackAddText() { track("add_text"); }

    public static void trackUndo() { track("undo"); }

    public static void trackDeleteItem() { track("delete"); }

    public static void trackInputValue() { track("input_value"); }

    public static void trackValueItemClick() { track("reading_click"); }

    public static void trackDpValueApply() { track("reading_apply"); }

    public static void trackDrawError() { track("error"); }

    /** A save; [withPicture] when the drawing is on a photo. */
    public static void trackSave(boolean withPicture) {
        // Same prefix as track, written out here because this event carries a one-entry map such
        // as {picture=true}.
        EventTracker.trackEvent("rangefinder_draw_save", Collections.singletonMap("picture", withPicture));
    }
}
