package unnamed;

import android.content.Intent;

/** One kind of link that opens the app from outside: whether this intent's link is one, and opening it. */
public interface LinkHandler {
    boolean canHandle();

    void handle(Intent intent);
}
