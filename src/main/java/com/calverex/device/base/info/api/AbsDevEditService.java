/*
 * Declares two abstract edit operations for BaseService subclasses, renaming a device and changing
 * its room, each given a Context.
 */
package com.calverex.device.base.info.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class AbsDevEditService extends BaseService {
    public abstract void updateDeviceName(Context ctx, String currentName, String newName);

    public abstract void updateRoom(Context ctx, Long currentRoom, String newRoom);
}
