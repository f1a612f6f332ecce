/*
 * A single shared instance builds the camera settings list from supported functions, config beans,
 * registered view delegates and factory-made items. Configs are keyed by tag and hide any function
 * whose bean is invisible. The order comes from the CameraDataType names, reordered by an optional
 * sorter. For each ordered name, buildDisplayableItems emits the matching function's items, or
 * else a wrapper for a registered delegate, or else a stored display item, so registrations and
 * configs appear only in builds made after them.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleEventObserver;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.DisplayableItemWrapper;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemSorter;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.calverex.smart.ipc.panel.api.ThingCameraSettingConfigBean;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.HeaderFunc;
import unnamed.CameraDataType;
import unnamed.SettingItemFactory;

/**
 * <p>Manager class for dynamic camera settings.</p>
 *
 * <p>这个类负责管理动态摄像机设置，包括排序设置项、获取配置信息以及构建可显示的设置项目列表。</p>
 *
 * <p>This class manages dynamic camera settings, including sorting setting items,
 * retrieving configuration information, and building displayable setting item lists.</p>
 *
 */
public class DynamicSettingManagerV2 {

    private IThingCameraSettingItemSorter itemSorter;

    /**
     * Null until the first updateConfigs call; readers check for that.
     */
    private Map<String, ThingCameraSettingConfigBean> configBeans;

    /**
     * Holds the first delegate registered per dynamic type; later ones for the same type do not
     * replace it.
     */
    private Map<String, IThingCameraSettingItemViewDelegate> viewDelegateMap = new HashMap<>();

    /**
     * Gets every delegate passed to registerViewDelegate, even one left out of the map because its
     * type was already taken; removeSetting drops only the mapped one.
     */
    private Set<IThingCameraSettingItemViewDelegate> delegateSet = new HashSet<>();

    /**
     * Keyed by each item's getId, not by the dataName given to addDisplayItem.
     */
    private Map<String, IDisplayableItem> displayItemMap = new HashMap<>();

    private LifecycleEventObserver observer;

    private Updater updater;

    /**
     * Builds a fresh list on every call, in CameraDataType declaration order.
     */
    private List<String> getDefaultItemNames() {
        CameraDataType[] dataTypes = CameraDataType.values();
        List<String> defaultNames = new ArrayList<>();
        for (int i = 0; i < dataTypes.length; i++) {
            CameraDataType type = dataTypes[i];
            defaultNames.add(type.getName());
        }
        return defaultNames;
    }

    public static DynamicSettingManagerV2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setObserver(LifecycleEventObserver observer) {
        this.observer = observer;
    }

    public LifecycleEventObserver getObserver() {
        return observer;
    }


    public Set<IThingCameraSettingItemViewDelegate> getDelegateSet() {
        return delegateSet;
    }

    public Updater getUpdater() {
        return updater;
    }

    //获取自定义View
    public IThingCameraSettingItemViewDelegate getViewDelegate(String dynamicType) {
        IThingCameraSettingItemViewDelegate  delegate =  viewDelegateMap.get(dynamicType);
        return delegate;
    }

    /**
     * Returns null for an empty type, before any updateConfigs call, or when no bean has that tag.
     */
    public ThingCameraSettingConfigBean getConfigBean(String dynamicType) {
        if(!TextUtils.isEmpty(dynamicType)) {
            if(configBeans != null) {
                return configBeans.get(dynamicType);
            }
        }
        return null;
    }

    /**
     * Replaces the stored configs rather than merging them: the map is cleared first, so a null or
     * empty list leaves no configs. Beans with an empty tag are skipped, and when a tag repeats
     * the last bean is kept.
     */
    public void updateConfigs(List<ThingCameraSettingConfigBean> configBeans) {
        if(this.configBeans == null) {
            this.configBeans = new HashMap<>();
        }
        this.configBeans.clear();
        if(configBeans == null || configBeans.isEmpty()) {
            return;
        }
        for(ThingCameraSettingConfigBean bean : configBeans) {
            if(!TextUtils.isEmpty(bean.getTag())) {
                this.configBeans.put(bean.getTag(), bean);
            }
        }
    }


    /**
     * A sorter's returned list is used as is; without a sorter the default enum order applies.
     */
    public List<String> getOrderedItemNames(String deviceId) {
        List<String> defaultNames = getDefaultItemNames();
        if(itemSorter != null) {
            return itemSorter.process(deviceId, defaultNames);
        }
        return defaultNames;
    }

