// Stand-in for the IoT platform SDK's home side (IThingHomeManager, IThingHome, IThingRoom,
// IThingHomeMember, IThingHomeDataManager): each call reads or changes the stand-in cloud.
package com.calverex.smart.standin;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingHomeRelationUpdateListener;
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeExListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.RoomInfoBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingGetRoomListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call forwards to the object StandInCloud.get() returns, looked up afresh on each call, so
 * homes, rooms, members and device lists all read and change that object's state. addMember and
 * updateMember pass role >= 1 as the admin flag, and hidden and sorted items are keyed by bizId or
 * else id. A room's scenes are the ones saved for it, or else those acting on its devices and
 * groups. Home.onDestroy removes only the status listeners registered through that Home object;
 * the wrapped room-info and relation listeners are not removed by it.
 */
public final class StandInHomes {

    private StandInHomes() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    public static final IThingHomeManager MANAGER = new IThingHomeManager() {
        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, IThingHomeResultCallback callback) {
            Calls.call(() -> c().createHome(name, lon, lat, geoName, rooms), callback::onSuccess, callback::onError);
        }

        @Override
        public void queryHomeList(IThingGetHomeListCallback callback) {
            Calls.call(() -> c().homes(), callback::onSuccess, callback::onError);
        }

        @Override
        public void queryHomeInfo(long homeId, IThingHomeResultCallback callback) {
            Calls.call(() -> c().homeView(homeId), callback::onSuccess, callback::onError);
        }

        @Override
        public void joinHome(long homeId, boolean accept, IResultCallback callback) {
            Calls.run(callback, () -> c().processInvitation(homeId, accept));
        }

        @Override
        public void joinHomeByInviteCode(String code, IResultCallback callback) {
            Calls.run(callback, () -> c().joinByInvitationCode(code));
        }

