/*
 * Routes family and room requests to the home SDK, owner transfer to a business call and room
 * groups to RoomTagViewModel's group listing, converting SDK beans into the family module's beans
 * before they reach the callers' callbacks. The family use case is one shared object holding no
 * state, while each room use case is new and carries its own destroyed flag. Room groups go
 * through one shared instance that keeps each home's last successful list, so a page can read it
 * again without another request.
 */
package unnamed;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.base.IResponse;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.RoomGroupBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase;
import com.calverex.smart.family.usecase.interf.IFamilyUseCase;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out the family use cases, which work on the home SDK: a home's detail as a family, and its
 * rooms (listed with the devices in each, removed, sorted).
 */
public final class FamilyUseCaseProvider {
    /**
     * Holds no state, so one instance serves every caller; getFamilyUseCase and getUseCase both
     * hand out this same object.
     */
    private static final IFamilyUseCase FAMILY = new FamilyUseCase();

    private FamilyUseCaseProvider() {
    }

    public static IFamilyUseCase getFamilyUseCase() {
        return FAMILY;
    }

    public static IFamilyUseCase getUseCase() {
        return FAMILY;
    }

    /** The room groups (room tags with their rooms) of a home, as the cloud lists them. */
    public static RoomGroups getInstance() {
        return ROOM_GROUPS;
    }

    /**
     * Static fields are set when the class loads, before any static method can run, so getInstance
     * never returns null even though this line comes after it.
     */
    private static final RoomGroups ROOM_GROUPS = new RoomGroups();

    /** Asks the cloud for a home's room groups and keeps each home's last answer. */
    public static final class RoomGroups {
        /**
         * Keyed by home id, each entry a copy of that home's latest successful list, so changes a
         * caller makes to the list it was handed do not reach the cache.
         */
        private final Map<Long, ArrayList<RoomGroupBean>> cache = new HashMap<>();

        public void requestRoomGroups(final long homeId, final IResponse<ArrayList<RoomGroupBean>> callback) {
            RoomTagViewModel.Companion.listGroups(new Business(), homeId, new Business.ResultListener<ArrayList<RoomGroupBean>>() {
                @Override
                public void onFailure(BusinessResponse response, ArrayList<RoomGroupBean> result, String apiName) {
                    // A failure leaves the cache as it was, so an earlier successful list for this
                    // home stays readable.
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, ArrayList<RoomGroupBean> result, String apiName) {
                    // A null result becomes an empty list, so the callback never sees null and a
                    // home with no groups caches an empty list, which getCachedRoomGroups tells
                    // apart from never requested.
                    ArrayList<RoomGroupBean> groups = result == null ? new ArrayList<>() : result;
                    cache.put(homeId, new ArrayList<>(groups));
                    callback.onSuccess(groups);
                }
            });
        }

        /** The home's groups of the last successful request, or null when none was made. */
        public ArrayList<RoomGroupBean> getCachedRoomGroups(long homeId) {
            ArrayList<RoomGroupBean> groups = cache.get(homeId);
            // Each call returns a fresh copy of the list, so callers may add or remove entries
            // without touching the cache; the group beans inside are the same objects.
            return groups == null ? null : new ArrayList<>(groups);
        }
    }

    /** A new room use case; its callbacks stop once it is destroyed. */
    public static IFamilyRoomUseCase getRoomUseCase() {
        // New on every call because the destroyed flag belongs to the instance: destroying one
        // room use case silences only the callbacks started through it.
        return new RoomUseCase();
    }

