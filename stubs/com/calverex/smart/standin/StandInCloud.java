// Stand-in for the IoT platform's cloud: an in-process store of the users, homes, rooms, members,
// devices (with their data points), groups, scenes and automations (and a log of their runs) and messages the app creates,
// starting empty. It commands the stand-in devices (StandInDevice) and tells the listeners the app
// registers what changed, on the main thread as the platform's SDK does.
package com.calverex.smart.standin;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeExListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInCloud {

    /** Error codes the cloud answers with. */
    public static final String USER_NOT_EXISTS = "USER_NOT_EXISTS";
    public static final String USER_PASSWD_WRONG = "USER_PASSWD_WRONG";
    public static final String IS_EXISTS = "IS_EXISTS";
    public static final String USER_SESSION_INVALID = "USER_SESSION_INVALID";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String NO_PERMISSION = "PERMISSION_DENIED";

    public static final int MSG_ALARM = 1;
    public static final int MSG_FAMILY = 2;
    public static final int MSG_NOTIFY = 3;

    private static volatile StandInCloud instance;
    private static Object process;
    private static java.lang.reflect.Method currentApplication;

    /**
     * The cloud of this app process. It is in-process, so it starts empty with each run of the app
     * (each new Application object, as each Robolectric test has), and so do the stand-in stores
     * that hang off it.
     */
    public static StandInCloud get() {
        Object app = currentApplication();
        StandInCloud c = instance;
        if (c != null && app == process) return c;
        synchronized (StandInCloud.class) {
            if (instance == null || app != process) {
                process = app;
                instance = new StandInCloud();
                StandInSecurity.clear();
                StandInTimers.clear();
                StandInRestart.clear();
                StandInEvaluation.clear();
                StandInRecommendations.clear();
                StandInRangeFinder.clear();
                StandInOta.clear();
                StandInSensorHistory.clear();
                StandInWeather.clear();
                StandInRoomGroups.clear();
                StandInCards.clear();
                StandInFeedback.clear();
                StandInCloudProjects.clear();
                StandInSocialBindings.clear();
                StandInHomeAssistant.clear();
                StandInDashboard.clear();
                StandInIntelligence.clear();
                StandInLightScenes.clear();
                StandInWifi.clear();
                StandInMessages.MESSAGES.clear();
                StandInPlugins.LOGOUT_LISTENERS.clear();
                StandInPushSettings.clear();
                StandInSecurityCodes.clear();
                StandInDealerCodes.clear();
                StandInCloudBind.clear();
                StandInHosting.clear();
                StandInDeviceRules.clear();
                StandInMaintenance.clear();
                CloudApi.clearUserState();
            }
            return instance;
        }
    }

    /** The process's Application (null before it exists). */
    public static android.app.Application currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (android.app.Application) currentApplication.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static final class Account {
        String password;
        User user;
    }

    /** A member of a home. */
    public static final class Member {
        public long memberId;
        public long homeId;
        public String uid;
        public String name;
        public String account;
        public String countryCode;
        public String headPic;
        public int role;
        public boolean admin;
        /** 1 waiting for the invitee, 2 accepted. */
        public int memberStatus;
    }

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    private final Map<Long, List<Member>> members = new LinkedHashMap<>();
    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private final Map<String, StandInDevice.Kind> kinds = new HashMap<>();
    private final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    /** The devices shared with each user (by uid). */
    private final Map<String, java.util.Set<String>> receivedShares = new HashMap<>();
    /** When a share ends (ms), by devId + "/" + uid; a share with no entry is permanent. */
    private final Map<String, Long> shareEnds = new HashMap<>();
    /** The accounts each user shared devices with (by uid), kept until the user drops them. */
    private final Map<String, java.util.Set<String>> shareContacts = new HashMap<>();
    /** The third-party platforms (client types) each user authorized to reach the account (by uid). */
    private final Map<String, java.util.Set<String>> authorizedPlatforms = new HashMap<>();
    private final Map<String, Map<String, String>> diyHomeConfigs = new HashMap<>();
    /** Each user's DIY pro mode trial rights (status, title, actionUrl) and the pro mode's rights listed to them. */
    private final Map<String, JSONObject> diyHomeRights = new HashMap<>();
    private final Map<String, List<String>> diyProRights = new HashMap<>();
    private final Map<String, JSONObject> scenes = new LinkedHashMap<>();
    /** The scenes' runs, newest first (see runScene). */
    private final List<JSONObject> sceneLogs = new ArrayList<>();
    /** The scenes each room lists, as last saved (rule ids in order); a room never saved has none here. */
    private final Map<Long, List<String>> roomScenes = new HashMap<>();
    private final List<MessageBean> messages = new ArrayList<>();
    private final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    private final Map<Long, List<IGroupListener>> groupListeners = new HashMap<>();
    private final Map<Long, List<IThingHomeStatusListener>> homeListeners = new HashMap<>();
    private final Map<Long, List<IThingHomeRoomInfoChangeExListener>> roomListeners = new HashMap<>();
    private final List<Runnable> sessionListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile User session;
    private volatile long sessionSince;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> inviteCodes = new HashMap<>();

    private StandInCloud() {
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public void post(Runnable r) {
        main.post(r);
    }

    void postDelayed(Runnable r, long delayMillis) {
        main.postDelayed(r, delayMillis);
    }

    // ---- users ----

    private static String key(String countryCode, String account) {
        return (account == null ? "" : account.trim().toLowerCase());
    }

    public synchronized User register(String countryCode, String account, String password, String nickName) {
        if (account == null || account.trim().isEmpty()) throw new CloudException("ACCOUNT_EMPTY", "account is empty");
        if (password == null || password.isEmpty()) throw new CloudException("PASSWORD_EMPTY", "password is empty");
        String k = key(countryCode, account);
        if (accounts.containsKey(k)) throw new CloudException(IS_EXISTS, "the account already exists");
        User u = new User();
        u.uid = "u" + nextId();
        u.username = account.trim();
        if (account.contains("@")) u.email = account.trim(); else u.mobile = account.trim();
        u.phoneCode = countryCode;
        u.countryCode = countryCode;
        u.nickName = nickName != null && !nickName.isEmpty() ? nickName : account.trim();
        u.timezoneId = java.util.TimeZone.getDefault().getID();
        u.registerTime = System.currentTimeMillis();
        u.userAlias = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        // The cloud's public user record of an account it registered (its uid here): no upgrade is due.
        u.publicUser = u.uid;
        // The cloud's region for the country signed up in, with its hosts.
        u.domain = CloudApi.domain(CloudApi.regionOf(countryCode));
        Account a = new Account();
        a.password = password;
        a.user = u;
        accounts.put(k, a);
        return u;
    }

    public synchronized User login(String countryCode, String account, String password) {
        Account a = accounts.get(key(countryCode, account));
        if (a == null) throw new CloudException(USER_NOT_EXISTS, "the account does not exist");
        if (!a.password.equals(password)) throw new CloudException(USER_PASSWD_WRONG, "wrong account or password");
        a.user.sid = UUID.randomUUID().toString();
        session = a.user;
        sessionSince = System.currentTimeMillis();
        return a.user;
    }

    /** Guest (experience) mode: a new account without a password, of user type 8, becomes the session. */
    public synchronized User guestLogin() {
        User u = new User();
        u.uid = "u" + nextId();
        u.username = "guest_" + u.uid;
        u.nickName = u.username;
        u.userType = 8;
        u.timezoneId = java.util.TimeZone.getDefault().getID();
        u.registerTime = System.currentTimeMillis();
        u.sid = UUID.randomUUID().toString();
        session = u;
        sessionSince = System.currentTimeMillis();
        return u;
    }

    public synchronized void changePassword(String countryCode, String account, String newPassword) {
        Account a = accounts.get(key(countryCode, account));
        if (a == null) throw new CloudException(USER_NOT_EXISTS, "the account does not exist");
        a.password = newPassword;
    }

    public synchronized boolean accountExists(String countryCode, String account) {
        return accounts.containsKey(key(countryCode, account));
    }

    public User currentUser() {
        return session;
    }

    public boolean isLogin() {
        return session != null;
    }

    /** Keeps a user the app saved as the session (the SDK's saveUser and loginSuccess). */
    public synchronized void setSession(User user) {
        session = user;
        sessionSince = System.currentTimeMillis();
    }

    /** When the session began: this phone's login time, as its terminal in the account's login list. */
    public long sessionSince() {
        requireUser();
        return sessionSince;
    }

    public User requireUser() {
        User u = session;
        if (u == null) throw new CloudException(USER_SESSION_INVALID, "not logged in");
        return u;
    }

    public synchronized void logout() {
        session = null;
    }

    /** Deletes the logged-in account with its homes. */
    public synchronized void cancelAccount() {
        User u = requireUser();
        for (HomeBean h : new ArrayList<>(homes.values())) {
            if (h.ownerId == uidNumber(u)) dismissHome(h.homeId);
        }
        accounts.values().removeIf(a -> a.user == u);
        session = null;
    }

    /** The platforms the logged-in user authorized: linking one adds its client type, withdrawing removes it. */
    public synchronized java.util.Set<String> authorizedPlatforms() {
        return authorizedPlatforms.computeIfAbsent(requireUser().uid, k -> new java.util.LinkedHashSet<>());
    }

    /** The logged-in user's DIY home settings (code to value); none until a setting is changed. */
    public synchronized Map<String, String> diyHomeConfigs() {
        return diyHomeConfigs.computeIfAbsent(requireUser().uid, k -> new HashMap<>());
    }

    /**
     * The logged-in user's DIY pro mode trial rights: status ("0" a trial to take, "1" taken, "2" over), title and
     * actionUrl; empty (none offered) until a test sets them. Taking the trial needs a bought order, which the billing
     * stand-in never has, so the status never moves on.
     */
    public synchronized JSONObject diyHomeRights() {
        return diyHomeRights.computeIfAbsent(requireUser().uid, k -> new JSONObject());
    }

    /** The pro mode's rights as the DIY home page lists them to the logged-in user; none until a test adds them. */
    public synchronized List<String> diyProRights() {
        return diyProRights.computeIfAbsent(requireUser().uid, k -> new ArrayList<>());
    }

    /** The authorized platforms as the account page lists them: client type, and the type as the name (no names are held). */
    synchronized java.util.List<com.alibaba.fastjson.JSONObject> authorizedPlatformList() {
        java.util.List<com.alibaba.fastjson.JSONObject> list = new ArrayList<>();
        for (String type : authorizedPlatforms()) {
            com.alibaba.fastjson.JSONObject p = new com.alibaba.fastjson.JSONObject();
            p.put("clientType", type);
            p.put("platformName", type);
            list.add(p);
        }
        return list;
    }

    public void addSessionListener(Runnable r) {
        sessionListeners.add(r);
    }

    // ---- homes ----

    private long uidNumber(User u) {
        return Long.parseLong(u.uid.substring(1));
    }

    public synchronized HomeBean createHome(String name, double lon, double lat, String geoName, List<String> rooms) {
        User u = requireUser();
        HomeBean h = new HomeBean();
        h.homeId = nextId();
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geoName = geoName;
        h.admin = true;
        h.role = 2;
        h.homeStatus = 2;
        h.ownerId = uidNumber(u);
        if (rooms != null) for (String r : rooms) addRoom(h, r);
        homes.put(h.homeId, h);
        Member m = new Member();
        m.memberId = nextId();
        m.homeId = h.homeId;
        m.uid = u.uid;
        m.name = u.nickName;
        m.account = u.username;
        m.countryCode = u.countryCode;
        m.role = 2;
        m.admin = true;
        m.memberStatus = 2;
        List<Member> list = new ArrayList<>();
        list.add(m);
        members.put(h.homeId, list);
        return view(h, m);
    }

    private Member memberOf(long homeId, User u) {
        List<Member> list = members.get(homeId);
        if (list != null) for (Member m : list) if (u.uid.equals(m.uid)) return m;
        return null;
    }

    public synchronized List<HomeBean> homes() {
        User u = requireUser();
        List<HomeBean> out = new ArrayList<>();
        for (HomeBean h : homes.values()) {
            Member m = memberOf(h.homeId, u);
            if (m != null) out.add(view(h, m));
        }
        return out;
    }

    /** A home as the logged-in user sees it: their role in it, over the home's live rooms and devices. */
    private HomeBean view(HomeBean h, Member m) {
        HomeBean v = new HomeBean();
        v.homeId = h.homeId;
        v.name = h.name;
        v.geoName = h.geoName;
        v.lon = h.lon;
        v.lat = h.lat;
        v.background = h.background;
        v.ownerId = h.ownerId;
        v.rooms = h.rooms;
        v.deviceList = h.deviceList;
        v.groupList = h.groupList;
        v.sharedDeviceList = h.sharedDeviceList;
        v.sharedGroupList = h.sharedGroupList;
        v.role = m == null ? -1 : m.role;
        v.admin = m != null && m.admin;
        v.homeStatus = m == null ? 0 : m.memberStatus;
        return v;
    }

    /** A home for the logged-in user; one they are not a member of is refused. */
    public synchronized HomeBean homeView(long homeId) {
        HomeBean h = home(homeId);
        Member m = memberOf(homeId, requireUser());
        if (m == null) throw new CloudException(NO_PERMISSION, "not a member of this home");
        return view(h, m);
    }

    /** A home for the logged-in user, or null when there is none or they are not in it. */
    public synchronized HomeBean homeViewOrNull(long homeId) {
        HomeBean h = homes.get(homeId);
        User u = session;
        Member m = h == null || u == null ? null : memberOf(homeId, u);
        return m == null ? null : view(h, m);
    }

    public synchronized HomeBean home(long homeId) {
        HomeBean h = homes.get(homeId);
        if (h == null) throw new CloudException(NOT_FOUND, "no home " + homeId);
        return h;
    }

    public synchronized HomeBean homeOrNull(long homeId) {
        return homes.get(homeId);
    }

    public synchronized void updateHome(long homeId, String name, double lon, double lat, String geoName) {
        HomeBean h = home(homeId);
        requireAdmin(homeId);
        if (name != null) h.name = name;
        h.lon = lon;
        h.lat = lat;
        if (geoName != null) h.geoName = geoName;
    }

    /** Refuses (NO_PERMISSION) a user who is not an administrator of the home. */
    synchronized void requireAdmin(long homeId) {
        Member m = memberOf(homeId, requireUser());
        if (m == null || !m.admin) throw new CloudException(NO_PERMISSION, "not an administrator of this home");
    }

    public synchronized void dismissHome(long homeId) {
        HomeBean h = home(homeId);
        for (DeviceBean d : new ArrayList<>(h.deviceList)) removeDevice(d.devId);
        for (GroupBean g : new ArrayList<>(h.groupList)) dismissGroup(g.id);
        scenes.values().removeIf(s -> s.getLongValue("ownerId") == homeId);
        homes.remove(homeId);
        members.remove(homeId);
        homeListeners.remove(homeId);
        roomListeners.remove(homeId);
    }

    private final Map<Long, java.util.Set<String>> hidden = new HashMap<>();

    /** Hides (or shows again) devices and groups, by id, from a home's lists. */
    public synchronized void setHidden(long homeId, List<String> ids, boolean hide) {
        home(homeId);
        java.util.Set<String> set = hidden.computeIfAbsent(homeId, k -> new java.util.LinkedHashSet<>());
        for (String id : ids) {
            if (deviceOrNull(id) == null && groupOrNull(parseId(id)) == null) throw new CloudException(NOT_FOUND, "no device or group " + id);
            if (hide) set.add(id); else set.remove(id);
        }
    }

    public synchronized List<String> hidden(long homeId) {
        return new ArrayList<>(hidden.getOrDefault(homeId, java.util.Collections.emptySet()));
    }

    public synchronized boolean isGroupId(String id) {
        return deviceOrNull(id) == null && groupOrNull(parseId(id)) != null;
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Orders a home's devices and groups as the ids say; the others follow. */
    public synchronized void sortDevices(long homeId, List<String> ids) {
        HomeBean h = home(homeId);
        List<DeviceBean> devs = new ArrayList<>();
        List<GroupBean> grps = new ArrayList<>();
        for (String id : ids) {
            DeviceBean d = deviceOrNull(id);
            if (d != null && h.deviceList.contains(d)) devs.add(d);
            GroupBean g = d == null ? groupOrNull(parseId(id)) : null;
            if (g != null && h.groupList.contains(g)) grps.add(g);
        }
        for (DeviceBean d : h.deviceList) if (!devs.contains(d)) devs.add(d);
        for (GroupBean g : h.groupList) if (!grps.contains(g)) grps.add(g);
        h.deviceList.clear();
        h.deviceList.addAll(devs);
        h.groupList.clear();
        h.groupList.addAll(grps);
    }

    /** The scenes of a home whose actions act on any of these devices or groups. */
    public synchronized List<JSONObject> scenesActingOn(long homeId, java.util.Set<String> entityIds) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : scenes(homeId)) {
            JSONArray actions = s.getJSONArray("actions");
            for (int i = 0; actions != null && i < actions.size(); i++) {
                if (entityIds.contains(actions.getJSONObject(i).getString("entityId"))) {
                    out.add(s);
                    break;
                }
            }
        }
        return out;
    }

    // ---- rooms ----

    private RoomBean addRoom(HomeBean h, String name) {
        RoomBean r = new RoomBean();
        r.roomId = nextId();
        r.name = name;
        r.displayOrder = h.rooms.size();
        h.rooms.add(r);
        return r;
    }

    public synchronized RoomBean addRoom(long homeId, String name) {
        RoomBean r = addRoom(home(homeId), name);
        for (IThingHomeRoomInfoChangeExListener l : listeners(roomListeners, homeId)) post(() -> l.onRoomAdd(String.valueOf(homeId), r.roomId));
        return r;
    }

    public synchronized HomeBean homeOfRoom(long roomId) {
        for (HomeBean h : homes.values()) for (RoomBean r : h.rooms) if (r.roomId == roomId) return h;
        return null;
    }

    public synchronized RoomBean room(long roomId) {
        HomeBean h = homeOfRoom(roomId);
        if (h == null) throw new CloudException(NOT_FOUND, "no room " + roomId);
        for (RoomBean r : h.rooms) if (r.roomId == roomId) return r;
        return null;
    }

    public synchronized void renameRoom(long roomId, String name) {
        room(roomId).name = name;
        for (IThingHomeRoomInfoChangeExListener l : listeners(roomListeners, homeOfRoom(roomId).homeId)) post(() -> l.onRoomNameChanged(roomId, name));
    }

    public synchronized void sortRooms(long homeId, List<Long> roomIds) {
        HomeBean h = home(homeId);
        List<RoomBean> sorted = new ArrayList<>();
        for (Long id : roomIds) for (RoomBean r : h.rooms) if (r.roomId == id) sorted.add(r);
        for (RoomBean r : h.rooms) if (!sorted.contains(r)) sorted.add(r);
        for (int i = 0; i < sorted.size(); i++) sorted.get(i).displayOrder = i;
        h.rooms.clear();
        h.rooms.addAll(sorted);
        for (IThingHomeRoomInfoChangeExListener l : listeners(roomListeners, homeId)) post(l::onRoomOrderChanged);
    }

    public synchronized void removeRoom(long homeId, long roomId) {
        HomeBean h = home(homeId);
        for (Iterator<RoomBean> it = h.rooms.iterator(); it.hasNext(); ) {
            RoomBean r = it.next();
            if (r.roomId == roomId) {
                for (DeviceBean d : r.deviceList) d.roomId = 0;
                for (GroupBean g : r.groupList) g.roomId = 0;
                it.remove();
                for (IThingHomeRoomInfoChangeExListener l : listeners(roomListeners, homeId)) post(() -> l.onRoomDelete(String.valueOf(homeId), roomId));
                return;
            }
        }
        throw new CloudException(NOT_FOUND, "no room " + roomId);
    }

    /** Puts a device (or, with a group id, a group) into a room, out of the room it was in. */
    public synchronized void moveDeviceToRoom(String devId, long roomId) {
        DeviceBean d = device(devId);
        HomeBean h = home(d.homeId);
        for (RoomBean r : h.rooms) r.deviceList.remove(d);
        d.roomId = 0;
        if (roomId != 0) {
            RoomBean r = room(roomId);
            r.deviceList.add(d);
            d.roomId = roomId;
        }
        notifyDevInfo(devId);
    }

    public synchronized void moveGroupToRoom(long groupId, long roomId) {
        GroupBean g = group(groupId);
        HomeBean h = home(g.homeId);
        for (RoomBean r : h.rooms) r.groupList.remove(g);
        g.roomId = 0;
        if (roomId != 0) {
            room(roomId).groupList.add(g);
            g.roomId = roomId;
        }
    }

    public synchronized RoomBean roomOfDevice(String devId) {
        DeviceBean d = devices.get(devId);
        if (d == null || d.roomId == 0) return null;
        HomeBean h = homes.get(d.homeId);
        if (h != null) for (RoomBean r : h.rooms) if (r.roomId == d.roomId) return r;
        return null;
    }

    // ---- members ----

    public synchronized Member addMember(long homeId, String name, String countryCode, String account, int role, boolean admin) {
        HomeBean h = home(homeId);
        requireAdmin(homeId);
        Member m = new Member();
        m.memberId = nextId();
        m.homeId = homeId;
        m.name = name;
        m.account = account;
        m.countryCode = countryCode;
        m.role = role;
        m.admin = admin || role >= 1;
        m.memberStatus = 1;
        Account a = account == null ? null : accounts.get(key(countryCode, account));
        if (a != null) {
            m.uid = a.user.uid;
            addMessage(a.user.uid, MSG_FAMILY, "Home invitation", requireUser().nickName + " invited you to join the home " + h.name, homeId, null);
        }
        members.get(homeId).add(m);
        return m;
    }

    public synchronized List<Member> members(long homeId) {
        home(homeId);
        List<Member> list = members.get(homeId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized Member member(long memberId) {
        for (List<Member> list : members.values()) for (Member m : list) if (m.memberId == memberId) return m;
        throw new CloudException(NOT_FOUND, "no member " + memberId);
    }

    public synchronized void updateMember(long memberId, String name, int role, boolean admin) {
        Member m = member(memberId);
        requireAdmin(m.homeId);
        if (name != null) m.name = name;
        m.role = role;
        m.admin = admin;
    }

    public synchronized void removeMember(long memberId) {
        Member m = member(memberId);
        User u = requireUser();
        if (!u.uid.equals(m.uid)) requireAdmin(m.homeId);
        members.get(m.homeId).remove(m);
    }

    /** The invitee accepts (or refuses) joining a home. */
    public synchronized void processInvitation(long homeId, boolean accept) {
        Member m = memberOf(homeId, requireUser());
        if (m == null) throw new CloudException(NOT_FOUND, "no invitation to home " + homeId);
        if (accept) m.memberStatus = 2; else members.get(homeId).remove(m);
    }

    /** An admin's invitation code: eight letters and digits that let another account join the home. */
    public synchronized String createInvitationCode(long homeId) {
        home(homeId);
        requireAdmin(homeId);
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        java.security.SecureRandom random = new java.security.SecureRandom();
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            code = b.toString();
        } while (inviteCodes.containsKey(code));
        inviteCodes.put(code, homeId);
        return code;
    }

    /** The signed-in user joins the home that issued the code, as an ordinary member. */
    public synchronized void joinByInvitationCode(String code) {
        User u = requireUser();
        Long homeId = code == null ? null : inviteCodes.get(code);
        if (homeId == null || !homes.containsKey(homeId)) throw new CloudException("INVITE_CODE_INVALID", "unknown invitation code");
        Member m = memberOf(homeId, u);
        if (m == null) {
            m = new Member();
            m.memberId = nextId();
            m.homeId = homeId;
            m.uid = u.uid;
            m.name = u.nickName;
            m.account = u.username;
            m.countryCode = u.countryCode;
            members.get(homeId).add(m);
        }
        m.memberStatus = 2;
    }

    // ---- devices ----

    /** Stand-in devices in pairing range: one of each kind that is not bound to a home yet. */
    public synchronized List<StandInDevice.Kind> devicesInRange() {
        List<StandInDevice.Kind> out = new ArrayList<>();
        for (StandInDevice.Kind k : StandInDevice.Kind.values()) {
            boolean bound = false;
            for (DeviceBean d : devices.values()) if (kinds.get(d.devId) == k && homes.containsKey(d.homeId)) bound = true;
            if (!bound) out.add(k);
        }
        return out;
    }

    public synchronized String newPairingToken(long homeId) {
        home(homeId);
        String token = "tk" + nextId();
        tokens.put(token, String.valueOf(homeId));
        return token;
    }

    public synchronized long homeOfToken(String token) {
        String h = tokens.get(token);
        if (h == null) throw new CloudException("TOKEN_INVALID", "unknown pairing token");
        return Long.parseLong(h);
    }

    /** Binds a stand-in device of a kind to a home, as a finished pairing does. */
    public synchronized DeviceBean bindDevice(long homeId, StandInDevice.Kind kind) {
        HomeBean h = home(homeId);
        DeviceBean d = new DeviceBean();
        d.devId = "sd" + nextId();
        d.uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        d.mac = String.format("02:00:00:%02x:%02x:%02x", (int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255));
        d.localKey = UUID.randomUUID().toString().substring(0, 16);
        d.name = kind.defaultName;
        d.productId = kind.productId();
        d.category = kind.category;
        d.categoryCode = "wf_" + kind.category;
        d.homeId = homeId;
        d.time = System.currentTimeMillis() / 1000;
        d.timezoneId = java.util.TimeZone.getDefault().getID();
        d.supportGroup = kind == StandInDevice.Kind.LIGHT || kind == StandInDevice.Kind.PLUG;
        // The Wi-Fi devices (all but the sensor) can check their network: base attribute bit 0x400.
        d.baseAttribute = kind == StandInDevice.Kind.SENSOR ? 0 : 0x400;
        d.otaUpgradeModes.add("0");
        d.productBean = product(kind);
        List<SchemaBean> schema = StandInDevice.schema(kind);
        for (SchemaBean b : schema) d.schemaMap.put(b.id, b);
        d.schema = JSON.toJSONString(schema);
        d.dps.putAll(StandInDevice.initialDps(kind));
        // It joins the phone's network, where the LAN discovery finds it while it is online.
        d.isLocalOnline = true;
        kinds.put(d.devId, kind);
        devices.put(d.devId, d);
        h.deviceList.add(d);
        final String devId = d.devId;
        for (IThingHomeStatusListener l : listeners(homeListeners, homeId)) post(() -> l.onDeviceAdded(devId));
        return d;
    }

    public ProductBean product(StandInDevice.Kind kind) {
        ProductBean p = new ProductBean();
        p.id = kind.productId();
        p.category = kind.category;
        p.categoryCode = "wf_" + kind.category;
        p.name = kind.defaultName;
        p.schema = JSON.toJSONString(StandInDevice.schema(kind));
        for (SchemaBean b : StandInDevice.schema(kind)) p.schemaMap.put(b.id, b);
        return p;
    }

    public synchronized ProductBean productOrNull(String productId) {
        for (StandInDevice.Kind k : StandInDevice.Kind.values()) if (k.productId().equals(productId)) return product(k);
        return null;
    }

    public synchronized StandInDevice.Kind kindOf(String devId) {
        return kinds.get(devId);
    }

    public synchronized DeviceBean device(String devId) {
        DeviceBean d = devices.get(devId);
        if (d == null) throw new CloudException(NOT_FOUND, "no device " + devId);
        return d;
    }

    public synchronized DeviceBean deviceOrNull(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    /**
     * A device as the logged-in user gets it: one shared with them comes as their own copy (the same
     * data, dps included) marked shared; any other is the store's own.
     */
    public synchronized DeviceBean deviceForUser(String devId) {
        DeviceBean d = deviceOrNull(devId);
        if (d == null || session == null || !receivedShares.getOrDefault(session.uid, Collections.emptySet()).contains(devId)) return d;
        DeviceBean copy = new DeviceBean();
        try {
            for (java.lang.reflect.Field f : DeviceBean.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(copy, f.get(d));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        copy.isShare = true;
        return copy;
    }

    public synchronized List<DeviceBean> devices(long homeId) {
        HomeBean h = homes.get(homeId);
        return h == null ? new ArrayList<>() : new ArrayList<>(h.deviceList);
    }

    public synchronized List<DeviceBean> allDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized void renameDevice(String devId, String name) {
        device(devId).name = name;
        notifyDevInfo(devId);
    }

    /** Sets (or, with null, clears) the icon the user gave a device; answers it. */
    public synchronized String setDeviceIcon(String devId, String iconUrl) {
        device(devId).iconUrl = iconUrl;
        notifyDevInfo(devId);
        return iconUrl;
    }

    /** Sets the icon the user gave a group; answers it. */
    public synchronized String setGroupIcon(long groupId, String iconUrl) {
        group(groupId).iconUrl = iconUrl;
        return iconUrl;
    }

    public synchronized void removeDevice(String devId) {
        DeviceBean d = device(devId);
        HomeBean h = homes.get(d.homeId);
        if (h != null) {
            h.deviceList.remove(d);
            for (RoomBean r : h.rooms) r.deviceList.remove(d);
        }
        for (GroupBean g : groups.values()) {
            g.devIds.remove(devId);
            g.deviceBeans.remove(d);
            g.deviceNum = g.devIds.size();
        }
        StandInDeviceLinks.remove(devId);
        devices.remove(devId);
        kinds.remove(devId);
        for (IDevListener l : listeners(devListeners, devId)) post(() -> l.onRemoved(devId));
        devListeners.remove(devId);
        if (h != null) for (IThingHomeStatusListener l : listeners(homeListeners, h.homeId)) post(() -> l.onDeviceRemoved(devId));
    }

    /** A device now runs this firmware version (an upgrade ended). */
    public synchronized void setFirmwareVersion(String devId, String version) {
        device(devId).verSw = version;
        notifyDevInfo(devId);
    }

    private void notifyDevInfo(String devId) {
        for (IDevListener l : listeners(devListeners, devId)) post(() -> l.onDevInfoUpdate(devId));
    }

    /**
     * Sends a data point command to a device. The device changes its state and reports the changed
     * data points back to the registered listeners; an alarm it raises becomes a message, and
     * automations whose conditions now hold run.
     */
    public void publishDps(String devId, Map<String, Object> dps) {
        Map<String, Object> changed;
        Map<String, Object> before;
        DeviceBean d;
        synchronized (this) {
            d = device(devId);
            if (!d.isOnline) throw new CloudException("DEVICE_OFFLINE", "the device is offline");
            before = new LinkedHashMap<>(d.dps);
            changed = StandInDevice.apply(kinds.get(devId), d.dps, dps);
            long now = System.currentTimeMillis();
            for (String k : changed.keySet()) d.dpsTime.put(k, now);
            String alarm = StandInDevice.alarmOf(kinds.get(devId), changed);
            if (alarm != null) {
                for (Member m : members(d.homeId)) {
                    if (m.uid != null) addMessage(m.uid, MSG_ALARM, d.name, alarm, d.homeId, devId);
                }
            }
        }
        report(devId, changed);
        // Automations start from values that really changed; a chain of automations stops after
        // a few steps so that two rules can't drive each other forever.
        Map<String, Object> moved = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : changed.entrySet()) {
            if (!String.valueOf(e.getValue()).equals(String.valueOf(before.get(e.getKey())))) moved.put(e.getKey(), e.getValue());
        }
        // Linked devices (double control) and multi-control groups follow the switches that moved.
        Map<String, Map<String, Object>> followers = StandInDeviceLinks.follow(devId, moved);
        for (Map.Entry<String, Map<String, Object>> f : StandInMultiControl.follow(devId, moved).entrySet()) {
            followers.computeIfAbsent(f.getKey(), k -> new LinkedHashMap<>()).putAll(f.getValue());
        }
        for (Map.Entry<String, Map<String, Object>> f : followers.entrySet()) {
            DeviceBean t = deviceOrNull(f.getKey());
            if (t == null || !t.isOnline) continue;
            Map<String, Object> diff = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : f.getValue().entrySet()) {
                if (!String.valueOf(e.getValue()).equals(String.valueOf(t.dps.get(e.getKey())))) diff.put(e.getKey(), e.getValue());
            }
            if (!diff.isEmpty()) publishDps(f.getKey(), diff);
        }
        if (moved.isEmpty() || AUTOMATION_DEPTH.get() >= 8) return;
        AUTOMATION_DEPTH.set(AUTOMATION_DEPTH.get() + 1);
        try {
            runAutomations(d, moved);
        } finally {
            AUTOMATION_DEPTH.set(AUTOMATION_DEPTH.get() - 1);
        }
    }

    /**
     * A device reports readings of its own (read-only data points, such as a sensor's temperature): its state takes
     * them, its listeners hear them, and the cloud logs a sensor's readings (StandInSensorHistory).
     */
    public void deviceReports(String devId, Map<String, Object> dps) {
        synchronized (this) {
            DeviceBean d = device(devId);
            long now = System.currentTimeMillis();
            d.dps.putAll(dps);
            for (String k : dps.keySet()) d.dpsTime.put(k, now);
            if (kinds.get(devId) == StandInDevice.Kind.SENSOR) StandInSensorHistory.record(devId, StandInDevice.Kind.SENSOR, dps, now);
        }
        report(devId, new LinkedHashMap<>(dps));
    }

    private static final ThreadLocal<Integer> AUTOMATION_DEPTH = ThreadLocal.withInitial(() -> 0);

    public void publishDps(String devId, String dpsJson) {
        publishDps(devId, JSON.parseObject(dpsJson));
    }

    /** Asks a device for data points (all when dpId is null): it reports their values to its listeners. */
    public void queryDps(String devId, String dpId) {
        Map<String, Object> values = new LinkedHashMap<>();
        synchronized (this) {
            DeviceBean d = device(devId);
            if (dpId == null) values.putAll(d.dps);
            else if (d.dps.containsKey(dpId)) values.put(dpId, d.dps.get(dpId));
            else throw new CloudException("DP_NOT_EXIST", "no data point " + dpId);
        }
        report(devId, values);
    }

    private void report(String devId, Map<String, Object> changed) {
        if (changed.isEmpty()) return;
        final String json = JSON.toJSONString(changed);
        for (IDevListener l : listeners(devListeners, devId)) post(() -> l.onDpUpdate(devId, json));
        synchronized (this) {
            for (GroupBean g : groups.values()) {
                if (g.devIds.contains(devId)) {
                    g.dps.putAll(changed);
                    final long gid = g.id;
                    for (IGroupListener l : listeners(groupListeners, gid)) post(() -> l.onDpUpdate(gid, json));
                }
            }
        }
    }

    private synchronized <K, T> List<T> listeners(Map<K, List<T>> map, K key) {
        List<T> l = map.get(key);
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    public synchronized void addDevListener(String devId, IDevListener l) {
        devListeners.computeIfAbsent(devId, k -> new ArrayList<>()).add(l);
    }

    public synchronized void removeDevListener(String devId, IDevListener l) {
        List<IDevListener> list = devListeners.get(devId);
        if (list != null) list.remove(l);
    }

    public synchronized void addGroupListener(long groupId, IGroupListener l) {
        groupListeners.computeIfAbsent(groupId, k -> new ArrayList<>()).add(l);
    }

    public synchronized void removeGroupListener(long groupId, IGroupListener l) {
        List<IGroupListener> list = groupListeners.get(groupId);
        if (list != null) list.remove(l);
    }

    public synchronized void addHomeListener(long homeId, IThingHomeStatusListener l) {
        homeListeners.computeIfAbsent(homeId, k -> new ArrayList<>()).add(l);
    }

    public synchronized void removeHomeListener(long homeId, IThingHomeStatusListener l) {
        List<IThingHomeStatusListener> list = homeListeners.get(homeId);
        if (list != null) list.remove(l);
    }

    public synchronized void addRoomInfoListener(long homeId, IThingHomeRoomInfoChangeExListener l) {
        roomListeners.computeIfAbsent(homeId, k -> new ArrayList<>()).add(l);
    }

    // ---- groups ----

    public synchronized GroupBean createGroup(long homeId, String productId, String name, List<String> devIds) {
        HomeBean h = home(homeId);
        if (devIds == null || devIds.isEmpty()) throw new CloudException("GROUP_EMPTY", "a group needs devices");
        GroupBean g = new GroupBean();
        g.id = nextId();
        g.name = name;
        g.productId = productId;
        g.homeId = homeId;
        g.time = System.currentTimeMillis() / 1000;
        setGroupDevices(g, devIds);
        groups.put(g.id, g);
        h.groupList.add(g);
        final long gid = g.id;
        for (IThingHomeStatusListener l : listeners(homeListeners, homeId)) post(() -> l.onGroupAdded(gid));
        return g;
    }

    private void setGroupDevices(GroupBean g, List<String> devIds) {
        g.devIds.clear();
        g.deviceBeans.clear();
        for (String id : devIds) {
            DeviceBean d = device(id);
            if (g.productId == null) g.productId = d.productId;
            if (!d.productId.equals(g.productId)) throw new CloudException("GROUP_PRODUCT_MISMATCH", "devices of another product");
            g.devIds.add(id);
            g.deviceBeans.add(d);
            if (g.iconUrl == null) g.iconUrl = d.iconUrl;
            if (g.dps.isEmpty()) g.dps.putAll(d.dps);
        }
        g.deviceNum = g.devIds.size();
        g.category = devIds.isEmpty() ? null : device(devIds.get(0)).category;
    }

    public synchronized void updateGroupDevices(long groupId, List<String> devIds) {
        GroupBean g = group(groupId);
        setGroupDevices(g, devIds);
        for (IGroupListener l : listeners(groupListeners, groupId)) post(() -> l.onGroupInfoUpdate(groupId));
    }

    public synchronized GroupBean group(long groupId) {
        GroupBean g = groups.get(groupId);
        if (g == null) throw new CloudException(NOT_FOUND, "no group " + groupId);
        return g;
    }

    public synchronized GroupBean groupOrNull(long groupId) {
        return groups.get(groupId);
    }

    public synchronized List<GroupBean> groups(long homeId) {
        HomeBean h = homes.get(homeId);
        return h == null ? new ArrayList<>() : new ArrayList<>(h.groupList);
    }

    public synchronized void renameGroup(long groupId, String name) {
        group(groupId).name = name;
        for (IGroupListener l : listeners(groupListeners, groupId)) post(() -> l.onGroupInfoUpdate(groupId));
    }

    public synchronized void dismissGroup(long groupId) {
        GroupBean g = group(groupId);
        groups.remove(groupId);
        HomeBean h = homes.get(g.homeId);
        if (h != null) {
            h.groupList.remove(g);
            for (RoomBean r : h.rooms) r.groupList.remove(g);
            for (IThingHomeStatusListener l : listeners(homeListeners, h.homeId)) post(() -> l.onGroupRemoved(groupId));
        }
        for (IGroupListener l : listeners(groupListeners, groupId)) post(() -> l.onGroupRemoved(groupId));
        groupListeners.remove(groupId);
    }

    /** Sends a command to every device of a group. */
    public void publishGroupDps(long groupId, Map<String, Object> dps) {
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(group(groupId).devIds);
        }
        for (String id : ids) publishDps(id, dps);
    }

    // ---- scenes and automations ----

    /**
     * Saves a scene (a tap-to-run scene when it has no conditions, else an automation) as the app
     * describes it: its "actions" each name a device ("entityId") and an "executorProperty" of data
     * points, or a group with "deviceGroupDpIssue", or another rule with "ruleEnable"/"ruleDisable"/
     * "ruleTrigger"; its "conditions" each name a device and an "expr" [["$dpId", "==", value]].
     */
    public synchronized JSONObject saveScene(long homeId, JSONObject scene) {
        home(homeId);
        JSONObject s = scene == null ? new JSONObject() : (JSONObject) JSON.parse(scene.toJSONString());
        String id = s.getString("id");
        if (id == null || id.isEmpty() || !scenes.containsKey(id)) {
            id = "sc" + nextId();
            s.put("id", id);
            if (!s.containsKey("enabled")) s.put("enabled", true);
        } else if (!s.containsKey("enabled")) {
            s.put("enabled", scenes.get(id).getBooleanValue("enabled"));
        }
        s.put("ownerId", homeId);
        if (!s.containsKey("actions")) s.put("actions", new JSONArray());
        if (!s.containsKey("conditions")) s.put("conditions", new JSONArray());
        scenes.put(id, s);
        return s;
    }

    public synchronized List<JSONObject> scenes(long homeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : scenes.values()) if (s.getLongValue("ownerId") == homeId) out.add(markState(s));
        return out;
    }

    public synchronized JSONObject scene(String id) {
        JSONObject s = scenes.get(id);
        if (s == null) throw new CloudException(NOT_FOUND, "no scene " + id);
        return markState(s);
    }

    /**
     * A scene's state ("outOfWork"): 1 (invalid) when it names devices (device conditions, and actions on a device's
     * data points, as runScene tells them) and every one of them is gone, else 0.
     */
    private JSONObject markState(JSONObject s) {
        List<String> ids = new ArrayList<>();
        JSONArray conditions = s.getJSONArray("conditions");
        if (conditions != null) for (int i = 0; i < conditions.size(); i++) {
            JSONObject c = conditions.getJSONObject(i);
            if (c.getIntValue("entityType") == 1 && c.getString("entityId") != null) ids.add(c.getString("entityId"));
        }
        JSONArray actions = s.getJSONArray("actions");
        if (actions != null) for (int i = 0; i < actions.size(); i++) {
            JSONObject a = actions.getJSONObject(i);
            String exec = a.getString("actionExecutor");
            boolean onDevice = exec == null || !(exec.startsWith("rule") || "deviceGroupDpIssue".equals(exec) || "delay".equals(exec));
            if (onDevice && a.getJSONObject("executorProperty") != null && a.getString("entityId") != null) ids.add(a.getString("entityId"));
        }
        boolean gone = !ids.isEmpty();
        for (String id : ids) if (devices.containsKey(id)) gone = false;
        s.put("outOfWork", gone ? 1 : 0);
        return s;
    }

    public synchronized void enableScene(String id, boolean enabled) {
        scene(id).put("enabled", enabled);
    }

    public synchronized void deleteScene(String id) {
        scene(id);
        scenes.remove(id);
    }

    public synchronized void sortScenes(long homeId, List<String> ids) {
        Map<String, JSONObject> sorted = new LinkedHashMap<>();
        for (String id : ids) if (scenes.containsKey(id)) sorted.put(id, scenes.get(id));
        for (Map.Entry<String, JSONObject> e : scenes.entrySet()) sorted.putIfAbsent(e.getKey(), e.getValue());
        scenes.clear();
        scenes.putAll(sorted);
    }

    /** Keeps these scenes, in this order, as the room's scenes; each must be a scene of the room's home. */
    public synchronized void saveRoomScenes(long homeId, long roomId, List<String> ruleIds) {
        room(roomId);
        for (String id : ruleIds) {
            if (scene(id).getLongValue("ownerId") != homeId) throw new CloudException(NOT_FOUND, "no scene " + id + " in home " + homeId);
        }
        roomScenes.put(roomId, new ArrayList<>(ruleIds));
    }

    /** Adds these scenes to each of these rooms' saved scenes, after those it lists. */
    public synchronized void addScenesToRooms(long homeId, List<String> ruleIds, List<String> roomIds) {
        for (String room : roomIds) {
            long roomId = Long.parseLong(room);
            List<String> ids = new ArrayList<>(roomScenes.getOrDefault(roomId, new ArrayList<>()));
            for (String id : ruleIds) if (!ids.contains(id)) ids.add(id);
            saveRoomScenes(homeId, roomId, ids);
        }
    }

    /** The room's saved scenes that still exist, in order; null when the room's scenes were never saved. */
    public synchronized List<JSONObject> roomScenes(long roomId) {
        List<String> ids = roomScenes.get(roomId);
        if (ids == null) return null;
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) if (scenes.containsKey(id)) out.add(scenes.get(id));
        return out;
    }

    /** Runs a scene's actions on the devices (a tap on it). */
    public void runScene(String id) {
        runScene(id, "manual", null);
    }

    /**
     * Runs a scene's actions on the devices, set off by a tap ("manual"), a device's report ("device") or another
     * scene ("scene", named triggerName), and logs the run (sceneLogs): a failed action ends the run, logged failed.
     */
    private void runScene(String id, String trigger, String triggerName) {
        JSONArray actions;
        JSONObject log = new JSONObject();
        synchronized (this) {
            JSONObject s = scene(id);
            actions = s.getJSONArray("actions");
            log.put("eventId", "ev" + nextId());
            log.put("ruleId", id);
            log.put("ruleName", s.getString("name"));
            log.put("homeId", s.getLongValue("ownerId"));
            JSONArray conditions = s.getJSONArray("conditions");
            log.put("type", conditions == null || conditions.isEmpty() ? 1 : 2);
            log.put("execTime", System.currentTimeMillis());
            log.put("trigger", trigger);
            log.put("triggerName", triggerName);
            log.put("actions", new JSONArray());
            sceneLogs.add(0, log);
        }
        String sceneName = log.getString("ruleName");
        boolean ok = false;
        try {
            for (int i = 0; i < actions.size(); i++) {
                JSONObject a = actions.getJSONObject(i);
                String exec = a.getString("actionExecutor");
                String entity = a.getString("entityId");
                JSONObject prop = a.getJSONObject("executorProperty");
                JSONObject done = new JSONObject();
                done.put("actionExecutor", exec);
                done.put("entityId", entity);
                done.put("entityName", a.getString("entityName"));
                synchronized (this) {
                    log.getJSONArray("actions").add(done);
                    if (done.getString("entityName") == null && entity != null) {
                        DeviceBean d = devices.get(entity);
                        JSONObject rule = scenes.get(entity);
                        done.put("entityName", d != null ? d.name : rule != null ? rule.getString("name") : entity);
                    }
                }
                try {
                    if ("ruleEnable".equals(exec) || "ruleDisable".equals(exec)) {
                        enableScene(entity, "ruleEnable".equals(exec));
                    } else if ("ruleTrigger".equals(exec)) {
                        runScene(entity, "scene", sceneName);
                    } else if ("deviceGroupDpIssue".equals(exec) && prop != null) {
                        publishGroupDps(Long.parseLong(entity), prop);
                    } else if (prop != null && entity != null) {
                        publishDps(entity, prop);
                    }
                    done.put("status", 1);
                } catch (CloudException e) {
                    done.put("status", 0);
                    done.put("errorMsg", e.getMessage());
                    throw e;
                }
            }
            ok = true;
        } finally {
            synchronized (this) {
                log.put("status", ok ? 1 : 0);
            }
        }
    }

    /**
     * API thing.m.linkage.log.list (ours): a home's scene runs, newest first, from offset on, at most limit of them;
     * "totalCount" counts them all.
     */
    public synchronized JSONObject sceneLogs(long homeId, int offset, int limit) {
        requireUser();
        home(homeId);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject log : sceneLogs) if (log.getLongValue("homeId") == homeId) mine.add(log);
        JSONArray page = new JSONArray();
        for (int i = Math.max(offset, 0); i < mine.size() && page.size() < limit; i++) page.add(JSON.parse(mine.get(i).toJSONString()));
        JSONObject out = new JSONObject();
        out.put("datas", page);
        out.put("totalCount", mine.size());
        return out;
    }

    /** API thing.m.linkage.log.detail (ours): one scene run of the home, with what each action did. */
    public synchronized JSONObject sceneLog(long homeId, String eventId) {
        requireUser();
        for (JSONObject log : sceneLogs) {
            if (log.getString("eventId").equals(eventId) && log.getLongValue("homeId") == homeId) {
                return (JSONObject) JSON.parse(log.toJSONString());
            }
        }
        throw new CloudException(NOT_FOUND, "no scene log " + eventId);
    }

    private void runAutomations(DeviceBean d, Map<String, Object> changed) {
        List<String> due = new ArrayList<>();
        synchronized (this) {
            for (JSONObject s : scenes.values()) {
                JSONArray conds = s.getJSONArray("conditions");
                if (!s.getBooleanValue("enabled") || conds == null || conds.isEmpty()) continue;
                boolean touched = false;
                boolean all = true;
                boolean any = false;
                for (int i = 0; i < conds.size(); i++) {
                    JSONObject c = conds.getJSONObject(i);
                    JSONArray expr = c.getJSONArray("expr");
                    if (expr == null || expr.isEmpty() || !d.devId.equals(c.getString("entityId"))) {
                        all = false;
                        continue;
                    }
                    JSONArray e = expr.get(0) instanceof JSONArray ? expr.getJSONArray(0) : expr;
                    String dp = e.getString(0).replace("$dp", "");
                    if (changed.containsKey(dp)) touched = true;
                    boolean holds = holds(d.dps.get(dp), e.getString(1), e.get(2));
                    all &= holds;
                    any |= holds;
                }
                boolean matchAll = s.getIntValue("matchType") != 2;
                if (touched && (matchAll ? all : any)) due.add(s.getString("id"));
            }
        }
        for (String id : due) {
            try {
                runScene(id, "device", d.name);
            } catch (CloudException e) {
                // A failed automation action does not undo the report that set it off.
                android.util.Log.w("StandInCloud", "automation " + id + " failed: " + e.code);
            }
        }
    }

    private static boolean holds(Object value, String op, Object expected) {
        if (value == null) return false;
        if (value instanceof Number && expected instanceof Number) {
            double a = ((Number) value).doubleValue();
            double b = ((Number) expected).doubleValue();
            switch (op) {
                case ">": return a > b;
                case "<": return a < b;
                case ">=": return a >= b;
                case "<=": return a <= b;
                case "!=": return a != b;
                default: return a == b;
            }
        }
        boolean eq = String.valueOf(value).equals(String.valueOf(expected));
        return "!=".equals(op) != eq;
    }

    // ---- messages ----

    public synchronized MessageBean addMessage(String uid, int type, String title, String content, long homeId, String devId) {
        MessageBean m = new MessageBean();
        m.id = String.valueOf(nextId());
        m.uid = uid;
        m.msgType = type;
        m.msgTypeContent = title;
        m.msgContent = content;
        m.time = System.currentTimeMillis() / 1000;
        m.dateTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        m.hasNotRead = true;
        m.msgSrcId = devId;
        m.alarmType = type == MSG_ALARM ? 1 : 0;
        HomeBean h = homes.get(homeId);
        m.homeId = homeId;
        m.homeName = h == null ? null : h.name;
        messages.add(0, m);
        return m;
    }

    public synchronized List<MessageBean> messages(int type) {
        User u = requireUser();
        List<MessageBean> out = new ArrayList<>();
        for (MessageBean m : messages) if (u.uid.equals(m.uid) && (type <= 0 || m.msgType == type)) out.add(m);
        return out;
    }

    public synchronized void markRead(List<String> ids) {
        for (MessageBean m : messages(0)) if (ids == null || ids.contains(m.id)) m.hasNotRead = false;
    }

    public synchronized void deleteMessages(List<String> ids) {
        List<MessageBean> mine = messages(0);
        messages.removeIf(m -> mine.contains(m) && (ids == null || ids.contains(m.id)));
    }

    public synchronized boolean hasUnread(int type) {
        for (MessageBean m : messages(type)) if (m.hasNotRead) return true;
        return false;
    }

    /** Shares a device with another account, which gets a share notice. */
    public synchronized void shareDevice(String devId, String countryCode, String account) {
        DeviceBean d = device(devId);
        Account a = accounts.get(key(countryCode, account));
        if (a == null) throw new CloudException(USER_NOT_EXISTS, "the account does not exist");
        addMessage(a.user.uid, MSG_NOTIFY, "Device shared", requireUser().nickName + " shared the device " + d.name + " with you", d.homeId, devId);
        receivedShares.computeIfAbsent(a.user.uid, k -> new java.util.LinkedHashSet<>()).add(devId);
        shareContacts.computeIfAbsent(requireUser().uid, k -> new java.util.LinkedHashSet<>()).add(a.user.uid);
    }

    private User userByUid(String uid) {
        for (Account a : accounts.values()) if (a.user.uid.equals(uid)) return a.user;
        return null;
    }

    /** The accounts the logged-in user shared devices with, in the order of their first share. */
    public synchronized List<User> shareContacts() {
        List<User> out = new ArrayList<>();
        for (String uid : shareContacts.getOrDefault(requireUser().uid, new java.util.LinkedHashSet<>())) {
            User u = userByUid(uid);
            if (u != null) out.add(u);
        }
        return out;
    }

    /** Drops an account from the logged-in user's share contacts. */
    public synchronized void removeShareContact(String uid) {
        java.util.Set<String> mine = shareContacts.get(requireUser().uid);
        if (mine == null || !mine.remove(uid)) throw new CloudException(NOT_FOUND, "no such contact");
    }

    /** The owner of the home a device is in. */
    private User deviceOwner(String devId) {
        DeviceBean d = devices.get(devId);
        HomeBean h = d == null ? null : homes.get(d.homeId);
        if (h == null) return null;
        for (Account a : accounts.values()) if (uidNumber(a.user) == h.ownerId) return a.user;
        return null;
    }

    /** The accounts that shared devices with the logged-in user, in share order. */
    public synchronized List<User> receivedShareOwners() {
        java.util.LinkedHashSet<User> out = new java.util.LinkedHashSet<>();
        for (String devId : receivedShares.getOrDefault(requireUser().uid, new java.util.LinkedHashSet<>())) {
            User owner = deviceOwner(devId);
            if (owner != null) out.add(owner);
        }
        return new ArrayList<>(out);
    }

    /** The devices the account of this uid shared with the logged-in user. */
    public synchronized List<DeviceBean> receivedSharesFrom(String uid) {
        List<DeviceBean> out = new ArrayList<>();
        for (String devId : receivedShares.getOrDefault(requireUser().uid, new java.util.LinkedHashSet<>())) {
            User owner = deviceOwner(devId);
            if (owner != null && owner.uid.equals(uid)) out.add(deviceForUser(devId));
        }
        return out;
    }

    /** The logged-in user gives back every device the account of this uid shared with them. */
    public synchronized void dropReceivedSharesFrom(String uid) {
        java.util.Set<String> mine = receivedShares.get(requireUser().uid);
        if (mine == null || !mine.removeIf(devId -> {
            User owner = deviceOwner(devId);
            return owner != null && owner.uid.equals(uid);
        })) throw new CloudException(NOT_FOUND, "this account shares no device with you");
    }

    /**
     * Who shared a device with the logged-in user: the owner's name, the name the share shows (the
     * nickname, else the account), e-mail and mobile.
     */
    public synchronized JSONObject shareOwner(String devId) {
        User owner = receivedShares.getOrDefault(requireUser().uid, new java.util.LinkedHashSet<>()).contains(devId) ? deviceOwner(devId) : null;
        if (owner == null) throw new CloudException(NOT_FOUND, "the device is not shared with you");
        JSONObject o = new JSONObject();
        o.put("name", owner.nickName);
        o.put("shareName", owner.nickName == null || owner.nickName.isEmpty() ? (owner.email != null ? owner.email : owner.mobile) : owner.nickName);
        o.put("email", owner.email);
        o.put("mobile", owner.mobile);
        return o;
    }

    /** The devices shared with the logged-in user. */
    public synchronized List<String> receivedShares() {
        return new ArrayList<>(receivedShares.getOrDefault(requireUser().uid, new java.util.LinkedHashSet<>()));
    }

    /** The accounts a device is shared with: uid, name, account and head picture of each, in share order. */
    public synchronized List<User> deviceShares(String devId) {
        device(devId);
        List<User> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            java.util.Set<String> got = receivedShares.get(a.user.uid);
            if (got != null && got.contains(devId)) out.add(a.user);
        }
        return out;
    }

    /** The owner takes back a device shared with the account of this uid. */
    public synchronized void removeDeviceShare(String devId, String uid) {
        device(devId);
        java.util.Set<String> got = receivedShares.get(uid);
        if (got == null || !got.remove(devId)) throw new CloudException(NOT_FOUND, "the device is not shared with this account");
        shareEnds.remove(devId + "/" + uid);
    }

    /** When the share of a device with this account ends (ms), or null while it is permanent. */
    public synchronized Long shareEnd(String devId, String uid) {
        return shareEnds.get(devId + "/" + uid);
    }

    /** Makes a share permanent (end null) or end at this time (ms). */
    public synchronized void setShareEnd(String devId, String uid, Long end) {
        java.util.Set<String> got = receivedShares.get(uid);
        if (got == null || !got.contains(devId)) throw new CloudException(NOT_FOUND, "the device is not shared with this account");
        if (end == null) shareEnds.remove(devId + "/" + uid); else shareEnds.put(devId + "/" + uid, end);
    }

    /** The logged-in user gives back a device shared with them. */
    public synchronized void dropReceivedShare(String devId) {
        java.util.Set<String> mine = receivedShares.get(requireUser().uid);
        if (mine == null || !mine.remove(devId)) throw new CloudException(NOT_FOUND, "no device " + devId + " is shared with you");
    }

    // ---- the products' panel AI agents, as their makers publish them (none by default) ----

    private final Map<String, JSONObject> aiAgents = new HashMap<>();

    /** Publishes (or, with null, withdraws) a product's AI agents: the pull-down's text and agents, the floating agent. */
    public synchronized void setProductAiAgents(String productId, JSONObject info) {
        if (info == null) aiAgents.remove(productId); else aiAgents.put(productId, info);
    }

    /** A product's AI agents; an empty answer when its maker published none. */
    public synchronized JSONObject productAiAgents(String productId) {
        requireUser();
        JSONObject info = aiAgents.get(productId);
        return info != null ? info : new JSONObject();
    }

    // ---- the products' instructions pages, as their makers publish them (none by default) ----

    private final Map<String, String> instructions = new HashMap<>();

    /** Publishes (or, with null, withdraws) the instructions page of a product. */
    public synchronized void setInstructions(String productId, String url) {
        if (url == null) instructions.remove(productId); else instructions.put(productId, url);
    }

    /** A product's instructions entry: whether it shows, and its page. */
    public synchronized JSONObject instructions(String productId) {
        requireUser();
        String url = instructions.get(productId);
        JSONObject o = new JSONObject();
        o.put("visible", url != null);
        o.put("url", url);
        return o;
    }

    // ---- a home's permission mode, its owner and its custom roles ----

    /** How many custom roles a home may hold. */
    public static final int ROLE_CREATE_LIMIT = 10;
    /** Homes whose permission mode is on. */
    private final java.util.Set<Long> permissionOn = new java.util.HashSet<>();
    private final Map<Long, List<JSONObject>> roles = new HashMap<>();

    private Member requireMember(long homeId) {
        home(homeId);
        Member m = memberOf(homeId, requireUser());
        if (m == null) throw new CloudException(NO_PERMISSION, "not a member of this home");
        return m;
    }

    /** The home's permission setting: permType 0 (the members may change it), permState 1 when on. */
    public synchronized JSONObject permission(long homeId) {
        requireMember(homeId);
        JSONObject o = new JSONObject();
        o.put("permType", 0);
        o.put("permState", permissionOn.contains(homeId) ? 1 : 0);
        return o;
    }

    /** Turns the permission mode on: the owner with no password, anyone else with the account's password. */
    public synchronized boolean openPermission(long homeId, String password) {
        Member m = requireMember(homeId);
        if (m.role != 2 || (password != null && !password.isEmpty())) {
            Account a = accounts.get(key(null, requireUser().username));
            if (a == null || password == null || !password.equals(a.password)) {
                throw new CloudException(USER_PASSWD_WRONG, "wrong password");
            }
        }
        permissionOn.add(homeId);
        return true;
    }

    /** Turns the permission mode off: administrators only, as for the roles. */
    public synchronized boolean closePermission(long homeId) {
        requireAdmin(homeId);
        permissionOn.remove(homeId);
        return true;
    }

    /** The owner hands the home to another accepted member, and stays an administrator. */
    public synchronized boolean transferOwner(long homeId, long memberId) {
        Member owner = requireMember(homeId);
        if (owner.role != 2) throw new CloudException(NO_PERMISSION, "only the owner can transfer the home");
        Member to = member(memberId);
        if (to.homeId != homeId || to.memberStatus != 2) throw new CloudException(NOT_FOUND, "no member " + memberId + " in this home");
        owner.role = 1;
        owner.admin = true;
        to.role = 2;
        to.admin = true;
        return true;
    }

    public synchronized JSONObject roleInfo(long homeId) {
        requireMember(homeId);
        JSONObject o = new JSONObject();
        o.put("roleCreateLimit", ROLE_CREATE_LIMIT);
        o.put("roleList", new ArrayList<>(roles.getOrDefault(homeId, new ArrayList<>())));
        return o;
    }

    public synchronized long addRole(long homeId, String name, String resources) {
        requireAdmin(homeId);
        List<JSONObject> list = roles.computeIfAbsent(homeId, k -> new ArrayList<>());
        if (list.size() >= ROLE_CREATE_LIMIT) throw new CloudException("ROLE_LIMIT", "too many roles");
        JSONObject r = new JSONObject();
        r.put("roleId", nextId());
        r.put("roleName", name);
        r.put("resourceList", resources == null ? new JSONArray() : JSON.parseArray(resources));
        list.add(r);
        return r.getLongValue("roleId");
    }

    private JSONObject role(long homeId, long roleId) {
        for (JSONObject r : roles.getOrDefault(homeId, new ArrayList<>())) if (r.getLongValue("roleId") == roleId) return r;
        throw new CloudException(NOT_FOUND, "no role " + roleId);
    }

    public synchronized boolean renameRole(long homeId, long roleId, String name) {
        requireAdmin(homeId);
        role(homeId, roleId).put("roleName", name);
        return true;
    }

    public synchronized boolean setRoleResources(long homeId, long roleId, String resources) {
        requireAdmin(homeId);
        role(homeId, roleId).put("resourceList", resources == null ? new JSONArray() : JSON.parseArray(resources));
        return true;
    }

    public synchronized boolean removeRole(long homeId, long roleId) {
        requireAdmin(homeId);
        roles.get(homeId).remove(role(homeId, roleId));
        return true;
    }

    // ---- the third-party controls (voice assistants, platforms) linked to a device (none by default) ----

    private final Map<String, JSONArray> thirdControls = new HashMap<>();

    /** Links (or, with null, unlinks) a device's third-party controls: id, attributeSign, attributeKey, url, widgetUrl each. */
    public synchronized void setThirdControls(String devId, JSONArray controls) {
        if (controls == null) thirdControls.remove(devId); else thirdControls.put(devId, controls);
    }

    /** A device's third-party controls; empty when none is linked. */
    public synchronized JSONArray thirdControls(String devId) {
        requireUser();
        JSONArray controls = thirdControls.get(devId);
        return controls != null ? controls : new JSONArray();
    }
}
