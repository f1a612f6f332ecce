package com.calverex.smart.rntab.api;

import unnamed.BaseService;

/**
 * Adds nothing of its own, so concrete subclasses implement the IPanelTabService methods.
 */
public abstract class AbsPanelTabService extends BaseService implements IPanelTabService {
}
