/*
 * A scene item is keyed by its rule id and does not override isSameContent. Two items with the
 * same rule id therefore count as the same content whatever else differs.
 */
package com.calverex.smart.home.adv.api.bean.room;

import com.calverex.smart.home.sdk.bean.RoomInfoBean;

/** A tap-to-run scene of a room page (type 2). */
public class RoomSceneItemBean extends RoomItemBean {

    private final RoomInfoBean.SceneInRoom sceneInRoom;

    public RoomSceneItemBean(RoomInfoBean.SceneInRoom sceneInRoom) {
        super(2);
        this.sceneInRoom = sceneInRoom;
    }

    public RoomInfoBean.SceneInRoom getSceneInRoom() {
        return sceneInRoom;
    }

    @Override
    protected String getKey() {
        return sceneInRoom.getRuleId();
    }
}
