/*
 * Abstract service type extending BaseService that declares no members of its own.
 */
package com.calverex.smart.paneltab.api;

import unnamed.BaseService;

public abstract class AbsPanelTabEntranceService extends BaseService {
}
