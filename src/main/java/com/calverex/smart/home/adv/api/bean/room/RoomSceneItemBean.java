package com.calverex.smart.home.adv.api.bean.room;

/** A tap-to-run scene of a room page (type 2). */
public class RoomSceneItemBean extends RoomItemBean {

    /** The scene as the room lists it. */
    public static class SceneInRoom implements java.io.Serializable {
        private final String ruleId;
        private final String name;

        public SceneInRoom(String ruleId, String name) {
            this.ruleId = ruleId;
            this.name = name;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getName() {
            return name;
        }
    }

    private final SceneInRoom sceneInRoom;

    public RoomSceneItemBean(SceneInRoom sceneInRoom) {
        super(2);
        this.sceneInRoom = sceneInRoom;
    }

    public SceneInRoom getSceneInRoom() {
        return sceneInRoom;
    }

    @Override
    protected String getKey() {
        return sceneInRoom.getRuleId();
    }
}
