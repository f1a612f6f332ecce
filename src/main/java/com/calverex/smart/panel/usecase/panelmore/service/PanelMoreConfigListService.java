package com.calverex.smart.panel.usecase.panelmore.service;

import unnamed.BaseService;

/**
 * 授权设置面板列表
 */
public abstract class PanelMoreConfigListService extends BaseService {
}
