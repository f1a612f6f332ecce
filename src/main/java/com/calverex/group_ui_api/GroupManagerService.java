/*
 * Abstract base joining BaseService with the group operations of IGroupManager.
 */
package com.calverex.group_ui_api;

import unnamed.BaseService;

public abstract class GroupManagerService extends BaseService implements IGroupManager {
}
