package unnamed;

import com.calverex.smart.family.api.AbsFamilyBusinessService;

/**
 * Lets go of what the family business service keeps for an open settings page.
 */
public final class ServiceCleaner {

    private ServiceCleaner() {
    }

    public static void release() {
        AbsFamilyBusinessService service = (AbsFamilyBusinessService) ServiceManager.getInstance()
                .findService(AbsFamilyBusinessService.class.getName());
        if (service != null) {
            service.onDestroy();
        }
    }
}
