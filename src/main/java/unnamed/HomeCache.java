package unnamed;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

/** The home the user is in now, as the family service knows it (0 when there is none). */
public class HomeCache {

    private static final HomeCache INSTANCE = new HomeCache();

    public static HomeCache getInstance() {
        return INSTANCE;
    }

    public long getCurrentHomeId() {
        AbsFamilyService service = ServiceLocator.findService(AbsFamilyService.class.getName());
        return service == null ? 0 : service.getCurrentHomeId();
    }
}
