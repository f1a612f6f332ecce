package unnamed;

import android.content.Context;

/**
 * Makes the service that finds a device's family.
 */
public final class GroupServiceProvider {
    private GroupServiceProvider() {
    }

    public static GroupService createGroupService(Context context) {
        return new GroupService();
    }
}
