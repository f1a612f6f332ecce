package com.calverex.smart.group.usecase.model;

import com.calverex.smart.group.usecase.callback.IMeshGetEnableGroupCallback;

/**
 * The base of the mesh group models: a mesh group needs a local id that no other group of its
 * mesh network uses before it is created.
 */
public abstract class BaseGroupModel {

    public abstract void getEnableGroupLocalId(String netData, IMeshGetEnableGroupCallback callback);
}
