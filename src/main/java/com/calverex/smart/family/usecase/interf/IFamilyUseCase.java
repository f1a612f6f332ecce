package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import unnamed.ApiResult;

/**
 * A home as a family: its detail with the rooms in it.
 */
public interface IFamilyUseCase {
    void getFamilyDetail(long homeId, IFamilyDataCallback<ApiResult<FamilyBean>> callback);
}
