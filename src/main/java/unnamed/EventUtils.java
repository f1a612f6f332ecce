package unnamed;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

/**
 * App-wide notices that the family pages send. Each says that the user's family list changed (a
 * family was created, completed or left): the family service reloads the list, and its observers
 * (the home page's family switcher among them) hear of the change.
 */
public final class EventUtils {

    private EventUtils() {
    }

    public static void notifyChanged() {
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
        if (service != null) {
            service.refreshHomeList(null, true);
        }
    }

    /** A tap a page reports for usage statistics; no statistics are collected here. */
    public static void track() {
    }

    /** A gateway's page closed (the security code page names its gateway); nothing here listens for it. */
    public static void onPageDestroyed(String gatewayId) {
    }

    /** A device was removed: the family's homes, and so their device lists, reload. */
    public static void postDeviceRemoved() {
        notifyChanged();
    }

    public static void post() {
        notifyChanged();
    }

    public static void notifyFamilyChanged() {
        notifyChanged();
    }

    /** A scene of the home was saved or changed: the scene lists reload. */
    public static void notifySceneChanged() {
        com.calverex.smart.android.base.ThingSmartSdk.getEventBus().post(new SceneChangedEvent());
    }

    /** The group the last group page created, until reset. */
    private static long createdGroupId = -1L;

    /** Forgets the group recorded by the last group page. */
    public static void reset() {
        createdGroupId = -1L;
    }

    /** Records a created group and tells the home's device list, which opens its panel. */
    public static void record(long groupId) {
        createdGroupId = groupId;
        com.calverex.smart.android.base.ThingSmartSdk.getEventBus().post(new DeviceGroupCreatedEvent(groupId));
    }
    /** A device's product changed with its firmware (an upgrade of its product id). */
    public static final class PidUpgradeEvent {
        public final String devId;

        PidUpgradeEvent(String devId) {
            this.devId = devId;
        }
    }

    /** Reloads the family's homes, and so their devices, when a device's product changed. */
    public static final class PidUpgradeListener {
        public void onEvent(PidUpgradeEvent event) {
            notifyChanged();
        }
    }

    private static final PidUpgradeListener PID_UPGRADE_LISTENER = new PidUpgradeListener();

    /** Listens, once, for product changes told by notifyPidUpgrade. */
    public static void register() {
        if (!com.calverex.smart.android.base.ThingSmartSdk.getEventBus().isRegistered(PID_UPGRADE_LISTENER)) {
            com.calverex.smart.android.base.ThingSmartSdk.getEventBus().register(PID_UPGRADE_LISTENER);
        }
    }

    public static void notifyPidUpgrade(String devId) {
        com.calverex.smart.android.base.ThingSmartSdk.getEventBus().post(new PidUpgradeEvent(devId));
    }

    /** Tells the pages that show the user (name, avatar) that the saved user changed. */
    public static void postUpdate() {
        com.calverex.smart.android.base.ThingSmartSdk.getEventBus().post(new UserInfoChangedEvent());
    }

    public static void postUserInfoChanged() {
        postUpdate();
    }
}
