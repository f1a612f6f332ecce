package com.calverex.group_usecase_api.core.model;

import com.calverex.group_usecase_api.core.result.IGroupResult;
import com.calverex.smart.sdk.api.IThingDataCallback;

/**
 * A group model that edits an existing group: it knows whether anything changed and saves it.
 */
public interface IProxyGroupModel extends IGroupModel {

    boolean isNothingChanged();

    /** Returns true when the save was handled by this model. */
    boolean saveGroup(IThingDataCallback<IGroupResult> callback);
}
