// Stand-in for the IoT platform's HTTP API: answers an API call by its name from what the stand-in
// cloud (StandInCloud) holds, and with the error "API_NOT_SUPPORTED" for an API it does not hold.
// Calls that need a session (the default) are refused with USER_SESSION_INVALID when nobody is
// logged in.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CloudApi {

    public static final String API_NOT_SUPPORTED = "API_NOT_SUPPORTED";

    private interface Handler {
        Object handle(JSONObject p, long gid);
    }

    private static final Map<String, Handler> APIS = new HashMap<>();
    /** Pending personal information exports: user id to the email address asked for. */
    private static final Map<String, String> EXPORTS = new HashMap<>();
    /** The marketing push switch of each user: user id to 1 (on) or 0. */
    private static final Map<String, Integer> AD_PUSH = new HashMap<>();
    /** Each camera's recognised faces, as the face pages read them (id, name, picture, its records). */
    private static final Map<String, JSONArray> FACES = new HashMap<>();
    /** The regions (data centres) this cloud serves: the region codes the app's own code names. */
    private static final List<String> REGIONS = Arrays.asList("AY", "EU", "IN");
    /** APIs answered without a session. */
    private static final List<String> PUBLIC = Arrays.asList("thing.m.user.register", "thing.m.user.password.login",
            "thing.m.user.exists", "thing.m.user.password.reset");

    private CloudApi() {
    }

    /** A device's reply of empty lists under the keys (the device must exist). */
    private static JSONObject emptyLists(JSONObject p, String... keys) {
        c().device(p.getString("devId"));
        JSONObject o = new JSONObject();
        for (String key : keys) o.put(key, new JSONArray());
        return o;
    }

    /** Forgets the users' pending exports and switches (a new cloud starts empty). */
    static synchronized void clearUserState() {
        EXPORTS.clear();
        AD_PUSH.clear();
        FACES.clear();
    }

    /**
     * The stand-in camera's capture of a face it does not know yet (it sees nothing by itself; a test makes it
     * see one): a new face, unnamed (no name), with this one record, a plain picture (no key). Returns the face's id.
     */
    public static synchronized String faceSeen(String devId, long time) {
        JSONArray faces = FACES.computeIfAbsent(devId, k -> new JSONArray());
        JSONObject record = new JSONObject();
        record.put("devName", c().device(devId).getName());
        record.put("path", "face/" + devId + "/" + time);
        record.put("facePath", record.getString("path"));
        record.put("createTime", time);
        JSONObject face = new JSONObject();
        face.put("id", devId + "-face-" + time);
        face.put("faceUrl", record.getString("path"));
        face.put("requestHeader", new JSONObject());
        JSONArray records = new JSONArray();
        records.add(record);
        face.put("records", records);
        faces.add(face);
        return face.getString("id");
    }

    /** A camera's face by id, or null. */
    private static JSONObject face(String devId, String faceId) {
        for (Object o : FACES.getOrDefault(devId, new JSONArray())) {
            if (((JSONObject) o).getString("id").equals(faceId)) return (JSONObject) o;
        }
        return null;
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    private static long homeOf(JSONObject p, long gid) {
        return p.containsKey("homeId") ? p.getLongValue("homeId") : gid;
    }

    private static List<String> ids(Object o) {
        if (o == null) return null;
        if (o instanceof List) {
            List<String> out = new ArrayList<>();
            for (Object x : (List<?>) o) out.add(String.valueOf(x));
            return out;
        }
        String s = String.valueOf(o).trim();
        if (s.startsWith("[")) return JSON.parseArray(s, String.class);
        return s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
    }

    static {
        // users
        APIS.put("thing.m.user.register", (p, g) -> c().register(p.getString("countryCode"), p.getString("account"), p.getString("password"), p.getString("nickName")));
        APIS.put("thing.m.user.password.login", (p, g) -> c().login(p.getString("countryCode"), p.getString("account"), p.getString("password")));
        APIS.put("thing.m.user.exists", (p, g) -> c().accountExists(p.getString("countryCode"), p.getString("account")));
        APIS.put("thing.m.user.password.reset", (p, g) -> {
            c().changePassword(p.getString("countryCode"), p.getString("account"), p.getString("password"));
            return true;
        });
        APIS.put("thing.m.user.info.get", (p, g) -> c().requireUser());
        // service areas: the regions this cloud serves, and the signed-in user's own region (its domain);
        // a user may move to any region it serves
        APIS.put("thing.m.user.region.index.list", (p, g) -> {
            JSONArray list = new JSONArray();
            User u = c().requireUser();
            for (String code : REGIONS) {
                JSONObject r = new JSONObject();
                r.put("region", code);
                r.put("regionAlias", code);
                list.add(r);
            }
            if (u.domain != null && u.domain.regionCode != null && !REGIONS.contains(u.domain.regionCode)) {
                JSONObject r = new JSONObject();
                r.put("region", u.domain.regionCode);
                r.put("regionAlias", u.domain.regionCode);
                list.add(r);
            }
            JSONObject o = new JSONObject();
            o.put("regionIndexList", list);
            return o;
        });
        APIS.put("thing.m.user.region.check", (p, g) -> {
            User u = c().requireUser();
            return u.domain != null && u.domain.regionCode != null && u.domain.regionCode.equals(p.getString("regionCode"));
        });
        APIS.put("thing.m.user.region.switch", (p, g) -> {
            User u = c().requireUser();
            String code = p.getString("regionCode");
            if (!REGIONS.contains(code)) throw new CloudException(StandInCloud.NOT_FOUND, "no region " + code);
            u.domain = domain(code);
            return u;
        });
        APIS.put("thing.m.user.nickname.update", (p, g) -> {
            c().requireUser().nickName = p.getString("nickName");
            return true;
        });
        // the zones a user may choose (API name invented: no first-commit line names it): the machine's
        // time zone database, "Area/City" ids, by offset, each shown as "GMT+01:00 Europe/Berlin"
        APIS.put("thing.m.timezone.list", (p, g) -> {
            JSONArray zones = new JSONArray();
            Arrays.stream(java.util.TimeZone.getAvailableIDs())
                    .filter(id -> id.matches("(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/[A-Za-z_]+"))
                    .map(java.util.TimeZone::getTimeZone)
                    .sorted((a, b) -> a.getRawOffset() != b.getRawOffset() ? Integer.compare(a.getRawOffset(), b.getRawOffset()) : a.getID().compareTo(b.getID()))
                    .forEach(z -> {
                        int m = Math.abs(z.getRawOffset()) / 60000;
                        JSONObject o = new JSONObject();
                        o.put("timezoneId", z.getID());
                        o.put("display", String.format(Locale.ROOT, "GMT%s%02d:%02d %s", z.getRawOffset() < 0 ? "-" : "+", m / 60, m % 60, z.getID()));
                        zones.add(o);
                    });
            return zones;
        });
        APIS.put("thing.m.user.logout", (p, g) -> {
            c().logout();
            return true;
        });
        // devices: the value-added services (subscriptions, cloud storage) bound to devices; the
        // stand-in cloud sells none, so every device it holds has none and may be deleted
        APIS.put("thing.m.device.service.status.check", (p, g) -> {
            for (String id : ids(p.get("devIds"))) c().device(id);
            JSONObject o = new JSONObject();
            o.put("haveSubscribe", false);
            o.put("haveService", false);
            o.put("deleteFlag", true);
            return o;
        });
        // a camera's cloud disk plan (status 0: none, 1: in use, 2: expired): the stand-in cloud sells none
        APIS.put("thing.m.ipc.cloud.disk.get", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject o = new JSONObject();
            o.put("status", 0);
            return o;
        });
        // a camera's cloud storage (the cloud panels' CloudCameraImpl and service state): the stand-in
        // cloud sells none (status 10001: no service) and so holds no recorded days, pieces, events,
        // AI tags or files of any camera; deleting them deletes nothing
        APIS.put("thing.m.ipc.cloud.service.status", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject o = new JSONObject();
            o.put("status", 10001);
            o.put("key", "");
            return o;
        });
        for (String api : new String[] {"thing.m.ipc.cloud.day.list", "thing.m.ipc.cloud.timeline.get", "thing.m.ipc.cloud.event.list"}) {
            APIS.put(api, (p, g) -> {
                c().device(p.getString("devId"));
                return new JSONArray();
            });
        }
        APIS.put("thing.m.ipc.cloud.ai.config.get", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject o = new JSONObject();
            o.put("aiDevice", false);
            o.put("switchState", 0);
            o.put("aiItemList", new JSONArray());
            return o;
        });
        APIS.put("thing.m.ipc.cloud.urls.get", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject o = new JSONObject();
            o.put("urls", new JSONArray());
            return o;
        });
        APIS.put("thing.m.ipc.cloud.video.delete", (p, g) -> {
            c().device(p.getString("devId"));
            return true;
        });
        // the camera's cloud storage page (IThingCloudCamera.getCloudStorageUrlConfig, asked by that name; the form is
        // ours): this cloud has no web pages, so its "url" is the app's own cloud storage page for the camera (route
        // camera_cloud_panel), which asks the service state above: none bought
        APIS.put("getCloudStorageUrlConfig", (p, g) -> {
            String devId = c().device(p.getString("devId")).getDevId();
            JSONObject o = new JSONObject();
            o.put("url", unnamed.Router.getScheme() + "://camera_cloud_panel?extra_camera_uuid=" + devId);
            return o;
        });
        // a door lock camera's AOV cloud storage (unnamed.CloudApi's; names and forms are ours): the stand-in cloud
        // keeps no door lock recordings, so no day, event range, file or file address
        APIS.put("thing.m.ipc.aov.cloud.day.list", (p, g) -> emptyLists(p, "days"));
        APIS.put("thing.m.ipc.aov.cloud.event.list", (p, g) -> emptyLists(p, "ranges", "events"));
        APIS.put("thing.m.ipc.aov.cloud.media.list", (p, g) -> emptyLists(p, "medias"));
        APIS.put("thing.m.ipc.aov.cloud.media.url.get", (p, g) -> {
            c().device(p.getString("devId"));
            return new JSONArray();
        });
        // a camera's recognised faces (the face pages' APIs; no line names them, so names and forms are ours):
        // the list (without their records), a merge of several into the first (the same person), deleting and
        // renaming faces, a face's records and deleting some of them; the face service is not sold
        APIS.put("thing.m.ipc.face.list", (p, g) -> {
            c().device(p.getString("devId"));
            JSONArray list = new JSONArray();
            for (Object o : FACES.getOrDefault(p.getString("devId"), new JSONArray())) {
                JSONObject face = (JSONObject) ((JSONObject) o).clone();
                face.remove("records");
                list.add(face);
            }
            return list;
        });
        APIS.put("thing.m.ipc.face.merge", (p, g) -> {
            c().device(p.getString("devId"));
            String[] ids = p.getString("faceIds").split(",");
            JSONObject first = face(p.getString("devId"), ids[0]);
            for (int i = 1; i < ids.length && first != null; i++) {
                JSONObject other = face(p.getString("devId"), ids[i]);
                if (other == null) continue;
                first.getJSONArray("records").addAll(other.getJSONArray("records"));
                FACES.get(p.getString("devId")).remove(other);
            }
            return first != null;
        });
        APIS.put("thing.m.ipc.face.delete", (p, g) -> {
            c().device(p.getString("devId"));
            for (String id : p.getString("faceIds").split(",")) {
                JSONObject face = face(p.getString("devId"), id);
                if (face != null) FACES.get(p.getString("devId")).remove(face);
            }
            return true;
        });
        APIS.put("thing.m.ipc.face.rename", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject face = face(p.getString("devId"), p.getString("faceId"));
            if (face == null) throw new CloudException(StandInCloud.NOT_FOUND, "no face " + p.getString("faceId"));
            face.put("name", p.getString("name"));
            return true;
        });
        APIS.put("thing.m.ipc.face.record.list", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject face = face(p.getString("devId"), p.getString("faceId"));
            return face == null ? new JSONArray() : face.getJSONArray("records");
        });
        APIS.put("thing.m.ipc.face.record.delete", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject face = face(p.getString("devId"), p.getString("faceId"));
            List<String> paths = Arrays.asList(p.getString("paths").split(","));
            if (face != null) face.getJSONArray("records").removeIf(r -> paths.contains(((JSONObject) r).getString("path")));
            return true;
        });
        APIS.put("thing.m.ipc.face.service.status", (p, g) -> {
            c().device(p.getString("devId"));
            JSONObject o = new JSONObject();
            o.put("serveStatus", "inactive");
            return o;
        });
        // the user's value-added services, asked before the account is deleted: the stand-in cloud
        // sells none
        APIS.put("thing.m.user.service.status.check", (p, g) -> {
            c().requireUser();
            JSONObject o = new JSONObject();
            o.put("haveSubscribe", false);
            o.put("haveService", false);
            o.put("deleteFlag", true);
            return o;
        });
        // the user's marketing push switch (off until the user turns it on)
        APIS.put("m.ipc.ad.push.switch.config.get", (p, g) -> {
            JSONObject o = new JSONObject();
            o.put("isEnabled", AD_PUSH.getOrDefault(c().requireUser().uid, 0));
            return o;
        });
        APIS.put("m.ipc.ad.push.switch.config.add", (p, g) -> {
            AD_PUSH.put(c().requireUser().uid, p.getIntValue("isEnabled") == 1 ? 1 : 0);
            return true;
        });
        // personal information export: a request for an email address, then its confirmation
        APIS.put("thing.m.user.info.export.request", (p, g) -> {
            String email = p.getString("email");
            if (email == null || !email.contains("@")) throw new CloudException("EMAIL_INVALID", "the email address is not valid");
            EXPORTS.put(c().requireUser().uid, email);
            return true;
        });
        APIS.put("thing.m.user.info.export.confirm", (p, g) -> {
            String email = p.getString("email");
            if (email == null || !email.equals(EXPORTS.get(c().requireUser().uid))) {
                throw new CloudException("EXPORT_NOT_REQUESTED", "no export was requested for this email address");
            }
            EXPORTS.remove(c().requireUser().uid);
            return true;
        });
        // the user's DIY home data
        APIS.put("thing.m.diyhome.data.get", (p, g) -> {
            JSONObject data = new JSONObject();
            data.put("configs", new HashMap<>(c().diyHomeConfigs()));
            data.put("rights", new JSONObject(c().diyHomeRights()));
            data.put("proRights", new ArrayList<>(c().diyProRights()));
            return data;
        });
        // DIY home settings updates (configCode, configValue), kept as the user's DIY home data
        APIS.put("thing.m.diyhome.config.update", (p, g) -> {
            JSONArray configs = p.getJSONArray("configs");
            if (configs == null || configs.isEmpty()) throw new CloudException("PARAM_ILLEGAL", "no setting to update");
            for (int i = 0; i < configs.size(); i++) {
                JSONObject item = configs.getJSONObject(i);
                c().diyHomeConfigs().put(item.getString("configCode"), item.getString("configValue"));
            }
            return true;
        });
        // the DIY home service order: none is ever bought here (the billing stand-in answers unpaid)
        APIS.put("thing.m.diyhome.vas.order.check", (p, g) -> {
            if (!StandInBilling.isProPaid()) throw new CloudException("ORDER_NOT_FOUND", "the DIY home service is not bought");
            return new JSONObject();
        });
        // third-party platforms the user authorized (voice assistants), by client type
        APIS.put("thing.m.social.auth.list", (p, g) -> c().authorizedPlatformList());
        APIS.put("thing.m.social.auth.count", (p, g) -> c().authorizedPlatforms().contains(p.getString("clientType")) ? 1 : 0);
        APIS.put("thing.m.social.auth.authorized", (p, g) -> c().authorizedPlatforms().contains(p.getString("clientType")));
        APIS.put("thing.m.social.auth.revoke", (p, g) -> {
            if (!c().authorizedPlatforms().remove(p.getString("clientType"))) {
                throw new CloudException("NOT_AUTHORIZED", "the platform " + p.getString("clientType") + " is not authorized");
            }
            return true;
        });
        // homes
        APIS.put("thing.m.location.add", (p, g) -> c().createHome(p.getString("name"), p.getDoubleValue("lon"), p.getDoubleValue("lat"),
                p.getString("geoName"), ids(p.get("rooms"))));
        APIS.put("thing.m.location.list", (p, g) -> c().homes());
        APIS.put("thing.m.location.get", (p, g) -> c().homeView(homeOf(p, g)));
        APIS.put("thing.m.location.update", (p, g) -> {
            long id = homeOf(p, g);
            HomeBean h = c().home(id);
            c().updateHome(id, p.getString("name"), p.containsKey("lon") ? p.getDoubleValue("lon") : h.lon,
                    p.containsKey("lat") ? p.getDoubleValue("lat") : h.lat, p.getString("geoName"));
            return true;
        });
        APIS.put("thing.m.location.delete", (p, g) -> {
            c().dismissHome(homeOf(p, g));
            return true;
        });
        APIS.put("thing.m.device.family.get", (p, g) -> {
            DeviceBean d = c().device(p.getString("devId"));
            HomeBean h = c().home(d.homeId);
            JSONObject o = new JSONObject();
            o.put("gid", h.homeId);
            o.put("homeId", h.homeId);
            o.put("id", h.homeId);
            o.put("name", h.name);
            o.put("groupName", h.name);
            return o;
        });
        // rooms
        APIS.put("thing.m.room.add", (p, g) -> c().addRoom(homeOf(p, g), p.getString("name")));
        APIS.put("thing.m.room.list", (p, g) -> c().home(homeOf(p, g)).rooms);
        APIS.put("thing.m.room.name.update", (p, g) -> {
            c().renameRoom(p.getLongValue("roomId"), p.getString("name"));
            return true;
        });
        APIS.put("thing.m.room.sort", (p, g) -> {
            List<Long> order = new ArrayList<>();
            for (String s : ids(p.get("roomIds"))) order.add(Long.parseLong(s));
            c().sortRooms(homeOf(p, g), order);
            return true;
        });
        APIS.put("thing.m.room.delete", (p, g) -> {
            c().removeRoom(homeOf(p, g), p.getLongValue("roomId"));
            return true;
        });
        // a room's scenes (the name is derived from the caller, RoomSceneRepository.saveRoomScenes)
        APIS.put("thing.m.room.scene.save", (p, g) -> {
            c().saveRoomScenes(homeOf(p, g), p.getLongValue("roomId"), ids(p.get("ruleIds")));
            return true;
        });
        // the rooms' space panels (the name is derived from the caller, SpaceRequestParams.getSpacePaneAsync)
        APIS.put("thing.m.space.panel.list", (p, g) -> StandInSpace.panels(homeOf(p, g), ids(p.get("roomIds"))));
        // data dashboard cards (names derived from the caller, unnamed.DashboardRepository)
        APIS.put("thing.m.intelligence.card.list", (p, g) -> StandInIntelligence.pages(homeOf(p, g)));
        APIS.put("thing.m.dashboard.dp.list", (p, g) -> StandInDashboard.list(p.getLongValue("cardId")));
        APIS.put("thing.m.dashboard.device.dp.list", (p, g) -> StandInDashboard.choices(homeOf(p, g), null));
        APIS.put("thing.m.dashboard.device.dp.search", (p, g) -> StandInDashboard.choices(homeOf(p, g), p.getString("conditions")));
        APIS.put("thing.m.dashboard.dp.detail", (p, g) -> StandInDashboard.detail(p.getString("devId"), p.getString("dpCode")));
        APIS.put("thing.m.dashboard.dp.add", (p, g) -> StandInDashboard.add(p.getLongValue("cardId"), JSONArray.parseArray(String.valueOf(p.get("items")))));
        APIS.put("thing.m.dashboard.dp.name.update", (p, g) -> StandInDashboard.rename(p.getLongValue("id"), p.getString("name")));
        APIS.put("thing.m.dashboard.dp.delete", (p, g) -> StandInDashboard.delete(p.getLongValue("id")));
        // room tags (room groups)
        APIS.put("thing.m.room.group.list", (p, g) -> StandInRoomGroups.list(homeOf(p, g)));
        APIS.put("thing.m.room.group.add", (p, g) -> StandInRoomGroups.add(homeOf(p, g), p.getString("name")));
        APIS.put("thing.m.room.group.name.update", (p, g) ->
                StandInRoomGroups.rename(homeOf(p, g), p.getLongValue("roomGroupId"), p.getString("name")));
        APIS.put("thing.m.room.group.delete", (p, g) -> StandInRoomGroups.delete(homeOf(p, g), p.getLongValue("roomGroupId")));
        APIS.put("thing.m.room.group.relation.save", (p, g) ->
                StandInRoomGroups.save(homeOf(p, g), ids(p.get("groupIds")), p.getJSONObject("relations")));
        // members
        APIS.put("thing.m.member.add", (p, g) -> c().addMember(homeOf(p, g), p.getString("name"), p.getString("countryCode"),
                p.getString("account"), p.getIntValue("role"), p.getBooleanValue("admin")));
        APIS.put("thing.m.member.list", (p, g) -> c().members(homeOf(p, g)));
        APIS.put("thing.m.member.update", (p, g) -> {
            c().updateMember(p.getLongValue("memberId"), p.getString("name"), p.getIntValue("role"), p.getBooleanValue("admin"));
            return true;
        });
        // a home's permission mode, owner and custom roles
        APIS.put("thing.m.location.permission.get", (p, g) -> c().permission(homeOf(p, g)));
        APIS.put("thing.m.location.permission.open", (p, g) -> c().openPermission(homeOf(p, g), p.getString("password")));
        APIS.put("thing.m.location.permission.close", (p, g) -> c().closePermission(homeOf(p, g)));
        APIS.put("thing.m.location.owner.transfer", (p, g) -> c().transferOwner(homeOf(p, g), p.getLongValue("memberId")));
        APIS.put("thing.m.location.role.list", (p, g) -> c().roleInfo(homeOf(p, g)));
        APIS.put("thing.m.location.role.add", (p, g) -> c().addRole(homeOf(p, g), p.getString("roleName"), p.getString("resourceList")));
        APIS.put("thing.m.location.role.name.update", (p, g) -> c().renameRole(homeOf(p, g), p.getLongValue("roleId"), p.getString("roleName")));
        APIS.put("thing.m.location.role.resource.update", (p, g) -> c().setRoleResources(homeOf(p, g), p.getLongValue("roleId"), p.getString("resourceList")));
        APIS.put("thing.m.location.role.delete", (p, g) -> c().removeRole(homeOf(p, g), p.getLongValue("roleId")));
        APIS.put("thing.m.member.remove", (p, g) -> {
            c().removeMember(p.getLongValue("memberId"));
            return true;
        });
        APIS.put("thing.m.location.invitation.process", (p, g) -> {
            c().processInvitation(homeOf(p, g), p.getBooleanValue("accept"));
            return true;
        });
        // devices
        APIS.put("thing.m.device.list", (p, g) -> c().devices(homeOf(p, g)));
        APIS.put("thing.m.device.get", (p, g) -> c().device(p.getString("devId")));
        APIS.put("thing.m.device.rename", (p, g) -> {
            c().renameDevice(p.getString("devId"), p.getString("name"));
            return true;
        });
        // device and group icons: one the user set (a chosen icon's URL, or an uploaded image file) or
        // none (the product's own); the stand-in products offer no further icons
        APIS.put("thing.m.device.icon.default", (p, g) -> c().device(p.getString("devId")).iconUrl == null);
        APIS.put("thing.m.device.icon.update", (p, g) -> c().setDeviceIcon(p.getString("devId"), p.getString("iconUrl")));
        APIS.put("thing.m.device.icon.upload", (p, g) -> c().setDeviceIcon(p.getString("devId"), "file://" + p.getString("file")));
        APIS.put("thing.m.device.icon.reset", (p, g) -> c().setDeviceIcon(p.getString("devId"), null));
        APIS.put("thing.m.group.icon.update", (p, g) -> c().setGroupIcon(p.getLongValue("groupId"), p.getString("iconUrl")));
        APIS.put("thing.m.group.icon.upload", (p, g) -> c().setGroupIcon(p.getLongValue("groupId"), "file://" + p.getString("file")));
        APIS.put("thing.m.product.icon.list", (p, g) -> new ArrayList<>());
        // the camera products' configuration (the settings page's HBusiness): one entry for each product the stand-in
        // holds among those asked for (a JSON array of ids); no stand-in product has 4G, so none has a traffic renewal page
        APIS.put("getProductConfig", (p, g) -> {
            JSONArray configs = new JSONArray();
            for (Object id : JSON.parseArray(p.getString("productIds"))) {
                if (c().productOrNull(String.valueOf(id)) == null) continue;
                JSONObject config = new JSONObject();
                config.put("productId", String.valueOf(id));
                config.put("configMetas", new JSONObject());
                configs.add(config);
            }
            return configs;
        });
        // whether a camera can turn on its own Wi-Fi hotspot (AP mode): whether it has the data point ipc_ap_mode
        APIS.put("queryApSupport", (p, g) -> {
            boolean support = false;
            for (SchemaBean b : c().device(p.getString("devId")).getSchemaMap().values()) support |= "ipc_ap_mode".equals(b.code);
            JSONObject o = new JSONObject();
            o.put("businessResult", support);
            return o;
        });
        APIS.put("thing.m.device.room.update", (p, g) -> {
            c().moveDeviceToRoom(p.getString("devId"), p.getLongValue("roomId"));
            return true;
        });
        APIS.put("thing.m.device.remove", (p, g) -> {
            c().removeDevice(p.getString("devId"));
            return true;
        });
        APIS.put("thing.m.device.dp.publish", (p, g) -> {
            Object dps = p.get("dps");
            c().publishDps(p.getString("devId"), dps instanceof String ? JSON.parseObject((String) dps) : (JSONObject) JSON.toJSON(dps));
            return true;
        });
        APIS.put("thing.m.device.share", (p, g) -> {
            c().shareDevice(p.getString("devId"), p.getString("countryCode"), p.getString("account"));
            return true;
        });
        APIS.put("thing.m.sharing.sharer.resowner.find", (p, g) -> {
            if (!"device".equals(p.getString("resType"))) throw new CloudException(StandInCloud.NOT_FOUND, "no group is shared with you");
            return c().shareOwner(p.getString("resId"));
        });
        APIS.put("thing.m.instructions.entrance.visible", (p, g) -> c().instructions(p.getString("pid")));
        APIS.put("thing.m.token.get", (p, g) -> {
            JSONObject o = new JSONObject();
            o.put("token", c().newPairingToken(homeOf(p, g)));
            o.put("expireTime", 600);
            return o;
        });
        APIS.put("thing.m.device.pairing.search", (p, g) -> {
            JSONArray out = new JSONArray();
            for (StandInDevice.Kind k : c().devicesInRange()) {
                JSONObject o = new JSONObject();
                o.put("kind", k.name());
                o.put("productId", k.productId());
                o.put("name", k.defaultName);
                o.put("category", k.category);
                out.add(o);
            }
            return out;
        });
        // The add-device page's categories, one a stand-in kind (the tree names no such API: the name is ours), each
        // with the ways its devices pair (ConnectionMode types): a Wi-Fi device by the Wi-Fi search (1) or by its
        // hotspot (2, StandInApDevice), the camera by reading the QR code the phone shows it (11).
        APIS.put("thing.m.activator.gateway.category.list", (p, g) -> {
            JSONArray out = new JSONArray();
            for (StandInDevice.Kind k : StandInDevice.Kind.values()) {
                JSONArray modes = new JSONArray();
                if (k == StandInDevice.Kind.CAMERA) {
                    modes.add(linkMode(11, "QR code", "Power the camera on, then hold the phone's QR code in front of its lens"));
                } else {
                    modes.add(linkMode(1, "Wi-Fi", "Reset the device until its light blinks fast"));
                    modes.add(linkMode(2, "Hotspot", "Reset the device until its light blinks slowly"));
                }
                JSONObject o = new JSONObject();
                o.put("id", k.category);
                o.put("name", k.defaultName);
                o.put("linkModes", modes);
                JSONArray types = new JSONArray();
                for (Object m : modes) types.add(((JSONObject) m).get("linkMode"));
                o.put("linkModeTypes", types);
                out.add(o);
            }
            return out;
        });
        APIS.put("thing.m.device.pairing.bind", (p, g) -> c().bindDevice(
                p.containsKey("token") ? c().homeOfToken(p.getString("token")) : homeOf(p, g),
                StandInDevice.Kind.valueOf(p.getString("kind"))));
        // groups
        APIS.put("thing.m.group.add", (p, g) -> c().createGroup(homeOf(p, g), p.getString("productId"), p.getString("name"), ids(p.get("devIds"))));
        APIS.put("thing.m.group.list", (p, g) -> c().groups(homeOf(p, g)));
        APIS.put("thing.m.group.get", (p, g) -> c().group(p.getLongValue("groupId")));
        APIS.put("thing.m.group.rename", (p, g) -> {
            c().renameGroup(p.getLongValue("groupId"), p.getString("name"));
            return true;
        });
        APIS.put("thing.m.group.dismiss", (p, g) -> {
            c().dismissGroup(p.getLongValue("groupId"));
            return true;
        });
        APIS.put("thing.m.group.dp.publish", (p, g) -> {
            Object dps = p.get("dps");
            c().publishGroupDps(p.getLongValue("groupId"), dps instanceof String ? JSON.parseObject((String) dps) : (JSONObject) JSON.toJSON(dps));
            return true;
        });
        // scenes and automations
        APIS.put("thing.m.linkage.rule.save", (p, g) -> c().saveScene(homeOf(p, g), p.getJSONObject("rule") != null ? p.getJSONObject("rule") : p));
        APIS.put("thing.m.linkage.rule.list", (p, g) -> c().scenes(homeOf(p, g)));
        APIS.put("thing.m.linkage.recommend.list", (p, g) -> StandInRecommendations.list(homeOf(p, g)));
        APIS.put("thing.m.linkage.recommend.add", (p, g) -> StandInRecommendations.add(homeOf(p, g), p.getString("templateId")));
        APIS.put("thing.m.linkage.rule.get", (p, g) -> c().scene(p.getString("ruleId")));
        APIS.put("thing.m.linkage.rule.trigger", (p, g) -> {
            c().runScene(p.getString("ruleId"));
            return true;
        });
        // the scenes' runs (the scene log; names ours: the tree names no log API)
        APIS.put("thing.m.linkage.log.list", (p, g) -> c().sceneLogs(homeOf(p, g), p.getIntValue("offset"), p.containsKey("limit") ? p.getIntValue("limit") : 20));
        APIS.put("thing.m.linkage.log.detail", (p, g) -> c().sceneLog(homeOf(p, g), p.getString("eventId")));
        APIS.put("thing.m.linkage.rule.enable", (p, g) -> {
            c().enableScene(p.getString("ruleId"), true);
            return true;
        });
        APIS.put("thing.m.linkage.rule.disable", (p, g) -> {
            c().enableScene(p.getString("ruleId"), false);
            return true;
        });
        APIS.put("thing.m.linkage.rule.remove", (p, g) -> {
            c().deleteScene(p.getString("ruleId"));
            return true;
        });
        // the home's scene order, and scenes added to rooms (names derived from the callers, the scene
        // sort page's SortSceneListUseCase and ModifyRoomsBatchSceneUseCase)
        APIS.put("thing.m.linkage.rule.sort", (p, g) -> {
            c().sortScenes(homeOf(p, g), ids(p.get("ruleIds")));
            return true;
        });
        APIS.put("thing.m.linkage.rule.room.batch.add", (p, g) -> {
            c().addScenesToRooms(homeOf(p, g), ids(p.get("ruleIds")), ids(p.get("roomIds")));
            return true;
        });
        APIS.put("thing.m.linkage.rule.queryFamilyName", (p, g) -> {
            HomeBean h = c().home(c().scene(p.getString("ruleId")).getLongValue("ownerId"));
            JSONObject o = new JSONObject();
            o.put("gid", h.homeId);
            o.put("homeId", h.homeId);
            o.put("name", h.name);
            o.put("groupName", h.name);
            return o;
        });
        // messages
        // the security message centre (msgcenter/*): gid is the home
        APIS.put("thing.m.security.msg.center.list", (p, g) -> StandInMessageCenter.list(g, p.getIntValue("type"), p.getIntValue("limit"),
                p.getIntValue("offset"), p.getJSONObject("cond")));
        APIS.put("thing.m.security.msg.center.remove", (p, g) -> StandInMessageCenter.remove(ids(p.get("mids"))));
        APIS.put("thing.m.security.msg.center.favorite", (p, g) -> StandInMessageCenter.favorite(ids(p.get("mids")), p.getIntValue("favorite")));
        APIS.put("thing.m.security.msg.center.update", (p, g) -> StandInMessageCenter.read(p.getString("mid")));
        // the value-added service messages (vas message list, the profile tab's message dot): gid is the home; this cloud
        // runs no monitoring or hosting service, so no service ever writes to a home: its list is empty and nothing is unread
        APIS.put("thing.m.security.service.message.list", (p, g) -> {
            if (c().homeViewOrNull(g) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no home " + g);
            return new JSONArray();
        });
        APIS.put("thing.m.security.service.message.unread", (p, g) -> {
            if (c().homeViewOrNull(g) == null) throw new CloudException(StandInCloud.NOT_FOUND, "no home " + g);
            return false;
        });
        // the security code (vas setting password pages): gid is the home, type 2 the home's security code
        APIS.put("thing.m.security.password.query", (p, g) -> StandInSecurityCodes.query(g, p.getIntValue("type")));
        APIS.put("thing.m.security.password.set", (p, g) -> StandInSecurityCodes.set(g, p.getIntValue("type"), p.getString("password")));
        APIS.put("thing.m.security.password.verify", (p, g) -> StandInSecurityCodes.verify(g, p.getIntValue("type"), p.getString("password")));
        // the dealer code pages (vas dealercode): the signed-in user's dealer code; gid is the home for the upgrade state
        APIS.put("thing.m.security.dealer.code.get", (p, g) -> StandInDealerCodes.code());
        APIS.put("thing.m.security.dealer.code.bind", (p, g) -> StandInDealerCodes.bind(p.getString("code")));
        APIS.put("thing.m.security.dealer.code.update", (p, g) -> StandInDealerCodes.update(p.getString("code")));
        APIS.put("thing.m.security.dealer.code.change.check", (p, g) -> StandInDealerCodes.checkChange());
        APIS.put("thing.m.security.dealer.code.unbind", (p, g) -> StandInDealerCodes.unbind(p.getString("code")));
        APIS.put("thing.m.security.dealer.bind.skip", (p, g) -> StandInDealerCodes.skip());
        APIS.put("thing.m.security.family.upgrade.get", (p, g) -> StandInDealerCodes.upgradeState(homeOf(p, g)));
        // the camera bind pages (vas setting ipc; names ours): a home's cloud service of a kind, its cameras' bind states, a bind
        APIS.put("thing.m.ipc.cloud.bind.service.get", (p, g) -> StandInCloudBind.service(homeOf(p, g), p.getIntValue("type")));
        APIS.put("thing.m.ipc.cloud.bind.state.list", (p, g) -> StandInCloudBind.states(homeOf(p, g), ids(p.get("uuids"))));
        APIS.put("thing.m.ipc.cloud.bind.update", (p, g) -> StandInCloudBind.bind(homeOf(p, g), p.getString("serviceKey"), p.getString("uuid"), p.getIntValue("flag")));
        // the home hosting service (vas HostingSettingActivity): homeId is the home
        APIS.put("thing.m.security.hosting.state.get", (p, g) -> StandInHosting.state(homeOf(p, g)));
        APIS.put("thing.m.security.hosting.state.set", (p, g) -> StandInHosting.setState(homeOf(p, g), p.getBooleanValue("enabled")));
        APIS.put("thing.m.security.hosting.service.get", (p, g) -> StandInHosting.service(homeOf(p, g)));
        APIS.put("thing.m.security.mc.setting.value.get", (p, g) -> StandInHosting.settingValues(homeOf(p, g)));
        APIS.put("thing.m.security.mc.service.state.get", (p, g) -> StandInHosting.monitorState(homeOf(p, g)));
        APIS.put("thing.m.security.mc.service.switch", (p, g) -> StandInHosting.switchMonitor(homeOf(p, g), p.getBooleanValue("enabled")));
        APIS.put("thing.m.security.location.info.get", (p, g) -> StandInHosting.location(homeOf(p, g)));
        APIS.put("thing.m.security.location.info.submit", (p, g) -> StandInHosting.saveLocation(homeOf(p, g), p.getString("location")));
        // the security device rules (armed/rule pages): homeId is the home, devId the sensor
        APIS.put("thing.m.security.rule.status.list", (p, g) -> StandInDeviceRules.status(homeOf(p, g)));
        APIS.put("thing.m.security.rule.get", (p, g) -> StandInDeviceRules.rules(homeOf(p, g), p.getString("devId")));
        APIS.put("thing.m.security.rule.save", (p, g) -> StandInDeviceRules.save(homeOf(p, g), p.getString("devId"), p.getString("data")));
        APIS.put("thing.m.security.rule.reset", (p, g) -> StandInDeviceRules.reset(homeOf(p, g), p.getString("devId")));
        // the maintenance service (vas maintenance pages): homeId is the home
        APIS.put("thing.m.security.maintenance.order.submit", (p, g) -> StandInMaintenance.submit(homeOf(p, g), p));
        APIS.put("thing.m.security.maintenance.order.list", (p, g) -> StandInMaintenance.list(homeOf(p, g), p.getIntValue("state"),
                p.getIntValue("pageNo"), p.getIntValue("pageSize")));
        APIS.put("thing.m.security.maintenance.order.detail", (p, g) -> StandInMaintenance.detail(homeOf(p, g), p.getString("workOrderId")));
        APIS.put("thing.m.security.maintenance.city.info", (p, g) -> StandInMaintenance.cities(p.getString("code"), p.getBooleanValue("sub")));
        // the security push settings (homearmed setting's notification pages): homeId is the home, bizId the channel
        APIS.put("thing.m.security.push.category.get", (p, g) -> StandInPushSettings.categoryOf(homeOf(p, g)));
        APIS.put("thing.m.security.push.channel.set", (p, g) -> StandInPushSettings.setChannel(homeOf(p, g), p.getString("bizId"), p.getIntValue("bizValue")));
        APIS.put("thing.m.security.push.config.list", (p, g) -> StandInPushSettings.configs(homeOf(p, g), p.getString("bizId"), p.getString("bizKey")));
        APIS.put("thing.m.security.push.config.choose", (p, g) -> StandInPushSettings.choose(homeOf(p, g), p.getString("bizId"), p.getString("bizKey")));
        APIS.put("thing.m.security.push.message.type.set", (p, g) -> StandInPushSettings.setSwitch(homeOf(p, g), p.getString("bizId"), p.getIntValue("messageType"), p.getIntValue("bizValue")));
        APIS.put("thing.m.security.push.disturb.set", (p, g) -> StandInPushSettings.setPeriod(homeOf(p, g), p.getString("bizId"), p.getString("startTime"), p.getString("endTime")));
        APIS.put("thing.m.msg.list", (p, g) -> c().messages(p.getIntValue("msgType")));
        APIS.put("thing.m.msg.new", (p, g) -> {
            MessageHasNew n = new MessageHasNew();
            n.isAlarm = c().hasUnread(StandInCloud.MSG_ALARM);
            n.isFamily = c().hasUnread(StandInCloud.MSG_FAMILY);
            n.isNotification = c().hasUnread(StandInCloud.MSG_NOTIFY);
            return n;
        });
        APIS.put("thing.m.msg.read.all", (p, g) -> {
            List<String> all = new ArrayList<>();
            for (com.calverex.smart.sdk.bean.message.MessageBean m : c().messages(p.getIntValue("msgType"))) all.add(m.id);
            c().markRead(all);
            return true;
        });
        APIS.put("thing.m.msg.read.batch", (p, g) -> {
            c().markRead(ids(p.get("ids")));
            return true;
        });
        APIS.put("thing.m.msg.remove", (p, g) -> {
            c().deleteMessages(ids(p.get("ids")));
            return true;
        });
        // regions
        APIS.put("thing.m.country.list", (p, g) -> regions());
        // home dashboard
        APIS.put("thing.m.dashboard.weather.get", (p, g) -> StandInWeather.weather(homeOf(p, g)));
        APIS.put("thing.m.dashboard.sort", (p, g) -> StandInWeather.sort(homeOf(p, g), ids(p.get("ids"))));
        APIS.put("thing.m.dashboard.unit.list", (p, g) -> StandInWeather.units(p.getString("fieldName")));
        // scene weather conditions
        APIS.put("thing.m.linkage.weather.list", (p, g) -> StandInWeather.conditionKinds());
        // user feedback
        APIS.put("thing.m.feedback.add", (p, g) -> StandInFeedback.add(p.getString("content"), p.getString("contact"), p.getString("hdId")));
        APIS.put("thing.m.feedback.talk.list", (p, g) -> StandInFeedback.talks());
        // Home Assistant link
        // cloud development projects the account is bound to
        APIS.put("thing.m.cloud.project.list", (p, g) -> StandInCloudProjects.list());
        APIS.put("thing.m.cloud.project.unbind", (p, g) -> StandInCloudProjects.unbind(p.getString("projectId")));
        // social platform bindings of the account
        APIS.put("thing.m.user.third.bind.list", (p, g) -> StandInSocialBindings.list(p.getString("platforms")));
        APIS.put("thing.m.user.third.unbind", (p, g) -> StandInSocialBindings.unbind(p.getString("platform")));
        APIS.put("thing.m.homeassistant.info", (p, g) -> StandInHomeAssistant.info());
        APIS.put("thing.m.homeassistant.deauthorize", (p, g) -> StandInHomeAssistant.deauthorize());
        // the speech assistant's chat
        APIS.put("thing.m.speech.chat", (p, g) -> StandInAssistant.chat(p.getString("query")));
        APIS.put("thing.m.speech.chat.cn", (p, g) -> StandInAssistant.chat(p.getString("query")));
        APIS.put("thing.m.feedback.msg.list", (p, g) -> StandInFeedback.messages(p.getString("hdId")));
        APIS.put("thing.m.dashboard.city.list", (p, g) -> StandInCities.list(p.getString("countryCode")));
        APIS.put("thing.m.dashboard.city.locate", (p, g) -> StandInCities.locate(p.getDoubleValue("lon"), p.getDoubleValue("lat")));
        // double control: devices linked to a main device
        APIS.put("thing.m.device.reboot.request", (p, g) -> StandInRestart.handle(p));
        // firmware updates
        APIS.put("thing.m.device.upgrade.info", (p, g) -> StandInOta.info(p.getString("devId")));
        APIS.put("thing.m.device.upgrade.confirm", (p, g) -> StandInOta.confirm(p.getString("devId")));
        APIS.put("thing.m.device.upgrade.cancel", (p, g) -> StandInOta.cancel(p.getString("devId")));
        APIS.put("thing.m.device.upgrade.progress", (p, g) -> StandInOta.progress(p.getString("devId")));
        APIS.put("thing.m.device.upgrade.auto.switch", (p, g) -> StandInOta.setAuto(p.getString("devId"), p.getBooleanValue("auto")));
        APIS.put("thing.m.device.double.control.list", (p, g) -> StandInDeviceLinks.linked(p.getString("devId")));
        APIS.put("thing.m.device.double.control.available", (p, g) -> StandInDeviceLinks.available(p.getString("devId")));
        APIS.put("thing.m.device.double.control.link", (p, g) -> StandInDeviceLinks.link(p.getString("devId"), ids(p.get("devIds"))));
        APIS.put("thing.m.device.double.control.remove", (p, g) -> StandInDeviceLinks.remove(p.getString("devId")));
        APIS.put("thing.m.device.double.control.dp.relation", (p, g) -> StandInDeviceLinks.relation(p.getString("devId"), p.getString("subDevId")));
        APIS.put("thing.m.device.double.control.dp.relation.update", (p, g) -> StandInDeviceLinks.updateRelation(p.getString("devId"),
                p.getString("subDevId"), p.getString("dpIdMap")));
        // sync control: groups of devices whose settings stay in sync
        APIS.put("thing.m.device.sync.control.get", (p, g) -> StandInSyncControl.get(p.getString("devId")));
        APIS.put("thing.m.device.sync.control.save", (p, g) -> StandInSyncControl.save(p.getString("devId"),
                p.getLongValue("groupId"), ids(p.get("devIds"))));
        // gateway migration and the device pages' agreement links
        APIS.put("thing.m.gateway.migration.support", (p, g) -> StandInMigration.supported(p.getString("gwId")));
        APIS.put("thing.m.gateway.migration.targets", (p, g) -> StandInMigration.targets(p.getString("gwId"), g));
        APIS.put("thing.m.gateway.migration.start", (p, g) -> StandInMigration.start(p.getString("gwId"), p.getString("target"), g));
        APIS.put("thing.m.gateway.migration.status", (p, g) -> StandInMigration.status(p.getString("gwId")));
        // third-party controls of a device (unnamed.QueryThirdControlsUseCase): those linked to it (StandInCloud.setThirdControls)
        APIS.put("thing.m.device.third.control.list", (p, g) -> c().thirdControls(p.getString("devId")));
        // device rating
        APIS.put("thing.m.app.dev.config.get", (p, g) -> StandInEvaluation.config(p.getString("devId")));
        APIS.put("thing.m.device.evaluation.get", (p, g) -> StandInEvaluation.get(p.getString("devId")));
        APIS.put("thing.m.device.evaluation.label.list", (p, g) -> StandInEvaluation.labels(p.getIntValue("score")));
        // a product's panel AI agents (unnamed.ProductAiInfoRequest, its pid under "params")
        APIS.put("m.life.ai.product.info", (p, g) -> c().productAiAgents(p.getJSONObject("params").getString("pid")));
        // a sensor's logged readings (StandInSensorHistory), for the sensor charts' data center
        APIS.put("thing.m.sensor.data.count", (p, g) -> StandInSensorHistory.count(p.getString("devId"), p.getString("code"),
                p.getLongValue("startTime"), p.getLongValue("endTime")));
        APIS.put("thing.m.sensor.data.list", (p, g) -> StandInSensorHistory.page(p.getString("devId"), p.getString("code"),
                p.getLongValue("startTime"), p.getLongValue("endTime"), p.getString("startRec"), p.getIntValue("limit")));
        // the range finder's readings and drawings (StandInRangeFinder)
        APIS.put("thing.m.rangefinder.distance.list", (p, g) -> StandInRangeFinder.readings(p.getString("devId")));
        APIS.put("thing.m.rangefinder.draw.get", (p, g) -> StandInRangeFinder.get(p.getLongValue("resourceId")));
        APIS.put("thing.m.rangefinder.draw.lock", (p, g) -> StandInRangeFinder.lock(p.getLongValue("resourceId")));
        APIS.put("thing.m.rangefinder.draw.release", (p, g) -> StandInRangeFinder.release(p.getLongValue("resourceId")));
        APIS.put("thing.m.rangefinder.draw.save", (p, g) -> StandInRangeFinder.save(p.getString("devId"), p.getString("lines"), p.getBooleanValue("hasPicture")));
        APIS.put("thing.m.rangefinder.draw.update", (p, g) -> StandInRangeFinder.update(p.getLongValue("resourceId"), p.getString("lines")));
        APIS.put("thing.m.rangefinder.draw.notify", (p, g) -> StandInRangeFinder.notifyChanged(p.getLongValue("resourceId")));
        APIS.put("thing.m.rangefinder.image.upload", (p, g) -> StandInRangeFinder.upload(p.getString("url"), p.getString("image")));
        APIS.put("thing.m.rangefinder.image.get", (p, g) -> StandInRangeFinder.image(p.getString("url")));
        APIS.put("thing.m.device.evaluation.save", (p, g) -> StandInEvaluation.save(p.getString("devId"), p.getIntValue("score"),
                p.getString("scoreDesc"), p.getIntValue("recommend"), ids(p.get("labelIds"))));
        // a web page's uploaded picture or video (unnamed.AppHelper; the API name is ours, the tree names none): its contents (Base64) kept
        // in the app's files, folder standin_uploads, named by its cloud key (bizId/time_fileName)
        APIS.put("thing.m.file.upload", (p, g) -> {
            String file = p.getString("file");
            if (file == null) throw new CloudException("PARAM_ILLEGAL", "file");
            String key = p.getString("bizId") + "/" + System.currentTimeMillis() + "_" + p.getString("fileName");
            java.io.File copy = new java.io.File(new java.io.File(StandInCloud.currentApplication().getFilesDir(), "standin_uploads"), key);
            try {
                copy.getParentFile().mkdirs();
                java.nio.file.Files.write(copy.toPath(), java.util.Base64.getDecoder().decode(file));
            } catch (java.io.IOException e) {
                throw new CloudException("UPLOAD_FAILED", String.valueOf(e.getMessage()));
            }
            JSONObject o = new JSONObject();
            o.put("cloudKey", key);
            return o;
        });
        // no agreement links
        APIS.put("thing.m.device.service.agreement", (p, g) -> new JSONObject());
    }

    /**
     * The regions the cloud serves: each ISO region ({@code a}) with its calling code ({@code c}, from
     * libphonenumber) and its name in the app's language ({@code n}), sorted by name.
     */
    private static List<JSONObject> regions() {
        Locale lang = Locale.getDefault();
        PhoneNumberUtil phones = PhoneNumberUtil.getInstance();
        List<JSONObject> out = new ArrayList<>();
        for (String region : Locale.getISOCountries()) {
            int code = phones.getCountryCodeForRegion(region);
            if (code == 0) continue;
            JSONObject o = new JSONObject();
            o.put("a", region);
            o.put("c", String.valueOf(code));
            o.put("n", new Locale("", region).getDisplayCountry(lang));
            out.add(o);
        }
        Collator byName = Collator.getInstance(lang);
        out.sort((x, y) -> byName.compare(x.getString("n"), y.getString("n")));
        return out;
    }

    /**
     * The region the cloud gives an account signed up with the calling code: India's (91) IN, Europe's (world zones 3
     * and 4) EU, any other AY.
     */
    static String regionOf(String countryCode) {
        if ("91".equals(countryCode)) return "IN";
        return countryCode != null && (countryCode.startsWith("3") || countryCode.startsWith("4")) ? "EU" : "AY";
    }

    /** A region's hosts as the cloud gives them to its users: the stand-in answers in this process, so this machine's. */
    static com.calverex.smart.android.user.bean.Domain domain(String region) {
        com.calverex.smart.android.user.bean.Domain d = new com.calverex.smart.android.user.bean.Domain();
        d.regionCode = region;
        d.mobileApiUrl = "https://localhost/" + region.toLowerCase(Locale.ROOT);
        return d;
    }

    /** Answers one API call; throws CloudException with the error code when it fails. */
    public static Object call(ThingApiParams params) {
        String api = params.getApiName();
        Handler h = api == null ? null : APIS.get(api);
        if (h == null) throw new CloudException(API_NOT_SUPPORTED, "the cloud does not hold the API " + api);
        if (params.isSessionRequire() && !PUBLIC.contains(api)) c().requireUser();
        JSONObject post = (JSONObject) JSON.toJSON(params.getPostData());
        return h.handle(post == null ? new JSONObject() : post, params.getGid());
    }

    /** The names of the APIs the stand-in cloud answers. */
    public static List<String> apiNames() {
        return new ArrayList<>(APIS.keySet());
    }

    /** A way of pairing of a category: its ConnectionMode type, the guide's title and description for it. */
    private static JSONObject linkMode(int type, String title, String description) {
        JSONObject o = new JSONObject();
        o.put("linkMode", type);
        o.put("title", title);
        o.put("desText", description);
        return o;
    }
}
