package unnamed;

import com.calverex.smart.intelligence.api.AbsIntelligenceStateService;

/** The intelligence cards' services: the registered state service (null while none is registered). */
public final class IntelligenceServices {
    private IntelligenceServices() {
    }

    public static AbsIntelligenceStateService getStateService() {
        return ServiceManager.getInstance().findService(AbsIntelligenceStateService.class.getName());
    }

    public static AbsIntelligenceStateService stateService() {
        return getStateService();
    }
}