        @Override
        public void onDestroy() {
        }
    };

    public static final IThingHomeMember MEMBER = new IThingHomeMember() {
        @Override
        public void addMember(long homeId, String name, String countryCode, String account, int role, IThingResultCallback<MemberBean> callback) {
            Calls.data(callback, () -> toBean(c().addMember(homeId, name, countryCode, account, role, role >= 1)));
        }

        @Override
        public void queryMemberList(long homeId, IThingResultCallback<List<MemberBean>> callback) {
            Calls.data(callback, () -> {
                List<MemberBean> out = new ArrayList<>();
                for (StandInCloud.Member m : c().members(homeId)) out.add(toBean(m));
                return out;
            });
        }

        @Override
        public void updateMember(long memberId, String name, int role, IResultCallback callback) {
            Calls.run(callback, () -> c().updateMember(memberId, name, role, role >= 1));
        }

        @Override
        public void removeMember(long memberId, IResultCallback callback) {
            Calls.run(callback, () -> c().removeMember(memberId));
        }

        @Override
        public void createInvitationCode(long homeId, IThingDataCallback<String> callback) {
            Calls.data(callback, () -> c().createInvitationCode(homeId));
        }
    };

    static MemberBean toBean(StandInCloud.Member m) {
        MemberBean b = new MemberBean();
        b.memberId = m.memberId;
        b.homeId = m.homeId;
        b.uid = m.uid;
        b.nickName = m.name;
        b.account = m.account;
        b.countryCode = m.countryCode;
        b.headPic = m.headPic;
        b.role = m.role;
        b.admin = m.admin;
        b.memberStatus = m.memberStatus;
        return b;
    }

    static List<String> bizIds(List<DeviceAndGroupInHomeBean> list) {
        List<String> ids = new ArrayList<>();
        for (DeviceAndGroupInHomeBean b : list) ids.add(b.bizId != null ? b.bizId : b.id);
        return ids;
    }

    static ArrayList<DeviceAndGroupInHomeBean> hiddenBeans(long homeId) {
        ArrayList<DeviceAndGroupInHomeBean> out = new ArrayList<>();
        for (String id : c().hidden(homeId)) {
            DeviceAndGroupInHomeBean b = new DeviceAndGroupInHomeBean();
            b.id = id;
            b.bizId = id;
            b.isGroup = c().isGroupId(id);
            out.add(b);
        }
        return out;
    }

    public static IThingHome home(long homeId) {
        return new Home(homeId);
    }

    public static IThingRoom room(long roomId) {
        return new Room(roomId);
    }

    private static final class Home implements IThingHome {
        private final long homeId;
        private final List<IThingHomeStatusListener> statusListeners = new ArrayList<>();

        Home(long homeId) {
            this.homeId = homeId;
        }

        @Override
        public HomeBean getHomeBean() {
            return c().homeViewOrNull(homeId);
        }

        @Override
        public void getHomeDetail(IThingHomeResultCallback callback) {
            Calls.call(() -> c().homeView(homeId), callback::onSuccess, callback::onError);
        }

        @Override
        public void getHomeLocalCache(IThingHomeResultCallback callback) {
            getHomeDetail(callback);
        }

        @Override
        public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
            Calls.run(callback, () -> c().updateHome(homeId, name, lon, lat, geoName));
        }

        @Override
        public void dismissHome(IResultCallback callback) {
            Calls.run(callback, () -> c().dismissHome(homeId));
        }

        @Override
        public void addRoom(String name, IThingResultCallback<RoomBean> callback) {
            Calls.data(callback, () -> c().addRoom(homeId, name));
        }

        @Override
        public void removeRoom(long roomId, IResultCallback callback) {
            Calls.run(callback, () -> c().removeRoom(homeId, roomId));
        }

        @Override
        public void sortRoomList(List<Long> roomIds, IResultCallback callback) {
            Calls.run(callback, () -> c().sortRooms(homeId, roomIds));
        }

        @Override
        public void queryRoomList(IThingGetRoomListCallback callback) {
            Calls.call(() -> new ArrayList<>(c().home(homeId).rooms), callback::onSuccess, callback::onError);
        }

        @Override
        public void createGroup(String productId, String name, List<String> devIds, IThingResultCallback<Long> callback) {
            Calls.data(callback, () -> c().createGroup(homeId, productId, name, devIds).id);
        }

        @Override
        public void registerHomeStatusListener(IThingHomeStatusListener listener) {
            statusListeners.add(listener);
            c().addHomeListener(homeId, listener);
        }

        @Override
        public void unRegisterHomeStatusListener(IThingHomeStatusListener listener) {
            statusListeners.remove(listener);
            c().removeHomeListener(homeId, listener);
        }

        @Override
        public void registerHomeDeviceRoomInfoListener(IThingHomeRoomInfoChangeExListener listener) {
            c().addRoomInfoListener(homeId, listener);
            c().addHomeListener(homeId, new IThingHomeStatusListener() {
                @Override
                public void onDeviceAdded(String devId) {
                    listener.onDeviceRoomInfoUpdate(devId);
                }

                @Override
                public void onDeviceRemoved(String devId) {
                    listener.onDeviceRoomInfoUpdate(devId);
                }

                @Override
                public void onGroupAdded(long groupId) {
                    listener.onGroupRoomInfoUpdate(groupId);
                }

                @Override
                public void onGroupRemoved(long groupId) {
                    listener.onGroupRoomInfoUpdate(groupId);
                }

                @Override
                public void onMeshAdded(String meshId) {
                }
            });
        }

        @Override
        public void registerHomeRelationUpdateListener(IThingHomeRelationUpdateListener listener) {
            c().addHomeListener(homeId, new IThingHomeStatusListener() {
                @Override
                public void onDeviceAdded(String devId) {
                    listener.onRelationUpdate();
                }

                @Override
                public void onDeviceRemoved(String devId) {
                    listener.onRelationUpdate();
                }

                @Override
                public void onGroupAdded(long groupId) {
                    listener.onRelationUpdate();
                }

                @Override
                public void onGroupRemoved(long groupId) {
                    listener.onRelationUpdate();
                }

                @Override
                public void onMeshAdded(String meshId) {
                }
            });
        }

        @Override
        public void registerUpgradeStatusListener(com.calverex.smart.home.sdk.callback.IThingDeviceUpgradeStatusCallback listener) {
            // The stand-in devices' firmware is current: no upgrade state ever changes.
        }

        @Override
        public void queryHidedDeviceGroupList(IThingResultCallback<ArrayList<DeviceAndGroupInHomeBean>> callback) {
            Calls.data(callback, () -> hiddenBeans(homeId));
        }

        @Override
        public void hideDeviceGroup(List<DeviceAndGroupInHomeBean> list, IThingResultCallback<Boolean> callback) {
            Calls.data(callback, () -> {
                c().setHidden(homeId, bizIds(list), true);
                return true;
            });
        }

        @Override
        public void showDeviceGroup(List<DeviceAndGroupInHomeBean> list, IThingResultCallback<Boolean> callback) {
            Calls.data(callback, () -> {
                c().setHidden(homeId, bizIds(list), false);
                return true;
            });
        }

        @Override
        public void sortDevInHome(String home, List<DeviceAndGroupInHomeBean> list, IResultCallback callback) {
            Calls.run(callback, () -> c().sortDevices(homeId, bizIds(list)));
        }

        @Override
        public void queryRoomDevSceneList(long roomId, IThingResultCallback<RoomInfoBean> callback) {
            Calls.data(callback, () -> {
                RoomBean r = c().room(roomId);
                RoomInfoBean info = new RoomInfoBean();
                info.id = r.roomId;
                info.name = r.name;
                info.iconUrl = r.iconUrl;
                info.displayOrder = r.displayOrder;
                info.deviceList.addAll(r.deviceList);
                info.groupList.addAll(r.groupList);
                java.util.Set<String> ids = new java.util.HashSet<>();
                for (DeviceBean d : r.deviceList) ids.add(d.devId);
                for (GroupBean g : r.groupList) ids.add(String.valueOf(g.id));
                List<com.alibaba.fastjson.JSONObject> saved = c().roomScenes(roomId);
                for (com.alibaba.fastjson.JSONObject s : saved != null ? saved : c().scenesActingOn(homeId, ids)) {
                    RoomInfoBean.SceneInRoom sc = new RoomInfoBean.SceneInRoom();
                    sc.ruleId = s.getString("id");
                    sc.ruleName = s.getString("name");
                    sc.icon = s.getString("coverIcon");
                    sc.background = s.getString("displayColor");
                    sc.enabled = s.getBooleanValue("enabled");
                    info.ruleList.add(sc);
                }
                return info;
            });
        }

        @Override
        public void onDestroy() {
            for (IThingHomeStatusListener l : statusListeners) c().removeHomeListener(homeId, l);
            statusListeners.clear();
        }
    }

    private static final class Room implements IThingRoom {
        private final long roomId;

        Room(long roomId) {
            this.roomId = roomId;
        }

        @Override
        public void updateRoom(String name, IResultCallback callback) {
            Calls.run(callback, () -> c().renameRoom(roomId, name));
        }

        @Override
        public void addDevice(String devId, IResultCallback callback) {
            Calls.run(callback, () -> c().moveDeviceToRoom(devId, roomId));
        }

        @Override
        public void removeDevice(String devId, IResultCallback callback) {
            Calls.run(callback, () -> {
                if (c().device(devId).roomId == roomId) c().moveDeviceToRoom(devId, 0);
            });
        }

        @Override
        public void addGroup(long groupId, IResultCallback callback) {
            Calls.run(callback, () -> c().moveGroupToRoom(groupId, roomId));
        }

        @Override
        public void removeGroup(Long groupId, IResultCallback callback) {
            Calls.run(callback, () -> {
                if (c().group(groupId).roomId == roomId) c().moveGroupToRoom(groupId, 0);
            });
        }

        @Override
        public void addDeviceGroup(List<DeviceAndGroupInRoomBean> list, IResultCallback callback) {
            Calls.run(callback, () -> {
                for (DeviceAndGroupInRoomBean b : list) {
                    if (c().isGroupId(b.id)) c().moveGroupToRoom(Long.parseLong(b.id), roomId);
                    else c().moveDeviceToRoom(b.id, roomId);
                }
            });
        }

        @Override
        public void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback) {
            Calls.run(callback, () -> {
                for (DeviceAndGroupInRoomBean b : list) {
                    if (c().isGroupId(b.id)) {
                        if (c().group(Long.parseLong(b.id)).roomId == roomId) c().moveGroupToRoom(Long.parseLong(b.id), 0);
                    } else if (c().device(b.id).roomId == roomId) {
                        c().moveDeviceToRoom(b.id, 0);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
        }
    }

    public static final IThingHomeDataManager DATA = new IThingHomeDataManager() {
        @Override
        public List<DeviceAndGroupInHomeBean> getHidedDeviceGroupListCache(long homeId) {
            return c().homeOrNull(homeId) == null ? new ArrayList<>() : hiddenBeans(homeId);
        }

        @Override
        public HomeBean getHomeBean(long homeId) {
            return c().homeViewOrNull(homeId);
        }

        @Override
        public boolean hasHomeCacheData(long homeId) {
            return c().homeOrNull(homeId) != null;
        }

        @Override
        public List<RoomBean> getHomeRoomList(long homeId) {
            HomeBean h = c().homeOrNull(homeId);
            return h == null ? new ArrayList<>() : new ArrayList<>(h.rooms);
        }

        @Override
        public List<DeviceBean> getHomeDeviceList(long homeId) {
            return c().devices(homeId);
        }

        @Override
        public List<DeviceBean> getHomeShareDeviceList(long homeId) {
            HomeBean h = c().homeOrNull(homeId);
            return h == null ? new ArrayList<>() : new ArrayList<>(h.sharedDeviceList);
        }

        @Override
        public List<GroupBean> getHomeGroupList(long homeId) {
            return c().groups(homeId);
        }

        @Override
        public DeviceBean getDeviceBean(String devId) {
            return c().deviceForUser(devId);
        }

        @Override
        public DeviceBean getDev(String devId) {
            return c().deviceForUser(devId);
        }

        @Override
        public List<DeviceBean> getSubDeviceBean(String devId) {
            List<DeviceBean> out = new ArrayList<>();
            for (DeviceBean d : c().allDevices()) if (devId != null && devId.equals(d.parentDevId)) out.add(d);
            return out;
        }

        @Override
        public List<DeviceBean> getMeshDeviceList(String meshId) {
            List<DeviceBean> out = new ArrayList<>();
            for (DeviceBean d : c().allDevices()) if (meshId != null && meshId.equals(d.meshId)) out.add(d);
            return out;
        }

        @Override
        public GroupBean getGroupBean(long groupId) {
            return c().groupOrNull(groupId);
        }

        @Override
        public List<DeviceBean> getGroupDeviceList(long groupId) {
            GroupBean g = c().groupOrNull(groupId);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.deviceBeans);
        }

        @Override
        public RoomBean getRoomBean(long roomId) {
            HomeBean h = c().homeOfRoom(roomId);
            if (h != null) for (RoomBean r : h.rooms) if (r.roomId == roomId) return r;
            return null;
        }

        @Override
        public RoomBean getDeviceRoomBean(String devId) {
            return c().roomOfDevice(devId);
        }

        @Override
        public RoomBean getGroupRoomBean(long groupId) {
            GroupBean g = c().groupOrNull(groupId);
            return g == null || g.roomId == 0 ? null : getRoomBean(g.roomId);
        }

        @Override
        public RoomBean getRoomBeanByHomeInDevice(long homeId, String devId) {
            RoomBean r = c().roomOfDevice(devId);
            DeviceBean d = c().deviceOrNull(devId);
            return d != null && d.homeId == homeId ? r : null;
        }

        @Override
        public List<DeviceBean> getRoomDeviceList(long roomId) {
            RoomBean r = getRoomBean(roomId);
            return r == null ? new ArrayList<>() : new ArrayList<>(r.deviceList);
        }

        @Override
        public List<com.calverex.smart.sdk.bean.BlueMeshBean> getHomeBleMeshList(long homeId) {
            return new ArrayList<>();
        }

        @Override
        public List<GroupBean> getRoomGroupList(long roomId) {
            RoomBean r = getRoomBean(roomId);
            return r == null ? new ArrayList<>() : new ArrayList<>(r.groupList);
        }
    };
}
