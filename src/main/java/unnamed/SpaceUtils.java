package unnamed;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The space (home) the app is in now.
 */
public final class SpaceUtils {
    private SpaceUtils() {
    }

    /** The current home's id; 0 while there is none. */
    public static long getCurrentSpaceId() {
        AbsFamilyService familyService = ServiceLocator.getService(AbsFamilyService.class.getName());
        return familyService == null ? 0 : familyService.getCurrentHomeId();
    }
}
