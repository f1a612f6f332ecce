package com.calverex.smart.map.inter;

import unnamed.MarkerOptions;

/**
 * Define marker functional interface, which describes marker information, location, id, etc. It is provided for map developers to call.
 * 定义Marker接口，描述Marker点的信息、位置、id等等。提供给地图开发者进行调用。
 */
public interface IThingMapMarker {

    /**
     * Gets the ID of the Marker point
     * 获取Marker点的ID
     *
     * @return String Marker ID
     * <p>
     * Marker ID
     */
    String getId();

    /**
     * Get the metadata corresponding to the Marker point
     * 获取Marker点对应的元数据
     *
     * @return Meta information返回：对应的元信息
     */
    Object getTag();

    /**
     * Destroys the Marker object, erasing from the map
     * 删除Marker对象，将其从地图中删除掉
     */
    void remove();

    /**
     * Updates the Marker point through the MarkerOptions object
     * 通过MarkerOptions对象，更新Marker点
     *
     * @param options 包含了一个marker所需要的所有属性的MarkerOptions对象
     *                An MarkerOptions object that contains all the attributes required by a marker
     */
    void update(MarkerOptions options);

    /**
     * Corresponding meta information used for Mark points
     * 用于Mark点对应的元信息
     *
     * @param object: metadata corresponding to markers
     *                标记对应的元数据
     */
    void setTag(Object object);

    /**
     * Obtain the current pin information
     * 获取当前图钉信息
     *
     * @return MarkerOptions
     */
    MarkerOptions getThingMapMarkerOptions();


    /**
     * Checks whether the marker has been removed.
     * 检查此marker是否已被移除
     * @return true if yes, false if otherwise
     * 如果是，为true，否则为false
     */
    boolean isRemoved();

}