    public List<IDisplayableItem> buildDisplayableItems(Context context, String deviceId, List<ICameraFunc> list) {
        List<ICameraFunc> cameraFuncs = new ArrayList<>();
        List<String> dynamicTypes = new ArrayList<>();
        Map<String, ICameraFunc> funcMap = new HashMap<>();
        for(ICameraFunc f : list) {
            String dynamicType =f.dynamicTypeName();
            // A function is kept only with a non-empty dynamic type and isSupport true. A bean
            // with isVisible false drops it, while a missing bean keeps it. When a type repeats,
            // funcMap keeps the last function.
            if(!TextUtils.isEmpty(dynamicType) && f.isSupport()) {
                if(configBeans != null) {
                    ThingCameraSettingConfigBean bean = configBeans.get(dynamicType);
                    if(bean != null && !bean.isVisible()) {
                        continue;
                    }
                }
                cameraFuncs.add(f);
                dynamicTypes.add(dynamicType);
                funcMap.put(dynamicType, f);
            }
        }
        // Only names in this list reach the output; a supported function whose type is absent from
        // it is left out.
        List<String> orderedNames = getOrderedItemNames(deviceId);
        List<IDisplayableItem> displayableItems = new ArrayList<>();
        boolean header= false;
        for(String dynamicTypeName : orderedNames) {
            if(funcMap.containsKey(dynamicTypeName)) {
                ICameraFunc f = funcMap.get(dynamicTypeName);
                // Removing the entry makes a name that repeats in the order emit the function's
                // items only once.
                funcMap.remove(dynamicTypeName);
                boolean isHeader = f instanceof HeaderFunc;
                // two headers in a row: drop the previous one
                if(isHeader && header) {
                    // Only the last added item is undone; for example, if header H1 added one item
                    // and header H2 follows directly, only H2's items remain.
                    displayableItems.remove(displayableItems.size() - 1);
                }
                List<IDisplayableItem> items = f.getDisplayableItemClassType(context);
                displayableItems.addAll(items);
                header = isHeader;
            } else if(viewDelegateMap.containsKey(dynamicTypeName)) {
                // Reached only when no supported function has this name; getInstance returns this
                // same manager, so the lookup reads this viewDelegateMap.
                IThingCameraSettingItemViewDelegate delegate = DynamicSettingManagerV2.getInstance().getViewDelegate(dynamicTypeName);
                if(delegate != null) {
                    DisplayableItemWrapper displayableItemWrapper = new DisplayableItemWrapper(dynamicTypeName, delegate.getClass().getName());
                    displayableItems.add(displayableItemWrapper);
                    header = false;
                }
            } else if(displayItemMap.containsKey(dynamicTypeName)) {
                IDisplayableItem displayableItem = displayItemMap.get(dynamicTypeName);
                displayableItems.add(displayableItem);
                header = false;
            }
        }
        return displayableItems;
    }

    /**
     * 添加显示项
     * @param dataName
     * @param dataBean
     */
    public void addDisplayItem(String dataName, SettingItemBean dataBean) {
        // A null from the factory stores nothing; an item with an existing id replaces the old
        // one.
        IDisplayableItem displayableItem = SettingItemFactory.create(dataName, dataBean);
        if(displayableItem != null) {
            displayItemMap.put(displayableItem.getId(), displayableItem);
        }
    }

    /**
     * 注册 {@link IThingCameraSettingItemViewDelegate}
     *
     * @param t dynamicType
     * @param delegate delegate
     */
    public void registerViewDelegate(String t, IThingCameraSettingItemViewDelegate delegate) {
        if(!viewDelegateMap.containsKey(t)) {
            viewDelegateMap.put(t, delegate);
        }
        delegateSet.add(delegate);
    }

    /**
     * Clears both the delegate and any stored item for this type; an unknown type changes nothing.
     */
    public void removeSetting(String dynamicType) {
        if(viewDelegateMap.containsKey(dynamicType)) {
            IThingCameraSettingItemViewDelegate oldValue = viewDelegateMap.get(dynamicType);
            viewDelegateMap.remove(dynamicType);
            delegateSet.remove(oldValue);
        }
        if(displayItemMap.containsKey(dynamicType)) {
            displayItemMap.remove(dynamicType);
        }
    }

    public void setItemSorter(IThingCameraSettingItemSorter itemSorter) {
        this.itemSorter = itemSorter;
    }

    public void setUpdater(Updater updater) {
        this.updater = updater;
    }

    private static class SingletonHolder {
        private static final DynamicSettingManagerV2 INSTANCE = new DynamicSettingManagerV2();
    }

    private DynamicSettingManagerV2() {

    }


    public interface Updater {

        void update();

    }

}
