package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import java.util.List;

import unnamed.ApiResult;

/**
 * A home as a family: its detail with the rooms in it.
 */
public interface IFamilyUseCase {
    void getFamilyDetail(long homeId, IFamilyDataCallback<ApiResult<FamilyBean>> callback);

    /** The home's members, invited ones included. */
    void getMemberList(long homeId, IFamilyDataCallback<ApiResult<List<MemberBean>>> callback);

    /** The owner hands the home to the member (who becomes its owner). */
    void updateHomeRoleStatus(long homeId, long memberId, IFamilyDataCallback<Boolean> callback);
}
