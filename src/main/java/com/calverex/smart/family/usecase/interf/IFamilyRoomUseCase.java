package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import java.util.List;

import unnamed.ApiResult;

/**
 * The rooms of a home: list them (from the cloud or the cached home), remove one, sort them.
 */
public interface IFamilyRoomUseCase {
    void getRoomList(long homeId, boolean fromCloud, IFamilyDataCallback<ApiResult<List<TRoomBean>>> callback);

    void removeRoom(long homeId, long roomId, IFamilyDataCallback<Boolean> callback);

    void sortRooms(long homeId, List<Long> roomIds, IFamilyDataCallback<Boolean> callback);

    void onDestroy();
}
