package com.calverex.smart.panel.usecase.panelmore.service;

import unnamed.BaseService;

/**
 * More面板，Config列表能力分发
 */
abstract public class PanelMoreUseCaseService extends BaseService {
}