    private static final class FamilyUseCase implements IFamilyUseCase {
        @Override
        public void getFamilyDetail(long homeId, final IFamilyDataCallback<ApiResult<FamilyBean>> callback) {
            ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // FamilyPermissionUtils maps the SDK's home bean to the family module's bean,
                    // which is then wrapped in an ApiResult.
                    callback.onSuccess(new ApiResult<>(FamilyPermissionUtils.toFamilyBean(bean)));
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }
            });
        }

        @Override
        public void getMemberList(long homeId, final IFamilyDataCallback<ApiResult<List<MemberBean>>> callback) {
            ThingHomeSdk.getMemberInstance().queryMemberList(homeId,
                    new IThingResultCallback<List<com.calverex.smart.home.sdk.bean.MemberBean>>() {
                        @Override
                        public void onSuccess(List<com.calverex.smart.home.sdk.bean.MemberBean> result) {
                            List<MemberBean> members = new ArrayList<>();
                            // A null list from the SDK is answered with an empty one, so callers
                            // always get a list; members are converted one by one in the SDK's
                            // order.
                            if (result != null) {
                                for (com.calverex.smart.home.sdk.bean.MemberBean m : result) {
                                    members.add(FamilyPresenter.toMemberBean(m));
                                }
                            }
                            callback.onSuccess(new ApiResult<>(members));
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            callback.onError(errorCode, errorMessage);
                        }
                    });
        }

        @Override
        public void updateHomeRoleStatus(long homeId, long memberId, final IFamilyDataCallback<Boolean> callback) {
            // Owner transfer goes through the business API, not the SDK: the home id and member id
            // are posted and the boolean answer is passed on unchanged.
            ApiParams params = new ApiParams("thing.m.location.owner.transfer", "1.0");
            params.putPostData("homeId", homeId);
            params.putPostData("memberId", memberId);
            new Business().asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                    callback.onSuccess(result);
                }
            });
        }
    }

    private static final class RoomUseCase implements IFamilyRoomUseCase {
        /**
         * Set once by onDestroy and never cleared; each callback below checks it first, so answers
         * arriving after destroy are dropped without any call to the caller.
         */
        private boolean destroyed;

        @Override
        public void getRoomList(long homeId, boolean fromCloud, final IFamilyDataCallback<ApiResult<List<TRoomBean>>> callback) {
            IThingHomeResultCallback answer = new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    if (destroyed) {
                        return;
                    }
                    List<TRoomBean> rooms = new ArrayList<>();
                    // A null bean or room list yields an empty list; otherwise each SDK room
                    // becomes a room bean with its id, name and the device list
                    // RoomDeviceConverter builds, in the SDK's order.
                    if (bean != null && bean.getRooms() != null) {
                        for (RoomBean room : bean.getRooms()) {
                            TRoomBean tRoom = new TRoomBean();
                            tRoom.setRoomId(room.getRoomId());
                            tRoom.setName(room.getName());
                            tRoom.setIds(RoomDeviceConverter.toDeviceInRoomList(room));
                            rooms.add(tRoom);
                        }
                    }
                    callback.onSuccess(new ApiResult<>(rooms));
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (!destroyed) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            };
            // One answer callback serves both sources: true asks the cloud for the home detail,
            // false reads the SDK's locally cached copy.
            if (fromCloud) {
                ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(answer);
            } else {
                ThingHomeSdk.newHomeInstance(homeId).getHomeLocalCache(answer);
            }
        }

        @Override
        public void removeRoom(long homeId, long roomId, IFamilyDataCallback<Boolean> callback) {
            ThingHomeSdk.newHomeInstance(homeId).removeRoom(roomId, done(callback));
        }

        @Override
        public void sortRooms(long homeId, List<Long> roomIds, IFamilyDataCallback<Boolean> callback) {
            ThingHomeSdk.newHomeInstance(homeId).sortRoomList(roomIds, done(callback));
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }

        /**
         * Shared by removeRoom and sortRooms: the SDK's bare success is reported as true, and
         * neither outcome reaches the caller once destroyed is set.
         */
        private IResultCallback done(final IFamilyDataCallback<Boolean> callback) {
            return new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (!destroyed) {
                        callback.onError(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    if (!destroyed) {
                        callback.onSuccess(true);
                    }
                }
            };
        }
    }
}
