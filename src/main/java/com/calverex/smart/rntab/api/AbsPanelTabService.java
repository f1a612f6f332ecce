package com.calverex.smart.rntab.api;

import unnamed.BaseService;

/**
 * Adds nothing of its own, so concrete subclasses must implement both IPanelTabService methods.
 */
public abstract class AbsPanelTabService extends BaseService implements IPanelTabService {
}
