/*
 * Model for managing rooms in a home. Each action calls a family or room use case and reports back
 * through resultSuccess or resultError with an integer code. The codes used here are 4 and 5 for
 * room removal, 1 and 3 for the room list, 2 and 6 for sorting, 7 for the list of devices in
 * rooms, and 8 for family detail. The room use case is taken once when the model is built. Every
 * method that uses it first checks it for null and does nothing if it is absent.
 */
package unnamed;

import android.content.Context;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.main.model.IRoomManageModel;
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase;
import com.calverex.smart.family.usecase.interf.IFamilyUseCase;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.interior.api.IThingHomePlugin;

import java.util.ArrayList;
import java.util.List;

public class RoomManageModel extends BaseModel implements IRoomManageModel {

    IFamilyRoomUseCase roomUseCase = FamilyUseCaseProvider.getRoomUseCase();

    public RoomManageModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    @Override
    public void saveRoom(long homeId, TRoomBean tRoomBean) {
        // Asks the use case to remove the given room from the home. Success posts code 4 with no
        // data; failure posts code 5 with the error code and message.
        if (this.roomUseCase != null) {
            this.roomUseCase.removeRoom(homeId, tRoomBean.getRoomId(), new IFamilyDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean bool) {
                    RoomManageModel.this.resultSuccess(4, null);
                }

                @Override
                public void onError(String str, String str2) {
                    RoomManageModel.this.resultError(5, str, str2);
                }
            });
        }
    }

    @Override
    public void setRoomDefault(long j, boolean z) {
        if (this.roomUseCase != null) {
            // A failure to show the loading dialog is only logged, so the room request still goes
            // out.
            try {
                LoadingDialogHelper.showLoadingWithText(this.mContext, "");
            } catch (Exception e) {
                L.e("RoomManageModel", "" + e);
            }
            this.roomUseCase.getRoomList(j, z, new IFamilyDataCallback<ApiResult<List<TRoomBean>>>() {
                @Override
                public void onSuccess(ApiResult<List<TRoomBean>> apiResult) {
                    // Both callbacks dismiss the dialog before reporting, so it closes whatever
                    // the outcome.
                    LoadingDialogHelper.dismissLoading();
                    RoomManageModel.this.resultSuccess(1, apiResult.data);
                }

                @Override
                public void onError(String str, String str2) {
                    LoadingDialogHelper.dismissLoading();
                    RoomManageModel.this.resultError(3, str, str2);
                }
            });
            // Runs right after the request is sent, not after it returns, so code 7 may be posted
            // before code 1 or 3.
            loadHomeRooms(j);
        }
    }

    @Override
    public void sortRooms(long j, List<TRoomBean> list) {
        // The ids keep the order of the given list, and that order is what gets sent for sorting;
        // rooms with ids 5, 2 and 9 are sent as [5, 2, 9].
        List<Long> arrayList = new ArrayList<>();
        for (TRoomBean roomId : list) {
            arrayList.add(Long.valueOf(roomId.getRoomId()));
        }
        if (this.roomUseCase != null) {
            this.roomUseCase.sortRooms(j, arrayList, new IFamilyDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean bool) {
                    RoomManageModel.this.resultSuccess(2, null);
                }

                @Override
                public void onError(String str, String str2) {
                    RoomManageModel.this.resultError(6, str, str2);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (this.roomUseCase != null) {
            this.roomUseCase.onDestroy();
        }
    }

    public void loadHomeRooms(long j) {
        IThingHomePlugin iThingHomePlugin = PluginManager.service(IThingHomePlugin.class);
        List<RoomBean> homeRoomList = iThingHomePlugin.getDataInstance().getHomeRoomList(j);
        // A non-empty cached room list means the cached home is converted at once. Otherwise the
        // home detail is requested and converted when it arrives. Errors post nothing, and 0L is
        // passed to the converter in both paths.
        if (homeRoomList != null && !homeRoomList.isEmpty()) {
            resultSuccess(7, RoomDeviceConverter.toDeviceInRoomList(0L, iThingHomePlugin.getDataInstance().getHomeBean(j)));
        } else {
            iThingHomePlugin.newHomeInstance(j).getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onError(String str, String str2) {
                }

                @Override
                public void onSuccess(HomeBean homeBean) {
                    List<DeviceInRoomBean> deviceList = RoomDeviceConverter.toDeviceInRoomList(0L, homeBean);
                    RoomManageModel.this.resultSuccess(7, deviceList);
                }
            });
        }
    }

    @Override
    public void loadRooms() {
        IFamilyUseCase familyUseCase = FamilyUseCaseProvider.getFamilyUseCase();
        if (familyUseCase != null) {
            // The current home id comes from the registered family service. Without that service
            // or the family use case nothing is loaded, and errors are ignored.
            AbsFamilyService absFamilyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
            if (absFamilyService != null) {
                familyUseCase.getFamilyDetail(absFamilyService.getCurrentHomeId(), new IFamilyDataCallback<ApiResult<FamilyBean>>() {
                    @Override
                    public void onSuccess(ApiResult<FamilyBean> apiResult) {
                        RoomManageModel.this.resultSuccess(8, apiResult.data);
                    }

                    @Override
                    public void onError(String str, String str2) {
                    }
                });
            }
        }
    }

}
