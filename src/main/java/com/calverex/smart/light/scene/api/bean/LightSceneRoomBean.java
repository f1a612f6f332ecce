/*
 * Pairs a room with two lists of its light scenes, its ordinary scenes and its dimming scenes,
 * each replaced whole through its setter.
 */
package com.calverex.smart.light.scene.api.bean;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

/** A room with its light scenes, in order. */
public class LightSceneRoomBean {
    private RoomBean roomBean;
    /**
     * Starts empty rather than null, so a room never given scenes reads as an empty list, while
     * dimmingSceneList stays null until set.
     */
    private List<LightSceneDetailBean> sceneList = new ArrayList<>();
    private List<LightSceneDetailBean> dimmingSceneList;

    public RoomBean getRoomBean() { return roomBean; }
    public void setRoomBean(RoomBean roomBean) { this.roomBean = roomBean; }
    public List<LightSceneDetailBean> getSceneList() { return sceneList; }
    public void setSceneList(List<LightSceneDetailBean> sceneList) { this.sceneList = sceneList; }
    public List<LightSceneDetailBean> getDimmingSceneList() { return dimmingSceneList; }
    public void setDimmingSceneList(List<LightSceneDetailBean> dimmingSceneList) { this.dimmingSceneList = dimmingSceneList; }
}
