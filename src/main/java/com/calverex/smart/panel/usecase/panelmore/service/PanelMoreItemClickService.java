/*
 * Abstract service type that adds no members to BaseService.
 */
package com.calverex.smart.panel.usecase.panelmore.service;

import unnamed.BaseService;

abstract public class PanelMoreItemClickService extends BaseService {
}
