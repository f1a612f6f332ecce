package com.calverex.smart.map.mvp.view;

import androidx.annotation.Nullable;

import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingMapAddress;
import com.calverex.smart.map.inter.IThingMapMarker;

import java.util.List;

import unnamed.MapLocation;

/**
 * The behavior interface that needs to be integrated for the map portal
 * 外部入口需要集成的行为接口
 */
public interface IMapView {

    /**
     * Notifies that the map has finished loading
     * 告知地图加载完成
     */
    void mapViewReady();

    /**
     * loading map is fails
     * 加载地图失败
     * */
    void mapViewFail();

    /**
     * Moves to the next status
     * 进入下一状态
     */
    void nextStatus(final boolean isAddingGeofence);

    /**
     * Called when the camera change has finished
     * 地图视角变化结束
     *
     * @param location Center point position: 中心点位置
     */
    void onCameraChangeFinish(MapLocation location);

    /**
     * Map movement event
     * 地图的移动事件
     */
    void mapMove();

    /**
     * Called when my location changes
     * 我的位置变化时回调
     */
    void onMyLocationChanged(MapLocation location);

    /**
     * Show address (POI)
     * 显示地址(POI)
     */
    void showAddress(String address);

    /**
     * Show places addresses
     * 显示地点地址列表
     */
    void showPlacesAddresses(List<ThingLatLonAddress> addresses);

    /**
     * Shows detailed address
     * 展示详细的地址
     */
    void showDetailedAddress(String detailedAddress);

    /**
     * Shows the address
     * 展示地址
     */
    void showAddress(@Nullable ThingMapAddress address);

    /**
     * Show or hide the no-permission tip
     * 显示或者隐藏无权限提示
     */
    void showNoPermissionTip(boolean isShow);

    /**
     * Show radius
     * 显示半径
     */
    void showRadius(String radius);

    /**
     * Modify the radius of this circle
     * 同步修改这个圆的半径
     */
    void updateGeofenceCircleRadiusMeters(double radius);

    /**
     * No GPS Open the permission
     * 未开启GPS权限
     */
    void noLocationGPS();

    /**
     * Map click event
     * 地图的点击事件
     */
    void onMapClick(MapLocation location);

    /**
     * Marker click event
     * Marker的点击事件
     */
    void onMarkerClick(IThingMapMarker marker);

    /**
     * Marker InfoWindow Click event
     * Marker InfoWindow 的点击事件
     */
    void onMarkerInfoWindowClick(IThingMapMarker marker);
}
