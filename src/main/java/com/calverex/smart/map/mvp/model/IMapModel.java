package com.calverex.smart.map.mvp.model;

import android.graphics.Point;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.map.bean.LocationInfo;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.inter.IThingMapCircle;
import com.calverex.smart.map.inter.IThingMapMarker;
import com.calverex.smart.map.inter.IThingMapPolygon;
import com.calverex.smart.map.inter.IThingMapPolyline;
import com.calverex.smart.map.inter.IThingMovingMarker;
import com.calverex.smart.map.mvp.view.IInfoWindowView;

import java.util.List;

import unnamed.CircleOptions;
import unnamed.MapLocation;
import unnamed.MarkerOptions;
import unnamed.MovingMarkerOptions;
import unnamed.PolygonOptions;
import unnamed.PolylineOptions;
import unnamed.MapInitConfig;

/**
 * Definition of map operation interface included for different map operation interface interface classes
 * 定义map操作接口，包括对不同的地图操作接口接口类
 */
public interface IMapModel<V> {

    /**
     * Moves the camera to the specified location
     * 移动摄像机到指定的位置
     */
    void moveCamera(MapLocation mapLocation, boolean animator);

    /**
     * The zoom setting map
     * 缩放设置地图
     */
    void setZoomLevel(float zoomLevel, boolean animator);

    /**
     * Add a Marker point
     * 添加标点
     */
    IThingMapMarker addMarker2(MarkerOptions markerOptions);

    /**
     * Add an areas
     * 添加区域
     *
     * @param polygonOptions: polygon parameters
     */
    IThingMapPolygon addPolygon(PolygonOptions polygonOptions);


    /**
     * Adds a line
     * 添加线路
     */
    IThingMapPolyline addPolyline(PolylineOptions polylineOptions);

    /**
     * Add a circle
     * 添加圆形图层
     */
    IThingMapCircle addCircle(CircleOptions circleOptions);

    /**
     * Adding moving markers
     * 添加移动标点
     */
    @Nullable
    IThingMovingMarker addMovingMarker(MovingMarkerOptions options);

    /**
     * Delete all map elements
     * 删除全部已添加的元素
     */
    void clearMap();


    /**
     * Removes overlays, returns whether it succeeded
     * 删除覆盖物
     */
    boolean removeOverlay(MapInitConfig clazz);

    /** Readies the map with the config (centre, zoom, my-location); false when the map cannot run here. */
    boolean addOverlay(MapInitConfig config);

    /** Moves the camera to a picked address. */
    void moveToAddress(ThingLatLonAddress latLonAddress);

    /** Moves to the last known location and asks for new ones. */
    void requestMyLocation();

    /**
     * set info window view
     * 设置弹框的View
     */
    void setInfoWindowView(final IInfoWindowView iInfoWindowView);

    /**
     * Gets the Marker list
     * 获取Marker列表
     */
    List<IThingMapMarker> getMarkers();

    /**
     * Looks for a Marker by the ID
     * 通过Marker的ID，查找一个Marker
     */
    IThingMapMarker findMarker(String id);

    /**
     * Gets the location information
     * 获取位置信息
     */
    LocationInfo getLocationInfo();

    /**
     * Converts a screen point to a latitude and longitude point
     * 将屏幕坐标点转换为经纬度点
     */
    @Nullable
    ThingLatLonPoint convertToLatLonPoint(@NonNull Point point);

    /**
     * Calculated the distance between two latitude and longitude points
     * 计算两个经纬度点之间的距离
     *
     * @return distance in meters，米为单位返回：距离
     */
    double calculateDistance(@NonNull ThingLatLonPoint start, @NonNull ThingLatLonPoint end);

    /**
     * Life cycle of the map
     * 地图的生命周期
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * The active map
     * 激活地图
     */
    void onResume();

    /**
     * Suspends the map
     * 暂停地图
     */
    void onPause();

    /**
     * Destroys the map
     * 销毁地图
     */
    void onDestroy();

    /**
     * Low memory
     * 低内存
     */
    void onLowMemory();

    /**
     * Save the data
     * 保存数据
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Whether the map is ready
     * 地图是否已就绪
     */
    boolean isReady();

    /**
     * Refresh the map
     * 刷新地图
     */
    void refreshMap();

    /**
     * Get the IView of the inheriting class view
     * 获得继承类视图的 IView
     */
    @Nullable
    V getView();

    /**
     * Sets a query address
     * 设置某一地址在地图上进行显示标出
     */
    void setSelectedAddress(ThingLatLonAddress thingLatLonAddress);

    /**
     * Sets the address keyword
     * 设置地址关键字
     */
    void setAddressKeyword(String keyword);
}
