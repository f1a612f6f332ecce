/*
 * Process-wide singleton that keeps per-device boolean display settings, keyed by local id and
 * key, and notifies registered listeners about them. Reads, writes and clears go to
 * DisplaySettingsStorage. Listeners are called only when its put or remove returns true.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.infraredsubdev_storage_api.IInfraredSubDevDisplayManager;
import com.calverex.smart.infraredsubdev_storage_api.OnInfraredSubDevDisplaySettingsListener;

/**
 * 红外副设备显示设置管理器实现类。
 * <p>
 * 该类提供了设置和管理红外副设备显示设置的方法，包括添加、移除监听器，
 * 以及设置、获取和清除显示设置值等操作。
 * </p>
 */
public class InfraredSubDevDisplayManagerImpl implements IInfraredSubDevDisplayManager {

    private DisplaySettingsListenerManager listenerManager = new DisplaySettingsListenerManager();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile InfraredSubDevDisplayManagerImpl instance;
    private DisplaySettingsStorage settingsStorage;

    private InfraredSubDevDisplayManagerImpl() {
        settingsStorage = new DisplaySettingsStorage();
    }

    /**
     * 获取 InfraredSubDevDisplayManagerImpl 的单例实例。
     *
     * @return InfraredSubDevDisplayManagerImpl 的单例实例
     */
    public static InfraredSubDevDisplayManagerImpl getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (InfraredSubDevDisplayManagerImpl.class) {
                if (instance == null) {
                    instance = new InfraredSubDevDisplayManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 清除指定设备和键名的显示设置。
     *
     * @param localId 设备的本地 ID
     * @param key     显示设置的键名
     */
    @Override
    public void clearDisplaySettings(Long localId, String key) {

        // 从设置存储中清除显示设置，如果成功则通知监听器
        if (settingsStorage.remove(localId, key)) {
            L.i("InfraredSubDevDisplayManagerImpl", "notifyInfraredSubDevDisplaySettingsRemoved");
            // Listeners are notified only when storage reports that an entry was removed.
            listenerManager.notifySettingsRemoved(localId, key);
        }
    }

    /**
     * 添加显示设置监听器。
     *
     * @param onInfraredSubDevSettingsListener 追加显示设置监听器
     */
    @Override
    public void addDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener onInfraredSubDevSettingsListener) {
        listenerManager.addListener(onInfraredSubDevSettingsListener);
    }

    /**
     * 获取指定设备和键名的显示设置值。
     *
     * @param localId 设备的本地 ID
     * @param key     显示设置的键名
     * @return 显示设置的值
     */
    @Override
    public Boolean getDisplayValue(Long localId, String key) {
        return settingsStorage.get(localId, key);
    }

    /**
     * 设置指定设备和键名的显示设置值。
     *
     * @param localId   设备的本地 ID
     * @param key       显示设置的键名
     * @param newValue  新的显示设置值
     */
    @Override
    public void setDisplayValue(Long localId, String key, Boolean newValue) {

        // 更新设置存储中的显示设置值，如果成功则通知监听器
        if (settingsStorage.put(localId, key, newValue)) {
            L.i("InfraredSubDevDisplayManagerImpl", "notifyInfraredSubDevDisplaySettingsChanged");
            // Only writes that storage accepts reach listeners, and they receive the new value.
            listenerManager.notifySettingsChanged(localId, key, newValue);
        }
    }

    /**
     * 移除显示设置监听器。
     *
     * @param onInfraredSubDevSettingsListener 要移除的显示设置监听器
     */
    @Override
    public void removeDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener onInfraredSubDevSettingsListener) {
        listenerManager.removeListener(onInfraredSubDevSettingsListener);
    }

    /**
     * 判断指定设备和键名的显示设置是否开启。
     *
     * @param localId 设备的本地 ID
     * @param key     显示设置的键名
     * @return 显示设置是否开启
     */
    @Override
    public boolean isDisplayEnabled(Long localId, String key) {
        return settingsStorage.isEnabled(localId, key);
    }
}
