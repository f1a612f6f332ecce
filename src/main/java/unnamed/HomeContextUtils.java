package unnamed;

import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The current home's data the share pages read: a device of the device cache, the home's id. */
public final class HomeContextUtils {
    private HomeContextUtils() {
    }

    /** Null when the cache holds no device with this id. */
    public static DeviceBean getDeviceBean(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    /** The same as getDeviceBean. */
    public static DeviceBean getDevice(String devId) {
        return getDeviceBean(devId);
    }

    /** The home the user is in, or 0 before the family service knows one. */
    public static long getCurrentHomeId() {
        AbsFamilyService family = (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
        return family == null ? 0L : family.getCurrentHomeId();
    }

    /** The home the user is in as a relation (id and name); null before one is known. */
    public static RelationBean getCurrentRelation() {
        AbsRelationService relation = (AbsRelationService) ServiceLocator.findService(AbsRelationService.class.getName());
        if (relation == null || relation.getCurrentSpaceId() == 0L) {
            return null;
        }
        return new RelationBean(relation.getCurrentSpaceId(), relation.getCurrentSpaceName());
    }

    /** The device cache, read per home. */
    public static IThingRelationCacheByGid getRelationCache() {
        return DeviceCacheAccessor.getInstance().getCache();
    }
}
