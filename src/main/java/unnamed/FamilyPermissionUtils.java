package unnamed;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The family service's role data as the family pages use it: whether the role-based pages are on,
 * whether the user may manage the current family, and families as FamilyBean.
 */
public final class FamilyPermissionUtils {
    /** Home status of a family the user has been invited to but not joined. */
    private static final int STATUS_INVITED = 1;
    private static final int ROLE_ADMIN = 1;

    private FamilyPermissionUtils() {
    }

    private static AbsFamilyService service() {
        return (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
    }

    /** Whether family settings open the role-based page instead of FamilySettingActivity. */
    public static boolean isEnabled() {
        return FeatureSwitch.INSTANCE.getBoolean("is_family_permission_page", false);
    }

    /** Whether the user may manage the current family. */
    public static boolean hasPermission() {
        AbsFamilyService service = service();
        return service != null && service.getRoleManager().hasManagePermission();
    }

    /** Whether the family list has been loaded. */
    public static boolean isReady() {
        AbsFamilyService service = service();
        return service != null && !service.getHomeList().isEmpty();
    }

    public static HomeBean getHomeBean(long homeId) {
        AbsFamilyService service = service();
        return service == null ? null : service.getHomeProxy().getHomeBean(homeId);
    }

    public static FamilyBean toFamilyBean(HomeBean home) {
        FamilyBean family = new FamilyBean();
        family.setHomeId(home.getHomeId());
        family.setFamilyName(home.getName());
        family.setFamilyStatus(home.getHomeStatus());
        family.setLon(home.getLon());
        family.setLat(home.getLat());
        family.setAddress(home.getGeoName());
        family.setFamilyManagerPower(home.getRole() >= ROLE_ADMIN);
        List<TRoomBean> rooms = new ArrayList<>();
        if (home.getRooms() != null) {
            for (RoomBean room : home.getRooms()) {
                TRoomBean bean = new TRoomBean();
                bean.setRoomId(room.getRoomId());
                bean.setName(room.getName());
                rooms.add(bean);
            }
        }
        family.setRooms(rooms);
        return family;
    }

    public static boolean isInvited(FamilyBean family) {
        return family.getFamilyStatus() == STATUS_INVITED;
    }
}
