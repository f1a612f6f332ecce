package com.calverex.smart.panel.usecase.panelmore.service;

import unnamed.BaseService;

/**
 * <p>
 * More菜单操作数据分发接口
 */
abstract public class PanelMoreMenuService extends BaseService {
}
