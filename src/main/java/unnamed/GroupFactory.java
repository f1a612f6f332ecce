package unnamed;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingGroup;

/** Hands out the SDK's group instance for a group id. */
public final class GroupFactory {
    private GroupFactory() {
    }

    public static IThingGroup newGroupInstance(long groupId) {
        return ThingHomeSdk.newGroupInstance(groupId);
    }
}
